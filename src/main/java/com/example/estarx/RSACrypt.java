/*
 * Encrypts and decrypts short strings with one RSA key pair that persists as Base64 text in the
 * multi-process MMKV store named EsSetting. encryptData fetches the public key and decryptData the
 * private key. Each getter first reads both stored strings and, if either is empty, generates and
 * saves a fresh 2048-bit pair, so the first call on a new install creates the pair that later
 * calls read back. Failures are caught and surface as null return values rather than exceptions.
 */
package com.example.estarx;

import android.text.TextUtils;
import android.util.Base64;

import com.tencent.mmkv.MMKV;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSACrypt {
    public static final String MMKV_MAP_IP = "EsSetting";
    public static final String PUBLIC_KEY = "EsPublicKey";
    public static final String PRIVATE_KEY = "EsPrivateKey";

    private static final String TAG = "RSACrypt";

    /**
     * 存储公钥和私钥
     *
     * @param publicKey  公钥
     * @param privateKey 私钥
     */
    private static void saveKey(PublicKey publicKey, PrivateKey privateKey) {
        // 保存公钥到本地存储，这里使用Base64编码
        String publicKeyString = Base64.encodeToString(publicKey.getEncoded(), Base64.NO_WRAP);
        // Both keys go to the same MMKV instance under separate keys, and NO_WRAP keeps each as a
        // single-line string that the getters decode with the same flag.
        MMKV mmkv_public = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv_public.encode(PUBLIC_KEY, publicKeyString);

        // 保存私钥到本地存储，这里使用Base64编码
        String privateKeyString = Base64.encodeToString(privateKey.getEncoded(), Base64.NO_WRAP);
        MMKV mmkv_private = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv_private.encode(PRIVATE_KEY, privateKeyString);
    }

    /**
     * 获取公钥
     */
    private static PublicKey getPublicKey() {
        String publicKeyString = null;
        String privateKeyString = null;
        MMKV mmkv_public = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        publicKeyString = mmkv_public.decodeString(PUBLIC_KEY);
        MMKV mmkv_private = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        privateKeyString = mmkv_private.decodeString(PRIVATE_KEY);

        // Checking both strings means a store holding only one key is replaced by a whole new
        // pair, which keeps the public and private keys matched.
        if (TextUtils.isEmpty(publicKeyString) || TextUtils.isEmpty(privateKeyString)) {
            //重新生成一对
            KeyPair keyPair = generatorKeyPair();
            return keyPair.getPublic();
        } else {
            try {
                byte[] publicKeyBytes = Base64.decode(publicKeyString, Base64.NO_WRAP);
                X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(publicKeyBytes);
                KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                // A stored string that is not valid Base64 X.509 data makes this return null, and
                // encryptData then fails at cipher.init and returns null.
                return  keyFactory.generatePublic(publicKeySpec);
            } catch (Exception e) {
                return null;
            }
        }

    }

    /**
     * 获取私钥
     */
    private static PrivateKey getPrivateKey() {
        String publicKeyString = null;
        String privateKeyString = null;
        MMKV mmkv_public = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        publicKeyString = mmkv_public.decodeString(PUBLIC_KEY);
        MMKV mmkv_private = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        privateKeyString = mmkv_private.decodeString(PRIVATE_KEY);
        if (TextUtils.isEmpty(publicKeyString) || TextUtils.isEmpty(privateKeyString)) {
            //重新生成一对
            KeyPair keyPair = generatorKeyPair();
            return keyPair.getPrivate();
        } else {
            try {
                byte[] privateKeyBytes = Base64.decode(privateKeyString, Base64.NO_WRAP);
                PKCS8EncodedKeySpec privateKeySpec = new PKCS8EncodedKeySpec(privateKeyBytes);
                KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                return keyFactory.generatePrivate(privateKeySpec);
            } catch (Exception e) {
                return null;
            }
        }

    }

    /**
     * 生成秘钥对
     */
    private static KeyPair generatorKeyPair() {
        KeyPair keyPair = null;
        try {
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA");
            // With 2048-bit keys and PKCS#1 padding, one doFinal call takes at most 256 - 11 = 245
            // bytes, so encryptData returns null for longer UTF-8 input.
            keyPairGenerator.initialize(2048);
            keyPair = keyPairGenerator.generateKeyPair();
            // Saving here means both getters see the new pair on their next read.
            saveKey(keyPair.getPublic(),keyPair.getPrivate());
        } catch (Exception e) {
        }
        return keyPair;
    }

    /**
     * 加密数据
     *
     * @param data 待加密的数据
     * @return 加密后的数据
     */
    public static byte[] encryptData(String data) {
        // data must not be null, because getBytes runs before the try block. Non-ASCII text takes
        // several bytes per character, and those bytes count toward the 245-byte limit.
        byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
        PublicKey publicKey = getPublicKey();
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return cipher.doFinal(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 解密数据
     *
     * @param encryptedData 待解密的数据
     * @return 解密后的数据
     */
    public static String decryptData(byte[] encryptedData) {
        PrivateKey privateKey = getPrivateKey();
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            // Ciphertext made with a different key pair, for instance one encrypted before the
            // stored pair was regenerated, typically fails the padding check here and yields null.
            byte[] decryptedBytes = cipher.doFinal(encryptedData);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void
    test() {
        try {
            String originalData = "Hello, RSA!";
            // 加密数据
            byte[] encryptedData = RSACrypt.encryptData(originalData);
            // 解密数据
            String decryptedData = RSACrypt.decryptData(encryptedData);
            // Round-trip check that prints "Hello, RSA!" when both keys load and match.
            System.out.println("Decrypted data: " + decryptedData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
