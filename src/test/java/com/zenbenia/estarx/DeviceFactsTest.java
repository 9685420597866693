/*
 * Checks the device and app facts StartActivity reports to the native side: ANDROID_ID as the
 * UUID, the Bluetooth name as the device name, the OS release, the app version, the files dir path
 * and the ringer mode as a number. It also checks the MD5 signature test, which gives 0 for the
 * app's own certificate and -1 otherwise.
 */
package com.zenbenia.estarx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;

import com.zenbenia.host.NativeCalls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.MessageDigest;

/** Device and app facts StartActivity gives the native side. */
@RunWith(RobolectricTestRunner.class)
public class DeviceFactsTest {
    private StartActivity activity;

    @Before
    public void setUp() {
        NativeCalls.clear();
        activity = Robolectric.buildActivity(MyStartActivity.class).setup().get();
    }

    @Test
    public void factsComeFromTheDevice() {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        Settings.Secure.putString(activity.getContentResolver(), "bluetooth_name", "Test Phone");
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);

        // The UUID is ANDROID_ID in upper case.
        assertEquals("9774D56D682E549C", activity.getUUID());
        assertEquals("Test Phone", activity.getDeviceName());
        assertEquals(Build.VERSION.RELEASE, activity.getSystemVersion());
        assertEquals("1.1.14", activity.getAppVersion());
        assertEquals(activity.getFilesDir().getAbsolutePath(), activity.getFileDir());
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        // Ringer modes come back as vibrate 1, silent 0 and normal 2, the values of AudioManager's
        // constants.
        assertEquals(1, activity.getRingerMode());
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        assertEquals(0, activity.getRingerMode());
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        assertEquals(2, activity.getRingerMode());
    }

    @Test
    public void signCodeMatchesOnlyTheAppsOwnSignature() throws Exception {
        byte[] cert = "estarx signing certificate".getBytes("UTF-8");
        // The package's signatures are replaced with one built from known bytes, so the expected
        // MD5 can be computed here.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signatures =
                new Signature[]{new Signature(cert)};
        // "%032x" gives 32 lowercase hex digits with leading zeros kept.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(cert)));

        assertEquals(0, activity.checkSignCode(md5));
        assertEquals(-1, activity.checkSignCode("00000000000000000000000000000000"));
    }

    @Test
    public void signInfoOfAPackageNotInstalledIsNull() {
        // Asking for a package that is not installed gives null rather than an exception.
        assertNull(AppInfoUtil.getSingInfo(activity, "com.example.not.installed", AppInfoUtil.MD5));
    }
}
