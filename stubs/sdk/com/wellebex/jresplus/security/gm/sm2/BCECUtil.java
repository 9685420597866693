/**
 * Stand-in for gm.sm2.BCECUtil of the vendored jresplus-security library: builds a Bouncy Castle
 * EC public key from the hex affine coordinates of its point.
 */
package com.wellebex.jresplus.security.gm.sm2;

import java.math.BigInteger;

import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.math.ec.ECCurve;

public class BCECUtil {

    public static ECPublicKeyParameters createEcPublicKey(String xHex, String yHex,
            ECCurve curve, ECDomainParameters domainParameters) {
        return new ECPublicKeyParameters(
                curve.createPoint(new BigInteger(xHex, 16), new BigInteger(yHex, 16)), domainParameters);
    }
}
