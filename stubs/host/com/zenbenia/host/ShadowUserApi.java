/*
 * Each method records its call in NativeCalls before answering, and certPassword, encryptType,
 * pemPath and isProduct go unused here. For example, with user id "u", random number "r" and
 * device info "d", checkCertificate hashes the UTF-8 text "urd".
 */
package com.zenbenia.host;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.syvarel.deepsupervise.UserApi;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

/**
 * Native-engine stand-in for the deep-supervise library behind UserApi. encryptLocalSysInfo
 * joins the exception flag and the collected fields with '@', Base64-encodes them and calls the
 * listener back (onPrepared, then onCompleted with the encoded record); prepareCertificate answers
 * onPrepared with 0 when the configuration file exists, else -1; registerCertificate gives 0 for a
 * non-empty user id, else -1; checkCertificate gives the MD5 hex of user id, random number and
 * device info.
 */
@Implements(UserApi.class)
public class ShadowUserApi {
    private static final String[] FIELDS = {"AcquireTime", "DeviceName", "DeviceType", "DeviceMacAddress",
            "DeviceSerialNumber", "GpsInfo", "ICCID", "IMEI1", "IMEI2", "IMSI", "MEID", "MobilePhoneNumber",
            "MobileTerminalIP", "OsVersion"};

    @Implementation
    protected void cffexit_prepareCertificate(String configPath, String certPassword, byte encryptType,
                                              UserApi.Listener listener) {
        NativeCalls.record(UserApi.class, "cffexit_prepareCertificate", configPath, certPassword, encryptType, listener);
        boolean found = configPath != null && new File(configPath).isFile();
        listener.onPrepared(found ? 0 : -1, found ? configPath : "no configuration at " + configPath);
    }

    @Implementation
    protected int cffexit_registerCertificate(String userId) {
        NativeCalls.record(UserApi.class, "cffexit_registerCertificate", userId);
        return userId == null || userId.isEmpty() ? -1 : 0;
    }

    @Implementation
    protected String checkCertificate(String userId, String pemPath, byte encryptType, String randomNumber,
                                      String deviceInfo) throws Exception {
        NativeCalls.record(UserApi.class, "checkCertificate", userId, pemPath, encryptType, randomNumber, deviceInfo);
        byte[] digest = MessageDigest.getInstance("MD5")
                .digest((userId + randomNumber + deviceInfo).getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    @Implementation
    protected void encryptLocalSysInfo(@ClassName("org.syvarel.deepsupervise.LocalSysInfo") Object sysInfo,
                                       boolean isProduct, UserApi.Listener listener) throws Exception {
        NativeCalls.record(UserApi.class, "encryptLocalSysInfo", sysInfo, isProduct, listener);
        StringBuilder record = new StringBuilder();
        record.append((char) (byte) get(sysInfo, "ExceptionFlag"));
        for (String field : FIELDS) {
            Object value = get(sysInfo, field);
            record.append('@').append(value == null ? "" : value);
        }
        listener.onPrepared(0, "");
        listener.onCompleted(0, Base64.getEncoder().encodeToString(record.toString().getBytes(StandardCharsets.UTF_8)));
    }

    private static Object get(Object sysInfo, String field) throws Exception {
        // getDeclaredMethod sees only getters declared on sysInfo's own class, not inherited ones.
        // A missing getter throws NoSuchMethodException out of encryptLocalSysInfo.
        Method getter = sysInfo.getClass().getDeclaredMethod("get" + field);
        getter.setAccessible(true);
        return getter.invoke(sysInfo);
    }

    @Implementation
    protected void registerUserCertificate(boolean isProduct) {
        NativeCalls.record(UserApi.class, "registerUserCertificate", isProduct);
    }
}
