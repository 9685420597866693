/*
 * Checks the launcher activity's full lifecycle under Robolectric. It verifies the application
 * class, registration with MyActivityManager while the activity is resumed, and what onCreate sets
 * up: a NetWorkChangeReceiver for connectivity changes and the layout-stable system UI flag. After
 * destroy, the manager must no longer hold the activity.
 */
package com.zenbenia.estarx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void launcherComesUpUnderTheApplicationAndIsTracked() {
        // setup() drives the activity through create, start, resume and visible, so onCreate and
        // onResume have both run.
        ActivityController<MyStartActivity> controller = Robolectric.buildActivity(MyStartActivity.class).setup();
        MyStartActivity activity = controller.get();

        assertTrue(activity.getApplication() instanceof MyEsxApplication);
        assertTrue(activity.isResumed());
        assertSame(activity, MyActivityManager.getInstance().getCurrentActivity());
        // onCreate ran to its end: network receiver registered, system UI flags set.
        boolean receiverRegistered = false;
        // Scans every registered receiver and ORs the result, so a single matching receiver with
        // the connectivity action is enough.
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            receiverRegistered |= wrapper.broadcastReceiver instanceof StartActivity.NetWorkChangeReceiver
                    && wrapper.intentFilter.hasAction("android.net.conn.CONNECTIVITY_CHANGE");
        }
        assertTrue(receiverRegistered);
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE,
                activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        // Runs the rest of the lifecycle, after which the manager must report no current activity.
        controller.pause().stop().destroy();
        assertNull(MyActivityManager.getInstance().getCurrentActivity());
    }
}
