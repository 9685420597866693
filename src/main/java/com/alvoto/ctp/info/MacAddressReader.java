/*
 * Produces a device MAC address string. It first asks the Wi-Fi service for the connection's
 * address. If that is missing, empty or 02:00:00:00:00:00 (the value Android reports when the real
 * address is withheld), it scans the network interfaces for one named wlan0 or eth0 instead. Each
 * source checks its runtime permission through hasPermission and yields an empty string when the
 * permission is denied. getMacAddress is the only entry point and returns a string even when both
 * sources fail.
 */
package com.alvoto.ctp.info;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

class MacAddressReader {

    /**
     * Neither source throws to the caller. When both fail, the Wi-Fi value wins unless it is null.
     * A placeholder Wi-Fi result with an interface result of "" returns the placeholder, while a
     * null Wi-Fi result returns the interface string. The interface scan never yields null, so the
     * result is never null but may be empty or the placeholder.
     */
    public static String getMacAddress(Context context) {

        String wifiMac = getWifiMacAddress(context);
        if (wifiMac != null && !wifiMac.isEmpty() && !"02:00:00:00:00:00".equals(wifiMac)) {
            return wifiMac;
        }
        String m_szMac = getInterfaceMacAddress(context);
        if (m_szMac != null && !m_szMac.isEmpty() && !"02:00:00:00:00:00".equals(m_szMac)) {
            return m_szMac;
        }
        return wifiMac == null ? m_szMac: wifiMac;
    }

    private static String getWifiMacAddress(Context context) {
        if (!hasPermission(context,Manifest.permission.ACCESS_WIFI_STATE)) {
            Logger2.logger.log("MacUtil", "getMacAddressByInterface->NO ACCESS_WIFI_STATE permission.");
            return "";
        } else {
            String mac = "";
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifi != null) {
                WifiInfo info = wifi.getConnectionInfo();
                if (info != null) {
                    // WifiInfo.getMacAddress may give null, and getMacAddress treats null
                    // differently from "" when it picks its final fallback.
                    return info.getMacAddress();
                } else {
                    return mac;
                }
            } else {
                return mac;
            }
        }
    }

    /**
     * 遍历所有的网络接口，取第一个 wlan0 或 eth0 接口的 MAC 地址
     * 必须的权限 <uses-permission android:name="android.permission.INTERNET" />
     */
    private static String getInterfaceMacAddress(Context context) {
        // Without INTERNET permission the scan is skipped and "" comes back, which getMacAddress
        // treats as a failed source.
        if (!hasPermission(context, Manifest.permission.INTERNET)) {
            return "";
        }

        String m_szMac = "";

        try {
            List<NetworkInterface> adapters = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface ntwInterface : adapters) {
                // Only the first interface whose name matches wlan0 or eth0, ignoring case, is
                // used. The break below ends the scan even when that interface has no hardware
                // address, so a later match is never tried.
                if ("wlan0".equalsIgnoreCase(ntwInterface.getName()) || "eth0".equalsIgnoreCase(ntwInterface.getName())) {
                    byte[] bMac = ntwInterface.getHardwareAddress();

                    if (bMac == null || bMac.length == 0) {
                        m_szMac = "";
                    } else {
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < bMac.length; i++) {
                            // %02X prints a byte's unsigned value as two upper-case hex digits.
                            // Bytes 0x0A and 0xFF build "0A:FF:", and removing the trailing colon
                            // gives "0A:FF".
                            builder.append(String.format("%02X:", bMac[i]));
                        }
                        if (builder.length() > 0) {
                            builder.deleteCharAt(builder.length() - 1);
                        }
                        m_szMac = builder.toString();
                    }
                    break;
                }
            }

        } catch (Exception e) {
            // Any failure, including Collections.list throwing on a null enumeration, leaves
            // m_szMac as it was, which is normally "".
            e.printStackTrace();
            Logger2.logger.log("MacUtil", "Error fetch property MAC Address.");
        }

        return m_szMac;
    }

    private static boolean hasPermission(Context context, String permission) {
        // Before Android 6.0 permissions are granted at install time, so this check always passes
        // there. From 6.0 on, checkSelfPermission reports the current grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int status = context.checkSelfPermission(permission);
            if (status != PackageManager.PERMISSION_GRANTED) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }

    }
}
