/**
 * Stand-in for util.CreateSecurityUtils of the vendored jresplus-security library: the create
 * side (CreateEncryption) reads the same key and IV files as SecurityUtils. getSecretKey gives the
 * key only when bits is its size in bits ("128" for the key EncryptStarter makes), else null.
 */
package com.wellebex.jresplus.security.util;

public class CreateSecurityUtils {

    public static byte[] getSecretKey(String type, String bits) {
        byte[] key = SecurityUtils.getSecretKey(type);
        return key != null && String.valueOf(key.length * 8).equals(bits) ? key : null;
    }

    public static byte[] getSecretIv(String type) {
        return SecurityUtils.getSecretIv(type);
    }
}
