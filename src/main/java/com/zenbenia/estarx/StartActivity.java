package com.zenbenia.estarx;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.NativeActivity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.FileProvider;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Native Activity进入Android的入口.请从本类开始学习整个Android逻辑.
 * 1.实现展开WEB窗口的异步调用
 * 2.实现存键盘输入对话框的异步调用
 * 3.实现与JAVA的其他代码的交互
 *
 */

public class StartActivity extends NativeActivity {
    /**
     * Called by hiddenIMM with the final text of the keyboard field and the field's on-screen x
     * and y, taken just before the field is cleared and the dialog dismissed.
     */
    static native void sendInput(String input,int x,int y);
    /**
     * Set to this by each method that posts work with runOnUiThread, and used inside those
     * runnables as the context for new views, dialogs and popups.
     */
    StartActivity _activity;
    /**
     * Error popup made by the first displayError call; onDestroy dismisses it only when it is
     * still showing.
     */
    PopupWindow _popupWindow;
    /**
     * URIs from the most recent gallery pick; each gallery result in onActivityResult replaces the
     * list.
     */
    List<Uri> mSelected;
    /**
     * Feature flag handed to the reflected isFeatureSupport call in isHaveNotchVivo.
     */
    public static final int VIVO_NOTCH = 0x00000020;//是否有刘海屏

    /**
     * Filter and receiver are built and registered in onCreate and unregistered and dropped in
     * onDestroy; both stay null when onCreate finishes early for a duplicate launcher start.
     */
    private IntentFilter intentFilter;
    private NetWorkChangeReceiver netWorkChangeReceiver;
    /**
     * Captured in onCreate; screenRecord uses it to set or clear FLAG_SECURE, so that method needs
     * onCreate to have completed.
     */
    private Window window;
	
    /**
     * Edge flag for the layout listener in onCreate, so native code is told only when the keyboard
     * state flips and not on every layout pass.
     */
    private boolean wasOpened = false;  //记录上一次的软键盘是否显示
    /**
     * Fetched lazily by beginVibrate on first use and dropped in onDestroy.
     */
    private Vibrator mvibrator;

    /*多媒体*/
    private MediaPlayer mediaPlayer;
    private boolean volumeStyle;
    /**
     * Filled by onAttachedToWindow; it stays 0 until then, and getStatusBarHeight returns it as a
     * float.
     */
    private int statusBarHeight;  //状态栏的高度
    /**
     * Non-null while the keyboard dialog is up; showIMM refuses to build a second one and
     * hiddenIMM nulls it after dismissing.
     */
    EstarxDialog _dialog = null;   //键盘Dialog的父亲
    /**
     * Popups keyed by the dialog id the native side passes to addWebView; a reused id replaces the
     * earlier entry. removeWebView and onDestroy remove entries, while the network receiver and
     * the render-surface methods look them up.
     */
    Map<Integer, EstarxPopupWindow>  EDMap = new HashMap<>();//公用对话框
    /**
     * Bridge for each popup under the same key as EDMap; removeWebView and onDestroy drop both
     * together, and onRequestPermissionsResult walks this map to answer parked web permission
     * requests.
     */
    Map<Integer, WebViewJavascriptBridge>  EDBridgeMap = new HashMap<>();//公用对话框的Bridge
    private OkHttpUtil httpUtil;

    /**
     * Native side of the bridge, implemented in the estarx_sdk library, so none of these can be
     * called before onCreate has loaded it. The HTTP ones are called from inside the OkHttp
     * Callback objects given to OkHttpUtil, with result 0 and the response body on a response and
     * -1 with an empty string on failure.
     */
    public native void jniImageByteArray(String filePath,byte[] array, int length);
    public native void jniSoftKeyboardState(int state,int height);
    public native void jniHttpRsp(int event_id,int result,String info);
    /**
     * Like jniHttpRsp but also carries the URL, which the sendHttpRequest callbacks take from the
     * OkHttp request rather than from the caller's argument.
     */
    public native void jniHttpRequestRsp(int event_id,int result,String info,String requestUrl);
    public native void jniDialogKeyEvent(int keycode,int action);
    /**
     * Receives 0 on success, or the code from FingerPrinterUtil.supportFingerprint, or a
     * BiometricErrors value; isFirst carries the hasPassword flag of that verification.
     */
    public native void jniBiometricRtn(int result,boolean isFirst);
    public native int jniSetTitle(int WebId,String FirstTitleName,String SecondTitleName,int HaveBack,int ShowBtn);
    public native int jniUrlChange(int WebId,String Url);
    /**
     * Receives 2 for mobile, 3 for Wi-Fi, 0 for another available network type and 1 when no
     * network is available, all from NetWorkChangeReceiver.
     */
    public native int jniChangeNetWorkState(int state);
    /**
     * Gets the request code together with the value AppPermission.onRequestPermissionsResult
     * worked out for it.
     */
    public native int jniPermissionRsp(int requestCode,int result);
    //获取JS的数据
    public native int jniGetDataFromJS(String message);
    //获取JS的数据
    public native int jniGetNewsDetailsUrl(String message);
    /**
     * Gets each Surface handed to the callback set up in DialogSurfaceCreate.
     */
    public native void jniDialogRender(Surface target);
    /**
     * Called by the handleSignUpSuccess and handleRegistrationSuccess bridge handlers with the
     * bridge's webviewId and the mobile field of the JSON the page sent.
     */
    public native int jniZceSimRegisterHandler(int webview, String tel);

    private static final String TAG = "estarx-sdk";
    private static final String ESTARX_JAVA_VERSION = "Sdk v1.1.14[20251230]";

    /**
     * Upper bound on selected images handed to Matisse in openGallery.
     */
    private static final int MAX_IMAGES = 5;
    /**
     * Event ids handed back as the first argument of jniHttpRsp or jniHttpRequestRsp; each request
     * method uses a fixed one, except getNewsData, which picks 5001, 5002 or 5003, and httpGetReq,
     * which takes its id from the caller.
     */
    private static final int ESTARX_EVENT_HTTP_PC_CONTRACT_GET_RSP = 5001;
    private static final int ESTARX_EVENT_HTTP_PHONE_CONTRACT_GET_RSP = 5002;
    private static final int ESTARX_EVENT_HTTP_SETTING_GET_RSP = 5003;
    private static final int ESTARX_EVENT_HTTP_PHONE_CONTRACT_PUT_RSP = 5004;
    private static final int ESTARX_EVENT_HTTP_SETTING_PUT_RSP = 5005;
    private static final int ESTARX_EVENT_HTTP_DATA_CLEAR = 5006;
    private static final int ESTARX_EVENT_HTTP_PUT_DAILY_LOG = 5007;
    private static final int ESTARX_EVENT_HTTP_PUT_HOT_RECORD = 5008;
    private static final int ESTARX_EVENT_HTTP_GET_HOT_RECORD = 5009;
    private static final int ESTARX_EVENT_HTTP_CONTRACT_SEARCH = 5010;
    private static final int ESTARX_EVENT_HTTP_USER_BEHAVIOR = 5011;
    private static final int ESTARX_EVENT_HTTP_POST_TRACKING = 5012;
    private static final int ESTARX_EVENT_HTTP_REQUEST_RSP = 5013;

    /**
     * Created in onCreate, enabled only when the sensor can report orientation, and disabled again
     * in onDestroy.
     */
    private OrientationEventListener mOrientationListener;

    /**
     * Request codes for startActivityForResult and Matisse; onActivityResult acts only on the
     * gallery code, so returning from settings or from the credential screen triggers nothing
     * here.
     */
    private static final int ESTARX_REQUEST_CODE_SYSTEM_SETTING = 1; //进入系统本机设置
    private static final int ESTARX_REQUEST_CODE_FINGER_FRAGMENT = 2; //进入密码界面
    private static final int ESTARX_REQUEST_CODE_GALLERY = 3; //进入相册


    /**
     * Order matters: the native library is loaded before anything that can call a jni method, and
     * a duplicate launcher start stops before any listener or receiver is registered.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "[StartActivity] [onCreate]" + " " + ESTARX_JAVA_VERSION);
        //加载SO
        System.loadLibrary("estarx_sdk");
        // A launcher MAIN intent arriving at an instance that is not the task root is finished at
        // once; the return skips every setup step below, which is why onDestroy checks the
        // listener and receiver for null.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            if (mainIntent != null) {
                String action = mainIntent.getAction();
                if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }

        // Creates AppPermission and, only when all its permissions are already granted, the
        // device-info objects that GetSystemInfo needs.
        getSystemInfoInit();
        final View activityRoot = getWindow().getDecorView();
        activityRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Detects the soft keyboard from layout changes: the gap between the root view
                // height and the bottom of the visible frame counts as a keyboard when it exceeds
                // 200 px.
                Rect r = new Rect();
                activityRoot.getWindowVisibleDisplayFrame(r);
                // Example: root height 2400 and visible bottom 1500 give 900, so the keyboard is
                // open and native code gets state 1 with 1500; a visible bottom of 2340 gives 60,
                // which counts as closed.
                int heightDiff = activityRoot.getRootView().getHeight() - r.bottom;

                boolean isOpen = heightDiff > 200;
                if (isOpen && !wasOpened) {
                    Log.i(TAG, "[StartActivity] [softkeyboard] show");
                    jniSoftKeyboardState(1,r.bottom);
                } else if (!isOpen && wasOpened) {
                    Log.i(TAG, "[StartActivity] [softkeyboard] hidden");
                    jniSoftKeyboardState(0,0);
                    // Closing the keyboard by any means also closes the input dialog and sends its
                    // text; when the Done key already did that, _dialog is null and this call does
                    // nothing.
                    hiddenIMM();
                }
                wasOpened = isOpen;
            }

        });

        // Starts from the orientation the activity was launched with; setScreenOrientation changes
        // it later.
        mSupportOrientation = this.getRequestedOrientation();
        // Releases an orientation forced by changeScreenOrientation once the device is physically
        // held that way, but only in free-rotation mode with the system auto-rotate setting on, so
        // sensor rotation resumes afterwards.
        mOrientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                /*布尔型 接近竖直方向*/
                boolean isPortrait;
                /*获取当前屏幕方向*/
                int screenNow = getRequestedOrientation();
                int orientation = getResources().getConfiguration().orientation;
                // ORIENTATION_UNKNOWN is reported when the device lies flat.
                if(rotation == OrientationEventListener.ORIENTATION_UNKNOWN)	//手机平放时，检测不到有效的角度
                {
                    return;
                }

                if(mSupportOrientation == ActivityInfo.SCREEN_ORIENTATION_USER && !isLock()) {
                    // Portrait means within 20 degrees of upright: 10 or 350 give true and 90
                    // gives false; ORIENTATION_UNKNOWN (-1) never reaches this line because of the
                    // return above.
                    isPortrait = !(rotation < 340 && (rotation > 20 || rotation < 0));

                    if(isPortrait && screenNow == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                    }
                    else if(rotation >=250 && rotation <= 290 && screenNow == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                    {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                    }
                }
            }
        };
        // On a device without a usable sensor the listener stays off; onDestroy disables it again
        // either way.
        if(mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        } else {
            mOrientationListener.disable();
        }

        // Connectivity changes are watched through a receiver registered at runtime, paired with
        // unregisterReceiver in onDestroy.
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        netWorkChangeReceiver = new NetWorkChangeReceiver();
        registerReceiver(netWorkChangeReceiver, intentFilter);

		//创建okhttp网络请求客户端
        OkHttpUtil.init();
        window = this.getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i(TAG,"[StartActivity] [onStop]");
        // Any ringtone still playing is stopped and its player released whenever the activity
        // leaves the screen.
        releaseMediaPlayer();
    }


    @Override
    protected void onStart() {
        super.onStart();
        Log.i(TAG,"[StartActivity] [onStart]");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG,"[StartActivity] [onPause]");

        // The render surface view is torn down while paused and rebuilt in onResume;
        // getSurfaceViewState guards both so each side runs only from the opposite state.
        if(vulkanDialog != null && vulkanDialog.getSurfaceViewState())
        {
            vulkanDialog.destroySurfaceView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG,"[StartActivity] [onResume]");
        if(vulkanDialog != null && !vulkanDialog.getSurfaceViewState())
        {
            vulkanDialog.createSurfaceView();
        }
    }

    @Override
    public void onAttachedToWindow() {
        Log.i(TAG,"[StartActivity] [onAttachedToWindow]");
        super.onAttachedToWindow();
        Context ctx = getApplication();
        // Vendor probes run first; on Android P and later they report 0, so mNotchHeight is 0
        // there and the cutout insets below decide the height.
        mNotchHeight = getNotchHeight(ctx);
        //获取刘海屏高度
        WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
        // With a display cutout on Android P or later, the safe inset at the top in portrait or on
        // the right in landscape becomes the status bar height, and the return skips the resource
        // lookup below.
        if (windowInsets != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
            if (displayCutout != null) {
                if (ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    statusBarHeight = displayCutout.getSafeInsetTop();
                } else {
                    statusBarHeight = displayCutout.getSafeInsetRight();
                }
                Log.i(TAG ,"[StartActivity] "
                        +"top "+displayCutout.getSafeInsetTop()
                        +" bottom "+displayCutout.getSafeInsetBottom()
                        +" right "+displayCutout.getSafeInsetLeft()
                        +" left "+displayCutout.getSafeInsetRight());
                return;
            }
            // Without a cutout on P or later this 0 is overwritten by the resource lookup below;
            // before P the whole block is skipped.
            statusBarHeight = 0;
        }
        //获取普通手机状态栏高度
        Resources resources = ctx.getResources();
        // Reads the platform status_bar_height dimen; if it is absent, 24 dp (Android M and later)
        // or 25 dp is converted with the density and rounded up, e.g. 24 × 2.75 = 66 px.
        int resourceId = resources.getIdentifier("status_bar_height","dimen","android");
        if(resourceId > 0){
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        } else {
            int defaultStatusBarHeight = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 24 : 25;
            statusBarHeight = (int) Math.ceil(defaultStatusBarHeight * resources.getDisplayMetrics().density);
        }
        // Takes the larger of notch and status bar, and mNotchHeight takes that same value only
        // when a notch was found. Example: notch 80 and bar 66 give 80 for both; notch 0 and bar
        // 66 leave a bar of 66 and a notch of 0. The dialogs later receive mNotchHeight in their
        // bundles.
        statusBarHeight = mNotchHeight > statusBarHeight ? mNotchHeight : statusBarHeight;
        mNotchHeight = mNotchHeight != 0 ? statusBarHeight : 0;
        Log.d(TAG,"[StartActivity] [onAttachedToWindow] statusBarHeight is " + statusBarHeight);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG,"[StartActivity] [onDestroy]");
        // Only a showing popup is dismissed and dropped; a hidden one is left as it is.
        if(_popupWindow!=null && _popupWindow.isShowing())
        {
            _popupWindow.dismiss();
            _popupWindow = null;
        }
        
        // For each stored popup the bridge entry goes first, then the web view is destroyed and
        // the popup dismissed; EDMap is cleared only after the loop, since removing from it while
        // walking its key set would break the iterator.
        Iterator<Integer> it = EDMap.keySet().iterator();
        while (it.hasNext()) {
            Integer key = it.next();
            EstarxPopupWindow dialog = EDMap.get(key);
            if (dialog == null) {
                continue;
            }
            EDBridgeMap.remove(key);
            EstarxWebView mWebView = dialog.getWebView();
            if (mWebView != null) {
                mWebView.destroyEstarxWebView();
            }
            dialog.dismiss();
        }    

        EDMap.clear();

        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }

        // Null when onCreate ended early, in which case nothing was registered.
        if (netWorkChangeReceiver != null) {
            unregisterReceiver(netWorkChangeReceiver);
        }

        mvibrator = null;
        mediaPlayer = null;
        intentFilter = null;
        netWorkChangeReceiver = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if ((getWindow().getAttributes().flags & (WindowManager.LayoutParams.FLAG_FULLSCREEN)) == 0) {
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if ((getWindow().getAttributes().flags & (WindowManager.LayoutParams.FLAG_FULLSCREEN)) != 0) {
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    /**
     * mAppPermission is kept even when permissions are lacking, while deviceInfo and systemInfo
     * stay null until a later onRequestPermissionsResult finds them all granted.
     */
    protected void getSystemInfoInit() {
        mAppPermission = new AppPermission(this);
        if(!mAppPermission.getPermission())
        {
            return;
        }
        Log.i(TAG,"[StartActivity] [AppPermission] 权限全部开启成功");
        deviceInfo = new DeviceInfo();
        deviceInfo.init(this.getApplicationContext());
        systemInfo = new DeviceInfo.SystemInfo();
    }



    /**
     * Forwards the result to native code, tears down any render surface, builds the device-info
     * objects once everything is granted, and then settles web permission requests that were
     * waiting.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mAppPermission == null) {
            return ;
        }
        Log.i(TAG,"[StartActivity] [AppPermission] requestcode:"+ requestCode+ ", length:" + permissions.length);
        int result = mAppPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        jniPermissionRsp(requestCode,result);
        // DialogSurfaceDestroy also moves any web view held by the render surface back to its
        // popup before the surface goes away.
        DialogSurfaceDestroy();

        if(mAppPermission.getPermission()) {
            Log.i(TAG,"[StartActivity] [AppPermission] 权限全部开启成功");
            deviceInfo = new DeviceInfo();
            deviceInfo.init(this.getApplicationContext());
            systemInfo = new DeviceInfo.SystemInfo();
        }

        // Answers web-page permission requests parked while the system dialog was up. A resource
        // with no app-level mapping is granted as it is; a mapped one only when its app permission
        // check returns PERMISSION_GRANTED. If nothing qualifies, the whole request is denied.
        for (WebViewJavascriptBridge MyBridge : EDBridgeMap.values()) {
            if (MyBridge.mPendingPermissionRequest != null) {
                List<String> resources = new ArrayList<String>();
                for (String resource: MyBridge.mPendingPermissionRequest.getResources()) {
                    String appPermission = mAppPermission.webkitToAppPermission(resource);
                    if (appPermission == null) {
                        resources.add(resource);
                    } else {
                        int urequestCode = mAppPermission.strToRequestCode(appPermission);
                        if (mAppPermission.getPermission(urequestCode) == PackageManager.PERMISSION_GRANTED) {
                            resources.add(resource);
                        }
                    }
                }
                if (!resources.isEmpty()) {
                    MyBridge.mPendingPermissionRequest.grant(resources.toArray(new String[0]));
                } else {
                    MyBridge.mPendingPermissionRequest.deny();
                }
                MyBridge.mPendingPermissionRequest = null;
            }
        }

    }


    /*重写物理按键的监听*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only logs the back key; every key, back included, goes on to the default NativeActivity
        // handling.
        if(keyCode == KeyEvent.KEYCODE_BACK )
        {
            Log.i(TAG,"retur@@@@@@");
        }
        return super.onKeyDown(keyCode, event);
    }

    /** 询权限 **/
    public int getPermission(int requestCode)
    {
        if (mAppPermission == null) {
            mAppPermission = new AppPermission(this);
        }
        return mAppPermission.getPermission(requestCode);
    }

    /*动态权限的询功能*/
    public int requestPermission(int requestCode)
    {
        if (mAppPermission == null) {
            mAppPermission = new AppPermission(this);
        }
        return mAppPermission.requestPermission(requestCode);
    }

   /*进入系统设置*/
    public void goToSystemSettingPage()
    {
        // Opens this app's details page in system settings under request code 1.
        Intent systemSetting = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
        startActivityForResult(systemSetting, ESTARX_REQUEST_CODE_SYSTEM_SETTING);
    }

    /**********************************************************************************************/
    //创建键盘输入编辑框
    private int createEditText(EstarxConstrainLayout dialogLayout,int width,int height,String placeholder,String input,float[] font_color,
                               float font_size, float[] background_color,boolean hasClearMode,boolean isSspFormula){


        // The generated id is returned and travels in the dialog bundle as concernedViewID, which
        // is how displayKeyboardInput and hiddenIMM find the field again.
        int editTextID =View.generateViewId();
        final EstarxEditText editText = new EstarxEditText(_activity,hasClearMode,isSspFormula);

        //设置输入类型
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);//普通输入文本

        // Null or empty strings leave the text and the hint unset.
        if(input != null && !input.isEmpty()) {
            editText.setText(input);
        }

        if (placeholder != null && !placeholder.isEmpty()) {
            editText.setHint(placeholder);
        }

        editText.setId(editTextID);
        editText.setBackground(null);
        editText.setPadding(0,0,0,0);
        editText.setSingleLine();
        editText.setIncludeFontPadding(false);
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI|EditorInfo.IME_ACTION_DONE);
        editText.setWidth(width);
        editText.setHeight(height);
        editText.setGravity(Gravity.START|Gravity.CENTER_VERTICAL);
        // The float overload of Color.argb takes alpha first with components from 0 to 1, so the
        // array order red, green, blue, alpha is rearranged here; {1, 1, 1, 0.5} gives
        // half-transparent white.
        editText.setBackgroundColor(Color.argb(background_color[3],background_color[0],background_color[1],background_color[2]));
        // The font size is taken in raw pixels, not scaled units.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX,font_size);
        editText.setTextColor(Color.rgb(font_color[0],font_color[1],font_color[2]));
        // createFromAsset throws when the font file is not in the assets; displayKeyboardInput
        // catches that and logs it.
        editText.setTypeface(Typeface.createFromAsset(getAssets(),"DroidSansFallback.ttf"));
        setEditText(editText);


        dialogLayout.addView(editText);
        //设置控件的约束
        ConstraintSet set =new ConstraintSet();
        // The field is added before cloning so its id exists in the set; its actual size then
        // comes from setWidth and setHeight under the wrap-content constraints.
        set.clone(dialogLayout);
        set.constrainWidth(editText.getId(),ConstraintSet.WRAP_CONTENT);
        set.constrainHeight(editText.getId(),ConstraintSet.WRAP_CONTENT);


        set.applyTo(dialogLayout);

        return editTextID;
    }
    private void setEditText(EstarxEditText editText){

        if (editText == null){
            return;
        }
        editText.setFocusable(true);
        // The Done action closes the keyboard dialog through hiddenIMM, which also hands the text
        // to native code; other actions return false and fall through to the default handling.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE){
                    hiddenIMM();
                    handled = true;
                }
                return handled;
            }
        });
    }

    //显示虚拟键盘
    public int showIMM(int x,int y,int width,int height,String placeholder,String ipstr,float fr,float fg,float fb,float font_size, float br, float bg, float bb,float ba,boolean hasClearMode,boolean isSspFormula){
        // Returns 0 while a keyboard dialog exists and 1 once a new one is requested; the dialog
        // itself is built later on the UI thread, so _dialog can still be null right after a 1.
        if (_dialog != null){
            return 0;
        }
        float[] font_color = new float[] { fr, fg, fb };
        // Colour floats are packed in the order createEditText reads them: red, green, blue for
        // the font, and red, green, blue, alpha for the background.
        float[] background_color = new float[]{br,bg,bb,ba};
        displayKeyboardInput(x,y,width,height,placeholder,ipstr,font_color,font_size,background_color,hasClearMode,isSspFormula);
        return 1;
    }
    //隐藏虚拟键盘
    public void hiddenIMM(){
        Log.i(TAG,"[StartActivity] [hiddenIMM]");
        // Order matters: the keyboard is hidden, the field's screen position read and its text
        // change listener detached before the text goes to native code, and only then is the text
        // cleared, the views removed and the dialog dismissed.
        if (_dialog != null){
            EstarxEditText editText = _dialog.findViewById(_dialog.concernedViewID);
            int[] outPos = new int[2];

            InputMethodManager imm = (InputMethodManager)editText.getContext().getSystemService(INPUT_METHOD_SERVICE);
            if(imm==null){
                Log.i(TAG,"[startactivity] [hiddenIMM] dialog2");
            }
            imm.hideSoftInputFromWindow(editText.getWindowToken(),0);
            editText.getLocationOnScreen(outPos);
            editText.removeTextChangeListener();
            // The text is read here, before setText(null) below empties it.
            sendInput(editText.getText().toString(),outPos[0],outPos[1]);

            if (editText != null) {
                ViewGroup group = (ViewGroup)editText.getParent();
                if(group != null){
                    group.removeView(editText);
                    group.removeAllViews();
                }
                editText.setText(null);
                editText.clearFocus();
            }
            // Nulling _dialog lets showIMM open a new dialog and turns later hiddenIMM calls into
            // no-ops.
            _dialog.dismiss();
            _dialog = null;
        }
    }
    /*显示键盘输入*/
    public void displayKeyboardInput(int x,int y,int width,int height,String placeholder,String input,float[] font_color,
                                     float font_size, float[] background_color,boolean hasClearMode,boolean isSspFormula) {
        Log.i(TAG,"[StartActivity] [displayKeyboardInput]");
        // Builds the dialog on the UI thread: a constraint layout holding the edit field is
        // passed, with position, size and notch height, in a Bundle to EstarxDialog, which then
        // shows it.
        _activity = this;

        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);

                    EstarxConstrainLayout layout = new EstarxConstrainLayout(_activity);
                    layout.setLayoutParams(layoutParams);
                    /*创建自定义的Edittext控件,并且填充到layout父亲组件里面*/
                    int editTextID = createEditText(layout, width, height, placeholder, input, font_color, font_size, background_color,hasClearMode,isSspFormula);
                    //创建Bundle 用来保存变量
                    Bundle bundle = new Bundle();
                    //将已创建的组件,放入到父亲组件里面
                    bundle.putSerializable("EstarxConstrainLayout", layout);
                    // concernedViewID is the key EstarxDialog reads to find the field, and
                    // hiddenIMM relies on the same id later.
                    bundle.putInt("concernedViewID", editTextID);
                    bundle.putInt("x", x);
                    bundle.putInt("y", y);
                    bundle.putInt("width", width);
                    bundle.putInt("height", height);
                    bundle.putInt("notchHeight", mNotchHeight);
                    // Mode 0 with a null view, unlike the mode 1 popup carrying a web view that
                    // addWebView creates.
                    _dialog = new EstarxDialog(_activity, bundle,0,0,null);

                    _dialog.show();
                    Log.i(TAG,"[StartActivity] [displayKeyboardInput] show");

                    // Focus is requested only after show(), once the field is attached to the
                    // dialog window.
                    EstarxEditText editText = _dialog.findViewById(_dialog.concernedViewID);
                    editText.requestFocus();
                }
                catch (Exception e){
                    Log.e(TAG,"[StartActivity] [displayKeyboardInput] UI Exception Happened!");
                    e.printStackTrace();
                }
            }
        });

    }

    /*在对话框显示的情况下改变虚拟键盘的宽度*/
    public void changeKbDialogRect(int x,int y, int width, int height)
    {
        // No-op when no keyboard dialog exists; otherwise the dialog moves and resizes to the new
        // frame.
        if(_dialog == null)
        {
            return ;
        }
        _dialog.changeFrame(x,y,width,height);
    }


    /**显示错误的提示对话框*/
    public void displayError(String err_msg) {
        Log.i(TAG,"[StartActivity] [displayError]");
        _activity = this;

        // On the UI thread, fills R.id.size in the inflated layout with the message and centres
        // the image horizontally at the top with the text just below it.
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                View layoutView = inflater.inflate(R.layout.cfmmc_video, null);
                TextView tv = layoutView.findViewById(R.id.size);
                // A layout without that text view ends the call before anything is shown.
                if (null==tv) return;
                tv.setText(err_msg);
                ConstraintLayout mConstraintLayout = layoutView.findViewById(R.id.ok_2);
                ImageView iv = layoutView.findViewById(R.id.gif);
                ConstraintSet set = new ConstraintSet();
                set.clone(mConstraintLayout);
                /*约束控件在界面中的位置*/
                set.connect(iv.getId(),ConstraintSet.END,ConstraintSet.PARENT_ID,ConstraintSet.END);
                set.connect(iv.getId(),ConstraintSet.START,ConstraintSet.PARENT_ID,ConstraintSet.START);
                set.connect(iv.getId(),ConstraintSet.TOP,ConstraintSet.PARENT_ID,ConstraintSet.TOP);

                set.connect(tv.getId(),ConstraintSet.END,ConstraintSet.PARENT_ID,ConstraintSet.END);
                set.connect(tv.getId(),ConstraintSet.START,ConstraintSet.PARENT_ID,ConstraintSet.START);
                set.connect(tv.getId(),ConstraintSet.TOP,iv.getId(),ConstraintSet.BOTTOM);
                set.applyTo(mConstraintLayout);

                // The popup is built and shown only while _popupWindow is null; once one exists,
                // later calls inflate a layout that never reaches the screen.
                if (null == _popupWindow)
                {
                    _popupWindow = new PopupWindow(layoutView, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                    LinearLayout linearLayout = new LinearLayout(_activity);
                    ViewGroup.MarginLayoutParams screen_margin = new ViewGroup.MarginLayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                    screen_margin.setMargins(0,0,0,0);

                    // The activity content is replaced by an empty full-screen LinearLayout, which
                    // serves as the anchor for showing the full-screen popup 10 px from the
                    // top-left corner.
                    _activity.setContentView(linearLayout,screen_margin);
                    _popupWindow.showAtLocation(linearLayout, Gravity.TOP|Gravity.START,10,10);
                    _popupWindow.update();
                }
            }
        });
    }

    /*屏幕方向*/
    int mSupportOrientation;//支持的屏幕方向
    /**
     * Notch height from onAttachedToWindow, either 0 or equal to statusBarHeight; copied into
     * every dialog and popup bundle.
     */
    private int mNotchHeight;
    public void changeScreenOrientation()
    {
        Log.i(TAG,"[StartActivity] [changeScreenOrientation]");
        // Locks the screen to the supported orientation when it is already shown that way and
        // forces the other one otherwise. Example: shown landscape with PORTRAIT supported
        // requests PORTRAIT; shown landscape with USER supported also requests PORTRAIT, and shown
        // portrait with USER requests LANDSCAPE.
        int screenNow = this.getResources().getConfiguration().orientation;			//获取当前屏幕方向
        if(screenNow == Configuration.ORIENTATION_LANDSCAPE)
        {
            if(mSupportOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            else
            {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        else if(screenNow == Configuration.ORIENTATION_PORTRAIT)
        {
            if(mSupportOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            else
            {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }
    public void setScreenOrientation(int orientation)
    {
        Log.i(TAG,"[StartActivity] [setScreenOrientation] 设置为：" + orientation);
        // 0 means landscape, 1 portrait and 2 free rotation; any other value leaves
        // mSupportOrientation unchanged. Only 0 and 1 apply a lock at once; with 2, a lock already
        // in force stays until the orientation listener releases it.
        if(orientation == 0)
        {
            mSupportOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        else if(orientation == 1)
        {
            mSupportOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        else if(orientation == 2) //自由切换模式
        {
            mSupportOrientation = ActivityInfo.SCREEN_ORIENTATION_USER;
        }
        if(orientation == 0 || orientation == 1)
        {
            changeScreenOrientation();
        }
    }
    private boolean isLock() {
        // Locked means the system auto-rotate setting holds anything but 1; a setting that cannot
        // be found counts as unlocked.
        boolean isLocked = false;
        try {
            int autoRotate = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);//自动旋转已打开：1
            if (autoRotate != 1) {
                isLocked = true;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return isLocked;
    }


    /**添加网页*/
    public void addWebView(final int x,final int y, final int width, final int height, final float r, final float g, final float b, final float a,
                           final String website, final String params, final int dialogID, final String local_data, final int isMemory, final String local_format, final int tackOverScroll) {
        //创建视图
        _activity = this;
        // Everything runs on the UI thread: the web view and its popup are created, the bridge
        // handlers registered, both maps filled under dialogID, and only then is the URL loaded,
        // so the handlers exist before the page starts.
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            Log.i(TAG,"[StartActivity] [addWebView]");
            //参数准备
            int dialogId = dialogID;
            // The native side picks dialogID; the view id is generated here and shared by the
            // view, the popup bundle and the bridge.
            int webViewID = View.generateViewId();


            //创建自定义的webView控件
            EstarxWebView webView = new EstarxWebView(_activity,dialogId,webViewID,website,params,local_data,isMemory,local_format,tackOverScroll);
            webView.resetUserAgent();
            //创建Dialog
            Bundle bundle = new Bundle();
            bundle.putInt("concernedViewID", webViewID);
            bundle.putInt("x", x);
            bundle.putInt("y", y);
            bundle.putInt("width", width);
            bundle.putInt("height", height);
            bundle.putFloat("color_r", r);
            bundle.putFloat("color_g", g);
            bundle.putFloat("color_b", b);
            bundle.putFloat("color_a", a);
            bundle.putInt("notchHeight", mNotchHeight);
            // Mode 1 with the web view, as opposed to the mode 0 keyboard dialog.
            EstarxPopupWindow EDdialog = new EstarxPopupWindow(_activity, bundle, 1, dialogId, webView);
            WebViewJavascriptBridge bridge = new WebViewJavascriptBridge(_activity, webView, webViewID, new EstarxDefaultHandler(), dialogId, EDdialog, mAppPermission);
            addHandle(bridge);
            getNewsDetailsUrl(bridge);
            getDataFromJS(bridge);
            EDMap.put(dialogId,EDdialog);
            EDBridgeMap.put(dialogId, bridge);
            webView.loadWebUrl();
            }
        });




    }

    /**切换网页*/
    public int replaceWebUrl(int dialogId, String website){
        // Returns -1 for an unknown id and 0 otherwise. The new URL is both loaded and stored on
        // the view, and url type 3 marks it for the reload that handleWebView and
        // NetWorkChangeReceiver perform when the page has not finished.
        Log.i(TAG,"[StartActivity] [replaceWebUrl] " + website);
        EstarxPopupWindow EDMYdialog = EDMap.get(dialogId);

        if (EDMYdialog == null){
            return -1;
        }
        EstarxWebView webView = EDMYdialog.getWebView();
        webView.loadUrl(website);
        Log.i(TAG,"[replaceWebUrl] website is " + website);
        webView.setUrl(website);
        webView.setUrlType(3);
        return 0;
    }

    /*显示或隐藏网页*/
    public int showOrHideWebview(int dialogID,char cmd)
    {
        Log.i(TAG,"[StartActivity] [showOrHideWebview] " + cmd);
        EstarxPopupWindow EDMYdialog = EDMap.get(dialogID);
        if (EDMYdialog == null){
            return -1;
        }
        // 'S' shows and 'H' hides; any other command returns -1, as does an unknown id.
        switch (cmd)
        {
            case 'S':
                EDMYdialog.myShow();
                break;
            case 'H':
                EDMYdialog.myHide();
                break;
            default:
                return -1;
        }
        return 0;
    }
    //设置是否允许网页拖动的接口
    public void WebviewSetIsAllowScroll( int dialogId, int isAllow)
    {
        // 1 allows scrolling and every other value disables it.
        Log.i(TAG,(isAllow ==1?"允许":"禁止") + "网页滚动");
        EstarxPopupWindow EDMYdialog = EDMap.get(dialogId);
        EstarxWebView webView= EDMYdialog.getWebView();
        webView.setIsAllowScroll(isAllow == 1);
    }

    //获取JS传过来的数据
    public void getDataFromJS(WebViewJavascriptBridge mBridge) {
        // Registers GetDataFromJS: the raw message goes to native code and the page gets an empty
        // reply; any exception is logged and leaves the page without a reply.
        mBridge.registerHandler("GetDataFromJS", new WebViewJavascriptBridge.WVJBHandler() {
                    @Override
                    public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                        try {
                            Log.d(TAG, "Receive message from JS:" + data);
                            jniGetDataFromJS(data);
                            if (jsCallback != null)
                                jsCallback.callback("");
                        } catch (Exception e) {
                            Log.d(TAG, "Receive message from web GetDataFromJS is wrong" + e.getMessage());
                        }
                    }
                }
        );
    }

    //注册JS的事件
    public void addHandle(WebViewJavascriptBridge mBridge) {
        // Registers the title, URL-change and sign-up handlers; each tags its native call with the
        // bridge's webviewId so native code knows which page sent it.
        mBridge.registerHandler("SetTitle", new WebViewJavascriptBridge.WVJBHandler() {
                    @Override
                    public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                        try {
                            Log.d(TAG, "Receive message from web settile:" + data);
                            // All four keys are required; a missing one throws, which is logged
                            // and means neither native code nor the page hears back. Example:
                            // {"FirstTitleName":"A","SecondTitleName":"B","Close":1,"Return":0}
                            // becomes jniSetTitle(id,"A","B",1,0), with Close feeding HaveBack and
                            // Return feeding ShowBtn.
                            JSONObject object = new JSONObject(data);
                            String FirstTitleName = object.getString("FirstTitleName");
                            String SecondTitleName = object.getString("SecondTitleName");
                            int HaveBack = object.getInt("Close");
                            int ShowBtn = object.getInt("Return");
                            jniSetTitle(mBridge.webviewId,FirstTitleName,SecondTitleName,HaveBack,ShowBtn);
                            if (jsCallback!=null)
                                jsCallback.callback("");
                        } catch (Exception e) {
                            Log.d(TAG, "Receive message from web SetTitle is wrong" + e.getMessage());
                        }
                    }
                }
            );
            // Passes the raw data unparsed and sends no reply to the page.
            mBridge.registerHandler("WebViewUrlChange", new WebViewJavascriptBridge.WVJBHandler() {
                    @Override
                    public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                        try {
                            Log.d(TAG, "Webview url change:" + data);
                            jniUrlChange(mBridge.webviewId,data);
                        } catch (Exception e) {
                            Log.d(TAG, "Webview url change: is wrong" + e.getMessage());
                        }
                    }
                }
            );
        // Both sign-up handler names lead to the same native call with the mobile field, and
        // neither replies to the page.
        mBridge.registerHandler("handleSignUpSuccess", new WebViewJavascriptBridge.WVJBHandler() {
                    @Override
                    public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                        Log.i(TAG,"handleSignUpSuccess data:" + data);
                        try {
                            JSONObject object = new JSONObject(data);
                            String mobile = object.getString("mobile");
                            jniZceSimRegisterHandler(mBridge.webviewId, mobile);
                        } catch (Exception e) {
                            Log.i(TAG,"handleSignUpSuccess is wrong" + e.getMessage());
                        } 
                    }
                }
            );
        mBridge.registerHandler("handleRegistrationSuccess", new WebViewJavascriptBridge.WVJBHandler() {
                    @Override
                    public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback){
                        Log.i(TAG,"handleRegistrationSuccess data:" + data);
                        try {
                            JSONObject object = new JSONObject(data);
                            String mobile = object.getString("mobile");
                            jniZceSimRegisterHandler(mBridge.webviewId, mobile);
                        } catch (Exception e) {
                            Log.i(TAG,"handleRegistrationSuccess is wrong" + e.getMessage());
                        } 
                    }
                }
        );
    }
    //获取JS传过来的数据 PAN
    public void monitorPan(WebViewJavascriptBridge mBridge) {
        // Same forwarding as GetDataFromJS under the handler name PAN; addWebView does not
        // register it, so it applies only to bridges passed here by other callers.
        mBridge.registerHandler("PAN", new WebViewJavascriptBridge.WVJBHandler() {
                    @Override
                    public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                        try {
                            Log.d(TAG, "Receive message from JS:" + data);
                            jniGetDataFromJS(data);
                            if (jsCallback != null)
                                jsCallback.callback("");
                        } catch (Exception e) {
                            Log.d(TAG, "Receive message from web GetDataFromJS is wrong" + e.getMessage());
                        }
                    }
                }
        );
    }


    //获取JS传过来的数据
    public void getNewsDetailsUrl(WebViewJavascriptBridge mBridge) {
        // Only the url field of the JSON reaches native code; malformed JSON or an absent field is
        // logged and gets no reply.
        mBridge.registerHandler("newsDetailsUrl", new WebViewJavascriptBridge.WVJBHandler() {
                    @Override
                    public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                        try {
                            JSONObject object = new JSONObject(data);
                            String url = object.getString("url");
                            jniGetNewsDetailsUrl(url);
                            if (jsCallback != null)
                                jsCallback.callback("");
                        } catch (Exception e) {
                            Log.d(TAG, "Receive message from web getNewsDetailsUrl is wrong" + e.getMessage());
                        }
                    }
                }
        );
    }

    /**改变视图大小和位置*/
    public void webViewChangeRect(int dialogId,int x,int y,int width,int height){
        // Unknown ids are ignored; otherwise the popup applies the new frame.
        Log.i(TAG,"[StartActivity] [WebView] [webViewChangeRect] "+x + ", " + y + ", " + width + ", " + height);
        EstarxPopupWindow EDMYdialog = EDMap.get(dialogId);
        if (EDMYdialog == null){
            return;
        }
        EDMYdialog.changeFrame(x,y,width,height);
    }

    /**视图错位功能*/
    public int webViewTranslation(int dialogId,int offset){
        // Returns -1 for an unknown id, otherwise the scroll position after clamping.
        EstarxPopupWindow EDMYdialog = EDMap.get(dialogId);
        if (EDMYdialog == null){
            return -1;
        }
        EstarxWebView webView = EDMYdialog.getWebView();
        if(webView != null) {
            // Clamps the new scroll to 0 .. content height x scale. Content height 2000 at scale
            // 2.75 allows at most 5500.
            int tmpOffset = webView.getScrollY() + offset;
            if (tmpOffset < 0) {
                tmpOffset = 0;
            }
            int scrollEnd = (int) (webView.getContentHeight() * webView.getScale());
            if (tmpOffset > scrollEnd) {
                tmpOffset = scrollEnd;
            }
            webView.scrollTo(0, tmpOffset);
        }

        return webView.getScrollY();
    }

    /**移除webview*/
    public int removeWebView(final int dialogId)
    {
        // Destroys the web view, drops both map entries for the id and dismisses the popup;
        // returns -1 when the id is unknown.
        Log.i(TAG,"[StartActivity] [removeWebView] id:" + dialogId);
        EstarxPopupWindow EDMYdialog = EDMap.get(dialogId);
        if (EDMYdialog == null){
            return -1;
        }
        //销毁webview
        EstarxWebView webView = EDMYdialog.getWebView();
        if (webView!=null) {
            webView.destroyEstarxWebView();
        }
        EDMap.remove(dialogId);
        EDBridgeMap.remove(dialogId);
        EDMYdialog.dismiss();

        return 0;
    }

    /*设置窗口的声音风格*/
    public void setDialogVolumeStyle(boolean support)
    {
        volumeStyle = support;
    }
    /*屏幕常亮*/
    public void setScreenSwitch(boolean state) {
        // FLAG_KEEP_SCREEN_ON keeps the display on while this window is visible; false clears it.
        Log.i(TAG,"[StartActivity] [setScreenSwitch] " + state);
        if (state) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
    /*改变视图状态*/
    public int handleWebView(int dialogId,char type)
    {
        // An unfinished page loaded by replaceWebUrl takes priority: history and cache are wiped,
        // the same URL is loaded again and the command is ignored with 0. Otherwise 'R' reloads,
        // 'F' goes forward when possible, and 'B' goes back or returns -2 when there is no
        // history; other characters do nothing and return 0.
        Log.i(TAG,"[StartActivity] [handleWebView] type is " + type);

        EstarxPopupWindow EDMYdialog = EDMap.get(dialogId);
        if (EDMYdialog == null){
            return -1;
        }
        EstarxWebView webView = EDMYdialog.getWebView();

        if(!(webView.getIsPageFinished()) && webView.getUrlType() == 3)
        {
            if (webView!=null) {
                webView.clearHistory();
                webView.clearCache(true);
                webView.loadUrl(webView.getUrl());
            }
            return 0;
        }

        switch (type)
        {
            case 'R'://网页刷新
                webView.reload();
                break;
            case 'F':
                if(webView.canGoForward())
                {
                    webView.goForward();//前进
                }
                break;
            case 'B'://后退
                if(webView.canGoBack())
                {
                    webView.goBack();
                }
                else
                {
                    return -2;
                }
                break;
        }
        return 0; 
    }

    /**获取视图状态*/
    public int webViewState(int dialogId,char type){
        // Returns 1 when the web view can move in the asked direction ('F' forward, 'B' back), and
        // 0 for no history, an unknown id or another character.
        Log.i(TAG,"[StartActivity] [webViewState] type is " + type);

        EstarxPopupWindow EDMYdialog = EDMap.get(dialogId);
        if (EDMYdialog == null){
            return 0;
        }
        EstarxWebView webView = EDMYdialog.getWebView();

        switch (type) {
            case 'F':
                if (webView.canGoForward()) {
                    return 1;
                }
                break;
            case 'B':
                if (webView.canGoBack()) {
                    return 1;
                }    
            break;
        }
        return 0;
    }

    /**设置网页设置变量*/
    public void webViewSetData(int dialogId,String key, String value){
        // Nothing runs here; the statement is appended to the bridge's javascriptCommand for the
        // bridge to run later. Example: key a with value say "hi" appends
        // sessionStorage.setItem("a","say \"hi\"");.
        Log.i(TAG,"[StartActivity] [webViewSetData] key is " + key+"value is"+value);
        EstarxPopupWindow EDMYdialog = EDMap.get(dialogId);
        WebViewJavascriptBridge bridge = EDBridgeMap.getOrDefault(dialogId, null);
        if (EDMYdialog == null){
            return;
        }

        EstarxWebView webView = EDMYdialog.getWebView();
        // 键值转成JS字符串字面量，避免引号破坏脚本
        bridge.javascriptCommand += "sessionStorage.setItem(" + JSONObject.quote(key) + ","+JSONObject.quote(value)+");";
    }
    /**调用JS方法*/
    public void webViewCallHandle(int dialogId,String handleName, String data){
        // Calls the named JavaScript handler through the bridge with no response callback, so any
        // answer from the page is not handed back.
        Log.i(TAG,"[StartActivity] [webViewCallHandle] handleName is " + handleName+"data is"+data);
        EstarxPopupWindow EDMYdialog = EDMap.get(dialogId);
        WebViewJavascriptBridge bridge = EDBridgeMap.getOrDefault(dialogId, null);
        if (EDMYdialog == null){
            return;
        }

        EstarxWebView webView = EDMYdialog.getWebView();
        bridge.callHandler(handleName,data,null);

    }
    /**获取UUID**/
    public String getUUID() {
        String szImeiStr;
        String szAndroidIdStr;

        // The value returned is the ANDROID_ID setting upper-cased, e.g. a1b2c3 becomes A1B2C3.
        szAndroidIdStr = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            try {
                TelephonyManager tm=(TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                //Android8.0以上获取IMEI
                szImeiStr = tm.getImei();
                if (szImeiStr == null) {
                    //尝试获取设备ID
                    szImeiStr = tm.getDeviceId();
                    if (szImeiStr == null) {
                        //获取ANDROID  ID
                        szImeiStr = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                    }
                }
            } catch (Exception e) {
                //默认获取失败
                szImeiStr = "0000000000000000";
            }
        } else {
            try {
                //Android8.0以前方式获取IMEI号
                TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                szImeiStr = tm.getDeviceId();
                //如果IMEI号为空,再获取ANDROIS_ID
                if (szImeiStr == null) {
                    szImeiStr = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                }
            } catch (Exception e) {
                szImeiStr = "0000000000000000";
            }
        }
        return szAndroidIdStr.toUpperCase();
    }

    /**获取设备名称**/
    public String getDeviceName(){
        // Reads the bluetooth_name secure setting, which can be null.
        return  Settings.Secure.getString(this.getContentResolver(), "bluetooth_name");
    }

    /**获取系统版本**/
    public String getSystemVersion(){
        return android.os.Build.VERSION.RELEASE;
    }

    private DeviceInfo deviceInfo;                                             //设备信息类对象
    private DeviceInfo.SystemInfo systemInfo;
    private AppPermission mAppPermission;
    /***返回设备权限，目前权限主要设计信息采集相关***/
    public int HaveSystemInfoPermission()
    {
        // Builds a fresh AppPermission on every call and returns 0 when all its permissions are
        // granted, -1 otherwise, without requesting anything.
        mAppPermission = new AppPermission(this);
        if(!mAppPermission.getPermission())
        {
            return -1;
        }
        return 0;
    }

    /***设备信息采集入口
     *
     */
    public int GetSystemInfo(String key)
    {
        // Needs deviceInfo and systemInfo, which exist only after all permissions were granted;
        // before that this throws NullPointerException.
        // Output fields are reset first so a failed or partial collection leaves nothing from an
        // earlier key behind.
        systemInfo.SystemInfo = "";
        systemInfo.SystemInfoLen = 0;
        systemInfo.SystemInfoIntegrity = "";
        systemInfo.SystemInfoFlag = 0;
        deviceInfo.Fema_Completed = 0;

        return deviceInfo.getSystemInfo(key,systemInfo);
    }

    /***
     * 信息采集数据获取
     * @return  systemInfo
     */
    public String SystemInfo()
    {
        // These getters read what the last GetSystemInfo call left in systemInfo; before the
        // device-info objects exist they throw.
        return systemInfo.SystemInfo;
    }

    /***
     * 信息采集数据长度
     */
    public int SystemInfoLen()
    {
        return systemInfo.SystemInfoLen;
    }

    /***采集的数据完整性描述*/
    public String SystemInfoIntegrity()
    {
        return systemInfo.SystemInfoIntegrity;
    }

    /***信息完整采集标记*/
    public int SystemInfoFlag()
    {
        return systemInfo.SystemInfoFlag;
    }

    /***
     * 设备信息采集版本号
     */
    public String SystemInfoVersion()
    {
        return systemInfo.SystemInfoVersion;
    }

    /***
     * 设备采集合规指数
     */
    public int FemaCompleted()
    {
        // Reset to 0 by GetSystemInfo before each collection and then set by
        // DeviceInfo.getSystemInfo.
        return deviceInfo.Fema_Completed;
    }

    public String getFileDir() 
    {
        // Absolute path of the app's private files directory; putDailyLog builds its log paths
        // from it.
        return getFilesDir().getAbsolutePath();
    }
    
    public float getStatusBarHeight() {
        // Still 0 until onAttachedToWindow has run.
        return statusBarHeight;
    }

    /**
    * 判断是否有刘海屏和刘海屏的高度
    **/
    protected int getNotchHeight(Context context){
        // Probes run only below Android P and pick a vendor check from Build.BRAND in lower case,
        // with one branch also testing Build.MANUFACTURER; on P and later, or for other brands,
        // the result is 0. All probes use the application context.
        Context ctx = getApplicationContext();
        String brand = Build.BRAND.toLowerCase();
        boolean isHasNotch = false;
        int notchHeight = -1;
        /*android9.0以下*/
        if(Build.VERSION.SDK_INT< Build.VERSION_CODES.P) {
            if (brand.equals("huawei")) {
                isHasNotch = isHaveNotchHuawei(ctx);
                if (isHasNotch) {
                    notchHeight = getNotchHeightHuawei(ctx);
                }
            } else if (brand.equals("vivo")) {
                isHasNotch = isHaveNotchVivo(ctx);
                if (isHasNotch) {
                    notchHeight = getNotchHeightVivo(ctx);
                }
            } else if (brand.equals("oppo")) {
                isHasNotch = isHaveNotchOppo(ctx);
                if (isHasNotch) {
                    notchHeight = getNotchHeightOppo(ctx);
                }
            } else if (brand.equals("xiaomi")) {
                isHasNotch = isHaveNotchXiaomi(ctx);
                if (isHasNotch) {
                    notchHeight = getNotchHeightXiaomi(ctx);
                }
            }
            else if(Build.MANUFACTURER.equalsIgnoreCase("smartisan") || brand.equals("samsung"))
            {
                isHasNotch = ishaveNotchSamsung(ctx);
                if (isHasNotch) {
                    notchHeight = getNotchHeightSamsung(ctx);
                }
            }
        }
        Log.i(TAG, "[StartActivity] [getNotchHeight]" + brand + " isHasNotch, notchHeight are " + isHasNotch + " " + notchHeight);
        // A found notch with a height of 0 or less counts as 0: found with -1 gives 0, found with
        // 80 gives 80, and not found gives 0.
        notchHeight = isHasNotch?(notchHeight>0?notchHeight:0):0;
        return notchHeight;
    }

    /**华为是否有刘海屏**/
    public static boolean isHaveNotchHuawei(Context context) {
        // Reflectively calls a vendor utility's static hasNotchInScreen; an absent class or
        // method, or any other exception, is logged and yields false, because the finally block
        // returns ret.
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "[StartActivity] [isHaveNotchHuawei] ClassNotFoundException, " + e);
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "[StartActivity] [isHaveNotchHuawei] NoSuchMethodException, " + e);
        } catch (Exception e) {
            Log.e(TAG, "[StartActivity] [isHaveNotchHuawei] Exception, " + e);
        } finally {
            return ret;
        }
    }

    //获取刘海尺寸：width、height
    //int[0]值为刘海宽度 int[1]值为刘海高度。
    public static int getNotchHeightHuawei(Context context){
        // Reflectively gets a width and height pair and returns index 1, the height; on any
        // failure the {0, 0} default makes the result 0.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "[StartActivity] [getNotchHeightHuawei] ClassNotFoundException, " + e);
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "[StartActivity] [getNotchHeightHuawei] NoSuchMethodException, " + e);
        } catch (Exception e) {
            Log.e(TAG, "[StartActivity] [getNotchHeightHuawei] Exception, " + e);
        } finally {
            return ret[1];
        }
    }

    /**
     * VIVO 判断是否有刘海屏，通过反射系统特性判断
     * @param context
     * @return 是否有刘海屏
     */
    public static boolean isHaveNotchVivo(Context context) {
        // Reflectively asks a platform feature class whether VIVO_NOTCH is supported; any failure
        // gives false.
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class ftFeature = cl.loadClass("android.util.FtFeature");
            Method get = ftFeature.getMethod("isFeatureSupport", int.class);
            ret = (boolean) get.invoke(ftFeature, VIVO_NOTCH);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "[StartActivity] [isHaveNotchVivo] ClassNotFoundException, " + e);
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "[StartActivity] [isHaveNotchVivo] NoSuchMethodException, " + e);
        } catch (Exception e) {
            Log.e(TAG, "[StartActivity] [isHaveNotchVivo] Exception, " + e);
        } finally {
            return ret;
        }
    }

    //vivo手机的刘海屏高度固定为27dp
    public static int getNotchHeightVivo (Context context){
        // 27 dp converted to pixels for the current density, e.g. 81 px at density 3.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 27, context.getResources().getDisplayMetrics());
    }

    /**
     * 是否有刘海屏（Oppo）
     * 通过系统特性判断
     * @param context
     */
    public static boolean isHaveNotchOppo(Context context) {
        // True only when the package manager lists the system feature named here.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * 获取Oppo刘海屏的高度，默认为80
     * @param context
     */
    public static int getNotchHeightOppo(Context context) {
        // A fixed 80 px, with no density conversion.
        return 80;
    }

    /**
     * 小米是否存在刘海屏
     * true 存在
     */
    public static boolean isHaveNotchXiaomi(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            // Reflectively reads a system property; true only when the reflected call returns a
            // value whose text contains 1, and any exception gives false.
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            Method get = SystemProperties.getMethod("getInt", String.class);
            Object invoke = get.invoke(SystemProperties, "ro.miui.notch");
            if (invoke != null && invoke.toString().contains("1")){
                ret = true;
            }
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "[StartActivity] [isHaveNotchXiaomi] ClassNotFoundException, " + e);
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "[StartActivity] [isHaveNotchXiaomi] NoSuchMethodException, " + e);
        } catch (Exception e) {
            Log.e(TAG, "[StartActivity] [isHaveNotchXiaomi] Exception, " + e);
        } finally {
            return ret;
        }
    }
    //获取小米刘海屏高度，获取不到返回-1
    public int getNotchHeightXiaomi(Context context) {
        // Gives -1 when the notch_height dimen is absent, which getNotchHeight turns into 0.
        int resourceId = context.getResources().getIdentifier("notch_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return -1;
    }

    /**
     * 判断Samsung手机是否有刘海屏
     */
    public static boolean ishaveNotchSamsung(Context context){
        //只有在samsung手机检测刘海屏才有效
        if (Build.MANUFACTURER.equalsIgnoreCase("samsung")){
            // Runs its check only for the manufacturer named here and returns true when the
            // built-in cutout config string is non-empty; another manufacturer reaching this call,
            // as one branch of getNotchHeight allows, gets false.
            try {
                Resources resources = context.getResources();
                int resourceId = resources.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
                String spec = null;
                if (resourceId > 0) {
                    spec = resources.getString(resourceId);
                }
                if (spec != null && !TextUtils.isEmpty(spec)) {
                    return true;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return false;
    }
    //获取Samsung刘海屏的高度，默认为82
    public int getNotchHeightSamsung(Context context){
        // A fixed 82 px, with no density conversion.
        return 82;//默认值
    }

    public void beginVibrate(long timeOut)
    {
        // getRingerMode maps silent to 0, vibrate to 1 and normal to 2, the same values as the
        // AudioManager constants, so this comparison skips vibration only in silent mode.
        int ringerMode = getRingerMode();
        if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
            return;
        }
        
        // Waveform of no delay followed by timeOut ms of vibration, and -1 means no repeat; 300
        // gives one 300 ms pulse.
        long[] timings={0,timeOut};//震动模式
        if(mvibrator == null)
        {
            mvibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        }
        if(mvibrator.hasVibrator())
        {
            // Up to Android O the pattern overload is used, later the VibrationEffect form;
            // without a vibrator nothing happens.
            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) //8.0及以下
            {
                mvibrator.vibrate(timings,-1);
            }
            else
            {
                //创建震动效果，-1表示不重复
                VibrationEffect vibrationEffect = VibrationEffect.createWaveform(timings, -1);
                //调用vibrator 的 vibrate(VibrationEffect vibe) 来触发震动
                mvibrator.vibrate(vibrationEffect);
            }
        }
    }

    /**********  释放播放器  ***********/
    private void releaseMediaPlayer()
    {
        // A null player makes this a no-op; otherwise the player is stopped if playing, released
        // and dropped, so the next playSystemRingtone builds a fresh one.
        if (mediaPlayer!=null)
        {
            if(mediaPlayer.isPlaying()){
                mediaPlayer.stop();//停止
            }
            mediaPlayer.release();//释放资源
            mediaPlayer=null;
        }
    }
     /*调用系统铃声*/
    public void playSystemRingtone()
    {
        // Plays the default notification sound once and asynchronously: playback starts in
        // onPrepared, and completion, error or a setup exception releases the player. A call while
        // a player exists releases it and calls itself once, which then takes the creation branch.
        if (mediaPlayer==null) //创建
        {
            mediaPlayer = new MediaPlayer(); //创建MediaPlayer
            Uri musicUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);//通知铃声

            try {
                mediaPlayer.setDataSource(getApplicationContext(), musicUri);//设置数据源
                mediaPlayer.setLooping(false);//不循环播放
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    //该方法中开始播放
                    public void onPrepared(MediaPlayer player)
                    {
                        mediaPlayer.start();//开始播放
                    }
                });
                // The completion and error listeners are attached right after prepareAsync;
                // exceptions from setDataSource or the other setup calls are caught below and
                // release the half-built player.
                mediaPlayer.prepareAsync();//进行缓冲
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer)
                    {
                        releaseMediaPlayer();
                    }
                });

                //若在播放过程中出现了错误,则释放播放器
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener()
                {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int what, int extra)
                    {
                        releaseMediaPlayer();
                        return false;
                    }
                });
            }
            catch (IllegalArgumentException e)
            {
                Log.e(TAG,"[StartActivity] [playSystemRingtone] IllegalArgumentException : "+e);
                releaseMediaPlayer();
            }
            catch (Exception e)
            {
                Log.e(TAG,"[StartActivity] [playSystemRingtone] Exception : "+e);
                releaseMediaPlayer();
            }
        }
        else //已存在就释放后重新播放
        {
            releaseMediaPlayer();
            playSystemRingtone();
        }

    }

    /*打开网站*/
    public int turnToWebsite(String url)
    {
        // Returns 0 and starts the view intent when some installed activity can handle the URL, -1
        // otherwise without starting anything.
        int resultCode = -1;
        //通过待跳转的Intent和系统安装的所有的App的包名进行匹配 是否有App可以处理该跳转
        Uri website = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW,website);
        PackageManager packageManager  = getApplicationContext().getPackageManager();
        if(intent.resolveActivity(packageManager)!= null)
        {
            resultCode = 0;
            this.startActivity(intent);
        }
        //返回值 resultCode： 0：  打开成功   -1  打开失败  没有可以支持该Intent的系统App
        return resultCode;
    }

    /*打开拨号界面*/
    public void turnToTelephone(String tele)
    {
        // 打开系统拨号界面并传入号码，但不立刻拨打
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tele));
        // ACTION_DIAL only fills in the dialer; no call is placed, so no call permission is
        // needed.
        this.startActivity(intent);
    }

    /*打开微信*/
    public int turnToWeixin(String linkLayout)
    {
        // Copies the text to the clipboard first, then launches a fixed launcher component of
        // another app; -1 comes only when that activity is not found, and the clipboard is already
        // set by then.
        int resultCode = 0;
        try
        {
            // 获取系统剪贴板
            ClipboardManager clipboard= (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
            ClipData clipData = ClipData.newPlainText("Wexin",linkLayout);
            // 把数据集设置（复制）到剪贴板
            clipboard.setPrimaryClip(clipData);

            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            this.startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            resultCode = -1;
        }
        return resultCode;
    }

    //生物识别
    private FingerprintDialogFragment fingerLoginFragment;
    /**
     * One cached fragment per mode: hasPassword true uses fingerLoginFragment and false uses
     * fingerSwitchFragment, so each is created once and shown again on later calls.
     */
    private FingerprintDialogFragment fingerSwitchFragment;
    //用来加密密钥
    private Cipher mCipher = null;

    /**
     * Builds a fragment only when the cached one passed in is null; the cipher and listener are
     * attached at creation, and the fragment is shown unless it is already added.
     */
    public void setFingerFragment(FingerprintDialogFragment fingerFragment,boolean hasPassword) {

        if (fingerFragment == null) {

            fingerFragment = new FingerprintDialogFragment(hasPassword,true);
            if (hasPassword) fingerLoginFragment = fingerFragment; else fingerSwitchFragment = fingerFragment;

            fingerFragment.setCipher(mCipher);
            fingerFragment.setFingerPrinterListener(new FingerprintDialogFragment.fingerAuth() {
                @Override
                public void onAuthenticatedSuccess() {
                    // Each outcome maps to one native code: 0 for success, and BiometricErrors
                    // values for a failed match, an error, a cancel and the password fallback,
                    // each tagged with hasPassword.
                    jniBiometricRtn(0,hasPassword);
                }

                @Override
                public void onAuthenticatedFailed() {
                    //指纹不正确、未识别
                    jniBiometricRtn(BiometricErrors.BIOMETRIC_FAILED,hasPassword);
                }

                @Override
                public void onAuthenticatedError() {
                    //发生错误调用系统密码
                    jniBiometricRtn(BiometricErrors.BIOMETRIC_LOCKOUT,hasPassword);
                    // After an error, the device credential screen opens under request code 2 when
                    // the keyguard is secure.
                    KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
                    if (km != null && km.isKeyguardSecure()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Intent authIntent = km.createConfirmDeviceCredentialIntent(null, null);
                            if (authIntent != null) {
                                //启动系统密码验证界面
                                startActivityForResult(authIntent, ESTARX_REQUEST_CODE_FINGER_FRAGMENT);
                            }
                        }
                    }

                }

                @Override
                public void cancel() {

                    jniBiometricRtn(BiometricErrors.BIOMETRIC_USERTCANCEL,hasPassword);
                }

                @Override
                public void password() {
                    jniBiometricRtn(BiometricErrors.BIOMETRIC_BIOMETRIC_FALLBACK,hasPassword);
                }
            });
        }
        if (!fingerFragment.isAdded()){
            fingerFragment.show(getFragmentManager(),"fingerprint");
        }

    }

    /**
     * Always returns 0; the outcome reaches native code through jniBiometricRtn. A nonzero support
     * code is sent at once; otherwise the cipher is fetched once and reused, and the fragment for
     * the mode is shown.
     */
    public int biometricVerification(boolean hasPassword)
    {
        Application ctx = getApplication();
        int code = FingerPrinterUtil.supportFingerprint(ctx,true);
        if(code !=0)
        {
            jniBiometricRtn(code,hasPassword);
        }
        else
        {
            if(mCipher == null) {
                mCipher = FingerPrinterUtil.getFingierPrinterCipher(ctx);
            }
            if(hasPassword)
            {
                setFingerFragment(fingerLoginFragment,hasPassword);
            }
            else
            {
                setFingerFragment(fingerSwitchFragment,hasPassword);
            }
        }
        return 0;
    }

    public boolean biometricSupport()
    {
        Application ctx = getApplication();
        // Same support check as biometricVerification but with false as the second argument; true
        // only when it returns 0.
        int code = FingerPrinterUtil.supportFingerprint(ctx,false);
        return code==0;
    }

    /*安装APK*/
    public void  installApk(String filepath)
    {
        // From Android N on the file is shared as a content URI from the FileProvider authority
        // made of the package name plus .fileprovider, with read and write grants, and
        // getUriForFile throws when no provider with that authority is declared; older versions
        // use a plain file URI.
        File file =new File(filepath);
        Intent intent =new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.VIEW");
        Uri data;
        // 判断版本大于等于7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 生成文件的uri,这里的authority和注册provider的authority保持一致
            String authority = getPackageName() + ".fileprovider";
            data = FileProvider.getUriForFile(this, authority, file);
            // 给目标文件临时授权
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            // 生成文件的uri
            data = Uri.fromFile(file);
        }
        intent.setDataAndType(data,"application/vnd.android.package-archive");
        startActivity(intent);
    }

    /*获取当前的版本*/
    public String getAppVersion()
    {
        // Returns an empty string if the package lookup fails; a null versionName comes back as
        // the text null through String.valueOf.
        Context ctx = getApplicationContext();
        PackageManager manager = ctx.getPackageManager();
        String version="";
        try {
            PackageInfo info = manager.getPackageInfo(ctx.getPackageName(),0);
            version = String.valueOf(info.versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return version;
    }

    /*APP退出*/
    public void AppExit(int type)
    {
        //关闭任务栈
        if(type == 0)
        {
            // 0 kills the whole process at once; any other value only moves the task to the
            // background and leaves the process running.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        else
        {
            this.moveTaskToBack(true);
        }
    }

    /*创建验证码*/
    private String createCaptcha() {
        // Builds 10 random characters, each an upper- or lower-case letter (65 or 97 plus 0 to 25)
        // or a digit 0 to 9, so every step adds exactly one character.
        StringBuilder buf = new StringBuilder();
        Random random = new SecureRandom();
        final int length = 10;
        for (int i = 0; i < length; i++) {
            String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
            if ("char".equalsIgnoreCase(charOrNum)) {
                int idx = random.nextInt(2) % 2 == 0 ? 65 : 97;
                buf.append((char) (random.nextInt(26) + idx));
            } else if ("num".equalsIgnoreCase(charOrNum)) {
                buf.append(random.nextInt(10));
            }
        }
        String str = buf.toString();
        if (TextUtils.isEmpty(str) || str.length() != length) {
            return "";
        }

        // Appends the 14-digit local time and a three-digit checksum, 27 characters in all. Each
        // time digit indexes 0 to 9 into the random part and that character's code is summed; with
        // random part Ab1Cd2Ef3G a digit 0 adds 65 and a 2 adds 49. The sum is taken modulo 1000
        // and zero-padded, so 1234 gives 234 and 45 gives 045.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        String datetime = formatter.format(calendar.getTime());
        int checkSum = 0;
        for (int i = 0; i < datetime.length(); i++) {
            checkSum += str.charAt(datetime.charAt(i) - '0');
        }
        String temp = String.format("%03d", checkSum % 1000);
        return str + datetime + temp;
    }

    /*从服务器获取用户数据，action为1时按dataType区分合约和设置*/
    public void getNewsData(final String userNo, final int action, final int dataType)
    {
        // The response event depends on both arguments: action 1 with dataType 1 uses 5002, action
        // 1 with any other dataType 5003, and any other action 5001. It is final so the callbacks
        // below can capture it.
        final int callbackEventId;
        JSONObject jsonObject = new JSONObject();
        if(1 == action)
        {
            if(1 == dataType)
            {
                callbackEventId = ESTARX_EVENT_HTTP_PHONE_CONTRACT_GET_RSP;
            }
            else
            {
                callbackEventId = ESTARX_EVENT_HTTP_SETTING_GET_RSP;
            }
        }
        else
        {
            callbackEventId = ESTARX_EVENT_HTTP_PC_CONTRACT_GET_RSP;
        }

        try {
            Log.e(TAG,userNo + "@" + action +"@" +dataType);
            jsonObject.put("userNo",userNo);
            jsonObject.put("userNoEncode",true);

            jsonObject.put("source",action);
            jsonObject.put("dataType",dataType);
            jsonObject.put("captcha",createCaptcha());
        }catch (Exception e) {
            Log.e(TAG,"[getNewsData] error in JSONObject put");
            jniHttpRsp(callbackEventId,-1,"");
            e.printStackTrace();
        }

        // OkHttp calls onResponse for any HTTP status, so native code gets result 0 with the body
        // even for an error status; -1 comes only from failures that produce no response.
        OkHttpUtil.post("https://news.vendor.example/flask/terminal/auth/server/", new Callback() {
            @Override
           public void onFailure(Call call, IOException e) {
                Log.i(TAG,"OnFailure:[getNewsData]" + e.getMessage());
                jniHttpRsp(callbackEventId,-1,"");
                e.printStackTrace();
           }

           @Override
           public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                jniHttpRsp(callbackEventId,0,body);
                Log.i(TAG,"OnResponse:[getNewsData]:" + body);
           }
       },jsonObject);
    }


    /*埋点*/
    public void postTracking(String appid)
    {
        JSONObject jsonObject;

        try {
            // The whole argument is parsed as the JSON body; on a parse error native code gets -1
            // and nothing is sent.
            jsonObject= new JSONObject(appid);
        } catch (Exception e) {
            Log.e(TAG,"[postTracking] error in JSONObject new");
            jniHttpRsp(ESTARX_EVENT_HTTP_POST_TRACKING,-1,"");
            e.printStackTrace();
            return ;
        }

        Log.i(TAG,"[postTracking] in JSONObject put " + jsonObject);
        OkHttpUtil.post("https://news.vendor.example/flask/terminal/tracking/", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i(TAG,"OnFailure:[[postTracking]]" + e.getMessage());
                jniHttpRsp(ESTARX_EVENT_HTTP_POST_TRACKING,-1,"");
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                jniHttpRsp(ESTARX_EVENT_HTTP_POST_TRACKING,0,body);
                Log.i(TAG,"OnResponse:[[postTracking]]:" + body);
            }
        },jsonObject);
    }

    public void sendHttpRequest(String requestUrl,String httpMethod,String postData)
    {
        JSONObject jsonObject = new JSONObject();
        // Method names are matched case-sensitively: GET and HEAD send an empty JSON object, and
        // anything else, lower-case get included, must carry valid JSON in postData or native code
        // gets -1 and nothing is sent.
        if(!httpMethod.equals("GET") && !httpMethod.equals("HEAD"))
        {
            try {
                jsonObject= new JSONObject(postData);
            } catch (Exception e) {
                Log.e(TAG,"[sendHttpRequest] error in JSONObject new, httpMethod is " + httpMethod);
                jniHttpRequestRsp(ESTARX_EVENT_HTTP_REQUEST_RSP,-1,"",requestUrl);
                e.printStackTrace();
                return ;
            }
        }
        
        Log.i(TAG,"[sendHttpRequest] in JSONObject put " + jsonObject);
        OkHttpUtil.requestMethod(requestUrl, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The URL passed back comes from the OkHttp request and can be a normalized form
                // of requestUrl, e.g. a bare host gains a trailing slash.
                Log.i(TAG,"OnFailure:[[sendHttpRequest]] url:"+call.request().url().toString()+", error:" + e.getMessage());
                jniHttpRequestRsp(ESTARX_EVENT_HTTP_REQUEST_RSP,-1,"",call.request().url().toString());
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                jniHttpRequestRsp(ESTARX_EVENT_HTTP_REQUEST_RSP,0,body,call.request().url().toString());
                Log.i(TAG,"OnResponse:[[sendHttpRequest]]url:"+call.request().url().toString()+", body:" + body);
            }
        },jsonObject,httpMethod);
    }

    /*保存电子合约到服务*/
    public void putSelfContract(String userNo,int action,String contract)
    {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            // An unparsable contract string is logged and sent as an empty contractList.
            jsonArray = new JSONArray(contract);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG,userNo+ "@"+action + "@" + jsonArray);
        try {
            jsonObject.put("userNo",userNo);
            jsonObject.put("userNoEncode",true);

            jsonObject.put("source",action);
            jsonObject.put("captcha",createCaptcha());
            jsonObject.put("contractList", jsonArray);
        } catch (Exception e) {
            jniHttpRsp(ESTARX_EVENT_HTTP_PHONE_CONTRACT_PUT_RSP, -1, "");
            Log.e(TAG, "[putSelfContract] error in JSONObject put" + jsonObject);
        }

        Log.i(TAG,"[putSelfContract] in JSONObject put " + jsonObject);
        OkHttpUtil.post("https://news.vendor.example/flask/terminal/auth/server/contract/", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i(TAG,"OnFailure:[putSelfContract]" + e.getMessage());
                jniHttpRsp(ESTARX_EVENT_HTTP_PHONE_CONTRACT_PUT_RSP,-1,"");
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                jniHttpRsp(ESTARX_EVENT_HTTP_PHONE_CONTRACT_PUT_RSP,0,body);
                Log.i(TAG,"OnResponse:[putSelfContract]:" + body);
            }
        },jsonObject);

    }

    /*保存设置到服务器*/
    public void putSelfSetting(String userNo ,int action,String settings)
    {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObj = new JSONObject();
        try {
            // An unparsable settings string is logged and sent as an empty settingsConfig object.
            jsonObj = new JSONObject(settings);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG,userNo+ "@"+action + "@" + jsonObj);
        try {
            jsonObject.put("userNo",userNo);
            jsonObject.put("userNoEncode",true);
            jsonObject.put("source",action);
            jsonObject.put("settingsConfig",jsonObj);
            jsonObject.put("captcha",createCaptcha());
        } catch (Exception e) {
            Log.e(TAG,"[putSelfSetting] error in JSONObject put" + jsonObject);
            jniHttpRsp(ESTARX_EVENT_HTTP_SETTING_PUT_RSP,-1,"");
        }

        Log.i(TAG,"[putSelfSetting] in JSONObject put " + jsonObject);
        OkHttpUtil.post("https://news.vendor.example/flask/terminal/auth/server/setting/", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i(TAG,"OnFailure:[putSelfSetting]:" + e.getMessage());
                jniHttpRsp(ESTARX_EVENT_HTTP_SETTING_PUT_RSP,-1,"");
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                jniHttpRsp(ESTARX_EVENT_HTTP_SETTING_PUT_RSP,0,body);
                Log.i(TAG,"OnResponse:[putSelfSetting]:"+body);
            }
        },jsonObject);
    }

    /*清除用户数据*/
    public void clearUserData(String userNo)
    {
        // Sends only the user number, its encode flag and a fresh captcha.
        JSONObject jsonObject = new JSONObject();
        Log.e(TAG,userNo);
        try {
            jsonObject.put("userNo",userNo);
            jsonObject.put("userNoEncode",true);

            jsonObject.put("captcha",createCaptcha());
        } catch (Exception e) {
            jniHttpRsp(ESTARX_EVENT_HTTP_DATA_CLEAR,-1,"");
            Log.e(TAG,"[clearUserData] error in JSONObject put" + jsonObject);
        }

        Log.e(TAG,"[clearUserData] in JSONObject put " + jsonObject);
        OkHttpUtil.post("https://news.vendor.example/flask/terminal/auth/server/clear/", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i(TAG,"OnFailure:[clearUserData]:" + e.getMessage());
                jniHttpRsp(ESTARX_EVENT_HTTP_DATA_CLEAR,-1,"");
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                jniHttpRsp(ESTARX_EVENT_HTTP_DATA_CLEAR,0,body);
                Log.i(TAG,"OnResponse:[clearUserData]:"+body);
            }
        },jsonObject);
    }


    //文件复制
    private void copyFile(File source, File dest) throws IOException {
        // Copies in 1 KB chunks until read reports end of stream; try-with-resources closes both
        // streams even when a read or write throws.
        try(InputStream is = new FileInputStream(source);
            OutputStream os = new FileOutputStream(dest)){
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
        }
    }

    /*上传日志*/
    public void putDailyLog(final int logType,final  String version)
    {
        // The log file is named after logType inside the estarx_log folder; the description joins
        // logType, version, model and OS release with underscores and appends getUUID with no
        // separator, e.g. 3, 1.0, M1 and 12 with id AB give 3_1.0_M1_12AB.
        String fileName = String.valueOf(logType);
        /*日志文件*/
        File FileName = new File(getFileDir() + "/estarx_log/" + fileName);
        /*日志描述*/
        String FileDesc = fileName+"_" + version + "_" + Build.MODEL + "_" + Build.VERSION.RELEASE + getUUID();

        final File tempFile;
        try {
            // The upload sends a temporary copy made in the same folder, leaving the log itself
            // untouched, and both callbacks delete the copy. When the log cannot be copied, native
            // code gets -1 and nothing is uploaded.
            tempFile = File.createTempFile("upload_log_", ".tmp", new File(getFileDir() + "/estarx_log/"));
            copyFile(FileName, tempFile);
        } catch (IOException e) {
            Log.e(TAG,"[putDailyLog] Error creating temp file: " + e.getMessage());
            jniHttpRsp(ESTARX_EVENT_HTTP_PUT_DAILY_LOG,-1,"");
            e.printStackTrace();
            return;
        }

        OkHttpUtil.uploadFile("https://news.vendor.example/flask/terminal/auth/applog/upload/", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG,"[putDailyLog] OnFailure:" + e.getMessage());
                jniHttpRsp(ESTARX_EVENT_HTTP_PUT_DAILY_LOG,-1,"");
                e.printStackTrace();
                if (tempFile.exists()) {
                    tempFile.delete();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                jniHttpRsp(ESTARX_EVENT_HTTP_PUT_DAILY_LOG,0,body);
                Log.i(TAG,"[putDailyLog] OnResponse" + body);
                if (tempFile.exists()) {
                    tempFile.delete();
                }
            }
        }, tempFile,FileDesc,createCaptcha());
    }

    /*上传浏览记录*/
    public void putHotRecord(String wordId,String wordName)
    {
        // Sends wordId and wordName exactly as given.
        JSONObject jsonObject = new JSONObject();
        Log.e(TAG,wordId+"@@"+wordName);
        try {
            jsonObject.put("wordId",wordId);
            jsonObject.put("wordName",wordName);
        } catch (Exception e) {
            jniHttpRsp(ESTARX_EVENT_HTTP_PUT_HOT_RECORD,-1,"");
            Log.e(TAG,"[putHotRecord] error in JSONObject put" + jsonObject);
        }

        Log.e(TAG,"[putHotRecord] in JSONObject put " + jsonObject);
        OkHttpUtil.post("https://news.vendor.example/flask/search/record/", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i(TAG,"OnFailure:[putHotRecord]:" + e.getMessage());
                jniHttpRsp(ESTARX_EVENT_HTTP_PUT_HOT_RECORD,-1,"");
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                jniHttpRsp(ESTARX_EVENT_HTTP_PUT_HOT_RECORD,0,body);
                Log.i(TAG,"OnResponse:[putHotRecord]:"+body);
            }
        },jsonObject);
    }

    /*获取浏览记录*/
    public void getHotRecord()
    {
        JSONObject jsonObject = new JSONObject();
        // Posts an empty JSON object as the body.
        OkHttpUtil.post("https://news.vendor.example/flask/search/hot/", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i(TAG,"OnFailure:[getHotRecord]:" + e.getMessage());
                jniHttpRsp(ESTARX_EVENT_HTTP_GET_HOT_RECORD,-1,"");
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                jniHttpRsp(ESTARX_EVENT_HTTP_GET_HOT_RECORD,0,body);
                Log.i(TAG,"OnResponse:[getHotRecord]:"+body);
            }
        },jsonObject);
    }

    /*关键字查询*/
    public void contractSearch(String word)
    {
        // Posts the search word as the only field.
        JSONObject jsonObject = new JSONObject();
        Log.e(TAG,word+"@@");
        try {
            jsonObject.put("word",word);
        } catch (Exception e) {
            jniHttpRsp(ESTARX_EVENT_HTTP_CONTRACT_SEARCH,-1,"");
            Log.e(TAG,"[contractSearch] error in JSONObject put" + jsonObject);
        }

        Log.e(TAG,"[contractSearch] in JSONObject put " + jsonObject);
        OkHttpUtil.post("https://news.vendor.example/flask/search/search/", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i(TAG,"OnFailure:[contractSearch]:" + e.getMessage());
                jniHttpRsp(ESTARX_EVENT_HTTP_CONTRACT_SEARCH,-1,"");
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                jniHttpRsp(ESTARX_EVENT_HTTP_CONTRACT_SEARCH,0,body);
                Log.i(TAG,"OnResponse:[contractSearch]:"+body);
            }
        },jsonObject);
    }

    //上传用户行为接口
    public void postUserBehavior(String logintime, String packageNo, String productVer, String companyName,
                                 String localTime, String hostName, String system, String uuid,
                                 String servicePortStr, String serverName, String serverAddr, String userName,
                                 String userCode, String uuidVerbose, int serverPort)
    {
        // JSON keys differ from the parameter names: logintime feeds topic, companyName feeds
        // productInfo, uuid feeds both macAddr and uuid, servicePortStr feeds loginApi, serverName
        // addrName, serverAddr serverIp, userName addrNo, userCode companyNo and uuidVerbose
        // companyName; serverPort is sent as text, e.g. 8080 as "8080".
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("source", "Android");
            jsonObject.put("topic", logintime);
            jsonObject.put("packageNo", packageNo);
            jsonObject.put("productVer", productVer);
            jsonObject.put("productInfo", companyName);
            jsonObject.put("localTime", localTime);
            jsonObject.put("hostName", hostName);
            jsonObject.put("macAddr", uuid);
            jsonObject.put("systemInfo", system);
            jsonObject.put("uuid",uuid);
            jsonObject.put("loginApi", servicePortStr);
            jsonObject.put("addrName", serverName);
            jsonObject.put("serverIp", serverAddr);
            jsonObject.put("serverPort", ""+serverPort);
            jsonObject.put("addrNo", userName);
            jsonObject.put("companyNo", userCode);
            jsonObject.put("companyName", uuidVerbose);
        } catch (Exception e) {
            jniHttpRsp(ESTARX_EVENT_HTTP_USER_BEHAVIOR,-1,"");
            Log.e(TAG,"[postUserBehavior] error in JSONObject put" + jsonObject);
        }

        Log.i(TAG,"[postUserBehavior] in JSONObject put " + jsonObject);
        OkHttpUtil.post("https://news.vendor.example/flask/terminal/behavior/add/", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i(TAG,"OnFailure:[postUserBehavior]:" + e.getMessage());
                jniHttpRsp(ESTARX_EVENT_HTTP_USER_BEHAVIOR,-1,"");
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                jniHttpRsp(ESTARX_EVENT_HTTP_USER_BEHAVIOR,0,body);
                Log.i(TAG,"OnResponse:[postUserBehavior]:"+body);
            }
        },jsonObject);
    }

    /**
     * Non-static so it can reach EDMap and the native methods of this activity. It reports 2 for
     * mobile, 3 for Wi-Fi, 0 for another available type and 1 when no network is available, and on
     * mobile or Wi-Fi it also reloads each popup whose page was set by replaceWebUrl and has not
     * finished.
     */
    public class NetWorkChangeReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                switch (networkInfo.getType()) {
                    case ConnectivityManager.TYPE_MOBILE:
                        jniChangeNetWorkState(2);//移动网络
                        break;
                    case ConnectivityManager.TYPE_WIFI:
                        jniChangeNetWorkState(3);//WIFI网络
                        break;
                    default:
                        jniChangeNetWorkState(0);
                        break;
                }

                // The reconnect reload clears history and cache before loading the same URL again,
                // as handleWebView does.
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE || networkInfo.getType() == ConnectivityManager.TYPE_WIFI) //网络已连接
                {
                    Iterator<Integer> it = EDMap.keySet().iterator();
                    while (it.hasNext()) {
                        Integer key = it.next();
                        EstarxPopupWindow dialog = EDMap.get(key);
                        if (dialog == null) {
                            continue;
                        }
                        EstarxWebView mWebView = dialog.getWebView();
                        if (!(mWebView.getIsPageFinished()) && mWebView.getUrlType() ==3) {
                            if (mWebView != null) {
                                mWebView.clearHistory();
                                mWebView.clearCache(true);
                                mWebView.loadUrl(mWebView.getUrl());
                            }
                        }
                    }
                }

            } else {
                jniChangeNetWorkState(1); //网络未连接
            }
        }
    }

    //发送GET请求并把结果回传
    public void httpGetReq(final String url,final int event_id)
    {
        // The caller chooses the event id, which lets native code tell several GET requests apart;
        // result 0 carries the body and -1 an empty string.
        OkHttpUtil.get(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i(TAG,"OnFailure:[httpGetReq]:" + url + "@@" + e.getMessage());
                jniHttpRsp(event_id,-1,"");
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                jniHttpRsp(event_id,0,body);
                Log.i(TAG,"OnResponse:[httpGetReq] :" + url + "@@" + body);
            }
        });
    }

    //签名检验
    public int checkSignCode(String signCode)
    {
        /******************************检查APK是否完整*******************************/
        String hashCode = "";
        // Compares the MD5 string of the first signing certificate with signCode through
        // AppInfoUtil.checkSignature, returning 0 on a match and -1 otherwise.
        Signature[] sign = AppInfoUtil.getSignatures(this, getPackageName());
        if (sign != null && sign.length > 0)
        {
            String md5 = AppInfoUtil.getSignatureString(sign[0], "MD5");
            hashCode = md5;
        }
        Log.i(TAG,"[checkSignCode] code " + hashCode);
        Log.i(TAG, "[checkSignCode] sign code " + signCode);
        if (!AppInfoUtil.checkSignature(signCode, hashCode)) {
            Log.i(TAG,"[checkSignCode] sign code " + signCode);
            return -1;
        }
        return 0;
    }

    //屏幕录制
    public void screenRecord(int type)
    {
        /* 录屏控制 type 1 禁止录屏 其他 解除禁止录屏*/
        Log.i(TAG,"屏幕录制操作 state " + type);
        // 1 sets FLAG_SECURE, which blocks screenshots and screen recording of this window; any
        // other value clears it.
        if(type == 1) {
            try {
                window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                // 禁用截屏和录屏
                Log.i(TAG,"开启禁止录屏");
            } catch (Exception e) {
                Log.e(TAG,"[screenRecord] " + "开启禁止录屏" + e);
            }
        }
        else {
            try {
                window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                // 允许截屏和录屏
                Log.e(TAG,  "[screenRecord]" + "退出禁止录屏");

            } catch (Exception e) {
                Log.e(TAG,"[screenRecord]" + "退出禁止录屏" + e);
            }
        }

    }

    //复制
    public void copyToClipboard(String text)
    {
        // Puts a plain-text clip labelled text on the clipboard, replacing what it held.
        ClipboardManager clipboard = (ClipboardManager) getApplication().getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text",text);
        clipboard.setPrimaryClip(clip);
    }

    /* 从手机相册中选择图片 */
    public void openGallery()
    {
        // Opens the Matisse picker for up to MAX_IMAGES images with numbered selection; the picked
        // URIs come back through onActivityResult under the gallery request code.
        Matisse.from(StartActivity.this)
                // 选择图片
                .choose(MimeType.ofImage())
                // 显示选择的数量
                .countable(true)
                // 限定选择的图片数量
                .maxSelectable(MAX_IMAGES)
                // 显示方向
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                // 缩放倍数
                .thumbnailScale(0.85f)
                // 主题
                .theme(2131689635)
                // 使用的图片加载引擎
                .imageEngine(new GlideEngine())
                // 设置作为标记的请求码
                .forResult(ESTARX_REQUEST_CODE_GALLERY);
    }

    /*打开图片后处理图片的大小*/
    private void dealBitmapToBytes(Bitmap bitmap,String filePath)
    {
        // Scales only when wider than 720 px, using the same factor on both axes to keep the
        // aspect ratio: 1440 × 1080 becomes 720 × 540, while 600 × 800 stays as it is. The result
        // is JPEG at quality 60, and the bytes and their count go to native code with the path.
        int IMAGE_MAX_SIZE = 720;
        int width =bitmap.getWidth();
        int height = bitmap.getHeight();

        float scaleWidth = 1.0f;
        //判断宽度是否大于指定宽度
        if (width > IMAGE_MAX_SIZE)
        {
            //按比例得到 X 轴的缩放比例
            scaleWidth = ((float)IMAGE_MAX_SIZE)/width;
        }

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth,scaleWidth);
        Log.i(TAG,"scale:"+scaleWidth+", width:"+width+", height:"+height);

        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap,0,0,width,height,matrix,false);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        /*压缩图片, JPG 质量60*/
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG,60,baos);
        byte[] barray = baos.toByteArray(); //压缩后的二进制文件
        int iLenght = barray.length;        //压缩后的图片大小
        Log.i(TAG,"照片大小:"+iLenght);
        jniImageByteArray(filePath,barray,iLenght);
    }
    /*获取文件路径*/
    public String getFilePathFromUri(Uri uri) {

        // Reads the DATA column of the first row; no row gives the fixed fallback text, and the
        // cursor is closed in finally on every path.
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = null;

        try {

            cursor = contentResolver.query(uri, null, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                return cursor.getString(columnIndex);

            } else{
                return "未知";
            }

        }finally {

            if (cursor != null){
                cursor.close();
            }
        }
    }


    /*获取选择图片文件的路径*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on a successful gallery result; each picked image is decoded, scaled and sent
        // on its own, and an exception for one image is printed before the loop moves to the next.
        if (requestCode == ESTARX_REQUEST_CODE_GALLERY && resultCode == RESULT_OK && data != null) {
            //选择的列表，   路径，   二进制
            mSelected = Matisse.obtainResult(data);
            Log.i(TAG, "[Matisse] mSelected: " + mSelected);
            for (Uri uri:mSelected)
            {
                try {
                    String filePath = getFilePathFromUri(uri);
                    Log.i(TAG,"[Matisse] filePath: " + filePath);
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    dealBitmapToBytes(bitmap,filePath);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }

        }
        else
        {
            Log.i(TAG, "[Matisse] 用户取消了选择，或者发生了其他错误");
        }
    }


    /**
     * Maps the ringer mode to 0 for silent, 1 for vibrate and 2 for anything else; beginVibrate
     * relies on silent being 0.
     */
    public int getRingerMode()
    {
        int mode;
        AudioManager audioManager = (AudioManager)this.getSystemService(AUDIO_SERVICE);
        audioManager.getStreamVolume(AudioManager.STREAM_RING);
        int current = audioManager.getRingerMode();

        switch (current)
        {
            case AudioManager.RINGER_MODE_SILENT:
                mode = 0;
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                mode = 1;
                break;
            default:
                mode = 2;
                break;
        }

        return mode;
    }

    /*与渲染相关的函数*/
    private EstarxDialogSurface vulkanDialog;
    //创建Vulkan/OpenGL渲染窗口
    public void DialogSurfaceCreate(int x,int y,int width,int height)
    {
        // Replaces any current render dialog reference and sets the callback before show, so every
        // Surface the dialog reports reaches jniDialogRender.
        vulkanDialog = new EstarxDialogSurface(this,x,y,width,height);
        vulkanDialog.callback = new EstarxDialogSurface.Callback() {
            @Override
            public void onCallback(Surface surface) {
                StartActivity.this.jniDialogRender(surface);
            }
        };
        vulkanDialog.show();
    }

    //销毁Vulkan/OpenGL渲染窗口
    public void DialogSurfaceDestroy()
    {
        // A web view borrowed through viewWebViewBegin goes back to its popup first, if that popup
        // still exists; then the surface and dialog are destroyed and the callback cleared, and
        // later calls that check vulkanDialog do nothing.
        if(vulkanDialog == null) {
            return ;
        }

        EstarxWebView webView = vulkanDialog.getWebView();
        if(webView != null)
        {
            vulkanDialog.removeWebView(webView);
            EstarxPopupWindow dialog =  EDMap.get(webView.getDialogId());
            if(dialog != null) {
                dialog.addWebView(webView);
            }
        }

        vulkanDialog.destroySurfaceView();
        vulkanDialog.destroyDialogSurface();
        vulkanDialog.callback = null;
        vulkanDialog = null;
    }
    //改变渲染窗口尺寸
    public void DialogSurfaceChangeRect(int x, int y,int width,int height)
    {
        // A negative product of width and height becomes a zero size, e.g. -100 by 50 gives 0 by
        // 0. Without a render dialog one is created; otherwise its surface view is rebuilt and
        // moved to the new frame.
        int w = 0 ,h = 0;
        if(width*height < 0)
        {
            w = 0;
            h = 0;
        }
        else
        {
            w = width;
            h = height;
        }
        Log.i(TAG,"[DialogSurfaceChangeRect] x:" + x + ", y:" + y + ", width:" + w + ", height:" + h);
        if(vulkanDialog == null)
        {
            DialogSurfaceCreate(x,y,w,h);
        }
        else
        {
            vulkanDialog.destroySurfaceView();
            vulkanDialog.createSurfaceView();
            vulkanDialog.changeFrame(x,y,w,h);
        }
    }

    /*****************************WebView控件与Vulkan交互相关接口*****************************/
    //移动Vulkan渲染窗口内的滚动组件
    public void EstarxScrollViewTo(int id,int y)
    {
        // Does nothing until a render dialog exists.
        if(vulkanDialog == null)
        {
            return ;
        }

        vulkanDialog.layoutTranslationY(id, y);
    }
    //改变Vulkan渲染窗口内的滚动组件高度
    public void EstarxScrollViewHeight(int id,int y,int height)
    {
        if(vulkanDialog == null)
        {
            return ;
        }

        vulkanDialog.changeHeight(id, y, height);
    }

    //WebView控件开始移动到Vulkan渲染窗口
    public void viewWebViewBegin(int x, int y, int width, int height, int dialogId, int index, int translationY)
    {
        // Needs a render dialog from DialogSurfaceCreate or DialogSurfaceChangeRect. The layout
        // with id 0 is shifted by translationY, then the web view leaves its popup and joins the
        // render dialog at index; viewWebViewEnd or DialogSurfaceDestroy puts it back.
        EstarxPopupWindow dialog = EDMap.get(dialogId);
        if(dialog == null)
        {
            Log.e(TAG,"viewWebViewBegin dialog is null");
            return ;
        }

        EstarxWebView webView = dialog.getWebView();
        if(webView == null)
        {
            Log.e(TAG,"viewWebViewBegin webView is null");
            return ;
        }
        vulkanDialog.layoutTranslationY(0, translationY);
        dialog.removeWebView(webView);
        vulkanDialog.addWebView(webView, index);
    }
    //WebView控件从Vulkan渲染窗口移回
    public void viewWebViewEnd()
    {
        // Needs a render dialog. The borrowed web view leaves it and returns to its popup when
        // that popup still exists, otherwise it is only removed; the shift of the id 0 layout is
        // reset to 0 in both cases.
        EstarxWebView webView = vulkanDialog.getWebView();
        if(webView == null)
        {
            Log.e(TAG,"viewWebViewEnd webView is null");
            return ;
        }

        EstarxPopupWindow dialog = EDMap.get(webView.getDialogId());
        vulkanDialog.removeWebView(webView);
        if(dialog == null)
        {
            Log.e(TAG,"viewWebViewEnd EstarxPopupWindow dialog(id:"+webView.getDialogId()+") is null");
        }
        else
        {
            dialog.addWebView(webView);
        }

        vulkanDialog.layoutTranslationY(0, 0);
    }

   /**************************************************************************/

    class EstarxDefaultHandler implements WebViewJavascriptBridge.WVJBHandler {
        /**
         * Default bridge handler for messages without a registered name: it logs the data and
         * replies with a fixed text.
         */
        @Override
        public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
            Log.d(TAG, "Received message from javascript: " + data);
            if (jsCallback != null)
                jsCallback.callback("Handler name is null");
        }
    }

}
