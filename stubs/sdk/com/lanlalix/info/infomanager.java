package com.lanlalix.info;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.lanlalix.kcylib.SWIGTYPE_p_int;
import com.lanlalix.kcylib.kcy;
import com.lanlalix.kcylib.kcyConstants;

import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the Lanlalix system-info SDK. It collects the device record, the exception flag
 * ("0" all fields present, "1" some missing), the device text (time, OS, model, MAC, ANDROID_ID,
 * '@'-separated) and the telephony text (IMEI, IMSI, ICCID, phone number), joins them with '|'
 * and hands them to the kcy wrapper (KCY_Init, KCY_EncryptEncode2Comb) under its key version.
 * Returns the encoded record, or "" when the wrapper fails.
 */
public class infomanager {
    public static final String KEY_VERSION = "01";

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String LanlaLix_GetSystemInfo(Context context) {
        String imei = "", imsi = "", iccid = "", phone = "";
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                imei = text(tm.getImei());
                imsi = text(tm.getSubscriberId());
                iccid = text(tm.getSimSerialNumber());
                phone = text(tm.getLine1Number());
            } catch (SecurityException ignored) {
                // left empty, flagged below
            }
        }
        String[] device = {
                new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()),
                "Android " + Build.VERSION.RELEASE,
                text(Build.MODEL),
                macAddress(),
                text(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID))};
        String[] telephony = {imei, imsi, iccid, phone};
        String flag = "0";
        for (String field : device) if (field.isEmpty()) flag = "1";
        for (String field : telephony) if (field.isEmpty()) flag = "1";
        String record = flag + "|" + String.join("@", device) + "|" + String.join("@", telephony);

        if (kcy.KCY_Init(KEY_VERSION) != kcyConstants.KCY_OK) {
            return "";
        }
        byte[] from = record.getBytes(StandardCharsets.UTF_8);
        byte[] to = new byte[kcyConstants.KCY_MAX_TEXT_LEN];
        SWIGTYPE_p_int tlen = kcy.new_intp();
        try {
            if (kcy.KCY_EncryptEncode2Comb(KEY_VERSION, from, from.length, to, tlen) != kcyConstants.KCY_OK) {
                return "";
            }
            return new String(to, 0, kcy.intp_value(tlen), StandardCharsets.US_ASCII);
        } finally {
            kcy.delete_intp(tlen);
        }
    }

    private static String macAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                if (mac != null && mac.length > 0 && !nif.isLoopback()) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) sb.append(String.format("%02X", b));
                    return sb.toString();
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
