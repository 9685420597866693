package com.zenbenia.estarx;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity that is currently in front; MyApplication updates it from the activity
 * lifecycle callbacks.
 */
public class MyActivityManager {
    private static final MyActivityManager sInstance = new MyActivityManager();
    private WeakReference<Activity> sCurrentActivityWeakRef;

    private MyActivityManager() {
    }

    public static MyActivityManager getInstance() {
        return sInstance;
    }

    public Activity getCurrentActivity() {
        return sCurrentActivityWeakRef == null ? null : sCurrentActivityWeakRef.get();
    }

    public void setCurrentActivity(Activity activity) {
        sCurrentActivityWeakRef = new WeakReference<>(activity);
    }
}
