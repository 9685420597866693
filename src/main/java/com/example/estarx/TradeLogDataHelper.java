package com.example.estarx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Singleton that turns stored trade log records into display entries.
 */
public class TradeLogDataHelper {
    private static final String TAG = "TradeLogDataHelper";
    private static final String SPLIT_SYMBOLS = "@";
    private static final String TRADE_LOG_DIR = "/TradeLog/";
    private static final String FILE_SUFFIX_NAME = ".txt";
    private static final String DATABASE_ENCRYPT_KEY = "YOUR_DATABASE_ENCRYPT_KEY";

    private Context mContext;
    private Handler mHandler;
    private final Set<String> mNeedRecordOrderNo = new HashSet<>();

    private TradeLogDataHelper() {
    }

    public static TradeLogDataHelper getInstance() {
        return SingletonHolder.SINGLETON;
    }

    /**
     * Returns every stored record with no date filter applied. A record that maps to null is
     * dropped.
     */
    public List<TradeLogInfo> getTradeLogByDate() {
        ArrayList<TradeLogInfo> logsArr = new ArrayList<>();
        Realm realm = EsRealm.getTradeLogRealm();
        RealmResults<TradeLogData> results = realm.where(TradeLogData.class).findAll();

        for (TradeLogData data : results) {
            TradeLogInfo tradeLogInfo = getLogInfo(data);
            if (tradeLogInfo != null) {
                logsArr.add(tradeLogInfo);
            }
        }
        // Realm results are live views, so the realm is closed only after each record has been
        // copied into a TradeLogInfo.
        realm.close();
        return logsArr;
    }

    /**
     * A code not listed below leaves the text unset, but the entry is still returned with its
     * company and user numbers.
     */
    private TradeLogInfo getLogInfo(TradeLogData data) {
        if (data == null) {
            return null;
        }
        TradeLogInfo info = new TradeLogInfo(data.getDateTime());
        switch (data.getSourceWay()) {
            case 11:
                info.setContext("账户" + data.getUserNo() + "断开连接");
                break;
            case 12:
                info.setContext("账户" + data.getUserNo() + "重连成功");
                break;
            case 1:
                info.setContext("账户" + data.getUserNo() + "开始登录");
                break;
            case 2:
                info.setContext("账户" + data.getUserNo() + "登录成功");
                break;
            case 5:
                info.setContext("账户" + data.getUserNo() + "登录失败");
                break;
            case 3:
                info.setContext("账户" + data.getUserNo() + "账单确认");
                break;
            case 4:
                info.setContext("账户" + data.getUserNo() + "取消账单确认");
                break;
            case 6:
                // An empty content falls back to a fixed text. Otherwise the content is appended
                // after the account number.
                if (TextUtils.isEmpty(data.getContent())) {
                    info.setContext("账户" + data.getUserNo() + "退出登录");
                } else {
                    info.setContext("账户" + data.getUserNo() + data.getContent());
                }
                break;
            // entries that only carry main content
            case 1011:
            case 1012:
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
            case 111:
            case 112:
            case 157:
            case 1401:
            case 1402:
            case 1500:
            case 1501:
            case 1502:
            case 1602:
            case 130:
            case 131:
            case 152:
            case 153:
            case 154:
            case 155:
            case 201:
            case 202:
            case 203:
            case 1021:
            case 1022:
            case 1023:
            case 1200:
            case 1201:
            case 1202:
                info.setContext(data.getContent());
                break;
            // entries that carry main and sub content
            case 141:
            case 1400:
            case 1601:
            case 132:
                info.setContext(data.getContent());
                info.setSubContext(data.getSubContent());
                break;
            // These codes map exactly like the group above: main and sub content both copied.
            case 204:
            case 205:
            case 301:
            case 302:
            case 303:
                info.setContext(data.getContent());
                info.setSubContext(data.getSubContent());
                break;
        }
        info.setCompanyNo(data.getCompanyNo());
        info.setUserNo(data.getUserNo());
        return info;
    }


    /**
     * The holder defers creating the instance until getInstance first runs, and class
     * initialization creates it once.
     */
    private static class SingletonHolder {
        private final static TradeLogDataHelper SINGLETON = new TradeLogDataHelper();
    }

    private static class WriteThread extends Thread {
        private Looper looper;

        @Override
        public void run() {
            Looper.prepare();
            // Publishing the looper under the lock and notifying wakes any caller blocked in
            // getLooper.
            synchronized (this) {
                looper = Looper.myLooper();
                notifyAll();
            }
            Looper.loop();
        }

        /**
         * Returns null if the thread was never started or has already ended.
         */
        public Looper getLooper() {
            if (!isAlive()) {
                return null;
            }

            // If the thread has been started, wait until the looper has been created.
            synchronized (this) {
                // Rechecking isAlive ends the wait if the thread dies before publishing its
                // looper. Interrupts are ignored and the wait resumes.
                while (isAlive() && looper == null) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                    }
                }
            }
            return looper;
        }
    }
}
