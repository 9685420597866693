/*
 * Persists the app's user settings as typed key/value entries in one multi-process MMKV store
 * named by MMKV_MAP_IP, and reads them back with fixed defaults when a key was never written.
 * Every storage method opens that same store by ID, so init must run first to initialize MMKV;
 * after that, getters and setters can be called in any order and from any process. Lists are
 * stored either as Parcelable EsMmkvBeanList values or as fastjson array strings. A few keys are
 * built per commodity or per index by appending a suffix to a code or name. getSettingConfig calls
 * many of the getters and scans matching raw keys to assemble one JSONObject snapshot of the
 * settings.
 */
package com.example.estarx;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * EStar 本地配置存储
 */
public class EsSettingApi {

    private static final String TAG = EsSettingApi.class.getSimpleName();
    public static final int MMKV_VERSION = 1;
    private static final String MMKV_KEY_VERSION = "MmkvVersion";
    /**
     * ID of the one MMKV instance that every storage method here opens, always in multi-process
     * mode. All keys share this single namespace, so two key constants with the same string, or a
     * per-commodity key built from a code plus a suffix, would read and overwrite the same entry.
     */
    public static final String MMKV_MAP_IP = "EsSetting";
    /**
     * Holds the blocked plate list as a fastjson array string such as ["A","B"], not as a
     * Parcelable. getForbidPlate and setForbidPlate convert between that text and a list, and
     * getSettingConfig exports the parsed list under this same key name.
     */
    public static final String MMKV_KEY_FORBID_PLATE = "MMKV_KEY_FORBID_PLATE"; // 屏蔽板块配置

    /**
     * These four keys hold Parcelable EsMmkvBeanList values written by the matching setters. Their
     * getters return null when nothing was stored and also when the stored inner list is null or
     * empty, so an empty list can never be read back as an empty list.
     */
    public static final String FUTURE_HEADER_SETTING = "EsFutureHeaderSetting";
    public static final String OPTION_HEADER_SETTING = "EsOptionHeaderSetting";
    public static final String STOCK_HEADER_SETTING = "EsStockHeaderSetting";
    public static final String CLOUD_ARBITRAGE_HEADER_SETTING = "EsCloudArbitrageHeaderSetting";

    /**
     * Holds one of QUOTE_TEXT_SIZE_S (1) to QUOTE_TEXT_SIZE_XL (4). When nothing is stored,
     * getQuoteTextSize returns QUOTE_TEXT_SIZE_M, and in elderly mode it returns XL without
     * reading this key at all.
     */
    public static final String QUOTE_TEXT_SIZE = "EstarQuoteTextSize"; // 报价模块 字体大小

    /**
     * +------------------------------------------------------------------------------
     * | offer 模块常量
     * +------------------------------------------------------------------------------
     */
    public static final String OFFER_ACTIVITY_KEY = "offer";

    /**
     * Each of these five keys stores NATURE (1) or TRADE (2). Their getters default to TRADE,
     * except the stock getter, which defaults to NATURE, so on an untouched install the stock
     * value differs from the other four.
     */
    public static final String OFFER_UPS_AND_DOWNS_FOR = "EsOfferUpsAndDownsFor"; // 外汇涨跌颜色
    public static final String OFFER_UPS_AND_DOWNS_INNER = "EsOfferUpsAndDownsInner"; // 内盘涨跌颜色
    public static final String OFFER_UPS_AND_DOWNS_OPTION = "EsOfferUpsAndDownsOption"; // 期权涨跌颜色
    public static final String OFFER_UPS_AND_DOWNS_GOLD = "EsOfferUpsAndDownsGold"; // 贵金属涨跌颜色
    public static final String OFFER_UPS_AND_DOWNS_STOCK = "EsOfferUpsAndDownsStock"; // 股票涨跌颜色

    /**
     * These are the values stored under the ups-and-downs keys of both the offer group and the
     * K-line box group. TRADE is also the default of getBandHighAndLowPrice and
     * getEsTradePageStyle, where it is used only for its number 2.
     */
    public static final int NATURE = 1; // 自然涨跌色
    public static final int TRADE = 2; // 交易端涨跌色

    /**
     * +------------------------------------------------------------------------------
     * | K 线列表常量
     * +------------------------------------------------------------------------------
     */
    public static final String KLINE_BOX_ACTIVITY_KEY = "klinebox";

    /**
     * These keys cover the same five market groups as the offer keys, but they are separate
     * entries. All five K-line box getters default to NATURE (1), whereas four of the five offer
     * getters default to TRADE (2).
     */
    public static final String KLINE_BOX_UPS_AND_DOWNS_FOR = "EsKlineBoxUpsAndDownsFor"; // 外汇涨跌颜色
    public static final String KLINE_BOX_UPS_AND_DOWNS_INNER = "EsKlineBoxUpsAndDownsInner"; // 内盘涨跌颜色
    public static final String KLINE_BOX_UPS_AND_DOWNS_OPTION = "EsKlineBoxUpsAndDownsOption"; // 期权涨跌颜色
    public static final String KLINE_BOX_UPS_AND_DOWNS_GOLD = "EsKlineBoxUpsAndDownsGold"; // 贵金属涨跌颜色
    public static final String KLINE_BOX_UPS_AND_DOWNS_STOCK = "EsKlineBoxUpsAndDownsStock"; // 股票涨跌颜色

    /**
     * Holds the int passed to setSettingVersionCode. getSettingVersionCode returns 0 until the
     * first write, and this key is not part of the getSettingConfig export.
     */
    public static final String MMKV_LAST_SETTING_VERSION = "EstarLastSettingVersion";
    /**
     * +------------------------------------------------------------------------------
     * | 登陆设置
     * +------------------------------------------------------------------------------
     */
    public static final String ES_ESTAR_LOGIN_REMEMBER_PASSWORD = "EsStarLoginRememberPassword"; // 记住密码
    /**
     * The auto-login and remember-password flags are stored as booleans and read back as true when
     * never written. The agreement flag below reads back as false, so agreement has to be stored
     * explicitly before its getter reports it.
     */
    public static final String ES_ESTAR_LOGIN_AUTO_LOGIN = "EsStarLoginAutoLogin"; // 自动登录
    public static final String ES_ESTAR_LOGIN_AGREEMENT = "EsStarLoginAgreement"; // 阅读并同意用户协议
    public static final String ESTAR_LOGIN_FAIL_COUNT = "EstarLoginFailCount"; // 登录失败次数
    /**
     * The key string reads EstarLoginSuccessTime, although setEstarLoginFailTime writes the
     * current epoch time in milliseconds under it. The stored entry is identified by the string,
     * not by the constant name, so the string must stay as it is for existing data to be found.
     */
    public static final String ESTAR_LOGIN_FAIL_TIME = "EstarLoginSuccessTime"; // 登录失败时间

    // 用户配置最上层字段
    public static final String ES_ANALYSIS_LINE_SETTING = "EsKLineAnalysisSetting"; // K线状态栏分析线//绝对值
    /**
     * Holds a JSON object whose values are string arrays, and getAllStoreAnalysisLines flattens
     * all of them into one list. The ES_ANALYSIS_LINE_SETTING key above holds a JSON object keyed
     * by decimal type numbers, which getAnalysisSetting parses.
     */
    public static final String ES_ANALYSIS_LINE_LIST = "EsKLineAnalysisLines";


    /**
     * +------------------------------------------------------------------------------
     * | K 线列表常量
     * +------------------------------------------------------------------------------
     */
    public static final String KLINE_CAN_DRAG_PORTRAIT = "EsKlineCanDragInPortrait"; // K 线是否可以拖拽查看最近一根 k 线
    /**
     * An int switch where 1 means off and 2 means on, as the setter's javadoc states.
     * getOpenDeepBuyRedSellGreen reads CLOSED (1) when the key was never written.
     */
    public static final String DEEP_BUY_RED_SELL_GREEN = "EsSettingDeepBuyRedSellGreen"; // 深度盘买红卖绿
    /**
     * An int read by getChartOfferContent with a literal default of 3, a value that is not one of
     * the named constants.
     */
    public static final String CHART_OFFER_CONTENT = "EsChartPageOfferContent";
    /**
     * +------------------------------------------------------------------------------
     * | 历史K线-分析-设置
     * +------------------------------------------------------------------------------
     */
    public static final String KLINE_ANALYSIS_BIG_PERIOD = "EsKlineAnalysisBigPeriod";
    /**
     * +------------------------------------------------------------------------------
     * | 历史K线-分析-分析线
     * +------------------------------------------------------------------------------
     */
    public static final String KLINE_ANALYSIS_SMALL_PERIOD = "EsKlineAnalysisSmallPeriod";
    /**
     * +------------------------------------------------------------------------------
     * | 隐含波动率-历史隐含波动率
     * +------------------------------------------------------------------------------
     */
    public static final String KLINE_OPTION_HIS_IMPLIED_VOLATILITY_DATE = "EsKlineOptionHisVolatilityDate";
    /**
     * The implied-volatility date and period, like the two analysis period keys above them, are
     * plain ints. They read 0 when never written and are left out of getSettingConfig.
     */
    public static final String KLINE_OPTION_HIS_IMPLIED_VOLATILITY_PERIOD = "EsKlineOptionHisVolatilityPeriod";
    /**
     * ----------------------系统---------------------------------
     */
    public static final String ES_SYSTEM_SETTING_LANGUAGE = "EsSystemSettingLanguage"; // 界面语言
    /**
     * Read with SHOW (2) as its default. The comment above getSystemAlertMode gives 1 as ringtone
     * only and 2 as vibration plus ringtone.
     */
    public static final String ES_SYSTEM_ALERT_MODE = "EsSystemAlertMode"; // 消息推送
    //其他
    public static final String ES_SYSTEM_INTERVALS = "EsSystemIntervals"; // 保活间隔
    /**
     * The alert keys come in six groups of three: order, deal, cancel, price, network and
     * condition. In each group a bell switch and a vibration switch default to SHOW (2), and a
     * bell sound name, stored as a string, defaults to Ding.
     */
    public static final String ES_SYSTEM_ALERT_ORDER_BELL_SWITCH = "EsSystemAlertOrderBellSwitch"; // 下单成功声音提示
    public static final String ES_SYSTEM_ALERT_ORDER_BELL_SELECT = "EsSystemAlertOrderBellSelect"; // 下单成功声音提示
    public static final String ES_SYSTEM_ALERT_ORDER_VIBRATION_SWITCH = "EsSystemAlertOrderVibrationSwitch"; // 下单成功震动提示
    public static final String ES_SYSTEM_ALERT_DEAL_BELL_SWITCH = "EsSystemAlertDealBellSwitch"; //成交成功声音提示
    public static final String ES_SYSTEM_ALERT_DEAL_BELL_SELECT = "EsSystemAlertDealBellSelect"; //成交成功声音提示
    public static final String ES_SYSTEM_ALERT_DEAL_VIBRATION_SWITCH = "EsSystemAlertDealVibrationSwitch"; // 成交成功震动提示
    public static final String ES_SYSTEM_ALERT_CANCEL_BELL_SWITCH = "EsSystemAlertCancelBellSwitch"; // 撤单成功声音提示
    public static final String ES_SYSTEM_ALERT_CANCEL_BELL_SELECT = "EsSystemAlertCancelBellSelect"; // 撤单成功声音提示
    public static final String ES_SYSTEM_ALERT_CANCEL_VIBRATION_SWITCH = "EsSystemAlertCancelVibrationSwitch"; // 撤单成功震动提示
    public static final String ES_SYSTEM_ALERT_PRICE_BELL_SWITCH = "EsSystemAlertPriceBellSwitch"; // 价格报警声音提示
    public static final String ES_SYSTEM_ALERT_PRICE_BELL_SELECT = "EsSystemAlertPriceBellSelect"; // 价格报警声音提示
    public static final String ES_SYSTEM_ALERT_PRICE_VIBRATION_SWITCH = "EsSystemAlertPriceVibrationSwitch"; // 价格报警震动提示
    public static final String ES_SYSTEM_ALERT_NETWORK_BELL_SWITCH = "EsSystemAlertNetworkBellSwitch"; // 网络异常声音提示
    public static final String ES_SYSTEM_ALERT_NETWORK_BELL_SELECT = "EsSystemAlertNetworkBellSelect"; // 网络异常声音提示
    public static final String ES_SYSTEM_ALERT_NETWORK_VIBRATION_SWITCH = "EsSystemAlertNetworkVibrationSwitch"; // 网络异常震动提示
    public static final String ES_SYSTEM_ALERT_CONDITION_BELL_SWITCH = "EsSystemAlertConditionBellSwitch"; // 条件单声音提示
    public static final String ES_SYSTEM_ALERT_CONDITION_BELL_SELECT = "EsSystemAlertConditionBellSelect"; // 条件单声音提示
    public static final String ES_SYSTEM_ALERT_CONDITION_VIBRATION_SWITCH = "EsSystemAlertConditionVibrationSwitch"; // 条件单震动提示
    // 色彩风格
    public static final String ES_SYSTEM_SWITCH_COLOR_STYLE = "EsSystemSwitchColorStyle"; // 是否跟随系统切换深色和浅色
    /**
     * The select and change color style ints both read 1 when never written, while the
     * follow-system switch above reads SHOW (2).
     */
    public static final String ES_SYSTEM_SELECT_COLOR_STYLE = "EsSystemSelectColorStyle"; // 选择的色彩风格
    public static final String ES_SYSTEM_CHANGE_COLOR_STYLE = "EsSystemChangeColorStyle"; // 切换的色彩风格
    public static final String ES_SYSTEM_LIGHT_POSITIVE_SCHEME = "EsSystemLightPositiveScheme"; // 浅色 正涨跌
    public static final String ES_SYSTEM_LIGHT_NEGATIVE_SCHEME = "EsSystemLightNegativeScheme"; // 浅色 负涨跌
    public static final String ES_SYSTEM_DARK_POSITIVE_SCHEME = "EsSystemDarkPositiveScheme"; // 深色 正涨跌
    public static final String ES_SYSTEM_DARK_NEGATIVE_SCHEME = "EsSystemDarkNegativeScheme"; // 深色 负涨跌
    /**
     * Stored as one dash-joined string. setSystemDrawLineColor builds it from a list, and
     * getSystemDrawLineColor returns it without splitting it.
     */
    public static final String ES_SYSTEM_DRAW_LINE_COLOR = "EsSystemDrawLineColor"; // 画线工具颜色
    // 保持唤醒
    public static final String ES_SYSTEM_KEEP_AWAKE = "EsSystemKeepAwake"; // 保持唤醒
    /**
     * Read by getSystemLockAccountTime with a default of 0.
     */
    public static final String ES_SYSTEM_TIMING_LOCKING_ACCOUNT = "EsSystemTimeLockAccount"; // 定时锁定账户
    //码表方案
    public static final String ES_SYSTEM_CODE_TABLE_SCHEME = "EsCodeTableModel"; // 码表方案
    //角标
    public static final String ES_BADGE = "EsBadge";
    //长者模式
    public static final String ES_SYSTEM_ELDERLY_ORIENTED = "EsSystemElderlyOriented";
    /**
     * +------------------------------------------------------------------------------
     * | K线 刷新时间，序号载体
     * +------------------------------------------------------------------------------
     */
    public static final String MMKV_KEY_KLINE_PERIOD = "MMKV_KEY_KLINE_PERIOD";
    /**
     * +------------------------------------------------------------------------------
     * | 下单设置
     * +------------------------------------------------------------------------------
     */
    //二次确认
    public static final String ES_TRADE_ORDER_CONFIRMATION = "EsTradeOrderConfirmation"; // 下单确认
    /**
     * The order, cancellation, backhand and modify confirmation getters return 2 in elderly mode
     * without reading these keys. Otherwise they default to SHOW (2), so in elderly mode the
     * result matches the untouched default.
     */
    public static final String ES_TRADE_CANCELLATION_CONFIRMATION = "EsTradeCancellationConfirmation"; // 撤单确认
    public static final String ES_TRADE_BACKHAND_CONFIRMATION = "EsTradeBackhandConfirmation"; // 反手下单确认
    public static final String ES_TRADE_MODIFY_CONFIRMATION = "EsTradeModifyConfirmation"; // 改单确认
    /**
     * Read with a default of SHOW (2) and, unlike the four confirmations above, not overridden by
     * elderly mode.
     */
    public static final String ES_TRADE_REPORT_SHOW = "EsTradeReportShow"; // 信息披露账单通知
    //下单
    public static final String ES_TRADE_ORDER_STYLES = "EsTradeOrderStyles"; // 长者版下单样式
    public static final String ES_TRADE_ADD_FAVORITE_AUTO = "EsTradeAddFavoriteAuto"; // 下单后加入自选
    public static final String ES_TRADE_FACIAL_AUTHENTICATION_LOGIN = "EsTradeFacialAuthenticationLogin"; // 当前账号支持人脸识别，登录时是否默认启动面部识别
    /**
     * An int lot count that reads 1 when never written.
     */
    public static final String ES_TRADE_LOTS_WHEN_CLICK_POSITION = "EsTradeLotsWhenCLickPosition"; // 点击持仓默认下单手数
    public static final String ES_TRADE_ORDER_DETAILS = "EsTradeOrderDetails"; // 订单详情
    /**
     * An int that reads a literal 2 when never written.
     */
    public static final String ES_TRADE_HEDGE_TYPE = "EsTradeHedgeType"; // 对锁类型
    //平仓
    public static final String ES_TRADE_REVERSE_ORDER_DEFAULT_PRICE = "EsTradeReverseOrderDefaultPrice"; // 反手单默认价格
    /**
     * Reads 1 when never written, and elderly mode does not override it even though its label
     * names the elderly version.
     */
    public static final String ES_TRADE_CLEAR_POSITION_DEFAULT_PRICE = "EsTradeClearPositionDefaultPrice"; // 长者版清仓默认价格
    public static final String ES_TRADE_POSITION_EXPIRE_REMIND = "EsTradePositionExpireRemind"; // 对到期持仓发出提醒
    /**
     * An int that reads 15 when never written. It pairs with the remind switch above, which reads
     * 1.
     */
    public static final String ES_TRADE_POSITION_EXPIRE_REMIND_DATE = "EsTradePositionExpireRemindDate"; // 对到期持仓发出提醒时间
    //条件单
    public static final String ES_TRADE_STOP_LOSS_ORDER_AUTO = "EsTradeStopLossOrderAuto"; // 止盈止损单自动开启
    public static final String ES_TRADE_STOP_LOSS_DRAW_LINE_ORDER_AUTO = "EsTradeStopLossDrawLineOrderAuto"; // 止盈止损画线单自动开启
    /**
     * The strategy key, the valid-type key and the four price-range keys below all read 1 when
     * never written. The benchmark price key reads PRIOR_SETTLE (2).
     */
    public static final String ES_TRADE_DEFAULT_POLICY = "EsTradeDefaultPolicy"; // 止盈止损默认策略
    public static final String ES_TRADE_STOP_LOSS_VALID_TYPE = "EsTradeStopLossValidType"; // 止盈止损单有效类型
    public static final String ES_TRADE_BENCHMARK_PRICE = "EsTradeBenchmarkPrice"; // 止盈止损单基准价
    public static final String ES_TRADE_FUTURE_STOP_LOSS_PRICE = "EsTradeFutureStopLossPrice"; // 期货止损价格域
    public static final String ES_TRADE_FUTURE_STOP_PROFIT_PRICE = "EsTradeFutureStopProfitPrice"; // 期货止盈价格域
    public static final String ES_TRADE_OPTION_STOP_LOSS_PRICE = "EsTradeOptionStopLossPrice"; // 期权止损价格域
    public static final String ES_TRADE_OPTION_STOP_PROFIT_PRICE = "EsTradeOptionStopProfitPrice"; // 期权止盈价格域
    public static final String ES_TRADE_DRAW_LINE_VALIDITY = "EsTradeDrawLineValidity"; // 条件画线单有效期
    /**
     * The draw-line default price reads HIDE (1), a constant used here only for its number.
     */
    public static final String ES_TRADE_DRAW_LINE_DEFAULT_PRICE = "EsTradeDrawLineDefaultPrice"; // 条件画线单默认价格
    //条件单-移动止损
    public static final String ES_TRADE_ADD_PRICE_STANDARD_PRICE = "EsTradeChasingBenchmarkPrice"; // 滑点基准价
    /**
     * The time interval reads OPEN_TODAY (3) and the benchmark price above reads HIDE (1), each
     * used only for its number.
     */
    public static final String ES_TRADE_ADD_PRICE_TIME_INTERVAL = "EsTradeChasingTimeInterval"; // 时间间隔
    //条件单-点价加单
    public static final String ES_TRADE_COVER_TODAY_FIRST = "EsTradeCoverTodayFirst"; // 平今优先
    public static final String ES_TRADE_EXCEED_BENCHMARK_PRICE = "EsTradeExceedBenchmarkPrice"; // 超出基准价无成交时撤单
    /**
     * The split-order switch reads ONLY_MAIN (2), and the per-order maximum below reads 0 when
     * never written.
     */
    public static final String ES_TRADE_SPLIT_ORDER = "EsTradeSplitOrder"; // 分单
    public static final String ES_TRADE_SPLIT_ORDER_MAX = "EsTradeSplitOrderMax"; // 单笔最大手数
    public static final String ES_TRADE_MARKET_PRICE = "EsTradeMarketPrice"; // 市价委托默认价格
    public static final String ES_TRADE_MARKET_PRICE_INNER = "EsTradeMarketPriceInner"; // 市价委托默认价格_内盘
    /**
     * The inner and foreign market price keys read 1 when never written. Unlike the general market
     * price key, neither is included in getSettingConfig.
     */
    public static final String ES_TRADE_MARKET_PRICE_FOREIGN = "EsTradeMarketPriceForeign"; // 市价委托默认价格_外盘
    //自定义
    public static final String ES_TRADE_PRICE_SPECIAL_KEYBOARD = "EsPriceDotKeyboard"; // 任意键位点选键盘特殊操作只对期货起作用
    /**
     * Both keyboard keys read FOR_IN_MATCH_PRICE (4) when never written.
     */
    public static final String ES_TRADE_OPTION_PRICE_KEYBOARD = "EsOptionPriceDotKeyboard"; //任意键位点选键盘特殊操作每一次唤起键盘都可以开关
    public static final String ES_ORDER_HEADER_SETTING = "EsOrderHeaderSetting";
    public static final String ES_PUT_HEADER_SETTING = "EsPutHeaderSetting";
    public static final String ES_POSITION_HEADER_SETTING = "EsPositionHeaderSetting";
    public static final String ES_MATCH_HEADER_SETTING = "EsMatchHeaderSetting";
    /**
     * The four header keys above hold Parcelable lists whose getters return null when absent or
     * empty. The page style key is an int that reads TRADE (2) when never written.
     */
    public static final String ES_TRADE_PAGE_STYLE_SETTING = "EsTradePageStyleSetting";

    public static final String SHOW_KLINE_REMAINING_TIME = "EsSettingShowRemainingTimeOfKLine"; // 显示分钟级k线剩余时间
    /**
     * Both K-line display switches read CLOSED (1) when never written. The setter's javadoc for
     * the remaining-time switch gives 1 as off and 2 as on.
     */
    public static final String SHOW_KLINE_LIMIT_LINE = "EsSettingShowLimitLineOfKLine"; // 显示限价线
    /**
     * This is a different key from KLINE_CAN_DRAG_PORTRAIT. It holds the int written by
     * setKlineCanDragProtrait and read by getKlineCanDragProtrait and isKlineCanDragPortrait.
     */
    public static final String KLINE_CAN_DRAG_PROTRAIT = "EsSettingKlineCanDraginProtrait"; // K 线图竖屏时能左右滑动
    /**
     * The two chart-screen ints read USAGE_RATE (2) when never written, a constant used here only
     * for its number.
     */
    public static final String CHART_SCREEN_SWITCH_WAY = "EsSettingChartScreenSwitchWay"; // K 线图横屏时分屏切换方式
    public static final String CHART_SHOW_SUB_LANDSCAPE = "EsSettingChartShowSub"; // K 线图横屏时分屏只显示主图或只显示副图
    public static final String SHOW_DOT_PUT_QTY_COLUMN = "EsSettingShowDotPutQtyColumn"; // 盘口档数
    /**
     * The dot put quantity column reads CLOSED (1) when never written, and the min detail last
     * price position reads AUTO (2).
     */
    public static final String MIN_DETAIL_LAST_PRICE_POSITION = "EsSettingMinDetailLastPricePosition"; // 分时明细行情档数
    /**
     * The K-line mechanism reads a literal 2 when never written.
     */
    public static final String MMKV_KLINE_MECHANISM = "EsKLineMechanism";
    ///////////////////自选-合约显示///////////////////
    public static final String DRAW_SETTING = "EsDrawSetting"; // 画线体验券
    /**
     * The position, pending-order, price-warn and stop-trade line keys, like DRAW_SETTING, read
     * SHOW (2) when never written.
     */
    public static final String SETTING_POSITION_LINE = "EsSettingPositionLine"; // 持仓线
    public static final String SETTING_PARORDER_LINE = "EsSettingParorderLine"; // 挂单线
    /**
     * A boolean that setKlineFormSelected sets to true on every form change. It reads true when
     * never written and is not exported by getSettingConfig.
     */
    public static final String MMKV_KLINE_FORM_LATEST_SOURCE = "MMKV_KEY_KLINE_FORM_SOURCE"; // k 线图首次进入还是从选项中选择
    public static final String SETTING_PRICE_WARN = "EsSettingPriceWarn";//  前价报警
    public static final String SETTING_STOP_TRADE_LINE= "EsSettingStopTradeLine";//  对应期货中的停盘线
    public static final String MMKV_KEY_COMMON_INDEX_SELECTED = "MMKV_KEY_COMMON_SELECTED";
    /**
     * Holds the selected K-line form name as a string, CANDLE when never written. getSettingConfig
     * exports it as a one-element list under the INDEX_TYPE_KLINE field.
     */
    public static final String MMKV_KLINE_FORM_SELECTED = "MMKV_KEY_KLINE_FORM"; // 历史K线 形态
    /**
     * Prefix of the per-index parameter keys, which are built as prefix, underscore, index name.
     * getSettingConfig exports every stored key that starts with this prefix as a JSON array, so
     * no unrelated key may begin with it.
     */
    public static final String MMKV_KEY_INDEX_PARAM_KEY_PRE = "MMKV_KEY_INDEX_PARAM_KEY_PRE";
    public static final String BAND_HIGH_AND_LOW_PRICE = "EsHighAndLowPriceOfBand"; //高低价带
    /**
     * The band range reads DEFAULT_BAND_HIGH_AND_LOW_PRICE_RANGE (15) when never written, and the
     * band switch above reads TRADE (2).
     */
    public static final String BAND_HIGH_AND_LOW_PRICE_RANGE = "EsHighAndLowPriceOfBandRange";
    /**
     * These four strings are the groups that getCommonIndex recognizes and the suffixes of the
     * selected-index keys. They also serve as field names in the getSettingConfig export.
     */
    public static final String INDEX_TYPE_KLINE = "KLINE";
    public static final String INDEX_TYPE_MOR = "MOR";
    public static final String INDEX_TYPE_TURN_OVER = "TURN_OVER";
    public static final String INDEX_SWING = "SWING";

    public static final String DRAW_LINE_ANALYSE = "EsDrawLineAnalyse";

    /**
     * These int codes are shared by many settings, and several getters use one of them only for
     * its number, so changing a value here changes unrelated defaults. SHOW, OPEN, AUTO,
     * ONLY_MAIN, USAGE_RATE, PRIOR_SETTLE, ABOVE and HIGH_LOW_POSTIATION are all 2; HIDE, CLOSED,
     * NET_PNL, PRE_CLOSED, BELOW, ALL_PAGE, HM and HIGH_LOW_TRAVOL are all 1.
     */
    public static final int ONLY_MAIN = 2;     //只显示周期图
    public static final int QUOTE_TEXT_SIZE_S = 1;
    public static final int QUOTE_TEXT_SIZE_M = 2;
    public static final int QUOTE_TEXT_SIZE_L = 3;
    public static final int QUOTE_TEXT_SIZE_XL = 4;
    public static final int SHOW = 2;    //显示  排序第一
    public static final int NET_PNL = 1;      //已开  排序第一
    public static final int BELOW = 1;      //低于
    public static final int HIGH_LOW_TRAVOL = 1;       //高低价  排序第一
    public static final int HM = 1;
    public static final int FOR_HIDE_CONTENT = 6; //视图显示记录栏不显示
    /**
     * Language codes stored by setSystemSettingLanguage. getSystemSettingLanguage returns 0, which
     * matches none of them, until one is stored, and it returns LANGUAGE_CHINESE in elderly mode.
     */
    public static final int LANGUAGE_CHINESE = 1; //简体
    public static final int LANGUAGE_TRADITIONAL = 2; //繁体
    public static final int LANGUAGE_ENGLISH = 3; //英文
    public static final int FOR_IN_MATCH_PRICE = 4; //最新价
    public static final int FOR_IN_TRAVOL = 5; //手
    public static final int AUTO = 2; //自动
    public static final int ALL_PAGE = 1; //允许滑屏翻页
    /**
     * isKlineCanDragPortrait compares with OPEN, and the show switches for remaining time, limit
     * line, deep color and put quantity default to CLOSED.
     */
    public static final int OPEN = 2; // 开
    public static final int PRE_CLOSED = 1; // 昨平
    public static final int OPEN_TODAY = 3; // 开平
    public static final int PRIOR_SETTLE = 2;//昨
    public static final int USAGE_RATE = 2;//仓
    public static final int SELL_BUY_POSTIATION = 3;//买卖
    public static final int HIGH_LOW_POSTIATION = 2;//高低
    public static final int ABOVE = 2;
    public static final int HIDE = 1;
    public static final int CLOSED = 1; // 平

    public static final String POINT_PRICE_CONTINUE_OPEN = "EsPointPriceOpenContinue";
    /**
     * A boolean that reads true when never written, while the continue-open key above reads false.
     */
    public static final String POINT_PRICE_T_ADD_ONE = "EsPointPriceTPlusOne";    //点价后自动加单默认勾选T+1

    public static final String PLATE_NO_SIM_TRADE = "SIM_TRADE";// 模拟交易板块
    public static final String PLATE_NO_APEX = "APEX";
    public static final String PLATE_NO_ICSG = "ICSG";
    public static final String PLATE_NO_OSE = "OSE";
    public static final String PLATE_NO_MGEX = "MGEX";
    public static final String PLATE_NO_CBOE = "CBOE";
    public static final String PLATE_NO_TFEX = "TFEX";
    public static final String PLATE_NO_TOCOM = "TOCOM";    //日本商品交易所
    public static final String PLATE_NO_EURONEXT = "EURONEXT";
    public static final String PLATE_NO_HKEXS = "HKEXS";
    public static final String PLATE_NO_DGCX = "DGCX";
    public static final String PLATE_NO_TAIFEX = "TAIFEX";    //台湾期货交易所
    public static final String PLATE_NO_BMD = "BMD";    //马来西亚衍生合约交易所
    public static final String PLATE_NO_KRX = "KRX";    //韩国期货交易所
    public static final String PLATE_NO_HNX = "HNX";

    /**
     * 获取 K 线周期参数信息
     *
     * @return 参数
     */
    public static List<EsMmkvBean> getKLinePeriodMmkvList() {
        // Reads the Parcelable period list written by either setKLinePeriod overload.
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        EsMmkvBeanList esMmkvBeanList = mmkv.decodeParcelable(MMKV_KEY_KLINE_PERIOD, EsMmkvBeanList.class);
        // A missing entry, a null inner list and an empty list all fall through to the fresh list
        // below, so this method never returns null.
        if (esMmkvBeanList != null && esMmkvBeanList.getList() != null && esMmkvBeanList.getList().size() > 0) {
            return esMmkvBeanList.getList();
        }
        // A new list is created on each call, so adding to it changes nothing stored until
        // setKLinePeriod is called.
        return new ArrayList<>();
    }

    /**
     * Stores the given list object as it is. Unlike the List overload, it does not drop the |
     * separator beans.
     */
    public static void setKLinePeriod(EsMmkvBeanList list) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(MMKV_KEY_KLINE_PERIOD, list);
    }

    public static void setKLinePeriod(List<EsMmkvBean> mmkvList) {
        // Copies into a new list, so the caller's list, separators included, stays unchanged.
        List<EsMmkvBean> mmkvListTemp = new ArrayList<>();
        for (EsMmkvBean bean : mmkvList) {
            // "|" 为分隔项，不保存
            if (!bean.getId().equals("|")) {
                // Example: ids 1M, |, 5M are saved as 1M, 5M.
                mmkvListTemp.add(bean);
            }
        }
        EsMmkvBeanList esMmkvBeanList = new EsMmkvBeanList();
        esMmkvBeanList.setList(mmkvListTemp);
        // Uses the same store and key as the other overload, so either overload replaces what the
        // other wrote.
        MMKV.mmkvWithID(EsSettingApi.MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE).encode(EsSettingApi.MMKV_KEY_KLINE_PERIOD, esMmkvBeanList);
    }

    public static List<String> getForbidPlate() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Defaults to the text of an empty JSON array, so a store without this key yields an empty
        // list.
        String jsonStrList = mmkv.getString(MMKV_KEY_FORBID_PLATE, "[]");
        // fastjson parses the text into a new list of strings on each call.
        return JSON.parseArray(jsonStrList, String.class);
    }

    /**
     * Serializes the list with fastjson into a JSON array string, the format that getForbidPlate
     * parses.
     */
    public static void setForbidPlate(List<String> list) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        String jsonStrList = JSONObject.toJSONString(list);
        mmkv.encode(MMKV_KEY_FORBID_PLATE, jsonStrList);
    }


    /**
     * 初始化 MMKV 存储
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        // MMKV must be initialized before any mmkvWithID call, so init has to run before every
        // other storage method of this class.
        MMKV.initialize(context);
        // Opens the shared instance once right after initializing. The returned handle is dropped,
        // because every method reopens the store with the same ID and mode.
        MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
    }

    /**
     * @param grpNo
     * @return List
     * @throws
     * @Title:getCommonIndex
     * @Description:TODO(获取非主图指标参数 通用指标)
     */
    public static List<String> getCommonIndex(String grpNo) {
        // grpNo must not be null, because a switch on a String calls hashCode on it. Any other
        // group gets a new empty list.
        switch (grpNo) {
            // Each known group returns a list built by EsIndexParamData, and
            // getCommonIndexSelected serializes that list as its default.
            case INDEX_TYPE_MOR:
                return EsIndexParamData.getDefaultMorIndex();
            case INDEX_TYPE_KLINE:
                return EsIndexParamData.getDefaultKLineFormIndex();
            case INDEX_TYPE_TURN_OVER:
                return EsIndexParamData.getDefaultTurnoverIndex();
            case INDEX_SWING:
                return EsIndexParamData.getDefaultSwingIndex();
            default:
                // An unrecognized group gets a fresh empty list, which makes the default of the
                // selected-index entry the text [].
                return new ArrayList<>();
        }
    }


    public static String getKLineFormSelected() {
        MMKV mmkv = MMKV.mmkvWithID(EsSettingApi.MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // CANDLE is the form returned when none has been stored.
        return mmkv.getString(EsSettingApi.MMKV_KLINE_FORM_SELECTED, "CANDLE");
    }

    /**
     * @param form
     * @throws
     * @Title:setKlineFormSelected
     * @Description:TODO(K线形态设置)
     */
    public static void setKlineFormSelected(String form) {
        MMKV mmkv = MMKV.mmkvWithID(EsSettingApi.MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // putString is MMKV's SharedPreferences-style writer and stores to the same entry that
        // getString reads.
        mmkv.putString(EsSettingApi.MMKV_KLINE_FORM_SELECTED, form);
        // Changing the form also marks the latest-source flag true. Only setKLineFormLatestSource
        // can set the flag back to false.
        EsSettingApi.setKLineFormLatestSource(true);
    }

    public static void setKLineFormLatestSource(boolean formSource) {
        MMKV mmkv = MMKV.mmkvWithID(EsSettingApi.MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.putBoolean(EsSettingApi.MMKV_KLINE_FORM_LATEST_SOURCE, formSource);
    }

    public static boolean getKLineFormLatestSource() {
        MMKV mmkv = MMKV.mmkvWithID(EsSettingApi.MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads true when never written, the same value that setKlineFormSelected writes.
        return mmkv.decodeBool(EsSettingApi.MMKV_KLINE_FORM_LATEST_SOURCE, true);
    }

    /**
     * @param
     * @return List
     * @throws
     * @Title:getCommonIndexSelected
     * @Description:TODO(获取非主图指标勾选参数)
     */
    public static List<String> getCommonIndexSelected(String indexType) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        //获取name组
        String key = MMKV_KEY_COMMON_INDEX_SELECTED + "_" + indexType;
        // The key is the prefix, an underscore and the index type, for example
        // "MMKV_KEY_COMMON_SELECTED_MOR". The prefix string is "MMKV_KEY_COMMON_SELECTED", which
        // differs from the constant's name. With nothing stored, the default indexes of that
        // type (getCommonIndex) are returned.
        String jsonStrList = mmkv.getString(key, JSONObject.toJSONString(getCommonIndex(indexType)));
        // Parses the stored or default JSON text into a list of strings. For an unrecognized type
        // with nothing stored, the default text is [] and the result is empty.
        List<String> nameList = JSON.parseArray(jsonStrList, String.class);
        // The null guard ensures a caller gets an empty list instead of null if parsing yields
        // null.
        if (nameList == null) {
            return new ArrayList<>();
        } else {
            return nameList;
        }
    }

    /**
     * @param
     * @return void
     * @throws
     * @Title:setCommonIndexSelected
     * @Description:TODO(保存非主图指标勾选参数)
     */

    public static void setCommonIndexSelected(List<String> nameList, String indexType) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        //获取name组
        String jsonStrList = JSONObject.toJSONString(nameList);
        // Uses the same key rule as getCommonIndexSelected, so a type string saved here must be
        // passed unchanged when reading; for example, MOR maps to MMKV_KEY_COMMON_SELECTED_MOR.
        String key = MMKV_KEY_COMMON_INDEX_SELECTED + "_" + indexType;
        // Stored as JSON text, so an empty list is saved as [] and then takes precedence over the
        // group's defaults on later reads.
        mmkv.encode(key, jsonStrList);
    }

    public static List<String> getIndexParam(String indexName) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        //获取name组
        String key = MMKV_KEY_INDEX_PARAM_KEY_PRE + "_" + indexName;
        // The key is the prefix string, an underscore and the index name, for example
        // MMKV_KEY_INDEX_PARAM_KEY_PRE_MACD. With nothing stored, the text [] gives an empty list.
        String jsonStrList = mmkv.getString(key, "[]");
        List<String> paramList = JSON.parseArray(jsonStrList, String.class);
        if (paramList == null) {
            return new ArrayList<>();
        } else {
            return paramList;
        }
    }

    /**
     * @param indexName
     * @return void
     * @throws
     * @Title:setIndexParam
     * @Description:TODO(保存指标参数)
     */

    public static void setIndexParam(List<String> paramList, String indexName) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        //获取name组
        String jsonStrList = JSONObject.toJSONString(paramList);
        // Builds the same key as getIndexParam. Because the key starts with the prefix that
        // getSettingConfig filters on, every list saved here is included in that export.
        String key = MMKV_KEY_INDEX_PARAM_KEY_PRE + "_" + indexName;
        mmkv.encode(key, jsonStrList);
    }

    public static void setStopLossPoint(String code, long point) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Per-commodity keys are the code followed by a suffix; for example, code CODE gives
        // CODEStopLoss. getSettingConfig matches on the suffix, so these suffix strings must stay
        // in step with its export loop.
        mmkv.encode(code + "StopLoss", point);
    }

    public static long getStopLossPoint(String code) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Returns 0 when no stop-loss point was stored for the code.
        return mmkv.decodeLong(code + "StopLoss", 0);
    }

    public static void setStopProfitPoint(String code, long point) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(code + "StopProfit", point);
    }

    public static long getStopProfitPoint(String code) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Returns 0 when nothing was stored for the code, the same as the stop-loss point.
        return mmkv.decodeLong(code + "StopProfit", 0);
    }

    public static void setAddPricePoint(String code, long point) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // The chasing suffixes start with an underscore and a capital letter, as in
        // CODE_ChasingPoint, so the export's check for the lowercase suffix point does not match
        // them.
        mmkv.encode(code + "_ChasingPoint", point);
    }

    public static long getAddPricePoint(String code) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Returns 1 when nothing was stored for the code.
        return mmkv.decodeLong(code + "_ChasingPoint", 1);
    }

    public static void setAddPriceDeep(String code, long deep) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(code + "_ChasingDeep", deep);
    }

    public static long getAddPriceDeep(String code) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Returns 3 when nothing was stored for the code.
        return mmkv.decodeLong(code + "_ChasingDeep", 3);
    }

    public static void setCommodityPoint(String code, long point) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // The key is the code plus a lowercase point, as in CODEpoint, and getCommodityPoint reads
        // 1 when that key is absent.
        mmkv.encode(code + "point", point);
    }

    public static long getCommodityPoint(String code) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeLong(code + "point", 1);
    }



    public static long getCommodityNumByNo(String commodityNo) {
        // The commodity number INE|B|SC is read through the entry of INE|F|SC, and every other
        // number is used as given. A null commodityNo throws NullPointerException at the equals
        // call.
        String alisCommodityNo = commodityNo.equals("INE|B|SC")?"INE|F|SC":commodityNo;
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // 0 stands for no stored quantity.
        long num = mmkv.decodeLong(alisCommodityNo + "DefaultQty", 0);
        // Example: with nothing stored for the number, decodeLong gives 0, so the global default
        // from getDefaultCommodityNum (1 unless changed) is returned; a stored 5 is returned as 5.
        // A stored 0 is handled the same as an absent entry.
        if (num == 0){
            return getDefaultCommodityNum();
        } else {
            return num;
        }
    }

    public static long getCommodityNumShow(String commodityNo){
        // Applies the same alias as getCommodityNumByNo.
        String alisCommodityNo = commodityNo.equals("INE|B|SC")?"INE|F|SC":commodityNo;
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Returns the raw stored quantity without the global fallback, so 0 means no quantity is
        // stored for this number.
        return  mmkv.decodeLong(alisCommodityNo + "DefaultQty", 0);
    }

    public static void setCommodityNum(String commodityNo, Long num) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Writes under the number exactly as given, with no alias. The two readers look up
        // INE|F|SC when they are asked for INE|B|SC.
        mmkv.encode(commodityNo + "DefaultQty", num);
    }


    /**
     * @return Boolean
     * @throws
     * @Title:isKlineCanDragPortrait
     * @Description:TODO(竖屏Kline图是否可以左右滑动)
     */
    public static Boolean isKlineCanDragPortrait(Context context) {
        // Reads the int KLINE_CAN_DRAG_PROTRAIT entry that setKlineCanDragProtrait writes and
        // getSettingConfig exports: OPEN (2, also its default) means dragging is allowed.
        return getKlineCanDragProtrait(context) == OPEN;
    }

    /**
     * @param value
     * @return void
     * @throws
     * @Title:setOfferUpsAndDownsInner
     * @Description:TODO(设置内盘涨跌颜色)
     */
    public static void setOfferUpsAndDownsInner(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(OFFER_UPS_AND_DOWNS_INNER, value);
    }

    /**
     * @return int
     * @throws
     * @Title:getOfferUpsAndDownsInner
     * @Description:TODO(获取内盘涨跌颜色)
     */
    public static int getOfferUpsAndDownsInner(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads TRADE (2) when never written, as the foreign, option and gold offer getters also
        // do.
        return mmkv.decodeInt(OFFER_UPS_AND_DOWNS_INNER, TRADE);
    }

    /**
     * @param value
     * @return void
     * @throws
     * @Title:setOfferUpsAndDownsFor
     * @Description:TODO(设置外盘涨跌颜色)
     */
    public static void setOfferUpsAndDownsFor(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(OFFER_UPS_AND_DOWNS_FOR, value);
    }

    /**
     * @return int
     * @throws
     * @Title:getOfferUpsAndDownsFor
     * @Description:TODO(获取外盘涨跌颜色)
     */
    public static int getOfferUpsAndDownsFor(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(OFFER_UPS_AND_DOWNS_FOR, TRADE);
    }

    /**
     * @param value
     * @return void
     * @throws
     * @Title:setOfferUpsAndDownsOption
     * @Description:TODO(设置期权涨跌颜色)
     */
    public static void setOfferUpsAndDownsOption(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(OFFER_UPS_AND_DOWNS_OPTION, value);
    }

    /**
     * @return int
     * @throws
     * @Title:getOfferUpsAndDownsOption
     * @Description:TODO(获取期权涨跌颜色)
     */
    public static int getOfferUpsAndDownsOption(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(OFFER_UPS_AND_DOWNS_OPTION, TRADE);
    }

    /**
     * @param value
     * @return void
     * @throws
     * @Title:setOfferUpsAndDownsGold
     * @Description:TODO(设置贵金属涨跌颜色)
     */
    public static void setOfferUpsAndDownsGold(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(OFFER_UPS_AND_DOWNS_GOLD, value);
    }

    /**
     * @return int
     * @throws
     * @Title:getOfferUpsAndDownsGold
     * @Description:TODO(获取贵金属涨跌颜色)
     */
    public static int getOfferUpsAndDownsGold(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(OFFER_UPS_AND_DOWNS_GOLD, TRADE);
    }

    /**
     * @param value
     * @return void
     * @throws
     * @Title:setOfferUpsAndDownsStock
     * @Description:TODO(设置股票涨跌颜色)
     */
    public static void setOfferUpsAndDownsStock(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(OFFER_UPS_AND_DOWNS_STOCK, value);
    }

    /**
     * @return int
     * @throws
     * @Title:getOfferUpsAndDownsStock
     * @Description:TODO(获取股票涨跌颜色)
     */
    public static int getOfferUpsAndDownsStock(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Of the five offer colors, only the stock one defaults to NATURE (1).
        return mmkv.decodeInt(OFFER_UPS_AND_DOWNS_STOCK, NATURE);
    }

    /**
     * @param context
     * @param value
     * @return void
     * @throws
     * @Title:setKlineBoxUpsAndDownsInner
     * @Description:TODO(设置内盘涨跌颜色)
     */
    public static void setKlineBoxUpsAndDownsInner(Context context, int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(KLINE_BOX_UPS_AND_DOWNS_INNER, value);
    }

    /**
     * @param context
     * @return int
     * @throws
     * @Title:getKlineBoxUpsAndDownsInner
     * @Description:TODO(获取内盘涨跌颜色)
     */
    public static int getKlineBoxUpsAndDownsInner(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads NATURE (1) when never written, and the same default holds for all five K-line box
        // getters.
        return mmkv.decodeInt(KLINE_BOX_UPS_AND_DOWNS_INNER, NATURE);
    }

    /**
     * @param context
     * @param value
     * @return void
     * @throws
     * @Title:setKlineBoxUpsAndDownsFor
     * @Description:TODO(设置外盘涨跌颜色)
     */
    public static void setKlineBoxUpsAndDownsFor(Context context, int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(KLINE_BOX_UPS_AND_DOWNS_FOR, value);
    }

    /**
     * @param context
     * @return int
     * @throws
     * @Title:getKlineBoxUpsAndDownsFor
     * @Description:TODO(获取外盘涨跌颜色)
     */
    public static int getKlineBoxUpsAndDownsFor(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(KLINE_BOX_UPS_AND_DOWNS_FOR, NATURE);
    }

    /**
     * @param context
     * @param value
     * @return void
     * @throws
     * @Title:setKlineBoxUpsAndDownsOption
     * @Description:TODO(设置期权涨跌颜色)
     */
    public static void setKlineBoxUpsAndDownsOption(Context context, int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(KLINE_BOX_UPS_AND_DOWNS_OPTION, value);
    }

    /**
     * @param context
     * @return int
     * @throws
     * @Title:getKlineBoxUpsAndDownsOption
     * @Description:TODO(获取期权涨跌颜色)
     */
    public static int getKlineBoxUpsAndDownsOption(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(KLINE_BOX_UPS_AND_DOWNS_OPTION, NATURE);
    }

    /**
     * @param context
     * @param value
     * @return void
     * @throws
     * @Title:setKlineBoxUpsAndDownsGold
     * @Description:TODO(设置贵金属涨跌颜色)
     */
    public static void setKlineBoxUpsAndDownsGold(Context context, int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(KLINE_BOX_UPS_AND_DOWNS_GOLD, value);
    }

    /**
     * @param context
     * @return int
     * @throws
     * @Title:getKlineBoxUpsAndDownsGold
     * @Description:TODO(获取贵金属涨跌颜色)
     */
    public static int getKlineBoxUpsAndDownsGold(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(KLINE_BOX_UPS_AND_DOWNS_GOLD, NATURE);
    }

    /**
     * @param context
     * @param value
     * @return void
     * @throws
     * @Title:setKlineBoxUpsAndDownsStock
     * @Description:TODO(设置股票涨跌颜色)
     */
    public static void setKlineBoxUpsAndDownsStock(Context context, int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(KLINE_BOX_UPS_AND_DOWNS_STOCK, value);
    }

    /**
     * @param context
     * @return int
     * @throws
     * @Title:getKlineBoxUpsAndDownsStock
     * @Description:TODO(获取股票涨跌颜色)
     */
    public static int getKlineBoxUpsAndDownsStock(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(KLINE_BOX_UPS_AND_DOWNS_STOCK, NATURE);
    }

    /**
     * @return int 1:S号字体 2:M号字体, 3:L号字体
     * @throws
     * @Title:getQuoteTextSize
     * @Description:TODO(获取报价字体大小)
     */
    public static int getQuoteTextSize() {
        // 长者版 强制设置为 XL 大小
        if (EsSettingApi.getSystemElderlyOriented() == 1) {
            // Elderly mode counts as on only when the stored flag equals exactly 1. In that case
            // XL (4) is returned without reading the saved size, which stays untouched in storage.
            return QUOTE_TEXT_SIZE_XL;

        }
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // QUOTE_TEXT_SIZE_M (2) is the size returned when none has been saved.
        return mmkv.decodeInt(QUOTE_TEXT_SIZE, QUOTE_TEXT_SIZE_M);
    }

    /**
     * @param size 字体大小级别
     * @return void
     * @throws
     * @Title:setQuoteTextSize
     * @Description:TODO(设置报价界面字体大小)
     */
    public static void setQuoteTextSize(int size) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // There is no range check, so any int is stored and, outside elderly mode, returned as it
        // is.
        mmkv.encode(QUOTE_TEXT_SIZE, size);
    }


    /**
     * @param list
     * @throws
     * @Title:setOptionHeaderSetting
     * @Description:TODO(设置期权首页展示)
     */
    public static void setOptionHeaderSetting(EsMmkvBeanList list) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Stores the Parcelable list. A stored empty list is read back as null by
        // getOptionHeaderSetting.
        mmkv.encode(OPTION_HEADER_SETTING, list);
    }

    /**
     * @param context
     * @return List
     * @throws
     * @Title:getOptionHeaderSetting
     * @Description:TODO(获取期权首页展示)
     */
    public static EsMmkvBeanList getOptionHeaderSetting(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        EsMmkvBeanList esMmkvBeanList = mmkv.decodeParcelable(OPTION_HEADER_SETTING, EsMmkvBeanList.class);
        // Returns null when the entry is absent, when its inner list is null, or when that list is
        // empty, so a caller must handle null instead of an empty list.
        return esMmkvBeanList == null || esMmkvBeanList.getList() == null || esMmkvBeanList.getList().size() <= 0 ? null : esMmkvBeanList;
    }


    /**
     * @param list
     * @throws
     * @Title:setFutureHeaderSetting
     * @Description:TODO(设置期货首页展示)
     */

    public static void setFutureHeaderSetting(EsMmkvBeanList list) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(FUTURE_HEADER_SETTING, list);
    }

    public static EsMmkvBeanList getFutureHeaderSetting() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        EsMmkvBeanList esMmkvBeanList = mmkv.decodeParcelable(FUTURE_HEADER_SETTING, EsMmkvBeanList.class);
        return esMmkvBeanList == null || esMmkvBeanList.getList() == null || esMmkvBeanList.getList().size() <= 0 ?
                null : esMmkvBeanList;
    }


    /**
     * @param list
     * @throws
     * @Title:setCloudArbitrageHeaderSetting
     * @Description:TODO(设置云套利首页展示)
     */

    public static void setCloudArbitrageHeaderSetting(EsMmkvBeanList list) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(CLOUD_ARBITRAGE_HEADER_SETTING, list);
    }

    public static EsMmkvBeanList getCloudArbitrageHeaderSetting() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        EsMmkvBeanList esMmkvBeanList = mmkv.decodeParcelable(CLOUD_ARBITRAGE_HEADER_SETTING, EsMmkvBeanList.class);
        return esMmkvBeanList == null || esMmkvBeanList.getList() == null || esMmkvBeanList.getList().size() <= 0 ?
                null : esMmkvBeanList;
    }

    /**
     * @param list
     * @throws
     * @Title:setStockHeaderSetting
     * @Description:TODO(设置股票首页展示)
     */

    public static void setStockHeaderSetting(EsMmkvBeanList list) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(STOCK_HEADER_SETTING, list);
    }


    public static EsMmkvBeanList getStockHeaderSetting(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        EsMmkvBeanList esMmkvBeanList = mmkv.decodeParcelable(STOCK_HEADER_SETTING, EsMmkvBeanList.class);
        return esMmkvBeanList == null || esMmkvBeanList.getList() == null || esMmkvBeanList.getList().size() <= 0 ? null : esMmkvBeanList;
    }

    /**
     * +-------------------------------------------------------------
     * | 切换分屏显示
     * +-------------------------------------------------------------
     */
    public static void setChartScreenSwitchWay(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(CHART_SCREEN_SWITCH_WAY, value);
    }

    public static int getChartScreenSwitchWay() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads USAGE_RATE (2) when never written, a constant used here only for its number.
        return mmkv.decodeInt(CHART_SCREEN_SWITCH_WAY, USAGE_RATE);
    }

    /**
     * +-------------------------------------------------------------
     * | 横屏时只显示主区域图或副区域图设置
     * +-------------------------------------------------------------
     */
    public static void setChartShowSubLandscape(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(CHART_SHOW_SUB_LANDSCAPE, value);
    }

    public static int getChartShowSubLandscape() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(CHART_SHOW_SUB_LANDSCAPE, USAGE_RATE);
    }


    /**
     * @param context
     * @param value
     * @return void
     * @throws
     * @Title:setKlineCanDragProtrait
     * @Description:TODO(设置竖屏Kline图是否可以左右滑动)
     */
    public static void setKlineCanDragProtrait(Context context, int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Writes the int that isKlineCanDragPortrait compares with OPEN (2). Any other value, such
        // as 1, turns dragging off there.
        mmkv.encode(KLINE_CAN_DRAG_PROTRAIT, value);
    }

    /**
     * @param context
     * @return int
     * @throws
     * @Title:getKlineCanDragProtrait
     * @Description:TODO(竖屏Kline图是否可以左右滑动)
     */
    public static int getKlineCanDragProtrait(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // The default 2 equals OPEN, so dragging counts as allowed until another value is stored.
        return mmkv.decodeInt(KLINE_CAN_DRAG_PROTRAIT, USAGE_RATE);
    }


    /**
     * @param value 1:关闭 2:开启
     * @return void
     * @throws
     * @Title:setShowKlineRemainingTime
     * @Description:TODO(显示分钟级k剩余时间)
     */
    public static void setShowKlineRemainingTime(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(SHOW_KLINE_REMAINING_TIME, value);
    }

    /**
     * @return int
     * @throws
     * @Title:getShowKlineRemainingTime
     * @Description:TODO(分钟级k剩余时间)
     */
    public static int getShowKlineRemainingTime() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads CLOSED (1), which the setter's javadoc gives as off, when never written.
        return mmkv.decodeInt(SHOW_KLINE_REMAINING_TIME, CLOSED);
    }


    /**
     * @param context
     * @param value
     * @return void
     * @throws
     * @Title:setShowKlineLimitLine
     * @Description:TODO(显示限价线)
     */
    public static void setShowKlineLimitLine(Context context, int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(SHOW_KLINE_LIMIT_LINE, value);
    }

    /**
     * @param context
     * @return int
     * @throws
     * @Title:getShowKlineLimitLine
     * @Description:TODO(显示限价线)
     */
    public static int getShowKlineLimitLine(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(SHOW_KLINE_LIMIT_LINE, CLOSED);
    }

    /**
     * @param value 1:关闭 2:开启
     * @return void
     * @throws
     * @Title:setOpenDeepBuyRedSellGreen
     * @Description:TODO(设置深度盘买红卖绿)
     */
    public static void setOpenDeepBuyRedSellGreen(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(DEEP_BUY_RED_SELL_GREEN, value);
    }

    /**
     * @return int
     * @throws
     * @Title:getOpenDeepBuyRedSellGreen
     * @Description:TODO(获取深度盘买红卖绿)
     */
    public static int getOpenDeepBuyRedSellGreen() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads CLOSED (1) when never written, and 1 means off per the setter's javadoc.
        return mmkv.decodeInt(DEEP_BUY_RED_SELL_GREEN, CLOSED);
    }

    /**
     * @return int
     * @throws
     * @Title:isShowDotPutQtyColumn
     * @Description:TODO(下单面板盘口显示档数)
     */
    public static int isShowDotPutQtyColumn() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(SHOW_DOT_PUT_QTY_COLUMN, CLOSED);
    }

    public static void setShowDotPutQtyColumn(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(SHOW_DOT_PUT_QTY_COLUMN, value);
    }

    /**
     * @throws
     * @Title:setMinDetailLastPricePosition
     * @Description:TODO(分时明细行情档数)
     */
    public static void setMinDetailLastPricePosition(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(MIN_DETAIL_LAST_PRICE_POSITION, value);
    }

    public static int getMinDetailLastPricePosition() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads AUTO (2) when never written.
        return mmkv.decodeInt(MIN_DETAIL_LAST_PRICE_POSITION, AUTO);
    }

    ///////////////////自选-合约显示///////////////////
    /**
     * +-------------------------------------------------------------
     * | 自选-合约显示-分代价线
     * +-------------------------------------------------------------
     */
    public static void setDrawLineAnalyse(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(DRAW_LINE_ANALYSE, value);
    }

    public static int getDrawLineAnalyse() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads SHOW (2) when never written. DRAW_LINE_ANALYSE is not part of the getSettingConfig
        // export.
        return mmkv.decodeInt(DRAW_LINE_ANALYSE, SHOW);
    }
    /**
     * +-------------------------------------------------------------
     * |首次进入画线
     * +-------------------------------------------------------------
     */
    public static void setDrawSetting(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(DRAW_SETTING, value);
    }

    public static int getDrawSetting() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads SHOW (2) when never written and is exported under DRAW_SETTING.
        return mmkv.decodeInt(DRAW_SETTING, SHOW);
    }

    /**
     * +-------------------------------------------------------------
     * |前价报警
     * +-------------------------------------------------------------
     */
    public static void setSettingPriceWarn(Context context, int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(SETTING_PRICE_WARN, value);
    }

    public static int getSettingPriceWarn() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads SHOW (2) when never written. The price-warn and stop-trade line keys are not part
        // of the getSettingConfig export.
        return mmkv.decodeInt(SETTING_PRICE_WARN, SHOW);
    }

    /**
     * +-------------------------------------------------------------
     * |停盘线
     * +-------------------------------------------------------------
     */
    public static void setStopTradeLine(Context context, int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(SETTING_STOP_TRADE_LINE, value);
    }

    public static int getStopTradeLine() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(SETTING_STOP_TRADE_LINE, SHOW);
    }


    /**
     * @throws
     * @Title:setPositionLine
     * @Description:TODO(设置持仓线)
     */
    public static void setPositionLine(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(SETTING_POSITION_LINE, value);
    }

    public static int getPositionLine() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(SETTING_POSITION_LINE, SHOW);
    }

    /**
     * @throws
     * @Title:setParorderLine
     * @Description:TODO(设置挂单线)
     */
    public static void setParorderLine(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(SETTING_PARORDER_LINE, value);
    }

    public static int getPutOrderLine() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads the SETTING_PARORDER_LINE entry written by setParorderLine, although the method
        // name differs.
        return mmkv.decodeInt(SETTING_PARORDER_LINE, SHOW);
    }

    /**
     * @param value
     * @throws
     * @Title:setChartOfferContent
     * @Description:TODO(设置老k线图迷你图)
     */
    public static void setChartOfferContent(Context context, int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(CHART_OFFER_CONTENT, value);
    }


    /**
     * @return int
     * @throws
     * @Title:getChartOfferContent
     * @Description:TODO(获取迷你图显示类型)
     */
    public static int getChartOfferContent() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // 3 is a literal default, not one of the named constants.
        return mmkv.decodeInt(CHART_OFFER_CONTENT, 3);
    }
    /**
     * @param value
     * @return void
     * @throws
     * @Title:setBandHighAndLowPrice
     * @Description:TODO(设置带状高低价)
     */

    public static void setBandHighAndLowPrice(Context context, int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(BAND_HIGH_AND_LOW_PRICE, value);
    }

    /**
     * @param context
     * @return int
     * @throws
     * @Title:getBandHighAndLowPrice
     * @Description:TODO(获取带状高低价)
     */

    public static int getBandHighAndLowPrice(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads TRADE (2) when never written.
        return mmkv.decodeInt(BAND_HIGH_AND_LOW_PRICE, TRADE);
    }

    /**
     * @param value
     * @return void
     * @throws
     * @Title:setKlineMechanism
     * @Description:TODO(设置是否使用K线机制)
     */
    public static void setKlineMechanism(Context context, int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(MMKV_KLINE_MECHANISM, value);
    }

    /**
     * @param context
     * @return int
     * @throws
     * @Title:getKlineMechanism
     * @Description:TODO(获取是否使用K线机制)
     */
    public static int getKlineMechanism(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads a literal 2 when never written.
        return mmkv.decodeInt(MMKV_KLINE_MECHANISM, 2);
    }

    /**
     * @param value
     * @return void
     * @throws
     * @Title:setBandHighAndLowPriceRange
     * @Description:TODO(设置带状高低价周期)
     */
    public static void setBandHighAndLowPriceRange(Context context, int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(BAND_HIGH_AND_LOW_PRICE_RANGE, value);
    }

    /**
     * @param context 上下文
     * @return int
     * @throws
     * @Title:getBandHighAndLowPriceRange
     * @Description:TODO(获取带状高低价周期)
     */
    public static int getBandHighAndLowPriceRange(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads 15 through DEFAULT_BAND_HIGH_AND_LOW_PRICE_RANGE when never written.
        return mmkv.decodeInt(BAND_HIGH_AND_LOW_PRICE_RANGE, DEFAULT_BAND_HIGH_AND_LOW_PRICE_RANGE);
    }

    /**
     * Declared below its first use, which Java allows because it is a compile-time constant read
     * inside a method body.
     */
    public static final int DEFAULT_BAND_HIGH_AND_LOW_PRICE_RANGE = 15;

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									下单设置
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static final String ES_SHIELD_COMMODITY = "EsShieldCommodity";
    /**
     * The shield commodity list is stored as a JSON array string, and the shield type is an int
     * read with a default of 1.
     */
    public static final String ES_SHIELD_COMMODITY_TYPE = "EsShieldCommodityType";

    /**
     * @return int
     * @throws
     * @Title:getTradeOrderConfirmation
     * @Description:TODO(周围下单确认)
     */
    public static int getTradeOrderConfirmation() {
        // 长者版 固定返回 2
        if (EsSettingApi.getSystemElderlyOriented() == 1) {
            // Elderly mode returns 2 without reading storage, so getSettingConfig exports 2 for
            // this key whenever elderly mode is on.
            return 2;

        }
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Outside elderly mode the stored value is used, and it is SHOW (2) when never written, so
        // the elderly result equals the untouched default.
        return mmkv.decodeInt(ES_TRADE_ORDER_CONFIRMATION, SHOW);
    }

    /**
     * @param value 状态值
     * @return void
     * @throws
     * @Title:setTradeOrderConfirmation
     * @Description:TODO(开关订单确认)
     */
    public static void setTradeOrderConfirmation(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_TRADE_ORDER_CONFIRMATION, value);
    }

    /**
     * @return int
     * @throws
     * @Title:getTradeCancellationConfirmation
     * @Description:TODO(撤单二次确认)
     */
    public static int getTradeCancellationConfirmation() {
        // 长者版 固定返回 2
        if (EsSettingApi.getSystemElderlyOriented() == 1) {
            // Applies the same elderly override as the order confirmation: it returns 2 and leaves
            // the stored choice unchanged.
            return 2;

        }

        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(ES_TRADE_CANCELLATION_CONFIRMATION, SHOW);
    }

    /**
     * @param value 状态值
     * @return void
     * @throws
     * @Title:setTradeCancellationConfirmation
     * @Description:TODO(开关撤单确认)
     */
    public static void setTradeCancellationConfirmation(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_TRADE_CANCELLATION_CONFIRMATION, value);
    }

    /**
     * @return int
     * @throws
     * @Title:getTradeBackhandConfirmation
     * @Description:TODO(反手二次确认)
     */
    public static int getTradeBackhandConfirmation() {
        // 长者版 固定返回 2
        if (EsSettingApi.getSystemElderlyOriented() == 1) {
            // Applies the same elderly override, returning 2.
            return 2;

        }

        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(ES_TRADE_BACKHAND_CONFIRMATION, SHOW);
    }

    /**
     * @param value 状态值
     * @return void
     * @throws
     * @Title:setTradeBackhandConfirmation
     * @Description:TODO(开关反手确认)
     */
    public static void setTradeBackhandConfirmation(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_TRADE_BACKHAND_CONFIRMATION, value);
    }


    /**
     * @return int
     * @throws
     * @Title:getTradeModifyConfirmation
     * @Description:TODO(获取改单二次确认开关)
     */
    public static int getTradeModifyConfirmation() {
        // 长者版 固定返回 2
        if (EsSettingApi.getSystemElderlyOriented() == 1) {
            // Applies the same elderly override, returning 2, and the setter below still stores
            // the user's value.
            return 2;

        }

        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(ES_TRADE_MODIFY_CONFIRMATION, SHOW);
    }

    /**
     * @param value 开关状态
     * @return void
     * @throws
     * @Title:setTradeModifyConfirmation
     * @Description:TODO(设置改单二次确认开关)
     */
    public static void setTradeModifyConfirmation(Context context, int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_TRADE_MODIFY_CONFIRMATION, value);
    }

    /**
     * @param ctx
     * @return int
     * @throws
     * @Title:getTradeReportShow
     * @Description:TODO(信息披露账单通知)
     */
    public static int getTradeReportShow(Context ctx) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Not overridden by elderly mode, and reads SHOW (2) when never written.
        return mmkv.decodeInt(ES_TRADE_REPORT_SHOW, SHOW);
    }

    /**
     * @param ctx
     * @param value
     * @return void
     * @throws
     * @Title:setTradeReportShow
     * @Description:TODO(信息披露账单通知)
     */
    public static void setTradeReportShow(Context ctx, int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_TRADE_REPORT_SHOW, value);
    }

    /**
     * @return int
     * @throws
     * @Title:getTradeOrderStyles
     * @Description:TODO(获取长者版下单方式)
     */
    public static int getTradeOrderStyles() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads 1 when never written, and the setter stores whatever int it receives.
        return mmkv.decodeInt(ES_TRADE_ORDER_STYLES, 1);
    }

    /**
     * @param ctx
     * @param value
     * @return void
     * @throws
     * @Title:setTradeOrderStyles
     * @Description:TODO(设置长者版下单方式)
     */
    public static void setTradeOrderStyles(Context ctx, int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_TRADE_ORDER_STYLES, value);
    }

    /**
     * @return int
     * @throws
     * @Title:getTradeAddFavoriteAuto
     * @Description:TODO(下单后加入自选)
     */
    public static int getTradeAddFavoriteAuto() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(ES_TRADE_ADD_FAVORITE_AUTO, SHOW);
    }

    /**
     * @param value
     * @return void
     * @throws
     * @Title:setTradeAddFavoriteAuto
     * @Description:TODO(下单后自动加入自选)
     */
    public static void setTradeAddFavoriteAuto(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_TRADE_ADD_FAVORITE_AUTO, value);
    }

    /**
     * @Title:getTradeFacialAuthenticationLogin
     * @Description:是否当前账号支持人脸识别，登录时是否默认启动面部识别
     * @return int
     * @throws
     */
    public static int getTradeFacialAuthenticationLogin() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads HIDE (1) when never written.
        return mmkv.decodeInt(ES_TRADE_FACIAL_AUTHENTICATION_LOGIN, HIDE);
    }

    /**
     * @Title:setTradeFacialAuthenticationLogin
     * @Description:当前账号支持人脸识别，登录时是否默认启动面部识别
     * @param value
     * @return void
     * @throws
     */
    public static void setTradeFacialAuthenticationLogin(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_TRADE_FACIAL_AUTHENTICATION_LOGIN, value);
    }

    /**
     * @return int
     * @throws
     * @Title:getTradeLotsWhenCLickPosition
     * @Description:TODO(点击持仓默认下单手数)
     */
    public static int getTradeLotsWhenCLickPosition() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(ES_TRADE_LOTS_WHEN_CLICK_POSITION, 1);
    }

    /**
     * @param value
     * @return void
     * @throws
     * @Title:setTradeLotsWhenCLickPosition
     * @Description:TODO(点击持仓默认下单手数)
     */
    public static void setTradeLotsWhenCLickPosition(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_TRADE_LOTS_WHEN_CLICK_POSITION, value);
    }

    /**
     * @return int
     * @throws
     * @Title:getTradeOrderDetails
     * @Description:TODO(订单详情展示方式默认逐行)
     */
    public static int getTradeOrderDetails() {

        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads 1 when never written.
        return mmkv.decodeInt(ES_TRADE_ORDER_DETAILS, 1);
    }

    /**
     * @param value
     * @return void
     * @throws
     * @Title:setTradeOrderDetails
     * @Description:TODO(订单详情展示方式 默认逐行)
     */
    public static void setTradeOrderDetails(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_TRADE_ORDER_DETAILS, value);
    }

    /**
     * @return int
     * @throws
     * @Title:getTradeHedgeType
     * @Description:TODO(对锁方式)
     */
    public static int getTradeHedgeType() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads a literal 2 when never written.
        return mmkv.decodeInt(ES_TRADE_HEDGE_TYPE, 2);
    }

    /**
     * @param value
     * @return void
     * @throws
     * @Title:setTradeHedgeType
     * @Description:TODO(对锁方式)
     */
    public static void setTradeHedgeType(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_TRADE_HEDGE_TYPE, value);
    }

    /**
     * @return int
     * @throws
     * @Title:getTradeReverseOrderDefaultPrice
     * @Description:TODO(获取反向开仓默认下单价格)
     */
    public static int getTradeReverseOrderDefaultPrice() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads a literal 3 when never written.
        return mmkv.decodeInt(ES_TRADE_REVERSE_ORDER_DEFAULT_PRICE, 3);
    }

    /**
     * @param value
     * @return void
     * @throws
     * @Title:setTradeReverseOrderDefaultPrice
     * @Description:TODO(设置反向开仓默认下单价格)
     */
    public static void setTradeReverseOrderDefaultPrice(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_TRADE_REVERSE_ORDER_DEFAULT_PRICE, value);
    }

    /**
     * @return int
     * @throws
     * @Title:getTradeClearPositionDefaultPrice
     * @Description:TODO(  获取长者版下单清仓默认价格)
     */
    public static int getTradeClearPositionDefaultPrice(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads 1 in both normal and elderly mode, since there is no elderly override here.
        return mmkv.decodeInt(ES_TRADE_CLEAR_POSITION_DEFAULT_PRICE, 1);
    }

    /**
     * @param
     * @return void
     * @throws
     * @Title:setTradeClearPositionDefaultPrice
     * @Description:TODO(设置长者版下单清仓默认价格)
     */
    public static void setTradeClearPositionDefaultPrice(Context context, int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_TRADE_CLEAR_POSITION_DEFAULT_PRICE, value);
    }

    /**
     * @return int
     * @throws
     * @Title:getTradePositionExpireRemind
     * @Description:TODO(获取对于到期订单发出提醒开关)
     */
    public static int getTradePositionExpireRemind() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(ES_TRADE_POSITION_EXPIRE_REMIND, 1);
    }

    /**
     * @param value 开关状态
     * @return void
     * @throws
     * @Title:setTradePositionExpireRemind
     * @Description:TODO(设置对于到期订单发出提醒开关)
     */
    public static void setTradePositionExpireRemind(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_TRADE_POSITION_EXPIRE_REMIND, value);
    }

    /**
     * @return int
     * @throws
     * @Title:getTradePositionExpireRemindDate
     * @Description:TODO(获取对于到期订单发出提醒期限)
     */
    public static int getTradePositionExpireRemindDate() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads 15 when never written.
        return mmkv.decodeInt(ES_TRADE_POSITION_EXPIRE_REMIND_DATE, 15);
    }

    /**
     * @param value 提醒期限
     * @return void
     * @throws
     * @Title:setTradePositionExpireRemindDate
     * @Description:TODO(设置对于到期订单发出提醒期限)
     */
    public static void setTradePositionExpireRemindDate(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_TRADE_POSITION_EXPIRE_REMIND_DATE, value);
    }

    /**
     * @return int
     * @throws
     * @Title:getTradeStopLossOrderAuto
     * @Description:TODO(点击持仓默认下单止盈止损单自动开启)
     */
    public static int getTradeStopLossOrderAuto() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads 1 when never written, and the draw-line counterpart below does too.
        return mmkv.decodeInt(ES_TRADE_STOP_LOSS_ORDER_AUTO, 1);
    }

    /**
     * @param value 开关状态
     * @return void
     * @throws
     * @Title:setTradeStopLossOrderAuto
     * @Description:TODO(点击持仓默认下单止盈止损单自动开启)
     */
    public static void setTradeStopLossOrderAuto(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_TRADE_STOP_LOSS_ORDER_AUTO, value);
    }

    /**
     * @param context
     * @return int
     * @throws
     * @Title:getTradeStopLossDrawLineOrderAuto
     * @Description:TODO(获取止盈止损画线单自动开启)
     */
    public static int getTradeStopLossDrawLineOrderAuto(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(ES_TRADE_STOP_LOSS_DRAW_LINE_ORDER_AUTO, 1);
    }

    /**
     * @param context
     * @param value   开关状态
     * @return void
     * @throws
     * @Title:setTradeStopLossDrawLineOrderAuto
     * @Description:TODO(设置止盈止损画线单自动开启)
     */
    public static void setTradeStopLossDrawLineOrderAuto(Context context, int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_TRADE_STOP_LOSS_DRAW_LINE_ORDER_AUTO, value);
    }

    /**
     * @return int
     * @throws
     * @Title:getTradeDefaultPolicy
     * @Description:TODO(止盈止损策略)
     */
    public static int getTradeDefaultPolicy() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(ES_TRADE_DEFAULT_POLICY, 1);
    }

    /**
     * @param value 状态值
     * @return void
     * @throws
     * @Title:setTradeDefaultPolicy
     * @Description:TODO(止盈止损策略)
     */
    public static void setTradeDefaultPolicy(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_TRADE_DEFAULT_POLICY, value);
    }

    /**
     * @return int
     * @throws
     * @Title:getTradeStopLossValidType
     * @Description:TODO(默认有效时间)
     */
    public static int getTradeStopLossValidType() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(ES_TRADE_STOP_LOSS_VALID_TYPE, 1);
    }

    /**
     * @return int
     * @throws
     * @Title:getTradeBenchmarkPrice
     * @Description:TODO(止盈止损单基准价)
     */
    public static int getTradeBenchmarkPrice() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads PRIOR_SETTLE (2) when never written.
        return mmkv.decodeInt(ES_TRADE_BENCHMARK_PRICE, PRIOR_SETTLE);
    }

    /**
     * @param value 状态值
     * @return void
     * @throws
     * @Title:setTradeBenchmarkPrice
     * @Description:TODO(止盈止损单基准价)
     */
    public static void setTradeBenchmarkPrice(Context context, int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_TRADE_BENCHMARK_PRICE, value);
    }

    /**
     * @return int
     * @throws
     * @Title:getTradeFutureStopLossPrice
     * @Description:TODO(期货止损价格域)
     */
    public static int getTradeFutureStopLossPrice() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // This getter and the three price-range getters below it read 1 when never written.
        return mmkv.decodeInt(ES_TRADE_FUTURE_STOP_LOSS_PRICE, 1);
    }

    /**
     * @param value 状态值
     * @return void
     * @throws
     * @Title:setTradeFutureStopLossPrice
     * @Description:TODO(期货止损价格域)
     */
    public static void setTradeFutureStopLossPrice(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_TRADE_FUTURE_STOP_LOSS_PRICE, value);
    }

    /**
     * @return int
     * @throws
     * @Title:getTradeFutureStopProfitPrice
     * @Description:TODO(期货止盈价格域)
     */
    public static int getTradeFutureStopProfitPrice() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(ES_TRADE_FUTURE_STOP_PROFIT_PRICE, 1);
    }

    /**
     * @param value 状态值
     * @return void
     * @throws
     * @Title:setTradeFutureStopProfitPrice
     * @Description:TODO(期货止盈价格域)
     */
    public static void setTradeFutureStopProfitPrice(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_TRADE_FUTURE_STOP_PROFIT_PRICE, value);
    }

    /**
     * @return int
     * @throws
     * @Title:getTradeOptionStopLossPrice
     * @Description:TODO(期权止损价格域)
     */
    public static int getTradeOptionStopLossPrice() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(ES_TRADE_OPTION_STOP_LOSS_PRICE, 1);
    }

    /**
     * @param value 状态值
     * @return void
     * @throws
     * @Title:setTradeOptionStopLossPrice
     * @Description:TODO(期权止损价格域)
     */
    public static void setTradeOptionStopLossPrice(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_TRADE_OPTION_STOP_LOSS_PRICE, value);
    }

    /**
     * @return int
     * @throws
     * @Title:getTradeOptionStopProfitPrice
     * @Description:TODO(期权止盈价格域)
     */
    public static int getTradeOptionStopProfitPrice() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(ES_TRADE_OPTION_STOP_PROFIT_PRICE, 1);
    }

    /**
     * @param value 状态值
     * @return void
     * @throws
     * @Title:setTradeOptionStopProfitPrice
     * @Description:TODO(期权止盈价格域)
     */
    public static void setTradeOptionStopProfitPrice(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_TRADE_OPTION_STOP_PROFIT_PRICE, value);
    }

    /**
     * @return int
     * @throws
     * @Title:getTradeDrawLineValidity
     * @Description:TODO(条件画线单有效期)
     */
    public static int getTradeDrawLineValidity() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(ES_TRADE_DRAW_LINE_VALIDITY, 1);
    }

    /**
     * @param context
     * @param value   状态值
     * @return void
     * @throws
     * @Title:setTradeDrawLineValidity
     * @Description:TODO(条件单画线单有效期)
     */
    public static void setTradeDrawLineValidity(Context context, int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_TRADE_DRAW_LINE_VALIDITY, value);
    }

    /**
     * @return int
     * @throws
     * @Title:getTradeDrawLineDefaultPrice
     * @Description:TODO(条件单画线单默认价格)
     */
    public static int getTradeDrawLineDefaultPrice() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads HIDE (1) when never written.
        return mmkv.decodeInt(ES_TRADE_DRAW_LINE_DEFAULT_PRICE, HIDE);
    }

    /**
     * @param value 状态值
     * @return void
     * @throws
     * @Title:setTradeDrawLineDefaultPrice
     * @Description:TODO(条件单画线单默认价格)
     */
    public static void setTradeDrawLineDefaultPrice(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_TRADE_DRAW_LINE_DEFAULT_PRICE, value);
    }

    /**
     * @return int
     * @throws
     * @Title:getAddPriceStandardPrice
     * @Description:TODO(移动止损-滑点基准价)
     */
    public static int getAddPriceStandardPrice() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads HIDE (1) when never written.
        return mmkv.decodeInt(ES_TRADE_ADD_PRICE_STANDARD_PRICE, HIDE);
    }

    /**
     * @param value 状态值
     * @return void
     * @throws
     * @Title:setAddPriceStandardPrice
     * @Description:TODO(移动止损-滑点基准价)
     */
    public static void setAddPriceStandardPrice(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_TRADE_ADD_PRICE_STANDARD_PRICE, value);
    }

    /**
     * +-------------------------------------------------------------
     * | 移动止损-时间间隔
     * +-------------------------------------------------------------
     */
    public static int getAddPriceTimeInterval() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads OPEN_TODAY (3) when never written.
        return mmkv.decodeInt(ES_TRADE_ADD_PRICE_TIME_INTERVAL, OPEN_TODAY);
    }

    public static void setAddPriceTimeInterval(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_TRADE_ADD_PRICE_TIME_INTERVAL, value);
    }

    /**
     * @return EsMmkvBeanList
     * @throws
     * @Title:getTradeCoverTodayFirst
     * @Description:TODO(平今优先)
     */
    public static EsMmkvBeanList getTradeCoverTodayFirst() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        EsMmkvBeanList esMmkvBeanList = mmkv.decodeParcelable(ES_TRADE_COVER_TODAY_FIRST, EsMmkvBeanList.class);
        // Follows the same null rule as the header settings: an absent entry, a null inner list or
        // an empty list all yield null, and getSettingConfig then exports null.
        return esMmkvBeanList == null || esMmkvBeanList.getList() == null || esMmkvBeanList.getList().size() <= 0 ? null : esMmkvBeanList;
    }


    public static void setTradeCoverTodayFirst(EsMmkvBeanList esMmkvBeanList) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_TRADE_COVER_TODAY_FIRST, esMmkvBeanList);
    }

    /**
     * @return int
     * @throws
     * @Title:getTradeExceedBenchmarkPrice
     * @Description:TODO(超出基准价无成交时撤单)
     */
    public static int getTradeExceedBenchmarkPrice() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(ES_TRADE_EXCEED_BENCHMARK_PRICE, 1);
    }

    /**
     * @param value 状态值
     * @return void
     * @throws
     * @Title:setTradeExceedBenchmarkPrice
     * @Description:TODO(超出基准价无成交时撤单)
     */
    public static void setTradeExceedBenchmarkPrice(Context context, int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_TRADE_EXCEED_BENCHMARK_PRICE, value);
    }

    /**
     * @return int
     * @throws
     * @Title:getTradeSplitOrder
     * @Description:TODO(拆单)
     */
    public static int getTradeSplitOrder() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads ONLY_MAIN (2), a constant used here only for its number.
        return mmkv.decodeInt(ES_TRADE_SPLIT_ORDER, ONLY_MAIN);
    }

    /**
     * @param value 状态值
     * @return void
     * @throws
     * @Title:setTradeSplitOrder
     * @Description:TODO(拆单)
     */
    public static void setTradeSplitOrder(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_TRADE_SPLIT_ORDER, value);
    }

    /**
     * @return int
     * @throws
     * @Title:getTradeSplitOrderMax
     * @Description:TODO(拆单最大手数)
     */
    public static int getTradeSplitOrderMax(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads 0 when never written.
        return mmkv.decodeInt(ES_TRADE_SPLIT_ORDER_MAX, 0);
    }

    /**
     * @param value 状态值
     * @return void
     * @throws
     * @Title:setTradeSplitOrderMax
     * @Description:TODO(拆单最大手数)
     */
    public static void setTradeSplitOrderMax(Context context, int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_TRADE_SPLIT_ORDER_MAX, value);
    }

    /**
     * @return int
     * @throws
     * @Title:getTradeMarketPrice
     * @Description:TODO(市价委托默认价格)
     */
    public static int getTradeMarketPrice() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads 1 when never written; the inner and foreign variants below do as well.
        return mmkv.decodeInt(ES_TRADE_MARKET_PRICE, 1);
    }

    /**
     * @param value 状态值
     * @return void
     * @throws
     * @Title:setTradeMarketPrice
     * @Description:TODO(市价委托默认价格)
     */
    public static void setTradeMarketPrice(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_TRADE_MARKET_PRICE, value);
    }

    /**
     * @param
     * @return int
     * @throws
     * @Title:getTradeMarketPriceInner
     * @Description:TODO(市价委托价格-内盘)
     */
    public static int getTradeMarketPriceInner() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(ES_TRADE_MARKET_PRICE_INNER, 1);
    }

    /**
     * @param context
     * @param value   设置类型
     * @return void
     * @throws
     * @Title:setTradeMarketPriceInner
     * @Description:TODO(市价委托价格-内盘)
     */
    public static void setTradeMarketPriceInner(Context context, int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_TRADE_MARKET_PRICE_INNER, value);
    }

    /**
     * @param
     * @return int
     * @throws
     * @Title:getTradeMarketPriceForeign
     * @Description:TODO(市价委托默认价格-外盘)
     */
    public static int getTradeMarketPriceForeign() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(ES_TRADE_MARKET_PRICE_FOREIGN, 1);
    }

    /**
     * @param context
     * @param value   设置类型
     * @return void
     * @throws
     * @Title:setTradeMarketPriceForeign
     * @Description:TODO(市价委托默认价格-外盘)
     */
    public static void setTradeMarketPriceForeign(Context context, int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_TRADE_MARKET_PRICE_FOREIGN, value);
    }

    /**
     * +-------------------------------------------------------------
     * | 点选键位
     * +-------------------------------------------------------------
     */
    public static int getTradePriceKeyboardSpecialId(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads FOR_IN_MATCH_PRICE (4) when never written.
        return mmkv.decodeInt(ES_TRADE_PRICE_SPECIAL_KEYBOARD, FOR_IN_MATCH_PRICE);
    }

    public static void setTradePriceKeyboardSpecialId(Context context, int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_TRADE_PRICE_SPECIAL_KEYBOARD, value);
    }

    /**
     * +-------------------------------------------------------------
     * | 持仓表头配置
     * +-------------------------------------------------------------
     */
    public static void setPositionHeaderSetting(EsMmkvBeanList list) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_POSITION_HEADER_SETTING, list);
    }


    public static EsMmkvBeanList getPositionHeaderSetting() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        EsMmkvBeanList esMmkvBeanList = mmkv.decodeParcelable(ES_POSITION_HEADER_SETTING, EsMmkvBeanList.class);
        // Uses the same null rule as the other header settings.
        return esMmkvBeanList == null || esMmkvBeanList.getList() == null || esMmkvBeanList.getList().size() <= 0 ? null : esMmkvBeanList;
    }

    /**
     * +-------------------------------------------------------------
     * |挂单表头配置
     * +-------------------------------------------------------------
     */
    public static void setPutHeaderSetting(EsMmkvBeanList list) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_PUT_HEADER_SETTING, list);
    }

    public static EsMmkvBeanList getPutHeaderSetting() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        EsMmkvBeanList esMmkvBeanList = mmkv.decodeParcelable(ES_PUT_HEADER_SETTING, EsMmkvBeanList.class);
        return esMmkvBeanList == null || esMmkvBeanList.getList() == null || esMmkvBeanList.getList().size() <= 0 ? null : esMmkvBeanList;
    }

    /**
     * +-------------------------------------------------------------
     * | 订单表头配置
     * +-------------------------------------------------------------
     */
    public static void setOrderHeaderSetting(EsMmkvBeanList list) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_ORDER_HEADER_SETTING, list);
    }


    public static EsMmkvBeanList getOrderHeaderSetting() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        EsMmkvBeanList esMmkvBeanList = mmkv.decodeParcelable(ES_ORDER_HEADER_SETTING, EsMmkvBeanList.class);
        return esMmkvBeanList == null || esMmkvBeanList.getList() == null || esMmkvBeanList.getList().size() <= 0 ? null : esMmkvBeanList;
    }

    /**
     * +-------------------------------------------------------------
     * |  成交表头配置
     * +-------------------------------------------------------------
     */
    public static void setMatchHeaderSetting(EsMmkvBeanList list) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_MATCH_HEADER_SETTING, list);
    }

    public static EsMmkvBeanList getMatchHeaderSetting() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        EsMmkvBeanList esMmkvBeanList = mmkv.decodeParcelable(ES_MATCH_HEADER_SETTING, EsMmkvBeanList.class);
        return esMmkvBeanList == null || esMmkvBeanList.getList() == null || esMmkvBeanList.getList().size() <= 0 ? null : esMmkvBeanList;
    }


    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									语言
    // |									简体中文 ZH_CN 1，繁体中文zh_TW 2，英文en 3,
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static int getSystemSettingLanguage() {
        // 长者版 固定为简体中文
        if (EsSettingApi.getSystemElderlyOriented() == 1) {
            // Elderly mode forces LANGUAGE_CHINESE without touching the stored choice.
            return LANGUAGE_CHINESE;

        }
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads 0 when never written, which matches none of the LANGUAGE_ constants, so callers
        // must handle that value too.
        return mmkv.decodeInt(ES_SYSTEM_SETTING_LANGUAGE, 0);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									设置语言
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static void setSystemSettingLanguage(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_SYSTEM_SETTING_LANGUAGE, value);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									默认消息推送方式
    // | 纯铃声1，震动+铃声2
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static int getSystemAlertMode(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads SHOW (2) when never written.
        return mmkv.decodeInt(ES_SYSTEM_ALERT_MODE, SHOW);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									设置默认消息推送方式
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static void setSystemAlertMode(Context context, int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_SYSTEM_ALERT_MODE, value);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									设置时间间隔
    // +--------------------------------------------------------------------------------------------------------------------------------+

    public static int getSystemIntervals(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads 180 when never written, and the setter stores any int without a range check.
        return mmkv.decodeInt(ES_SYSTEM_INTERVALS, 180);
    }

    public static void setSystemIntervals(Context context, int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_SYSTEM_INTERVALS, value);
    }


    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									下单成功声音提示
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static int getSystemAlertOrderBellSwitch(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(ES_SYSTEM_ALERT_ORDER_BELL_SWITCH, SHOW);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									下单成功声音提示
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static void setSystemAlertOrderBellSwitch(Context context, int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_SYSTEM_ALERT_ORDER_BELL_SWITCH, value);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |								声音提示音类型选择
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static String getSystemAlertOrderBellSelect(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // decodeString returns Ding when no sound name is stored, and the same default applies to
        // all six bell-select getters.
        return mmkv.decodeString(ES_SYSTEM_ALERT_ORDER_BELL_SELECT, "Ding");
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |								声音提示音类型选择
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static void setSystemAlertOrderBellSelect(Context context, String value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_SYSTEM_ALERT_ORDER_BELL_SELECT, value);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									震动提示
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static int getSystemAlertOrderVibrationSwitch(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads SHOW (2) when never written, as every bell and vibration switch in these groups
        // does.
        return mmkv.decodeInt(ES_SYSTEM_ALERT_ORDER_VIBRATION_SWITCH, SHOW);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									震动提示
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static void setSystemAlertOrderVibrationSwitch(Context context, int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_SYSTEM_ALERT_ORDER_VIBRATION_SWITCH, value);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									成交成功声音提示
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static int getSystemAlertDealBellSwitch(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(ES_SYSTEM_ALERT_DEAL_BELL_SWITCH, SHOW);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									成交成功声音提示
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static void setSystemAlertDealBellSwitch(Context context, int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_SYSTEM_ALERT_DEAL_BELL_SWITCH, value);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |								声音提示音类型选择
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static String getSystemAlertDealBellSelect(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeString(ES_SYSTEM_ALERT_DEAL_BELL_SELECT, "Ding");
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |								声音提示音类型选择
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static void setSystemAlertDealBellSelect(Context context, String value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_SYSTEM_ALERT_DEAL_BELL_SELECT, value);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									成交震动提示
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static int getSystemAlertDealVibrationSwitch(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(ES_SYSTEM_ALERT_DEAL_VIBRATION_SWITCH, SHOW);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									成交震动提示
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static void setSystemAlertDealVibrationSwitch(Context context, int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_SYSTEM_ALERT_DEAL_VIBRATION_SWITCH, value);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									撤单成功声音提示
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static int getSystemAlertCancelBellSwitch(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(ES_SYSTEM_ALERT_CANCEL_BELL_SWITCH, SHOW);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									撤单成功声音提示
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static void setSystemAlertCancelBellSwitch(Context context, int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_SYSTEM_ALERT_CANCEL_BELL_SWITCH, value);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |								声音提示音类型选择
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static String getSystemAlertCancelBellSelect(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeString(ES_SYSTEM_ALERT_CANCEL_BELL_SELECT, "Ding");
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |								声音提示音类型选择
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static void setSystemAlertCancelBellSelect(Context context, String value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_SYSTEM_ALERT_CANCEL_BELL_SELECT, value);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									撤单震动提示
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static int getSystemAlertCancelVibrationSwitch(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(ES_SYSTEM_ALERT_CANCEL_VIBRATION_SWITCH, SHOW);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									撤单震动提示
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static void setSystemAlertCancelVibrationSwitch(Context context, int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_SYSTEM_ALERT_CANCEL_VIBRATION_SWITCH, value);
    }


    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									价格报警声音提示
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static int getSystemAlertPriceBellSwitch(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(ES_SYSTEM_ALERT_PRICE_BELL_SWITCH, SHOW);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									价格报警声音提示
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static void setSystemAlertPriceBellSwitch(Context context, int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_SYSTEM_ALERT_PRICE_BELL_SWITCH, value);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |								声音提示音类型选择
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static String getSystemAlertPriceBellSelect(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeString(ES_SYSTEM_ALERT_PRICE_BELL_SELECT, "Ding");
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |								声音提示音类型选择
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static void setSystemAlertPriceBellSelect(Context context, String value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_SYSTEM_ALERT_PRICE_BELL_SELECT, value);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									价格报警震动提示
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static int getSystemAlertPriceVibrationSwitch(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(ES_SYSTEM_ALERT_PRICE_VIBRATION_SWITCH, SHOW);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									价格报警震动提示
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static void setSystemAlertPriceVibrationSwitch(Context context, int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_SYSTEM_ALERT_PRICE_VIBRATION_SWITCH, value);
    }


    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									网络异常声音提示
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static int getSystemAlertNetworkBellSwitch(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(ES_SYSTEM_ALERT_NETWORK_BELL_SWITCH, SHOW);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									网络异常声音提示
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static void setSystemAlertNetworkBellSwitch(Context context, int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_SYSTEM_ALERT_NETWORK_BELL_SWITCH, value);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |								声音提示音类型选择
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static String getSystemAlertNetworkBellSelect(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeString(ES_SYSTEM_ALERT_NETWORK_BELL_SELECT, "Ding");
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |								声音提示音类型选择
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static void setSystemAlertNetworkBellSelect(Context context, String value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_SYSTEM_ALERT_NETWORK_BELL_SELECT, value);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									网络异常震动提示
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static int getSystemAlertNetworkVibrationSwitch(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(ES_SYSTEM_ALERT_NETWORK_VIBRATION_SWITCH, SHOW);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									网络异常震动提示
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static void setSystemAlertNetworkVibrationSwitch(Context context, int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_SYSTEM_ALERT_NETWORK_VIBRATION_SWITCH, value);
    }


    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									条件单声音提示
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static int getSystemAlertConditionBellSwitch(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(ES_SYSTEM_ALERT_CONDITION_BELL_SWITCH, SHOW);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									条件单声音提示
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static void setSystemAlertConditionBellSwitch(Context context, int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_SYSTEM_ALERT_CONDITION_BELL_SWITCH, value);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |								声音提示音类型选择
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static String getSystemAlertConditionBellSelect(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeString(ES_SYSTEM_ALERT_CONDITION_BELL_SELECT, "Ding");
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |								声音提示音类型选择
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static void setSystemAlertConditionBellSelect(Context context, String value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_SYSTEM_ALERT_CONDITION_BELL_SELECT, value);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									条件单震动提示
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static int getSystemAlertConditionVibrationSwitch(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(ES_SYSTEM_ALERT_CONDITION_VIBRATION_SWITCH, SHOW);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									条件单震动提示
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static void setSystemAlertConditionVibrationSwitch(Context context, int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_SYSTEM_ALERT_CONDITION_VIBRATION_SWITCH, value);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									色彩风格
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static int getSystemSwitchColorStyle(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads SHOW (2) when never written.
        return mmkv.decodeInt(ES_SYSTEM_SWITCH_COLOR_STYLE, SHOW);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									设置色彩风格
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static void setSystemSwitchColorStyle(Context context, int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_SYSTEM_SWITCH_COLOR_STYLE, value);
    }


    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									选择的色彩风格
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static int getSystemSelectColorStyle() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads 1 when never written, the same default as the change color style below.
        return mmkv.decodeInt(ES_SYSTEM_SELECT_COLOR_STYLE, 1);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									设置选择的色彩风格
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static void setSystemSelectColorStyle(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_SYSTEM_SELECT_COLOR_STYLE, value);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									切换的色彩风格
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static int getSystemChangeColorStyle() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(ES_SYSTEM_CHANGE_COLOR_STYLE, 1);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									设置切换的色彩风格
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static void setSystemChangeColorStyle(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_SYSTEM_CHANGE_COLOR_STYLE, value);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									浅色 正涨跌
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static int getSystemLightPositiveScheme() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // The positive schemes read NET_PNL (1) and the negative schemes read USAGE_RATE (2) when
        // never written, both used only for their numbers.
        return mmkv.decodeInt(ES_SYSTEM_LIGHT_POSITIVE_SCHEME, NET_PNL);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									设置浅色 正涨跌
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static void setSystemLightPositiveScheme(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_SYSTEM_LIGHT_POSITIVE_SCHEME, value);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									浅色 负涨跌
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static int getSystemLightNegativeScheme() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(ES_SYSTEM_LIGHT_NEGATIVE_SCHEME, USAGE_RATE);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									设置浅色 负涨跌
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static void setSystemLightNegativeScheme(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_SYSTEM_LIGHT_NEGATIVE_SCHEME, value);
    }


    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									深色 正涨跌
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static int getSystemDarkPositiveScheme() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(ES_SYSTEM_DARK_POSITIVE_SCHEME, NET_PNL);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									设置深色 正涨跌
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static void setSystemDarkPositiveScheme(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_SYSTEM_DARK_POSITIVE_SCHEME, value);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									深色 负涨跌
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static int getSystemDarkNegativeScheme() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(ES_SYSTEM_DARK_NEGATIVE_SCHEME, USAGE_RATE);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									设置深色 负涨跌
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static void setSystemDarkNegativeScheme(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_SYSTEM_DARK_NEGATIVE_SCHEME, value);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									画线工具颜色
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static String getSystemDrawLineColor() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Returns the dash-joined string unsplit, and 0-4-1-2-3-5 when never written.
        return mmkv.decodeString(ES_SYSTEM_DRAW_LINE_COLOR, "0-4-1-2-3-5");
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									设置画线工具颜色
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static void setSystemDrawLineColor(List<String> values) {
        // A null or empty list returns without writing anything, so the previous colors remain.
        if (values == null || values.size() == 0) {
            return;
        }
        StringBuilder value = new StringBuilder();
        for (String s : values) {
            // Each item is followed by a dash.
            value.append(s + "-");
        }
        String finalStr = value.toString();
        // Drops the trailing dash; for example, ["0","4"] becomes 0-4- and then 0-4. The list is
        // known to be non-empty here, so the string always has a character to remove.
        finalStr = finalStr.substring(0, finalStr.length() - 1);
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_SYSTEM_DRAW_LINE_COLOR, finalStr);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									保持唤醒
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static int getSystemKeepAwake() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads PRE_CLOSED (1) when never written.
        return mmkv.decodeInt(ES_SYSTEM_KEEP_AWAKE, PRE_CLOSED);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									设置保持唤醒
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static void setSystemKeepAwake(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_SYSTEM_KEEP_AWAKE, value);
    }

    // +--------------------------------------------------------------------------------------------------------------------------------+
    // |									码表方案
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static int getSystemCodeTableScheme() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads NET_PNL (1) when never written.
        return mmkv.decodeInt(ES_SYSTEM_CODE_TABLE_SCHEME, NET_PNL);
    }

    /**
     * K 线分析线集合
     *
     * @return
     */
    public static List<String> getAllStoreAnalysisLines() {
        List<String> dataList = new ArrayList<>();
        String setting = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE).decodeString(ES_ANALYSIS_LINE_LIST, "");
        // With nothing stored the default text is empty, and the empty list is returned at once.
        if (TextUtils.isEmpty(setting)) {
            return dataList;
        }
        try {
            // Parses the whole stored object. Only JSONException is caught below, so a parse
            // failure returns the lines collected so far.
            JSONObject object = JSONObject.parseObject(setting);

            Set<Map.Entry<String, Object>> set = object.entrySet();
            for (Map.Entry<String, Object> entry : set) {
                String key = entry.getKey();

                // split drops trailing empty strings, so a key made only of # characters gives
                // zero parts and is skipped; any other key, even one without #, gives at least one
                // part.
                String[] keys = key.split("#");
                if (keys.length < 1) {
                    continue;
                }

                // Each value must be a JSON array of strings, and the lines of all entries are
                // appended in the object's iteration order.
                JSONArray lines = (JSONArray) entry.getValue();
                for (int i = 0; i < lines.size(); i++) {
                    dataList.add(lines.getString(i));

                }
            }
        } catch (JSONException e) {
        }
        return dataList;
    }


    public static JSONObject getStoreAnalysisLineSetting(int type) {
        // getAnalysisSetting parses the stored text again on each call, or returns null when none
        // is stored.
        JSONObject allSetting = getAnalysisSetting();
        if (allSetting != null) {
            // The type is formatted as a decimal string, so 3 becomes "3", to match the object's
            // keys.
            String key = String.format(Locale.getDefault(), "%d", type);
            // Returns null when the object has no entry for that type. The value found is cast to
            // JSONObject.
            return (JSONObject) allSetting.get(key);
        }
        return null;
    }


    /**
     * +-------------------------------------------------------------
     * | 长者模式
     * +-------------------------------------------------------------
     */
    public static int getSystemElderlyOriented() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads 0 when never written. The getters in this class compare with exactly 1, so 0 or
        // any other value means normal mode.
        return mmkv.decodeInt(ES_SYSTEM_ELDERLY_ORIENTED, 0);
    }


    // +--------------------------------------------------------------------------------------------------------------------------------+
    // | 定时锁定账户
    // +--------------------------------------------------------------------------------------------------------------------------------+
    public static int getSystemLockAccountTime() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads 0 when never written.
        return mmkv.decodeInt(ES_SYSTEM_TIMING_LOCKING_ACCOUNT, 0);
    }

    /**
     * +-------------------------------------------------------------
     * | 角标
     * +-------------------------------------------------------------
     */
    public static List<String> getBadgeData() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        String string = mmkv.decodeString(ES_BADGE, "");
        // Parses the stored JSON array text into a list of strings.
        return JSON.parseArray(string, String.class);
    }

    /**
     * +-------------------------------------------------------------
     * | 交易页面 不同版本的 切换。
     * +-------------------------------------------------------------
     */
    public static int getEsTradePageStyle() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads TRADE (2) when never written.
        return mmkv.decodeInt(ES_TRADE_PAGE_STYLE_SETTING, TRADE);
    }


    /**
     * Returns a newly parsed object when text is stored and null otherwise. A parse error is not
     * caught here, so it reaches the caller.
     */
    private static JSONObject getAnalysisSetting() {
        String setting = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE).decodeString(ES_ANALYSIS_LINE_SETTING, "");
        if (!TextUtils.isEmpty(setting)) {
            return JSONObject.parseObject(setting);
        }
        return null;
    }

    public static int getOptionPriceKeyboardSpecialId() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads FOR_IN_MATCH_PRICE (4) when never written.
        return mmkv.decodeInt(ES_TRADE_OPTION_PRICE_KEYBOARD, FOR_IN_MATCH_PRICE);
    }

    public static final String ES_TRADE_DEFAULT_COMMODITY_NUM = "EsDefaultCommodityNum"; //默认下单手数

    public  static long getDefaultCommodityNum(){
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Read as an int with a default of 1 and widened to long. getCommodityNumByNo falls back
        // to this value when a commodity has no stored quantity.
        return mmkv.decodeInt(ES_TRADE_DEFAULT_COMMODITY_NUM,1);
    }

    public static final String ES_TRADE_DEVIATE_CONTRACT = "EsTradeDeviateContract"; //合约偏离
    public static final String ES_TRADE_DEVIATE_CONTRACT_PERCENT = "EsTradeDeviateContractPercent"; //合约偏离百分比
    public static final String ES_TRADE_DEVIATE_OPTION = "EsTradeDeviateOption"; //期权偏离
    public static final String ES_TRADE_DEVIATE_OPTION_PERCENT = "EsTradeDeviateOptionPercent"; //期权偏离值
    public static final String ES_TRADE_DEVIATE_STOCK = "EsTradeDeviateStock"; //股票偏离
    public static final String ES_TRADE_DEVIATE_STOCK_PERCENT = "EsTradeDeviateStockPercent"; //股票偏离值

    public static boolean getTradeDeviateContract() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // The three deviation switches read true and their three percentages read 1 when never
        // written.
        return mmkv.decodeBool(ES_TRADE_DEVIATE_CONTRACT,true);
    }

    public static int getTradeDeviateContractPercent() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(ES_TRADE_DEVIATE_CONTRACT_PERCENT,1);
    }

    public static boolean getTradeDeviateOption() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeBool(ES_TRADE_DEVIATE_OPTION,true);
    }

    public static int getTradeDeviateOptionPercent() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(ES_TRADE_DEVIATE_OPTION_PERCENT,1);
    }

    public static boolean getTradeDeviateStock() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeBool(ES_TRADE_DEVIATE_STOCK,true);
    }

    public static int getTradeDeviateStockPercent() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(ES_TRADE_DEVIATE_STOCK_PERCENT,1);
    }

    public static Boolean getEsPointPriceContinueOpen() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        //用户首次安装，默认不开启
        return mmkv.decodeBool(POINT_PRICE_CONTINUE_OPEN, false);
    }

    public static void setEsPointPriceTPlusOne(boolean state) {
        MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE).encode(POINT_PRICE_T_ADD_ONE, state);
    }
    public static Boolean getEsPointPriceTPlusOne() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads true when never written.
        return mmkv.decodeBool(POINT_PRICE_T_ADD_ONE, true);
    }
    public static void setEsKLineOptionHisImpliedVolatilityDate(int date) {
        MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE).encode(KLINE_OPTION_HIS_IMPLIED_VOLATILITY_DATE, date);
    }

    public static int getEsKLineOptionHisImpliedVolatilityDate() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads 0 when never written, and so do the three period getters below.
        return mmkv.decodeInt(KLINE_OPTION_HIS_IMPLIED_VOLATILITY_DATE, 0);
    }

    public static void setEsKLineAnalysisBigPeriod(int period) {
        MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE).encode(KLINE_ANALYSIS_BIG_PERIOD, period);
    }

    public static int getEsKLineAnalysisBigPeriod() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(KLINE_ANALYSIS_BIG_PERIOD, 0);
    }

    public static void setEsKLineAnalysisSmallPeriod(int period) {
        MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE).encode(KLINE_ANALYSIS_SMALL_PERIOD, period);
    }

    public static int getEsKLineAnalysisSmallPeriod() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(KLINE_ANALYSIS_SMALL_PERIOD, 0);
    }


    public static void setEsKLineOptionHisImpliedVolatilityPeriod(int period) {
        MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE).encode(KLINE_OPTION_HIS_IMPLIED_VOLATILITY_PERIOD, period);
    }

    public static int getEsKLineOptionHisImpliedVolatilityPeriod() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(KLINE_OPTION_HIS_IMPLIED_VOLATILITY_PERIOD, 0);
    }

    public static void setEStarLoginRememberPassword(Boolean isRemember) {
        // Stores the flag as an MMKV boolean, and getEStarLoginRememberPassword reads it back as
        // true when absent.
        MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE).encode(ES_ESTAR_LOGIN_REMEMBER_PASSWORD, isRemember);
    }

    public static Boolean getEStarLoginRememberPassword() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeBool(ES_ESTAR_LOGIN_REMEMBER_PASSWORD, true);
    }

    public static void setEStarLoginAutoLogin(Boolean isAuto) {
        MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE).encode(ES_ESTAR_LOGIN_AUTO_LOGIN, isAuto);
    }

    public static Boolean getEStarLoginAutoLogin() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeBool(ES_ESTAR_LOGIN_AUTO_LOGIN, true);
    }

    public static void setEstarLoginAgreement(boolean isAgree) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_ESTAR_LOGIN_AGREEMENT, isAgree);
    }

    public static boolean getEstarLoginAgreement() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads false until setEstarLoginAgreement stores true.
        return mmkv.decodeBool(ES_ESTAR_LOGIN_AGREEMENT, false);
    }

    public static void setEstarLoginFailCount(int count) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ESTAR_LOGIN_FAIL_COUNT, count);
    }

    public static int getEstarLoginFailCount() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // getInt is the SharedPreferences-style reader of the same entry that encode writes with
        // an int, and it returns 0 when no failure has been counted.
        return mmkv.getInt(ESTAR_LOGIN_FAIL_COUNT, 0);
    }

    public static void setEstarLoginFailTime() {
        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();
        // Calendar.getInstance holds the current moment, so currTime is milliseconds since the
        // epoch, the same value as System.currentTimeMillis.
        long currTime = date.getTime();
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ESTAR_LOGIN_FAIL_TIME, currTime);
    }

    public static long getEstarLoginFailTime() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Returns 0 until setEstarLoginFailTime has run once.
        return mmkv.getLong(ESTAR_LOGIN_FAIL_TIME, 0);
    }

    public static void setSettingVersionCode(int versionCode) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(MMKV_LAST_SETTING_VERSION, versionCode);
    }

    public static int getSettingVersionCode() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Reads 0 when never written.
        return mmkv.decodeInt(MMKV_LAST_SETTING_VERSION, 0);
    }

    private static void sortDefault(List<EsMmkvBean> list) {
        // Collections.sort is stable, so shown items move ahead of hidden ones while each group
        // keeps its order: [A hidden, B shown, C hidden, D shown] becomes [B, D, A, C]. The list
        // is sorted in place.
        Collections.sort(list, (lhs, rhs) -> {
            // Items with equal visibility compare as 0, which keeps the original order inside each
            // group.
            if (lhs.isShow() && rhs.isShow()) {
                return 0;
            } else if (lhs.isShow()) {
                return -1;
            } else if (rhs.isShow()) {
                return 1;
            } else {
                return 0;
            }
        });
    }

    public static List<String> getShieldCommodityNoList() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Defaults to the text of an empty JSON array, so an unset list parses to an empty list.
        String jsonStrList = mmkv.getString(ES_SHIELD_COMMODITY, "[]");//得到的是String
        return JSON.parseArray(jsonStrList, String.class);//返回一个数组
    }


    public static void setShieldCommodityNoList(List<String> list) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // Serialized with fastjson into a JSON array string, the format that
        // getShieldCommodityNoList parses back.
        String jsonStrList = JSONObject.toJSONString(list);//将数组转换为字符串
        mmkv.encode(ES_SHIELD_COMMODITY, jsonStrList);
    }

    /**
     * +-------------------------------------------------------------
     * |屏蔽交易开关
     * +-------------------------------------------------------------
     */
    public static int getShieldCommodityType() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        // getInt reads the same int entry that setShieldCommodityType writes with encode, and it
        // returns 1 when never written.
        return mmkv.getInt(ES_SHIELD_COMMODITY_TYPE, 1);
    }

    public static void setShieldCommodityType(int value) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(ES_SHIELD_COMMODITY_TYPE, value);
    }

    public static JSONObject getSettingConfig(Context context) {
        // Fields are put under their storage key strings. Each value comes from the public getter,
        // so defaults apply to keys never written, and the elderly overrides apply to quote size,
        // the four confirmations and language.
        JSONObject allSetting = new JSONObject();
        //报价模块
        allSetting.put(OFFER_UPS_AND_DOWNS_INNER, getOfferUpsAndDownsInner(context));
        allSetting.put(OFFER_UPS_AND_DOWNS_FOR, getOfferUpsAndDownsFor(context));
        allSetting.put(OFFER_UPS_AND_DOWNS_OPTION, getOfferUpsAndDownsOption(context));
        allSetting.put(OFFER_UPS_AND_DOWNS_GOLD, getOfferUpsAndDownsGold(context));
        allSetting.put(OFFER_UPS_AND_DOWNS_STOCK, getOfferUpsAndDownsStock(context));

        //k线图
        allSetting.put(KLINE_BOX_UPS_AND_DOWNS_INNER, getKlineBoxUpsAndDownsInner(context));
        allSetting.put(KLINE_BOX_UPS_AND_DOWNS_FOR, getKlineBoxUpsAndDownsFor(context));
        allSetting.put(KLINE_BOX_UPS_AND_DOWNS_OPTION, getKlineBoxUpsAndDownsOption(context));
        allSetting.put(KLINE_BOX_UPS_AND_DOWNS_GOLD, getKlineBoxUpsAndDownsGold(context));
        allSetting.put(KLINE_BOX_UPS_AND_DOWNS_STOCK, getKlineBoxUpsAndDownsStock(context));

        //自选-合约显示
        allSetting.put(MMKV_KEY_FORBID_PLATE, getForbidPlate());
        // The header getters can return null, and in that case the field is put with a null value.
        allSetting.put(FUTURE_HEADER_SETTING, getFutureHeaderSetting());
        allSetting.put(OPTION_HEADER_SETTING, getOptionHeaderSetting(context));
        allSetting.put(STOCK_HEADER_SETTING, getStockHeaderSetting(context));
        allSetting.put(CLOUD_ARBITRAGE_HEADER_SETTING, getCloudArbitrageHeaderSetting());
        // getQuoteTextSize returns XL (4) in elderly mode instead of the stored size.
        allSetting.put(QUOTE_TEXT_SIZE, getQuoteTextSize());
        allSetting.put(CHART_SCREEN_SWITCH_WAY, getChartScreenSwitchWay());
        allSetting.put(CHART_SHOW_SUB_LANDSCAPE, getChartShowSubLandscape());
        allSetting.put(KLINE_CAN_DRAG_PROTRAIT, getKlineCanDragProtrait(context));
        allSetting.put(SHOW_KLINE_REMAINING_TIME, getShowKlineRemainingTime());
        allSetting.put(SHOW_KLINE_LIMIT_LINE, getShowKlineLimitLine(context));
        allSetting.put(DEEP_BUY_RED_SELL_GREEN, getOpenDeepBuyRedSellGreen());
        allSetting.put(SHOW_DOT_PUT_QTY_COLUMN, isShowDotPutQtyColumn());
        allSetting.put(MIN_DETAIL_LAST_PRICE_POSITION, getMinDetailLastPricePosition());
        allSetting.put(DRAW_SETTING, getDrawSetting());
        allSetting.put(SETTING_POSITION_LINE, getPositionLine());
        allSetting.put(SETTING_PARORDER_LINE, getPutOrderLine());

        //- 历史K线
        EsMmkvBeanList klinePeriodSetting = new EsMmkvBeanList();
        // getKLinePeriodMmkvList never returns null, so the wrapper always holds a list, which may
        // be empty.
        klinePeriodSetting.setList(EsSettingApi.getKLinePeriodMmkvList());
        // The period list goes in as an EsMmkvBeanList object, not as JSON text.
        allSetting.put(MMKV_KEY_KLINE_PERIOD, klinePeriodSetting);
        allSetting.put(BAND_HIGH_AND_LOW_PRICE, getBandHighAndLowPrice(context));
        allSetting.put(BAND_HIGH_AND_LOW_PRICE_RANGE, getBandHighAndLowPriceRange(context));
        allSetting.put(MMKV_KLINE_MECHANISM, getKlineMechanism(context));
        allSetting.put(CHART_OFFER_CONTENT, getChartOfferContent());//图上指标o,h,l,c的显示
        List<String> chartPeriod = new ArrayList<>();
        // The selected form name is wrapped in a one-element list, giving it the same list shape
        // as the MOR, TURN_OVER and SWING fields.
        chartPeriod.add(EsSettingApi.getKLineFormSelected());
        allSetting.put(INDEX_TYPE_KLINE, chartPeriod);
        // Each index type goes out under its own type string. With nothing stored, the group's
        // defaults from getCommonIndex are exported.
        allSetting.put(INDEX_TYPE_MOR, EsSettingApi.getCommonIndexSelected(INDEX_TYPE_MOR));
        // The field name and the MMKV key suffix both come from the index type, so it must match
        // the indexType that setCommonIndexSelected was called with.
        allSetting.put(INDEX_TYPE_TURN_OVER, EsSettingApi.getCommonIndexSelected(INDEX_TYPE_TURN_OVER));
        allSetting.put(INDEX_SWING, EsSettingApi.getCommonIndexSelected(INDEX_SWING));

        //交易下单
        allSetting.put(ES_TRADE_ORDER_CONFIRMATION, getTradeOrderConfirmation());
        // The four confirmation fields carry 2 whenever elderly mode is on, whatever is stored.
        allSetting.put(ES_TRADE_CANCELLATION_CONFIRMATION, getTradeCancellationConfirmation());
        allSetting.put(ES_TRADE_BACKHAND_CONFIRMATION, getTradeBackhandConfirmation());
        allSetting.put(ES_TRADE_MODIFY_CONFIRMATION, getTradeModifyConfirmation());
        allSetting.put(ES_TRADE_REPORT_SHOW, getTradeReportShow(context));
        allSetting.put(ES_TRADE_ORDER_STYLES, getTradeOrderStyles());
        allSetting.put(ES_TRADE_ADD_FAVORITE_AUTO, getTradeAddFavoriteAuto());
        allSetting.put(ES_TRADE_FACIAL_AUTHENTICATION_LOGIN, getTradeFacialAuthenticationLogin());
        allSetting.put(ES_TRADE_LOTS_WHEN_CLICK_POSITION, getTradeLotsWhenCLickPosition());
        allSetting.put(ES_TRADE_ORDER_DETAILS, getTradeOrderDetails());
        allSetting.put(ES_TRADE_HEDGE_TYPE, getTradeHedgeType());
        allSetting.put(ES_TRADE_REVERSE_ORDER_DEFAULT_PRICE, getTradeReverseOrderDefaultPrice());
        allSetting.put(ES_TRADE_CLEAR_POSITION_DEFAULT_PRICE, getTradeClearPositionDefaultPrice(context));
        allSetting.put(ES_TRADE_POSITION_EXPIRE_REMIND, getTradePositionExpireRemind());
        allSetting.put(ES_TRADE_POSITION_EXPIRE_REMIND_DATE, getTradePositionExpireRemindDate());
        allSetting.put(ES_TRADE_STOP_LOSS_ORDER_AUTO, getTradeStopLossOrderAuto());
        allSetting.put(ES_TRADE_STOP_LOSS_DRAW_LINE_ORDER_AUTO, getTradeStopLossDrawLineOrderAuto(context));
        allSetting.put(ES_TRADE_DEFAULT_POLICY, getTradeDefaultPolicy());
        allSetting.put(ES_TRADE_STOP_LOSS_VALID_TYPE, getTradeStopLossValidType());
        allSetting.put(ES_TRADE_BENCHMARK_PRICE, getTradeBenchmarkPrice());
        allSetting.put(ES_TRADE_FUTURE_STOP_LOSS_PRICE, getTradeFutureStopLossPrice());
        allSetting.put(ES_TRADE_FUTURE_STOP_PROFIT_PRICE, getTradeFutureStopProfitPrice());
        allSetting.put(ES_TRADE_OPTION_STOP_LOSS_PRICE, getTradeOptionStopLossPrice());
        allSetting.put(ES_TRADE_OPTION_STOP_PROFIT_PRICE, getTradeOptionStopProfitPrice());
        allSetting.put(ES_TRADE_DRAW_LINE_VALIDITY, getTradeDrawLineValidity());
        allSetting.put(ES_TRADE_DRAW_LINE_DEFAULT_PRICE, getTradeDrawLineDefaultPrice());
        allSetting.put(ES_TRADE_COVER_TODAY_FIRST, getTradeCoverTodayFirst());
        allSetting.put(ES_TRADE_EXCEED_BENCHMARK_PRICE, getTradeExceedBenchmarkPrice());
        allSetting.put(ES_TRADE_SPLIT_ORDER, getTradeSplitOrder());
        allSetting.put(ES_TRADE_SPLIT_ORDER_MAX, getTradeSplitOrderMax(context));
        allSetting.put(ES_TRADE_MARKET_PRICE, getTradeMarketPrice());
        // These header settings, like getTradeCoverTodayFirst above, may be null.
        allSetting.put(ES_POSITION_HEADER_SETTING, getPositionHeaderSetting());
        allSetting.put(ES_PUT_HEADER_SETTING, getPutHeaderSetting());
        allSetting.put(ES_ORDER_HEADER_SETTING, getOrderHeaderSetting());
        allSetting.put(ES_MATCH_HEADER_SETTING, getMatchHeaderSetting());
        allSetting.put(ES_TRADE_PAGE_STYLE_SETTING, getEsTradePageStyle());

        // ------------------------------系统设置
        allSetting.put(ES_SYSTEM_SETTING_LANGUAGE, getSystemSettingLanguage());//语言
        // Language carries LANGUAGE_CHINESE (1) in elderly mode and 0 when it was never chosen.
        allSetting.put(ES_SYSTEM_ALERT_MODE, getSystemAlertMode(context));
        allSetting.put(ES_SYSTEM_INTERVALS, getSystemIntervals(context));
        allSetting.put(ES_SYSTEM_ALERT_ORDER_BELL_SWITCH, getSystemAlertOrderBellSwitch(context));
        allSetting.put(ES_SYSTEM_ALERT_ORDER_BELL_SELECT, getSystemAlertOrderBellSelect(context));
        allSetting.put(ES_SYSTEM_ALERT_ORDER_VIBRATION_SWITCH, getSystemAlertOrderVibrationSwitch(context));
        allSetting.put(ES_SYSTEM_ALERT_DEAL_BELL_SWITCH, getSystemAlertDealBellSwitch(context));
        allSetting.put(ES_SYSTEM_ALERT_DEAL_BELL_SELECT, getSystemAlertDealBellSelect(context));
        allSetting.put(ES_SYSTEM_ALERT_DEAL_VIBRATION_SWITCH, getSystemAlertDealVibrationSwitch(context));
        allSetting.put(ES_SYSTEM_ALERT_CANCEL_BELL_SWITCH, getSystemAlertCancelBellSwitch(context));
        allSetting.put(ES_SYSTEM_ALERT_CANCEL_BELL_SELECT, getSystemAlertCancelBellSelect(context));
        allSetting.put(ES_SYSTEM_ALERT_CANCEL_VIBRATION_SWITCH, getSystemAlertCancelVibrationSwitch(context));
        allSetting.put(ES_SYSTEM_ALERT_PRICE_BELL_SWITCH, getSystemAlertPriceBellSwitch(context));
        allSetting.put(ES_SYSTEM_ALERT_PRICE_BELL_SELECT, getSystemAlertPriceBellSelect(context));
        allSetting.put(ES_SYSTEM_ALERT_PRICE_VIBRATION_SWITCH, getSystemAlertPriceVibrationSwitch(context));
        allSetting.put(ES_SYSTEM_ALERT_NETWORK_BELL_SWITCH, getSystemAlertNetworkBellSwitch(context));
        allSetting.put(ES_SYSTEM_ALERT_NETWORK_BELL_SELECT, getSystemAlertNetworkBellSelect(context));
        allSetting.put(ES_SYSTEM_ALERT_NETWORK_VIBRATION_SWITCH, getSystemAlertNetworkVibrationSwitch(context));
        allSetting.put(ES_SYSTEM_ALERT_CONDITION_BELL_SWITCH, getSystemAlertConditionBellSwitch(context));
        allSetting.put(ES_SYSTEM_ALERT_CONDITION_BELL_SELECT, getSystemAlertConditionBellSelect(context));
        allSetting.put(ES_SYSTEM_ALERT_CONDITION_VIBRATION_SWITCH, getSystemAlertConditionVibrationSwitch(context));
        allSetting.put(ES_SYSTEM_SWITCH_COLOR_STYLE, getSystemSwitchColorStyle(context));//色彩风格
        allSetting.put(ES_SYSTEM_SELECT_COLOR_STYLE, getSystemSelectColorStyle());
        allSetting.put(ES_SYSTEM_CHANGE_COLOR_STYLE, getSystemChangeColorStyle());
        allSetting.put(ES_SYSTEM_LIGHT_POSITIVE_SCHEME, getSystemLightPositiveScheme());
        allSetting.put(ES_SYSTEM_LIGHT_NEGATIVE_SCHEME, getSystemLightNegativeScheme());
        allSetting.put(ES_SYSTEM_DARK_POSITIVE_SCHEME, getSystemDarkPositiveScheme());
        allSetting.put(ES_SYSTEM_DARK_NEGATIVE_SCHEME, getSystemDarkNegativeScheme());
        allSetting.put(ES_SYSTEM_KEEP_AWAKE, getSystemKeepAwake());//高级设置
        allSetting.put(ES_SYSTEM_TIMING_LOCKING_ACCOUNT, getSystemLockAccountTime());
        allSetting.put(ES_SYSTEM_CODE_TABLE_SCHEME, getSystemCodeTableScheme());
        allSetting.put(ES_TRADE_ADD_PRICE_STANDARD_PRICE, getAddPriceStandardPrice());
        allSetting.put(ES_TRADE_ADD_PRICE_TIME_INTERVAL, getAddPriceTimeInterval());


        // Reopens the store to scan raw keys that have no fixed name.
        MMKV mmkv = MMKV.mmkvWithID(MMKV_MAP_IP, MMKV.MULTI_PROCESS_MODE);
        //指标参数
        for (String key : mmkv.allKeys()) {
            // Keys built by setIndexParam start with this prefix. Each value must be JSON array
            // text, because parseArray throws on anything else and the export would fail with it.
            if (key.startsWith(MMKV_KEY_INDEX_PARAM_KEY_PRE)) {
                // The default text [] makes a value that cannot be read as a string export as an
                // empty array.
                allSetting.put(key, JSON.parseArray(mmkv.getString(key, "[]")));
            }
        }

        //单个合约止盈点止损点
        for (String key : mmkv.allKeys()) {
            // Matching looks only at the key's ending, so any stored key that ends with one of
            // these six suffixes is exported as a long, and a new setting key must not end with
            // them. None of the six suffixes ends with another, so a key matches at most one
            // check.
            if (isCommoditySettingValue(key, "StopLoss")) {
                // The key exists at this point, so the default is unused and the stored long is
                // exported.
                allSetting.put(key, mmkv.decodeLong(key, 0));
            }
            if (isCommoditySettingValue(key, "StopProfit")) {
                allSetting.put(key, mmkv.decodeLong(key, 0));
            }
            if (isCommoditySettingValue(key, "DefaultQty")) {
                // DefaultQty keys come from setCommodityNum, and the stored quantity is exported
                // as it is, without the INE|B|SC alias or the global fallback.
                allSetting.put(key, mmkv.decodeLong(key, 1));
            }
            if (isCommoditySettingValue(key, "point")) {
                // The lowercase point matches keys from setCommodityPoint, such as CODEpoint, and
                // not the _ChasingPoint keys.
                allSetting.put(key, mmkv.decodeLong(key, 1));
            }
            if (isCommoditySettingValue(key, "_ChasingPoint")) {
                allSetting.put(key, mmkv.decodeLong(key, 1));
            }
            if (isCommoditySettingValue(key, "_ChasingDeep")) {
                allSetting.put(key, mmkv.decodeLong(key, 1));
            }
        }
        // The object is built anew on each call, so changing it does not affect storage.
        return allSetting;
    }

    /**
     * A plain, case-sensitive endsWith test: CODEpoint matches point, but CODE_ChasingPoint does
     * not.
     */
    private static boolean isCommoditySettingValue(String key, String suffix) {
        if (key.endsWith(suffix)) {
            return true;
        }
        return false;
    }


}
