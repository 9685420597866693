/*
 * Tests EstarSetting.getEstarSettingConfigJSONStr, which reads settings, logins, spreads,
 * watchlists and the trade log from EsSPHelper's MMKV store. It writes .pri and .json files into
 * the files dir and passes logins and trade-log blocks to jni calls that NativeCalls records.
 * Helpers from EsSPHelperTest and TradeLogDataHelperTest put app-encrypted values and log rows
 * into the store. The tests cover a full export, one log file per day, log blocks that fill up,
 * and an empty store.
 */
package com.zenbenia.estarx;

import static com.example.estarx.EsSPHelperTest.appAes;
import static com.example.estarx.EsSPHelperTest.saveLogins;
import static com.example.estarx.EsSPHelperTest.spread;
import static com.example.estarx.TradeLogDataHelperTest.putLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.example.estarx.EsMmkvCloudArbitrageList;
import com.example.estarx.EsSPHelper;
import com.example.estarx.EsSettingApi;
import com.zenbenia.host.NativeCalls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EstarSettingTest {
    private Context context;

    @Before
    public void setUp() {
        NativeCalls.clear();
        // EsSPHelper is set up with the application context of a built activity before any test
        // stores values.
        context = Robolectric.buildActivity(MyStartActivity.class).setup().get().getApplicationContext();
        EsSPHelper.init(context);
    }

    private String read(String name) throws Exception {
        return new String(Files.readAllBytes(new File(context.getFilesDir(), name).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Builds one expected record line: the middle number counts the value's UTF-8 bytes plus one
     * for the trailing '\0'; rec("LanguageID", "2") gives "LanguageID=2=2\0\n".
     */
    private static String rec(String key, String value) {
        return key + "=" + (value.getBytes(StandardCharsets.UTF_8).length + 1) + "=" + value + "\0\n";
    }

    /**
     * Collects the argument at index arg from each recorded call of method, in call order.
     */
    private static List<Object> args(String method, int arg) {
        List<Object> out = new ArrayList<>();
        for (NativeCalls.Call call : NativeCalls.of(method)) {
            out.add(call.args[arg]);
        }
        return out;
    }

    /**
     * Three rows for user U1 and account C1 over two days, with the later day first. The fourth
     * column holds the codes 1, 2 and 141, and the 141 row carries newline-containing texts.
     */
    private void putTwoDaysOfLog() throws Exception {
        putLog(context,
                new Object[]{"U1", "C1", "2024-03-04 09:00:00", 1, null, null},
                new Object[]{"U1", "C1", "2024-03-01 10:00:00", 2, null, null},
                new Object[]{"U1", "C1", "2024-03-01 11:00:00", 141, "A\nB", "s1\ns2"});
    }

    @Test
    public void exportWritesSettingFilesAndHandsLoginsToTheEngine() throws Exception {
        EsSPHelper.setPrivacyConfirm(context, true);
        EsSettingApi.setSystemSettingLanguage(3);
        EsSettingApi.setEStarLoginAutoLogin(true);
        EsSettingApi.setKlineCanDragProtrait(context, 1);
        EsSPHelper.getMmkv().encode(EsSPHelper.ESTAR_LOGIN_KEEP_PASSWORD, true);
        EsSPHelper.getMmkv().encode(EsSPHelper.ESTAR_LOGIN_ACCOUNT_NEW, appAes("quoteUser"));
        EsSPHelper.getMmkv().encode(EsSPHelper.ESTAR_LOGIN_PASSWORD_NEW, appAes("quotePw"));
        saveLogins("C1#Co#A1#Addr#U1#api#" + appAes("pw1"));
        EsMmkvCloudArbitrageList spreads = new EsMmkvCloudArbitrageList();
        spreads.setList(Collections.singletonList(spread("X", "Y")));
        EsSPHelper.getMmkv().encode(EsSPHelper.ES_CLOUD_ARBITRAGE_CONTRACT, spreads);
        EsSPHelper.getMmkv().encode(EsSPHelper.FAVORITECONTRACT_LIST_KEY,
                "[{\"name\":\"Mine\",\"index\":0,\"isOrigin\":true,\"contractList\":\"SR#X-Y\"},"
                        + "{\"name\":\"P2\",\"index\":1,\"isOrigin\":false,\"contractList\":\"\"}]");
        putTwoDaysOfLog();

        assertEquals("getEstarSettingConfigJSONStr success", new EstarSetting().getEstarSettingConfigJSONStr());

        String config = read("esx_config_data.pri");
        assertTrue(config.contains(rec("PrivacyNoticeAgree", "1")));
        // A language setting of 3 is exported as LanguageID "2".
        assertTrue(config.contains(rec("LanguageID", "2")));
        assertTrue(read("quote_login.pri").startsWith(rec("save_quote_user", "11")));
        // One stored spread gives a count of 1 and one caret-joined record named SSPD_0.
        assertEquals(rec("sspd_data_count", "1")
                + rec("sspd_data_0", "2^X^Y^#^#^B^S^#^#^2^2^0^0^2^1^A-B^L^L^M^M^1^0^0^0^SSPD_0"), read("selfspread_add.pri"));
        // Plate 0's "SR#X-Y" gives a count of 2, with the spread X-Y written as its name SSPD_0.
        // Plate 1 has no contracts, yet it still gets an empty contracts record, and plate_name
        // holds "P2;" but not "Mine".
        assertEquals(rec("plate_0_watch_count", "2") + rec("plate_0_watch_contracts_0", "SR;SSPD_0;")
                + rec("plate_1_watch_count", "0") + rec("plate_1_watch_contracts_0", "")
                + rec("plate_name", "P2;"), read("watchlist_contracts.pri"));
        String json = read("esx_config_data.json");
        // The JSON file also ends with "\0\n", which is cut off before parsing.
        assertTrue(json.endsWith("\0\n"));
        assertEquals(1, JSONObject.parseObject(json.substring(0, json.length() - 2))
                .getIntValue(EsSettingApi.KLINE_CAN_DRAG_PROTRAIT));

        // The quote login reaches native code decrypted, with keep-password as the text "true".
        assertEquals(Arrays.asList("quoteUser", "quotePw", "true"),
                Arrays.asList(NativeCalls.last("jniEsx_quote_login_set_info").args));
        // The trade login is split from its '#'-joined form and its password decrypted to "pw1".
        assertEquals(Arrays.asList("C1", "A1", "U1", "pw1", "1", "1"),
                Arrays.asList(NativeCalls.last("jniEsx_trade_login_user_save_single_info").args));
        // Log file names are trade_log_<user>^<account>_<block>_<date>, saved in date order though
        // the later day was stored first.
        assertEquals(Arrays.asList("trade_log_U1^C1_0_2024-03-01", "trade_log_U1^C1_0_2024-03-04"),
                args("jniEsx_trade_log_save_file", 0));
    }

    @Test
    public void tradeLogGoesToOneFilePerDayWithEachEntrysOwnStepFlag() throws Exception {
        putTwoDaysOfLog();

        new EstarSetting().getEstarSettingConfigJSONStr();

        // Each entry is "^<step>@<time>#<text>" followed by ';' padding to eleven fields and a
        // closing '&'. Codes 1 and 2 become step 90 with fixed login texts, and 141 becomes step
        // 91 with its newline-separated texts split into fields.
        assertEquals(Arrays.asList(
                "^90@10:00:00#账户U1登录成功;;;;;;;;;;&^91@11:00:00#A;B;s1;s2;;;;;;;&",
                "^90@09:00:00#账户U1开始登录;;;;;;;;;;&"), args("jniEsx_trade_log_save_file", 1));
        // The per-user index file lists each day once, in date order, each line ending in "\0\n".
        assertEquals("2024-03-01;\0\n2024-03-04;\0\n", read("trade_log_U1^C1"));
    }

    @Test
    public void tradeLogBlocksThatFillUpKeepToOneDayAndTakeNewNames() throws Exception {
        // UA's 33rd entry both overflows a block and starts a new day; UB fills a block inside a day.
        String[] users = {"UA", "UB"};
        // Entries per user per day: UA has 32 then 3, and UB has 40 then 2.
        int[][] perDay = {{32, 3}, {40, 2}};
        String text = String.join("", Collections.nCopies(976, "a")); // each entry is 1000 bytes
        List<Object[]> rows = new ArrayList<>();
        for (int u = 0; u < 2; u++) {
            for (int d = 0; d < 2; d++) {
                for (int i = 0; i < perDay[u][d]; i++) {
                    // Entry i gets time 10:i, so the time at which a block starts shows which
                    // entry opened it; 10:32 is UB's 33rd entry.
                    rows.add(new Object[]{users[u], "CX", String.format("2024-05-0%d 10:%02d:00", d + 2, i), 141, text, null});
                }
            }
        }
        putLog(context, rows.toArray(new Object[0][]));

        new EstarSetting().getEstarSettingConfigJSONStr();

        List<String> blocks = new ArrayList<>();
        for (NativeCalls.Call call : NativeCalls.of("jniEsx_trade_log_save_file")) {
            String block = (String) call.args[1];
            // Sums up each block as name, entry count and first time, the time standing right
            // after the "^91@" step prefix.
            blocks.add(call.args[0] + " " + block.split("&").length + " from " + block.substring(4, 12));
        }
        Collections.sort(blocks);
        // A block holds at most 32 entries. The block number goes up only when a block overflows,
        // and a new day starts a new name with the same number: UB's 8 leftover entries on 05-02
        // and its 2 on 05-03 both use block 1, and UA's 33rd entry opens block 1 on 05-03.
        assertEquals(Arrays.asList("trade_log_UA^CX_0_2024-05-02 32 from 10:00:00", "trade_log_UA^CX_1_2024-05-03 3 from 10:00:00",
                "trade_log_UB^CX_0_2024-05-02 32 from 10:00:00", "trade_log_UB^CX_1_2024-05-02 8 from 10:32:00",
                "trade_log_UB^CX_1_2024-05-03 2 from 10:00:00"), blocks);
        for (String user : users) {
            assertEquals("2024-05-02;\0\n2024-05-03;\0\n", read("trade_log_" + user + "^CX"));
        }
    }

    @Test
    public void emptyStoreExportsDefaultsWithoutThrowing() throws Exception {
        // An empty store still exports and reports success.
        assertEquals("getEstarSettingConfigJSONStr success", new EstarSetting().getEstarSettingConfigJSONStr());

        // With nothing stored, kline0 is written with its default of "38".
        assertTrue(read("hisquote_chart_indicator.pri").contains(rec("kline0", "38")));
        assertTrue(read("esx_config_data.json").startsWith("{"));
        // With no quote login stored, empty user and password and "false" are passed.
        assertEquals(Arrays.asList("", "", "false"), Arrays.asList(NativeCalls.last("jniEsx_quote_login_set_info").args));
        assertTrue(NativeCalls.of("jniEsx_trade_login_user_save_single_info").isEmpty());
        // With no trade logins or log rows, neither native call is made.
        assertTrue(NativeCalls.of("jniEsx_trade_log_save_file").isEmpty());
    }
}
