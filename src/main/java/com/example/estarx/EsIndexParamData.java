/*
 * Catalogue of chart indicator keys, with fixed groupings and per-key parameter tables. Four list
 * methods return the keys for the candle-style, main-chart, volume and swing groups.
 * getDefaultParam, getParamLimitUp, getParamLimitDown and getParamName each map one key to an
 * array indexed by parameter position. For MA, for example, the defaults, lower limits and names
 * each hold eight entries in the same order. Each call builds a new array or list, so a caller can
 * change its copy without affecting later calls. A non-null key that matches no case gets null
 * from all four lookups.
 */
package com.example.estarx;

import java.util.Arrays;
import java.util.List;

/**
 * 指标公共类
 */
public class EsIndexParamData {
    //默认的k线形态指标
    public static final String INDEX_KEY_CANDLE = "CANDLE";
    public static final String INDEX_KEY_BAR = "BAR";
    public static final String INDEX_KEY_TOWER = "TOWER";
    public static final String INDEX_KEY_CLOSE = "CLOSE";
    //默认的主图指标
    public static final String INDEX_KEY_EMPTY = "EMPTY";
    public static final String INDEX_KEY_MA = "MA";
    public static final String INDEX_KEY_EMA = "EMA";
    public static final String INDEX_KEY_EMA2 = "EMA2";
    public static final String INDEX_KEY_SMA = "SMA";
    public static final String INDEX_KEY_SAR = "SAR";
    public static final String INDEX_KEY_BBI = "BBI";
    public static final String INDEX_KEY_BOLL = "BOLL";
    public static final String INDEX_KEY_BBIBOLL = "BBIBOLL";
    public static final String INDEX_KEY_PUBU = "PUBU";
    public static final String INDEX_KEY_HCL = "HCL";
    public static final String INDEX_KEY_MIKE = "MIKE";
    public static final String INDEX_KEY_SP = "SP";
    public static final String INDEX_KEY_DKX = "DKX";
    //成交量指标
    public static final String INDEX_KEY_CJL = "CJL";
    public static final String INDEX_KEY_OBV = "OBV";
    public static final String INDEX_KEY_CCL = "CCL";
    public static final String INDEX_KEY_MV = "MV";
    //默认的摇摆指标
    public static final String INDEX_KEY_MACD = "MACD";
    public static final String INDEX_KEY_KD = "KD";
    public static final String INDEX_KEY_KDJ = "KDJ";
    public static final String INDEX_KEY_RSI = "RSI";
    public static final String INDEX_KEY_WR = "WR";
    public static final String INDEX_KEY_BIAS = "BIAS";
    public static final String INDEX_KEY_ATR = "ATR";
    public static final String INDEX_KEY_DMI = "DMI";
    public static final String INDEX_KEY_CCI = "CCI";
    public static final String INDEX_KEY_MTM = "MTM";
    public static final String INDEX_KEY_PSY = "PSY";
    public static final String INDEX_KEY_ROC = "ROC";
    public static final String INDEX_KEY_CR = "CR";
    public static final String INDEX_KEY_ASI = "ASI";
    public static final String INDEX_KEY_ENV = "ENV";
    public static final String INDEX_KEY_SLOWKD = "SLOWKD";
    public static final String INDEX_KEY_DDI = "DDI";
    public static final String INDEX_KEY_DMA = "DMA";
    public static final String INDEX_KEY_TRMA = "TRMA";
    public static final String INDEX_KEY_TSMA = "TSMA";
    /**
     * Unlike the other keys this value is mixed case. The string switches match case exactly, so
     * only "Donchian" reaches its parameter cases.
     */
    public static final String INDEX_KEY_DONCHIAN = "Donchian";
    public static final String INDEX_KEY_ADTM = "ADTM";
    public static final String INDEX_KEY_ARBR = "ARBR";
    public static final String INDEX_KEY_VR = "VR";
    public static final String INDEX_KEY_LON = "LON";
    public static final String INDEX_KEY_CDP = "CDP";
    public static final String INDEX_KEY_DPO = "DPO";
    public static final String INDEX_KEY_OPI = "OPI";
    public static final String INDEX_KEY_SRDM = "SRDM";
    public static final String INDEX_KEY_MI = "MI";
    public static final String INDEX_KEY_SHORT = "SHORT";
    public static final String INDEX_KEY_TRIX = "TRIX";

    /**
     * Arrays.asList returns a fixed-size list, so add or remove on the result throws
     * UnsupportedOperationException, although set works.
     */
    public static List<String> getDefaultKLineFormIndex(){
      return Arrays.asList(INDEX_KEY_CANDLE, INDEX_KEY_BAR, INDEX_KEY_TOWER, INDEX_KEY_CLOSE);
    }

    /**
     * Main-chart group, beginning with the EMPTY key, which has no entry in any of the parameter
     * tables.
     */
    public static List<String> getDefaultMorIndex(){
        return Arrays.asList(INDEX_KEY_EMPTY, INDEX_KEY_MA, INDEX_KEY_EMA, INDEX_KEY_EMA2, INDEX_KEY_SMA, INDEX_KEY_SAR, INDEX_KEY_BBI,
                INDEX_KEY_BOLL, INDEX_KEY_BBIBOLL, INDEX_KEY_PUBU, INDEX_KEY_HCL, INDEX_KEY_MIKE, INDEX_KEY_SP, INDEX_KEY_DKX);
    }

   /**
    * Volume group. Of its keys, only MV has defaults, lower limits and names.
    */
   public static List<String> getDefaultTurnoverIndex(){
        return Arrays.asList(INDEX_KEY_CJL, INDEX_KEY_OBV, INDEX_KEY_CCL, INDEX_KEY_MV);
   }

    /**
     * Swing group, in the order the list is returned.
     */
    public static List<String> getDefaultSwingIndex(){
        return Arrays.asList(INDEX_KEY_MACD, INDEX_KEY_KD, INDEX_KEY_KDJ, INDEX_KEY_RSI, INDEX_KEY_WR, INDEX_KEY_BIAS, INDEX_KEY_ATR, INDEX_KEY_DMI,
                INDEX_KEY_CCI, INDEX_KEY_MTM, INDEX_KEY_PSY, INDEX_KEY_ROC, INDEX_KEY_CR, INDEX_KEY_SLOWKD, INDEX_KEY_DDI, INDEX_KEY_DMA,
                INDEX_KEY_ARBR, INDEX_KEY_TRIX);
    }


    /**
     * 默认的指标参数信息
     */
    public static int[] getDefaultParam(String key) {
        // A null key returns null here instead of reaching the switch, which would throw
        // NullPointerException on a null string.
        if (key == null) return null;
        // Stays null for any key without a case, such as CANDLE or OBV.
        int[] param = null;
        switch (key) {
            // Five moving-average style keys share one layout of eight periods: N1 to N5 default
            // to 5, 10, 20, 40 and 60, and N6 to N8 to 0. The all-zero lower limits allow those
            // zeros.
            case INDEX_KEY_MA:
            case INDEX_KEY_EMA:
            case INDEX_KEY_EMA2:
            case INDEX_KEY_TSMA:
            case INDEX_KEY_TRMA:
                param = new int[]{5, 10, 20, 40, 60, 0, 0, 0};
                break;
            case INDEX_KEY_SMA:
                // Pairs are interleaved as N then M, matching the names N1, M1, N2, M2 and so on.
                // So N1 is 5 and M1 is 2, and N5 is 60 and M5 is 2.
                param = new int[]{5, 2, 10, 2, 20, 2, 40, 2, 60, 2, 0, 2, 0, 2, 0, 2};
                break;
            case INDEX_KEY_SAR:
                // SAR defaults N=4, STEP=2 and MVALUE=20. Each lies within its lower limit of 1
                // and its upper limits of 100, 20 and 100.
                param = new int[]{4, 2, 20};
                break;
            case INDEX_KEY_BBI:
                param = new int[]{3, 6, 12, 24};
                break;
            case INDEX_KEY_BOLL:
                // BOLL defaults N=26, M=26 and P=2, against lower limits of 5, 1 and 1.
                param = new int[]{26, 26, 2};
                break;
            case INDEX_KEY_BBIBOLL:
                param = new int[]{10, 3};
                break;
            case INDEX_KEY_PUBU:
                param = new int[]{4, 6, 9, 13, 18, 24};
                break;
            case INDEX_KEY_DKX:
                param = new int[]{10};
                break;
            case INDEX_KEY_HCL:
                param = new int[]{10};
                break;
            case INDEX_KEY_MIKE:
                param = new int[]{12};
                break;
            case INDEX_KEY_DONCHIAN:
                param = new int[]{20, 20};
                break;
            case INDEX_KEY_MV:
                param = new int[]{10, 20};
                break;
            case INDEX_KEY_VR:
            // VR and ATR share a single default of 26, but their lower limits differ: 5 for VR and
            // 1 for ATR.
            case INDEX_KEY_ATR:
                param = new int[]{26};
                break;
            case INDEX_KEY_DMI:
                param = new int[]{14, 6};
                break;
            case INDEX_KEY_MACD:
                param = new int[]{12, 26, 9};
                break;
            case INDEX_KEY_KDJ:
            // KD and KDJ share defaults N=9, M1=3 and M2=3, as well as their limits and names.
            case INDEX_KEY_KD:
                param = new int[]{9, 3, 3};
                break;
            case INDEX_KEY_RSI:
                param = new int[]{7, 14, 21};
                break;
            case INDEX_KEY_WR:
                param = new int[]{14};
                break;
            case INDEX_KEY_BIAS:
                param = new int[]{6, 12, 24};
                break;
            case INDEX_KEY_CCI:
                param = new int[]{14};
                break;
            case INDEX_KEY_MTM:
                param = new int[]{6, 6};
                break;
            case INDEX_KEY_PSY:
                param = new int[]{12, 6};
                break;
            case INDEX_KEY_ROC:
                param = new int[]{24, 20};
                break;
            case INDEX_KEY_CR:
                // CR takes N=26 followed by four M values: 5, 10, 20 and 40.
                param = new int[]{26, 5, 10, 20, 40};
                break;
            case INDEX_KEY_ENV:
                param = new int[]{14, 6};
                break;
            case INDEX_KEY_SLOWKD:
                param = new int[]{9, 3, 3, 3};
                break;
            case INDEX_KEY_DDI:
                param = new int[]{13, 30, 10, 5};
                break;
            case INDEX_KEY_DMA:
                // DMA defaults SHORT=10, LONG=50 and M=10, against lower limits of 2, 10 and 2.
                param = new int[]{10, 50, 10};
                break;
            case INDEX_KEY_ARBR:
                param = new int[]{26};
                break;
            case INDEX_KEY_TRIX:
                param = new int[]{12, 20};
                break;
            // Unlisted keys fall through with param still null.
            default:
                break;
        }
        return param;
    }

    /**
     * 指标最大上限信息
     */
    public static int[] getParamLimitUp(String key){
        // A null key returns null, so this method, like getDefaultParam, accepts null.
        if (key == null) return null;
        int[] param = null;
        switch (key) {
            // SAR is the only key with upper limits. Every other key, including the known ones,
            // gets null here.
            case INDEX_KEY_SAR:
                param = new int[]{100,20,100};
            break;
        }
       return param;
    }

    /**
     * 指标最小下限信息
     */
    public static int[] getParamLimitDown(String key){
        // There is no null check here. A null key reaches the string switch and throws
        // NullPointerException, so callers must pass a non-null key.
        int[] param = null;
        switch (key) {
            case INDEX_KEY_MA:
            case INDEX_KEY_EMA:
            case INDEX_KEY_EMA2:
            case INDEX_KEY_TSMA:
            case INDEX_KEY_TRMA:
                // The eight periods for the moving-average group may each go down to zero.
                param = new int[]{0, 0, 0, 0,0,0,0,0};
            break;
            case INDEX_KEY_SMA:
                // In the SMA pairs each N may be 0, while each M must be at least 1.
                param = new int[]{0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1};
            break;
            // SAR, BIAS and MACD share three lower limits of 1 each.
            case INDEX_KEY_SAR:
            case INDEX_KEY_BIAS:
            case INDEX_KEY_MACD:
                param = new int[]{1, 1, 1};
            break;
            case INDEX_KEY_BBI:
            case INDEX_KEY_DDI:
                param = new int[]{1,1,1,1};
            break;
            case INDEX_KEY_BOLL:
                // The BOLL period N cannot go below 5, and M and P cannot go below 1.
                param = new int[]{5,1,1};
            break;
            case INDEX_KEY_BBIBOLL:
                param = new int[]{5,1};
            break;
            case INDEX_KEY_PUBU:
                param = new int[]{0, 0, 0,0,0,0};
            break;
            case INDEX_KEY_HCL:
            case INDEX_KEY_DKX:
            case INDEX_KEY_MIKE:
            case INDEX_KEY_ATR:
            case INDEX_KEY_CCI:
                param = new int[]{1};
            break;
            case INDEX_KEY_DONCHIAN:
            case INDEX_KEY_MV:
                param = new int[]{0, 0};
            break;
            case INDEX_KEY_VR:
                param = new int[]{5};
            break;
            case INDEX_KEY_WR:
            case INDEX_KEY_DMI:
            case INDEX_KEY_ROC:
            case INDEX_KEY_MTM:
            case INDEX_KEY_ARBR:
            case INDEX_KEY_TRIX:
            case INDEX_KEY_ENV:
                // Seven keys share two lower limits of 1 each.
                param = new int[]{1,1};
            break;
            case INDEX_KEY_KDJ:
            case INDEX_KEY_KD:
                // For KD and KDJ, N may go down to 1, but M1 and M2 only down to 2.
                param = new int[]{1,2,2};
            break;
            case INDEX_KEY_RSI:
            case INDEX_KEY_PSY:
                param = new int[]{2,2,2};
                break;
            case INDEX_KEY_DMA:
                // For DMA, the LONG period has a floor of 10, and SHORT and M have floors of 2.
                param = new int[]{2,10,2};
            break;
            case INDEX_KEY_CR:
                param = new int[]{5,1,1,1,1};
            break;
            case INDEX_KEY_SLOWKD:
                param = new int[]{1, 2, 2,1};
            break;
            default:
            break;
        }
        return param;
    }


    /**
     * Like getParamLimitDown, this has no null check, so a null key throws NullPointerException in
     * the switch. An unknown non-null key returns null.
     */
    public static String[] getParamName(String key) {
        String[] name = null;
        switch (key) {
            case INDEX_KEY_MA:
            case INDEX_KEY_EMA:
            case INDEX_KEY_EMA2:
            case INDEX_KEY_TSMA:
            case INDEX_KEY_TRMA:
                // Eight period names, lined up with the eight default values and lower limits for
                // the same keys.
                name = new String[]{"N1", "N2", "N3", "N4","N5","N6","N7" ,"N8"};
                break;
            case INDEX_KEY_SMA:
                // Sixteen names that alternate N and M, following the interleaved SMA defaults and
                // limits.
                name = new String[]{"N1", "M1", "N2", "M2", "N3", "M3", "N4", "M4", "N5", "M5", "N6", "M6", "N7", "M7", "N8", "M8"};
                break;
            case INDEX_KEY_SAR:
                name = new String[]{"N", "STEP", "MVALUE"};
                break;
            case INDEX_KEY_BBI:
                name = new String[]{"N1", "N2", "N3", "N4"};
                break;
            case INDEX_KEY_BOLL:
                name = new String[]{"N", "M", "P"};
                break;
            case INDEX_KEY_BBIBOLL:
                name = new String[]{"N", "P"};
                break;
            case INDEX_KEY_PUBU:
                name = new String[]{"M1", "M2", "M3", "M4", "M5", "M6"};
                break;
            case INDEX_KEY_DKX:
                name = new String[]{"M"};
                break;
            case INDEX_KEY_HCL:
                name = new String[]{"N"};
                break;
            case INDEX_KEY_MIKE:
                name = new String[]{"N"};
                break;
            case INDEX_KEY_DONCHIAN:
                name = new String[]{"N1","N2"};
                break;
            case INDEX_KEY_MV:
                name = new String[]{"N","M"};
                break;
            case INDEX_KEY_VR:
                name = new String[]{"N"};
                break;
            case INDEX_KEY_ATR:
                name = new String[]{"N"};
                break;
            case INDEX_KEY_DMI:
                name = new String[]{"N", "M"};
                break;
            case INDEX_KEY_MACD:
                // MACD and DMA both use SHORT, LONG and M as names, but their defaults and limits
                // differ.
                name = new String[]{"SHORT", "LONG", "M"};
                break;
            case INDEX_KEY_KDJ:
            case INDEX_KEY_KD:
                name = new String[]{"N", "M1", "M2"};
                break;
            case INDEX_KEY_RSI:
                name = new String[]{"N1", "N2","N3"};
                break;
            case INDEX_KEY_WR:
                name = new String[]{"N"};
                break;
            case INDEX_KEY_BIAS:
                name = new String[]{"L1", "L2", "L3"};
                break;
            case INDEX_KEY_CCI:
                name = new String[]{"N"};
                break;
            case INDEX_KEY_MTM:
                name = new String[]{"N","N1"};
                break;
            case INDEX_KEY_PSY:
                name = new String[]{"N","M"};
                break;
            case INDEX_KEY_ROC:
                name = new String[]{"N","M"};
                break;
            case INDEX_KEY_CR:
                name = new String[]{"N", "M1", "M2", "M3", "M4"};
                break;
            case INDEX_KEY_ENV:
                name = new String[]{"N1", "N2"};
                break;
            case INDEX_KEY_SLOWKD:
                name = new String[]{"N", "M1", "M2","M3"};
                break;
            case INDEX_KEY_DDI:
                name = new String[]{"N","N1","M","M1"};
                break;
            case INDEX_KEY_DMA:
                name = new String[]{"SHORT", "LONG", "M"};
                break;
            case INDEX_KEY_ARBR:
                name = new String[]{"N"};
                break;
            case INDEX_KEY_TRIX:
                name = new String[]{"P", "N"};
                break;
            default:
                break;
        }
        return name;
    }
}
