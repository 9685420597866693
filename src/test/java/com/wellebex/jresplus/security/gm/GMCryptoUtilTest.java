/*
 * Exercises GMCryptoUtil's SM2, SM3 and SM4 helpers in both their String and byte[] forms, with
 * GBK as the text charset. The SM2 tests make a fresh key pair each time and round-trip text and
 * bytes. They expect null back when the wrong private key is used or when a bit of the cipher is
 * flipped. SM3 is checked against a fixed digest of "abc". SM4 is checked against a fixed
 * one-block example, and its Base64 and hex forms are checked to wrap the same cipher bytes.
 */
package com.wellebex.jresplus.security.gm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.wellebex.jresplus.security.gm.sm2.SM2KeyPair;

import java.nio.charset.Charset;
import java.util.Arrays;

import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

public class GMCryptoUtilTest {

    private static final Charset GBK = Charset.forName("GBK");

    @Test
    public void sm2KeyPairEncryptsAndDecryptsText() {
        SM2KeyPair pair = GMCryptoUtil.generatorSM2Key();
        String cipher = GMCryptoUtil.SM2Encrypt(pair.getPubX(), pair.getPubY(), "账户 12345");

        // The hex cipher text starts with "04", the marker of an uncompressed curve point.
        assertTrue(cipher.startsWith("04"));
        // SM2Decrypt gives the plain text's GBK bytes in hex
        String plainHex = GMCryptoUtil.SM2Decrypt(pair.getPriK(), cipher);
        assertEquals("账户 12345", new String(Hex.decode(plainHex), GBK));
        // another key does not decrypt it: no plain text rather than an empty one
        assertNull(GMCryptoUtil.SM2Decrypt(GMCryptoUtil.generatorSM2Key().getPriK(), cipher));
    }

    @Test
    public void sm2BytesRoundTripAndTamperedCipherFails() {
        SM2KeyPair pair = GMCryptoUtil.generatorSM2Key();
        byte[] plain = {1, 2, 3, 4, 5};
        // SM2KeyPair hands out the public coordinates and the private key as hex strings, so the
        // byte form needs them decoded first.
        byte[] cipher = GMCryptoUtil.SM2Encrypt(Hex.decode(pair.getPubX()), Hex.decode(pair.getPubY()), plain);

        assertArrayEquals(plain, GMCryptoUtil.SM2Decrypt(Hex.decode(pair.getPriK()), cipher));
        // Flipping the low bit of the last byte is enough to make decryption return null rather
        // than altered bytes.
        cipher[cipher.length - 1] ^= 1;
        assertEquals(null, GMCryptoUtil.SM2Decrypt(Hex.decode(pair.getPriK()), cipher));
    }

    @Test
    public void sm3GivesStandardDigestOfAbc() {
        String abc = "66c7f0f462eeedd9d1f2d46bdc10e4e24167c4875cf2f7a2297da02b8f4ba8e0";
        assertEquals(abc, GMCryptoUtil.SM3("abc"));
        // Both forms give the same digest: the String form as lowercase hex and the byte form as
        // raw bytes of the GBK-encoded input.
        assertArrayEquals(Hex.decode(abc), GMCryptoUtil.SM3("abc".getBytes(GBK)));
    }

    @Test
    public void sm4RoundTripsInEachForm() {
        String key = "1234567890abcdef";
        String base64 = GMCryptoUtil.SM4Encrypt("委托 order 42", key);
        assertEquals("委托 order 42", GMCryptoUtil.SM4Decrypt(base64, key));

        String hex = GMCryptoUtil.SM4EncryptHex("委托 order 42", key);
        // With the same key and text, the hex form equals the Base64 form's bytes re-encoded as
        // hex, so only the text encoding differs.
        assertEquals(Hex.toHexString(java.util.Base64.getDecoder().decode(base64)), hex);
        assertEquals("委托 order 42", GMCryptoUtil.SM4DecryptHex(hex, key));

        // GB/T 32907 example: key = plain = 0123456789abcdeffedcba9876543210
        byte[] block = Hex.decode("0123456789abcdeffedcba9876543210");
        byte[] cipher = GMCryptoUtil.SM4Encrypt(block, block);
        // Only the first 16 bytes, one block, are compared with the expected cipher; the decrypt
        // below takes the whole output.
        assertArrayEquals(Hex.decode("681edf34d206965e86b3e94f536e4246"), Arrays.copyOf(cipher, 16));
        assertArrayEquals(block, GMCryptoUtil.SM4Decrypt(cipher, block));
    }
}
