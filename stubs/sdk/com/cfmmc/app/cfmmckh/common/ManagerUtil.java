/**
 * Stand-in for the CFMMC account-opening SDK's address query. The real SDK asks the CFMMC
 * service for a broker's account-opening address; this stand-in calls no host and answers on a
 * background thread (a thread without a Looper, as the real SDK does), computed from the
 * arguments:
 * - a host that is not an https address: fail(reason);
 * - a broker code with anything but digits: sysStatus "1", sysInfo naming the unknown code;
 * - a 4-digit broker code: sysStatus "0", flag "4" (open in the app) on the production host
 *   https://app5bus.cfmmc.com, "5" on the test and dev hosts, url = host + "/kh/?brokerId=" + code,
 *   isIPV6 "true" when the local address list holds an IPv6 address;
 * - any other all-digit code: sysStatus "0", flag "0" (the broker does not open in the app).
 */
package com.cfmmc.app.cfmmckh.common;

import java.util.HashMap;
import java.util.Map;

public class ManagerUtil {
    private static final String PRODUCTION_HOST = "https://app5bus.cfmmc.com";

    public static void getCfmmcUrl(final String host, final String brokerId, final String localIps,
                                   final HttpCallback callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (host == null || !host.startsWith("https://")) {
                    callback.fail("no account-opening service at " + host);
                    return;
                }
                Map<String, Object> info = new HashMap<>();
                if (brokerId == null || !brokerId.matches("\\d+")) {
                    info.put("sysStatus", "1");
                    info.put("sysInfo", "期货公司代码不存在：" + brokerId);
                } else if (brokerId.length() == 4) {
                    info.put("sysStatus", "0");
                    info.put("flag", PRODUCTION_HOST.equals(host) ? "4" : "5");
                    info.put("url", host + "/kh/?brokerId=" + brokerId);
                    info.put("isIPV6", String.valueOf(localIps != null && localIps.contains(":")));
                } else {
                    info.put("sysStatus", "0");
                    info.put("flag", "0");
                }
                callback.success(info);
            }
        }, "cfmmc-url");
        thread.setDaemon(true);
        thread.start();
    }
}
