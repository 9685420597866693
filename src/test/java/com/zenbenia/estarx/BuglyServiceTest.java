/*
 * Checks that BuglyService.initBugly installs a default uncaught-exception handler. That handler
 * writes one crash record under the files dir's crashreport folder, holding its settings and the
 * exception, and then hands the exception to the handler that was installed before. The test puts
 * a catching handler in place first and restores the original in finally, so the process-wide
 * default is not left changed.
 */
package com.zenbenia.estarx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zenbenia.host.NativeCalls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BuglyServiceTest {
    @Before
    public void setUp() {
        NativeCalls.clear();
    }

    @Test
    public void initBuglyRecordsCrashesWithItsSettings() throws Exception {
        // The activity is built first; its files dir is where the crash record is looked for.
        Activity activity = Robolectric.buildActivity(MyStartActivity.class).setup().get();
        Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
        // A one-element array lets the lambda store the error handed on to it.
        Throwable[] handedOn = new Throwable[1];
        try {
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> handedOn[0] = error);
            new BuglyService().initBugly();
            // The installed handler is called directly with a made-up error instead of crashing a
            // real thread.
            Thread.getDefaultUncaughtExceptionHandler()
                    .uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(saved);
        }

        File[] records = new File(activity.getFilesDir(), "crashreport").listFiles();
        assertEquals(1, records.length);
        String record = new String(Files.readAllBytes(records[0].toPath()), "UTF-8");
        assertTrue(record.contains("appId=YOUR_BUGLY_APP_ID"));
        // Settings appear in the record as key=value lines separated by newlines.
        assertTrue(record.contains("catchAnrTrace=true\nrecordAnrMainStack=true\nallThreadStackOnCrash=true"));
        assertTrue(record.contains("IllegalStateException: boom"));
        // The error reached the earlier handler too.
        assertEquals("boom", handedOn[0].getMessage());
    }
}
