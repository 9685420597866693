/*
 * Reads a package's signing certificates and turns one into a hex digest that a caller can compare
 * with an expected value. getSingInfo fetches the signatures through getSignatures and hashes one
 * with getSignatureString. checkSignature then does the string comparison.
 */
package com.zenbenia.estarx;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 校验签名完整性
 */
public class AppInfoUtil {
    public static final String MD5 = "MD5";

    /**
     * Only the type "MD5" produces a result, taken from the first signature. Any other type, or a
     * package that cannot be found, gives null.
     */
    public static String getSingInfo(Context context,String packageName,String type) {
        Signature[] sigs = getSignatures(context,packageName);
        String sHashString = null;
        if (sigs == null) {
            return null;
        }
        for (Signature item : sigs) {
            if (MD5.equals(type)) {
                sHashString = getSignatureString(item, MD5);
                break;
            }
        }
        return sHashString;

    }

    public static Signature[] getSignatures(Context context,String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(
                    packageName,
                    PackageManager.GET_SIGNATURES);
            return packageInfo.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each digest byte becomes two lowercase hex digits. OR-ing with 0x100 forces three digits, so
     * 0x0A becomes "10a", and the leading one is dropped. "error!" is returned if the algorithm is
     * unavailable.
     */
    public static String getSignatureString(Signature sig, String type) {
        byte[] sigBytes = sig.toByteArray();
        String fingerprint = "error!";
        try {
            MessageDigest digest = MessageDigest.getInstance(type);
            if (digest != null) {
                byte[] digestBytes = digest.digest(sigBytes);
                StringBuilder sb = new StringBuilder();
                for (byte digestByte : digestBytes) {
                    sb.append(Integer.toHexString((digestByte & 0xFF) | 0x100).substring(1, 3));
                }
                fingerprint = sb.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return fingerprint;
    }

    /**
     * sign must not be null, since equals is called on it.
     */
    public static boolean checkSignature(String sign, String signRelease) {
        if (sign.equals(signRelease)) {
            return true;
        } else {
            return false;
        }
    }
}
