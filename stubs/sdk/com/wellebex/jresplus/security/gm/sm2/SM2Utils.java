/**
 * Stand-in for the SM2 part of the vendored jresplus-security library (gm.sm2.SM2Utils):
 * sm2p256v1 key pairs and SM2 public-key encryption over Bouncy Castle's SM2Engine.
 * Cipher text is C1||C3||C2 (GM/T 0003), C1 being the uncompressed point that starts with 04.
 */
package com.wellebex.jresplus.security.gm.sm2;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.math.ec.ECCurve;

public class SM2Utils {

    private static final X9ECParameters X9 = GMNamedCurves.getByName("sm2p256v1");

    public static final ECCurve CURVE = X9.getCurve();

    public static final ECDomainParameters DOMAIN_PARAMS =
            new ECDomainParameters(X9.getCurve(), X9.getG(), X9.getN(), X9.getH());

    public static AsymmetricCipherKeyPair generateKeyPair() {
        ECKeyPairGenerator generator = new ECKeyPairGenerator();
        generator.init(new ECKeyGenerationParameters(DOMAIN_PARAMS, new SecureRandom()));
        return generator.generateKeyPair();
    }

    /** Returns C1||C3||C2, starting with the 04 byte of C1. */
    public static byte[] encrypt(ECPublicKeyParameters pubKey, byte[] plain) throws InvalidCipherTextException {
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        engine.init(true, new ParametersWithRandom(pubKey, new SecureRandom()));
        return engine.processBlock(plain, 0, plain.length);
    }

    /**
     * @param priKeyHex private key d in hex
     * @param cipher    cipher text without its leading 04 byte, as GMCryptoUtil passes it
     */
    public static byte[] decrypt(String priKeyHex, byte[] cipher) throws InvalidCipherTextException {
        byte[] full = new byte[cipher.length + 1];
        full[0] = 0x04;
        System.arraycopy(cipher, 0, full, 1, cipher.length);
        ECPrivateKeyParameters priKey = new ECPrivateKeyParameters(new BigInteger(priKeyHex, 16), DOMAIN_PARAMS);
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        engine.init(false, priKey);
        return engine.processBlock(full, 0, full.length);
    }
}
