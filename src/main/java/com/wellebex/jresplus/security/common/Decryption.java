/*
 * Decrypts an AES string using a key and IV from SecurityUtils under mode "2", a different source
 * than the CreateSecurityUtils used by CreateEncryption. Blank input (null, empty or whitespace)
 * is returned as it is; a missing key or IV yields null after logging.
 */
package com.wellebex.jresplus.security.common;

import com.wellebex.jresplus.security.util.AESUtils;
import com.wellebex.jresplus.security.util.SecurityUtils;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
  解密类
 */
public class Decryption {
    private static Logger logger = LoggerFactory.getLogger(Decryption.class);

    public static String decrypt(String value) {
        if (StringUtils.isBlank(value)) {
            return value;
        }
        // Both key and IV must be non-empty, because a zero-length array is treated as absent.
        byte[] secretKey = SecurityUtils.getSecretKey("2");
        if (secretKey == null || secretKey.length < 1) {
            logger.error("Unable to obtain the key, decryption failure");
            return null;
        }
        byte[] secretIv = SecurityUtils.getSecretIv("2");
        if (secretIv == null || secretIv.length < 1) {
            logger.error("Unable to obtain the key, decryption failure");
            return null;
        }
        return AESUtils.decrypt(value, secretKey, secretIv);
    }
}
