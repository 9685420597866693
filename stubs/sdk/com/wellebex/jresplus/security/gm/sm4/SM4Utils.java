/**
 * Stand-in for gm.sm4.SM4Utils of the vendored jresplus-security library: SM4 in ECB mode with
 * PKCS#7 padding over Bouncy Castle's SM4Engine. The 16-byte key is given as text (its GBK bytes)
 * or, after setHexString(true), as hex. The String forms take GBK text and give Base64 through
 * GmBase64Util; the byte[] forms work on raw bytes. A wrong key size or a cipher text that does
 * not decrypt throws IllegalArgumentException.
 */
package com.wellebex.jresplus.security.gm.sm4;

import com.wellebex.jresplus.security.gm.util.GmBase64Util;

import java.nio.charset.Charset;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Hex;

public class SM4Utils {

    private static final Charset CHARSET = Charset.forName("GBK");

    private String secretKey = "";
    private boolean hexString = false;

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setHexString(boolean hexString) {
        this.hexString = hexString;
    }

    public String encryptData_ECB(String plainText) {
        return GmBase64Util.encode(encryptData_ECB(plainText.getBytes(CHARSET)));
    }

    public String decryptData_ECB(String cipherText) {
        return new String(decryptData_ECB(GmBase64Util.decode(cipherText)), CHARSET);
    }

    public byte[] encryptData_ECB(byte[] plain) {
        return run(true, plain);
    }

    public byte[] decryptData_ECB(byte[] cipher) {
        return run(false, cipher);
    }

    private byte[] run(boolean encrypt, byte[] in) {
        byte[] key = hexString ? Hex.decode(secretKey) : secretKey.getBytes(CHARSET);
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine(), new PKCS7Padding());
        cipher.init(encrypt, new KeyParameter(key));
        byte[] out = new byte[cipher.getOutputSize(in.length)];
        try {
            int len = cipher.processBytes(in, 0, in.length, out, 0);
            len += cipher.doFinal(out, len);
            byte[] result = new byte[len];
            System.arraycopy(out, 0, result, 0, len);
            return result;
        } catch (InvalidCipherTextException | RuntimeException e) {
            throw new IllegalArgumentException("SM4 " + (encrypt ? "encryption" : "decryption") + " failed", e);
        }
    }
}
