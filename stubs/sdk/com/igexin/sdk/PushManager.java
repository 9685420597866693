/**
 * Stand-in for the Getui push SDK's entry point. No vendor server is reached: initialize makes a
 * client id of its own (random, kept in the app's preferences so it stays the same per install),
 * runs the intent service the app declares in its manifest (a GTIntentService subclass) in the
 * app's process and hands it, on the main thread, the service pid, the client id and the online
 * state. setTag keeps the tag names under the client id and answers the intent service with a
 * SET_TAG command result. With a debug logger set, the stand-in's own log lines go to it.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.igexin.sdk.message.SetTagCmdMessage;

import java.io.Serializable;
import java.util.UUID;

public class PushManager {
    private static final String PREFS = "getui_push";
    private static final PushManager INSTANCE = new PushManager();

    private volatile IUserLoggerInterface logger;
    private GTIntentService intentService;
    private Context serviceContext;
    private int startId;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        Context app = context.getApplicationContext();
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String cid = prefs.getString("cid", null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("cid", cid).apply();
        }
        log("initialize cid=" + cid);
        if (intentService == null || serviceContext != app) {
            intentService = createIntentService(app);
            serviceContext = app;
        }
        if (intentService == null) {
            log("no GTIntentService declared in the manifest");
            return;
        }
        deliver(GTIntentService.EVENT_SERVICE_PID, Process.myPid());
        deliver(GTIntentService.EVENT_CLIENT_ID, cid);
        deliver(GTIntentService.EVENT_ONLINE_STATE, true);
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
        this.logger = logger;
        log("debug logger set for " + context.getPackageName());
    }

    public synchronized int setTag(Context context, Tag[] tags, String sn) {
        StringBuilder names = new StringBuilder();
        for (Tag tag : tags) {
            if (names.length() > 0) {
                names.append(',');
            }
            names.append(tag.getName());
        }
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().putString("tags", names.toString()).apply();
        log("setTag sn=" + sn + " tags=" + names);
        if (intentService != null) {
            deliver(GTIntentService.EVENT_COMMAND_RESULT, new SetTagCmdMessage("0"));
        }
        return 0;
    }

    private GTIntentService createIntentService(Context app) {
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES);
            if (info.services == null) {
                return null;
            }
            for (ServiceInfo service : info.services) {
                Class<?> type = Class.forName(service.name, true, app.getClassLoader());
                if (GTIntentService.class.isAssignableFrom(type)) {
                    GTIntentService instance = (GTIntentService) type.getDeclaredConstructor().newInstance();
                    instance.attach(app);
                    instance.onCreate();
                    return instance;
                }
            }
        } catch (Exception e) {
            log("intent service not started: " + e);
        }
        return null;
    }

    private void deliver(int event, Object value) {
        final Intent intent = new Intent().putExtra(GTIntentService.EXTRA_EVENT, event);
        if (value instanceof String) {
            intent.putExtra(GTIntentService.EXTRA_VALUE, (String) value);
        } else if (value instanceof Integer) {
            intent.putExtra(GTIntentService.EXTRA_VALUE, (Integer) value);
        } else if (value instanceof Boolean) {
            intent.putExtra(GTIntentService.EXTRA_VALUE, (Boolean) value);
        } else {
            intent.putExtra(GTIntentService.EXTRA_VALUE, (Serializable) value);
        }
        final GTIntentService service = intentService;
        final int id = ++startId;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                service.onStartCommand(intent, 0, id);
            }
        });
    }

    private void log(String line) {
        IUserLoggerInterface sink = logger;
        if (sink != null) {
            sink.log("[PushManager] " + line);
        }
    }
}
