package com.example.estarx;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the remembered market-data account and password. They are kept as Base64 text of
 * AES/CBC/PKCS5Padding ciphertext under the app's AES key and IV, the same ones EsSPHelper uses
 * for the saved trade-login fields. The key does not depend on the device, so the context only
 * matches the callers.
 */
public class AESCrypt {
    private static final String IV_PARAMETER = "0123456789abcdef";
    private static final String S_KEY = "abcdef0123456789";

    public AESCrypt(Context context) {
    }

    /**
     * Throws when the text is not Base64 of a ciphertext made with this key, so callers fall
     * back to their default.
     */
    public String decrypt(String encrypted) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE,
                new SecretKeySpec(S_KEY.getBytes(StandardCharsets.US_ASCII), "AES"),
                new IvParameterSpec(IV_PARAMETER.getBytes(StandardCharsets.US_ASCII)));
        byte[] plain = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
