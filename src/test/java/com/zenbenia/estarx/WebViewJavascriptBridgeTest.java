/*
 * Tests the web popups that StartActivity keeps in EDMap, keyed by web id, and their
 * WebViewJavascriptBridge objects in EDBridgeMap. Each test adds a popup, then drives its
 * ShadowWebView by calling its WebViewClient callbacks, passing JSON into the bridge interface as
 * the page script would, and reading the JavaScript evaluated back. Native effects are checked
 * through NativeCalls. Work is posted to the main looper, so each step idles it before asserting.
 * Network changes are sent as connectivity broadcasts, and the test checks both the state code
 * reported to native and whether an unfinished page is loaded again.
 */
package com.zenbenia.estarx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.PermissionRequest;

import com.zenbenia.host.NativeCalls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.Arrays;

/** Web page popups and their JS bridge; network state. */
@RunWith(RobolectricTestRunner.class)
public class WebViewJavascriptBridgeTest {
    /**
     * ShadowWebView only records this URL and never fetches it.
     */
    private static final String PAGE = "http://127.0.0.1:1/page";
    private MyStartActivity activity;

    @Before
    public void setUp() {
        NativeCalls.clear();
        activity = Robolectric.buildActivity(MyStartActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A URL popup with web id 7; a zero-sized frame keeps its lazy first load from happening. */
    private EstarxWebView addPage(int width, int height) {
        // Here 0 for the parameter after the HTML selects URL mode, while the memory-page test
        // passes 1 to load HTML instead. The last argument is 0, while the pan test passes 1 to
        // get jniPanY reports.
        activity.addWebView(0, 100, width, height, 1f, 1f, 1f, 1f, PAGE, null, 7, null, 0, "text/html", 0);
        // Popup creation is posted to the main looper and must run before EDMap holds id 7.
        idle();
        return activity.EDMap.get(7).getWebView();
    }

    private static ShadowWebView web(EstarxWebView view) {
        return Shadow.extract(view);
    }

    private static void finishPage(EstarxWebView view) {
        // Calls the page lifecycle callbacks directly on the registered WebViewClient, since the
        // shadow loads nothing itself.
        web(view).getWebViewClient().onPageStarted(view, PAGE, null);
        web(view).getWebViewClient().onPageFinished(view, PAGE);
        idle();
    }

    /** What the page-side script does: hand one JSON message to the bridge interface. */
    private static void fromPage(EstarxWebView view, String json) {
        ((WebViewJavascriptBridge) web(view).getJavascriptInterface("_WebViewJavascriptBridge"))._handleMessageFromJs(json);
        // Lets the bridge's posted dispatch run so the native call or reply is recorded.
        idle();
    }

    @Test
    public void popupIsAddedLoadedTalksBothWaysAndIsRemoved() {
        EstarxWebView view = addPage(300, 400);
        EstarxPopupWindow popup = activity.EDMap.get(7);
        // The web view sits inside a container that is the popup's content view.
        assertSame(view.getParent(), popup.getContentView());
        assertTrue(view.getSettings().getJavaScriptEnabled() && view.getSettings().getDomStorageEnabled());
        // 'S' shows the popup and 'H' hides it, and isShow follows as 1 or 0.
        assertEquals(0, activity.showOrHideWebview(7, 'S'));
        assertEquals(1, popup.isShow);
        assertEquals(0, activity.showOrHideWebview(7, 'H'));
        assertEquals(0, popup.isShow);

        assertEquals(0, activity.replaceWebUrl(7, PAGE + "2"));
        assertEquals(PAGE + "2", web(view).getLastLoadedUrl());
        finishPage(view);
        assertTrue(view.getIsPageFinished());
        // Finishing the page injects the bridge script that defines
        // window.WebViewJavascriptBridge.
        assertTrue(web(view).getLastEvaluatedJavascript().contains("window.WebViewJavascriptBridge ="));

        // The data field is itself a JSON string. Its four fields reach jniSetTitle after the web
        // id, in the order first title, second title, close, return.
        fromPage(view, "{\"handlerName\":\"SetTitle\",\"data\":\"{\\\"FirstTitleName\\\":\\\"A\\\",\\\"SecondTitleName\\\":\\\"B\\\",\\\"Close\\\":1,\\\"Return\\\":0}\"}");
        assertEquals(Arrays.asList(7, "A", "B", 1, 0), Arrays.asList(NativeCalls.last("jniSetTitle").args));

        activity.webViewCallHandle(7, "onQuote", "IF2509");
        idle();
        // The message is escaped twice, once as JSON and again as a JavaScript string literal
        // passed to _handleMessageFromNative.
        assertEquals("WebViewJavascriptBridge._handleMessageFromNative(\"{\\\"handlerName\\\":\\\"onQuote\\\",\\\"data\\\":\\\"IF2509\\\"}\");",
                web(view).getLastEvaluatedJavascript());

        // Removal destroys the view, detaches the JS interface and empties both maps.
        assertEquals(0, activity.removeWebView(7));
        assertTrue(web(view).wasDestroyCalled());
        assertNull(web(view).getJavascriptInterface("_WebViewJavascriptBridge"));
        assertTrue(activity.EDMap.isEmpty() && activity.EDBridgeMap.isEmpty());
    }

    @Test
    public void unknownDialogIdIsRefused() {
        addPage(300, 400);
        // Id 8 was never added: each call returns -1, except webViewState, which the test expects
        // to return 0. Action 'X' is refused even for a known id.
        assertEquals(-1, activity.replaceWebUrl(8, PAGE));
        assertEquals(-1, activity.showOrHideWebview(8, 'S'));
        assertEquals(-1, activity.showOrHideWebview(7, 'X'));
        assertEquals(-1, activity.handleWebView(8, 'R'));
        assertEquals(-1, activity.webViewTranslation(8, 10));
        assertEquals(0, activity.webViewState(8, 'B'));
        assertEquals(-1, activity.removeWebView(8));
        assertNotNull(activity.EDMap.get(7));
    }

    @Test
    public void eachPageHandlerReachesItsNativeWithTheWebId() {
        EstarxWebView view = addPage(300, 400);
        // handleSignUpSuccess sends its data as an object and handleRegistrationSuccess sends it
        // as a string, yet both reach jniZceSimRegisterHandler as web id and mobile.
        fromPage(view, "{\"handlerName\":\"WebViewUrlChange\",\"data\":\"http://127.0.0.1:1/next\"}");
        fromPage(view, "{\"handlerName\":\"handleSignUpSuccess\",\"data\":{\"mobile\":\"13800000001\"}}");
        fromPage(view, "{\"handlerName\":\"handleRegistrationSuccess\",\"data\":\"{\\\"mobile\\\":\\\"13800000002\\\"}\"}");
        fromPage(view, "{\"handlerName\":\"newsDetailsUrl\",\"data\":\"{\\\"url\\\":\\\"http://127.0.0.1:1/n/5\\\"}\"}");
        fromPage(view, "{\"handlerName\":\"GetDataFromJS\",\"data\":\"payload\"}");

        assertEquals(Arrays.asList(7, "http://127.0.0.1:1/next"), Arrays.asList(NativeCalls.last("jniUrlChange").args));
        assertEquals("[StartActivity.jniZceSimRegisterHandler[7, 13800000001], StartActivity.jniZceSimRegisterHandler[7, 13800000002]]",
                NativeCalls.of("jniZceSimRegisterHandler").toString());
        assertEquals("http://127.0.0.1:1/n/5", NativeCalls.last("jniGetNewsDetailsUrl").args[0]);
        assertEquals("payload", NativeCalls.last("jniGetDataFromJS").args[0]);
    }

    @Test
    public void repliesGoBackToThePageAndPageRepliesToTheApp() {
        EstarxWebView view = addPage(300, 400);
        finishPage(view);
        fromPage(view, "{\"handlerName\":\"GetDataFromJS\",\"data\":\"x\",\"callbackId\":\"js_cb_1\"}");
        // The reply to a page call carries the page's callbackId back as responseId.
        assertTrue(web(view).getLastEvaluatedJavascript().contains("\\\"responseId\\\":\\\"js_cb_1\\\""));
        // No handler name: the default handler answers.
        fromPage(view, "{\"data\":\"hello\",\"callbackId\":\"js_cb_2\"}");
        assertTrue(web(view).getLastEvaluatedJavascript().contains("\\\"responseData\\\":\\\"Handler name is null\\\""));
        // A call made by the app with a callback is answered by the page's reply.
        String[] answer = new String[1];
        // Callback ids made on the app side are numbered java_cb_N from 1 on each bridge.
        activity.EDBridgeMap.get(7).callHandler("ask", "q", data -> answer[0] = data);
        idle();
        assertTrue(web(view).getLastEvaluatedJavascript().contains("\\\"callbackId\\\":\\\"java_cb_1\\\""));
        // A page message whose responseId matches a pending app call invokes that call's callback
        // with responseData.
        fromPage(view, "{\"responseId\":\"java_cb_1\",\"responseData\":\"42\"}");
        assertEquals("42", answer[0]);
    }

    @Test
    public void sessionDataAndEarlyCallsReachThePageOnceItHasLoaded() {
        EstarxWebView view = addPage(300, 400);
        activity.webViewSetData(7, "tok\"en", "v1");
        activity.webViewCallHandle(7, "early", "e");
        idle();
        // Before the page finishes, nothing is evaluated: the session data and the call are held
        // back.
        assertNull(web(view).getLastEvaluatedJavascript());

        finishPage(view);
        String js = web(view).getLastEvaluatedJavascript();
        int script = js.indexOf("window.WebViewJavascriptBridge =");
        int session = js.indexOf("sessionStorage.setItem(\"tok\\\"en\",\"v1\");");
        int early = js.indexOf("\\\"handlerName\\\":\\\"early\\\"");
        // After the finish, the order must be the bridge script, then the session storage write
        // with the quote in the key escaped, then the held call.
        assertTrue(script >= 0 && session > script && early > session);
    }

    @Test
    public void handleWebViewReloadsAnUnfinishedPageAndActsOnceFinished() {
        EstarxWebView view = addPage(300, 400);
        activity.replaceWebUrl(7, PAGE + "2");
        activity.replaceWebUrl(7, PAGE + "3");
        // The page has started loading PAGE3 but not finished, so 'B' returns 0 without calling
        // goBack.
        web(view).getWebViewClient().onPageStarted(view, PAGE + "3", null);
        assertEquals(0, activity.handleWebView(7, 'B'));
        assertEquals(0, web(view).getGoBackInvocations());

        web(view).getWebViewClient().onPageFinished(view, PAGE + "3");
        // The reload above cleared the history: nothing to go back to.
        assertEquals(-2, activity.handleWebView(7, 'B'));
        // 'R' on a finished page reloads it exactly once.
        assertEquals(0, activity.handleWebView(7, 'R'));
        assertEquals(1, web(view).getReloadInvocations());
    }

    @Test
    public void translationScrollsWithinTheScaledPage() {
        EstarxWebView view = addPage(300, 400);
        // The page's engine reports a page 2000 px high shown at scale 2.75.
        Object engine = ReflectionHelpers.getField(view, "mProvider");
        ReflectionHelpers.setField(view, "mProvider", Proxy.newProxyInstance(engine.getClass().getClassLoader(),
                engine.getClass().getInterfaces(), (p, m, a) -> m.getName().equals("getContentHeight") ? 2000
                        : m.getName().equals("getScale") ? 2.75f : m.invoke(engine, a)));
        // Offsets add up and are clamped: 0+5000 gives 5000, 5000+800=5800 is clamped to 5500, and
        // 5500-9000 is clamped to 0.
        assertEquals(5000, activity.webViewTranslation(7, 5000));
        assertEquals(5500, activity.webViewTranslation(7, 800));
        assertEquals(0, activity.webViewTranslation(7, -9000));
    }

    @Test
    public void panReportsVelocityOverTheStepsAndTheirTimes() {
        activity.addWebView(0, 100, 300, 400, 1f, 1f, 1f, 1f, PAGE, null, 7, null, 0, "text/html", 1);
        idle();
        EstarxWebView view = activity.EDMap.get(7).getWebView();
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y=100, moves 40 px at 16 ms and another 10 px at 32 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 16, MotionEvent.ACTION_MOVE, 50, 140, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 32, MotionEvent.ACTION_MOVE, 50, 150, 0));
        Object[] start = NativeCalls.of("jniPanY").get(0).args;
        // The first report holds web id 7, 0 at index 1, the 40 px first step at index 5 and a
        // velocity of 0 at index 7. Later, 50 px over 32 ms is 1.5625 px/ms, reported per second
        // as 1562.5.
        assertEquals(Arrays.asList(7, 0, 40f, 0f), Arrays.asList(start[0], start[1], start[5], start[7]));
        // (40 + 10) px over (16 + 16) ms
        assertEquals(1562.5f, (float) NativeCalls.last("jniPanY").args[7], 0.01f);
    }

    @Test
    public void memoryPageLoadsDecodedHtmlAtOnce() {
        // Passing 1 after the HTML selects memory mode. The HTML is decoded one level and loaded
        // right away: &lt;p&gt; becomes <p>, and &amp;lt; becomes &lt;.
        activity.addWebView(0, 0, 300, 400, 0f, 0f, 0f, 0f, null, null, 9, "&lt;p&gt;a &amp;lt; b&lt;/p&gt;", 1, "text/html", 0);
        idle();
        ShadowWebView.LoadDataWithBaseURL data = web(activity.EDMap.get(9).getWebView()).getLastLoadDataWithBaseURL();
        assertEquals("<p>a &lt; b</p>", data.data);
        assertEquals("text/html", data.mimeType);
    }

    /**
     * A stub request for the camera resource that records whether it was granted or denied.
     */
    private static class PageRequest extends PermissionRequest {
        String[] granted;
        boolean denied;

        @Override public Uri getOrigin() { return Uri.parse(PAGE); }
        @Override public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE}; }
        @Override public void grant(String[] resources) { granted = resources; }
        @Override public void deny() { denied = true; }
    }

    @Test
    public void pageCameraRequestIsParkedUntilThePermissionIsGranted() {
        EstarxWebView view = addPage(300, 400);
        PageRequest request = new PageRequest();
        // Without the CAMERA permission, the request is not granted but is parked on the bridge
        // while CAMERA is requested from the user.
        web(view).getWebChromeClient().onPermissionRequest(request);
        assertNull(request.granted);
        assertSame(request, activity.EDBridgeMap.get(7).mPendingPermissionRequest);
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The camera result arrives with request code 16, and the parked request is then granted
        // and cleared.
        activity.onRequestPermissionsResult(16, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        assertEquals(Arrays.asList(16, 0), Arrays.asList(NativeCalls.last("jniPermissionRsp").args));
        assertEquals(PermissionRequest.RESOURCE_VIDEO_CAPTURE, request.granted[0]);
        assertNull(activity.EDBridgeMap.get(7).mPendingPermissionRequest);

        PageRequest again = new PageRequest();
        // Once CAMERA is held, a new page request is granted at once.
        web(view).getWebChromeClient().onPermissionRequest(again);
        assertEquals(PermissionRequest.RESOURCE_VIDEO_CAPTURE, again.granted[0]);
    }

    private void network(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Sets the active network, then sends the connectivity broadcast that
        // NetWorkChangeReceiver listens for.
        shadowOf(cm).setActiveNetworkInfo(info);
        activity.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        idle();
    }

    private static NetworkInfo connected(int type) {
        // A connected, available network of the given type, with subtype 0.
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
    }

    @Test
    public void wifiIsReportedAndAnUnfinishedPageIsLoadedAgain() {
        // A zero-sized frame means the first load never happened, so the connectivity change is
        // what loads the page.
        EstarxWebView view = addPage(0, 0);
        assertNull(web(view).getLastLoadedUrl());
        network(connected(ConnectivityManager.TYPE_WIFI));
        assertEquals(3, NativeCalls.last("jniChangeNetWorkState").args[0]);
        assertEquals(PAGE, web(view).getLastLoadedUrl());
    }

    @Test
    public void noNetworkAndOtherTypesAreReportedWithoutReloadMobileReloads() {
        EstarxWebView view = addPage(0, 0);
        network(null);
        network(connected(ConnectivityManager.TYPE_ETHERNET));
        assertNull(web(view).getLastLoadedUrl());
        network(connected(ConnectivityManager.TYPE_MOBILE));
        // No network is reported as 1, ethernet as 0 and mobile as 2. Only the mobile change
        // reloads the unfinished page.
        assertEquals("[StartActivity.jniChangeNetWorkState[1], StartActivity.jniChangeNetWorkState[0], StartActivity.jniChangeNetWorkState[2]]",
                NativeCalls.of("jniChangeNetWorkState").toString());
        assertEquals(PAGE, web(view).getLastLoadedUrl());
    }
}
