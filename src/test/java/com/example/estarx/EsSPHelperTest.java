/*
 * Robolectric tests for EsSPHelper's MMKV store. They cover the one-time import from the old
 * SharedPreferences file, parsing saved trade-login records with AES fields, decrypting the
 * remembered quote account with an empty fallback, and the stored cloud arbitrage list. The public
 * static helpers build data the way the app stores it, so other tests can reuse them.
 */
package com.example.estarx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;
import android.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class EsSPHelperTest {
    private Context context;

    /** Base64 of the text AES/CBC-encrypted under the app's key, as the app saved it. */
    public static String appAes(String plain) throws Exception {
        // Uses the same key, IV and mode as AESCrypt.decrypt, so AESCrypt decrypts whatever this
        // returns.
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("abcdef0123456789".getBytes(StandardCharsets.US_ASCII), "AES"),
                new IvParameterSpec("0123456789abcdef".getBytes(StandardCharsets.US_ASCII)));
        return Base64.encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
    }

    /** A two-leg spread "legA-legB" in the contract's parcel format (legs have no setters). */
    public static CloudArbitrageContract spread(String legA, String legB) {
        // Fields are written in the exact order CloudArbitrageContract.CREATOR reads them. If that
        // reader's order or field count changes, this writer must change with it, or every later
        // field shifts.
        Parcel p = Parcel.obtain();
        p.writeString(null);
        p.writeString(null);
        for (String leg : new String[]{legA, legB, "", ""}) p.writeString(leg);
        // Each char is written as its int code, one per leg slot.
        for (char d : "BSBS".toCharArray()) p.writeInt(d);
        for (int i = 0; i < 4; i++) p.writeLong(2);
        for (int i = 0; i < 4; i++) p.writeInt(i == 0 ? 1 : 0);
        for (char t : "LLLL".toCharArray()) p.writeInt(t);
        for (int i = 0; i < 4; i++) p.writeLong(0);
        p.writeInt(2);
        p.writeString("A-B");
        // Rewinds to the start; without this, createFromParcel would begin reading at the end of
        // the written data.
        p.setDataPosition(0);
        CloudArbitrageContract c = CloudArbitrageContract.CREATOR.createFromParcel(p);
        p.recycle();
        return c;
    }

    /** Saves trade-login records the way the app keeps them: RSA bytes under an index. */
    public static void saveLogins(String... records) {
        // The count goes first. Record i is stored under the key name with i appended, for example
        // ESTAR_LOGIN_SAVED_DATA_RSA + 0 for the first record.
        EsSPHelper.getMmkv().encode(EsSPHelper.ESTAR_LOGIN_SAVED_COUNT, records.length);
        for (int i = 0; i < records.length; i++) {
            EsSPHelper.getMmkv().encode(EsSPHelper.ESTAR_LOGIN_SAVED_DATA_RSA + i, RSACrypt.encryptData(records[i]));
        }
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void initImportsOldPreferencesOnceAndSavedAccountsDecrypt() throws Exception {
        // Seeds the old preferences file so the first init has something to import.
        context.getSharedPreferences("EsSpHelper", Context.MODE_PRIVATE).edit()
                .putString(EsSPHelper.SEARCH_HISTORY, "[\"old\"]").commit();
        EsSPHelper.init(context);
        assertEquals("[\"old\"]", EsSPHelper.getSearchHistory());
        EsSPHelper.setSearchHistory("[\"new\"]");
        // A second init must not import again: the value set after the first import has to survive
        // it.
        EsSPHelper.init(context);
        assertEquals("[\"new\"]", EsSPHelper.getSearchHistory());

        // The first record is complete. The second ends after the api field, with no password, and
        // the third has an empty company number. Only the first is expected back, taken from '#'
        // fields 0, 2, 4, 6, 8 and 9, with its password and pin decrypted.
        saveLogins("C1#Co#A1#Addr#U1#api#" + appAes("pw1") + "#G#CNY#" + appAes("pin"),
                "C2#Co#A2#Addr#U2#api",
                "#Co#A3#Addr#U3#api#" + appAes("pw3"));
        List<LoginAccount> accounts = EsSPHelper.getLoginAccountList();
        assertEquals(1, accounts.size());
        LoginAccount a = accounts.get(0);
        assertEquals(Arrays.asList("C1", "A1", "U1", "pw1", "CNY", "pin"),
                Arrays.asList(a.getCompanyNo(), a.getAddrTypeNo(), a.getUserNo(), a.getPassword(), a.getCurrencyNo(), a.getPin()));
    }

    @Test
    public void rememberedQuoteAccountDecryptsAndBadTextGivesEmpty() throws Exception {
        EsSPHelper.init(context);
        EsSPHelper.getMmkv().encode(EsSPHelper.ESTAR_LOGIN_ACCOUNT_NEW, appAes("quoteUser"));
        // This text is not a ciphertext under the app key, so decryption throws and the getter
        // below returns an empty string.
        EsSPHelper.getMmkv().encode(EsSPHelper.ESTAR_LOGIN_PASSWORD_NEW, "not-encrypted");
        assertEquals("quoteUser", EsSPHelper.getStarLoginKeepAccount(context));
        assertEquals("", EsSPHelper.getStarLoginPassWord(context));
    }

    @Test
    public void cloudArbitrageContractsComeBackOnlyWhenStored() {
        EsSPHelper.init(context);
        // With nothing stored, the getter returns an empty list, not null.
        assertTrue(EsSPHelper.getAllCloudArbitrageContract().isEmpty());

        EsMmkvCloudArbitrageList stored = new EsMmkvCloudArbitrageList();
        stored.setList(Arrays.asList(spread("X", "Y"), spread("P", "Q")));
        EsSPHelper.getMmkv().encode(EsSPHelper.ES_CLOUD_ARBITRAGE_CONTRACT, stored);

        List<CloudArbitrageContract> back = EsSPHelper.getAllCloudArbitrageContract();
        assertEquals(2, back.size());
        // Stored order is kept, so the second spread's B leg is Q.
        assertEquals("Q", back.get(1).getContractNoB());
    }
}
