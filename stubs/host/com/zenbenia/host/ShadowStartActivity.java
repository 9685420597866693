/*
 * Each shadowed engine call only records its name and arguments through NativeCalls and starts
 * nothing else. The int calls give a fixed 0, whatever the input. Because the class extends
 * ShadowNativeActivity, the activity's onCreate also goes through that shadow.
 */
package com.zenbenia.host;

import android.view.Surface;

import com.zenbenia.estarx.StartActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Native-engine stand-in: records StartActivity's calls into the engine. */
@Implements(StartActivity.class)
public class ShadowStartActivity extends ShadowNativeActivity {
    @Implementation
    protected static void sendInput(String input, int x, int y) {
        NativeCalls.record(StartActivity.class, "sendInput", input, x, y);
    }

    @Implementation
    public void jniImageByteArray(String filePath, byte[] array, int length) {
        NativeCalls.record(StartActivity.class, "jniImageByteArray", filePath, array, length);
    }

    @Implementation
    public void jniSoftKeyboardState(int state, int height) {
        NativeCalls.record(StartActivity.class, "jniSoftKeyboardState", state, height);
    }

    @Implementation
    public void jniHttpRsp(int eventId, int result, String info) {
        NativeCalls.record(StartActivity.class, "jniHttpRsp", eventId, result, info);
    }

    @Implementation
    public void jniHttpRequestRsp(int eventId, int result, String info, String requestUrl) {
        NativeCalls.record(StartActivity.class, "jniHttpRequestRsp", eventId, result, info, requestUrl);
    }

    @Implementation
    public void jniDialogKeyEvent(int keycode, int action) {
        NativeCalls.record(StartActivity.class, "jniDialogKeyEvent", keycode, action);
    }

    @Implementation
    public void jniBiometricRtn(int result, boolean isFirst) {
        NativeCalls.record(StartActivity.class, "jniBiometricRtn", result, isFirst);
    }

    @Implementation
    public int jniSetTitle(int webId, String firstTitleName, String secondTitleName, int haveBack, int showBtn) {
        NativeCalls.record(StartActivity.class, "jniSetTitle", webId, firstTitleName, secondTitleName, haveBack, showBtn);
        return 0;
    }

    @Implementation
    public int jniUrlChange(int webId, String url) {
        NativeCalls.record(StartActivity.class, "jniUrlChange", webId, url);
        return 0;
    }

    @Implementation
    public int jniChangeNetWorkState(int state) {
        NativeCalls.record(StartActivity.class, "jniChangeNetWorkState", state);
        return 0;
    }

    @Implementation
    public int jniPermissionRsp(int requestCode, int result) {
        NativeCalls.record(StartActivity.class, "jniPermissionRsp", requestCode, result);
        return 0;
    }

    @Implementation
    public int jniGetDataFromJS(String message) {
        NativeCalls.record(StartActivity.class, "jniGetDataFromJS", message);
        return 0;
    }

    @Implementation
    public int jniGetNewsDetailsUrl(String message) {
        NativeCalls.record(StartActivity.class, "jniGetNewsDetailsUrl", message);
        return 0;
    }

    @Implementation
    public void jniDialogRender(Surface target) {
        NativeCalls.record(StartActivity.class, "jniDialogRender", target);
    }

    @Implementation
    public int jniZceSimRegisterHandler(int webview, String tel) {
        NativeCalls.record(StartActivity.class, "jniZceSimRegisterHandler", webview, tel);
        return 0;
    }
}
