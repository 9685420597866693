/*
 * Robolectric tests that call OpenAccountOnline.turnToOpenAccuont with a type flag and a broker
 * code, then check what appears on the launcher activity. Type "0" must start the account-opening
 * activity with the broker id, a URL built from that id, an IPv6 flag and a callback extra. Types
 * "1" and "2" must each show a toast and start nothing, and any other type must do neither. The
 * outcome arrives from another thread, so the first two tests poll with await before asserting.
 */
package com.zenbenia.estarx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cfmmc.app.cfmmckh.activity.CfmmcMainActivity;
import com.zenbenia.host.NativeCalls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OpenAccountOnlineTest {
    private Activity activity;

    @Before
    public void setUp() {
        // Clears the recorded native calls so that calls made by earlier tests cannot satisfy this
        // test's checks.
        NativeCalls.clear();
        activity = Robolectric.buildActivity(MyStartActivity.class).setup().get();
    }

    /** The account-opening service answers on its own thread; wait for what it leads to. */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times at 10 ms intervals, about five seconds in all, and returns quietly
        // on timeout so that the next assertion reports the failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void brokerCodeOpensAccountOpeningScreen() throws Exception {
        new OpenAccountOnline().turnToOpenAccuont("0", "0123");
        // A one-element array lets the lambda keep the intent it found, because a lambda can only
        // capture effectively final locals.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);

        Intent intent = started[0];
        assertEquals(CfmmcMainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("0123", intent.getStringExtra("brokerId"));
        assertEquals("https://app5bus.cfmmc.com/kh/?brokerId=0123", intent.getStringExtra("cfmmcUrl"));
        // Either value is accepted, so the check does not depend on which one the code picks.
        assertTrue(intent.getStringExtra("isIPV6").matches("true|false"));
        assertTrue(intent.hasExtra("cfmmcCallback"));
    }

    @Test
    public void otherFlagOrSysStatusShowsToast() throws Exception {
        new OpenAccountOnline().turnToOpenAccuont("1", "012345");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("响应值无效", ShadowToast.getTextOfLatestToast());

        new OpenAccountOnline().turnToOpenAccuont("2", "AB12");
        // Waits by count rather than by text, because the latest-toast text is already set by the
        // first call.
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("期货公司代码不存在：AB12", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unknownTypeDoesNothing() {
        // Checked at once without waiting: the test expects no toast and no started activity.
        new OpenAccountOnline().turnToOpenAccuont("9", "0123");
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
