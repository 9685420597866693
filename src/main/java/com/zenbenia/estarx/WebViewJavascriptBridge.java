package com.zenbenia.estarx;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Two-way message bridge between one EstarxWebView page and the Java side.
 *
 * Page to Java: the page-side script (asset {@link #SCRIPT_ASSET}) calls the interface object
 * {@code _WebViewJavascriptBridge._handleMessageFromJs(json)} with either a call
 * {@code {"handlerName":..,"data":..,"callbackId":..}} (no handlerName: the default handler takes
 * it) or a reply {@code {"responseId":..,"responseData":..}} to a call made by callHandler.
 *
 * Java to page: calls {@code {"handlerName":..,"data":..,"callbackId":..}} and replies
 * {@code {"responseId":..,"responseData":..}} are handed to
 * {@code WebViewJavascriptBridge._handleMessageFromNative(json)} through evaluateJavascript on the
 * UI thread. Until a page has finished loading (and so holds the page-side script) they are
 * queued and sent right after the script is injected.
 *
 * When a page finishes, the page-side script and then {@link #javascriptCommand} are run in it.
 * Page loads also set the web view's page-finished flag, and page permission requests
 * (camera, microphone) are checked against the app's runtime permissions.
 */
public class WebViewJavascriptBridge {
    private static final String TAG = "estarx-sdk";
    /** Name of the interface object the page-side script talks to. */
    public static final String INTERFACE_NAME = "_WebViewJavascriptBridge";
    /** Page-side script, shipped in the app's assets. */
    static final String SCRIPT_ASSET = "WebViewJavascriptBridge.js";

    public interface WVJBHandler {
        void handle(String data, WVJBResponseCallback jsCallback);
    }

    public interface WVJBResponseCallback {
        void callback(String data);
    }

    /** The web id native code knows the page by: the popup's dialogId. */
    public int webviewId;
    /** Extra script run after the page-side script each time a page finishes loading. */
    public String javascriptCommand = "";
    /** A page permission request waiting for the system permission dialog. */
    public PermissionRequest mPendingPermissionRequest;

    private final Activity mContext;
    private final EstarxWebView mWebView;
    private final WVJBHandler mDefaultHandler;
    private final AppPermission mAppPermission;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private final Map<String, WVJBHandler> mMessageHandlers = new HashMap<>();
    private final Map<String, WVJBResponseCallback> mResponseCallbacks = new HashMap<>();
    private long mUniqueId = 0;
    /** Messages for the page while it has no page-side script yet; null once it has. */
    private List<String> mStartupMessages = new ArrayList<>();
    private boolean mMainFrameError;
    private String mScript;

    /**
     * viewId (the web view's view id) and popupWindow (the popup holding it) name where the page
     * lives; dialogId becomes webviewId.
     */
    public WebViewJavascriptBridge(Activity context, EstarxWebView webView, int viewId, WVJBHandler defaultHandler,
                                   int dialogId, EstarxPopupWindow popupWindow, AppPermission appPermission) {
        mContext = context;
        mWebView = webView;
        mDefaultHandler = defaultHandler;
        mAppPermission = appPermission;
        webviewId = dialogId;

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.addJavascriptInterface(this, INTERFACE_NAME);
        mWebView.setWebViewClient(new BridgeWebViewClient());
        mWebView.setWebChromeClient(new BridgeChromeClient());
    }

    public void registerHandler(String handlerName, WVJBHandler handler) {
        mMessageHandlers.put(handlerName, handler);
    }

    /** Calls the page's handler handlerName with data; responseCallback (may be null) gets its reply. */
    public void callHandler(String handlerName, String data, WVJBResponseCallback responseCallback) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject message = new JSONObject();
                    message.put("handlerName", handlerName);
                    message.put("data", data);
                    if (responseCallback != null) {
                        String callbackId = "java_cb_" + (++mUniqueId);
                        mResponseCallbacks.put(callbackId, responseCallback);
                        message.put("callbackId", callbackId);
                    }
                    dispatchToPage(message);
                } catch (JSONException e) {
                    Log.e(TAG, "[WebViewJavascriptBridge] callHandler " + handlerName + ": " + e.getMessage());
                }
            }
        });
    }

    /**
     * Called by the page-side script with one message (see the class comment). It may arrive on a
     * WebView thread; the message is handled on the UI thread.
     */
    @JavascriptInterface
    public void _handleMessageFromJs(final String messageJSON) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                handleMessage(messageJSON);
            }
        });
    }

    private void handleMessage(String messageJSON) {
        JSONObject message;
        try {
            message = new JSONObject(messageJSON);
        } catch (JSONException | NullPointerException e) {
            Log.e(TAG, "[WebViewJavascriptBridge] bad message from page: " + messageJSON);
            return;
        }

        String responseId = text(message, "responseId");
        if (responseId != null) {
            WVJBResponseCallback callback = mResponseCallbacks.remove(responseId);
            if (callback != null) {
                callback.callback(text(message, "responseData"));
            }
            return;
        }

        String handlerName = text(message, "handlerName");
        final String callbackId = text(message, "callbackId");
        WVJBResponseCallback reply = null;
        if (callbackId != null) {
            reply = new WVJBResponseCallback() {
                @Override
                public void callback(String data) {
                    try {
                        JSONObject response = new JSONObject();
                        response.put("responseId", callbackId);
                        response.put("responseData", data);
                        postToPage(response);
                    } catch (JSONException e) {
                        Log.e(TAG, "[WebViewJavascriptBridge] reply " + callbackId + ": " + e.getMessage());
                    }
                }
            };
        }

        WVJBHandler handler = handlerName == null ? mDefaultHandler : mMessageHandlers.get(handlerName);
        if (handler == null) {
            Log.w(TAG, "[WebViewJavascriptBridge] web id " + webviewId + ": no handler for " + handlerName);
            return;
        }
        handler.handle(text(message, "data"), reply);
    }

    /** A field as text: a string as it is, an object or number in its JSON form, absent or null as null. */
    private static String text(JSONObject message, String key) {
        return message.isNull(key) ? null : message.opt(key).toString();
    }

    private void postToPage(final JSONObject message) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                dispatchToPage(message);
            }
        });
    }

    /** UI thread only. */
    private void dispatchToPage(JSONObject message) {
        String js = "WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(message.toString()) + ");";
        if (mStartupMessages != null) {
            mStartupMessages.add(js);
        } else {
            mWebView.evaluateJavascript(js, null);
        }
    }

    private String pageScript() {
        if (mScript == null) {
            try (InputStream in = mContext.getAssets().open(SCRIPT_ASSET)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                mScript = new String(out.toByteArray(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                Log.e(TAG, "[WebViewJavascriptBridge] cannot read " + SCRIPT_ASSET + ": " + e.getMessage());
                mScript = "";
            }
        }
        return mScript;
    }

    private class BridgeWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mWebView.setIsPageFinished(false);
            mMainFrameError = false;
            if (mStartupMessages == null) {
                mStartupMessages = new ArrayList<>();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // A page whose main document failed stays unfinished, so it is loaded again later.
            if (request.isForMainFrame()) {
                mMainFrameError = true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.i(TAG, "[WebViewJavascriptBridge] web id " + webviewId + " page finished: " + url);
            mWebView.setIsPageFinished(!mMainFrameError);
            StringBuilder js = new StringBuilder(pageScript());
            if (!javascriptCommand.isEmpty()) {
                js.append("\ntry{").append(javascriptCommand).append("}catch(e){console.log(e);}");
            }
            if (mStartupMessages != null) {
                for (String message : mStartupMessages) {
                    js.append('\n').append(message);
                }
                mStartupMessages = null;
            }
            mWebView.evaluateJavascript(js.toString(), null);
        }
    }

    private class BridgeChromeClient extends WebChromeClient {
        /**
         * Granted at once when every resource's app permission is held (resources without one
         * need none). Otherwise the missing app permissions are requested and the request waits in
         * mPendingPermissionRequest for StartActivity.onRequestPermissionsResult.
         */
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            int missing = 0;
            for (String resource : request.getResources()) {
                String appPermission = mAppPermission.webkitToAppPermission(resource);
                if (appPermission == null) {
                    continue;
                }
                int requestCode = mAppPermission.strToRequestCode(appPermission);
                if (mAppPermission.getPermission(requestCode) != PackageManager.PERMISSION_GRANTED) {
                    missing |= requestCode;
                }
            }
            if (missing == 0) {
                request.grant(request.getResources());
                return;
            }
            if (mPendingPermissionRequest != null) {
                mPendingPermissionRequest.deny();
            }
            mPendingPermissionRequest = request;
            mAppPermission.requestPermission(missing);
        }

        @Override
        public void onPermissionRequestCanceled(PermissionRequest request) {
            super.onPermissionRequestCanceled(request);
            if (request == mPendingPermissionRequest) {
                mPendingPermissionRequest = null;
            }
        }
    }
}
