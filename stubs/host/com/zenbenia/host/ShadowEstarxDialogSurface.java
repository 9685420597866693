/*
 * No engine runs here: each report is only logged to NativeCalls, and the key-down call answers 0
 * for any key.
 */
package com.zenbenia.host;

import com.zenbenia.estarx.EstarxDialogSurface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/** Native-engine stand-in: records the render dialog's surface, key and touch reports. */
@Implements(EstarxDialogSurface.class)
public class ShadowEstarxDialogSurface extends ShadowDialog {
    @Implementation
    public int jniDialogSurfaceOnKeyDown(int op, int msg, int flags) {
        NativeCalls.record(EstarxDialogSurface.class, "jniDialogSurfaceOnKeyDown", op, msg, flags);
        return 0;
    }

    @Implementation
    public void jniSurfaceChange(int width, int height) {
        NativeCalls.record(EstarxDialogSurface.class, "jniSurfaceChange", width, height);
    }

    @Implementation
    public void jniSurfaceDestroy() {
        NativeCalls.record(EstarxDialogSurface.class, "jniSurfaceDestroy");
    }

    @Implementation
    public void jniSurfaceTouch(int action, float x, float y, float x1, float y1, float x2, float y2,
                                int pointerCount, long eventTime) {
        NativeCalls.record(EstarxDialogSurface.class, "jniSurfaceTouch", action, x, y, x1, y1, x2, y2,
                pointerCount, eventTime);
    }
}
