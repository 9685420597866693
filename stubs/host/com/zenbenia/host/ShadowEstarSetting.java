/*
 * No engine runs here: each call is only logged to NativeCalls and answers 0 whatever its
 * arguments.
 */
package com.zenbenia.host;

import com.zenbenia.estarx.EstarSetting;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Native-engine stand-in: records what the settings export hands to the engine. */
@Implements(EstarSetting.class)
public class ShadowEstarSetting {
    @Implementation
    public int jniEsx_trade_log_save_file(String fileName, String comment) {
        NativeCalls.record(EstarSetting.class, "jniEsx_trade_log_save_file", fileName, comment);
        return 0;
    }

    @Implementation
    public int jniEsx_quote_login_set_info(String userName, String passwd, String save) {
        NativeCalls.record(EstarSetting.class, "jniEsx_quote_login_set_info", userName, passwd, save);
        return 0;
    }

    @Implementation
    public int jniEsx_trade_login_user_save_single_info(String companyNo, String tradeaddrNo, String userNo,
                                                        String password, String riskRead, String agreePrivacy) {
        NativeCalls.record(EstarSetting.class, "jniEsx_trade_login_user_save_single_info", companyNo, tradeaddrNo,
                userNo, password, riskRead, agreePrivacy);
        return 0;
    }
}
