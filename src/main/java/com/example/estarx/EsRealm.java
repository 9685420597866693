/*
 * Holds one Realm configuration for the trade-log file. initRealm must run first with a non-null
 * context, because getTradeLogRealm opens whatever config is stored, and that config stays null
 * until then.
 */
package com.example.estarx;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.annotations.RealmModule;

public class EsRealm {
    public static final String TAG = "EsRealm";
    //本地訂單日誌realm文件名
    private static final String REALM_FILE_NAME = "es_trade_log.realm";

    //realm訂單日誌存储本地配置
    private static RealmConfiguration mTradeLogConfig = null;


    public static void initRealm(Context context) {
        if (null == context) {
            return;
        }
        Realm.init(context);
        // A schema change deletes the stored logs instead of migrating them, and the module limits
        // this file to TradeLogData.
        mTradeLogConfig = new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .name(REALM_FILE_NAME)
                .schemaVersion(0)
                .modules(new TradeLogModule())
                .build();
    }

    @RealmModule(classes = {TradeLogData.class})
    public static class TradeLogModule {
    }

    //獲取本地訂單日誌realm
    public static Realm getTradeLogRealm() {
        return Realm.getInstance(mTradeLogConfig);
    }

}
