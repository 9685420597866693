package org.syvarel.deepsupervise;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Stand-in for the missing IP helper of the deep-supervise collection library: the first address
 * of an up, non-loopback interface, IPv4 before IPv6 (without its scope), or null when there is
 * none.
 */
class IPUtil {
    static String getIPAddress() {
        String ipv6 = null;
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                    if (ipv6 == null) {
                        String host = address.getHostAddress();
                        int scope = host.indexOf('%');
                        ipv6 = scope < 0 ? host : host.substring(0, scope);
                    }
                }
            }
        } catch (Exception ignored) {
            // no interface list: no address
        }
        return ipv6;
    }
}
