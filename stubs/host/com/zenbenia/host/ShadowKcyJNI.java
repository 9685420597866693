/*
 * Native memory is only a Java map: addresses start at 0x1000, step by 0x10 and are never reused.
 * A freed or unknown address makes the int and struct accessors throw a NullPointerException,
 * where the SWIG pointer helpers would read raw memory. An address of the other kind throws a
 * ClassCastException.
 */
package com.zenbenia.host;

import com.lanlalix.kcylib.KCYSystemInfoField;
import com.lanlalix.kcylib.kcyJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Native-engine stand-in for the kcy library behind the SWIG wrapper. Native memory is a table of
 * addresses (int cells, KCYSystemInfoField structs, byte keys); it and the initialised key versions
 * last for the process, as a loaded library's state does. KCY_Init registers a key version;
 * EncryptEncode is AES under a key derived from the key version (MD5), then Base64;
 * EncryptEncode2Comb puts "keyversion|" in front; DecryptDecode2Split reverses that and splits the
 * record "flag|text|text2" into the struct (the char flag of EncryptEncode/DecryptDecode is only
 * recorded). The RSA pair for Public/PrivateEncrypt is made by the
 * stand-in; flag 1 is PKCS#1 and 4 OAEP padding. Results: 0 or the length written, -1 bad
 * argument, -2 key version not initialised, -3 cannot decrypt or decode, -4 output buffer too
 * small.
 */
@Implements(kcyJNI.class)
public class ShadowKcyJNI {
    private static final Map<Long, Object> memory = new HashMap<>();
    private static final Set<String> keyVersions = new HashSet<>();
    private static long nextAddress = 0x1000;
    private static KeyPair rsa;

    private static long alloc(Object value) {
        long address = nextAddress;
        nextAddress += 0x10;
        memory.put(address, value);
        return address;
    }

    private static int[] cell(long address) {
        return (int[]) memory.get(address);
    }

    private static String[] struct(long address) {
        return (String[]) memory.get(address);
    }

    private static void record(String method, Object... args) {
        NativeCalls.record(kcyJNI.class, method, args);
    }

    @Implementation
    protected static long new_intp() {
        record("new_intp");
        return alloc(new int[1]);
    }

    @Implementation
    protected static long copy_intp(int value) {
        record("copy_intp", value);
        return alloc(new int[]{value});
    }

    @Implementation
    protected static void delete_intp(long address) {
        record("delete_intp", address);
        memory.remove(address);
    }

    @Implementation
    protected static void intp_assign(long address, int value) {
        record("intp_assign", address, value);
        cell(address)[0] = value;
    }

    @Implementation
    protected static int intp_value(long address) {
        record("intp_value", address);
        return cell(address)[0];
    }

    @Implementation
    protected static long new_KCYSystemInfoField() {
        record("new_KCYSystemInfoField");
        return alloc(new String[4]);
    }

    @Implementation
    protected static void delete_KCYSystemInfoField(long address) {
        record("delete_KCYSystemInfoField", address);
        memory.remove(address);
    }

    @Implementation
    protected static void KCYSystemInfoField_key_version_set(long address, KCYSystemInfoField self, String value) {
        record("KCYSystemInfoField_key_version_set", address, value);
        struct(address)[0] = value;
    }

    @Implementation
    protected static String KCYSystemInfoField_key_version_get(long address, KCYSystemInfoField self) {
        record("KCYSystemInfoField_key_version_get", address);
        return struct(address)[0];
    }

    @Implementation
    protected static void KCYSystemInfoField_exception_flag_set(long address, KCYSystemInfoField self, String value) {
        record("KCYSystemInfoField_exception_flag_set", address, value);
        struct(address)[1] = value;
    }

    @Implementation
    protected static String KCYSystemInfoField_exception_flag_get(long address, KCYSystemInfoField self) {
        record("KCYSystemInfoField_exception_flag_get", address);
        return struct(address)[1];
    }

    @Implementation
    protected static void KCYSystemInfoField_text_set(long address, KCYSystemInfoField self, String value) {
        record("KCYSystemInfoField_text_set", address, value);
        struct(address)[2] = value;
    }

    @Implementation
    protected static String KCYSystemInfoField_text_get(long address, KCYSystemInfoField self) {
        record("KCYSystemInfoField_text_get", address);
        return struct(address)[2];
    }

    @Implementation
    protected static void KCYSystemInfoField_text2_set(long address, KCYSystemInfoField self, String value) {
        record("KCYSystemInfoField_text2_set", address, value);
        struct(address)[3] = value;
    }

    @Implementation
    protected static String KCYSystemInfoField_text2_get(long address, KCYSystemInfoField self) {
        record("KCYSystemInfoField_text2_get", address);
        return struct(address)[3];
    }

    @Implementation
    protected static int KCY_Init(String keyVersion) {
        record("KCY_Init", keyVersion);
        if (keyVersion == null || keyVersion.isEmpty()) {
            return -1;
        }
        keyVersions.add(keyVersion);
        return 0;
    }

    /** Copies out into to and its length into the int cell at tlen (when given). */
    private static int put(byte[] out, byte[] to, long tlen) {
        if (out.length > to.length) {
            return -4;
        }
        System.arraycopy(out, 0, to, 0, out.length);
        if (tlen != 0) {
            cell(tlen)[0] = out.length;
        }
        return 0;
    }

    private static byte[] aes(int mode, byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }

    private static byte[] versionKey(String keyVersion) throws Exception {
        return MessageDigest.getInstance("MD5").digest(keyVersion.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] encryptEncode(String keyVersion, byte[] from, int flen) throws Exception {
        return Base64.getEncoder().encode(aes(Cipher.ENCRYPT_MODE, versionKey(keyVersion), Arrays.copyOf(from, flen)));
    }

    /** null when the text is not Base64 or does not decrypt under the key version. */
    private static byte[] decryptDecode(String keyVersion, byte[] from, int offset, int flen) {
        try {
            byte[] encrypted = Base64.getDecoder().decode(Arrays.copyOfRange(from, offset, flen));
            return aes(Cipher.DECRYPT_MODE, versionKey(keyVersion), encrypted);
        } catch (Exception e) {
            return null;
        }
    }

    @Implementation
    protected static int KCY_EncryptEncode(String keyVersion, byte[] from, int flen, byte[] to, long tlen, char flag)
            throws Exception {
        record("KCY_EncryptEncode", keyVersion, from, flen, to, tlen, flag);
        if (!keyVersions.contains(keyVersion)) {
            return -2;
        }
        return put(encryptEncode(keyVersion, from, flen), to, tlen);
    }

    @Implementation
    protected static int KCY_DecryptDecode(String keyVersion, byte[] from, int flen, byte[] to, long tlen, char flag) {
        record("KCY_DecryptDecode", keyVersion, from, flen, to, tlen, flag);
        if (!keyVersions.contains(keyVersion)) {
            return -2;
        }
        byte[] plain = decryptDecode(keyVersion, from, 0, flen);
        return plain == null ? -3 : put(plain, to, tlen);
    }

    @Implementation
    protected static int KCY_EncryptEncode2Comb(String keyVersion, byte[] from, int flen, byte[] to, long tlen)
            throws Exception {
        record("KCY_EncryptEncode2Comb", keyVersion, from, flen, to, tlen);
        if (!keyVersions.contains(keyVersion)) {
            return -2;
        }
        byte[] head = (keyVersion + "|").getBytes(StandardCharsets.US_ASCII);
        byte[] body = encryptEncode(keyVersion, from, flen);
        byte[] out = Arrays.copyOf(head, head.length + body.length);
        System.arraycopy(body, 0, out, head.length, body.length);
        return put(out, to, tlen);
    }

    @Implementation
    protected static int KCY_DecryptDecode2Split(byte[] from, int flen, long address, KCYSystemInfoField self) {
        record("KCY_DecryptDecode2Split", from, flen, address);
        if (address == 0) {
            return -1;
        }
        String text = new String(from, 0, flen, StandardCharsets.US_ASCII);
        int bar = text.indexOf('|');
        if (bar < 0) {
            return -3;
        }
        String keyVersion = text.substring(0, bar);
        if (!keyVersions.contains(keyVersion)) {
            return -2;
        }
        byte[] plain = decryptDecode(keyVersion, from, bar + 1, flen);
        if (plain == null) {
            return -3;
        }
        String[] parts = new String(plain, StandardCharsets.UTF_8).split("\\|", 3);
        String[] fields = struct(address);
        fields[0] = keyVersion;
        for (int i = 0; i < 3; i++) {
            fields[i + 1] = i < parts.length ? parts[i] : "";
        }
        return 0;
    }

    @Implementation
    protected static int KCY_AESEncryptEncode(long key, byte[] from, int flen, byte[] to, long tlen) throws Exception {
        record("KCY_AESEncryptEncode", key, from, flen, to, tlen);
        if (!(memory.get(key) instanceof byte[])) {
            return -1;
        }
        byte[] out = Base64.getEncoder().encode(aes(Cipher.ENCRYPT_MODE, (byte[]) memory.get(key), Arrays.copyOf(from, flen)));
        return put(out, to, tlen);
    }

    @Implementation
    protected static int KCY_AESDecryptDecode(long key, byte[] from, int flen, byte[] to, long tlen) {
        record("KCY_AESDecryptDecode", key, from, flen, to, tlen);
        if (!(memory.get(key) instanceof byte[])) {
            return -1;
        }
        try {
            byte[] encrypted = Base64.getDecoder().decode(Arrays.copyOf(from, flen));
            return put(aes(Cipher.DECRYPT_MODE, (byte[]) memory.get(key), encrypted), to, tlen);
        } catch (Exception e) {
            return -3;
        }
    }

    private static String rsaTransformation(char flag) {
        int padding = flag >= '0' ? flag - '0' : flag;
        return padding == 1 ? "RSA/ECB/PKCS1Padding" : padding == 4 ? "RSA/ECB/OAEPWithSHA-1AndMGF1Padding" : null;
    }

    private static synchronized KeyPair rsa() throws Exception {
        if (rsa == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            rsa = generator.generateKeyPair();
        }
        return rsa;
    }

    /** Returns the length written, or a negative code. */
    private static int rsa(int mode, byte[] from, int flen, byte[] to, char flag) {
        String transformation = rsaTransformation(flag);
        if (transformation == null) {
            return -1;
        }
        byte[] out;
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(mode, mode == Cipher.ENCRYPT_MODE ? rsa().getPublic() : rsa().getPrivate());
            out = cipher.doFinal(from, 0, flen);
        } catch (Exception e) {
            return -3;
        }
        int result = put(out, to, 0);
        return result < 0 ? result : out.length;
    }

    @Implementation
    protected static int KCY_PublicEncrypt(byte[] from, int flen, byte[] to, char flag) {
        record("KCY_PublicEncrypt", from, flen, to, flag);
        return rsa(Cipher.ENCRYPT_MODE, from, flen, to, flag);
    }

    @Implementation
    protected static int KCY_PrivateDecrypt(byte[] from, int flen, byte[] to, char flag) {
        record("KCY_PrivateDecrypt", from, flen, to, flag);
        return rsa(Cipher.DECRYPT_MODE, from, flen, to, flag);
    }

    /** Returns the length written; with_new_line breaks lines every 64 characters and ends with one. */
    @Implementation
    protected static int KCY_Base64Encode(byte[] from, int flen, byte[] to, boolean withNewLine) {
        record("KCY_Base64Encode", from, flen, to, withNewLine);
        byte[] data = Arrays.copyOf(from, flen);
        byte[] out = withNewLine
                ? (Base64.getMimeEncoder(64, new byte[]{'\n'}).encodeToString(data) + "\n").getBytes(StandardCharsets.US_ASCII)
                : Base64.getEncoder().encode(data);
        int result = put(out, to, 0);
        return result < 0 ? result : out.length;
    }

    @Implementation
    protected static int KCY_Base64Decode(byte[] from, int flen, byte[] to, boolean withNewLine) {
        record("KCY_Base64Decode", from, flen, to, withNewLine);
        byte[] data = Arrays.copyOf(from, flen);
        byte[] out;
        try {
            out = withNewLine ? Base64.getMimeDecoder().decode(data) : Base64.getDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            return -3;
        }
        int result = put(out, to, 0);
        return result < 0 ? result : out.length;
    }
}
