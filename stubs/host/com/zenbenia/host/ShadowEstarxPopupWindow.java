/*
 * No engine runs here; back keys and touches are only logged to NativeCalls.
 */
package com.zenbenia.host;

import com.zenbenia.estarx.EstarxPopupWindow;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPopupWindow;

/** Native-engine stand-in: records the popup's back key and touches. */
@Implements(EstarxPopupWindow.class)
public class ShadowEstarxPopupWindow extends ShadowPopupWindow {
    @Implementation
    public void jniPopupWindowKeyBack(int tag) {
        NativeCalls.record(EstarxPopupWindow.class, "jniPopupWindowKeyBack", tag);
    }

    @Implementation
    public void jniPopupWindowTouch(int action, float x, float y, float x1, float y1, float x2, float y2,
                                    int pointerCount, long eventTime) {
        NativeCalls.record(EstarxPopupWindow.class, "jniPopupWindowTouch", action, x, y, x1, y1, x2, y2,
                pointerCount, eventTime);
    }
}
