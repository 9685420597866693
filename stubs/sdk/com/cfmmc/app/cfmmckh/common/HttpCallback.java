/**
 * Stand-in for the CFMMC account-opening SDK's answer callback of ManagerUtil.getCfmmcUrl:
 * fail(reason) or success(answer map with flag, url, isIPV6, sysStatus, sysInfo).
 */
package com.cfmmc.app.cfmmckh.common;

import java.util.Map;

public interface HttpCallback {
    void fail(String info);

    void success(Map<String, Object> info);
}
