package com.zenbenia.datacollect.rsabase64;

/**
 * JNI entry to the data-collection encoder library: it encrypts and Base64-encodes the '@'
 * separated device record and reports the version of the key it uses.
 */
public class JniRsaBase64 {
    static {
        System.loadLibrary("rsabase64");
    }

    /** Version of the key the library encodes with. */
    public static native int getInt();

    /** The record, encrypted and Base64-encoded. */
    public static native String getString(String info);
}
