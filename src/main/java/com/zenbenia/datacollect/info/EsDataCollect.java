/*
 * Gathers device and network details into one "@"-separated record and returns whatever the native
 * JniRsaBase64 layer makes of it. zenbenia_getsysteminfo builds the record by calling each private
 * reader once, in a fixed field order. Every reader turns a missing permission, a null or an
 * exception into an empty string, except the MAC reader, which has its own fallback, so the field
 * count does not depend on what the device allows. The class keeps no state, and
 * zenbenia_getkeyversion passes an integer straight from the same native layer.
 */
package com.zenbenia.datacollect.info;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.zenbenia.datacollect.rsabase64.JniRsaBase64;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

public class EsDataCollect {

    /**
     * Formats the current wall-clock time in the default time zone as "yyyy-MM-dd HH:mm:ss",
     * giving an empty string if formatting throws.
     */
    private static String getCurrentTime(){
        String Timeformat = "";
        try {

            @SuppressLint({"NewApi", "LocalSuppress"}) SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Timeformat = sdf.format(new Date(System.currentTimeMillis()));
            return Timeformat;
        } catch (Exception e) {
            return Timeformat;
        }
    }

    /**
     * 获取ip地址
     */
    private static String getIpAddress2(Context context) {
        // With Wi-Fi on, the address comes from the Wi-Fi connection. Otherwise every interface is
        // scanned and the first non-loopback IPv4 address is returned, or an empty string if there
        // is none or the scan throws.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        int ipAddress;
        String ipStringBuilder;

        if (!wifiManager.isWifiEnabled()) {
            try {
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                    NetworkInterface nif = en.nextElement();
                    for (Enumeration<InetAddress> inet = nif.getInetAddresses(); inet.hasMoreElements(); ) {
                        InetAddress ip = inet.nextElement();

                        if (!ip.isLoopbackAddress() && ip instanceof Inet4Address) {
                            return ip.getHostAddress();
                        }
                    }
                }
            } catch (Exception ex) {
                ipStringBuilder = "";
            }
            return "";
        } else {
            try {
                ipAddress = wifiManager.getConnectionInfo().getIpAddress();
                // The Wi-Fi int holds the first octet in its lowest byte, so bytes are read low to
                // high: 0x0101A8C0 gives 192.168.1.1.
                ipStringBuilder = (ipAddress & 0xFF) + "." +
                        ((ipAddress >> 8) & 0xFF) + "." +
                        ((ipAddress >> 16) & 0xFF) + "." +
                        (ipAddress >> 24 & 0xFF);
                return ipStringBuilder;
            } catch (Exception e) {
                return "";
            }

        }
    }

    /**
     * 获取系统 SDK 版本号
     */
    private static String getSdkVersion() {

        return Build.VERSION.SDK_INT + "";
    }

    /**
     * 获取地理位置信息
     *
     * @return 地理位置
     */
    private static String getLocation(Context context) {
        // Needs fine or coarse location permission; without either, the field is empty.
        @SuppressLint("WrongConstant") LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        //Gps
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            //WLAN
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location == null) {
                //Passive
                location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                if (location == null) {
                    return "";
                }
            }
        }

        String gpsInfo;
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            BigDecimal bd_dimen = new BigDecimal(latitude);
            BigDecimal bd_jingdu = new BigDecimal(longitude);
            // Both coordinates are rounded half up to three decimals before formatting.
            double re_dimen = bd_dimen.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
            double re_jingdu = bd_jingdu.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();

            // Only strictly positive values get N or E; zero and negatives get S or W and keep
            // their minus sign. Latitude 39.90421 and longitude 116.40739 become
            // "N39.904.E116.407", while a latitude of -33.8688 gives "S-33.869.".
            gpsInfo = (re_dimen > 0) ? "N" + re_dimen + "." : "S" + re_dimen + ".";

            gpsInfo += (re_jingdu > 0) ? "E" + re_jingdu : "W" + re_jingdu;

            return gpsInfo;
        }
        return "";
    }

    /**
     * 获取设备型号
     */
    private static String getDeviceModel() {
        String modeNo = "";
        // Build.DEVICE is cut to its first 9 characters, so "generic_x86_64" becomes "generic_x".
        if (Build.DEVICE != null) {
            modeNo = Build.DEVICE;
            modeNo = modeNo.length() > 9 ? modeNo.substring(0, 9) : modeNo;
        }
        return modeNo;
    }

    /**
     * 获取设备标识
     *
     * @return 第一imei 第二imei meid
     */
    private static String getDeviceIds(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String firstimei = "";
        String imeiNumber = "";
        String meidNumber = "";
        // The result is "imei0@imei1@meid". Without phone-state permission, or below Lollipop, all
        // three stay empty and "@@" is returned.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                try {
                    // From Lollipop up to Marshmallow, the index-taking getDeviceId(int) is
                    // reached by reflection: indices 0 and 1 give the two IMEIs, and the
                    // no-argument call is taken as the MEID.
                    Method method = telephonyManager.getClass().getMethod("getDeviceId", int.class);
                    meidNumber = telephonyManager.getDeviceId();
                    if (meidNumber == null) {
                        meidNumber = "";
                    }
                    // A 15-character MEID is trimmed to its first 14 characters; other lengths are
                    // kept.
                    if (meidNumber.length() == 15)
                        meidNumber = meidNumber.substring(0, 14);

                    firstimei = (String) method.invoke(telephonyManager, 0);
                    if (firstimei == null) {
                        firstimei = "";
                    }
                    imeiNumber = (String) method.invoke(telephonyManager, 1);
                    if (imeiNumber == null) {
                        imeiNumber = "";
                    }
                } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                    e.printStackTrace();
                }

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // From Marshmallow up to Oreo, index 2 is read as the MEID and indices 0 and 1 as
                // the IMEIs.
                meidNumber = telephonyManager.getDeviceId(2);
                if (meidNumber != null && meidNumber.length() == 15)
                    meidNumber = meidNumber.substring(0, 14);
                firstimei = telephonyManager.getDeviceId(0);
                imeiNumber = telephonyManager.getDeviceId(1);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    // From Oreo on, the dedicated MEID and IMEI getters are used and the MEID is
                    // not trimmed.
                    meidNumber = telephonyManager.getMeid();
                    firstimei = telephonyManager.getImei(0);
                    imeiNumber = telephonyManager.getImei(1);
                } catch (SecurityException ignored) {
                    // Android 10 and later refuse these identifiers to an app without privileged
                    // phone state; the values not read stay empty.
                }
            }
        }
        return firstimei + "@" + imeiNumber + "@" + meidNumber;
    }

    /**
     * 获取 Build 类型。
     *
     * @return 构建类型
     */
    private static String getBuildType() {
        return Build.TYPE;
    }

    /**
     * 获取手机号码
     */
    private static String getPhoneNumber(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String tel = "";
        // The number is read only with phone-state permission.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            String tel_t;
            try {
                tel_t = telephonyManager.getLine1Number();
            } catch (SecurityException ignored) {
                // From Android 11 the number also needs the phone-numbers permission.
                return "";
            }
            if (tel_t == null) {
                return "";
            }
            if (!"".equals(tel_t)) {
                // A 14-character value loses its first 3 characters and a 13-character one its
                // first 2, so "+86" followed by 11 digits leaves just the 11 digits. Other lengths
                // pass through unchanged.
                if (tel_t.length() == 14) {
                    tel = tel_t.substring(3, 14);
                } else if (tel_t.length() == 13) {
                    tel = tel_t.substring(2, 13);
                } else {
                    tel = tel_t;
                }
            }
        }
        return tel;
    }

    /**
     * 获取mac地址
     */
    private static String getMacAddress() {
        try {
            // Only the interface named wlan0 is used. Its hardware address is written as uppercase
            // hex with no separators, 12 characters for 6 bytes, or as an empty string if it has
            // none.
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {

                if (!nif.getName().equalsIgnoreCase("wlan0"))
                    continue;
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {

                    res1.append(String.format("%02X", b));
                }

                return res1.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached when no wlan0 interface exists or listing the interfaces throws.
        return "020000000000";
    }

    /**
     * 获取android_id
     */
    private static String getAndroidId(Context context) {

        // A null ANDROID_ID becomes an empty string so the record keeps its shape.
        String ANDROID_ID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (ANDROID_ID == null) {
            return "";
        } else {
            return ANDROID_ID;
        }
    }

    /**
     * 获取密钥版本
     */
    public static int zenbenia_getkeyversion() {
        // Passes the native layer's integer through unchanged.
        return JniRsaBase64.getInt();
    }

    /**
     * 获取设备信息
     *
     * @return 封装基本信息
     */
    public static String zenbenia_getsysteminfo(Context context) {
        // The fields, in order, are "5", time, IP, location, SDK level, device model, build type,
        // the three device ids, MAC, phone number, Android ID, IMSI and ICCID. That makes 15
        // fields and 14 separators, and an empty value leaves two separators side by side.
        StringBuffer record = new StringBuffer();
        record.append("5@").append(getCurrentTime()).append("@").append(getIpAddress2(context)).append("@")
                .append(getLocation(context)).append("@").append(getSdkVersion()).append("@")
                .append(getDeviceModel()).append("@").append(getBuildType()).append("@")
                .append(getDeviceIds(context)).append("@").append(getMacAddress()).append("@")
                .append(getPhoneNumber(context)).append("@").append(getAndroidId(context)).append("@")
                .append(getSubscriberId(context)).append("@").append(getSimSerialNumber(context));

        String packet = "";
        try {
            // The record goes to the native layer and its result is returned; if that call throws,
            // an empty string is returned instead.
            packet = JniRsaBase64.getString(String.valueOf(record));
        } catch (Exception ignored) {

        }
        return packet;
    }

    /**
     * 获取IMSI
     *
     * @return IMSI 国际移动用户识别码
     */
    private static String getSubscriberId(Context context) {

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String subscriberId = "";
        // The IMSI is read only with phone-state permission, and a null becomes empty.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                String id = telephonyManager.getSubscriberId();
                if (id != null) {
                    subscriberId = id;
                }
            } catch (SecurityException ignored) {
                // Refused from Android 10 on without privileged phone state.
            }
        }
        return subscriberId;
    }

    /**
     * 获取ICCID
     *
     * @return ICCID 集成电路卡识别码
     */

    private static String getSimSerialNumber(Context context) {

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String simSerialNumber = "";
        // Uses the same permission check and null handling as the IMSI, here for the SIM serial
        // number.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

            try {
                String id = telephonyManager.getSimSerialNumber();
                if (id != null) {
                    simSerialNumber = id;
                }
            } catch (SecurityException ignored) {
                // Refused from Android 10 on without privileged phone state.
            }
        }
        return simSerialNumber;
    }


}
