/*
 * Negative result codes for biometric checks, one distinct value for each failure case.
 */
package com.zenbenia.estarx;

public class BiometricErrors {
    public static final int BIOMETRIC_NOTAVAILABLE = -1;
    public static final int BIOMETRIC_PASSCODENOTSET = -2;
    public static final int BIOMETRIC_NOTENROLLED = -3;
    public static final int BIOMETRIC_FAILED = -4;
    public static final int BIOMETRIC_USERTCANCEL = -5;
    public static final int BIOMETRIC_BIOMETRIC_FALLBACK = -6;
    public static final int BIOMETRIC_LOCKOUT = -7;
}
