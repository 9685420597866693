/**
 * Stand-in for the CFMMC account-opening SDK's network helper: lists this machine's own IP
 * addresses (all up interfaces, loopback left out), comma-separated.
 */
package com.cfmmc.common.utils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class NetworkUtils {
    public static String getAllLocalIp() {
        List<String> ips = new ArrayList<>();
        try {
            Enumeration<NetworkInterface> nifs = NetworkInterface.getNetworkInterfaces();
            for (NetworkInterface nif : nifs == null ? new ArrayList<NetworkInterface>() : Collections.list(nifs)) {
                if (!nif.isUp()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    String ip = address.getHostAddress();
                    int scope = ip.indexOf('%');
                    ips.add(scope < 0 ? ip : ip.substring(0, scope));
                }
            }
        } catch (SocketException e) {
            // no interface list: no addresses
        }
        return String.join(",", ips);
    }
}
