/*
 * Collects a system information string from one of several collection libraries, chosen by a type
 * name, and writes it into a caller-supplied SystemInfo holder. init stores the Context and
 * prepares the HsSysInfoUtils singleton, so it must run before getSystemInfo. getSystemInfo
 * returns -12 for an unknown type, sends Fema to a listener-based request and every other
 * supported type to getSystemInfo4, which returns 0 on success or a negative code. For Fema the
 * holder is filled later by a callback, and progress shows in Fema_Completed rather than in the
 * return value.
 */
package com.zenbenia.estarx;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.zenbenia.datacollect.info.EsDataCollect;
import com.wellebex.base.HsSysInfoUtils;
import com.lanlalix.info.infomanager;
import com.alvoto.ctp.info.DeviceInfoManager;

import org.syvarel.deepsupervise.UserApi;

/**
 * @brief: 采集系统硬件信息
 */
public class DeviceInfo {
    private final static String TAG = "estarx-sdk";
    /**
     * Set only by init and null until then; passed to each collector that takes a Context.
     */
    private Context mContext;
    /**
     * Output of getSystemInfo. Which fields get filled depends on the type: Estar and Dipper fill
     * info, length and flag. Ctp fills version, Base64 info and a fixed length of 265. Lanlalix
     * fills info and length. Wellebex fills info, length, integrity and flag. Fema fills info and
     * length.
     */
    static class SystemInfo {
        public String SystemInfo;
        public int SystemInfoLen;
        public int SystemInfoFlag;
        public String SystemInfoIntegrity;
        public String SystemInfoVersion;
    }

    /**
     * getSystemInfo matches these with equals, so matching is exact and case-sensitive, and a null
     * type matches none and yields -12. They are public and not final, so reassigning one changes
     * which string selects that branch.
     */
    public String API_TYPE_ESTAR = "Estar";
    public String API_TYPE_DIPPER = "Dipper";
    public String API_TYPE_CTP = "Ctp";
    public String API_TYPE_KST = "Lanlalix";
    public String API_TYPE_HUND_SUN = "Wellebex";
    public String API_TYPE_FEMA = "Fema";

    /**
     * onPrepared sets this to 0, and onCompleted sets it to 1 only when it receives a non-empty
     * string. A null or empty result leaves it unchanged, so a caller polling it sees 1 only once
     * the holder has been filled.
     */
    public int Fema_Completed = 0;

    /**
     * @brief 完成oid采集相关信息初始化
     * @param context
     */
    public void init(final Context context) {
        // The Wellebex branch reads the HsSysInfoUtils singleton prepared here, and the other
        // collectors read mContext.
        mContext = context;
        HsSysInfoUtils.getInstance().init(mContext);
    }

    /**
     * @brief 获取系统信息
     * @param type
     * @param systemInfo
     * @return 错误码（-12：不支持的采集接口类型）
     */
    public int getSystemInfo(String type, final SystemInfo systemInfo) {
        int result = -12;
        if (API_TYPE_ESTAR.equals(type) || API_TYPE_DIPPER.equals(type) || API_TYPE_CTP.equals(type) || API_TYPE_KST.equals(type) || API_TYPE_HUND_SUN.equals(type) || API_TYPE_FEMA.equals(type)) {
            if (type.equals(API_TYPE_FEMA)) {
                getFemaInfo(systemInfo);
                // A SystemInfo never equals a String, so the code here depends only on systemInfo
                // being non-null and is 0 as soon as the request has been issued; the fields
                // themselves arrive through the listener.
                if (systemInfo == null || systemInfo.equals("")) {
                }
                else {
                    result = 0;
                }
            }
            else { //一般情况直接走else
                result = getSystemInfo4(type, systemInfo);
            }
        }

        return result;
    }

    /**
     * @brief 获取系统信息
     * @param type
     * @param systemInfo
     * @return 错误码
     */
    private int getSystemInfo4(String type, final SystemInfo systemInfo) {
        // Any exception from a collector, or from writing into a null systemInfo, is caught at the
        // end and becomes -1.
        try {
            if (API_TYPE_ESTAR.equals(type) || API_TYPE_DIPPER.equals(type)) {
                String info = EsDataCollect.zenbenia_getsysteminfo(mContext);
                if (info == null || info.equals("")) {
                    Log.e(TAG, "[DeviceInfo] [Estar] java方法获取采集信息为空");
                    return -1;
                }
                int length = info.length();
                int flag = EsDataCollect.zenbenia_getkeyversion();
                Log.i( TAG, "[DeviceInfo] [Estar] getSystemInfo : " + info );
                systemInfo.SystemInfo = info;
                systemInfo.SystemInfoLen = length;
                systemInfo.SystemInfoFlag = flag;
            }
            else if (API_TYPE_CTP.equals(type)) {
                String ctp_version = DeviceInfoManager.CTP_GetDataCollectApiVersion();
                // The version is written before the result is checked, so it stays set even when
                // this branch returns -1.
                systemInfo.SystemInfoVersion = ctp_version;
                byte[] buffer = new byte[265];
                int result = DeviceInfoManager.CTP_GetSystemInfo( mContext, buffer );
                Log.i( TAG, "[DeviceInfo] [Ctp] ctp_version : " + ctp_version + ", result: " + result);
                // None of the cleared bits is the sign bit, so the test fails only for a negative
                // result. For example, 0x1080 masks to 0 and passes, while -1 stays negative and
                // returns -1.
                if ( (result & ~0x1000 & ~0x80 & ~0x100 & ~0x200 & ~0x4000 & ~0x2000) < 0 ) {
                    Log.e( TAG, "[DeviceInfo] [Ctp] java方法获取采集信息为空");
                    return -1;
                }
                // With NO_WRAP the string has no line breaks. 265 bytes encode to 356 characters,
                // yet SystemInfoLen stays 265.
                String SystemInfo = Base64.encodeToString(buffer, Base64.NO_WRAP);
                Log.i( TAG, "[DeviceInfo] [Ctp] getSystemInfo : " + SystemInfo);
                systemInfo.SystemInfo = SystemInfo;
                systemInfo.SystemInfoLen = 265;
            }
            else if (API_TYPE_KST.equals(type)) {
                String info = infomanager.LanlaLix_GetSystemInfo(mContext);
                if (info == null || info.equals("")) {
                    Log.e( TAG, "[DeviceInfo] [LanlaLix] java方法获取采集信息为空");
                    return -1;
                }
                int length = info.length();
                Log.i( TAG, "[DeviceInfo] [LanlaLix] getSystemInfo : " + info );
                systemInfo.SystemInfo = info;
                systemInfo.SystemInfoLen = length;
            }
            else if (API_TYPE_HUND_SUN.equals(type)) {
                int flag = 0;
                try {
                    // A NumberFormatException returns -1 before anything is written. A non-zero
                    // number is only logged below; collection goes on, and the value is kept as
                    // SystemInfoFlag.
                    flag = Integer.valueOf(HsSysInfoUtils.getInstance().getAbnormalType());
                } catch (NumberFormatException e) {
                    Log.e( TAG, "[DeviceInfo] [Wellebex] error : " + e);
                    return -1;
                }
                if (flag != 0) {
                    Log.e( TAG, "[DeviceInfo] [Wellebex] error : " + HsSysInfoUtils.getInstance().getDetailError());
                }
                String info = HsSysInfoUtils.getInstance().getSysInfo();
                if (info == null || info.equals("")) {
                    Log.e( TAG, "[DeviceInfo] [Wellebex] java方法获取采集信息为空");
                    // Wellebex has its own codes: -3 for empty info, -4 for empty integrity. No
                    // fields are written in either case.
                    return -3;
                }
                int length = info.length();
                // Integrity is checked separately after the info, so a missing integrity string
                // gives -4 even when info was found.
                String SystemInfoIntegrity = HsSysInfoUtils.getInstance().getSysInfoCompletion();
                if (SystemInfoIntegrity == null || SystemInfoIntegrity.equals("")) {
                    return -4;
                }
                Log.i( TAG, "[DeviceInfo] [Wellebex] getSystemInfo : " + info );
                systemInfo.SystemInfo = info;
                systemInfo.SystemInfoLen = length;
                systemInfo.SystemInfoIntegrity = SystemInfoIntegrity;
                systemInfo.SystemInfoFlag = flag;
            }
        } catch (Exception e) {
            Log.e( TAG, "[DeviceInfo] [getSystemInfo4] error : " + e );
            return -1;
        }

        return 0;
    }

    /**
     * @brief 获取系统信息 - FEMA 特殊处理
     * @param systemInfo
     */
    private void getFemaInfo(final SystemInfo systemInfo){
        UserApi api = UserApi.getInstance(mContext);

        // The holder is written inside these callbacks, so its fields are set when onCompleted
        // runs with data, not by the request call itself.
        api.cffexit_staticGetSystemInfo(new UserApi.Listener() {
            @Override
            public void onPrepared(int code, String sysinfo) {
                Log.i( TAG, "[DeviceInfo] [Fema] onPrepared");
                // Reset so that a new request reads 0 until onCompleted delivers data.
                Fema_Completed = 0;
            }

            @Override
            public void onCompleted(int code, String sysinfo) {
                if (sysinfo == null || sysinfo.equals("")) {
                    return;
                }
                int length = sysinfo.length();
                Log.i( TAG, "[DeviceInfo] [Fema] getSystemInfo : " + sysinfo );
                systemInfo.SystemInfo = sysinfo;
                systemInfo.SystemInfoLen = length;
                Fema_Completed = 1;

            }
        });
    }

}
