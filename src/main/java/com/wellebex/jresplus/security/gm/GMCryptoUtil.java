/*
 * Wraps SM2, SM3 and SM4 from the sm2, sm3 and sm4 helper classes in static methods that each come
 * in a String form and a byte[] form. The String forms turn text into bytes with the shared
 * gmCharset and hex-encode their results; the byte forms pass arrays straight through. Blank or
 * empty inputs return null, and the SM2 methods print any exception and return null rather than
 * propagating it. The hex SM4 methods convert between hex and the Base64 text used by the String
 * SM4 methods.
 */
package com.wellebex.jresplus.security.gm;

import com.wellebex.jresplus.security.gm.sm2.BCECUtil;
import com.wellebex.jresplus.security.gm.sm2.SM2KeyPair;
import com.wellebex.jresplus.security.gm.sm2.SM2Utils;
import com.wellebex.jresplus.security.gm.sm3.SM3Utils;
import com.wellebex.jresplus.security.gm.sm4.SM4Utils;
import com.wellebex.jresplus.security.gm.util.GmBase64Util;
import com.wellebex.jresplus.security.gm.util.GmBaseUtil;

import java.io.UnsupportedEncodingException;

import org.apache.commons.lang3.StringUtils;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.pqc.math.linearalgebra.ByteUtils;
import org.bouncycastle.util.encoders.Hex;

/**
 * 国密算法
 */
public class GMCryptoUtil {

	/**
	 * This field is public and non-final, so changing it alters how every String SM2Encrypt and
	 * SM3 call encodes text, and both sides of an exchange must use the same charset.
	 */
	public static String gmCharset = "GBK";

	public static final String GBK = "GBK";

	public static final String UTF_8 = "UTF-8";


	/**
	 * SM2 生成密钥对
	 */
	public static SM2KeyPair generatorSM2Key() {
		AsymmetricCipherKeyPair keyPair = SM2Utils.generateKeyPair();
		ECPrivateKeyParameters priKey = (ECPrivateKeyParameters) keyPair.getPrivate();
		ECPublicKeyParameters pubKey = (ECPublicKeyParameters) keyPair.getPublic();

		// X and Y are encoded at field size, so they have fixed length. D comes from
		// BigInteger.toByteArray, which adds a leading zero byte when the top bit is set and drops
		// leading zero bytes, so the length of priK can vary.
		String pubX = ByteUtils.toHexString(pubKey.getQ().getAffineXCoord().getEncoded()).toUpperCase();
		String pubY = ByteUtils.toHexString(pubKey.getQ().getAffineYCoord().getEncoded()).toUpperCase();
		String priK = ByteUtils.toHexString(priKey.getD().toByteArray()).toUpperCase();
		return new SM2KeyPair(pubX, pubY, priK);
	}

	/**
	 * SM2 加密
	 * @param pubX 公钥X
	 * @param pubY 公钥Y
	 * @param plain 待加密的明文
	 * @return 密文
	 */
	public static String SM2Encrypt(String pubX, String pubY, String plain) {
		if(StringUtils.isBlank(pubX) || StringUtils.isBlank(pubY) || StringUtils.isBlank(plain) ) {
			return null;
		}
		// Builds the public point from hex X and Y on the SM2 curve and domain parameters.
		ECPublicKeyParameters pubKey = BCECUtil.createEcPublicKey(pubX, pubY, SM2Utils.CURVE, SM2Utils.DOMAIN_PARAMS);

		String encryptedString = null;
		try {
			byte[] encryptedData = SM2Utils.encrypt(pubKey, plain.getBytes(gmCharset));
			encryptedString = ByteUtils.toHexString(encryptedData);
		} catch (InvalidCipherTextException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}

		return encryptedString;
	}

	/**
	 * SM2 解密
	 * @param priK 私钥
	 * @param cipherText 密文
	 * @return 明文的16进制字串
	 */
	public static String SM2Decrypt(String priK, String cipherText) {
		if(StringUtils.isBlank(priK) || StringUtils.isBlank(cipherText) ) {
			return null;
		}

		String decryptedString = null;
		try {
			// Drops the first two hex digits (one leading byte) before decoding; a ciphertext
			// shorter than two characters throws here, and the method then returns null.
			byte[] decryptedData = SM2Utils.decrypt(priK, ByteUtils.fromHexString(cipherText.substring(2)));
			// Returns the plaintext as hex, not as text, so callers must decode it with gmCharset
			// themselves.
			decryptedString = ByteUtils.toHexString(decryptedData);
		}catch (Exception e) {
			e.printStackTrace();
		}

		return decryptedString;
	}

	/**
	 * SM2 加密
	 * @param pubX_b 公钥X
	 * @param pubY_b 公钥Y
	 * @param plain_b 待加密的明文
	 * @return 密文
	 */
	public static byte[] SM2Encrypt(byte[] pubX_b, byte[] pubY_b, byte[] plain_b) {
		if(GmBaseUtil.isArrayEmpty(pubX_b) || GmBaseUtil.isArrayEmpty(pubY_b) || GmBaseUtil.isArrayEmpty(plain_b) ) {
			return null;
		}
		// The byte keys are converted to hex so that the same createEcPublicKey path as the String
		// overload is used.
		ECPublicKeyParameters pubKey = BCECUtil.createEcPublicKey(ByteUtils.toHexString(pubX_b),
				ByteUtils.toHexString(pubY_b), SM2Utils.CURVE,
				SM2Utils.DOMAIN_PARAMS);

		byte[] encryptedData = null;
		try {
			encryptedData = SM2Utils.encrypt(pubKey, plain_b);
		} catch (InvalidCipherTextException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}

		return encryptedData;
	}

	/**
	 * SM2 解密
	 * @param priK_b 私钥
	 * @param cipherText_b 密文
	 * @return 明文
	 */
	public static byte[] SM2Decrypt(byte[] priK_b, byte[] cipherText_b) {
		if(GmBaseUtil.isArrayEmpty(priK_b) || GmBaseUtil.isArrayEmpty(cipherText_b)) {
			return null;
		}
		String cipherText = ByteUtils.toHexString(cipherText_b);
		byte[] decryptedData = null;
		try {
			// Hex-encoding and then dropping two characters removes the first byte, matching the
			// String overload.
			cipherText = cipherText.substring(2);
			decryptedData = SM2Utils.decrypt(ByteUtils.toHexString(priK_b), ByteUtils.fromHexString(cipherText));
		}catch (Exception e) {
			e.printStackTrace();
		}

		return decryptedData;
	}

	/**
	 * SM3 摘要信息
	 * @param plainText 传入明文
	 * @return 摘要信息
	 */
	public static String SM3(String plainText) {
		if(StringUtils.isBlank(plainText)) {
			return null;
		}
		byte[] hash = null;
		try {
			hash = SM3Utils.hash(plainText.getBytes(gmCharset));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// The digest is returned as lowercase hex.
		return new String(Hex.encode(hash));
	}

	/**
	 * SM3 摘要信息
	 * @param plainBytes 传入明文
	 * @return 摘要信息
	 */
	public static byte[] SM3(byte[] plainBytes) {
		if(GmBaseUtil.isArrayEmpty(plainBytes)) {
			return null;
		}

		// Returns the raw digest bytes with no hex encoding.
		return SM3Utils.hash(plainBytes);
	}

	/**
	 * Note:ECB模式
	 */
	public static String SM4Encrypt(String plainText, String key) {

		if(StringUtils.isBlank(plainText) || StringUtils.isBlank(key)) {
			return null;
		}
		// A fresh SM4Utils is made per call, so the key and the hex flag never carry over between
		// calls. Here the key string is used as given with the hex flag off, whereas the byte
		// overloads hex-encode the key and turn the flag on.
		SM4Utils sm4 = new SM4Utils();
		sm4.setSecretKey(key);
		sm4.setHexString(false);
		// Plaintext is trimmed before encryption and trimmed again on decryption, so for example "
		// abc " comes back as "abc".
		return sm4.encryptData_ECB(plainText.trim());
	}
	public static String SM4Decrypt(String cipherText, String key) {

		if(StringUtils.isBlank(cipherText) || StringUtils.isBlank(key)) {
			return null;
		}
		SM4Utils sm4 = new SM4Utils();
		sm4.setSecretKey(key);
		sm4.setHexString(false);
		String plainText = sm4.decryptData_ECB(cipherText.trim());
		return plainText.trim();
	}
	/**
	 * Note:ECB模式
	 */
	public static byte[] SM4Encrypt(byte[] plainText_b, byte[] key_b) {

		if(GmBaseUtil.isArrayEmpty(plainText_b) || GmBaseUtil.isArrayEmpty(key_b)) {
			return null;
		}
		SM4Utils sm4 = new SM4Utils();
		// The key bytes are hex-encoded and the hex flag is set, matching how SM4Decrypt(byte[],
		// byte[]) reads them.
		sm4.setSecretKey(ByteUtils.toHexString(key_b));
		sm4.setHexString(true);
		return sm4.encryptData_ECB(plainText_b);
	}
	public static byte[] SM4Decrypt(byte[] cipherText_b, byte[] key_b) {

		if(GmBaseUtil.isArrayEmpty(cipherText_b) || GmBaseUtil.isArrayEmpty(key_b)) {
			return null;
		}
		SM4Utils sm4 = new SM4Utils();
		sm4.setSecretKey(ByteUtils.toHexString(key_b));
		sm4.setHexString(true);
		// The byte forms do no trimming, so the bytes round-trip exactly.
		return sm4.decryptData_ECB(cipherText_b);
	}

	/**
	 * Note:ECB模式
	 * 输入：原始字串、密钥，
	 * 输出：16进制密文字串
	 */
	public static String SM4EncryptHex(String plainText, String key) {

		if(StringUtils.isBlank(plainText) || StringUtils.isBlank(key)) {
			return null;
		}
		// SM4Encrypt returns Base64, which is decoded to bytes and re-encoded as hex; if decoding
		// fails, the Base64 text is returned unchanged after the stack trace is printed.
		String cipherText = SM4Encrypt(plainText, key);
		try {
			cipherText = ByteUtils.toHexString(GmBase64Util.decode(cipherText));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cipherText;
	}


	/**
	 * Note:ECB模式
	 * 输入：16进制密文字串、密钥，
	 * 输出：原始字串
	 */
	public static String SM4DecryptHex(String cipherText, String key) {

		if(StringUtils.isBlank(cipherText) || StringUtils.isBlank(key)) {
			return null;
		}

		// Reverses SM4EncryptHex: hex goes to bytes, then to Base64, and is passed into
		// SM4Decrypt, so SM4DecryptHex(SM4EncryptHex(p, k), k) equals p.trim().
		return SM4Decrypt(GmBase64Util.encode(ByteUtils.fromHexString(cipherText)), key);
	}


}
