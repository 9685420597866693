/*
 * Wraps a WebView that is set up once in the constructor and then told what to show by loadWebUrl,
 * which picks one of three sources: decoded in-memory HTML, a POST of the stored params to the
 * website, or a plain GET of the website deferred until the view first has a non-empty visible
 * area. isLoadUrl is shared between those paths and a global layout listener, so the deferred GET
 * is issued at most once. When the tack flag is 1, a touch listener follows each gesture, marks it
 * as a pan once a single move exceeds 12 pixels, and passes every pan step with a smoothed
 * velocity to the native jniPanY. destroyEstarxWebView undoes all of this and nulls the webView
 * reference, so it has to be the last call.
 */
package com.zenbenia.estarx;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class EstarxWebView extends WebView {
    private static final String TAG = "estarx-sdk";
    /**
     * Identifier handed to jniPanY and written into log lines; getDialogId exposes it.
     */
    private int dialogId;
    private String website;
    private String params;
    private String local_data;
    /**
     * In-memory HTML is used only when local_data is non-null and this equals 1; any other value
     * falls through to the POST or GET paths.
     */
    private int isMemory;
    private String local_format;

    /**
     * True once a load has been started; the layout listener tests it so that the GET is triggered
     * once, and only on the GET path.
     */
    private boolean isLoadUrl;
    /**
     * Reset to false by loadWebUrl; apart from that it is only read and written through its
     * accessors.
     */
    private boolean isAllowScroll;
    private boolean mIsPageFinished;
    private String mUrl;
    private int mUrlType;
    /**
     * When 1, loadWebUrl installs the pan-tracking touch listener; any other value leaves touch
     * handling to the WebView.
     */
    private int tackOverScroll;
    private boolean mIsInScrollView;
    /**
     * Starts as this instance; setWebView can point it elsewhere, after which loading, teardown
     * and the user-agent change act on that view instead.
     */
    private EstarxWebView webView;
    /**
     * Kept in a field so destroyEstarxWebView can unregister the same listener instance.
     */
    private ViewTreeObserver.OnGlobalLayoutListener webViewGlobalLayoutListener;

    /**
     * Only stores the arguments and sets up the view; nothing is loaded until loadWebUrl is
     * called. resource_id becomes the view's id.
     */
    public EstarxWebView(Context context, int web_id, int resource_id, String _website, String _params,
                         String _local_data, int _isMemory, String _local_format, int _tack) {
        super(context);

        dialogId = web_id;
        website = _website;
        params = _params;
        local_data = _local_data;
        isMemory = _isMemory;
        local_format = _local_format;
        tackOverScroll = _tack;

        webView = this;
        webView.setId(resource_id);
        // Fully transparent, so whatever lies behind the view shows through until the page
        // paints.
        webView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

    }

    public void loadWebUrl() {

        // Both the memory and the disk cache and the back history are cleared before each load, so
        // nothing from earlier content is reused.
        webView.clearCache(true);
        webView.clearHistory();

        //isLoadUrl 为 false 时，等到视图可见后再在布局回调中加载 Url
        if (local_data != null && isMemory == 1) {
            // 加载内存中的网页
            String mNewHtml;
            // &amp; is decoded last so that text like "&amp;lt;" ends up as the literal "&lt;"
            // rather than "<". &nbsp; becomes the numeric form &#160;, which needs no named-entity
            // table.
            mNewHtml = local_data.replace("&gt;", ">").replace("&lt;", "<").replace("&ldquo;", "“")
                    .replace("&rdquo;", "”").replace("&nbsp;", "&#160;").replace("&amp;", "&");
            // Null base and history URLs; local_format is passed as the MIME type and the text is
            // declared as UTF-8.
            webView.loadDataWithBaseURL(null, mNewHtml, local_format, "UTF-8", null);
            isLoadUrl = true;
        } else if (params != null) // 加载post请求
        {

            // Wide-viewport, overview and pinch-zoom settings are applied only on the POST path.
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            // 缩放设置
            webView.getSettings().setBuiltInZoomControls(true); // 设置显示缩放按钮
            webView.getSettings().setDisplayZoomControls(false); // 隐藏webview缩放按钮

            // getBytes uses the platform default charset to encode the body.
            webView.postUrl(website, params.getBytes());
            isLoadUrl = true;
            Log.i(TAG, "[addWebView] website is " + website + ", params is not null, is " + params);
        } else {
            isLoadUrl = false;
            Log.i(TAG, "[addWebView] website is " + website + ", params is null");
            // getUrl returns mUrl, so it reports the website even before the deferred load begins.
            mUrl = website;
            mUrlType = 3;
        }

        // Registered on every path but loads only while isLoadUrl is false, which after the
        // branches above means the GET path. It runs on every layout pass until it is removed in
        // destroyEstarxWebView.
        webViewGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // getGlobalVisibleRect returns false when no part of the view is on screen, so
                // loading waits for the first pass in which the view is both visible and at least
                // one pixel in each dimension.
                Rect visibleRect = new Rect();
                if (webView != null  // 销毁后 webView 为 null
                  && webView.getGlobalVisibleRect(visibleRect)
                  && visibleRect.width() > 0 && visibleRect.height() > 0
                  && !isLoadUrl) {
                    isLoadUrl = true;
                    Log.i(TAG, "[EstarxWebView] loadUrl web_id:" + dialogId + ", website:" + website);
                    webView.loadUrl(website);
                }
            }
        };
        webView.getViewTreeObserver().addOnGlobalLayoutListener(webViewGlobalLayoutListener);

        isAllowScroll = false;
        if (tackOverScroll == 1) {
            // A single listener instance holds the state of the current gesture, and ACTION_DOWN
            // resets it.
            this.setOnTouchListener(new View.OnTouchListener() {
                boolean isPan;                                    // 是否触发了 平移手势
                // 0 until a pan is judged mostly vertical at the moment it starts, then 1 for the
                // rest of the gesture.
                private int direct;

                private float mLastFocusX;
                private float mLastFocusY;
                private float mDownFocusX;
                private float mDownFocusY;
                private long mLastFocusTime;

                // Sliding window of the two previous step distances and their durations, used to
                // average velocity over three steps.
                float mDiffX0;
                float mDiffY0;
                float mDiffX1;
                float mDiffY1;

                float mDiffMoveTime0;
                float mDiffMoveTime1;

                // Velocity is the sum of the last three step distances times 1000 over the sum of
                // their millisecond durations, which gives pixels per second. Example: steps of
                // 10, 12 and 14 px, each taking 16 ms, give 36 × 1000 / 48 = 750 px/s. nCase is 0
                // at pan start, 1 while moving and 2 at the end.
                public void onScroll(int dialogId, int nCase, float distanceX, float distanceY, long diffMoveTime,
                                      float webViewScrollY) {

                    float vx = 0;
                    float vy = 0;

                    float moveTime = mDiffMoveTime0 + mDiffMoveTime1 + diffMoveTime;
                    vx = (mDiffX0 + mDiffX1 + distanceX) * 1000 / moveTime;
                    vy = (mDiffY0 + mDiffY1 + distanceY) * 1000 / moveTime;

                    // At the start no velocity is reported, and the first step is only kept, with
                    // its own time, for the next averages.
                    if(nCase == 0) {
                        vx = 0;
                        vy = 0;
                    }

                    // The window shifts after the velocity has been computed, so the current step
                    // counts in this call and in the next two.
                    mDiffX0 = mDiffX1;
                    mDiffY0 = mDiffY1;
                    mDiffX1 = distanceX;
                    mDiffY1 = distanceY;

                    mDiffMoveTime0 = mDiffMoveTime1;
                    mDiffMoveTime1 = diffMoveTime;

                    // The down position (the gesture's start) is passed with each step, together
                    // with this step's deltas and the view's own scroll offset.
                    jniPanY(dialogId, nCase, mDownFocusX, mDownFocusY, distanceX, distanceY, vx, vy, webViewScrollY);
                }

                @Override
                public boolean onTouch(View view, MotionEvent event) {

                    // Raw screen coordinates, so the deltas don't change when the view itself
                    // scrolls.
                    float x = event.getRawX();
                    float y = event.getRawY();
                    long eventTime = event.getEventTime();
                    float focusX = x;
                    float focusY = y;
                    // Delta from the previous event; on ACTION_DOWN it still refers to the last
                    // gesture, but that case never reads it.
                    float scrollX = focusX - mLastFocusX;
                    float scrollY = focusY - mLastFocusY;
                    long diffFocusTime = eventTime - mLastFocusTime;

                    int action = event.getAction();
                    switch (action){
                        case MotionEvent.ACTION_DOWN: // 第一个手指按下
                        {
                            direct = 0;
                            isPan = false;
                            mDiffX0 = 0;
                            mDiffY0 = 0;
                            mDiffX1 = 0;
                            mDiffY1 = 0;
                            mDiffMoveTime0 = 0;
                            mDiffMoveTime1 = 0;
                            mDownFocusX = focusX;
                            mDownFocusY = focusY;
                            mLastFocusX = focusX;
                            mLastFocusY = focusY;
                            mLastFocusTime = eventTime;
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: // 滑动
                        {
                            if(!isPan) // 尚未判定本次手势
                            {
                                // Comparing squared length against 144 (12²) avoids a square root.
                                // Example: a step of (9, 9) gives 162 and starts a pan, while (8,
                                // 8) gives 128 and does not. Because the last position is updated
                                // after every event, the threshold applies to each step, not to
                                // the distance from the down point, so a slow drag may never
                                // become a pan.
                                float squaredDistance = scrollX * scrollX + scrollY * scrollY;
                                if (squaredDistance > 144) { // 单次移动超过12个像素即 触发平移手势
                                    isPan = true;
                                    // The step that triggers the pan is reported as case 0, which
                                    // zeroes its velocity and seeds the window.
                                    onScroll(dialogId, 0, scrollX, scrollY, diffFocusTime, view.getScrollY());

                                    // Direction is decided only at this step; equal magnitudes
                                    // count as horizontal, while (5, 13) would be vertical.
                                    if (Math.abs(scrollX) < Math.abs(scrollY)) {
                                        direct = 1;
                                    }
                                }

                            }
                            else // isPan = true
                            {
                                onScroll(dialogId, 1, scrollX, scrollY, diffFocusTime, view.getScrollY());
                            }
                            break;
                        }
                        case MotionEvent.ACTION_UP: { // 最后一个手指离开


                            if(isPan)
                            {
                                // The end is reported with the last step's deltas and time, so a
                                // final velocity is computed.
                                onScroll(dialogId, 2, scrollX, scrollY, diffFocusTime, view.getScrollY());
                            }

                            break;
                        }
                        case MotionEvent.ACTION_CANCEL: {// 手势取消
                            // A cancelled pan ends with zero deltas, so only the stored window
                            // adds to the last velocity.
                            if (isPan)
                                onScroll(dialogId, 2, 0, 0, diffFocusTime, view.getScrollY());
                        }

                    }

                    // Updated after every event, ACTION_DOWN included, so the next delta is
                    // measured from here.
                    mLastFocusX = focusX;
                    mLastFocusY = focusY;
                    mLastFocusTime = eventTime;
                    // 是上下滑动,则拦截，禁止父组件上下滑动
                    if(isPan && direct == 1) {
                        // Returning true consumes the event, so the WebView's own touch handling
                        // is skipped for vertical pans; horizontal pans and moves below the
                        // threshold still reach it.
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Listeners are detached and the view is removed from its parent before destroy() is called;
     * after the field is nulled the layout listener's null check stops any further load.
     */
    public void destroyEstarxWebView() {
        this.setOnTouchListener(null);
        webView.getViewTreeObserver().removeOnGlobalLayoutListener(webViewGlobalLayoutListener);
        ViewGroup vg = (ViewGroup) (webView.getParent());
        if(vg != null) {
            vg.removeView(webView);   // 很重要！！！
        }
        webView.stopLoading();
        webView.clearCache(true);

        webView.clearHistory();
        webView.setWebViewClient(null);
        webView.setWebChromeClient(null);
        // Removes the bridge object by this name in case one was added to the page.
        webView.removeJavascriptInterface("_WebViewJavascriptBridge");
        webView.setOnTouchListener(null);

        webView.destroy();
        // After this, loadWebUrl, resetUserAgent or another destroyEstarxWebView call would
        // dereference null.
        webView = null;
    }
    /**
     * The contains check makes repeated calls harmless: the suffix is appended to the system user
     * agent only once.
     */
    public void resetUserAgent() {
        WebSettings webSettings = webView.getSettings();
        String sysUA = webSettings.getUserAgentString();
        //第一次追加到UA， 后面第N次使用的就是带app Version的UA，故不用追加
        if(sysUA.contains(" AppVersion/sdk1.0")) {
            return;
        }

        String appUA = sysUA + " AppVersion/sdk1.0";
        webSettings.setUserAgentString(appUA);
        Log.d("WebViewUA", "自定义UserAgent配置成功: " + appUA);
    }

    public int getDialogId() {
        return dialogId;
    }

    public void setIsAllowScroll(boolean allowScroll) {
        isAllowScroll = allowScroll;
    }

    public boolean getIsAllowScroll() {
        return isAllowScroll;
    }

    public void setIsPageFinished(boolean isPageFinished) {
        mIsPageFinished = isPageFinished;
    }

    public boolean getIsPageFinished() {
        return mIsPageFinished;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    /**
     * Returns the stored mUrl, not the page the WebView has navigated to; it is only set on the
     * GET path of loadWebUrl and by setUrl.
     */
    @Override
    public String getUrl() {
        return mUrl;
    }

    public void setUrlType(int urlType) {
        mUrlType = urlType;
    }

    public int getUrlType() {
        return mUrlType;
    }

    public void setWebView(EstarxWebView v) {
        webView = v;
    }

    public EstarxWebView getWebView() {
        return webView;
    }

    public boolean getIsInScrollView() {
        return mIsInScrollView;
    }

    public void setIsInScrollView(boolean isInScrollView) {
        mIsInScrollView = isInScrollView;
    }

    public String getWebsite() {
        return website;
    }

    /**
     * Implemented in native code; the touch listener calls it once per pan step with the state
     * code 0, 1 or 2.
     */
    public native int jniPanY(int _webViewId, int state, float downFocusX, float downFocusY, float distanceX,
                               float distanceY, float panXSpeed, float panYSpeed, float webViewScrollY);
}
