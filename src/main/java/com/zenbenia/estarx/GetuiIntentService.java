/*
 * Receives Getui SDK callbacks, logs them, and forwards data to native code through two JNI
 * methods. When a client id arrives, it reads the Getui configuration from the manifest meta-data
 * and passes it, with the cid, to jniGetuiInfo. A payload message and a clicked notification are
 * each kept in shared static fields. Only once both are held and their message ids match does
 * turnToTarget parse the payload into company, user, target and address for jniGetuiContent.
 * initGetui starts the SDK from the current activity's application context, turns on SDK logging
 * in debuggable builds and tags the device with the app version name.
 */
package com.zenbenia.estarx;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.IUserLoggerInterface;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */

public class GetuiIntentService extends GTIntentService {
    public GetuiIntentService() {
    }

    private static final String TAG = "estarx-sdk";
    private static final String COMPANY_KEY = "company";
    private static final String USER_KEY = "user";
    private static final String TARGET_KEY = "target";
    private static final String ADDRESS_KEY = "address";

    /**
     * The latest payload message and the latest clicked notification. They are static, so every
     * instance of the service shares them, and each new arrival replaces the one before it.
     */
    private static volatile GTTransmitMessage mTransmitMessage = null;
    private static volatile GTNotificationMessage mNotificationMessage = null;

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.d(TAG, "[Getui] 个推进程启动成功，pid= " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        Log.d(TAG, "[Getui] 接收到透传消息" + "\n" +
                "appid = " + msg.getAppid() + "\n" +
                "taskid = " + msg.getTaskId() + "\n" +
                "messageid = " + msg.getMessageId() + "\n" +
                "pkg = " + msg.getPkgName() + "\n" +
                "cid = " + msg.getClientId() + "\n" +
                "playload = " + new String(msg.getPayload()));

        // The message is stored before the check so that a notification clicked earlier can pair
        // with it. If the click comes later, onNotificationMessageClicked stores the notification
        // and makes the same check, so the two can arrive in either order.
        setTransmitMessage(msg);

        turnToTarget();
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.d(TAG, "[Getui] 个推初始化成功，cid= " + clientid);
        // These stay empty strings if the package lookup throws NameNotFoundException, so the
        // native side still gets the cid. A meta-data key that is absent gives null rather than
        // "".
        String appId="";
        String appKey="";
        String appMastersecret="";
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            appId = appInfo.metaData.getString("GETUI_APPID");// 从 manifest 的 meta-data 中读取个推配置
            appKey = appInfo.metaData.getString("GETUI_APPKEY");
            appMastersecret = appInfo.metaData.getString("GETUI_APPMASTERSECRET");

        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "[Getui] onReceiveClientId", e);
        }
        jniGetuiInfo(clientid, appId, appKey, appMastersecret);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d(TAG, "[Getui] cid 在线状态变化= " + (online ? "在线" : "离线"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        String cmd = "";
        String code = null;
        int action = cmdMessage.getAction();

        // Each action code is matched to the result message type it is cast to. Any other action
        // logs an empty cmd and a null code.
        if (action == 10009) {
            SetTagCmdMessage setTagCmdMsg = (SetTagCmdMessage) cmdMessage;
            code = setTagCmdMsg.getCode();
            cmd = "SET_TAG";
        } else if (action == 10010) {
            BindAliasCmdMessage bindAliasCmdMsg = (BindAliasCmdMessage) cmdMessage;
            code = bindAliasCmdMsg.getCode();
            cmd = "BIND_ALIAS";
        } else if (action == 10011) {
            UnBindAliasCmdMessage unBindAliasCmdMsg = (UnBindAliasCmdMessage) cmdMessage;
            code = unBindAliasCmdMsg.getCode();
            cmd = "UNBIND_ALIAS";
        } else if (action == 10006) {
            FeedbackCmdMessage feedbackCmdMsg = (FeedbackCmdMessage) cmdMessage;
            code = feedbackCmdMsg.getResult();
            cmd = "THIRDPART";
        }

        Log.d(TAG, "[Getui] onReceiveCommandResult Action：" + cmd + "，code:" + code);
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage message) {
        Log.d(TAG, "[Getui] onNotificationMessageArrived，通知到达时回调。" +
                " appid = " + message.getAppid() + "\n" +
                "taskid = " + message.getTaskId() + "\n" +
                "messageid = " + message.getMessageId() + "\n" +
                "pkg = " + message.getPkgName() + "\n" +
                "cid = " + message.getClientId() + "\n" +
                "content = " + message.getContent() + "\n" +
                "title = " + message.getTitle());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage message) {
        Log.d(TAG, "[Getui] onNotificationMessageClicked，通知点击回调。" +
                " appid = " + message.getAppid() + "\n" +
                "taskid = " + message.getTaskId() + "\n" +
                "messageid = " + message.getMessageId() + "\n" +
                "pkg = " + message.getPkgName() + "\n" +
                "cid = " + message.getClientId() + "\n" +
                "content = " + message.getContent() + "\n" +
                "title = " + message.getTitle());

        // The notification is stored first so that turnToTarget can pair it with a payload that
        // has the same message id.
        setNotificationMessage(message);

        turnToTarget();
    }


    private synchronized void setNotificationMessage(GTNotificationMessage msg) {
        mNotificationMessage = msg;
    }

    private synchronized void setTransmitMessage(GTTransmitMessage msg) {
        mTransmitMessage = msg;
    }

    /**
     * Returns true only when both messages are held and their message ids are equal. For example,
     * a payload with id "m1" and a clicked notification with id "m2" gives false, and nothing is
     * forwarded until a match arrives.
     */
    private synchronized boolean needTurnTo() {
        if (mTransmitMessage != null &&
                mNotificationMessage != null &&
                mTransmitMessage.getMessageId().equals(mNotificationMessage.getMessageId())) {
            return true;
        }
        return false;
    }

    private void turnToTarget() {
        if (!needTurnTo()) {
            return;
        }

        // The payload bytes are decoded with the platform default charset.
        String content = new String(mTransmitMessage.getPayload());

        Log.d(TAG, "[Getui] turnToTarget " + content);

        // The payload is a list of key=value pairs separated by semicolons. For example,
        // "company=A;user=B;x" gives company "A" and user "B", and "x" is skipped because it has
        // no '='. Empty pieces are skipped as well.
        String[] keyValues = content.split(";");

        String company = "";
        String user = "";
        String target = "";
        String address = "";

        for (String keyValue : keyValues) {

            if (null == keyValue || keyValue.length() <= 0) {
                continue;
            }

            int pos = keyValue.indexOf("=");
            if (pos < 0) {
                continue;
            }

            // The value is everything after the first '=', so any later '=' stays in the value.
            // Keys are matched by prefix, so "username=x" also sets user. A repeated key keeps its
            // last value.
            String value = keyValue.substring(pos + 1);

            if (keyValue.startsWith(COMPANY_KEY)) {
                company = value;
            } else if (keyValue.startsWith(USER_KEY)) {
                user = value;
            } else if (keyValue.startsWith(TARGET_KEY)) {
                target = value;
            } else if (keyValue.startsWith(ADDRESS_KEY)) {
                address = value;
            }
        }

        // Any field that is absent from the payload is passed as an empty string. The native
        // return value is ignored.
        jniGetuiContent(company,user,target,address);
    }

    public void initGetui() {
        Log.d(TAG, "[Getui] initGetui ");


        // This needs a current activity from MyActivityManager. Its application context is used
        // for SDK start-up, the debug check and tagging.
        Context ctx = MyActivityManager.getInstance().getCurrentActivity().getApplicationContext();
        // 个推初始化
        PushManager.getInstance().initialize(ctx);

        // 个推打印日志输出到logcat里
        boolean isDebug = false;
        try {
            // FLAG_DEBUGGABLE marks a debuggable build. Only then are SDK log lines sent to logcat
            // under TAG; otherwise, or if reading the flags throws, SDK logging is left off.
            int debugFlag = ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE;
            isDebug = (debugFlag != 0);
        } catch (Exception e) {

        }
        if (isDebug) {
            PushManager.getInstance().setDebugLogger(ctx, new IUserLoggerInterface() {
                @Override
                public void log(String s) {
                    Log.i(TAG, s);
                }
            });
        }

        // 设置 Tag
        Tag tag = new Tag();
        String tagName;
        try {
            // The tag name is the app's version name. String.valueOf turns a null versionName into
            // "null", and a failed lookup gives an empty name.
            tagName = String.valueOf(ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName);
        } catch (Exception e) {
            tagName = "";
            e.printStackTrace();
        }
        tag.setName(tagName);

        // The result of setTag is only logged. The current time in milliseconds, as a string, is
        // passed as the third argument.
        Log.d(TAG, "[Getui] PUSH TAG = " + PushManager.getInstance().setTag(ctx, new Tag[]{tag}, String.valueOf(System.currentTimeMillis())));
    }

    /**
     * Both native methods are implemented outside Java. Each is called from one place in this
     * class, and neither caller uses the int result.
     */
    public native int jniGetuiInfo(String clientid,String appid,String appkey,String masterSecret);
    public native int jniGetuiContent(String company,String user,String target,String address);


}
