/**
 * Stand-in for the Bugly crash-report SDK. Nothing is sent to the vendor: initCrashReport keeps
 * the app id and settings and installs an uncaught-exception handler that writes each crash
 * (settings, thread, stack, and every thread's stack when all-thread stacks are on for crashes)
 * to files/crashreport/crash-<time>.txt in the app's own storage, then hands the crash on to the
 * handler that was there before.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

public class CrashReport {
    private static final String TAG = "CrashReport";
    private static volatile boolean allThreadStackOnCrash;
    private static volatile boolean allThreadStackOnAnr;

    public static class UserStrategy {
        private final Context context;
        private boolean catchAnrTrace;
        private boolean recordAnrMainStack;

        public UserStrategy(Context context) {
            this.context = context;
        }

        /**
         * This flag and the ANR flag of setAllThreadStackEnable are only copied into each crash
         * record. This stub watches for no ANR at all, unlike Bugly, which can catch and report
         * ANRs.
         */
        public void setEnableCatchAnrTrace(boolean enable) {
            this.catchAnrTrace = enable;
        }

        public void setEnableRecordAnrMainStack(boolean enable) {
            this.recordAnrMainStack = enable;
        }
    }

    public static void setAllThreadStackEnable(Context context, boolean onCrash, boolean onAnr) {
        allThreadStackOnCrash = onCrash;
        allThreadStackOnAnr = onAnr;
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        Context app = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        Thread.UncaughtExceptionHandler previous =
                current instanceof Recorder ? ((Recorder) current).previous : current;
        Thread.setDefaultUncaughtExceptionHandler(new Recorder(app, appId, isDebug, strategy, previous));
    }

    private static final class Recorder implements Thread.UncaughtExceptionHandler {
        private final Context app;
        private final String appId;
        private final boolean isDebug;
        private final UserStrategy strategy;
        final Thread.UncaughtExceptionHandler previous;

        Recorder(Context app, String appId, boolean isDebug, UserStrategy strategy,
                 Thread.UncaughtExceptionHandler previous) {
            this.app = app;
            this.appId = appId;
            this.isDebug = isDebug;
            this.strategy = strategy;
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable error) {
            StringWriter text = new StringWriter();
            PrintWriter out = new PrintWriter(text);
            out.println("appId=" + appId);
            out.println("package=" + app.getPackageName());
            out.println("time=" + System.currentTimeMillis());
            out.println("catchAnrTrace=" + (strategy != null && strategy.catchAnrTrace));
            out.println("recordAnrMainStack=" + (strategy != null && strategy.recordAnrMainStack));
            out.println("allThreadStackOnCrash=" + allThreadStackOnCrash);
            out.println("allThreadStackOnAnr=" + allThreadStackOnAnr);
            out.println("thread=" + thread.getName());
            error.printStackTrace(out);
            if (allThreadStackOnCrash) {
                for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
                    out.println("-- thread " + entry.getKey().getName());
                    for (StackTraceElement element : entry.getValue()) {
                        out.println("\tat " + element);
                    }
                }
            }
            out.flush();
            File dir = new File(app.getFilesDir(), "crashreport");
            dir.mkdirs();
            try (FileWriter writer = new FileWriter(new File(dir, "crash-" + System.currentTimeMillis() + ".txt"))) {
                writer.write(text.toString());
            } catch (IOException e) {
                Log.e(TAG, "crash record not written", e);
            }
            if (isDebug) {
                Log.e(TAG, text.toString());
            }
            if (previous != null) {
                previous.uncaughtException(thread, error);
            } else {
                error.printStackTrace();
            }
        }
    }
}
