/*
 * No engine runs; each pan is only logged and answers 0.
 */
package com.zenbenia.host;

import com.zenbenia.estarx.EstarxWebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** Native-engine stand-in: records the web view's pan reports. */
@Implements(EstarxWebView.class)
public class ShadowEstarxWebView extends ShadowWebView {
    @Implementation
    public int jniPanY(int webViewId, int state, float downFocusX, float downFocusY, float distanceX,
                       float distanceY, float panXSpeed, float panYSpeed, float webViewScrollY) {
        NativeCalls.record(EstarxWebView.class, "jniPanY", webViewId, state, downFocusX, downFocusY, distanceX,
                distanceY, panXSpeed, panYSpeed, webViewScrollY);
        return 0;
    }
}
