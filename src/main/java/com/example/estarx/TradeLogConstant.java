/*
 * Defines int event codes for trade-log entries, grouped by range: 1–12 for login and connection,
 * 105–112 for common order actions, 1001–1023 for order windows and panels, 130–157 for condition,
 * combination and option orders, 1200–1502 for automatic, condition and exercise settings, 201–205
 * and 301–303 for order status returns, and 1601–1602 for cloud arbitrage operations. All values
 * here are distinct, so each code maps to one event.
 */
package com.example.estarx;

public class TradeLogConstant {

    //登入事件类型
    public static final int EVENT_STATE_START_LOGIN = 1;              //开始登入
    public static final int EVENT_STATE_LOGIN_SUCCESS = 2;            //登入成功
    public static final int EVENT_STATE_LOGIN_CONFIRM_BILL = 3;       //确认信息
    public static final int EVENT_STATE_LOGIN_CONFIRM_BILL_CANCEL = 4;//确认信息取消
    public static final int EVENT_STATE_LOGIN_FAIL = 5;               //登入失败
    //退出事件类型
    public static final int LOGOUT_EVENT_STATE = 6;                    //登出
    /**
     * Codes 7 to 10 are unused, so the disconnect and reconnect codes jump from 6 to 11 and 12.
     */
    public static final int DISCONNECT_EVENT_STATE = 11;               //非登出斷線
    public static final int RECONNECT_EVENT_STATE = 12;                //重连

    //普通交易事件类型
    public static final int EVENT_COMMON_ORDER_REVERSE = 105;           //反手
    public static final int EVENT_COMMON_ORDER_CHANGE = 106;            //改單
    public static final int EVENT_COMMON_ORDER_CANCEL = 107;     //撤單
    public static final int EVENT_COMMON_ORDER_CANCEL_ALL = 108; //市場撤單
    public static final int EVENT_COMMON_ORDER_COVER_ALL = 109;         //市場平倉
    public static final int EVENT_COMMON_ORDER_SEND = 110;              //連單
    public static final int EVENT_COMMON_ORDER_SEND_FAIL = 111;               //連單失敗
    public static final int EVENT_COMMON_ORDER_SEND_CANCEL = 112;              //連單 撤單
    //普通交易三合一和传统设置
    public static final int EVENT_COMMON_ORDER_THREE = 1011;             //開啟三合一面板
    public static final int EVENT_COMMON_ORDER_TRADITIONAL = 1012;       //開啟傳統面板
    public static final int EVENT_COMMON_ORDER_CLICK = 1021;             //報價點擊
    public static final int EVENT_COMMON_ORDER_FAST_TRADE = 1022;        //快速下單
    public static final int EVENT_COMMON_ORDER_DRAW_LINE = 1023;         //畫線下單

    /**
     * Suspend and resume follow their base code by +1 and +2, here 1400 to 1401 and 1402; the 1200
     * and 1500 groups use the same pattern.
     */
    public static final int EVENT_CONDITION_ORDER = 1400;             //条件单
    public static final int EVENT_CONDITION_ORDER_SUSPEND = 1401;    //條件单暂停
    public static final int EVENT_CONDITION_ORDER_RESUME = 1402;     //條件单恢復




    //勾选自動交易时，設定停利/停損
    public static final int EVENT_CONDITION_ORDER_STOP_LOSS_PROFIT =  1200;
    public static final int EVENT_CONDITION_ORDER_STOP_LOSS_PROFIT_SUSPEND = 1201; //自動交易暂停
    public static final int EVENT_CONDITION_ORDER_STOP_LOSS_PROFIT_RESUME = 1202;  //自動交易恢復

    //條件交易事件類型
    public static final int EVENT_CONDITION_ORDER_WITH_STOP = 130;      //組合單(停損)
    public static final int EVENT_CONDITION_ORDER_WITH_STOP_ADD = 131; //新增條件單與組合單
    public static final int EVENT_CONDITION_ORDER_WITH_STOP_MODIFY_PREPARE = 132;//條件單與組合單的修改準備及定位
    public static final int EVENT_CONDITION_ORDER_WITH_CHILD = 141;//附掛單(選擇權組合)


    //快速下單彈窗事件類型
    public static final int EVENT_ORDER_WINDOW_CONFIRM = 1001;          //确认
    public static final int EVENT_ORDER_WINDOW_CANCEL = 1002;           //取消

    //選擇權下單事件類型
    public static final int EVENT_OPTION_ORDER_ASK_PRICE = 152;         //詢價
    public static final int EVENT_OPTION_ORDER_COMBINE_SINGLE = 153;    //單腿
    public static final int EVENT_OPTION_ORDER_COMBINE = 154;           //組合
    public static final int EVENT_OPTION_ORDER_SELF_HEDGING = 155;      //成交/ 平倉/ 行權時選擇權自對沖訊息
    public static final int EVENT_OPTION_ORDER_COVER = 156;            //成交/ 平倉/ 行權時選擇權平倉訊息
    public static final int EVENT_OPTION_ORDER_LOCK = 157;             //成交/ 平倉/ 行權時選擇權鎖倉訊息


    //選擇權行權事件
    public static final int EVENT_OPTION_ORDER_EXERCISE = 1500;       //行權
    public static final int EVENT_OPTION_ORDER_WAIVER =  1501;        //放棄行權
    public static final int EVENT_OPTION_ORDER_CANCEL_AUTO_EXERCISE = 1502;//取消×自動行權

    //下单记录
    //普通订单状态
    public static final int EVENT_TRADE_ORDER_BACK = 201; //委託狀態
    public static final int EVENT_TRADE_MATCH_BACK = 202; //成交狀態
    public static final int EVENT_TRADE_CANCEL_BACK = 203; //刪除

    public static final int EVENT_TRADE_STRATEGY_BACK = 204; //條件單更新
    public static final int EVENT_TRADE_STRATEGY_BACK_TRIGGER = 205; //條件單觸發

    //雲端仲裁订单状态
    public static final int EVENT_CLOUD_ARBITRAGE_TRADE_ORDER_BACK = 301;
    public static final int EVENT_CLOUD_ARBITRAGE_TRADE_MATCH_BACK = 302;
    public static final int EVENT_CLOUD_ARBITRAGE_TRADE_CANCEL_BACK = 303;

    //雲端仲裁操作记录
    public static final int EVENT_CLOUD_ARBITRAGER_ORDER_INSERT = 1601;
    public static final int EVENT_CLOUD_ARBITRAGER_ORDER_LIST = 1602;

}
