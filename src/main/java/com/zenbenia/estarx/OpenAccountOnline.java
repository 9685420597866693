/*
 * Starts online account opening through the cfmmc library. It picks a server host from an
 * environment code, asks the library for the opening address, and on a valid reply launches
 * CfmmcMainActivity with the broker id, address and IPv6 mode. init must be called with an
 * Activity before turnToOpenSite, because every toast and the launch use that activity.
 * turnToOpenAccuont runs both steps on a new instance bound to the current activity. Failures and
 * invalid replies reach the user only as long toasts.
 */
package com.zenbenia.estarx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.cfmmc.app.cfmmckh.activity.CfmmcMainActivity;
import com.cfmmc.app.cfmmckh.common.HttpCallback;
import com.cfmmc.app.cfmmckh.common.ManagerUtil;
import com.cfmmc.app.cfmmckh.common.MyCallback;
import com.cfmmc.common.utils.NetworkUtils;

import java.util.Map;

public class OpenAccountOnline {
    private static final String CFMMC_URL = "https://app5bus.cfmmc.com";
    private static final String TAG = "OnlineOpenActivity";
    public static final int REQUEST_CODE_IMAGE = 100;
    private Activity mActivity;

    public void init(Activity activity) {
        mActivity = activity;
    }

    public void turnToOpenSite(String type, String brokerId) {
        Log.i("---", "java turnToOpenSite");

        // A null broker id, or a type other than "0", "1" or "2", returns without any message to
        // the user.
        if (brokerId == null) {
            return;
        }

        // type =0,表示生产环境，1表示测试联调环境，2表示使用DEV环境
        String host = null;
        if(type.equals("0")){
            host = CFMMC_URL;
        }
        else if(type.equals("1")){
            host="https://apptest5bus.cfmmc.com";
        }
        else if(type.equals("2")){
            host="https://appdev5bus.cfmmc.com";
        }
        else{
            return;
        }

        // The reply comes through HttpCallback. fail receives an error text, and success receives
        // a map that carries flag and url, with optional isIPV6, sysStatus and sysInfo.
        ManagerUtil.getCfmmcUrl(host, brokerId,  NetworkUtils.getAllLocalIp(), new HttpCallback(){

            @Override
            public void fail(String info) {
                Log.e("tag","========" + info);
                // prepare gives the calling thread a message queue, which a Toast needs before it
                // can be created on that thread.
                Looper.prepare();
                Toast.makeText(mActivity, "获取访问地址失败", Toast.LENGTH_LONG).show();
                Looper.loop();
            }

            @Override
            public void success(Map<String, Object> info) {
                if(info == null) {
                    Looper.prepare();
                    Toast.makeText(mActivity, "获取访问地址为空", Toast.LENGTH_LONG).show();
                    Looper.loop();
                } else {
                    Log.d("tag","info=" + info.toString());
                    String flag = (String) info.get("flag");
                    String url = (String) info.get("url");

                    // Optional fields fall back to defaults when absent: isIPV6 becomes "false",
                    // sysStatus "-1", and sysInfo a generic service-error text. Present values are
                    // read through toString.
                    String isIPv6Mode = "false";
                    if (info.get("isIPV6") != null) {
                        isIPv6Mode = info.get("isIPV6").toString();
                    }

                    String sysStatus = "-1";
                    if (info.get("sysStatus") != null) {
                        sysStatus = info.get("sysStatus").toString();
                    }
                    String sysInfo = "系统服务异常";
                    if (info.get("sysInfo") != null) {
                        sysInfo = info.get("sysInfo").toString();
                    }

                    // Any sysStatus other than "0", including the "-1" default, shows sysInfo and
                    // stops. For example, sysStatus "0" with flag "4" launches the activity, while
                    // flag "3" shows the invalid-response toast.
                    if (!"0".equals(sysStatus)) {
                        Looper.prepare();
                        Toast.makeText(mActivity, sysInfo, Toast.LENGTH_LONG).show();
                        Looper.loop();
                        return;
                    }

                    Intent openIntent = null;
                    if ("4".equals(flag) || "5".equals(flag)) { //跳转到APP开户
                        openIntent = new Intent(mActivity, CfmmcMainActivity.class);
                        openIntent.putExtra("brokerId", brokerId);
                        openIntent.putExtra("cfmmcUrl", url);
                        openIntent.putExtra("isIPV6", isIPv6Mode);
                        openIntent.putExtra("cfmmcCallback", callback);
                        mActivity.startActivity(openIntent);
                    } else {
                        Looper.prepare();
                        Toast.makeText(mActivity, "响应值无效", Toast.LENGTH_LONG).show();
                        Looper.loop();
                    }
                }
            }
        });
    }


    private void turnToFore(String foreCfmmcUrl){
    }

    /**
     * This does not use this instance's own state. It binds a fresh instance to the current
     * activity and passes the code as the broker id.
     */
    public void turnToOpenAccuont(String type, String strOpenAccountCode) {

        Activity activity = MyActivityManager.getInstance().getCurrentActivity();
        Log.i(TAG, "java turnToOpenAccuont:type=" + type + ", code=" + strOpenAccountCode);
        OpenAccountOnline openAccountOnline = new OpenAccountOnline();
        openAccountOnline.init(activity);
        openAccountOnline.turnToOpenSite(type, strOpenAccountCode);
    }

    private MyCallback callback;

    /**
     * Handles only messages whose what is 10, showing the integer "code" from the message bundle
     * in a toast. All other messages are ignored.
     */
    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==10){
                Bundle bundle = msg.getData();
                int code=bundle.getInt("code");
                String jsonArray = bundle.getString("jsonArray");
                Log.d("tag","code="+code+"   jsonArray="+jsonArray);
                Toast.makeText(mActivity,"返回码：" + code,Toast.LENGTH_LONG).show();
            }
        }
    };
}
