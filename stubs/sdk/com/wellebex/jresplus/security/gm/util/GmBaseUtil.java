/**
 * Stand-in for gm.util.GmBaseUtil of the vendored jresplus-security library (array helper).
 */
package com.wellebex.jresplus.security.gm.util;

public class GmBaseUtil {

    public static boolean isArrayEmpty(byte[] value) {
        return value == null || value.length == 0;
    }
}
