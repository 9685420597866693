/*
 * Tests StartActivity's runtime-permission calls, which use AppPermission bits as both the mask
 * and the request code, and the reports sent to native code through jniPermissionRsp, which
 * NativeCalls records. Before a grant, getPermission returns 1 and requestPermission returns 0 and
 * starts a request. After a grant, they return 0 and 1. A result callback reports 0 when the
 * permission is granted, 1 when it is refused but may be asked for again, 2 when it is refused for
 * good, and -1 for an empty result.
 */
package com.zenbenia.estarx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;

import com.zenbenia.host.NativeCalls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Runtime permissions through StartActivity and AppPermission. */
@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    private static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;
    private StartActivity activity;

    @Before
    public void setUp() {
        NativeCalls.clear();
        activity = Robolectric.buildActivity(MyStartActivity.class).setup().get();
    }

    @Test
    public void requestedPermissionsAreAnsweredToNative() {
        // No permission is held yet, so the system-info check returns -1.
        assertEquals(-1, activity.HaveSystemInfoPermission());
        assertEquals(1, activity.getPermission(AppPermission.PERMISSION_ACCESS_FINE_LOCATION));

        int mask = AppPermission.PERMISSION_ACCESS_FINE_LOCATION | AppPermission.PERMISSION_READ_PHONE_STATE;
        // The two bits combine into a single request: its request code is the mask itself, and it
        // asks for one permission per bit.
        assertEquals(0, activity.requestPermission(mask));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(mask, request.requestCode);
        assertEquals(2, request.requestedPermissions.length);

        // The grant goes to the shadow package manager first, so that the checks after the
        // callback see the permissions as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(mask, request.requestedPermissions, new int[]{0, 0});

        assertArrayEquals(new Object[]{mask, 0}, NativeCalls.last("jniPermissionRsp").args);
        assertEquals(0, activity.getPermission(mask));
        assertEquals(1, activity.requestPermission(mask));
        assertEquals(0, activity.HaveSystemInfoPermission());
        // all granted now, so device info collection is set up
        assertEquals(-12, activity.GetSystemInfo("none"));
    }

    @Test
    public void refusalsAndUnknownMasks() {
        // A rationale flag marks a refusal that may be asked again, which the test expects to be
        // reported as 1.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(FINE, true);
        activity.onRequestPermissionsResult(1, new String[]{FINE}, new int[]{-1});
        assertArrayEquals(new Object[]{1, 1}, NativeCalls.last("jniPermissionRsp").args);
        assertEquals(1, activity.getPermission(1));

        // refused with "don't ask again"
        activity.onRequestPermissionsResult(2, new String[]{PHONE}, new int[]{-1});
        // PHONE has no rationale flag, so the refusal counts as final and is reported as 2.
        assertArrayEquals(new Object[]{2, 2}, NativeCalls.last("jniPermissionRsp").args);
        assertEquals(2, activity.getPermission(2));

        // An empty permission list is reported as -1.
        activity.onRequestPermissionsResult(4, new String[0], new int[0]);
        assertArrayEquals(new Object[]{4, -1}, NativeCalls.last("jniPermissionRsp").args);

        // The test expects -1 from both the check and the request for the notification mask.
        assertEquals(-1, activity.getPermission(AppPermission.PERMISSION_POST_NOTIFICATIONS));
        assertEquals(-1, activity.requestPermission(AppPermission.PERMISSION_POST_NOTIFICATIONS));
    }

    @Test
    public void settingsPageOpensForThisApp() {
        // Opens the system details page for this app, addressed by a package: URI.
        activity.goToSystemSettingPage();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:" + activity.getPackageName(), intent.getDataString());
    }
}
