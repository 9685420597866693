/*
 * Starts Bugly crash reporting from the application context, with ANR trace capture and
 * main-thread ANR stacks turned on.
 */
package com.zenbenia.estarx;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

public class BuglyService {
    private static final String TAG = "BuglyActivity";

    public void initBugly() {
        Log.d(TAG, "[Bugly] initBugly ");
        // Needs MyActivityManager to hold a current Activity; if it returns null, the next line
        // throws before reporting starts.
        Activity activity = MyActivityManager.getInstance().getCurrentActivity();
        Context context = activity.getApplicationContext();
        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(context);
        userStrategy.setEnableCatchAnrTrace(true);
        userStrategy.setEnableRecordAnrMainStack(true);
        CrashReport.setAllThreadStackEnable(context, true, true);
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", true, userStrategy);
    }
}
