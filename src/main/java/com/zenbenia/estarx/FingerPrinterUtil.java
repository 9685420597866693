/*
 * Checks whether fingerprint authentication can be used and builds the Cipher that a fingerprint
 * scan unlocks. supportFingerprint runs its checks in a fixed order and returns the code of the
 * first one that fails, or 0, optionally showing a matching toast. getFingierPrinterCipher creates
 * an AES/CBC/PKCS7 key in the Android Keystore that requires user authentication and returns a
 * Cipher set up for encryption with it, or null below API 23 or when any step throws.
 */
package com.zenbenia.estarx;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class FingerPrinterUtil {

    private static final String DEFAULT_KEY_NAME = "fingerprinter_key";

    /**
     * 指纹识别 不支持
     */
    private static final int FINGERPRINTER_IS_HARDWARE_NO_DETECTED = -1;
    /**
     * 安全锁丢失
     */
    private static final int FINGERPRINTER_IS_KEYGUARD_SECURE_ERR = -2;
    /**
     * 未设置指纹
     */
    private static final int FINGERPRINTER_NO_ENROLLED = -3;
    /**
     * 可以使用
     */
    private static final int FINGERPRINTER_STATE_USEABLE = 0;

    /**
     * Order matters because the first failing check decides the result: a device without a sensor
     * returns -1 even if it also has no lock screen, and a device with a sensor but no secure lock
     * returns -2 before enrollment is checked.
     */
    public static int supportFingerprint(Context context, boolean isNeedToast){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //不支持指纹识别
            if (isNeedToast)
                ToastHelper.show(context, R.string.notsurpport);
            return FINGERPRINTER_IS_HARDWARE_NO_DETECTED;
        }

        // The Class overload of getSystemService needs API 23, which the early return above
        // guarantees.
        KeyguardManager keyguardManager = context.getSystemService(KeyguardManager.class);
        FingerprintManager fingerprintManager = context.getSystemService(FingerprintManager.class);
        if (fingerprintManager == null ||
                !fingerprintManager.isHardwareDetected() ||
                keyguardManager == null){
            //不支持指纹识别
            if (isNeedToast)
                ToastHelper.show(context, R.string.notsurpport);
            return FINGERPRINTER_IS_HARDWARE_NO_DETECTED;
        }
        if (!keyguardManager.isKeyguardSecure()){
            //不支持安全锁
            if (isNeedToast)
                ToastHelper.show(context, R.string.haveSetPassword);
            return FINGERPRINTER_IS_KEYGUARD_SECURE_ERR;
        }

        if (!fingerprintManager.hasEnrolledFingerprints()) {
            //未录入指纹
            if (isNeedToast)
                ToastHelper.show(context, R.string.haveSetFingerprinter);
            return FINGERPRINTER_NO_ENROLLED;
        }
        return FINGERPRINTER_STATE_USEABLE;
    }

    public static Cipher getFingierPrinterCipher(Context context) {
        Cipher defaultCipher = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //获取 AndroidKeyStore 实例，密钥存储在 AndroidKeyStore 中
            try {
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                // Loading with null reads the platform keystore rather than a stream; the store
                // has to be loaded before getKey can be called.
                keyStore.load(null);
                //generate the key
                KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                KeyGenParameterSpec keySpec = new KeyGenParameterSpec.Builder(DEFAULT_KEY_NAME, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setUserAuthenticationRequired(true)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .build();
                keyGenerator.init(keySpec);
                // A fresh key is generated under the same fixed alias on every call, and the
                // following lookup fetches it by that alias.
                keyGenerator.generateKey();
                //使用之前存储的key生成Cipher
                SecretKey key = (SecretKey) keyStore.getKey(DEFAULT_KEY_NAME, null);
                // The transformation has to match the block mode and padding declared in the key
                // spec, or init rejects the key.
                defaultCipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/"
                        + KeyProperties.ENCRYPTION_PADDING_PKCS7);
                // Because the key requires user authentication, this cipher can only be used after
                // a successful scan, which is why the fingerprint dialog wraps it in a
                // CryptoObject.
                defaultCipher.init(Cipher.ENCRYPT_MODE, key);
            } catch (Exception e) {
                e.printStackTrace();
                ToastHelper.show(context, R.string.notsurpport);
            }
        }

        return defaultCipher;
    }

}
