/*
 * Checks isLoggable before and after sdk.debug=true is written to a properties file named after
 * the package in the app's files directory.
 */
package com.getui.gtc.base.log.a;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zenbenia.host.NativeCalls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class LogSwitchTest {
    @Before
    public void setUp() {
        NativeCalls.clear();
    }

    @Test
    public void sdkDebugFileTurnsLoggingOn() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        assertFalse(new a().isLoggable(3, "t"));

        try (FileWriter out = new FileWriter(new File(ctx.getFilesDir(), ctx.getPackageName() + ".properties"))) {
            out.write("sdk.debug=true\n");
        }
        // A new instance is made after the file is written, because the first one was created
        // before the file existed.
        a controller = new a();
        assertTrue(controller.isLoggable(0x23, "t"));
        assertFalse(controller.isLoggable(0x13, "t"));
    }
}
