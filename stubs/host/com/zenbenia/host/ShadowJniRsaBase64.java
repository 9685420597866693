package com.zenbenia.host;

import com.zenbenia.datacollect.rsabase64.JniRsaBase64;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Native-engine stand-in for the data-collection encoder library: getString gives the record
 * Base64-encoded (UTF-8, no line breaks); getInt reports as key version the format number at the
 * head of the last record it encoded ("5@..." gives 5), 0 before any record.
 */
@Implements(JniRsaBase64.class)
public class ShadowJniRsaBase64 {
    private static int keyVersion;

    @Implementation
    protected static int getInt() {
        NativeCalls.record(JniRsaBase64.class, "getInt");
        return keyVersion;
    }

    @Implementation
    protected static String getString(String info) {
        NativeCalls.record(JniRsaBase64.class, "getString", info);
        int at = info.indexOf('@');
        try {
            keyVersion = Integer.parseInt(at < 0 ? info : info.substring(0, at));
        } catch (NumberFormatException e) {
            keyVersion = 0;
        }
        return Base64.getEncoder().encodeToString(info.getBytes(StandardCharsets.UTF_8));
    }
}
