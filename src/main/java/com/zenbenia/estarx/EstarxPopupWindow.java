/*
 * Popup window that shows a web view at a screen rectangle read from a Bundle, with a background
 * color taken from the Bundle when the notch adapt type is 1. Touches outside that rectangle are
 * forwarded to native code and consumed, so they do not reach the normal dispatch. A dismiss that
 * comes from key dispatch becomes a native back notification, while myHide and myShow toggle
 * visibility through the isShow flag.
 */
package com.zenbenia.estarx;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class EstarxPopupWindow extends PopupWindow {
	
	private final static String TAG = "estarx-sdk" ;
	public float WebViewMeasuredHeight;
	private boolean isAllowScroll;
	private LinearLayout layout;

	private int type;
	public int concernedViewID;
	private int x;
	private int y;
	private int width;
	private int height;
	private float color_r;
	private float color_g;
	private float color_b;
	private float color_a;
	private int notchHeight;
	public int dialogId;
	/**
	 * Tracks only myHide and myShow, as 0 or 1; it starts at 0 even though the constructor shows
	 * the popup.
	 */
	public int isShow;
	private EstarxWebView mWebView;
	private boolean mIsPageFinished;
	private String mUrl;
	private int mUrlType;

	public native void jniPopupWindowKeyBack(int tag);

	public native void jniPopupWindowTouch(int action, float x, float y, float x1, float y1, float x2, float y2, int pointerCount, long eventTime);
	
	public EstarxPopupWindow(Context context,Bundle bundleParam,int notchAdaptType,int dialogId,EstarxWebView mWebView){
		super(context);
		layout = new LinearLayout(context);
		concernedViewID = bundleParam.getInt("concernedViewID");
		type = notchAdaptType;
		x = bundleParam.getInt("x");
		y = bundleParam.getInt("y");
		width = bundleParam.getInt("width");
		height = bundleParam.getInt("height");
		// For other types the four components stay 0, which gives a fully transparent background.
		if (notchAdaptType==1) {
			color_r = bundleParam.getFloat("color_r");
			color_g = bundleParam.getFloat("color_g");
			color_b = bundleParam.getFloat("color_b");
			color_a = bundleParam.getFloat("color_a");
		}
		notchHeight = bundleParam.getInt("notchHeight");
		this.dialogId = dialogId;
		isShow = 0;
		this.mWebView = mWebView;

		showAtLocation(layout, Gravity.LEFT|Gravity.TOP, x, y);
		setWidth(width);
		setHeight(height);
		setFocusable(true);
		setOutsideTouchable(false);
		int backgroundColor = Color.argb(color_a, color_r, color_g, color_b);
		setBackgroundDrawable(new ColorDrawable(backgroundColor));
		
		// With clipping off, the popup may extend past the screen edges.
		setClippingEnabled(false);

		LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		this.mWebView.setLayoutParams(Params);
		layout.addView(this.mWebView);
		setContentView(layout);
		
		setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				float eventx = event.getRawX();
				float eventy = event.getRawY();

				// touches inside the popup are left to the normal dispatch
				if (eventx >= x
						&& eventx <= x + width
						&& eventy >= y
						&& eventy <= y + height
						) {
					return false;
				}

				float FingerX1 = 0;
				float FingerY1 = 0;
				float FingerX2 = 0;
				float FingerY2 = 0;

				int pointerCount = event.getPointerCount();

				if (pointerCount == 2) {
					FingerX1 = event.getX(0) + x;
					FingerY1 = event.getY(0) + y;

					FingerX2 = event.getX(1) + x;
					FingerY2 = event.getY(1) +y;

				}

				jniPopupWindowTouch(event.getActionMasked(), eventx, eventy, FingerX1, FingerY1, FingerX2, FingerY2, pointerCount, event.getEventTime());

				return true;
				
			}
		});

	}

	 private void dismissWithoutBackCheck()
    {
    	super.dismiss();
    }
	
	@Override
	public void dismiss()
	{
		// Checks the direct caller: when it is dispatchKeyEvent, native code is told the dialogId
		// and the popup stays open; any other caller dismisses it.
		StackTraceElement[] stacks = new Exception().getStackTrace();
		if (stacks.length>=2&&"dispatchKeyEvent".equals(stacks[1].getMethodName())) {
			jniPopupWindowKeyBack(dialogId);
		} 
		else
		{
			dismissWithoutBackCheck();
		}
	}


	
	/**
	 * A view can have only one parent, so the web view is removed from its previous one before
	 * being added here.
	 */
	public void addWebView(EstarxWebView webView)
	{
		mWebView = webView;
		ViewGroup parent;
		LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mWebView.setLayoutParams(Params);
        parent  = (ViewGroup) mWebView.getParent();
        if (parent != null) {
        	parent.removeView(mWebView);
        }
		
		layout.addView(mWebView);
	}

	public void removeWebView(EstarxWebView webView)
	{
		layout.removeView(webView);
	}
	
	/**
	 * Only replaces the reference; the layout's children are untouched.
	 */
	public void setWebView(EstarxWebView view)
	{
		mWebView=view;
	}

	public EstarxWebView getWebView()
	{
		return mWebView;
	}


	
    public void myHide(){
    	if(isShow==1){
			dismissWithoutBackCheck();
    		isShow = 0;
    	}
    }

    public void myShow(){
    	if(isShow==0){
    		showAtLocation(layout, Gravity.LEFT|Gravity.TOP, x, y);
    		isShow = 1;
    	}
    }
    
	 /**
	  * Stores the new frame, so the outside-touch test uses it too, then moves and resizes the
	  * popup.
	  */
	 public void changeFrame(int x,int y,int u_width,int u_height){
		 this.x = x;
		 this.y = y;
		 this.width = u_width;
		 this.height = u_height;
		 update(x,y,width,height);
	   }
}
