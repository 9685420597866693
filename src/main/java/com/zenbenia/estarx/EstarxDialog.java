/*
 * Shows a title-less, undimmed dialog window at a pixel frame taken from a Bundle. For type 0 the
 * window holds a ConstraintLayout passed in that Bundle, and for type 1 a LinearLayout wrapping an
 * EstarxWebView. The constructor fills every field and then calls show, which runs onCreate to
 * apply them. myHide and myShow park the window off-screen or move it back instead of dismissing
 * it, changeFrame moves and resizes it and stores the new frame, and isShow records which state is
 * current.
 */
package com.zenbenia.estarx;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * @brief: 用于 Android dialog 的生成
 */
public class EstarxDialog extends Dialog {
    private final static String TAG = "estarx-sdk";

    public int dialogId;
    private int type;
    private int width;
    private int height;
    private int x;
    private int y;
    /**
     * Subtracted from y below API 28 (P) in onCreate, myShow and changeFrame; from P on, y is used
     * as given.
     */
    private int notchHeight;
    /**
     * Background colour parts for type 1 only, passed to Color.argb as floats, which takes each
     * part in the range 0 to 1.
     */
    private float color_r;
    private float color_g;
    private float color_b;
    private float color_a;

    public int concernedViewID;
    private EstarxWebView mWebView;
    private String mUrl;
    private int mUrlType;
    private boolean isAllowScroll;
    private boolean mIsPageFinished;
    private LinearLayout layout;
    private EstarxConstrainLayout eslayout;

    /**
     * 1 while the window is at its on-screen frame, 0 while it is parked at negative coordinates.
     */
    public int isShow;

    public float WebViewMeasuredHeight;

    public EstarxDialog(Context context, Bundle bundle, int type, int dialogId, EstarxWebView webView) {
        super(context, R.style.Dialog);

        if (type == 0) {
            // Type 0 reuses a layout built elsewhere. Every other type builds an empty
            // LinearLayout, which addWebView and removeWebView work on.
            eslayout = (EstarxConstrainLayout) bundle.getSerializable("EstarxConstrainLayout");
        } else {
            layout = new LinearLayout(context);
        }
        concernedViewID = bundle.getInt("concernedViewID");
        this.type = type;
        x = bundle.getInt("x");
        y = bundle.getInt("y");
        width = bundle.getInt("width");
        height = bundle.getInt("height");
        if (type == 1) {
            color_r = bundle.getFloat("color_r");
            color_g = bundle.getFloat("color_g");
            color_b = bundle.getFloat("color_b");
            color_a = bundle.getFloat("color_a");
        }
        notchHeight = bundle.getInt("notchHeight");

        this.dialogId = dialogId;
        this.isShow = 0;
        this.mWebView = webView;

        // Dialog.show runs onCreate on first display, and onCreate reads all the fields above, so
        // this call has to stay last.
        this.show();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        Log.i( TAG, " [EstarxDialog] onCreate" );

        super.onCreate(bundle);

        // 获取Window对象
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();

        // 设置Window属性
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // With zero decor padding and LEFT|TOP gravity, x and y are the exact pixel offset of the
        // window's top-left corner.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams windowAttributes = window.getAttributes();
        windowAttributes.gravity = Gravity.LEFT | Gravity.TOP;//左上角为参照物
        windowAttributes.width = width;
        windowAttributes.height = height;
        if (type == 1) {
            // Type 1 starts parked just out of view; for example, a 300x400 window sits at (-300,
            // -400). FLAG_LAYOUT_NO_LIMITS lets the window stay there instead of being placed back
            // inside the screen.
            windowAttributes.x = -1 * width;
            windowAttributes.y = -1 * height;

            // 允许窗口位于屏幕范围之外
            windowAttributes.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;

            isShow = 0;

            int transColor = Color.argb(color_a, color_r, color_g, color_b);
            ColorDrawable cd = new ColorDrawable(transColor);
            window.setBackgroundDrawable(cd);
        } else {
            windowAttributes.x = x;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                windowAttributes.y = y;
            } else {
                // For example, y = 200 with notchHeight = 80 puts the window at 120 below API 28.
                windowAttributes.y = y - notchHeight;
            }

            isShow = 1;

            ColorDrawable cd = new ColorDrawable(Color.WHITE);
            window.setBackgroundDrawable(cd);
        }
        window.setAttributes(windowAttributes);
        // Nothing is dimmed behind the dialog, and FLAG_NOT_TOUCH_MODAL lets touches outside its
        // frame reach the windows underneath.
        window.setDimAmount(0);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

        if (type == 1) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mWebView.setLayoutParams(params);

            layout.addView(mWebView);
            this.setContentView(layout);
        } else {
            this.setContentView(eslayout);
        }
        // The dialog is not cancelable, so the back key does not close it.
        this.setCancelable(false);
    }

    /**
     * @brief: 设置是否可滑动
     * @param isAllow
     */
    public void setIsAllowScroll(boolean isAllow) {
        isAllowScroll = isAllow;
    }

    /**
     * @brief: 获取是否可滑动
     * @return
     */
    public boolean getIsAllowScroll() {
        return isAllowScroll;
    }

    /**
     * @brief: 设置页面加载状态
     * @param isFinished
     */
    public void setIsPageFinished(boolean isFinished) {
        mIsPageFinished = isFinished;
    }

    /**
     * @brief: 获取页面加载状态
     * @return
     */
    public boolean getIsPageFinished() {
        return mIsPageFinished;
    }

    /**
     * @brief: 保存链接
     * @param url
     */
    public void setUrl(String url) {
        mUrl = url;
    }

    /**
     * @brief: 获取链接
     * @return
     */
    public String getUrl() {
        return mUrl;
    }

    /**
     * @brief: 记录链接类型
     * @param urlType
     */
    public void setUrlType(int urlType) {
        mUrlType = urlType;
    }

    /**
     * @brief: 获取链接类型
     * @return
     */
    public int getUrlType() {
        return mUrlType;
    }

    /**
     * @brief: 添加Webview
     * @param webView
     */
    public void addWebView( EstarxWebView webView ) {
        // Needs the LinearLayout, which exists only for a type other than 0; the added view also
        // becomes the one getWebView returns.
        mWebView = webView;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams( params );
        layout.addView( mWebView );
    }

    /**
     * @brief: 删除webview
     * @param webView
     */
    public void removeWebView( EstarxWebView webView ) {
        if( webView != null ) {
            // Only detaches the view; mWebView keeps referring to it until setWebView or
            // addWebView replaces it.
            layout.removeView( webView);
        }
    }

    /**
     * @brief: 设置webview
     * @param webview
     */
    public void setWebView( EstarxWebView webview ) {
        mWebView = webview;
    }

    /**
     * @brief: 获取Webview
     * @return
     */
    public EstarxWebView getWebView() {
        return mWebView;
    }

    /**
     * @brief: 关闭Dialog
     */
    public void myHide(){
        // The dialog is not dismissed and keeps its content; the window only moves to (-width,
        // -height) at its current size, the parked position that onCreate uses for type 1.
        Window window = getWindow();
        WindowManager.LayoutParams windowAttributes = window.getAttributes();
        windowAttributes.x = -1 * width;
        windowAttributes.y = -1 * height;
        windowAttributes.width = width;
        windowAttributes.height = height;

        isShow = 0;

        window.setAttributes(windowAttributes);
    }

    /**
     * @brief: 打开Dialog
     */
    public void myShow() {
        // Restores the stored frame, which changeFrame may have updated, applying the notch
        // adjustment again below API 28.
        Window window = getWindow();
        WindowManager.LayoutParams windowAttributes = window.getAttributes();
        windowAttributes.x = x;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            windowAttributes.y = y;
        } else {
            windowAttributes.y = y - notchHeight;
        }
        windowAttributes.width = width;
        windowAttributes.height = height;

        isShow = 1;

        window.setAttributes(windowAttributes);
    }

    /**
     * @brief: 移动/改变 Dialog 位置及大小
     * @param px
     * @param py
     * @param pw
     * @param ph
     */
    public void changeFrame(int px, int py, int pw, int ph) {
        // 获取Window对象
        Window window = this.getWindow();

        // 设置Window属性
        WindowManager.LayoutParams windowAttributes = window.getAttributes();
        // For example, changeFrame(10, 200, 300, 400) on API 27 with notchHeight 80 puts the
        // window at (10, 120) and stores y as 200, so a later myShow computes 120 again.
        windowAttributes.x = px;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            windowAttributes.y = py;
        } else {
            windowAttributes.y = py - notchHeight;
        }
        windowAttributes.width = pw;
        windowAttributes.height = ph;

        // Saves the new frame, so later myHide and myShow use the new size and position. y is
        // kept before the notch adjustment, which myShow applies again.
        x = windowAttributes.x;
        y = py;
        width = windowAttributes.width;
        height = windowAttributes.height;

        // A frame change always leaves the dialog on-screen, even if it was hidden before.
        isShow = 1;

        window.setAttributes(windowAttributes);
    }
}
