/*
 * The record is written even when fields are missing: each one left null or empty gives an empty
 * slot between the '@' signs and adds its LACK flag. Without READ_PHONE_STATE, for example, the
 * result holds at least 0x200|0x1000|0x2000|0x4000 = 0x7200. The IP is the first non-loopback IPv4
 * address found, and a record longer than 265 UTF-8 bytes is cut at that length.
 */
package com.alvoto.ctp.info;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the CTP data-collection SDK: collects the device record (time, OS, model, MAC
 * through MacAddressReader, IP, IMEI, IMSI, ICCID, phone number, ANDROID_ID) into the caller's
 * 265-byte buffer as '@'-separated text, zero padded. The result is -1 without a context, -2 when
 * the buffer is shorter than 265 bytes, else the OR of the flags of the fields it could not get.
 */
public class DeviceInfoManager {
    public static final int SYSTEM_INFO_LEN = 265;
    public static final int LACK_MAC = 0x80;
    public static final int LACK_IP = 0x100;
    public static final int LACK_IMEI = 0x200;
    public static final int LACK_IMSI = 0x1000;
    public static final int LACK_ICCID = 0x2000;
    public static final int LACK_PHONE_NUMBER = 0x4000;

    public static String CTP_GetDataCollectApiVersion() {
        return "CTP_DataCollect_1.0";
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static int CTP_GetSystemInfo(Context context, byte[] buffer) {
        if (context == null) {
            return -1;
        }
        if (buffer == null || buffer.length < SYSTEM_INFO_LEN) {
            return -2;
        }
        String imei = null, imsi = null, iccid = null, phone = null;
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                imei = tm.getImei();
                imsi = tm.getSubscriberId();
                iccid = tm.getSimSerialNumber();
                phone = tm.getLine1Number();
            } catch (SecurityException e) {
                Logger2.logger.log("DeviceInfoManager", "telephony: " + e.getMessage());
            }
        }
        String mac = MacAddressReader.getMacAddress(context);
        String ip = ipv4Address();
        int result = 0;
        result |= empty(mac) ? LACK_MAC : 0;
        result |= empty(ip) ? LACK_IP : 0;
        result |= empty(imei) ? LACK_IMEI : 0;
        result |= empty(imsi) ? LACK_IMSI : 0;
        result |= empty(iccid) ? LACK_ICCID : 0;
        result |= empty(phone) ? LACK_PHONE_NUMBER : 0;

        String record = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date())
                + "@Android " + Build.VERSION.RELEASE + "@" + text(Build.MODEL) + "@" + text(mac)
                + "@" + text(ip) + "@" + text(imei) + "@" + text(imsi) + "@" + text(iccid)
                + "@" + text(phone) + "@"
                + text(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        byte[] bytes = record.getBytes(StandardCharsets.UTF_8);
        int n = Math.min(bytes.length, SYSTEM_INFO_LEN);
        System.arraycopy(bytes, 0, buffer, 0, n);
        for (int i = n; i < SYSTEM_INFO_LEN; i++) {
            buffer[i] = 0;
        }
        return result;
    }

    private static String ipv4Address() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logger.log("DeviceInfoManager", "ip: " + e.getMessage());
        }
        return "";
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
