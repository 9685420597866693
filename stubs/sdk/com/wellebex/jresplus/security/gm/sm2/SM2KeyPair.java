/**
 * Stand-in for gm.sm2.SM2KeyPair of the vendored jresplus-security library: an SM2 key pair as
 * hex strings (public point X and Y, private key d).
 */
package com.wellebex.jresplus.security.gm.sm2;

public class SM2KeyPair {

    private final String pubX;
    private final String pubY;
    private final String priK;

    public SM2KeyPair(String pubX, String pubY, String priK) {
        this.pubX = pubX;
        this.pubY = pubY;
        this.priK = priK;
    }

    public String getPubX() {
        return pubX;
    }

    public String getPubY() {
        return pubY;
    }

    public String getPriK() {
        return priK;
    }
}
