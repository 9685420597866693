/*
 * Reads the app's stored settings, watch lists, self-spread strategies, login data and trade logs
 * through MMKV-backed helpers and writes them out for the native estarx side. Most sections append
 * key=length=value records to private app files through WriteKeyValueToFile. Trade-log blocks and
 * login credentials are handed to native methods instead. A settings JSON object is edited in
 * place and appended as one text file. getEstarSettingConfigJSONStr drives the export in a fixed
 * order after initialising MMKV and EsSPHelper. The static spreadStrategyNames map is the shared
 * state: the self-spread export fills it, and the watch-list and self-spread-contract exports read
 * it to swap contract names for strategy names.
 */
package com.zenbenia.estarx;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.estarx.CloudArbitrageContract;
import com.example.estarx.EsMmkvCloudArbitrageList;
import com.example.estarx.EsRealm;
import com.example.estarx.EsSPHelper;
import com.example.estarx.EsSettingApi;
import com.example.estarx.LoginAccount;
import com.example.estarx.TradeLogDataHelper;
import com.example.estarx.TradeLogInfo;
import com.tencent.mmkv.MMKV;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EstarSetting {
    /**
     * Implemented in native code. On the Java side, only jniEsx_quote_login_set_info has its
     * result checked, for -1; the results of the other two are not read.
     */
    public native int jniEsx_trade_log_save_file(String sFile_Name, String sComment);
    public native int jniEsx_quote_login_set_info(String user_name, String passwd, String save);
    public native int jniEsx_trade_login_user_save_single_info(String company_no, String tradeaddr_no, String user_no, String password, String risk_read, String agree_privacy);
    /**
     * Maps a self-spread's display name, its legs joined by the formula's operator characters, to
     * its SSPD_n strategy name. It is static, so entries outlive instances and calls. A second
     * export overwrites the same names but never removes old ones.
     */
    private static Map<String, String>  spreadStrategyNames =new HashMap<>();
    /**
     * Appends content followed by a NUL and a newline to a file in the app's private files
     * directory, creating the file if it is absent. Unlike WriteKeyValueToFile, no length is
     * written, so each call adds one NUL-terminated line. Failures are logged and swallowed, so
     * callers cannot tell whether the write happened.
     */
    public static void WriteContentToFile(Context context,String filename, String content) {
        try {
            // The NUL comes before the newline, so "abc" is written as the five bytes a, b, c,
            // NUL, newline.
            String content_tmp =content + "\0" +'\n';
            FileOutputStream fos = context.openFileOutput(filename, Context.MODE_APPEND);
            fos.write(content_tmp.getBytes());
            fos.close();
            Log.d("[estarx][ESSetting]", "content = " + content_tmp);
            Log.d("[estarx][ESSetting]", "write file success");
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("[estarx][ESSetting]", "write file error");
        }
    }
    /**
     * Appends one record, key=N=value NUL newline, where N is the UTF-8 byte length of value plus
     * one for the NUL. Example: key "k" and value "ab" give k=3=ab followed by NUL and newline. A
     * null value throws inside the try after the file is opened, so nothing is written and only
     * the error is logged. Try-with-resources closes the stream on every path.
     */
    public static void WriteKeyValueToFile(Context context, String file, String key,String value) {
        try (FileOutputStream fos = context.openFileOutput(file, Context.MODE_APPEND)) {

            String contract_key = key;
            String strlen;
            contract_key += "=";
            // Length is counted in UTF-8 bytes, not chars. A value made of the single char U+00FA
            // takes 2 bytes, so N is 3.
            strlen = String.valueOf(value.getBytes(StandardCharsets.UTF_8).length + 1);
            contract_key += strlen;
            contract_key += "=";
            contract_key += value;
            contract_key +="\0";
            contract_key +='\n';
            Log.d("[estarx][ESSetting]", "contract_key = " + contract_key);
            // Written with the platform default charset, which is UTF-8 on Android, so the bytes
            // match the length computed above.
            fos.write(contract_key.getBytes());
            Log.d("[estarx][ESSetting]", "key = " + key+" value = "+value);
            Log.d("[estarx][ESSetting]", "write file success");
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("[estarx][ESSetting]", "write file error");
        }
    }
    /**
     * Exports every stored self-spread strategy to selfspread_add.pri. It writes one
     * sspd_data_count record, then one sspd_data_n record per strategy, with n counting from 0 in
     * list order. Each value holds 25 caret-separated fields in a fixed order, and each strategy's
     * display name is put into spreadStrategyNames as SSPD_n. If the EsCloudArbitrageContract key
     * holds no list, the method returns before writing anything.
     */
    public void getEstarSelfspreadSettingToEstarx(Context context) {
        List<CloudArbitrageContract> sspdList;
        int i;
        int j;
        EsMmkvCloudArbitrageList ssp_datalist_r;

        ssp_datalist_r = EsSPHelper.getMmkv().decodeParcelable("EsCloudArbitrageContract", EsMmkvCloudArbitrageList.class);
        if (ssp_datalist_r == null) {
            Log.d("[estarx][ESSetting]", "list = null");
            return ;
        }
        sspdList = ssp_datalist_r.getList();

        if (sspdList == null) {
            Log.d("[estarx][ESSetting]", "sspdList = null");
            return;
        }
        // The count is the list size. The loop below writes exactly that many records, since it
        // skips no entry.
        WriteKeyValueToFile(context,"selfspread_add.pri","sspd_data_count",Integer.toString(sspdList.size()));
        Log.d("[estarx][ESSetting]", "start");
        int count = 0,valid_leg = 0;
        String strategyName;
        for (i = 0; i < sspdList.size(); i++) {
            valid_leg = 0;
            Log.d("[estarx][ESSetting]", "for start");
            CloudArbitrageContract contract = sspdList.get(i);

            Log.d("[estarx][ESSetting]", "contract get"+contract.getContractNoA()+"  ");
            // Each pass checks only its own leg, so valid_leg ends as the number of legs A to D
            // whose contract number is non-null and non-empty, from 0 to 4.
            for (j = 0; j < 4; j++){
                if (j == 0 && contract.getContractNoA() != null && !contract.getContractNoA().isEmpty()) {
                    Log.d("[estarx][ESSetting]", "contractInfo = " + contract.getContractNoA());
                    valid_leg = valid_leg+ 1;
                }
                else if (j == 1 && contract.getContractNoB() != null && !contract.getContractNoB().isEmpty()) {
                    Log.d("[estarx][ESSetting]", "contractInfo = " + contract.getContractNoB());
                    valid_leg = valid_leg+ 1;
                }
                else if (j == 2 && contract.getContractNoC() != null && !contract.getContractNoC().isEmpty()) {
                    Log.d("[estarx][ESSetting]", "contractInfo = " + contract.getContractNoC());
                    valid_leg = valid_leg+ 1;
                }
                else if (j == 3 && contract.getContractNoD() != null && !contract.getContractNoD().isEmpty()) {
                    Log.d("[estarx][ESSetting]", "contractInfo = " + contract.getContractNoD());
                    valid_leg = valid_leg+ 1;
                }
            }
            // Field order: leg count, four contracts, four directions, four quantities, saveDigit,
            // a constant 1, formula, four price types, four add-order flags, then the strategy
            // name.
            String value="";
            String key = "";
            key += "sspd_data_";
            key += count;

            value += String.valueOf(valid_leg);
            value += "^";
            Log.d("[estarx][ESSetting]", "valid_leg = " + valid_leg);
            String contractA = contract.getContractNoA();
            value += contractA;
            value += "^";
            Log.d("[estarx][ESSetting]", "contractA = " + contractA);
            String contractB = contract.getContractNoB();
            value += contractB;
            value += "^";
            Log.d("[estarx][ESSetting]", "contractB = " + contractB);
            String contractC = contract.getContractNoC();
            // Legs C and D are judged by the count, not by their own value. With two valid legs,
            // both C and D become #, so the value starts 2^A^B^#^#^.
            if (valid_leg < 3) {
                contractC = "#";
            }
            value += contractC;
            value += "^";
            Log.d("[estarx][ESSetting]", "contractC = " + contractC);
            String contractD = contract.getContractNoD();


            if (valid_leg < 4) {
                contractD = "#";
            }
            value += contractD;
            value += "^";
            Log.d("[estarx][ESSetting]", "contractD = " + contractD);
            char tradeDirectA = contract.getTradeDirectA();
            value += tradeDirectA;
            value += "^";
            Log.d("[estarx][ESSetting]", "tradeDirectA = " + tradeDirectA);
            char tradeDirectB = contract.getTradeDirectB();
            value += tradeDirectB;
            value += "^";
            Log.d("[estarx][ESSetting]", "tradeDirectB = " + tradeDirectB);
            char tradeDirectC = contract.getTradeDirectC();
            if (valid_leg < 3) {
                tradeDirectC = '#';
            }
            value += tradeDirectC;
            value += "^";
            Log.d("[estarx][ESSetting]", "tradeDirectC = " + tradeDirectC);
            char tradeDirectD = contract.getTradeDirectD();
            if (valid_leg < 4) {
                tradeDirectD = '#';
            }
            value += tradeDirectD;
            value += "^";
            Log.d("[estarx][ESSetting]", "tradeDirectD = " + tradeDirectD);
            // Unused legs C and D get quantity 0. A and B are always written as stored.
            long qtyA = contract.getQtyA().longValue();
            value += qtyA;
            value += "^";
            Log.d("[estarx][ESSetting]", "qtyA = " + qtyA);
            long qtyB = contract.getQtyB().longValue();
            value += qtyB;
            value += "^";
            Log.d("[estarx][ESSetting]", "qtyB = " + qtyB);
            long qtyC = contract.getQtyC().longValue();
            if (valid_leg < 3) {
                qtyC = 0;
            }
            value += qtyC;
            value += "^";
            Log.d("[estarx][ESSetting]", "qtyC = " + qtyC);
            long qtyD = contract.getQtyD().longValue();
            if (valid_leg < 4) {
                qtyD = 0;
            }
            value += qtyD;
            value += "^";
            Log.d("[estarx][ESSetting]", "qtyD = " + qtyD);
            int saveDigit = contract.getSaveDigit();
            value += saveDigit;
            value += "^";
            Log.d("[estarx][ESSetting]", "saveDigit = " + saveDigit);
            // Always 1 for every strategy; the log labels it add_watch.
            value += '1';
            value += "^";
            Log.d("[estarx][ESSetting]", "add_watch = " + 1);
            String formula = contract.getFormula();
            value += formula;
            value += "^";
            Log.d("[estarx][ESSetting]", "formula = " + formula);
            // A non-zero exceed-price count for a leg overrides that leg's stored price type with
            // C.
            char priceTypeA = contract.getPriceTypeA();
            if (contract.getExceedPriceCountA() != 0) {
                priceTypeA = 'C';
            }
            value += priceTypeA;
            value += "^";
            Log.d("[estarx][ESSetting]", "priceTypeA = " + priceTypeA);
            char priceTypeB = contract.getPriceTypeB();
            if (contract.getExceedPriceCountB() != 0) {
                priceTypeB = 'C';
            }
            value += priceTypeB;
            value += "^";
            Log.d("[estarx][ESSetting]", "priceTypeB = " + priceTypeB);
            char priceTypeC;
            priceTypeC = contract.getPriceTypeC();
            if (contract.getExceedPriceCountC() != 0) {
                priceTypeC = 'C';
            }
            // For an unused leg, the M placeholder wins over C, because this test runs after the
            // exceed-price override.
            if (valid_leg < 3) {
                priceTypeC = 'M';
            }
            value += priceTypeC;
            value += "^";
            Log.d("[estarx][ESSetting]", "priceTypeC = " + priceTypeC);
            char priceTypeD;
            priceTypeD = contract.getPriceTypeD();
            if (contract.getExceedPriceCountD() != 0) {
                priceTypeD = 'C';
            }
            if (valid_leg < 4) {
                priceTypeD = 'M';
            }
            value += priceTypeD;
            value += "^";
            Log.d("[estarx][ESSetting]", "priceTypeD = " + priceTypeD);
            boolean isAddOrderA = contract.isAddOrderA();
            // The four add-order booleans are written as 1 or 0, never as true or false.
            value += isAddOrderA ? 1 : 0;
            value += "^";
            Log.d("[estarx][ESSetting]", "isAddOrderA = " + (isAddOrderA ? 1 : 0));
            boolean isAddOrderB = contract.isAddOrderB();
            value += isAddOrderB ? 1 : 0;
            value += "^";
            Log.d("[estarx][ESSetting]", "isAddOrderB = " + (isAddOrderB ? 1 : 0));
            boolean isAddOrderC = contract.isAddOrderC();
            value += isAddOrderC ? 1 : 0;
            value += "^";
            Log.d("[estarx][ESSetting]", "isAddOrderC = " + (isAddOrderC ? 1 : 0));
            boolean isAddOrderD = contract.isAddOrderD();
            value += isAddOrderD ? 1 : 0;
            value += "^";
            Log.d("[estarx][ESSetting]", "isAddOrderD = " +(isAddOrderD ? 1 : 0));
            // The strategy name uses the same n as this record's key. count is incremented only
            // after both are built, which is why the suffix below appends count - 1.
            strategyName="SSPD_"+count;
            formula = contract.getFormula();
            String contract_name = "";
            // Builds the display name from the legs and the operator characters at the formula's
            // odd positions. A three-char formula f gives A + f[1] + B, and a seven-char one gives
            // A f[1] B f[3] C f[5] D. Any other length leaves the name empty, so all such
            // strategies share the empty-string key and the last one wins.
            if (formula.length() == 3) {

                contract_name = "";
                contract_name += contract.getContractNoA();
                contract_name += formula.charAt(1);
                contract_name += contract.getContractNoB();
            }
            else
            if (formula.length() == 7) {
                contract_name = "";
                contract_name += contract.getContractNoA();
                contract_name += formula.charAt(1);
                contract_name += contract.getContractNoB();
                contract_name += formula.charAt(3);
                contract_name += contract.getContractNoC();
                contract_name += formula.charAt(5);
                contract_name += contract.getContractNoD();
            }
            Log.d("[estarx][ESSetting]", "contract_name : " + contract_name);
            Log.d("[estarx][ESSetting]", "strategyName : " + strategyName);
            spreadStrategyNames.put(contract_name, strategyName);
            count++;
            // The strategy name is the last field and has no trailing caret.
            value += "SSPD_";
            value += count - 1;
            String contract_key_string = value;
            Log.d("[estarx][ESSetting]", "contract_key_string = " + contract_key_string);
            Log.d("[estarx][ESSetting]", "contract_key = " + key);
            Log.d("[estarx][ESSetting]", "contract_value = " + value);
            WriteKeyValueToFile(context, "selfspread_add.pri", key, value);
        }

    }

    /**
     * Appends five flags and the default option series to esx_config_data.pri as six records,
     * remapping some stored codes on the way.
     */
    public void getEstarSystemSettingsToEstarx(Context context) {
        // Boolean.valueOf turns the stored confirmation into a boolean, which is written as 1 or
        // 0.
        boolean privacy_value = Boolean.valueOf(EsSPHelper.getPrivacyConfirm(context));

        WriteKeyValueToFile(context, "esx_config_data.pri", "PrivacyNoticeAgree",Integer.toString((privacy_value ? 1 : 0)));

        int android_battery_value = EsSPHelper.getBackgroundTaskManagerDialogShow();
        // Stored code 2 is written as 0; every other code passes through unchanged.
        if (android_battery_value == 2)
            android_battery_value = 0;
        Log.d("[estarx][ESSetting]", "android_battery_value = " + android_battery_value);
        WriteKeyValueToFile(context, "esx_config_data.pri", "AndroidRunBackground",Integer.toString(android_battery_value));

        int trade_privacy_value = EsSPHelper.getDisclaimerShowFlag();
        Log.d("[estarx][ESSetting]", "trade_privacy_value = " + trade_privacy_value);
        // Any positive flag becomes 1, while 0 and negative values are written as they are. For
        // example, a stored 3 gives 1.
        WriteKeyValueToFile(context,"esx_config_data.pri","TradeLoginAgreePrivacy",Integer.toString((trade_privacy_value > 0) ? 1 : trade_privacy_value));

        // The same disclaimer flag is read again and remapped another way: 3 becomes 1, 1 becomes
        // 0, and anything else, 2 included, passes through.
        int cloud_strategy_value = EsSPHelper.getDisclaimerShowFlag();
        Log.d("[estarx][ESSetting]", "cloud_strategy_value = " + cloud_strategy_value);
        if (cloud_strategy_value ==3)
            cloud_strategy_value = 1;
        else
        if (cloud_strategy_value ==1)
            cloud_strategy_value = 0;
        WriteKeyValueToFile(context, "esx_config_data.pri", "CloudAgreeRiskDisclosure",Integer.toString(cloud_strategy_value));

        int cloud_order_value = EsSPHelper.getCloudArbitrageDisclaimerShow();
        Log.d("[estarx][ESSetting]", "cloud_order_value = " + cloud_order_value);
        // 2 becomes 1 and 1 becomes 0, so a stored 2 writes SelfSpreadRiskDisclosure=2=1.
        if (cloud_order_value ==2)
            cloud_order_value = 1;
        else
        if (cloud_order_value ==1)
            cloud_order_value = 0;
        WriteKeyValueToFile(context,"esx_config_data.pri","SelfSpreadRiskDisclosure",Integer.toString(cloud_order_value));

        String first_contract_value = EsSPHelper.getOptionDefaultCommodity(context);
        Log.d("[estarx][ESSetting]", "first_contract_value = " + first_contract_value);
        WriteKeyValueToFile(context,"esx_config_data.pri","DisplayOptionSeriesNo",first_contract_value);

    }

    /**
     * Writes the quote-login flags to quote_login.pri and passes the saved account and password to
     * native code. Only the username's length goes to the file. The name and password go only
     * through jniEsx_quote_login_set_info, and only when the save flag, name and password are all
     * non-null.
     */
    public void getEstarQuoteLoginSettingToEstarx(Context context) {

        Boolean save = EsSPHelper.isStarLoginKeepPassWord();
        int save_val= save? 1:0;
        int auto = EsSettingApi.getEStarLoginAutoLogin()? 1:0;
        String quote_save_value = "";
        // Two digits side by side, keep-password first and auto-login second. Keep on with auto
        // off gives "10".
        quote_save_value += save_val;
        quote_save_value += auto;
        Log.d("[estarx][ESSetting]", "save_quote_user = " + quote_save_value);
        WriteKeyValueToFile(context, "quote_login.pri", "save_quote_user",quote_save_value);

        String quote_username_value = EsSPHelper.getStarLoginKeepAccount(context);
        Log.d("[estarx][ESSetting]", "quote_username_value = " + quote_username_value);

        Boolean is_read = EsSettingApi.getEstarLoginAgreement();
        int is_read_val = (is_read ? 1 : 0);
        Log.d("[estarx][ESSetting]", "quote_is_read_val = " + is_read);

        String quote_is_read_val = Integer.toString(is_read_val);
        WriteKeyValueToFile(context, "quote_login.pri", "quote_risk_read",quote_is_read_val);

        // length() counts UTF-16 chars, not bytes, so a three-character name gives 3 whatever its
        // encoding.
        WriteKeyValueToFile(context, "quote_login.pri", "username_len",Integer.toString(quote_username_value.length()));

        String quote_password_value = EsSPHelper.getStarLoginPassWord(context);
        Log.d("[estarx][ESSetting]", "quote_password_value = " + (quote_password_value == null ? "null" : "******"));

        if (save != null && quote_username_value != null && quote_password_value != null)
        {
            // save.toString() passes "true" or "false" to native code, not the 1/0 digits used in
            // the file.
            int ret = jniEsx_quote_login_set_info(quote_username_value, quote_password_value, save.toString());
            if (ret == -1)
            {
                Log.d("[estarx][ESSetting]", "jniEsx_quote_login_set_info error");
            }
            else
            {
                Log.d("[estarx][ESSetting]", "quote_username_value = " + quote_username_value);
                Log.d("[estarx][ESSetting]", "quote_password_value = " + "******");
                Log.d("[estarx][ESSetting]", "quote_save_value = " + save);
            }
        }
    }

    /**
     * Exports each watch-list plate to watchlist_contracts.pri. For each plate it writes
     * plate_i_watch_count with its contract count, then plate_i_watch_contracts_j records with the
     * contracts in chunks, each contract followed by ;. The plate names come last. A contract that
     * names a known self-spread is written as its SSPD_n name instead, and plates are numbered by
     * their position in the stored JSON array.
     */
    public void getEstarWatchListToEstarx(Context context) {
        String watchlist_value = EsSPHelper.getSPFavoriteContractStr();
        Log.d("[estarx][ESSetting]", "watchlist_value = " + watchlist_value);

        String watchlist_name_string = "";
        String[] contract_key = new String[6];
        String[] contract_value = new String[6];

        // The stored value is a JSON array of plate objects. A null parse result ends the method
        // with nothing written.
        JSONArray jsonArray = JSONArray.parseArray(watchlist_value);
        if (jsonArray == null)return;

        int tmp_count,res_num,num;
        String single_string,sub_str,tmp_str;
        for (var i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject  = jsonArray.getJSONObject(i);
            String contractList  = jsonObject.getString("contractList");
            Log.d("[estarx][ESSetting]", "contractList : " + contractList);
            String plate  = jsonObject.getString("name");
            int tag   = jsonObject.getIntValue("index");
            boolean isOrigin  = jsonObject.getBoolean("isOrigin");
            watchlist_name_string += plate;
            watchlist_name_string+=";";
            contract_key[i] = "plate_";
            contract_key[i] += i;
            contract_key[i] += "_watch_count";

            tmp_str = contractList;

            // Splitting an empty string returns one empty element, so an empty list would count as
            // 1. The isEmpty check below resets the count to 0.
            tmp_count = tmp_str.split("#").length;
            Log.d("[estarx][ESSetting]", "count:"+tmp_count);
            if (tmp_str.isEmpty())
                tmp_count = 0;
            Log.d("[estarx][ESSetting]", "count2:"+tmp_count);
            WriteKeyValueToFile(context, "watchlist_contracts.pri", contract_key[i], Integer.toString(tmp_count));
            contract_value[i] = "plate_";
            contract_value[i] += i;
            contract_value[i] += "_watch_contracts";

            String[] string_array_contrast = contractList.split("#");

            // contracts are written in chunks of 20 per key
            res_num = tmp_count / 20;
            Log.d("[estarx][ESSetting]", "recural_num"+res_num);
            // Worked example: 45 contracts give res_num 2 and num 5, so keys _0 and _1 hold 20
            // each and _2 holds 5. With exactly 40, _0 and _1 are full and _2 is still written,
            // with an empty value.
            num = tmp_count % 20;

            for (int j = 0; j < res_num; j++) {
                single_string = contract_value[i];
                sub_str = "";
                for(int k = 0; k < 20; k++) {
                    // l walks the j-th chunk of 20. Chunk 1 covers indexes 20 to 39.
                    int l = k + 20*(j);
                    // Self-spreads are looked up by the display name built in
                    // getEstarSelfspreadSettingToEstarx. Any contract not found is written as
                    // stored.
                    if (spreadStrategyNames.get(string_array_contrast[l]) != null) {
                        sub_str += spreadStrategyNames.get(string_array_contrast[l]);
                        sub_str += ";";
                    } else {
                        sub_str += string_array_contrast[l];
                        sub_str += ";";
                    }

                }
                single_string+='_';
                single_string+=j;
                WriteKeyValueToFile(context, "watchlist_contracts.pri",single_string, sub_str);
            }

            // The remainder chunk is always written, even when num is 0, so every plate gets a
            // final key numbered res_num.
            single_string = contract_value[i];
            sub_str = "";
            for(int k = 0; k < num; k++) {
                int l = k + 20*(res_num);
                if (spreadStrategyNames.get(string_array_contrast[l]) != null) {
                    sub_str += spreadStrategyNames.get(string_array_contrast[l]);
                    sub_str += ";";
                } else {
                    sub_str += string_array_contrast[l];
                    sub_str += ";";
                }
            }
            single_string+='_';
            single_string+=res_num;
            WriteKeyValueToFile(context, "watchlist_contracts.pri",single_string, sub_str);
        }

        Log.d("[estarx][ESSetting]", "watchlist_name_value = " + watchlist_name_string);
        // split drops trailing empty strings, so "A;B;C;" gives three names. The first name is
        // left out and the rest are rejoined with a trailing ;, giving "B;C;". With one plate or
        // none, plate_name is not written.
        String[] string_array = watchlist_name_string.split(";");
        if (string_array.length > 1) {

            String[] sub_string_array = Arrays.copyOfRange(string_array, 1, string_array.length);
            watchlist_name_string =String.join(";", sub_string_array);
            watchlist_name_string +=";";
            WriteKeyValueToFile(context, "watchlist_contracts.pri", "plate_name", watchlist_name_string);
        } else {
            Log.d("[estarx][ESSetting]", "watchlist_count_value = " + "null");
        }
    }

    /**
     * Turns the stored search history into one Contract record in search_history_list.pri, in
     * reverse of the stored order. Brackets and double quotes are stripped and the items are split
     * on commas. For example, ["a","b","c"] gives ^c^b^a, with each item prefixed by ^.
     */
    public void getEstarSearchHistoryListToEstarx(Context context) {
        String search_history_value = EsSPHelper.getSearchHistory();
        if (search_history_value == null || search_history_value.isEmpty()) {
            Log.d("[estarx][ESSetting]", "search_history_value = " + "null");
            return ;
        }
        Log.d("[estarx][ESSetting]", "search_history_value = " + search_history_value);
        String res_string = "";


        search_history_value = search_history_value.replace("[", "");
        search_history_value = search_history_value.replace("]", "");

        String[] substrings = search_history_value.split(",");
        for (int index = substrings.length - 1; index >= 0; index--) {
            String first_contract_string = substrings[index].trim();
            first_contract_string = first_contract_string.replace("\"", "");
            res_string += "^";
            res_string += first_contract_string;
        }

        Log.d("[estarx][ESSetting]", "res_string = " + res_string);

        WriteKeyValueToFile(context, "search_history_list.pri", "Contract", res_string);
    }

    /**
     * Writes chart preferences to hisquote.pri. Many values go out as a single char whose code is
     * the number, not as decimal text; a page index of 3 becomes the char U+0003.
     * WriteKeyValueToFile counts that char's UTF-8 bytes, so a value below 128 gets length 2, and
     * a value from 128 to 2047, such as 250, gets length 3.
     */
    public void getEstarHisQuoteToEstarx(Context context) {
        int kline_page_index = EsSPHelper.getKlinePageIndex();
        char btmbar_id = (char) kline_page_index;
        WriteKeyValueToFile(context, "hisquote.pri", "btmbar_id",Character.toString(btmbar_id));
        int tline_day_num_value = EsSPHelper.getMultiMinCount(context);
        char tline_day_num = (char) tline_day_num_value;
        Log.d("[estarx][ESSetting]", "hisquote_tline_day_num_value = " + EsSPHelper.getMultiMinCount(context));
        WriteKeyValueToFile(context, "hisquote.pri", "tline_day_num",Character.toString(tline_day_num));

        // This flag is written as char 1 or char 0, not as a digit, so the record holds a control
        // char after tline_subgraph_num=2=.
        Boolean tline_sub_num_valu = EsSPHelper.getMinSub(context);
        if (tline_sub_num_valu) {
            char tline_sub_num = 1;
            WriteKeyValueToFile(context, "hisquote.pri", "tline_subgraph_num",Character.toString(tline_sub_num));
        }
        else {
            char tline_sub_num = 0;
            WriteKeyValueToFile(context, "hisquote.pri", "tline_subgraph_num", Character.toString(tline_sub_num));
        }
        Log.d("[estarx][ESSetting]", "hisquote_tline_sub_num_value = " + tline_sub_num_valu);

        Boolean quote_pane_val = EsSPHelper.getMarketQuote(context);
        if (quote_pane_val) {
            // rightpane_show is the exception among these flags: it is written as the digit text 1
            // or 0.
            int rightpane_show = 1;
            WriteKeyValueToFile(context, "hisquote.pri", "rightpane_show",Integer.toString(rightpane_show));
        }else {
            int rightpane_show = 0;
            WriteKeyValueToFile(context, "hisquote.pri", "rightpane_show",Integer.toString(rightpane_show));
        }

        // The last chosen period id is matched against the ids in the MMKV_KEY_KLINE_PERIOD list
        // of the settings JSON. The matching entry's sortIndex is parsed as an int and written as
        // a char. If no id matches, kline_period is not written.
        String new_value = EsSPHelper.getKlineLastPeriod();
        JSONObject settingConfig= EsSettingApi.getSettingConfig(context);
        JSONObject jsonObject =settingConfig.getJSONObject("MMKV_KEY_KLINE_PERIOD");

        JSONArray jsonArray = jsonObject.getJSONArray("list");

        for (var i = 0; i < jsonArray.size(); i++) {
            jsonObject  = jsonArray.getJSONObject(i);
            String id  = jsonObject.getString("id");
            boolean show  = jsonObject.getBoolean("show");
            String sortIndex  = jsonObject.getString("sortIndex");
            if (new_value.equals(id)) {
                char kline_period = (char)Integer.parseInt(sortIndex);
                WriteKeyValueToFile(context, "hisquote.pri", "kline_period",Character.toString(kline_period));
                Log.d("[estarx][ESSetting]", "hisquote_kline_period_value = " + kline_period);
                break;
            }

        }

        Boolean kline_sub_num_val = EsSPHelper.getDaySub(context);
        if (kline_sub_num_val) {
            char kline_sub_num = 1;
            WriteKeyValueToFile(context, "hisquote.pri", "kline_subgraph_num",Character.toString(kline_sub_num));
        }
        else {
            char kline_sub_num = 0;
            WriteKeyValueToFile(context, "hisquote.pri", "kline_subgraph_num",Character.toString(kline_sub_num));
        }
        char slice_num = 0;
        float getKLineScaleSize_val = EsSPHelper.getKLineScaleSize(context);
        Log.d("[estarx][ESSetting]", "hisquote_kline_slice_num_value = " + getKLineScaleSize_val);
        // Maps the zoom scale to a bar count by half-open ranges. For example, 1.3 falls in [1.2,
        // 1.5) and gives 55. Scales from 3.5 up to 5.0 all give 25, and 5.0 or more gives 15.
        if (getKLineScaleSize_val >=0 && getKLineScaleSize_val < 0.4)
            slice_num = 250;
        else if (getKLineScaleSize_val >=0.4 && getKLineScaleSize_val < 0.6)
            slice_num = 150;
        else if (getKLineScaleSize_val >=0.6 && getKLineScaleSize_val < 0.8)
            slice_num = 120;
        else if (getKLineScaleSize_val >=0.8 && getKLineScaleSize_val < 1.0)
            slice_num = 100;
        else if (getKLineScaleSize_val >=1.0 && getKLineScaleSize_val < 1.2)
            slice_num = 60;
        else if (getKLineScaleSize_val >=1.2 && getKLineScaleSize_val < 1.5)
            slice_num = 55;
        else if (getKLineScaleSize_val >=1.5 && getKLineScaleSize_val < 2.0)
            slice_num = 50;
        else if (getKLineScaleSize_val >=2.0 && getKLineScaleSize_val < 2.5)
            slice_num = 45;
        else if (getKLineScaleSize_val >=2.5 && getKLineScaleSize_val < 3.0)
            slice_num = 35;
        else if (getKLineScaleSize_val >=3.0 && getKLineScaleSize_val < 3.5)
            slice_num = 30;
        else if (getKLineScaleSize_val >=3.5 && getKLineScaleSize_val < 4.0)
            slice_num = 25;
        else if (getKLineScaleSize_val >=4.0 && getKLineScaleSize_val < 4.5)
            slice_num = 25;
        else if (getKLineScaleSize_val >=4.5 && getKLineScaleSize_val < 5.0)
            slice_num = 25;
        else if (getKLineScaleSize_val >=5.0 )
            slice_num = 15;

        // A negative or NaN scale matches no range and leaves 0. This floor turns it into 15, the
        // smallest count in the table.
        if (slice_num < 15)
            slice_num = 15;
        Log.d("[estarx][ESSetting]", "slice_num = " + (int)slice_num);
        WriteKeyValueToFile(context, "hisquote.pri", "kline_slice_num",Character.toString(slice_num));

        int multi_tline_day_num_value = EsSPHelper.getSplitScale();
        char multi_tline_day_num = (char)multi_tline_day_num_value;
        WriteKeyValueToFile(context, "hisquote.pri", "multi_tline_day_num",Character.toString(multi_tline_day_num));
        Log.d("[estarx][ESSetting]", "hisquote_multi_tline_day_num_value = " + EsSPHelper.getSplitScale());

        Boolean hasPart = EsSPHelper.getHasPart();
        char multi_show_subgraph;
        if (hasPart == true) {
            multi_show_subgraph = 1;
            WriteKeyValueToFile(context, "hisquote.pri", "multi_show_subgraph",Character.toString(multi_show_subgraph));
        } else {
            multi_show_subgraph = 0;
            WriteKeyValueToFile(context, "hisquote.pri", "multi_show_subgraph",Character.toString(multi_show_subgraph));
        }

        // The multi-chart count uses the same table on getKLineScaleX but has no floor, so a
        // negative scale is written as char 0.
        slice_num = 0;
        float hisquote_muti_kline_num_value = EsSPHelper.getKLineScaleX();
        if (hisquote_muti_kline_num_value >=0 && hisquote_muti_kline_num_value < 0.4)
            slice_num = 250;
        else if (hisquote_muti_kline_num_value >=0.4 && hisquote_muti_kline_num_value < 0.6)
            slice_num = 150;
        else if (hisquote_muti_kline_num_value >=0.6 && hisquote_muti_kline_num_value < 0.8)
            slice_num = 120;
        else if (hisquote_muti_kline_num_value >=0.8 && hisquote_muti_kline_num_value < 1.0)
            slice_num = 100;
        else if (hisquote_muti_kline_num_value >=1.0 && hisquote_muti_kline_num_value < 1.2)
            slice_num = 60;
        else if (hisquote_muti_kline_num_value >=1.2 && hisquote_muti_kline_num_value < 1.5)
            slice_num = 55;
        else if (hisquote_muti_kline_num_value >=1.5 && hisquote_muti_kline_num_value < 2.0)
            slice_num = 50;
        else if (hisquote_muti_kline_num_value >=2.0 && hisquote_muti_kline_num_value < 2.5)
            slice_num = 45;
        else if (hisquote_muti_kline_num_value >=2.5 && hisquote_muti_kline_num_value < 3.0)
            slice_num = 35;
        else if (hisquote_muti_kline_num_value >=3.0 && hisquote_muti_kline_num_value < 3.5)
            slice_num = 30;
        else if (hisquote_muti_kline_num_value >=3.5 && hisquote_muti_kline_num_value < 4.0)
            slice_num = 25;
        else if (hisquote_muti_kline_num_value >=4.0 && hisquote_muti_kline_num_value < 4.5)
            slice_num = 25;
        else if (hisquote_muti_kline_num_value >=4.5 && hisquote_muti_kline_num_value < 5.0)
            slice_num = 25;
        else if (hisquote_muti_kline_num_value >=5.0 )
            slice_num = 15;
        Log.d("[estarx][ESSetting]", "hisquote_muti_kline_num_value = " + hisquote_muti_kline_num_value);
        Log.d("[estarx][ESSetting]", "slice_num = " + (int)slice_num);
        WriteKeyValueToFile(context, "hisquote.pri", "multi_kline_slice_num",Character.toString(slice_num));
    }

    /**
     * Translates the chosen chart indicators into native numeric ids and writes them to
     * hisquote_chart_indicator.pri as decimal text. The intraday subgraph is looked up by its
     * stored index. For the main and two K-line subgraphs, the stored index first picks a name
     * from the MOR, TURN_OVER or SWING array of the settings JSON, and that name is then mapped to
     * an id. A name or index missing from its map gives null, and unboxing null to int throws
     * NullPointerException.
     */
    public void getEstarHisQuoteChartIndicatorToEstarx(Context context) {
        JSONObject settingConfig= EsSettingApi.getSettingConfig(context);

        int tline_subgraph_value = EsSPHelper.getSubParams(); //TLINE1
        Map<Integer, Integer> sub_type = new HashMap<>();

        sub_type.put(0, 14);
        sub_type.put(1, 18);
        sub_type.put(2, 21);
        sub_type.put(3, 19);
        // Only indexes 0 to 3 are mapped. For example, stored index 2 writes tline1=3=21.
        int hisquote_tline1_subgraph_value = sub_type.get(tline_subgraph_value);
        Log.d("[estarx][ESSetting]", "tline_subgraph_value : " + hisquote_tline1_subgraph_value);
        WriteKeyValueToFile(context, "hisquote_chart_indicator.pri", "tline1",Integer.toString(hisquote_tline1_subgraph_value));

        int mainParams = EsSPHelper.getMainParams(); //KLINE0
        Map<String, Integer> main_type = new HashMap<>();
        // The stored index picks a name from the MOR array. If the entry at that position is BOLL,
        // kline0 is written as 3.
        String mainParams_str=settingConfig.getJSONArray("MOR").getString(mainParams);

        main_type.put("EMPTY", 38);             //不显示
        main_type.put("MA", 0);                 //MA(移动平均线)
        main_type.put("EMA", 1);                //指数平均线
        main_type.put("SAR", 2);                //抛物线转向
        main_type.put("BOLL", 3);               //布林线
        main_type.put("PUBU", 4);               //瀑布线
        main_type.put("HCL", 5);                //巩固轨道
        main_type.put("MIKE", 6);               //麦克支持压力线
        main_type.put("SP", 7);                 //成本分布图
        main_type.put("BBI", 8);                //多空指标
        main_type.put("DKX", 9);                //动力线
        main_type.put("EMA2", 10);              //双移动平均
        main_type.put("SMA", 11);               //扩展移动平均
        main_type.put("BBIBOLL", 12);           //多空线布林
        int hisquote_kline0_subgraph_value = main_type.get(mainParams_str);
        Log.d("[estarx][ESSetting]", "kline_main_figure_subgraph_value : " + hisquote_kline0_subgraph_value);
        WriteKeyValueToFile(context, "hisquote_chart_indicator.pri", "kline0",Integer.toString(hisquote_kline0_subgraph_value));

        int TURN_OVER_Params = EsSPHelper.getVolumeParams();//KLINE1
        JSONArray jsonArray = settingConfig.getJSONArray("TURN_OVER");
        Map<String, Integer> sub1_type = new HashMap<>();
        sub1_type.put("CJL", 14);       //成交量
        sub1_type.put("MV", 15);        //平均成交量（绘制MV线）
        sub1_type.put("CCL", 16);       //持仓量
        sub1_type.put("OBV", 17);       //能量潮
        int hisquote_kline1_subgraph_value = sub1_type.get(jsonArray.getString(TURN_OVER_Params));
        Log.d("[estarx][ESSetting]", "kline_sub1_subgraph_value : " + hisquote_kline1_subgraph_value);
        WriteKeyValueToFile(context, "hisquote_chart_indicator.pri", "kline1",Integer.toString(hisquote_kline1_subgraph_value));

        int SWING_params = EsSPHelper.getChildParams(); //KLINE2
        Map<String, Integer> sub2_type = new HashMap<>();
        sub2_type.put("MACD", 18);
        sub2_type.put("KD", 19);        //KD(随机指标)
        sub2_type.put("KDJ", 20);       //KDJ
        sub2_type.put("RSI", 21);       //相对强弱指标
        sub2_type.put("SLOWKD", 22);    //慢速KD
        sub2_type.put("WR", 23);        //威廉指标
        sub2_type.put("BIAS", 24);      //乖离率
        sub2_type.put("CR", 25);        //价格动量线
        sub2_type.put("ATR", 26);       //波动幅度均值
        sub2_type.put("DMI", 27);       //趋向指标
        sub2_type.put("CCI", 28);       //顺势指标
        sub2_type.put("PSY", 29);       //心理线
        sub2_type.put("ROC", 30);       //变动率指标
        sub2_type.put("MTM", 31);       //动量线
        sub2_type.put("DDI", 32);       //方向标准离差指数
        sub2_type.put("DMA", 33);       //动向平均线
        sub2_type.put("ARBR", 34);      //AR人气指标
        sub2_type.put("TRIX", 35);      //TRIX
        // The same two-step lookup, through the SWING array. An entry of MACD writes kline2 as 18.
        int hisquote_kline2_subgraph_value = sub2_type.get(settingConfig.getJSONArray("SWING").getString(SWING_params));
        Log.d("[estarx][ESSetting]", "kline_sub2_subgraph_value : " + hisquote_kline2_subgraph_value);
        WriteKeyValueToFile(context, "hisquote_chart_indicator.pri", "kline2",Integer.toString(hisquote_kline2_subgraph_value));

        int MULIT_KLINE_volume_value = EsSPHelper.getVolumeParams();
        Log.d("[estarx][ESSetting]", "multi_subgraph1_value : " + MULIT_KLINE_volume_value);
        JSONArray multi_volume_jsonArray = settingConfig.getJSONArray("TURN_OVER");
        Map<String, Integer> multi_sub1_type = new HashMap<>();
        multi_sub1_type.put("CJL", 14);
        multi_sub1_type.put("MV", 15);
        multi_sub1_type.put("CCL", 16);
        multi_sub1_type.put("OBV", 17);
        int hisquote_multi_kline1_subgraph_value = sub1_type.get(jsonArray.getString(MULIT_KLINE_volume_value));
        Log.d("[estarx][ESSetting]", "kline_sub1_subgraph_value : " + hisquote_multi_kline1_subgraph_value);
    }

    /**
     * The stored tip flag is inverted: true writes FastTrade as 0 and false writes it as 1.
     */
    public void getEstarHisQuoteHideTipsToEstarx(Context context) {
        Boolean flash_order_value = EsSPHelper.isKlineFastTradeExitTip();
        Log.d("[estarx][ESSetting]", "hisquote_flash_order_value : " + flash_order_value );
        int hisquote_flash_order_value =flash_order_value? 0:1;
        WriteKeyValueToFile(context, "hisquote_hide_tips.pri", "FastTrade",Integer.toString(hisquote_flash_order_value));
    }

    /**
     * Exports stored trade-log entries grouped by user and company. Each group is sorted by its
     * date-time string and then packed into day blocks, which are handed to
     * jniEsx_trade_log_save_file. The block dates are appended to a plain file named trade_log_
     * followed by the group key. EsRealm.initRealm runs before the log helper is asked for
     * entries.
     */
    public void getEstarTradeLogToEstarx(Context context) {
        EsRealm.initRealm(context);
        Log.d("[estarx][ESSetting]", "init realm end");
        List<TradeLogInfo> loginfo = TradeLogDataHelper.getInstance().getTradeLogByDate();
        Log.d("[estarx][ESSetting]", "get loginfo end");
        Map<String, List<TradeLogInfo>> map = new HashMap<>();
        Log.d("[estarx][ESSetting]", "create map file ok");
        if (loginfo == null)
            return;
        int loginsize = loginfo.size();
        Log.d("[estarx][ESSetting]", "loginfo size :" + loginsize);
        String key;

        List<TradeLogInfo> value;
        for (int i = 0; i < loginsize; i++) {
            // Entries with the same user and company share a key; user U1 at company C1 gives
            // U1^C1.
            key = loginfo.get(i).getUserNo() + "^" + loginfo.get(i).getCompanyNo();
            // getOrDefault returns the existing list or a fresh one. Putting the list back matters
            // only for a fresh one, since an existing list is changed in place.
            value = map.getOrDefault(key, new ArrayList<>());
            value.add(loginfo.get(i));
            map.put(key, value);
        }
        Log.d("[estarx][ESSetting]", "map create ok");

        for (Map.Entry<String, List<TradeLogInfo>> entry : map.entrySet()) {
            String mapKey;
            value = entry.getValue();
            mapKey = entry.getKey();
            // Sorts each group's list in place by comparing the date-time strings, so the order is
            // plain text order.
            Collections.sort(value, new Comparator<TradeLogInfo>() {
                @Override
                public int compare(final TradeLogInfo a, final TradeLogInfo b) {
                    return a.getDateTime().compareTo(b.getDateTime());
                }
            });
        }
        Log.d("[estarx][ESSetting]", "map sort ok");

        // Each group is packed on its own: mapIndex, the buffer, its size and cur_date start over
        // for every user-company key.
        for (Map.Entry<String, List<TradeLogInfo>> entry : map.entrySet()) {
            int mapIndex = 0;
            key = entry.getKey();
            value = entry.getValue();
            int value_size = value.size();
            String key_name = "";
            key_name += "trade_log_";
            key_name += key;
            String log_file_name = key_name;
            String log_cur;
            int logLength;
            int cur_file_size = 0;
            String cur_date = "";
            String final_string;
            // whether the current entry has step details
            boolean has_step = false;
            String comment;
            String tmp_string = "";
            key_name += "_";
            for (int mapValueIndex = 0; mapValueIndex < value_size; mapValueIndex++) {
                String mapKey_notice = value.get(mapValueIndex).getContext();
                String mapKey_step = value.get(mapValueIndex).getSubContext();
                int sub_line_num;
                // key_name is rebuilt for every entry as trade_log_<key>_, so the block index and
                // date added when saving never pile up.
                key_name = "";
                key_name += "trade_log_";
                key_name += key;
                key_name += "_";
                comment = "";
                // The notice text fills two ;-terminated slots. One line "x" gives x;;, two lines
                // give a;b;, and more than two lines get no padding, since sub_line_num goes
                // negative. A null notice adds nothing at all, not even the empty slots.
                if (null != mapKey_notice) {
                    String strArry[] = mapKey_notice.split("\n");

                    sub_line_num = 2 - strArry.length;
                    for (String line : strArry) {
                        comment += line;
                        comment += ";";
                    }
                    for (int j = 0; j < sub_line_num; j++) {
                        comment += ";";
                    }
                }

                // The step text fills eight slots the same way. With no step text, eight
                // semicolons stand in for the empty slots, so there are eight either way.
                if (null != mapKey_step) {
                    String strArry1[] = mapKey_step.split("\n");
                    sub_line_num = 8 - strArry1.length;
                    for (String line : strArry1) {
                        comment += line;
                        comment += ";";
                    }
                    for (int j = 0; j < sub_line_num; j++) {
                        comment += ";";
                    }
                    has_step = true;
                }
                else {
                    String str = ";;;;;;;;";
                    comment += str;
                    has_step = false;
                }


                // An entry is ^9, the step digit, @, the time, #, the slots and a closing &. For
                // example, time t with notice x and no step gives ^90@t#x;;;;;;;;;;&.
                log_cur = "";
                log_cur += "^";
                log_cur += "9";
                // 1 when this entry has step details, else 0.
                log_cur += has_step ? 1 : 0;

                log_cur += "@";
                // Only the part after the first space is kept, so "d t" gives "t". With no space,
                // indexOf returns -1 and the whole string is kept.
                String datetime = value.get(mapValueIndex).getDateTime();
                int spaceIndex = datetime.indexOf(" ");
                String time = datetime.substring(spaceIndex + 1);
                log_cur += time;
                log_cur += "#";
                log_cur += comment;
                log_cur += "&";
                // Block size is counted in UTF-8 bytes of the finished entry, the same unit as the
                // 32000 limit below.
                logLength = log_cur.getBytes(StandardCharsets.UTF_8).length;
                String date = value.get(mapValueIndex).getDate();
                // On a group's first entry cur_date is empty, so neither test fires and the entry
                // simply starts the buffer.
                boolean new_day = !date.equals(cur_date) && !cur_date.equals("");
                boolean full = !cur_date.equals("") && cur_file_size + logLength > 32000;
                // Each saved block holds the entries of one day and stays under 32000 UTF-8
                // bytes. When the current entry starts a new day or would overflow, the buffer
                // without it is saved under its own day, and the next buffer starts with it.
                // The index counts the full blocks, so a name is never handed over twice.
                if (new_day || full) {
                    // At the 51st full block the loop stops for this user: the buffer in hand is
                    // the last block, and the entries from here on are not exported.
                    if (full && mapIndex == 50) {
                        break;
                    }
                    Log.d("[estarx][ESSetting]", "tmp_string length : " + tmp_string.getBytes(StandardCharsets.UTF_8).length);
                    jniEsx_trade_log_save_file(key_name + mapIndex + "_" + cur_date, tmp_string);
                    if (new_day) {
                        // the finished day goes to the plain day-list file
                        WriteContentToFile(context, log_file_name, cur_date + ';');
                    }
                    if (full) {
                        mapIndex++;
                    }
                    tmp_string = "";
                    cur_file_size = 0;
                }
                // The current entry always goes into the buffer after any save, so it opens the
                // next block.
                tmp_string += log_cur;
                cur_file_size += logLength;
                cur_date = date;
                Log.d("[estarx][ESSetting]", "log_cur value :" + log_cur);
            }

            // The last block goes under the current index and the date of its entries.
            key_name += mapIndex + "_" + cur_date;
            final_string = tmp_string;
            Log.d("[estarx][ESSetting]", "final_string length : " + final_string.getBytes(StandardCharsets.UTF_8).length);
            jniEsx_trade_log_save_file(key_name, final_string);
            // The last day is appended to the day list here. A day split into several blocks by
            // size still appears only once, because dates are listed only when the day changes and
            // at the end.
            String cur_day = cur_date + ';';
            WriteContentToFile(context, log_file_name, cur_day);
        }
    }

    /**
     * Joins the period and date settings as decimal digits with no separator, so 2 and 1 give
     * "21", and writes them to the hisquote_volatility file.
     */
    public void getEstarHisQuoteValatilityToEstarx(Context context) {
        int getEsKLineOptionHisImpliedVolatilityPeriod_val = EsSettingApi.getEsKLineOptionHisImpliedVolatilityPeriod();
        String valatility_value = "";
        valatility_value += getEsKLineOptionHisImpliedVolatilityPeriod_val;
        Log.d("[estarx][ESSetting]", "period_type = " + getEsKLineOptionHisImpliedVolatilityPeriod_val);
        int getEsKLineOptionHisImpliedVolatilityDate_val = EsSettingApi.getEsKLineOptionHisImpliedVolatilityDate();
        valatility_value += getEsKLineOptionHisImpliedVolatilityDate_val;
        Log.d("[estarx][ESSetting]", "period_type = " + getEsKLineOptionHisImpliedVolatilityDate_val);
        WriteKeyValueToFile(context, "hisquote_volatility", "period_type",valatility_value);
    }

    /**
     * Handles each saved trade account whose company, address type, user and password are all
     * non-null. For each one it appends checkbox=6=11100 to trade_login.pri and hands the account
     * to native code with the risk-read and privacy flags both set to "1". Several such accounts
     * give several identical checkbox records, and a null list writes nothing.
     */
    public void getEstarTradeLoginSettingToEstarx(Context context) {
        List<LoginAccount> loginInfos = EsSPHelper.getLoginAccountList();
        String company_no;
        String tradeaddr_no;
        String trade_user_no;
        String trade_user_pass;
        if (loginInfos == null) {
            Log.d("[estarx][ESSetting]", "login_account_list = "+"null");
        } else {
            for (LoginAccount login_account : loginInfos) {
                company_no=login_account.getCompanyNo();
                tradeaddr_no=login_account.getAddrTypeNo();
                trade_user_no=login_account.getUserNo();
                trade_user_pass=login_account.getPassword();

                Log.d("[estarx][ESSetting]", "company_no = "+ company_no);
                Log.d("[estarx][ESSetting]", "tradeaddr_no = "+tradeaddr_no);
                Log.d("[estarx][ESSetting]", "trade_user_no = "+trade_user_no);
                Log.d("[estarx][ESSetting]", "trade_user_pass = "+(trade_user_pass == null ? "null" : "******"));

                if (company_no == null || tradeaddr_no == null || trade_user_no == null || trade_user_pass == null)
                    continue;
                WriteKeyValueToFile(context, "trade_login.pri", "checkbox","11100");
                jniEsx_trade_login_user_save_single_info(company_no, tradeaddr_no, trade_user_no, trade_user_pass, "1", "1");
            }
        }
    }

    /**
     * Writes the sort column and direction of four trade lists and two conditional-order lists to
     * list_sort.pri. Column choices go through TradeSortIndex or CloudOrderSortIndex, and a stored
     * direction of 2 is written as 0, any other value as is. Only the first list and the two
     * conditional-order lists stop the method on an unmapped choice. Lists 2 to 4 write -1 when
     * their choice has no mapping.
     */
    public void getEstarTradeListSortToEstarx(Context context) {

        int sort_index_1,get_index_1;
        int sort_index_2,get_index_2;
        int sort_index_3,get_index_3;
        int sort_index_4,get_index_4;

        int index = EsSPHelper.getTradePanelPosition();
        // -1 means no column was chosen for the first list. In that case nothing is written at
        // all, the other lists included.
        if (index == -1) {
            Log.d("[estarx][ESSetting]", "getTradePanelPosition is not choiced");
            return;
        }
        Log.d("[estarx][ESSetting]", "index = " + index);
        int sort_index = EsSPHelper.getTradePanelPositionSort();
        Log.d("[estarx][ESSetting]", "sort_index = " + sort_index);
        sort_index_1 = sort_index;
        get_index_1 = TradeSortIndex(context, 1, index);

        if (get_index_1 == -1) {
            Log.d("[estarx][ESSetting]", "TradeSortIndex error");
            return ;
        }

        WriteKeyValueToFile(context,"list_sort.pri", "sort_type_1", Integer.toString(get_index_1));

        // A stored direction of 2 writes sort_ascending_1=2=0, while 1 writes 1.
        WriteKeyValueToFile(context,"list_sort.pri", "sort_ascending_1",
                Integer.toString(sort_index_1 == 2 ? 0 : sort_index_1));

        int index_put = EsSPHelper.getTradePanelPut();
        int sort_index_put = EsSPHelper.getTradePanelPutSort();
        sort_index_2 = sort_index_put;
        get_index_2 = TradeSortIndex(context, 2, index_put);

        WriteKeyValueToFile(context,"list_sort.pri", "sort_type_2", Integer.toString(get_index_2));

        WriteKeyValueToFile(context,"list_sort.pri", "sort_ascending_2", Integer.toString(sort_index_2 == 2 ? 0 : sort_index_2));

        int index_value = EsSPHelper.getTradePanelOrder();
        int sort_index_value = EsSPHelper.getTradePanelOrderSort();
        sort_index_3 = sort_index_value;
        get_index_3 = TradeSortIndex(context, 3, index_value);


        WriteKeyValueToFile(context,"list_sort.pri", "sort_type_3", Integer.toString(get_index_3));

        Log.d("[estarx][ESSetting]", "sort_ascending_3" + sort_index_3);
        WriteKeyValueToFile(context,"list_sort.pri", "sort_ascending_3", String.valueOf(sort_index_3 == 2 ? 0 : sort_index_3));

        int index_value_4 = EsSPHelper.getTradePanelMatch();
        int sort_index_value_4 = EsSPHelper.getTradePanelMatchSort();
        sort_index_4 = sort_index_value_4;
        get_index_4 = TradeSortIndex(context, 4, index_value_4);


        WriteKeyValueToFile(context,"list_sort.pri", "sort_type_4", Integer.toString(get_index_4));

        WriteKeyValueToFile(context,"list_sort.pri", "sort_ascending_4", Integer.toString(sort_index_4 == 2 ? 0 : sort_index_4));
        /*条件单排序*/
        int index_val = EsSPHelper.getConditionalOrderWaitTrigger();
        int sort_index_val = EsSPHelper.getConditionalOrderWaitTriggerSort();


        Log.d("[estarx][ESSetting]", "sort_type_c_1 index = " + index_val);
        int get_c_index_1 = CloudOrderSortIndex(context, index_val);

        // An unmapped choice here returns after the records for lists 1 to 4 are already written,
        // so the file holds only part of the set.
        if (get_c_index_1 == -1) {
            Log.d("[estarx][ESSetting]", "CloudOrderSortIndex error");
            return ;
        }

        WriteKeyValueToFile(context,"list_sort.pri", "sort_type_c_1", Integer.toString(get_c_index_1));

        int index_val_2 = EsSPHelper.getConditionalOrderTriggered();
        int sort_index_val_2 = EsSPHelper.getConditionalOrderTriggeredSort();

        int get_c_index_2 = CloudOrderSortIndex(context, index_val_2);

        if (get_c_index_2 == -1) {
            Log.d("[estarx][ESSetting]", "CloudOrderSortIndex error");
            return ;
        }

        WriteKeyValueToFile(context,"list_sort.pri", "sort_type_c_2", Integer.toString(get_c_index_2));
    }

    /**
     * Writes the default lot count for the default option commodity and the reverse-order price
     * type to esx_trade_data.pri. Price codes 1 to 4 become M, Q, L and m; any other code falls
     * back to L, the same as 3.
     */
    public void getEstarTradeDataToEstarx(Context context) {
        long lots = EsSPHelper.getCommodityNumByNo(EsSPHelper.getOptionDefaultCommodity(context));
        Log.d("[estarx][ESSetting]", "trade_lots_value = " + lots);
        WriteKeyValueToFile(context,"esx_trade_data.pri", "global_lots", Long.toString(lots));

        char price_value;
        int default_price = EsSettingApi.getTradeReverseOrderDefaultPrice();
        Log.d("[estarx][ESSetting]", "trade_price_value = " + default_price);
        switch (default_price) {
        case 1:
            price_value = 'M';
            break;
        case 2:
            price_value = 'Q';
            break;
        case 3:
            price_value = 'L';
            break;
        case 4:
            price_value = 'm';
            break;
        default:
            price_value = 'L';
            break;
        }

        WriteKeyValueToFile(context,"esx_trade_data.pri", "price_type",Character.toString(price_value));
    }

    /**
     * Writes the self-spread cancel time, trigger lots, up to four no-open time ranges and the leg
     * priority to ssp_time.pri. The ranges arrive as start-end pairs joined by #, so a-b#c-d
     * writes 1_1=a, 1_2=b, 2_1=c and 2_2=d. A null or empty range string returns at once, and
     * trade_sequence is then not written.
     */
    public void getEstarTradeSspTimeToEstarx(Context context) {
        int cancel_time = EsSPHelper.getCloudArbitrageTradeCancelTime();
        WriteKeyValueToFile(context, "ssp_time.pri", "setting_second",Integer.toString(cancel_time));

        int trigger_part = EsSPHelper.getCloudArbitrageTradeTriggerPart();
        WriteKeyValueToFile(context, "ssp_time.pri", "setting_lots",Integer.toString(trigger_part));

        String sNotOpenTimeAll = EsSPHelper.getCloudArbitrageTradeEffectTime();
        if (sNotOpenTimeAll == null || sNotOpenTimeAll.equals("")) {
            return;
        }
        else {
            String[] time_cache = sNotOpenTimeAll.split("#");
            List<String> sNotOpenTimeList = new ArrayList<>();
            for (String time : time_cache) {
                // Each range must contain a -, since both halves are read; only the first two
                // pieces are used.
                String[] timeStrArr = time.split("-");
                String tNotOpenTimeStart = (timeStrArr[0]);
                String tNotOpenTimeEnd = (timeStrArr[1]);
                sNotOpenTimeList.add(tNotOpenTimeStart);
                sNotOpenTimeList.add(tNotOpenTimeEnd);
            }
            List<String> sNotOpenTimeTag = new ArrayList<String>();

            String timeStr=null;
            // Builds exactly eight tags, 1_1 through 4_2, so the flattened list may hold at most
            // eight times, that is, four ranges.
            for(int index = 1; index <= 4 ; index++) {

                for(int j = 1; j <= 2 ; j++) {
                    timeStr = String.valueOf(index);
                    timeStr += "_";
                    timeStr += String.valueOf(j);
                    sNotOpenTimeTag.add(timeStr);
                }
            }

            for (var i = 0; i < sNotOpenTimeList.size(); i++) {
                // Tags and times pair by position: the i-th time goes under the i-th tag.
                WriteKeyValueToFile(context, "ssp_time.pri", sNotOpenTimeTag.get(i),sNotOpenTimeList.get(i));
            }

            Log.d("[estarx][ESSetting]", "ssp_time_value = " + sNotOpenTimeAll);
        }
        int leg_priority;
        // Reached only when a non-empty range string was stored.
        leg_priority = EsSPHelper.getTradeCloudArbitragePriorityLegType();
        WriteKeyValueToFile(context, "ssp_time.pri", "trade_sequence",Integer.toString(leg_priority));
    }

    /**
     * Writes the sort column and direction of the two self-spread order lists to ssp_sort.pri.
     * Columns go through CloudArbitrage, and an unknown choice is written as -1. Directions map 2
     * to 1 and 1 to 0, so a stored 2 writes sort_ascending_1=2=1.
     */
    public void getEstarTradeSortToEstarx(Context context) {
        int sort_type;

        sort_type = EsSPHelper.getTradeCloudArbitrageWaitTriggerListSort();
        sort_type = CloudArbitrage(context, sort_type);
        WriteKeyValueToFile(context,"ssp_sort.pri", "sort_type_1",Integer.toString(sort_type));

        int index = EsSPHelper.getTradeCloudArbitrageWaitTriggerListSortIncrease();
        Log.d("[estarx][ESSetting]", "index1 : " + index);
        if (index ==2)
            index = 1;
        else
        if (index ==1)
            index = 0;
        Log.d("[estarx][ESSetting]", "index1 : " + index);
        WriteKeyValueToFile(context, "ssp_sort.pri", "sort_ascending_1", Integer.toString(index));

        sort_type = EsSPHelper.getTradeCloudArbitrageTriggerListSort();
        sort_type = CloudArbitrage(context, sort_type);
        WriteKeyValueToFile(context,"ssp_sort.pri", "sort_type_2",Integer.toString(sort_type));

        index = EsSPHelper.getTradeCloudArbitrageTriggerListSortIncrease();
        Log.d("[estarx][ESSetting]", "index2 : " + index);
        if (index == 2) {
            index = 1;
        }
        else
        if (index == 1) {
            index = 0;
        }
        Log.d("[estarx][ESSetting]", "index2 : " + index);
        WriteKeyValueToFile(context,"ssp_sort.pri", "sort_ascending_2", Integer.toString(index));

    }

    /**
     * Writes the chosen self-spread contracts to selfspread_list_contracts.pri. It writes a count
     * record, then sspd_name_k records of up to 20 pieces each, joined by ; with no trailing
     * separator. Known self-spreads are replaced by their SSPD_n names.
     */
    public void getEstarSelfSpreadContractToEstarx(Context context) {

        String sspd_contract_value = EsSPHelper.getChosenCloudArbitrageContract();
        Log.d("[estarx][ESSetting]", "sspd_contract_value = " + sspd_contract_value);

        String[] string_array;
        if (sspd_contract_value == null || sspd_contract_value.equals("")) {
            return;
        }
        else {
            // split drops trailing empty pieces but keeps leading ones. "#a#b" gives three pieces,
            // "", a and b, so the count written below is 2.
            string_array= sspd_contract_value.split("#");
            List<String> sspdList = Arrays.asList(string_array);
            for (String contract : sspdList) {
                Log.d("[estarx][ESSetting]", "contract = " + contract);
            }
            int contract_count = sspdList.size() - 1;
            WriteKeyValueToFile(context,"selfspread_list_contracts.pri","sspd_list_count",Integer.toString(contract_count));
            Log.d("[estarx][ESSetting]", "sspd_contract_count = " + contract_count);
        }
        int cur_factor_count = 0;
        int get_contract_num = 0;
        String contract_sub_value;
        String contract_key_value;

        StringBuilder concatenatedResult = new StringBuilder();
        for (int i = 0; i < string_array.length; i++) {
            contract_sub_value = string_array[i];
            // Empty pieces are skipped but still count toward the 20 per record.
            if (spreadStrategyNames.get(contract_sub_value) != null && spreadStrategyNames.get(contract_sub_value).equals("") == false ) {
                concatenatedResult.append(spreadStrategyNames.get(contract_sub_value));
                concatenatedResult.append(";");
            }
            else if (contract_sub_value.equals("") == false && spreadStrategyNames.get(contract_sub_value) == null) {
                concatenatedResult.append(string_array[i]);
                concatenatedResult.append(";");
            }
            get_contract_num++;

            // A record closes after 20 pieces or at the last piece, so 25 pieces give sspd_name_0
            // with 20 and sspd_name_1 with 5.
            if (get_contract_num == 20 || i == string_array.length - 1) {
                // Strips the separator after the last item. A chunk made only of empty pieces is
                // written as an empty value.
                if (concatenatedResult.length() > 0 && concatenatedResult.charAt(concatenatedResult.length() - 1) == ';') {
                    concatenatedResult.setLength(concatenatedResult.length() - 1);
                }
                contract_key_value ="sspd_name_";
                contract_key_value+=cur_factor_count;
                WriteKeyValueToFile(context,"selfspread_list_contracts.pri", contract_key_value, concatenatedResult.toString());
                Log.d("[estarx][ESSetting]", "Written " + contract_key_value + " = " + concatenatedResult.toString());
                concatenatedResult.setLength(0);

                get_contract_num = 0;

                cur_factor_count++;
            }

        }

    }

    /**
     * Maps a conditional-order sort choice from 0 to 5 to a native column id; 2 gives 34. Any
     * other choice gives -1, which getEstarTradeListSortToEstarx treats as an error.
     */
    public int CloudOrderSortIndex(Context context, int index) {
        int res;
        switch (index) {
        case 0:
            res = 31;
            break;
        case 1:
            res = 36;
            break;
        case 2:
            res = 34;
            break;
        case 3:
            res = 37;
            break;
        case 4:
            res = 33;
            break;
        case 5:
            res = 38;
            break;
        default:
            res = -1;
            break;
        }
        return  res;
    }

    /**
     * Maps a self-spread sort choice of 0, 1 or 2 to 12, 13 or 10; anything else gives -1.
     */
    public int CloudArbitrage(Context context, int index) {
        int res;
        switch (index) {
        case 0:
            return 12;
        case 1:
            res = 13;
            break;
        case 2:
            return 10;
        default:
            res = -1;
            break;
        }
        return  res;
    }
    /**
     * Maps a choice from 0 to 4 to an id. Any other choice gives 1, not -1.
     */
    public int CloudStopIndex(Context context, int index) {
        switch (index) {
        case 0:
            return 81;
        case 1:
            return 82;
        case 2:
            return 86;
        case 3:
            return 88;
        case 4:
            return 93;
        default:
            return 1;
        }
    }
    /**
     * A two-level table: sorttype picks one of the four trade lists exported by
     * getEstarTradeListSortToEstarx, and index picks the column. List 1 maps 0 to 19, list 2 maps
     * 0 to 18, and lists 3 and 4 map 0 and 1. An unknown list or column gives -1. For example,
     * TradeSortIndex(ctx, 2, 4) gives 99.
     */
    public int TradeSortIndex(Context context, int sorttype, int index) {
        int res;

        switch (sorttype) {
        case 2:
            switch (index) {
            case 0:
                res= 81;
                break;
            case 1:
                res = 83;
                break;
            case 2:
                res = 89;
                break;
            case 3:
                res = 90;
                break;
            case 4:
                res = 99;
                break;
            case 5:
                res = 91;
                break;
            case 6:
                res = 92;
                break;
            case 7:
                res = 93;
                break;
            case 8:
                res = 85;
                break;
            case 9:
                res = 98;
                break;
            case 10:
                res = 100;
                break;
            case 11:
                res = 87;
                break;
            case 12:
                res = 101;
                break;
            case 13:
                res =94;
                break;
            case 14:
                res = 80;
                break;
            case 15:
                res = 111;
                break;
            case 16:
                res = 86;
                break;
            case 17:
                res = 82;
                break;
            case 18:
                res = 97;
                break;
            default:
                res = -1;
                break;
            }
            break;
        case 1:
            switch (index) {
            case 0:
                res= 51;
                break;
            case 1:
                res = 52;
                break;
            case 2:
                res = 53;
                break;
            case 3:
                res = 61;
                break;
            case 4:
                res = 54;
                break;
            case 5:
                res = 62;
                break;
            case 6:
                res = 55;
                break;
            case 7:
                res = 63;
                break;
            case 8:
                res = 56;
                break;
            case 9:
                res = 64;
                break;
            case 10:
                res = 65;
                break;
            case 11:
                res =71;
                break;
            case 12:
                res = 57;
                break;
            case 13:
                res = 58;
                break;
            case 14:
                res = 59;
                break;
            case 15:
                res = 66;
                break;
            case 16:
                res = 67;
                break;
            case 17:
                res = 68;
                break;
            case 18:
                res = 69;
                break;
            case 19:
                res = 70;
                break;
            default:
                res = -1;
                break;
            }
            break;
        case 4:
            switch (index) {
            case 0:
                res= 112;
                break;
            case 1:
                res = 111;
                break;
            default:
                res = -1;
                break;
            }
            break;
        case 3:
            switch (index) {
            case 0:
                res= 81;
                break;
            case 1:
                res = 93;
                break;
            default:
                res = -1;
                break;
            }
            break;
        default:
            res = -1;
        }
        return  res;
    }

    /**
     * Copies the saved K-line drawing lines into the settings JSON under EsKLineAnalysisLines,
     * replacing any earlier value. Keys containing #T are dropped, as are keys whose part before
     * the first # contains +, -, * or /. Each kept line has its six index fields lowered by one,
     * and a key is kept only if it has at least one line. An empty string, or one that parses to
     * null, leaves the settings JSON unchanged.
     */
    private void getKLineAnalysisLinesToEstarx(JSONObject EsSetting) {
        // A missing key returns the default "".
        String str = MMKV.mmkvWithID("EsSetting", MMKV.MULTI_PROCESS_MODE).decodeString("EsKLineAnalysisLines", "");
        if (null == str || str.isEmpty()) {
            return;
        }
        if (JSONObject.parseObject(str) == null)
            return;
        JSONObject JSONMap = JSONObject.parseObject(str);
        Map<String, Object> map = JSONMap;  // json to map

        JSONObject CopiedMap = new JSONObject();  // 初始化新map
        // 遍历JSON对象，包含对象，清除不要的字段
        for (Map.Entry<String, Object> map_tmp : map.entrySet()) {
            String cur_key = map_tmp.getKey();

            if (cur_key.contains("#T")) {
                continue;
            }
            String[] cur_str = cur_key.split("#");
            // split returns an empty array only for a key made solely of # characters, and such
            // keys are skipped.
            if (cur_str.length < 1)
                continue;

            String cur_cur = cur_str[0];
            if (cur_cur.contains("+") || cur_cur.contains("-") || cur_cur.contains("*")
                    || cur_cur.contains("/")) {
                continue;
            }
            // Each value must be a JSON array. Each element is re-parsed from its string form into
            // an object before its fields are read.
            JSONArray tmp_JSONArray =  (JSONArray)map_tmp.getValue();
            JSONArray cur_JSONArray = new JSONArray();
            for (int i = 0; i < tmp_JSONArray.size(); i++) {
                JSONObject cur_pairs = JSONObject.parseObject(tmp_JSONArray.getString(i));
                int LineWidthIndex = cur_pairs.getInteger("LineWidthIndex");
                int LineType = cur_pairs.getInteger("LineType");
                int DashIndex = cur_pairs.getInteger("DashIndex");
                int LabelFontIndex = cur_pairs.getInteger("LabelFontIndex");
                int LabelTypeIndex = cur_pairs.getInteger("LabelTypeIndex");
                int LineColorIndex = cur_pairs.getInteger("LineColorIndex");
                long createTime  = cur_pairs.getLong("CreateTime");

                // Pre-decrement stores the value minus one, so a LineColorIndex of 3 becomes 2 and
                // 1 becomes 0.
                cur_pairs.put("LineWidthIndex",--LineWidthIndex);
                cur_pairs.put("LineType",--LineType);
                cur_pairs.put("DashIndex",--DashIndex);
                cur_pairs.put("LabelFontIndex",--LabelFontIndex);
                cur_pairs.put("LabelTypeIndex",--LabelTypeIndex);
                cur_pairs.put("LineColorIndex",--LineColorIndex);
                cur_JSONArray.add(cur_pairs);
            }
            if (cur_JSONArray.size() > 0) {
                CopiedMap.put(cur_key, cur_JSONArray);
            }
        }
        EsSetting.put("EsKLineAnalysisLines", CopiedMap);  // 更新原始JSON对象
    }

    /**
     * Copies the shielded commodity numbers into a JSON array under EsShieldCommodity and stores
     * the shield type beside it.
     */
    private void getShieldCommodityListToEstarx(JSONObject EsSetting) {
        List<String> commodity = EsSettingApi.getShieldCommodityNoList();
        JSONArray jsonArray = new JSONArray();
        for (String str : commodity) {
            jsonArray.add(str);
        }
        EsSetting.put("EsShieldCommodity", jsonArray);
        EsSetting.put("EsShieldCommodityType", EsSettingApi.getShieldCommodityType());
    }

    /**
     * Stores three on/off deviation checks as 2 for on and 1 for off, each beside its percentage.
     * An option check that is on at 5 gives EsTradeDeviateOption 2 and EsTradeDeviateOptionPercent
     * 5.
     */
    private void getTradeDeviateInfoToEstarx(JSONObject EsSetting) {
        int isTradeDeviateContract = EsSettingApi.getTradeDeviateContract() ? 2 : 1;
        int tradeDeviateContractPercent = EsSettingApi.getTradeDeviateContractPercent();

        int isTradeDeviateOption = EsSettingApi.getTradeDeviateOption() ? 2 : 1;
        int tradeDeviateOptionPercent = EsSettingApi.getTradeDeviateOptionPercent();

        int isTradeDeviateStock = EsSettingApi.getTradeDeviateStock() ? 2 : 1;
        int tradeDeviateStockPercent = EsSettingApi.getTradeDeviateStockPercent();

        EsSetting.put("EsTradeDeviateContract", isTradeDeviateContract);
        EsSetting.put("EsTradeDeviateContractPercent", tradeDeviateContractPercent);
        EsSetting.put("EsTradeDeviateOption", isTradeDeviateOption);
        EsSetting.put("EsTradeDeviateOptionPercent", tradeDeviateOptionPercent);
        EsSetting.put("EsTradeDeviateStock", isTradeDeviateStock);
        EsSetting.put("EsTradeDeviateStockPercent", tradeDeviateStockPercent);
    }

    /**
     * Both period indexes are stored one higher, so 0 becomes 1.
     */
    private void getKLineAnalysisPeriodToEstarx(JSONObject EsSetting) {
        int big = EsSettingApi.getEsKLineAnalysisBigPeriod();
        int small = EsSettingApi.getEsKLineAnalysisSmallPeriod();

        EsSetting.put("EsKlineAnalysisBigPeriod", ++big);
        EsSetting.put("EsKlineAnalysisSmallPeriod", ++small);
    }

    /**
     * Unlike the JSON helpers around it, this writes to esx_config_data.pri, with the index
     * lowered by one. A stored 2 is written as LanguageID=2=1.
     */
    private void getSystemSettingLanguageToEstarx(Context context){
        int leng_index = EsSettingApi.getSystemSettingLanguage();
        WriteKeyValueToFile(context, "esx_config_data.pri", "LanguageID",Integer.toString(--leng_index));
    }
    /**
     * Stored one higher, so 0 becomes 1.
     */
    private void getSystemElderlyOrientedToEstarx(JSONObject EsSetting){
        int elder = EsSettingApi.getSystemElderlyOriented();
        EsSetting.put("EsSystemElderlyOriented", ++elder);
    }

    /**
     * Returns true whatever the stored setting.
     */
    public Boolean getEstarSettingEStarLoginAutoLogin() {
        return true;
    }

    /**
     * This is the export entry point. MMKV must be initialised before EsSPHelper. The self-spread
     * export must run before the watch-list and self-spread-contract exports, since they read
     * spreadStrategyNames. Every file is appended to, so repeated calls duplicate records.
     */
    public String getEstarSettingConfigJSONStr() {
        Log.d("[estarx][ESSetting]", "getEstarSettingConfigJSONStr begin");
        // The context is the current activity's application context, so an activity must be
        // current when this runs.
        Context context = MyActivityManager.getInstance().getCurrentActivity().getApplicationContext();
        if (context == null)
            Log.d("[estarx][ESSetting]", "context = " + "null");
        else
            Log.d("[estarx][ESSetting]", "context = " + context);

        Log.d("[estarx][ESSetting]", "ESTAR_LOGIN_ACCOUNT_NEW " + "Estar_login_account_new");
        // MMKV.initialize runs before any instance is opened. mmkvWithID then opens the
        // multi-process EsMmkv instance ahead of EsSPHelper.init.
        MMKV.initialize(context);
        Log.d("[estarx][ESSetting]", "ESTAR_LOGIN_ACCOUNT_NEW begin1 ");
        MMKV.mmkvWithID("EsMmkv", MMKV.MULTI_PROCESS_MODE);
        Log.d("[estarx][ESSetting]", "ESTAR_LOGIN_ACCOUNT_NEW begin2");
        EsSPHelper.init(context);
        Log.d("[estarx][ESSetting]", "MMKV initialize end");
        // The saved login list is only logged here; getEstarTradeLoginSettingToEstarx reads it
        // again for itself.
        List<LoginAccount> savedLoginData = EsSPHelper.getLoginAccountList();
        Log.d("[estarx][ESSetting]", "savedLoginData " + savedLoginData);

        getEstarSystemSettingsToEstarx(context);
        Log.d("[estarx][ESSetting]", "getEstarSystemSettingsToEstarx end");
        getEstarQuoteLoginSettingToEstarx(context);
        Log.d("[estarx][ESSetting]", "getEstarQuoteLoginSettingToEstarx end");
        getEstarSelfspreadSettingToEstarx(context);
        Log.d("[estarx][ESSetting]", "getEstarSelfspreadSettingToEstarx end");
        getEstarWatchListToEstarx(context);
        Log.d("[estarx][ESSetting]", "getEstarWatchListToEstarx end");
        getEstarSearchHistoryListToEstarx(context);
        Log.d("[estarx][ESSetting]", "getEstarSearchHistoryListToEstarx end");
        getEstarHisQuoteToEstarx(context);
        Log.d("[estarx][ESSetting]", "getEstarHisQuoteToEstarx end");
        getEstarHisQuoteChartIndicatorToEstarx(context);
        Log.d("[estarx][ESSetting]", "getEstarHisQuoteChartIndicatorToEstarx end");
        getEstarHisQuoteHideTipsToEstarx(context);
        Log.d("[estarx][ESSetting]", "getEstarHisQuoteHideTipsToEstarx end");
        getEstarTradeLoginSettingToEstarx(context);
        Log.d("[estarx][ESSetting]", "getEstarTradeLoginSettingToEstarx end");
        /*list_sort*/
        getEstarTradeListSortToEstarx(context);
        Log.d("[estarx][ESSetting]", "getEstarTradeListSortToEstarx end");
        /*trade_data*/
        getEstarTradeDataToEstarx(context);
        Log.d("[estarx][ESSetting]", "getEstarTradeDataToEstarx end");
        /*SSP Time_Second*/
        getEstarTradeSspTimeToEstarx(context);
        Log.d("[estarx][ESSetting]", "getEstarTradeSspTimeToEstarx end");
        /*Contract for Selfspread*/
        getEstarSelfSpreadContractToEstarx(context);
        Log.d("[estarx][ESSetting]", "getEstarSelfSpreadContractToEstarx end");
        /*SSP Time_sort*/
        getEstarTradeSortToEstarx(context);
        Log.d("[estarx][ESSetting]", "getEstarTradeSortToEstarx end");

        getEstarTradeLogToEstarx(context);
        Log.d("[estarx][ESSetting]", "getEstarTradeLogToEstarx end");

        getEstarHisQuoteValatilityToEstarx(context);
        Log.d("[estarx][ESSetting]", "getEstarHisQuoteValatilityToEstarx end");

        // The settings JSON fetched here is edited in place by the helpers below and then appended
        // whole to esx_config_data.json.
        JSONObject settingConfigJson = EsSettingApi.getSettingConfig(context);
        if (settingConfigJson == null)
            Log.d("[estarx][ESSetting]", "settingConfigJson = " + "null");
        else
            Log.d("[estarx][ESSetting]", "settingConfigJson = " + settingConfigJson);

        // getKLineAnalysisLinesToEstarx reads its own MMKV instance, EsSetting, rather than
        // EsMmkv.
        getKLineAnalysisLinesToEstarx(settingConfigJson);
        getShieldCommodityListToEstarx(settingConfigJson);
        getTradeDeviateInfoToEstarx(settingConfigJson);
        getKLineAnalysisPeriodToEstarx(settingConfigJson);
        getSystemSettingLanguageToEstarx(context);
        getSystemElderlyOrientedToEstarx(settingConfigJson);
        // Written with WriteContentToFile, so the JSON lands as one NUL-terminated line without a
        // length prefix.
        WriteContentToFile(context, "esx_config_data.json",settingConfigJson.toJSONString());
        Log.d("[estarx][ESSetting]", "Write settingConfigJson end");
        // The return value is constant. Write failures are only logged inside the write helpers,
        // so this string does not mean every record was written.
        return "getEstarSettingConfigJSONStr success";
    }
}
