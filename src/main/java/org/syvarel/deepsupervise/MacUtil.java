package org.syvarel.deepsupervise;

import android.content.Context;
import android.util.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * Finds a MAC address and formats it as lowercase hex without separators.
 */
class MacUtil {
    private static final String LOG_TAG = "MacUtil";

    /**
     * get the mac address of the interface bound to the given ip
     * @param context not used
     * @return mac address, null if none found or on exception
     */
    static String gerMacAddress(Context context, String readIP) {

        try {
            // An unknown host throws here, and the catch below turns that into null.
            InetAddress inetAddress = InetAddress.getByName(readIP);
            NetworkInterface networkInterface
                    = NetworkInterface.getByInetAddress(inetAddress);
            byte[] mac = null;
            // A null interface and one without a hardware address both fall through to the generic
            // lookup.
            if (networkInterface != null)
                mac = networkInterface.getHardwareAddress();
            // fall back to the first usable network interface
            if (null == mac) {
                mac = getAvailableMacAddress();
            }
            if (null != mac) {
                return byte2hex(mac);
            }
        } catch (Exception ex) {
            Log.e(LOG_TAG, "", ex);
        }

        return null;
    }

    /**
     *  get the mac of the first up, non-loopback, non-virtual Network Interface that has one
     * @return mac address
     */
    private static byte[] getAvailableMacAddress() {
        try {
            // An interface without a hardware address (a tunnel or cellular link) is passed over
            // for the next one.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                 en != null && en.hasMoreElements();) {
                NetworkInterface niNetworkInterface = en.nextElement();
                if (niNetworkInterface != null && !niNetworkInterface.isLoopback()
                        && !niNetworkInterface.isVirtual() && niNetworkInterface.isUp()
                        && niNetworkInterface.getHardwareAddress() != null)
                    return niNetworkInterface.getHardwareAddress();
            }
        } catch (SocketException e) {
            Log.e(LOG_TAG, "", e);
        }

        return null;
    }

    /**
     * byte transfer to hex string
     * @param bytes mac data
     * @return mac string
     */
    private static String byte2hex(byte[] bytes) {
        StringBuffer sb = new StringBuffer(bytes.length);
        String sTemp;
        for (int i = 0, len = bytes.length; i < len; i++) {
            // Masking with 0xFF keeps negative bytes positive, and single digits get a leading 0.
            // For example, {0x0A, 0xFF} gives "0aff".
            sTemp = Integer.toHexString(0xFF & bytes[i]);
            if (sTemp.length() < 2)
                sb = sb.append(0);
            sb =  sb.append(sTemp);
        }

        return String.valueOf(sb);
    }
}
