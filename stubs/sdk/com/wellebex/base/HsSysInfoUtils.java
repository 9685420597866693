/*
 * Each public getter works from scratch on every call: it re-reads the context that init stored
 * and reruns abnormal() or fields(), so getSysInfo and getSysInfoCompletion called one after the
 * other can describe different moments, for example after the time field has moved on. Before
 * init, getSysInfo and getSysInfoCompletion return "", getAbnormalType returns "1" and
 * getDetailError returns "not initialised;", because the not-initialised check returns before the
 * permission bits are added.
 */
package com.wellebex.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the Wellebex system-info SDK. After init it collects the device fields (time, OS,
 * brand, model, ANDROID_ID, IP, location, IMEI, IMSI, ICCID, phone number) joined by '|';
 * getSysInfoCompletion gives one '1' (collected) or '0' (missing) per field; getAbnormalType is a
 * number whose bits say what kept fields out: 1 not initialised, 2 no phone-state permission,
 * 4 no location permission; getDetailError spells those bits out.
 */
public class HsSysInfoUtils {
    public static final int ABNORMAL_NOT_INIT = 1;
    public static final int ABNORMAL_NO_PHONE_STATE = 2;
    public static final int ABNORMAL_NO_LOCATION = 4;

    private static HsSysInfoUtils instance;
    private Context context;

    public static synchronized HsSysInfoUtils getInstance() {
        if (instance == null) {
            instance = new HsSysInfoUtils();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    private int abnormal() {
        if (context == null) {
            return ABNORMAL_NOT_INIT;
        }
        int type = 0;
        if (!granted(Manifest.permission.READ_PHONE_STATE)) {
            type |= ABNORMAL_NO_PHONE_STATE;
        }
        if (!granted(Manifest.permission.ACCESS_FINE_LOCATION) && !granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            type |= ABNORMAL_NO_LOCATION;
        }
        return type;
    }

    public String getAbnormalType() {
        return String.valueOf(abnormal());
    }

    public String getDetailError() {
        int type = abnormal();
        StringBuilder sb = new StringBuilder();
        if ((type & ABNORMAL_NOT_INIT) != 0) sb.append("not initialised;");
        if ((type & ABNORMAL_NO_PHONE_STATE) != 0) sb.append("READ_PHONE_STATE not granted;");
        if ((type & ABNORMAL_NO_LOCATION) != 0) sb.append("location not granted;");
        return sb.toString();
    }

    public String getSysInfo() {
        String[] fields = fields();
        return fields == null ? "" : String.join("|", fields);
    }

    public String getSysInfoCompletion() {
        String[] fields = fields();
        if (fields == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String field : fields) {
            sb.append(field.isEmpty() ? '0' : '1');
        }
        return sb.toString();
    }

    private boolean granted(String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    private String[] fields() {
        if (context == null) {
            return null;
        }
        String imei = "", imsi = "", iccid = "", phone = "", location = "";
        if (granted(Manifest.permission.READ_PHONE_STATE)) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                imei = text(tm.getImei());
                imsi = text(tm.getSubscriberId());
                iccid = text(tm.getSimSerialNumber());
                phone = text(tm.getLine1Number());
            } catch (SecurityException ignored) {
                // left empty, shown in the completion string
            }
        }
        if ((abnormal() & ABNORMAL_NO_LOCATION) == 0) {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null) {
                    location = String.format(Locale.US, "%.3f,%.3f", l.getLatitude(), l.getLongitude());
                    break;
                }
            }
        }
        return new String[]{
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()),
                "Android " + Build.VERSION.RELEASE,
                text(Build.BRAND),
                text(Build.MODEL),
                text(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)),
                ipAddress(),
                location, imei, imsi, iccid, phone};
    }

    private static String ipAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
            // no interfaces: empty field
        }
        return "";
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
