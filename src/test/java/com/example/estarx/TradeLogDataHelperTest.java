/*
 * Writes raw TradeLogData rows into the trade-log Realm and checks the TradeLogInfo entries
 * TradeLogDataHelper builds from them. Login and logout rows with no content get generated text
 * naming the user. Rows with content keep it along with their sub text. A row whose source way has
 * no mapping keeps its account but has no text.
 */
package com.example.estarx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class TradeLogDataHelperTest {

    /** Puts trade-log rows into the app's trade-log realm: {user, company, "yyyy-MM-dd HH:mm:ss", way, content, sub}. */
    public static void putLog(Context context, Object[]... rows) throws Exception {
        EsRealm.initRealm(context);
        Realm realm = EsRealm.getTradeLogRealm();
        // All rows are added in one transaction, and the realm instance obtained here is closed
        // once the commit is done.
        realm.beginTransaction();
        for (Object[] r : rows) {
            TradeLogData d = new TradeLogData();
            d.setUserNo((String) r[0]);
            d.setCompanyNo((String) r[1]);
            // Uses the same pattern as TradeLogInfo, so the stored time comes back as the same
            // text.
            d.setDateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse((String) r[2]));
            d.setSourceWay((Integer) r[3]);
            d.setContent((String) r[4]);
            d.setSubContent((String) r[5]);
            realm.copyToRealm(d);
        }
        realm.commitTransaction();
        realm.close();
    }

    @Test
    public void storedLogComesBackAsDisplayEntries() throws Exception {
        // Source way 2 becomes the login text and 6 the logout text, even though 6 has an empty
        // content. 141 keeps its own text, and 999 gets none.
        putLog(RuntimeEnvironment.getApplication(),
                new Object[]{"U1", "C1", "2024-03-01 10:00:05", 2, null, null},
                new Object[]{"U1", "C1", "2024-03-01 10:01:00", 6, "", null},
                new Object[]{"U1", "C1", "2024-03-02 09:30:00", 141, "order", "step1\nstep2"},
                new Object[]{"U2", "C2", "2024-03-02 09:31:00", 999, "ignored", "ignored"});

        List<TradeLogInfo> logs = TradeLogDataHelper.getInstance().getTradeLogByDate();
        // All four rows are expected in the order they were written, which here is also ascending
        // time.
        assertEquals(4, logs.size());
        assertEquals("账户U1登录成功", logs.get(0).getContext());
        assertEquals("2024-03-01 10:00:05", logs.get(0).getDateTime());
        assertEquals("2024-03-01", logs.get(0).getDate());
        assertEquals("账户U1退出登录", logs.get(1).getContext());
        assertEquals("order", logs.get(2).getContext());
        assertEquals("step1\nstep2", logs.get(2).getSubContext());
        TradeLogInfo unknown = logs.get(3);
        // The unmapped row still carries its user and company, as 813 checks.
        assertNull(unknown.getContext());
        assertEquals("U2^C2", unknown.getUserNo() + "^" + unknown.getCompanyNo());
    }
}
