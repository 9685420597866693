/*
 * Encrypts a string with AES using a key and IV fetched from CreateSecurityUtils under mode "1",
 * and prefixes the ciphertext with "HSP:". If the key or IV is missing, it logs the problem and
 * returns the error message itself as the result instead of null.
 */
package com.wellebex.jresplus.security.common;

import com.wellebex.jresplus.security.util.AESUtils;
import com.wellebex.jresplus.security.util.CreateSecurityUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 对传入的字符进行加密
 */
public class CreateEncryption {
    private static Logger logger = LoggerFactory.getLogger(CreateEncryption.class);

    public static String encrypt(String value, String bits) {

        // bits is passed through unchanged to choose the key; a zero-length array counts as a
        // failure, just like null.
        byte[] secretKey = CreateSecurityUtils.getSecretKey("1", bits);
        if (secretKey == null || secretKey.length < 1) {
            logger.error("Unable to obtain the key, end");
            return "Unable to obtain the key, end";
        }

        byte[] secretIv = CreateSecurityUtils.getSecretIv("1");
        if (secretIv == null || secretIv.length < 1) {
            logger.error("Unable to obtain the Iv, end");
            return "Unable to obtain the Iv, end";
        }

        System.out.println("获取密钥和向量文件位置" + Constants.Path.CLASS_PATH);
        return "HSP:" + AESUtils.encrypt(value, secretKey, secretIv);
    }
}
