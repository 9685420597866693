/*
 * Shows a borderless, transparent, non-modal dialog window at a given screen rectangle, holding a
 * scroll view that wraps a vertical layout with a SurfaceView and, optionally, a web view below
 * it. The surface's lifecycle, its touches and the dialog's key presses go to native methods, and
 * the created Surface is handed to the registered Callback on the UI thread. The frame is kept in
 * x, y, width and height, and the child heights in svheight and wbheight; changeHeight and
 * changeFrame update these and reapply them to views and window. The scroll offset stored by
 * layoutTranslationY is enforced by the scroll view, which snaps back to it whenever it scrolls
 * anywhere else.
 */
package com.zenbenia.estarx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class EstarxDialogSurface extends Dialog {
	/**
	 * Must be an Activity, because surfaceCreated casts it to post to the UI thread.
	 */
	public Context cont;
	private LinearLayout layout;
	private SurfaceView surfaceView;
	private EstarxWebView webView;
	private EstarxScrollView scrollView;
	private Window window;
	/**
	 * Window origin in screen pixels; it also shifts two-finger touch coordinates into screen
	 * space.
	 */
	private int x;
	private int y;
	private int width;
	private int height;
	/**
	 * Last Surface obtained in surfaceCreated.
	 */
	public Surface surface;
	/**
	 * Last size reported by surfaceChanged, read later by the delayed native notification.
	 */
	private int surfaceWidth;
	private int surfaceHeight;
	private boolean isNoticeSurfaceChange;
	private SurfaceHolder.Callback surfaceCallback;
	/**
	 * Layout heights for the surface view and web view; both start equal to the dialog height.
	 */
	private int svheight;  
	private int wbheight;
	private int isInitialized;
	/**
	 * Vertical scroll offset the scroll view is pinned to.
	 */
	private int scrollY;
	/**
	 * Called without a null check in surfaceCreated, so it must be set before the surface is
	 * created.
	 */
	public Callback callback;
	
	private final static String TAG = "estarx-sdk" ;
	
    public interface Callback {
   	 /**
        * [onCallback] surface回调
   	     */
    	public void onCallback(Surface surface);
    }
	
	
	
	/**
	 * Only stores the requested frame; the window itself is configured in onCreate.
	 */
	public EstarxDialogSurface(Context context,int x,int y,int width,int height) {
		super(context,2131689633);

		cont = context;
		layout = new LinearLayout(cont);
		this.x = x;
		this.y = y;
		this.width = width ;
		this.height = height ;
		svheight = height;
		wbheight = height;
		isInitialized = 0;
		isNoticeSurfaceChange = false;

		Log.i(TAG,"EstarxDialogSurface x:"+x+", y:"+y+"width:"+this.width+", height"+this.height);
    }

	
	
    /**
     * [onCreate] dialog创建
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	Log.i(TAG,"[EstarxDialogSurface] onCreate");
    	
    	super.onCreate(savedInstanceState);

    	// Window features have to be requested before setContentView below, or Android rejects the
    	// request.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);

    	window = getWindow();
		window.setWindowAnimations(0);

        WindowManager.LayoutParams params = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Full screen, allowed to extend past the screen edges, and touches outside the window
        // pass to the windows behind it.
        int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN|WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS|WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

		window.setFlags(flag, flag);


        // With LEFT|TOP gravity, params.x and params.y are offsets from the top-left corner, which
        // myShow and changeFrame rely on.
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.width = width;
        params.height = height;
        params.x = x;
        params.y = y;
        window.setAttributes(params);
		window.setDimAmount(0f);


		// The layout wraps its content, so its height is the sum of its children while the scroll
		// view fills the window.
		LinearLayout.LayoutParams lpLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(lpLayout);
        layout.setOrientation(LinearLayout.VERTICAL);
        scrollView = new EstarxScrollView(cont);
        ViewGroup.LayoutParams lpSV = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scrollView.setLayoutParams(lpSV);
        // The back key cannot cancel the dialog; onKeyDown decides what it does.
        setCancelable(false);
        scrollView.addView(layout);
        setContentView(scrollView);


        
        surfaceCallback = new SurfaceHolder.Callback(){
   			@Override
   			//surface被创建时回调
   			public void surfaceCreated(SurfaceHolder holder) {
   				Log.i(TAG,"[EstarxDialogSurface] [surfaceCreated] ");
   				// The surface is stored before it is delivered, so the public field is already set
   				// when the callback runs.
   				surface = holder.getSurface();

				((Activity)cont).runOnUiThread(new Runnable() {
					 @Override
					 public void run() {
						 callback.onCallback(surface);
					 }
				});
   			}
   			@Override
   			//surface大小改变时回调
   			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
   				Log.i(TAG,"[EstarxDialogSurface] [surfaceChanged] width:"+width+", height:"+height+", scrollY:"+scrollY);
   				// Reapplies the stored scroll offset whenever the surface changes size.
   				layoutTranslationY(0,scrollY);

   				surfaceWidth=width;
   				surfaceHeight=height;

				// The runnable reads the fields when it runs, 30 ms later, so if several changes
				// arrive close together each posted call reports the latest size.
				Handler mainHandler = new Handler(Looper.getMainLooper());
				mainHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						jniSurfaceChange(surfaceWidth,surfaceHeight);
					}
				},30);
   			}
   			@Override
   			//surface销毁时回调
   			public void surfaceDestroyed(SurfaceHolder holder) {
   				Log.i(TAG,"[EstarxDialogSurface] [surfaceDestroyed]");
   				// Teardown runs in whichever of this callback and destroySurfaceView finds
   				// surfaceView still set; the other then sees null and does nothing.
   				if (null != surfaceView)
   				{
					jniSurfaceDestroy();
   					surfaceView.setOnTouchListener(null);
   					holder.removeCallback(surfaceCallback);
   					holder.getSurface().release();
   					surfaceView = null;
   				}
   			}
		};


        // The primary point is sent as raw screen coordinates; finger positions are filled only
        // for exactly two pointers, offset by the dialog origin, and stay 0 otherwise. Every touch
        // is consumed.
        surfaceTouchLister = new View.OnTouchListener(){
   			@Override
   			//surface触摸事件回调
   			public boolean onTouch(View v , MotionEvent event) {
   				float FingerX1=0;
   				float FingerY1=0;
   				float FingerX2=0;
   				float FingerY2=0;
   				int pointerCount = event.getPointerCount();
   				if(pointerCount == 2)
   				{
   					FingerX1=event.getX(0)+EstarxDialogSurface.this.x;
   					FingerY1=event.getY(0)+EstarxDialogSurface.this.y;
   					
   					FingerX2=event.getX(1)+EstarxDialogSurface.this.x;
   					FingerY2=event.getY(1)+EstarxDialogSurface.this.y;
   				}
   				jniSurfaceTouch(event.getActionMasked(),event.getRawX(),event.getRawY(),FingerX1,FingerY1,FingerX2,FingerY2,pointerCount,event.getEventTime());
				return true;
   			}
		};
		
		if (surfaceView==null) {
			createSurfaceView();
		}
	}


    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Native code gets the key first; only when it returns 0 does Back move the current
        // activity's task to the background, and all other keys fall through to default handling.
        if(0==jniDialogSurfaceOnKeyDown(event.getAction(), keyCode, event.getFlags())){
            if(keyCode == KeyEvent.KEYCODE_BACK){

                Activity activity = MyActivityManager.getInstance().getCurrentActivity();
                activity.moveTaskToBack(true);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
	public native int  jniDialogSurfaceOnKeyDown(int op,int msg,int flags);

	
	
	/**
	 * Detaches the layout from the scroll view and the scroll view from its parent, then
	 * dismisses; methods that use layout, such as createSurfaceView and addWebView, must not be
	 * called afterwards.
	 */
	public void destroyDialogSurface()
	{
		scrollView.removeView(layout);
		layout = null;
		
		if ( scrollView.getParent()!= null){
			((ViewGroup) scrollView.getParent()).removeView(scrollView);
		}
		scrollView = null;
		dismiss();
	}
	
	
	
	/**
	 * Returns early if a surface view exists, so repeated calls are harmless. The surface view
	 * always goes above the web view: when the web view is the only child it is removed and
	 * re-added after it. With two children, or one child while webView is null, the view is built
	 * but not attached.
	 */
	public void createSurfaceView()
	{
		if (surfaceView!=null) {
			return;
		}
		
		Log.i(TAG,"[EstarxDialogSurface] [createSurfaceView]");
		
		surfaceView = new SurfaceView(cont);
		
		SurfaceHolder holder = surfaceView.getHolder();
		// A pixel format with alpha lets undrawn areas show whatever is behind the window.
		holder.setFormat(PixelFormat.TRANSPARENT);
		surfaceView.setId(View.generateViewId());
		holder.setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
		surfaceView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		// Uses svheight, so the height matches the latest changeHeight or changeFrame call.
		LinearLayout.LayoutParams lpSV = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, svheight);
		surfaceView.setLayoutParams(lpSV);

        // The touch listener is built in onCreate, so this must run after onCreate; both
        // registrations are undone in teardown.
        holder.addCallback(surfaceCallback);
        surfaceView.setOnTouchListener(surfaceTouchLister);
        
        
        int childCount = layout.getChildCount();
		
		if (childCount==1&&webView!=null) {
			layout.removeView(webView);
			layout.addView(surfaceView);
			if (webView!=null) {
				layout.addView(webView);
			} else
			{
				Log.i(TAG,"[EstarxDialogSurface] [createSurfaceView] addView webView is null");
			}
		}
		else if (childCount==0)
		{
			layout.addView(surfaceView);
		}

	}
	

	/**
	 * Removes the view, notifies native code, detaches the listeners, releases the surface and
	 * clears the field so createSurfaceView can build a new one.
	 */
	public void destroySurfaceView()
	{
		if (surfaceView==null) {
			return;
		}

		Log.i(TAG,"[EstarxDialogSurface] [destroySurfaceView]");
		
		layout.removeView(surfaceView);
		if (null != surfaceView)
		{
			jniSurfaceDestroy();
			surfaceView.setOnTouchListener(null);
			surfaceView.getHolder().removeCallback(surfaceCallback);
			surfaceView.getHolder().getSurface().release();
			surfaceView = null;
		}
	}



	public boolean getSurfaceViewState()
	{
		return surfaceView!=null;
	}
	
	
   private View.OnTouchListener surfaceTouchLister;
   private View.OnLayoutChangeListener surfaceViewLayoutListener;
   private ViewTreeObserver.OnPreDrawListener surfaceViewOnPreDrawLister;


	/**
	 * Appends the web view after any existing child, so it sits below the surface view, at height
	 * wbheight. When its page has not finished and getUrlType() returns 3, history and cache are
	 * cleared and the current URL is reloaded.
	 */
	public void addWebView(EstarxWebView webView, int index) {
		this.webView = webView;

		LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, wbheight);
		webView.setLayoutParams(Params);

		layout.addView(webView);

		if (webView!=null) {
			if (!webView.getIsPageFinished()&&webView.getUrlType()==3) {
				Log.i(TAG, "[EstarxDialogSurface] webview没有加载成功，重新加载");

				if (webView==null) {
					return;
				}
				webView.clearHistory();
				webView.clearCache(true);
				webView.loadUrl(webView.getUrl());
			}
		}
	}

    /**
     * Clearing the field lets a later createSurfaceView treat the layout as holding no web view.
     */
    public void removeWebView(EstarxWebView webView)
	{
		layout.removeView(webView);
		this.webView=null;
	}

    public EstarxWebView getWebView()
	{
		return this.webView;
	}


    /**
     * surfaceViewHeight sets the surface height, webViewHeight the web view height, and newHeight
     * the scroll view and window height. A child is resized only when its stored value differs;
     * the window height is always reapplied.
     */
    public void changeHeight(int newHeight,int surfaceViewHeight,int webViewHeight) {
		Log.i(TAG,"[EstarxDialogSurface] [changeHeight] height:"+this.height+" to "+newHeight+", svheight:"+svheight+" to "+surfaceViewHeight+", wbheight:"+wbheight+" to "+webViewHeight);
		
		if (surfaceView!=null&&svheight!=surfaceViewHeight)
		{
			surfaceView.getLayoutParams().height = surfaceViewHeight;
			surfaceView.requestLayout();
		}
		
		if (webView!=null&&wbheight!=webViewHeight)
		{
			webView.getLayoutParams().height = webViewHeight;
			webView.requestLayout();
		}
		
		if (scrollView!=null&&height!=newHeight)
		{
			scrollView.getLayoutParams().height = newHeight;
			scrollView.requestLayout();
		}

    	// The stored heights change even when a child is null, so a view created later by
    	// createSurfaceView or addWebView uses them. For example, going from 600/600/600 to
    	// changeHeight(800, 600, 200) leaves the surface view alone, sets the web view to 200, and
    	// sets the scroll view and window to 800.
    	svheight=surfaceViewHeight;
    	wbheight=webViewHeight;
		height=newHeight;
    	
    	Window dialogWindow = this.getWindow();
    	WindowManager.LayoutParams params = dialogWindow.getAttributes();
    	params.height = height;
    	dialogWindow.setAttributes(params);
    }


	/**
	 * Moves the window off screen by twice its size before hiding; with width 300 and height 200
	 * it goes to (-600, -400). myShow restores the stored x and y.
	 */
	public void myHide() {
		if (!this.isShowing()) {
			return;
		}

		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		params.x = 2*(-width);
		params.y =  2*(-height);
		params.width = width;
		params.height = height;
		dialogWindow.setAttributes(params);

		this.hide();
	}

	public void myShow() {
		if (this.isShowing()) {
			return;
		}

		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		params.x = x;
		params.y = y;
		params.width = width;
		params.height = height;
		dialogWindow.setAttributes(params);

		this.show();
	}


	/**
	 * A zero width or height only hides the window and keeps the stored frame. Otherwise the new
	 * frame is stored and both child heights become h. The surface view and scroll view are
	 * resized, but the web view keeps its current layout height. The dialog is shown if hidden,
	 * and the window attributes are applied last.
	 */
	public void changeFrame(int x,int y,int w,int h) {

		if(w*h==0){
			this.hide();
			return;
		}
		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		params.x = x;
		params.y = y;
		params.width = w;
		params.height = h;

		this.x = params.x;
		this.y = params.y;
		this.width = params.width ;
		this.height = params.height;

		Log.i(TAG,"[EstarxDialogSurface] [changeFrame] x: "+this.x+", y: "+this.y+", w: "+this.width+", h: "+this.height);

		if(h!=0){
			wbheight=h;
			svheight=h;
		}
		if (surfaceView!=null)
		{
			surfaceView.getLayoutParams().height = svheight;
			surfaceView.requestLayout();
		}

		if (scrollView!=null)
		{
			scrollView.getLayoutParams().height = height;
			scrollView.requestLayout();
		}

		if(!this.isShowing()) {
			this.show();
		}

		dialogWindow.setAttributes(params);
    }
	
	
	
	/**
	 * The target is stored before scrolling, so the onScrollChanged triggered by scrollTo sees the
	 * new value and does not snap back.
	 */
	public void layoutTranslationY(int scrollX, int scrollY)
	{
   		this.scrollY = scrollY;
   		
   		if (scrollView.getScrollY()!=scrollY&&scrollView!=null) {
   			scrollView.scrollTo(scrollX, scrollY);
		}
   	}


	public native void  jniSurfaceChange(int width,int height);

	public native void  jniSurfaceDestroy();

	public native void  jniSurfaceTouch(int action,float x,float y,float x1,float y1,float x2,float y2,int pointerCount,long eventTime);

   	 /**
   	  * Never intercepts touches, so its children receive them. Any scroll to an offset other than
   	  * scrollY is reverted, so only layoutTranslationY moves it in effect.
   	  */
   	 class EstarxScrollView extends ScrollView {
  
   	        public EstarxScrollView(Context context) {
   	            super(context);
   	        }
 		
    	    @Override
    	    public boolean onInterceptTouchEvent(final MotionEvent ev) {
    	        return false;
    	    }
    	    
    	    @Override
    	    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    	    	super.onScrollChanged(l, t, oldl, oldt);
    	    	
    	    	// With scrollY 200, a scroll that lands at 350 is immediately sent back to 200.
    	    	if (scrollY != t) {
    	    		scrollTo(l,scrollY);
				}
    	    };
   	 
   	 }
}
