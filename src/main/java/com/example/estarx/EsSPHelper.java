/*
 * Stores the app's settings and screen state in one multi-process MMKV store, whose ID is held in
 * ESMMKV_MMAPIP. It does this through static get/set pairs: each one opens that store, reads or
 * writes a single key, and falls back to a fixed default when the key is absent. init must run
 * before anything else, because it initializes MMKV and, on the first run only, copies the legacy
 * SharedPreferences file into the store, recording that in the default MMKV instance. Some keys
 * are built per item by appending a message id, commodity number, token or record index to a fixed
 * name. Saved login data is read back by decrypting stored strings and byte records through
 * AESCrypt, RSACrypt and the local AES routine decryptString.
 */
package com.example.estarx;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.tencent.mmkv.MMKV;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EsSPHelper {

    /**
     * Also names the legacy SharedPreferences file that init imports from. Changing it would point
     * the one-time import at a different file, and the old settings would never be copied.
     */
    private static final String TAG = "EsSpHelper";

    /**
     * Initialization vector for the CBC decryption in decryptString. CBC with AES needs exactly 16
     * IV bytes, so the byte length of this string must stay 16 or cipher.init throws, which
     * decryptString turns into an empty result.
     */
    private static final String IV_PARAMETER = "0123456789abcdef";
    /**
     * Key bytes for decryptString, taken as US-ASCII. Their byte length (16, 24 or 32) decides the
     * AES key size. A different value makes previously stored password and PIN fields fail to
     * decrypt, and getLoginAccountList then receives empty strings for them.
     */
    private static final String S_KEY = "abcdef0123456789";

    /**
     * 新闻搜索记录
     */
    public static final String NEWS_SEARCH_RECORD = "EstarNewsSearchRecord";

    /**
     * 搜索行情用的缓存记录
     */
    public static final String SEARCH_HISTORY = "EstarSearchHistory";
    /**
     * 是否展示市场行情
     */
    public static final String IS_SHOW_MARKET_QUOTE = "EstarIsShowMarketQuote";
    /**
     * K线分时多合约状态切换
     */
    public static final String IS_SHOW_MIN_SUB = "EstarIsShowMinSub";
    /**
     * K线日周月多合约状态切换
     */
    public static final String IS_SHOW_DAY_SUB = "EstarIsShowDaySub";
    /**
     * 是否展示画线
     */
    public static final String QUOTE_ISSHOWDRAWLINE = "EstarQuoteIsShowDrawLine";
    /**
     * 是否开启买红卖绿
     */
    public static final String QUOTE_DEEPBUYREDSELLGREEN = "EstarQuoteIsKLineBuyRed";
    /**
     * K线是否展示持仓
     */
    public static final String QUOTE_ISKLINEPOSITIONBUY = "EstarQuoteIsKLinePositionBuy";

    /**
     * 画线价格类型配置
     */
    public static final String DRAWLINE_PRICE_TYPE_CONFIG = "EsDrawLinePriceType";

    /***
     * 当前的主题
     */
    public static final String THEME_KEY = "EstarTheme";
    /***
     * 用来检测版本
     */
    public static final String VERSION_NEWEST_CODE = "EstarVersionLowerCode";
    /***
     * 当前版本是否较低
     */
    public static final String VERSION_LOWER_NEWEST_BOOLEAN = "EstarVersionLower";
    /***
     *  检测是否需要网络登录 默认需要
     */
    public static final String APPLICATION_CONNECT_WEB_BOOLEAN = "EstarConnectWeb";

    /**
     * 是否已展示欢迎页
     */
    public static final String WELCOME_SHOWN_BOOLEAN = "EstarWelcomePageShown";
    /**
     * 上一次记录的版本
     */
    public static final String VERSION_LAST_VERSION = "EstarLastVersion";
    /**
     * 版本更新提示：是否需要提示
     */
    public static final String UPDATE_SHOWN_BOOLEAN = "EstarUpdateDialogShown";
    /**
     * 单行的设置
     */
    private static final String SETTING_ISSHOWSINGLE = "EstarSettingIsShowSingle";
    /**
     * 默认拆单
     */
    private static final String SETTING_IS_SeparateOrder = "EstarSettingIsSeparateOrder";
    /**
     * 开启对冲
     */
    private static final String SETTING_IS_HEDGE = "EstarSettingIsHedge";
    /**
     * 委托默认数量
     */
    private static final String SETTING_TRADE_ORDER_QTY = "EstarSettingTradeOrderQty";
    /**
     * 反向加仓默认报价
     */
    private static final String SETTING_REVERSE_DEFAULTPRICE = "EstarSettingReverseDefaultPriceNew";
    /**
     * 是否使用系统铃声
     */
    private static final String SETTING_ISUSEMESSAGERINGTON = "EstarSettingIsUseMessageRington";
    /**
     * 当前语言
     */
    private static final String CURRENT_FAVORITE_LANGUAGE = "EstarSettingCurrentFavoriteLanguage";
    /**
     * 持仓浮动盈亏
     */
    private static final String SETTING_TRADE_POSITION_FUND = "EstarSettingTradePositionFund";
    /**
     * 我的消息是否被阅读
     */
    public static final String IS_MEESAGE_HAS_BEEN_READ = "EstarSettingIsMessagHasBeenRead";
    /**
     * 反手、改单提示
     */
    private static final String SETTING_IS_SHOW_REVERSE_ORDER_PROMPT_INFO = "EstarSettingShowReverseOrderPromptInfo";
    /**
     * Read by isShowChangeOrderPrompt with default true, so this prompt counts as enabled until
     * false is stored under the key.
     */
    private static final String SETTING_IS_SHOW_CHANGE_ORDER_PROMPT_INFO = "EstarSettingShowChangeOrderPromptInfo";
    /**
     * 期权默认行情
     */
    public static final String OPTION_DEFAULT_EXCHANGE = "EsOptionDefaultExchange";
    public static final String OPTION_DEFAULT_COMMODITY = "EsOptionDefaultCommodity";
    public static final String OPTION_DEFAULT_SERIES = "EsOptionDefaultSeries";
    public static final String OPTION_DEFAULT_STRIKE_INCREASE = "EsOptionDefaultStrikeIncrease";

    /**
     * ID of the single MMKV instance that every accessor here opens. All keys below live in it, so
     * renaming it would point every method at a new, empty store and every getter would return its
     * default.
     */
    private static final String ESMMKV_MMAPIP = "EsMmkv";
    /**
     * Despite the BOOLEAN suffix, setStateConfirm stores a version String under this key, not a
     * boolean.
     */
    public static final String STATE_CONFIRM_BOOLEAN = "EstarStateConfirm";
    /**
     * 是否同意隐私政策
     */
    public static final String PRIVACY_CONFIRM_BOOLEAN = "EstarPrivacyConfirmBoolean";
    /**
     * 指标参数配置
     */
    public static final String INDEX_PARAM_CONFIG = "EstarIndexParamConfig";
    /**
     * 免责声明配置
     */
    public static final String DISCLAIMER_SHOW_FLAG = "EstarDisclaimerShowFlag";
    /**
     * 是否勾选记住密码
     */
    public static final String ESTAR_LOGIN_KEEP_PASSWORD = "Estar_login_keep_password";
    /**
     * 记住密码
     */
    public static final String ESTAR_LOGIN_PASSWORD_NEW = "Estar_login_password_new";
    /**
     * 记住账号
     */
    public static final String ESTAR_LOGIN_ACCOUNT_NEW = "Estar_login_account_new";
    /**
     * 计算盈亏配置
     */
    private static final String PRICE_CALCULATE_METHOD = "EstarPriceCalculateMethod";
    /**
     * 多日分时数量
     */
    public static final String MULTI_MIN_COUNT = "EstarMultiMinCount";
    /**
     * 是否展示半日分时
     */
    public static final String HALF_DAY_MIN_COUNT = "EstarHalfDayMinCount";
    /**
     * 自选合约显示周期设置
     */
    public static final String FAVORITE_CHOSEN_PERIOD_SETTING = "EstarFavoriteChosenPeriodSetting";
    /**
     * Read by getSaveNoticeRead through getMmkv, with default false.
     */
    private static final String ESTAR_LOGIN_SAVE_NOTICE_READ = "EstarLoginSaveNoticeRead";
    /**
     * 中金所市价设置
     */
    public static final String MARKET_PRICE_CFFEX_SETTING = "EsMarketPriceCFFEXSetting";
    /**
     * 默认市价设置
     */
    public static final String MARKET_PRICE_SETTING = "EsMarketPriceSetting";

    /**
     * Number of saved login records. getLoginAccountList reads exactly this many indexed records,
     * from 0 up to one less than the count.
     */
    public static final String ESTAR_LOGIN_SAVED_COUNT = "EstarLoginSavedCount";
    /**
     * Prefix for saved login records: record i is stored under this prefix followed by i, e.g.
     * index 0 under "EstarLoginSavedDataRsa0", as bytes that RSACrypt.decryptData decodes.
     */
    public static final String ESTAR_LOGIN_SAVED_DATA_RSA = "EstarLoginSavedDataRsa";
    /**
     * 自选合约list key
     */
    public static final String FAVORITECONTRACT_LIST_KEY = "EstarFavoriteContractBeanList";

    /**
     * 交易列表标题配置
     */
    public static final String TRADE_POSITION_Title_CONFIG = "EsPositionTitleConfig";
    public static final String TRADE_PARORDER_Title_CONFIG = "EsParOrderTitleConfig";
    public static final String TRADE_ORDER_Title_CONFIG = "EsOrderTitleConfig";
    public static final String TRADE_MATCH_Title_CONFIG = "EsMatchTitleConfig";


    public static final String Quote_SINGLE_Title_CONFIG = "EsQuoteSingleTitleConfig";
    public static final String Quote_DOUBLE_Title_CONFIG = "EsQuoteDoubleTitleConfig";
    public static final String QUOTE_SETTING_PARAM_CONFIG = "EsQuoteSettingParamConfig";

    /**
     * Indicator parameter keys, read by getMainParams and its neighbours through the
     * SharedPreferences-style getInt, each with default 0.
     */
    private static final String MAIN_PARAMS_KEY = "Main_Params";
    private static final String SUB_PARAMS_KEY = "Sub_Params";
    private static final String VOLUME_PARAMS_KEY = "Volume_Params";
    private static final String CHILD_PARAMS_KEY = "Child_Params";
    private static final String LAND_VOLUME_KEY = "Land_Volume_Params";

    private static final String SETTING_ISKEEPSCREENON = "EstarSettingIsKeepingScreenOn";

    /**
     * 存储通知ID
     */
    public static final String NOTICE_ID_RECORD = "EsNoticeIdRecord";

    /**
     * K线缩放大小
     */
    public static final String KLINE_SCALE_SIZE = "EsKLineScaleSize";
    private static final String QUOTE_TEXT_SIZE = "EstarQuoteTextSize";

    /**
     * 条件单
     */
    public static final String ES_CONDITIONAL_ORDER_AGREEMENT_CHECKED = "EsConditionalOrderAgreementChecked";
    public static final String ES_CONDITIONAL_ORDER_DEFAULT_VALID_TYPE = "EsConditionalOrderDefaultValidType";
    public static final String ES_CONDITIONAL_ORDER_WAIT_TRIGGER = "EsConditionalOrderWaitTrigger";
    public static final String ES_CONDITIONAL_ORDER_TRIGGERED = "EsConditionalOrderTriggered";
    public static final String ES_CONDITIONAL_ORDER_HISTORY_TRIGGER = "EsConditionalOrderHistoryTrigger";
    public static final String ES_CONDITIONAL_ORDER_WAIT_TRIGGER_SORT = "EsConditionalOrderWaitTriggerSort";
    public static final String ES_CONDITIONAL_ORDER_TRIGGERED_SORT = "EsConditionalOrderTriggeredSort";
    public static final String ES_CONDITIONAL_ORDER_HISTORY_TRIGGER_SORT = "EsConditionalOrderHistoryTriggerSort";
    public static final String ES_STOP_ORDER_AGREEMENT_CHECKED = "EsStopOrderAgreementChecked";
    public static final String ES_CONDITIONAL_ORDER_STOP_LOSS_POLICY = "EsConditionalOrderStopLossPolicy";

    /**
     * 价格联动开关
     */
    public static final String ES_PRICE_LINK_SWITCH = "EsPriceLinkSwitch";

    /**
     * 交易面板状态
     */
    public static final String ES_TRADE_PANEL_POSITION = "EsTradePanelPosition";
    public static final String ES_TRADE_PANEL_POSITION_SORT = "EsTradePanelPositionSort";
    public static final String ES_TRADE_PANEL_PUT = "EsTradePanelPut";
    public static final String ES_TRADE_PANEL_PUT_SORT = "EsTradePanelPutSort";
    public static final String ES_TRADE_PANEL_ORDER_SORT = "EsTradePanelOrderSort";
    public static final String ES_TRADE_PANEL_ORDER = "EsTradePanelOrder";
    public static final String ES_TRADE_PANEL_MATCH = "EsTradePanelMatch";
    public static final String ES_TRADE_PANEL_MATCH_SORT = "EsTradePanelMatchSort";
    /**
     * 交易日志提示
     */
    public static final String ES_TRADE_SHOW_LOG_TIPS = "EsTradeLogTips";

    /**
     * K线快捷交易退出提示
     * true:未提示
     * false：提示后tips不再提示
     */
    public static final String ES_KLINE_FAST_TRADE_EXIT_TIP = "EsKlineFastTradeExitTips";
    public static final String ES_KLINE_LAST_PAGE = "EsKlineLastPage";
    public static final String ES_KLINE_LAST_PERIOD = "EsKlineLastPeriod";
    public static final String ES_KLINE_MIN_MUL_QUOTES_OPEN_STATE = "EsKlineMinMulQuoteOpenState";
    public static final String ES_KLINE_MIN_YEAR_OR_DAY_WINDOW = "EsKlineMinYearOrDayWindow";
    /**
     * 设置止盈止损价格
     */
    public static final String STOP_PROFIT_PRICE = "EsStopProfitPrice";
    public static final String STOP_LOSE_AND_BREAK_EVEN_PRICE = "EsStopLoseAndBreakEvenPrice";

    /**
     * 默认止盈止损
     */
    public static final String STOP_LOSS_AUTO= "EsStopLossAuto";
    public static final String STOP_LOSS_DEFAULT_STRATEGY= "EsStopLossDefaultStrategy";

    // 云套利
    public static final String ES_CLOUD_ARBITRAGE_CONTRACT = "EsCloudArbitrageContract";
    public static final String ES_CHOSE_CLOUD_ARBITRAGE_CONTRACT = "EsChoseCloudArbitrageContract";
    public static final String ES_CLOUD_ARBITRAGE_TRADE_CANCEL_TIME = "EsCloudArbitrageTradeCancelTime";
    public static final String ES_CLOUD_ARBITRAGE_TRADE_TRIGGER_PART = "EsCloudArbitrageTradeTriggerPart";
    public static final String ES_CLOUD_ARBITRAGE_TRADE_EFFECT_TIME = "EsCloudArbitrageTradeEffectTime";
    public static final String ES_CLOUD_ARBITRAGE_TRADE_WAIT_TRIGGER_LIST_SORT = "EsCloudArbitrageTradeWaitTriggerListSort";
    public static final String ES_CLOUD_ARBITRAGE_TRADE_WAIT_TRIGGER_LIST_SORT_INCREASE = "EsCloudArbitrageTradeWaitTriggerListSortIncrease";
    public static final String ES_CLOUD_ARBITRAGE_TRADE_TRIGGER_LIST_SORT = "EsCloudArbitrageTradeTriggerListSort";
    public static final String ES_CLOUD_ARBITRAGE_TRADE_TRIGGER_LIST_SORT_INCREASE = "EsCloudArbitrageTradeTriggerListSortIncrease";
    public static final String ES_CLOUD_ARBITRAGE_TRADE_RISK_WARNING = "EsChoseCloudArbitrageTradeRiskWaring";
    public static final String ES_BACKGROUND_TASK_MANAGER_DIALOG_SHOW = "EsBackgroundTaskManagerDialogShow";
    public static final String ES_CLOUD_ARBITRAGE_TRADE_PRIORITY_LEG_TYPE = "EsCloudArbitrageTradePriorityLegType";

    // 多合约K线设置
    private static final String ES_MULTI_CHOSEN_CURSOR_SHOW = "EsMultiChosenCursorShow";
    private static final String ES_MULTI_CHOSEN_DRAW_LINE_SHOW = "EsMultiChosenDrawLineShow";
    private static final String ES_MULTI_CHOSEN_HIGH_LOW_SHOW = "EsMultiChosenHighLowShow";
    private static final String ES_MULTI_CHOSEN_IS_SPLIT = "EsMultiChosenSplitOrUnion";
    private static final String ES_MULTI_CHOSEN_KLINE_SCALE_GRADE = "EsMultiChosenKLineScaleGrade";
    private static final String ES_MULTI_CHOSEN_LOCATION_SHOW = "EsMultiChosenLocationShow";
    private static final String ES_MULTI_CHOSEN_POSITION_SHOW = "EsMultiChosenPositionShow";
    private static final String ES_MULTI_CHOSEN_SPLIT_SCALE_GRADE = "EsMultiChosenSplitScaleGrade";
    private static final String ES_MULTI_KLINE_MODEL = "EsMultiChosenModel";
    private static final String ES_MULTI_KLINE_SCALE_X = "EsMultiChosenKLineScaleX";

    /**
     * Kept in the default MMKV instance, not in the EsMmkv store. init reads it with default true,
     * so an absent flag means the legacy import has not yet run.
     */
    private static final String ISIMPORT_SP = "EsSPsuccessimport";

    /**
     * Opens the same multi-process store that the other methods open inline, so values written by
     * either route are visible to both. init must have run MMKV.initialize before this is called.
     */
    public static MMKV getMmkv(){
        return MMKV.mmkvWithID(ESMMKV_MMAPIP,
                MMKV.MULTI_PROCESS_MODE);
    }

    /**
     * Call once before any other method here, since MMKV requires initialize before mmkvWithID or
     * defaultMMKV can be used.
     */
    public static void init(Context context){
        MMKV.initialize(context);
        // Opens the target store up front so the legacy import below writes into the same EsMmkv
        // instance that all accessors read.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);

        // 首次启动时把旧的SharedPreferences数据导入MMKV
        if(MMKV.defaultMMKV().getBoolean(ISIMPORT_SP,true))
        {
            // Reached only while the import flag is absent or true, i.e. on the first run. Opens
            // the legacy private preferences file named by TAG.
            SharedPreferences sp = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
            // Copies the legacy entries into EsMmkv under their existing key names, so old values
            // become visible to the getters here without renaming.
            mmkv.importFromSharedPreferences(sp);

            // Cleared only after the import returns. If importFromSharedPreferences throws, the
            // flag stays true and the next launch tries the import again.
            MMKV.defaultMMKV().putBoolean(ISIMPORT_SP,false);
        }
    }
    /**
     * 主题切换
     */
    public static void setTheme(Context context, boolean value){
        // Writes the theme flag that both getTheme overloads read back.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(THEME_KEY, value);
    }

    /**
     * Returns the stored theme flag, or true when nothing has been stored yet.
     */
    public static boolean getTheme(Context context ){
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeBool(THEME_KEY, true);
    }

    /**
     * Reads the same key with the same default true as the overload above, so both always agree.
     */
    public static boolean getTheme(){
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeBool(THEME_KEY, true);
    }

    /**
     *  保存已确认声明的版本
     */
    public static void setStateConfirm(Context context, String version){
        // Stores the version string passed in, replacing any earlier one under the same key.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(STATE_CONFIRM_BOOLEAN, version);
    }

    public static void setPrivacyConfirm(Context context , boolean isShow) {
        // Writes the consent flag that getPrivacyConfirm reads.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(PRIVACY_CONFIRM_BOOLEAN,isShow);
    }
    public static boolean getPrivacyConfirm(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // A missing key gives false. A read that throws ClassCastException, such as one for a
        // value stored under another type, also gives false, so both cases count as not confirmed.
        try {
            return mmkv.decodeBool(PRIVACY_CONFIRM_BOOLEAN, false);
        } catch (ClassCastException e) {
            // 捕获类型转换异常，通常因存储的数据类型不一致引起
            return false;
        }
    }

    public static boolean getWelcomeShown(Context context) {
        // Defaults to false, so a fresh store reports that the welcome page has not been shown.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeBool(WELCOME_SHOWN_BOOLEAN, false);
    }

    public static void setWelcomeShown(Context context, boolean isWelcomeShown) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(WELCOME_SHOWN_BOOLEAN, isWelcomeShown);
    }

    /**
     * 获取自选合约显示周期的设置
     */
    public static String getFavoriteChosenPeroidSettings(Context context){
        // Returns an empty string when no period setting has been stored, so callers must treat ""
        // as unset.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeString(FAVORITE_CHOSEN_PERIOD_SETTING, "");
    }
    /**
     * 设置自选合约显示周期的设置
     */
    public static void setFavoriteChosenPeroidSettings(Context context, String period){
        // Stores the period string as given, replacing the previous value.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(FAVORITE_CHOSEN_PERIOD_SETTING, period);
    }

    public static void setMessageHasBeenRead(long messageId, boolean hasBeenRead){
        // Each message gets its own key, built by appending the id to the prefix: messageId 42
        // writes "EstarSettingIsMessagHasBeenRead42".
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(IS_MEESAGE_HAS_BEEN_READ + messageId, hasBeenRead);
    }

    public static void setSearchHistory(String search) {
        // Stores the whole search history as one string; any list structure inside it is left to
        // the caller.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(SEARCH_HISTORY, search);
    }

    public static String getSearchHistory(){
        // Returns an empty string when no history has been saved.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeString(SEARCH_HISTORY, "");
    }

    public static boolean getMessageHasBeenRead(Context context, long messageId){
        // Reads the per-message key written by setMessageHasBeenRead; an id that was never marked
        // gives false.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeBool(IS_MEESAGE_HAS_BEEN_READ + messageId, false);
    }
    /**
     *  是否需要展示版本更新提示
     */
    public static boolean getIsNeedUpdateNotice(Context context){
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Defaults to true, so the update notice counts as needed until setIsNeedUpdateNotice
        // stores false.
        return mmkv.decodeBool(UPDATE_SHOWN_BOOLEAN, true);
    }


    public static void setIsNeedUpdateNotice(Context context, boolean isShown){
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(UPDATE_SHOWN_BOOLEAN, isShown);
    }

    /**
     * 设置当前版本是否较低
     */
    public static void setIsVersionLower(Context context, boolean isVersionLower){
        // Writes the flag that getIsVersionLower reads, default false.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(VERSION_LOWER_NEWEST_BOOLEAN, isVersionLower);
    }

    /**
     * 获取当前版本是否较低
     */
    public static boolean getIsVersionLower(Context context){
        // Returns false when nothing has been stored, i.e. the version is not treated as lower.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeBool(VERSION_LOWER_NEWEST_BOOLEAN, false);
    }

    public static void setIsConnectNet(Context context, boolean isConnect){
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(APPLICATION_CONNECT_WEB_BOOLEAN, isConnect);
    }

    public static boolean getIsConnectNet(Context context){
        // Returns true when nothing has been stored.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeBool(APPLICATION_CONNECT_WEB_BOOLEAN, true);
    }


    public static long getCommodityNumByNo(String commodityNo){
        // The commodity number alone is the key, with no prefix, so it shares the key namespace
        // with the named constants. Returns 0 when absent.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeLong(commodityNo,0l);
    }

    public static long getCommodityPoint(String commodityNo){
        // The key is the commodity number with "point" appended, e.g. "CU" becomes "CUpoint".
        // Returns 1 when absent, not 0.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeLong(commodityNo + "point", 1l);
    }
    /**
     * 是否展示画线
     */
    public static boolean  getIsShowDrawLine() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Defaults to true, so drawn lines show until false is stored.
        return mmkv.decodeBool(QUOTE_ISSHOWDRAWLINE, true);
    }

    public static boolean IsOpenDeepBuyRedSellGreen() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Defaults to false for the QUOTE_DEEPBUYREDSELLGREEN key.
        return mmkv.decodeBool(QUOTE_DEEPBUYREDSELLGREEN, false);
    }

    public static boolean getIsKLinePositionShow() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Defaults to true for the K-line position display.
        return mmkv.decodeBool(QUOTE_ISKLINEPOSITIONBUY, true);
    }

   public static boolean getIsShowSingle() {
        // Defaults to false for the single-row setting.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeBool(SETTING_ISSHOWSINGLE, false);
   }

   public static void setVersionCode(Context context,String versionCode) {
        // Writes VERSION_NEWEST_CODE, a different key from the VERSION_LAST_VERSION key used by
        // getLastVersionCode and setLastVersionCode.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(VERSION_NEWEST_CODE, versionCode);
   }

   public static String getLastVersionCode(){
       MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
       // Returns an empty string both when the key is missing and when the read throws
       // ClassCastException.
       try {
           return mmkv.decodeString(VERSION_LAST_VERSION, "");
       } catch (ClassCastException e) {
           return "";
       }
    }


   public static void setLastVersionCode(String version){
       // Stores the version string under VERSION_LAST_VERSION, the key that getLastVersionCode
       // reads.
       MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
       mmkv.encode(VERSION_LAST_VERSION, version);
   }

   public static boolean getMarketQuote(Context context){
       // Defaults to true, so market quotes show until false is stored.
       MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
       return mmkv.decodeBool(IS_SHOW_MARKET_QUOTE, true);
   }

   public static void setMarketQuote(Context context, boolean showMarketQuote){
        // Writes the flag read by getMarketQuote.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(IS_SHOW_MARKET_QUOTE, showMarketQuote);
   }

   public static boolean getMinSub(Context context){
       // Defaults to true for the minute-chart multi-contract switch.
       MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
       return mmkv.decodeBool(IS_SHOW_MIN_SUB, true);
   }

    public static void setMinSub(Context context, boolean showMinSub){
        // Writes the flag read by getMinSub.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP,MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(IS_SHOW_MIN_SUB, showMinSub);
    }

    public static boolean getDaySub(Context context){
        // Defaults to true for the day/week/month multi-contract switch.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP,MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeBool(IS_SHOW_DAY_SUB, true);
    }

    public static void setIsShowDaySub(Context context, boolean showDaySub){
        // Writes the flag read by getDaySub.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP,MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(IS_SHOW_DAY_SUB, showDaySub);
    }

    public static int getMultiMinCount(Context context) {
        // Defaults to 1 when no multi-day minute count has been stored.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP,MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(MULTI_MIN_COUNT, 1);
    }

    public static void setMultiMinCount(Context context, int multiMinCount){
        // Stores the count as given; no range check is applied here.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP,MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(MULTI_MIN_COUNT, multiMinCount);
    }


    public static boolean showHalfDayMinCount() {
        // Defaults to false, so the half-day minute view is off until enabled.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeBool(HALF_DAY_MIN_COUNT, false);
    }

    public static void setHalfDayMinCount(boolean isShow) {
        // Writes the flag read by showHalfDayMinCount.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(HALF_DAY_MIN_COUNT, isShow);
    }

    /**
     * 获取指标配置
     */
    public static String getIndexConfig() {
        // Returns an empty string when no indicator config has been saved.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeString(INDEX_PARAM_CONFIG, "");
    }

    /**
     * 行情单行标题配置
     */
    public static String getQuoteSingleTitleConfig() {
        // Returns an empty string when unset; callers must treat "" as no saved layout.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeString(Quote_SINGLE_Title_CONFIG, "");
    }


    public static String getQuoteDoubleTitleConfig() {
        // Returns an empty string when the double-row title config is unset.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeString(Quote_DOUBLE_Title_CONFIG, "");
    }

    /**
     * 持仓界面的配置
     * */
    public static String getPositionTitleConfig() {
        // Returns an empty string when the position title config is unset.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeString(TRADE_POSITION_Title_CONFIG, "");
    }

    /** 预埋单的配置*/
    public static String getParOrderTitleConfig() {
        // Returns an empty string when the parked-order title config is unset.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeString(TRADE_PARORDER_Title_CONFIG, "");
    }

    /** 委托单的配置*/
    public static String getOrderTitleConfig() {
        // Returns an empty string when the order title config is unset.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeString(TRADE_ORDER_Title_CONFIG, "");
    }

    /** 成交单的配置*/
    public static String getMatchTitleConfig() {
        // Returns an empty string when the match title config is unset.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeString(TRADE_MATCH_Title_CONFIG, "");
    }


    public static void setNewsSearchRecord(Context context, String newsSearchRecord) {
        // Stores the news search record string as given.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(NEWS_SEARCH_RECORD, newsSearchRecord);
    }

    public static String getNewsSearchRecord(Context context) {
        // Returns an empty string when no news search has been recorded.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeString(NEWS_SEARCH_RECORD, "");
    }

    public static void setNoticeId(Context context, long noticeId) {
        // Stores the notice id as a long, replacing any earlier id.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(NOTICE_ID_RECORD, noticeId);
    }

    public static long getNoticeId(Context context) {
        // Returns 0 when no notice id has been stored.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeLong(NOTICE_ID_RECORD, 0);
    }

    public static void setKLineScaleSize(Context context, float scaleSize) {
        // Stores the K-line scale as a float.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(KLINE_SCALE_SIZE, scaleSize);
    }

    public static float getKLineScaleSize(Context context) {
        // Returns 1.0f when unset, i.e. unscaled.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeFloat(KLINE_SCALE_SIZE, 1.0f);
    }

    /**
     * 获取行情设置
     **/
    public static String getQuoteSetting() {
        // Returns an empty string when no quote setting config exists.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeString(QUOTE_SETTING_PARAM_CONFIG, "");
    }

    public static boolean isKeepScreenOn() {
        // Defaults to false, so the screen is not kept on unless enabled.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeBool(SETTING_ISKEEPSCREENON, false);
    }


    public static int getQuoteTextSize() {
        // Returns 2 when no text size has been stored.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(QUOTE_TEXT_SIZE, 2);
    }


    public static int getFavoriteLanguage() {
        // Returns 4 when no language has been stored.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(CURRENT_FAVORITE_LANGUAGE, 4);
    }


    public static boolean getIsUseMessageRington(Context context) {
        // Defaults to false for the message ringtone setting.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeBool(SETTING_ISUSEMESSAGERINGTON, false);
    }


    public static boolean getIsFloat() {
        // Reads SETTING_TRADE_POSITION_FUND, defaulting to true.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeBool(SETTING_TRADE_POSITION_FUND, true);
    }


    public static boolean isShowReversePrompt(Context context) {
        // Defaults to true, so the reverse-order prompt is shown until false is stored.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeBool(SETTING_IS_SHOW_REVERSE_ORDER_PROMPT_INFO, true);
    }


    public static boolean isShowChangeOrderPrompt(Context context) {
        // Defaults to true, matching the reverse-order prompt default.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeBool(SETTING_IS_SHOW_CHANGE_ORDER_PROMPT_INFO, true);
    }


    public static boolean getIsHedge() {
        // Defaults to false, so hedging is off unless enabled.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeBool(SETTING_IS_HEDGE, false);
    }


    public static boolean getIsSeparateOrder() {
        // Defaults to true, so split orders are on unless turned off.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeBool(SETTING_IS_SeparateOrder, true);
    }

    public static boolean getMarketPriceCFFEXSetting(Context context) {
        // Defaults to true for the CFFEX market price setting.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP,MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeBool(MARKET_PRICE_CFFEX_SETTING, true);
    }

    public static boolean getMarketPriceCommonSetting(Context context) {
        // Defaults to true for the general market price setting.
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP,MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeBool(MARKET_PRICE_SETTING, true);
    }

    /**
     * 是否自动止损
     */
    public static boolean getStopLossAuto() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Defaults to false, so automatic stop loss is off until enabled.
        return  mmkv.decodeBool(STOP_LOSS_AUTO, false);
    }


    /**
     * 获取止损点
     */
    public static long getStopLossPoint(String commodityNo) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // The key is the commodity number with "StopLoss" appended, e.g. "CU" becomes
        // "CUStopLoss". Returns 0 when unset.
        return  mmkv.decodeLong(commodityNo + "StopLoss", 0l);
    }

    /**
     *  获取止盈点
     */
    public static long getStopProfitPoint(String commodityNo) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // The key is the commodity number with "StopProfit" appended, e.g. "CU" becomes
        // "CUStopProfit". Returns 0 when unset.
        return  mmkv.decodeLong(commodityNo + "StopProfit", 0l);
    }

    /**
     * 委托按钮打开默认数量
     */
    public static boolean getIsTradeDefaultQty() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Defaults to false for the default-order-quantity switch.
        return mmkv.decodeBool(SETTING_TRADE_ORDER_QTY, false);
    }

    /**
     * 设置期权默认的交易所
     */
    public static void setDefaultOptionExchange(Context context, String exchangeNo) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Stores the exchange number as given; getOptionDefaultExchange returns "" until this
        // runs.
        mmkv.encode(OPTION_DEFAULT_EXCHANGE, exchangeNo);
    }

    public static String getOptionDefaultExchange(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Returns an empty string when no default exchange has been chosen.
        return mmkv.decodeString(OPTION_DEFAULT_EXCHANGE, "");
    }

    public static void setDefaultOptionCommodity(Context context, String commodityNo) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Stores the commodity number under OPTION_DEFAULT_COMMODITY.
        mmkv.encode(OPTION_DEFAULT_COMMODITY, commodityNo);
    }

    public static String getOptionDefaultCommodity(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Returns an empty string when no default commodity has been chosen.
        return mmkv.decodeString(OPTION_DEFAULT_COMMODITY, "");
    }

    public static void setDefaultOptionSeries(Context context, String commodityNo) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Stores its argument under the series key OPTION_DEFAULT_SERIES.
        mmkv.encode(OPTION_DEFAULT_SERIES, commodityNo);
    }

    public static String getOptionDefaultSeries(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Returns an empty string when no default series has been chosen.
        return mmkv.decodeString(OPTION_DEFAULT_SERIES, "");
    }

    public static void setDefaultOptionStrikeIncrease(Context context, boolean isStrikeIncrease) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Stores the strike-order flag read by getOptionDefaultStrikeIncrease.
        mmkv.encode(OPTION_DEFAULT_STRIKE_INCREASE, isStrikeIncrease);
    }

    public static boolean getOptionDefaultStrikeIncrease(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Defaults to true when no strike-order preference exists.
        return mmkv.decodeBool(OPTION_DEFAULT_STRIKE_INCREASE, true);
    }

    /**
     * 获取中金所提示的展示日期
     */
    public static String getCffexShowDate(String userAppToken ) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // One key per token, built by appending "_cfmmc", so each token keeps its own date. It is
        // read here with the SharedPreferences-style getString, on the same store that
        // setCffexShowDate writes with encode.
        String cffexMMCKey = userAppToken + "_cfmmc";
        return mmkv.getString(cffexMMCKey, "");
    }

    public static void setCffexShowDate(String userAppToken, String dateString) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Must build the key exactly as getCffexShowDate does, or the date would be written where
        // the getter never looks.
        String cffexMMCKey = userAppToken + "_cfmmc";
        mmkv.encode(cffexMMCKey, dateString);
    }

    /**
     *  获取免责声明展示标志
     */
    public static int getDisclaimerShowFlag() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Returns 0 when no flag has been stored.
        return mmkv.getInt(DISCLAIMER_SHOW_FLAG, 0);
    }

    /**
     * 设置免责声明展示标志
     */
    public static void setDisclaimerShowFlag(int showFlag) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Stores the flag as an int, the type getDisclaimerShowFlag reads back.
        mmkv.encode(DISCLAIMER_SHOW_FLAG, showFlag);
    }

    /**
     * 获取云套利交易风险提示展示标志
     */
    public static int getCloudArbitrageDisclaimerShow() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Returns 1 when unset, unlike the disclaimer flag above, whose default is 0.
        return mmkv.getInt(ES_CLOUD_ARBITRAGE_TRADE_RISK_WARNING, 1);
    }

    /**
     * 设置云套利交易风险提示展示标志
     */
    public static void setCloudArbitrageDisclaimerShow(int show) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Stores the risk-warning flag read by getCloudArbitrageDisclaimerShow.
        mmkv.encode(ES_CLOUD_ARBITRAGE_TRADE_RISK_WARNING, show);
    }

    /**
     * 设置条件单等待触发状态混合、止盈、止损
     */
    public static void setConditionalOrderWaitTrigger(int value) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Stores the wait-trigger filter value as given.
        mmkv.encode(ES_CONDITIONAL_ORDER_WAIT_TRIGGER, value);
    }

    /**
     * 获取条件单等待触发状态混合、止盈、止损
     */
    public static int getConditionalOrderWaitTrigger() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Returns 3 when no filter has been stored.
        return mmkv.decodeInt(ES_CONDITIONAL_ORDER_WAIT_TRIGGER, 3);
    }

    /**
     * 设置条件单等待触发状态排序
     */
    public static void setConditionalOrderWaitTriggerSort(int value) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Stores the sort value for the wait-trigger list.
        mmkv.encode(ES_CONDITIONAL_ORDER_WAIT_TRIGGER_SORT, value);
    }

    /**
     * 获取条件单等待触发状态排序
     */
    public static int getConditionalOrderWaitTriggerSort() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Returns 1 when no sort has been stored.
        return mmkv.decodeInt(ES_CONDITIONAL_ORDER_WAIT_TRIGGER_SORT, 1);
    }

    /**
     * 设置条件单已触发状态混合、止盈、止损
     */
    public static void setConditionalOrderTriggered(int value) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Stores the triggered-list filter value.
        mmkv.encode(ES_CONDITIONAL_ORDER_TRIGGERED, value);
    }

    /**
     * 获取条件单已触发状态混合、止盈、止损
     */
    public static int getConditionalOrderTriggered() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Returns 2 when unset, unlike the wait-trigger filter, whose default is 3.
        return mmkv.decodeInt(ES_CONDITIONAL_ORDER_TRIGGERED, 2);
    }

    /**
     * 设置条件单已触发状态排序
     */
    public static void setConditionalOrderTriggeredSort(int value) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Stores the triggered-list sort value.
        mmkv.encode(ES_CONDITIONAL_ORDER_TRIGGERED_SORT, value);
    }

    /**
     * 获取条件单已触发状态排序
     */
    public static int getConditionalOrderTriggeredSort() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Returns 1 when unset.
        return mmkv.decodeInt(ES_CONDITIONAL_ORDER_TRIGGERED_SORT, 1);
    }

    /**
     * 设置条件单历史触发状态混合、止盈、止损
     */
    public static void setConditionalOrderHistoryTrigger(int value) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Stores the history-list filter value.
        mmkv.encode(ES_CONDITIONAL_ORDER_HISTORY_TRIGGER, value);
    }

    /**
     * 获取条件单历史触发状态混合、止盈、止损
     */
    public static int getConditionalOrderHistoryTrigger() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Returns 2 when unset.
        return mmkv.decodeInt(ES_CONDITIONAL_ORDER_HISTORY_TRIGGER, 2);
    }

    /**
     * 设置条件单历史触发状态排序
     */
    public static void setConditionalOrderHistoryTriggerSort(int value) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Stores the history-list sort value.
        mmkv.encode(ES_CONDITIONAL_ORDER_HISTORY_TRIGGER_SORT, value);
    }

    /**
     * 获取条件单历史触发状态排序
     */
    public static int getConditionalOrderHistoryTriggerSort() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Returns 1 when unset.
        return mmkv.decodeInt(ES_CONDITIONAL_ORDER_HISTORY_TRIGGER_SORT, 1);
    }

    /**
     * 设置条件单默认有效期
     */
    public static void setConditionalOrderDefaultValidType(int value) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Stores the default validity type for conditional orders.
        mmkv.encode(ES_CONDITIONAL_ORDER_DEFAULT_VALID_TYPE, value);
    }

    /**
     * 获取条件单默认有效期
     */
    public static int getConditionalOrderDefaultValidType() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Returns 1 when unset.
        return mmkv.decodeInt(ES_CONDITIONAL_ORDER_DEFAULT_VALID_TYPE, 1);
    }

    /**
     * 设置条件单协议是否勾选
     */
    public static void setConditionalOrderAgreementChecked(int value) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Stores the agreement flag as an int.
        mmkv.encode(ES_CONDITIONAL_ORDER_AGREEMENT_CHECKED, value);
    }

    /**
     * 获取条件单协议是否勾选
     */
    public static int getConditionalOrderAgreementChecked() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Returns 1 when no agreement state has been stored.
        return mmkv.decodeInt(ES_CONDITIONAL_ORDER_AGREEMENT_CHECKED, 1);
    }

    /**
     * 设置条件单止损策略
     */
    public static void setConditionalOrderStopLossPolicy(int value) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Stores the stop-loss policy; once it is set, getConditionalOrderStopLossPolicy stops
        // depending on the trade default.
        mmkv.encode(ES_CONDITIONAL_ORDER_STOP_LOSS_POLICY, value);
    }

    /**
     * 获取条件单止损策略，未设置时取交易默认策略
     */
    public static int getConditionalOrderStopLossPolicy() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // EsSettingApi.getTradeDefaultPolicy() is evaluated on every call as the fallback
        // argument, even when a value is stored. Its result is returned only while nothing has
        // been stored under this key.
        return mmkv.decodeInt(ES_CONDITIONAL_ORDER_STOP_LOSS_POLICY, EsSettingApi.getTradeDefaultPolicy());
    }

    /**
     * 设置价格联动状态
     */
    public static void setPriceLink(boolean value) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Stores the price-link switch.
        mmkv.encode(ES_PRICE_LINK_SWITCH, value);
    }

    /**
     * 获取价格联动状态
     */
    public static boolean getPriceLink() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Defaults to true, so price linking is on until false is stored.
        return mmkv.decodeBool(ES_PRICE_LINK_SWITCH, true);
    }

    /**
     * 设置停损委托是否勾选
     */
    public static void setStopOrderAgreementChecked(int value) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Stores the stop-order agreement flag as an int.
        mmkv.encode(ES_STOP_ORDER_AGREEMENT_CHECKED, value);
    }

    /**
     * 获取停损委托是否勾选
     */
    public static int getStopOrderAgreementChecked() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Returns 1 when unset.
        return mmkv.decodeInt(ES_STOP_ORDER_AGREEMENT_CHECKED, 1);
    }

    /**
     * 设置持仓交易面板打开类型
     */
    public static void setTradePanelPosition(int value) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Stores the opening type of the position panel.
        mmkv.encode(ES_TRADE_PANEL_POSITION, value);
    }

    /**
     * 获取持仓交易面板打开类型
     */
    public static int getTradePanelPosition() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Returns -1 when unset, the only panel-type default here that is negative.
        return mmkv.decodeInt(ES_TRADE_PANEL_POSITION, -1);
    }

    /**
     * 设置持仓交易面板顺序
     */
    public static void setTradePanelPositionSort(int value) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Stores the position panel order.
        mmkv.encode(ES_TRADE_PANEL_POSITION_SORT, value);
    }

    /**
     * 获取持仓交易面板顺序
     */
    public static int getTradePanelPositionSort() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Returns 1 when unset.
        return mmkv.decodeInt(ES_TRADE_PANEL_POSITION_SORT, 1);
    }

    /**
     * 设置挂单交易面板打开类型
     */
    public static void setTradePanelPut(int value) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Stores the opening type of the resting-order panel.
        mmkv.encode(ES_TRADE_PANEL_PUT, value);
    }

    /**
     * 获取挂单交易面板打开类型
     */
    public static int getTradePanelPut() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Returns 7 when unset.
        return mmkv.decodeInt(ES_TRADE_PANEL_PUT, 7);
    }

    /**
     * 设置挂单交易面板顺序
     */
    public static void setTradePanelPutSort(int value) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Stores the resting-order panel order.
        mmkv.encode(ES_TRADE_PANEL_PUT_SORT, value);
    }

    /**
     * 获取挂单交易面板顺序
     */
    public static int getTradePanelPutSort() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Returns 1 when unset.
        return mmkv.decodeInt(ES_TRADE_PANEL_PUT_SORT, 1);
    }

    /**
     * 设置委托交易面板打开类型
     */
    public static void setTradePanelOrder(int value) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Stores the opening type of the order panel.
        mmkv.encode(ES_TRADE_PANEL_ORDER, value);
    }

    /**
     * 获取委托交易面板打开类型
     */
    public static int getTradePanelOrder() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Returns 1 when unset.
        return mmkv.decodeInt(ES_TRADE_PANEL_ORDER, 1);
    }

    /**
     * 设置委托交易面板顺序
     */
    public static void setTradePanelOrderSort(int value) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Stores the order panel order.
        mmkv.encode(ES_TRADE_PANEL_ORDER_SORT, value);
    }

    /**
     * 获取委托交易面板顺序
     */
    public static int getTradePanelOrderSort() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Returns 1 when unset.
        return mmkv.decodeInt(ES_TRADE_PANEL_ORDER_SORT, 1);
    }

    /**
     * 设置成交交易面板打开类型
     */
    public static void setTradePanelMatch(int value) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Stores the opening type of the match panel.
        mmkv.encode(ES_TRADE_PANEL_MATCH, value);
    }

    /**
     * 获取成交交易面板打开类型
     */
    public static int getTradePanelMatch() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Returns 1 when unset.
        return mmkv.decodeInt(ES_TRADE_PANEL_MATCH, 1);
    }

    /**
     * 设置成交交易面板顺序
     */
    public static void setTradePanelMatchSort(int value) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Stores the match panel order.
        mmkv.encode(ES_TRADE_PANEL_MATCH_SORT, value);
    }

    /**
     * 获取成交交易面板顺序
     */
    public static int getTradePanelMatchSort() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Returns 1 when unset.
        return mmkv.decodeInt(ES_TRADE_PANEL_MATCH_SORT, 1);
    }

    /**
     * 设置是否打开tips
     */
    public static void setShowTradeLogTips(boolean value) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Stores whether trade log tips show.
        mmkv.encode(ES_TRADE_SHOW_LOG_TIPS, value);
    }

    /**
     * 获取是否打开tips
     */
    public static boolean getShowTradeLogTips() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Defaults to true, so tips show until false is stored.
        return mmkv.decodeBool(ES_TRADE_SHOW_LOG_TIPS, true);
    }

    /**
     * 获取K线快捷交易退出时是否需要提示
     * @return true：需要提示
     */
    public static boolean isKlineFastTradeExitTip() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Defaults to true, so the exit tip shows until setKlineFastTradeExitTip stores false.
        return mmkv.decodeBool(ES_KLINE_FAST_TRADE_EXIT_TIP, true);
    }

    /**
     * 设置K线快捷交易的退出提示
     */
    public static void setKlineFastTradeExitTip(boolean isShowExitTip) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Stores the exit-tip flag read by isKlineFastTradeExitTip.
        mmkv.encode(ES_KLINE_FAST_TRADE_EXIT_TIP, isShowExitTip);
    }

    /**
     * 获取K线最后一次的周期
     */
    public static String getKlineLastPeriod() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Returns an empty string when no K-line period has been remembered.
        return mmkv.decodeString(ES_KLINE_LAST_PERIOD, "");
    }

    /**
     * 设置K线的最后一次的周期
     */
    public static void setKlineLastPeriod(String value) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Stores the last period string as given.
        mmkv.encode(ES_KLINE_LAST_PERIOD, value);
    }


    /**
     * 设置K线的最后一次的页面
     */
    public static void setKlinePageIndex(int pageIndex) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Stores the last K-line page index.
        mmkv.encode(ES_KLINE_LAST_PAGE, pageIndex);
    }

    /**
     * 获取K线最后一次的页面
     */
    public static int getKlinePageIndex() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Returns 2 when no page has been stored, not 0.
        return mmkv.decodeInt(ES_KLINE_LAST_PAGE, 2);
    }

    /**
     * 设置分时K线多合约状态
     */
    public static void setMulQuotesOpenState(int state) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Stores the multi-contract state as an int.
        mmkv.encode(ES_KLINE_MIN_MUL_QUOTES_OPEN_STATE, state);
    }

    /**
     * 获取分时K线多合约状态
     */
    public static int getMulQuotesOpenState() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Returns 1 when unset.
        return mmkv.decodeInt(ES_KLINE_MIN_MUL_QUOTES_OPEN_STATE, 1);
    }

    /**
     * 设置分时K线是否展示上年同期/上个交易日
     */
    public static void setShowMinYearWindow(boolean show) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Stores whether the comparison window shows.
        mmkv.encode(ES_KLINE_MIN_YEAR_OR_DAY_WINDOW, show);
    }

    /**
     * 获取分时K线是否展示上年同期/上个交易日
     */
    public static boolean isShowMinYearWindow() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Defaults to false, so the window is hidden until enabled.
        return mmkv.decodeBool(ES_KLINE_MIN_YEAR_OR_DAY_WINDOW, false);
    }

    public static List<CloudArbitrageContract> getAllCloudArbitrageContract() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // The list is stored as one parcelable EsMmkvCloudArbitrageList, decoded as a whole under
        // ES_CLOUD_ARBITRAGE_CONTRACT.
        EsMmkvCloudArbitrageList mmkvList = mmkv.decodeParcelable(ES_CLOUD_ARBITRAGE_CONTRACT, EsMmkvCloudArbitrageList.class);
        List<CloudArbitrageContract> list = new ArrayList<>();
        // When nothing is stored, the freshly built empty list is returned instead of null;
        // otherwise the wrapper's own list is returned and the empty one is discarded.
        if (mmkvList == null) {
            return list;
        } else {
            return mmkvList.getList();
        }
    }

    public static String getChosenCloudArbitrageContract() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Returns an empty string when no contract has been chosen.
        return mmkv.decodeString(ES_CHOSE_CLOUD_ARBITRAGE_CONTRACT, "");
    }
    public static void setChosenCloudArbitrageContract(String string) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Stores the chosen contract string as given.
        mmkv.encode(ES_CHOSE_CLOUD_ARBITRAGE_CONTRACT, string);
    }

    public static int getCloudArbitrageTradeCancelTime() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Returns 5 when no cancel time has been stored.
        return mmkv.decodeInt(ES_CLOUD_ARBITRAGE_TRADE_CANCEL_TIME, 5);
    }

    public static void setCloudArbitrageTradeCancelTime(int time) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Stores the cancel time as an int.
        mmkv.encode(ES_CLOUD_ARBITRAGE_TRADE_CANCEL_TIME, time);
    }

    public static int getCloudArbitrageTradeTriggerPart() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Returns 0 when unset.
        return mmkv.decodeInt(ES_CLOUD_ARBITRAGE_TRADE_TRIGGER_PART, 0);
    }

    public static void setCloudArbitrageTradeTriggerPart(int time) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Stores the trigger-part value under ES_CLOUD_ARBITRAGE_TRADE_TRIGGER_PART.
        mmkv.encode(ES_CLOUD_ARBITRAGE_TRADE_TRIGGER_PART, time);
    }

    public static String getCloudArbitrageTradeEffectTime() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Returns an empty string when no effect time has been stored.
        return mmkv.decodeString(ES_CLOUD_ARBITRAGE_TRADE_EFFECT_TIME, "");
    }

    public static void setCloudArbitrageTradeEffectTime(String string) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Stores the effect time string as given.
        mmkv.encode(ES_CLOUD_ARBITRAGE_TRADE_EFFECT_TIME, string);
    }

    public static int getTradeCloudArbitrageWaitTriggerListSort() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Returns 1 when unset.
        return mmkv.decodeInt(ES_CLOUD_ARBITRAGE_TRADE_WAIT_TRIGGER_LIST_SORT, 1);
    }

    public static void setTradeCloudArbitrageWaitTriggerListSort(int value) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Stores the sort column for the wait-trigger list.
        mmkv.encode(ES_CLOUD_ARBITRAGE_TRADE_WAIT_TRIGGER_LIST_SORT, value);
    }

    public static int getTradeCloudArbitrageWaitTriggerListSortIncrease() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Returns 1 when unset.
        return mmkv.decodeInt(ES_CLOUD_ARBITRAGE_TRADE_WAIT_TRIGGER_LIST_SORT_INCREASE, 1);
    }

    public static void setTradeCloudArbitrageWaitTriggerListSortIncrease(int value) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Stores the sort direction for the wait-trigger list.
        mmkv.encode(ES_CLOUD_ARBITRAGE_TRADE_WAIT_TRIGGER_LIST_SORT_INCREASE, value);
    }

    public static int getTradeCloudArbitrageTriggerListSort() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Returns 1 when unset.
        return mmkv.decodeInt(ES_CLOUD_ARBITRAGE_TRADE_TRIGGER_LIST_SORT, 1);
    }

    public static void setTradeCloudArbitrageTriggerListSort(int value) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Stores the sort column for the triggered list.
        mmkv.encode(ES_CLOUD_ARBITRAGE_TRADE_TRIGGER_LIST_SORT, value);
    }

    public static int getTradeCloudArbitrageTriggerListSortIncrease() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Returns 2 when unset, unlike the wait-trigger direction, whose default is 1.
        return mmkv.decodeInt(ES_CLOUD_ARBITRAGE_TRADE_TRIGGER_LIST_SORT_INCREASE, 2);
    }

    public static void setTradeCloudArbitrageTriggerListSortIncrease(int value) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Stores the sort direction for the triggered list.
        mmkv.encode(ES_CLOUD_ARBITRAGE_TRADE_TRIGGER_LIST_SORT_INCREASE, value);
    }

    public static int getBackgroundTaskManagerDialogShow() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Returns 2 when unset.
        return mmkv.decodeInt(ES_BACKGROUND_TASK_MANAGER_DIALOG_SHOW, 2);
    }

    public static void setBackgroundTaskManagerDialogShow(int value) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Stores the dialog-show value as an int.
        mmkv.encode(ES_BACKGROUND_TASK_MANAGER_DIALOG_SHOW, value);
    }

    public static int getTradeCloudArbitragePriorityLegType() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Returns 0 when unset.
        return mmkv.decodeInt(ES_CLOUD_ARBITRAGE_TRADE_PRIORITY_LEG_TYPE, 0);
    }

    public static void setTradeCloudArbitragePriorityLegType(int value) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Stores the priority leg type as an int.
        mmkv.encode(ES_CLOUD_ARBITRAGE_TRADE_PRIORITY_LEG_TYPE, value);
    }

    /**
     * 是否勾选记住密码
     */
    public static boolean isStarLoginKeepPassWord() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Defaults to false, so the password is not kept unless this flag was set.
        return mmkv.decodeBool(ESTAR_LOGIN_KEEP_PASSWORD, false);
    }

    /**
     * 读取记住的密码并解密，失败时返回空串
     */
    public static String getStarLoginPassWord(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // The encrypted password is read as a string and falls back to "" when absent, so
        // decryption still runs on the empty value.
        String password = mmkv.decodeString(ESTAR_LOGIN_PASSWORD_NEW, "");
        try {
            // Any exception, from building AESCrypt with the context or from decrypt, becomes an
            // empty string, so a caller sees "" for missing and for undecryptable data alike.
            AESCrypt aesObj = new AESCrypt(context);
            password = aesObj.decrypt(password);
            return password;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 读取记住的账号并解密，失败时返回空串
     */
    public static String getStarLoginKeepAccount(Context context) {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Same flow as getStarLoginPassWord: the stored string, or "" when absent, is handed to
        // AESCrypt.decrypt.
        String account = mmkv.decodeString(ESTAR_LOGIN_ACCOUNT_NEW, "");
        try {
            // Any failure returns an empty string rather than propagating.
            AESCrypt aesObj = new AESCrypt(context);
            account = aesObj.decrypt(account);
            return account;
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * 从MMKV读取已保存的登录账号列表
     */
    public static List<LoginAccount> getLoginAccountList() {
        MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // Returns 0 when no count is stored, so the loop below runs zero times and an empty list
        // comes back.
        int savedCount = mmkv.getInt(ESTAR_LOGIN_SAVED_COUNT, 0);
        List<LoginAccount> savedLoginData = new ArrayList<LoginAccount>();
        for (int i = 0; i < savedCount; i++) {
            // Starts as "" so that a missing byte record yields one empty field after split and is
            // skipped by the length check below.
            String data = "";
            byte[] encodeData = mmkv.decodeBytes(ESTAR_LOGIN_SAVED_DATA_RSA + i);
            // Only non-null bytes are decrypted; whatever RSACrypt.decryptData returns replaces
            // the empty string.
            if (encodeData != null)
                data = RSACrypt.decryptData(encodeData);

            // A null result from decryption skips the record.
            if (data != null) {
                // 字段以#分隔
                String[] fields = data.split("#");
                // Records with fewer than 7 fields are skipped. split drops trailing empty
                // strings, so "a#b#c#d#e#f#g##" has 7 fields, not 9.
                if (fields.length == 0 || fields.length < 7) {
                    continue;
                }
                LoginAccount account = new LoginAccount();
                // Fields 0 to 5 are taken as plain text in a fixed order, e.g.
                // "C1#Co#A1#Addr#U1#api#..." gives company "C1", user "U1" and trade API "api".
                account.setCompanyNo(fields[0]);
                account.setCompanyName(fields[1]);
                account.setAddrTypeNo(fields[2]);
                account.setAddrTypeName(fields[3]);
                account.setUserNo(fields[4]);
                account.setTradeApi(fields[5]);
                // Field 6 holds an AES/Base64 password; decryptString returns "" if it cannot be
                // decoded, so the account is still built.
                account.setPassword(decryptString(fields[6]));
                // Currency fields are set only when at least 9 fields survive the split; otherwise
                // they keep the defaults LoginAccount starts with.
                if (fields.length >= 9) {
                    account.setCurrencyGroupNo(fields[7]);
                    account.setCurrencyNo(fields[8]);
                }
                // A tenth field holds the PIN, decrypted the same way as the password.
                if (fields.length >= 10) {
                    account.setPin(decryptString(fields[9]));
                }
                // An account is kept only when company number, company name and address type
                // number are all non-empty. Others are dropped after being built, and record order
                // is preserved.
                if (!fields[0].isEmpty() && !fields[1].isEmpty() && !fields[2].isEmpty()) {
                    savedLoginData.add(account);
                }
            }
        }
        return savedLoginData;
    }

    /**
     * AES解密Base64字符串，失败时返回空串
     */
    private static String decryptString(String sSrc) {
        try {
            // Key bytes come from S_KEY as US-ASCII, while the IV below uses the platform default
            // charset; both strings must encode to the byte lengths AES and CBC expect.
            byte[] raw = S_KEY.getBytes(StandardCharsets.US_ASCII);
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            IvParameterSpec iv = new IvParameterSpec(IV_PARAMETER.getBytes());
            // Transformation must match how the values were written; PKCS5 padding is stripped by
            // doFinal, and a wrong key or corrupt data usually fails there.
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            // Base64.DEFAULT tolerates line breaks in the input; invalid Base64 throws
            // IllegalArgumentException, which is caught below.
            byte[] decrypted = Base64.decode(sSrc, Base64.DEFAULT);
            byte[] origin = cipher.doFinal(decrypted);
            // Decrypted bytes are read as UTF-8 text.
            return new String(origin, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Every failure, from cipher setup to decoding, is printed and mapped to an empty
            // string, so callers cannot tell an empty secret from a failed one.
            e.printStackTrace();
            return "";
        }
    }



    public static boolean getSaveNoticeRead() {
        // Goes through getMmkv, which opens the same store as the inline calls elsewhere; defaults
        // to false.
        MMKV mmkv = getMmkv();
        return mmkv.decodeBool(ESTAR_LOGIN_SAVE_NOTICE_READ, false);
    }

    public static String getSPFavoriteContractStr() {
        MMKV mmkv = getMmkv();
        // Returns the favourite-contract list as one string, or "" when none is saved.
        return mmkv.decodeString(EsSPHelper.FAVORITECONTRACT_LIST_KEY, "");
    }

    public static int getSubParams() {
        // This and the other parameter getters below use the SharedPreferences-style getInt on the
        // shared store, each defaulting to 0.
        return getMmkv().getInt(SUB_PARAMS_KEY, 0);
    }

    public static int getMainParams() {
        return getMmkv().getInt(MAIN_PARAMS_KEY, 0);
    }

    public static int getVolumeParams() {
        return getMmkv().getInt(VOLUME_PARAMS_KEY, 0);
    }

    public static int getChildParams() {
        return getMmkv().getInt(CHILD_PARAMS_KEY, 0);
    }

    public static int getLandVolumeParams() {
        return getMmkv().getInt(LAND_VOLUME_KEY, 0);
    }

    public static int getSplitScale() {
        // Returns 1 when no split scale grade has been stored.
        return getMmkv().getInt(ES_MULTI_CHOSEN_SPLIT_SCALE_GRADE, 1);
    }

    public static int getKLineScale() {
        // Returns 3 when no K-line scale grade has been stored.
        return getMmkv().getInt(ES_MULTI_CHOSEN_KLINE_SCALE_GRADE, 3);
    }

    public static boolean getHasPart() {
        // Defaults to false under ES_MULTI_CHOSEN_IS_SPLIT.
        return getMmkv().getBoolean(ES_MULTI_CHOSEN_IS_SPLIT, false);
    }

    public static boolean getLocationShow() {
        // Defaults to true, so location shows until false is stored.
        return getMmkv().getBoolean(ES_MULTI_CHOSEN_LOCATION_SHOW, true);
    }

    public static boolean getHighLowShow() {
        // Defaults to true, matching getLocationShow.
        return getMmkv().getBoolean(ES_MULTI_CHOSEN_HIGH_LOW_SHOW, true);
    }

    public static boolean getPositionShow() {
        // Defaults to false, unlike the location and high/low flags above.
        return getMmkv().getBoolean(ES_MULTI_CHOSEN_POSITION_SHOW, false);
    }

    public static boolean getDrawLineShow() {
        // Defaults to false for drawn lines in the multi-contract view.
        return getMmkv().getBoolean(ES_MULTI_CHOSEN_DRAW_LINE_SHOW, false);
    }

    public static boolean getOtherCursorShow() {
        // Defaults to false for the other-cursor display.
        return getMmkv().getBoolean(ES_MULTI_CHOSEN_CURSOR_SHOW, false);
    }

    public static float getKLineScaleX() {
        // Returns 1.0f when unset, i.e. no horizontal scaling.
        return getMmkv().getFloat(ES_MULTI_KLINE_SCALE_X, 1.0f);
    }

    public static String getStorePeriod() {
        // Reads ES_MULTI_KLINE_MODEL as a string through SharedPreferences-style getString,
        // returning "" when unset.
        return getMmkv().getString(ES_MULTI_KLINE_MODEL, "");
    }
}
