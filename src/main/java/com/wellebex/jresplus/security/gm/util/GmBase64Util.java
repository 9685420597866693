/*
 * Converts between byte arrays and Base64 text, using either Android's android.util.Base64 or
 * Apache Commons Codec as chosen by the shared static mode field. On Android, callers must set
 * mode to ANDROID before calling encode or decode. Any other mode value falls through to the
 * Commons Codec branch.
 */
package com.wellebex.jresplus.security.gm.util;

import org.apache.commons.codec.binary.Base64;

public class GmBase64Util {

    public static final String ANDROID = "android";
    public static final String NORMAL = "normal";

    /**
     * Public, mutable and shared across the whole JVM, so setting it changes the codec for every
     * caller; a null value makes the string switch in encode and decode throw
     * NullPointerException.
     */
    public static String mode = NORMAL;

    /**
     * byte[] 转  base64
     *
     * @param value
     * @return base64
     */
    public static String encode(byte[] value) {
        String base64Str = "";
        switch (mode) {
            case ANDROID:
                base64Str = android.util.Base64.encodeToString(value, android.util.Base64.DEFAULT);
                break;
            case NORMAL:
            default:
                base64Str = Base64.encodeBase64String(value);
                break;
        }
        return base64Str;
    }

    /**
     * base64 转 byte[]
     *
     * @param value
     * @return byte[]
     */
    public static byte[] decode(String value) {
        byte[] byteArr = null;
        switch (mode) {
            case ANDROID:
                byteArr = android.util.Base64.decode(value, android.util.Base64.DEFAULT);
                break;
            case NORMAL:
            default:
                byteArr = Base64.decodeBase64(value);
                break;
        }
        return byteArr;
    }

    private GmBase64Util() {
    }
}
