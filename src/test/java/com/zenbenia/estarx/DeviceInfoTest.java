/*
 * Exercises StartActivity.GetSystemInfo for each key and reads the result through SystemInfo,
 * SystemInfoLen, SystemInfoFlag, SystemInfoVersion, SystemInfoIntegrity and FemaCompleted. setUp
 * grants the location, phone and network permissions and fills the telephony shadow before
 * building the activity, so collection finds these values. Estar, Dipper and Fema give Base64 text
 * of '@'-separated fields, and Ctp gives Base64 of 265 bytes. Lanlalix gives a kcy record that
 * KCY_DecryptDecode2Split can split, and Wellebex gives '|'-separated text with one integrity
 * character per field. An unknown key returns -12 and empties SystemInfo.
 */
package com.zenbenia.estarx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.lanlalix.kcylib.KCYSystemInfoField;
import com.lanlalix.kcylib.kcy;
import com.zenbenia.host.NativeCalls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;

/** Device-info collection by type through StartActivity.GetSystemInfo and its getters. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    private static final String IMEI = "861234567890123";
    private StartActivity activity;

    @Before
    public void setUp() {
        NativeCalls.clear();
        Application app = RuntimeEnvironment.getApplication();
        // The privileged phone-state permission is granted by its name string.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, "android.permission.READ_PRIVILEGED_PHONE_STATE",
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE);
        ShadowTelephonyManager tm = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        tm.setImei(IMEI);
        // Slot 0 gets the same IMEI as the default and slot 1 a different one; the tests only
        // expect the slot-0 value.
        tm.setImei(0, IMEI);
        tm.setImei(1, "861234567890124");
        tm.setMeid("A1000012345678");
        tm.setMeid(0, "A1000012345678");
        tm.setSubscriberId("460001234567890");
        tm.setSimSerialNumber("89860012345678901234");
        tm.setLine1Number("+8613800138000");
        activity = Robolectric.buildActivity(MyStartActivity.class).setup().get();
    }

    /**
     * Turns the Base64 text from SystemInfo back into UTF-8 text.
     */
    private static String decode(String base64) {
        return new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
    }

    @Test
    public void estarRecordIsCollectedEncodedAndHandedOver() {
        assertEquals(0, activity.GetSystemInfo("Estar"));

        // A split limit of -1 keeps trailing empty fields, so field positions and counts include
        // them.
        String[] fields = decode(activity.SystemInfo()).split("@", -1);
        // The first field is the flag, here "5", which SystemInfoFlag also reports.
        assertEquals("5", fields[0]);
        assertEquals("35", fields[4]);
        assertEquals("robolectr", fields[5]);     // first 9 characters of Build.DEVICE "robolectric"
        assertEquals(IMEI, fields[7]);
        // The Estar record gives the number without its "+86" prefix, while the Lanlalix record
        // below keeps it.
        assertEquals("13800138000", fields[11]);
        assertEquals("89860012345678901234", fields[14]);
        // SystemInfoLen is the length of the Base64 text, not of the decoded record.
        assertEquals(activity.SystemInfo().length(), activity.SystemInfoLen());
        assertEquals(5, activity.SystemInfoFlag());
        // The decoded record is also the first argument of the last native getString call.
        assertEquals(NativeCalls.last("getString").args[0], decode(activity.SystemInfo()));
    }

    @Test
    public void estarRecordGoesOnWhenThePhoneRefusesItsIdentifiers() {
        // Android 10 and later refuse the device identifiers (and from 11 the number) to an app
        // that holds only the phone-state permission.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);

        assertEquals(0, activity.GetSystemInfo("Estar"));
        String[] fields = decode(activity.SystemInfo()).split("@", -1);
        // When identifiers are refused, the record still has 15 fields, with fields 7 to 9 left
        // empty.
        assertEquals(15, fields.length);
        assertEquals("35", fields[4]);
        assertEquals("@@", fields[7] + "@" + fields[8] + "@" + fields[9]);
    }

    @Test
    public void collectionThatThrowsIsReportedAsFailure() {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.init(activity.getApplicationContext());
        // Passing null as the second argument makes collection fail inside, and that is reported
        // as -1 instead of being thrown.
        assertEquals(-1, deviceInfo.getSystemInfo("Estar", null));
    }

    @Test
    public void eachOtherKeyFillsItsGetters() {
        assertEquals(0, activity.GetSystemInfo("Dipper"));
        assertTrue(decode(activity.SystemInfo()).startsWith("5@"));

        assertEquals(0, activity.GetSystemInfo("Ctp"));
        assertNotNull(activity.SystemInfoVersion());
        // The Ctp record's text length and decoded byte count are both 265 here.
        assertEquals(265, activity.SystemInfoLen());
        byte[] ctp = Base64.getDecoder().decode(activity.SystemInfo());
        assertEquals(265, ctp.length);
        assertTrue(new String(ctp, StandardCharsets.UTF_8).contains("@" + IMEI + "@"));

        assertEquals(0, activity.GetSystemInfo("Lanlalix"));
        // The Lanlalix record is ASCII text, handed to kcy as its bytes.
        byte[] record = activity.SystemInfo().getBytes(StandardCharsets.US_ASCII);
        KCYSystemInfoField field = new KCYSystemInfoField();
        assertEquals(0, kcy.KCY_DecryptDecode2Split(record, record.length, field));
        // The second text joins IMEI, subscriber id, SIM serial and number with '@', keeping the
        // "+86" prefix.
        assertEquals(IMEI + "@460001234567890@89860012345678901234@+8613800138000", field.getText2());
        assertEquals(record.length, activity.SystemInfoLen());

        assertEquals(0, activity.GetSystemInfo("Wellebex"));
        assertTrue(activity.SystemInfo().contains("|" + IMEI + "|"));
        assertEquals(0, activity.SystemInfoFlag());
        // The integrity string has one character per '|'-separated field.
        assertEquals(activity.SystemInfo().split("\\|", -1).length, activity.SystemInfoIntegrity().length());

        assertEquals(-12, activity.GetSystemInfo("Unknown"));
        // An unknown key also empties SystemInfo.
        assertEquals("", activity.SystemInfo());
    }

    @Test
    public void femaCompletesThroughTheListener() {
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Only the network provider is enabled, so no GPS fix can come.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);

        assertEquals(0, activity.GetSystemInfo("Fema"));
        // Fema collection finishes later, so it is not complete right after the call.
        assertEquals(0, activity.FemaCompleted());

        // no fix within 2000 ms: collected without one, then the library calls the listener back
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // After 2000 ms of main-looper time the listener has been called back and collection is
        // complete.
        assertEquals(1, activity.FemaCompleted());
        String[] fields = decode(activity.SystemInfo()).split("@", -1);
        assertEquals("3", fields[0]);              // no GPS info: flag '3'
        // Compared with Estar, the IMEI and number sit one field later (8 and 12 against 7 and
        // 11), and "35" is at 14, not 4.
        assertEquals(IMEI, fields[8]);
        assertEquals("13800138000", fields[12]);
        assertEquals("35", fields[14]);
        assertEquals(activity.SystemInfo().length(), activity.SystemInfoLen());
    }
}
