/*
 * Keeps MyActivityManager pointing at the front activity. Created and resumed activities become
 * current, and a destroyed activity is cleared only while it is still the current one.
 */
package com.zenbenia.estarx;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Base application: registers the lifecycle callbacks that keep MyActivityManager current, from
 * the moment an activity is created (so it is already set while its onCreate runs).
 */
public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                MyActivityManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resuming sets the activity again, so returning to an activity from one above it
                // makes it current once more.
                MyActivityManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // A finished activity is usually destroyed after the one beneath it has resumed,
                // and by then the beneath one is current. Clearing without this check would drop
                // the activity now in front.
                if (MyActivityManager.getInstance().getCurrentActivity() == activity) {
                    MyActivityManager.getInstance().setCurrentActivity(null);
                }
            }
        });
    }
}
