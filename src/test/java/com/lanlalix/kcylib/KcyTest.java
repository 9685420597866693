/*
 * Runs the kcy wrapper over its native library in two tests, with the NativeCalls log cleared
 * before each. The first test checks that combined encryption fails for a key version until
 * KCY_Init has set it up. It then checks that the split decode gives back the key version, the
 * flag and the two '@'-joined halves of the '|'-separated record, and that plain encode and decode
 * round-trip but fail under another key version. The second test round-trips Base64 with line
 * breaks and the public/private pair.
 */
package com.lanlalix.kcylib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.zenbenia.host.NativeCalls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** The kcy SWIG wrapper over its native library. */
@RunWith(RobolectricTestRunner.class)
public class KcyTest {
    private static final byte[] RECORD = "0|20240101120000@Android 15|861234567890123@460001234567890"
            .getBytes(StandardCharsets.UTF_8);

    @Before
    public void setUp() {
        NativeCalls.clear();
    }

    @Test
    public void recordRoundTripsIntoItsFields() {
        byte[] to = new byte[512];
        // tlen is a native int pointer that each call fills with its output length; it is read
        // through intp_value and released with delete_intp at the end of the test.
        SWIGTYPE_p_int tlen = kcy.new_intp();
        assertEquals(-2, kcy.KCY_EncryptEncode2Comb("07", RECORD, RECORD.length, to, tlen));   // not initialised
        assertEquals(0, kcy.KCY_Init("07"));
        assertEquals(0, kcy.KCY_EncryptEncode2Comb("07", RECORD, RECORD.length, to, tlen));

        KCYSystemInfoField field = new KCYSystemInfoField();
        // The input length is whatever the combined encrypt just before it wrote into tlen.
        assertEquals(0, kcy.KCY_DecryptDecode2Split(to, kcy.intp_value(tlen), field));
        assertEquals("07", field.getKey_version());
        assertEquals("0", field.getException_flag());
        assertEquals("20240101120000@Android 15", field.getText());
        assertEquals("861234567890123@460001234567890", field.getText2());
        // The field object holds native memory and delete frees it; it is not used after this.
        field.delete();

        byte[] encoded = new byte[512];
        assertEquals(0, kcy.KCY_EncryptEncode("07", RECORD, RECORD.length, encoded, tlen, '0'));
        // The encoded length is copied out here because the decrypt call below overwrites tlen
        // with the plain length.
        int n = kcy.intp_value(tlen);
        byte[] plain = new byte[512];
        assertEquals(0, kcy.KCY_DecryptDecode("07", encoded, n, plain, tlen, '0'));
        assertArrayEquals(RECORD, Arrays.copyOf(plain, kcy.intp_value(tlen)));
        assertEquals(0, kcy.KCY_Init("08"));
        // Version "08" is initialised, so the -3 comes from data encoded under "07" being decoded
        // with "08", not from a missing init.
        assertEquals(-3, kcy.KCY_DecryptDecode("08", encoded, n, plain, tlen, '0'));   // other key
        kcy.delete_intp(tlen);
    }

    @Test
    public void base64AndKeyPairRoundTrip() {
        byte[] b64 = new byte[256];
        int n = kcy.KCY_Base64Encode(RECORD, RECORD.length, b64, true);
        // With line breaks on, the first 64 Base64 characters fill a line and a newline follows
        // them at index 64.
        assertEquals('\n', b64[64]);
        byte[] back = new byte[256];
        assertEquals(RECORD.length, kcy.KCY_Base64Decode(b64, n, back, true));
        assertArrayEquals(RECORD, Arrays.copyOf(back, RECORD.length));

        byte[] secret = new byte[256];
        // The return value is the cipher length and is fed back as the decrypt input length; the
        // same char argument is passed on both sides.
        int len = kcy.KCY_PublicEncrypt(RECORD, RECORD.length, secret, (char) 1);
        assertEquals(RECORD.length, kcy.KCY_PrivateDecrypt(secret, len, back, (char) 1));
        assertArrayEquals(RECORD, Arrays.copyOf(back, RECORD.length));
    }
}
