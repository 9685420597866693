/**
 * Stand-in for gm.sm3.SM3Utils of the vendored jresplus-security library: SM3 digest (32 bytes)
 * over Bouncy Castle's SM3Digest.
 */
package com.wellebex.jresplus.security.gm.sm3;

import org.bouncycastle.crypto.digests.SM3Digest;

public class SM3Utils {

    public static byte[] hash(byte[] data) {
        SM3Digest digest = new SM3Digest();
        digest.update(data, 0, data.length);
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        return out;
    }
}
