/*
 * Turns stored trade log rows from a Realm database into display entries, and keeps one shared
 * instance through a lazy holder class. getTradeLogByDate opens the trade log realm, maps every
 * row through getLogInfo, and closes the realm before it returns the list. getLogInfo picks the
 * display text from the row's source-way code. Account events get a fixed phrase after the user
 * number, order and trade events reuse the stored content, and some also add the stored sub
 * content. A nested thread class runs a Looper that other code can wait on.
 */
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

    /**
     * Returns the instance built when SingletonHolder is first loaded, so class initialisation
     * creates it lazily and only once, with no explicit locking.
     */
    public static TradeLogDataHelper getInstance() {
        return SingletonHolder.SINGLETON;
    }

    /**
     * Despite the name, no date filter or ordering is applied: every TradeLogData row is read in
     * the realm's result order. Rows are copied into TradeLogInfo objects before the realm is
     * closed, because Realm results can't be read after close. A null from getLogInfo is skipped.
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
        realm.close();
        return logsArr;
    }

    /**
     * Returns null only for a null row. A source-way code that matches no case still yields an
     * entry with date, company and user set but no context text.
     */
    private TradeLogInfo getLogInfo(TradeLogData data) {
        if (data == null) {
            return null;
        }
        TradeLogInfo info = new TradeLogInfo(data.getDateTime());
        switch (data.getSourceWay()) {
            // Connection and login events build their text from the user number plus a fixed
            // phrase, and ignore the stored content.
            case TradeLogConstant.DISCONNECT_EVENT_STATE:
                info.setContext("账户" + data.getUserNo() + "断开连接");
                break;
            case TradeLogConstant.RECONNECT_EVENT_STATE:
                info.setContext("账户" + data.getUserNo() + "重连成功");
                break;
            case TradeLogConstant.EVENT_STATE_START_LOGIN:
                info.setContext("账户" + data.getUserNo() + "开始登录");
                break;
            case TradeLogConstant.EVENT_STATE_LOGIN_SUCCESS:
                info.setContext("账户" + data.getUserNo() + "登录成功");
                break;
            case TradeLogConstant.EVENT_STATE_LOGIN_FAIL:
                info.setContext("账户" + data.getUserNo() + "登录失败");
                break;
            case TradeLogConstant.EVENT_STATE_LOGIN_CONFIRM_BILL:
                info.setContext("账户" + data.getUserNo() + "账单确认");
                break;
            case TradeLogConstant.EVENT_STATE_LOGIN_CONFIRM_BILL_CANCEL:
                info.setContext("账户" + data.getUserNo() + "取消账单确认");
                break;
            case TradeLogConstant.LOGOUT_EVENT_STATE:
                // Logout uses the fixed phrase unless the row carries its own content, which then
                // replaces the phrase after the user number.
                if (TextUtils.isEmpty(data.getContent())) {
                    info.setContext("账户" + data.getUserNo() + "退出登录");
                } else {
                    info.setContext("账户" + data.getUserNo() + data.getContent());
                }
                break;
            // entries that only carry main content
            case TradeLogConstant.EVENT_COMMON_ORDER_THREE:
            case TradeLogConstant.EVENT_COMMON_ORDER_TRADITIONAL:
            case TradeLogConstant.EVENT_COMMON_ORDER_REVERSE:
            case TradeLogConstant.EVENT_COMMON_ORDER_CHANGE:
            case TradeLogConstant.EVENT_COMMON_ORDER_CANCEL:
            case TradeLogConstant.EVENT_COMMON_ORDER_CANCEL_ALL:
            case TradeLogConstant.EVENT_COMMON_ORDER_COVER_ALL:
            case TradeLogConstant.EVENT_COMMON_ORDER_SEND:
            case TradeLogConstant.EVENT_COMMON_ORDER_SEND_FAIL:
            case TradeLogConstant.EVENT_COMMON_ORDER_SEND_CANCEL:
            case TradeLogConstant.EVENT_OPTION_ORDER_LOCK:
            case TradeLogConstant.EVENT_CONDITION_ORDER_SUSPEND:
            case TradeLogConstant.EVENT_CONDITION_ORDER_RESUME:
            case TradeLogConstant.EVENT_OPTION_ORDER_EXERCISE:
            case TradeLogConstant.EVENT_OPTION_ORDER_WAIVER:
            case TradeLogConstant.EVENT_OPTION_ORDER_CANCEL_AUTO_EXERCISE:
            case TradeLogConstant.EVENT_CLOUD_ARBITRAGER_ORDER_LIST:
            case TradeLogConstant.EVENT_CONDITION_ORDER_WITH_STOP:
            case TradeLogConstant.EVENT_CONDITION_ORDER_WITH_STOP_ADD:
            case TradeLogConstant.EVENT_OPTION_ORDER_ASK_PRICE:
            case TradeLogConstant.EVENT_OPTION_ORDER_COMBINE_SINGLE:
            case TradeLogConstant.EVENT_OPTION_ORDER_COMBINE:
            case TradeLogConstant.EVENT_OPTION_ORDER_SELF_HEDGING:
            case TradeLogConstant.EVENT_TRADE_ORDER_BACK:
            case TradeLogConstant.EVENT_TRADE_MATCH_BACK:
            case TradeLogConstant.EVENT_TRADE_CANCEL_BACK:
            case TradeLogConstant.EVENT_COMMON_ORDER_CLICK:
            case TradeLogConstant.EVENT_COMMON_ORDER_FAST_TRADE:
            case TradeLogConstant.EVENT_COMMON_ORDER_DRAW_LINE:
            case TradeLogConstant.EVENT_CONDITION_ORDER_STOP_LOSS_PROFIT:
            case TradeLogConstant.EVENT_CONDITION_ORDER_STOP_LOSS_PROFIT_SUSPEND:
            case TradeLogConstant.EVENT_CONDITION_ORDER_STOP_LOSS_PROFIT_RESUME:
                info.setContext(data.getContent());
                break;
            // entries that carry main and sub content
            case TradeLogConstant.EVENT_CONDITION_ORDER_WITH_CHILD:
            case TradeLogConstant.EVENT_CONDITION_ORDER:
            case TradeLogConstant.EVENT_CLOUD_ARBITRAGER_ORDER_INSERT:
            case TradeLogConstant.EVENT_CONDITION_ORDER_WITH_STOP_MODIFY_PREPARE:
                info.setContext(data.getContent());
                info.setSubContext(data.getSubContent());
                break;
            // These codes are handled the same way as the group above: both content and sub
            // content are copied.
            case TradeLogConstant.EVENT_TRADE_STRATEGY_BACK:
            case TradeLogConstant.EVENT_TRADE_STRATEGY_BACK_TRIGGER:
            case TradeLogConstant.EVENT_CLOUD_ARBITRAGE_TRADE_ORDER_BACK:
            case TradeLogConstant.EVENT_CLOUD_ARBITRAGE_TRADE_MATCH_BACK:
            case TradeLogConstant.EVENT_CLOUD_ARBITRAGE_TRADE_CANCEL_BACK:
                info.setContext(data.getContent());
                info.setSubContext(data.getSubContent());
                break;
        }
        // Company and user numbers are set for every non-null row, whatever its code.
        info.setCompanyNo(data.getCompanyNo());
        info.setUserNo(data.getUserNo());
        return info;
    }


    private static class SingletonHolder {
        private final static TradeLogDataHelper SINGLETON = new TradeLogDataHelper();
    }

    /**
     * Thread that hosts a Looper; getLooper blocks callers until run has created it.
     */
    private static class WriteThread extends Thread {
        private Looper looper;

        @Override
        public void run() {
            Looper.prepare();
            // Publishing the looper under the thread's own monitor and then calling notifyAll
            // wakes any getLooper caller waiting on the same lock.
            synchronized (this) {
                looper = Looper.myLooper();
                notifyAll();
            }
            Looper.loop();
        }

        public Looper getLooper() {
            // Returns null if the thread has not been started or has already ended.
            if (!isAlive()) {
                return null;
            }

            // If the thread has been started, wait until the looper has been created.
            synchronized (this) {
                // Looping covers spurious wake-ups and stops if the thread dies first, in which
                // case null is returned. An interrupt is swallowed and the wait resumes.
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
