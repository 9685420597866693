/*
 * Collects a snapshot of device identifiers, network addresses and an optional position, then
 * passes it to a native method along with an environment flag and a caller-supplied Listener. A
 * caller gets the shared instance from getInstance and calls a getSystemInfo entry point. That
 * entry point checks location permission and then uses GPS, network location or the last known
 * fix. Location callbacks, satellite-status callbacks and a 2000 ms fallback timer all lead into
 * collectInfo, and a flag lets it build a record at most once per request. The listener,
 * environment flag and collection flag are instance fields reset on every request, so a new
 * request replaces the previous request's listener.
 */
package org.syvarel.deepsupervise;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * <p><strong>采集API</strong></>
 *
 * <ul> GPS采集规则简述
 * <li> 申请采集权限
 * <li> 打开GPS -> 按照 GPS 定位
 * <li> 打开网络定位 -> 按照 网络 定位
 * <li> 全关闭 -> 获取过去 GPS 经纬度
 * <li> 定位超时 2000ms -> 获取过去经纬度
 * <li> GPS 信噪比较低定位不准 -> 网络 定位
 * </ul>
 */

public class UserApi implements GpsStatus.Listener, LocationListener {

    static {
        // Runs once when the class is initialised, and every native method below is resolved from
        // this library; if the library cannot be loaded, class initialisation fails with an
        // UnsatisfiedLinkError.
        System.loadLibrary("deepsupervise");
    }

    private final static String TAG = UserApi.class.getSimpleName();

    /* 认证类型 */
    public final static byte ENCRYPT_TYPE_RSA_PKCS1_PADDING = 0x31;        // RSA PKCS#1填充
    /**
     * These values go to native methods as the encryptType byte. The hex codes do not follow
     * declaration order (no padding is 0x34, SSL 2.3 is 0x33), so choose a constant by its name,
     * not its position.
     */
    public final static byte ENCRYPT_TYPE_RSA_PKCS1_OAEP_PADDING = 0x32;    // RSA PKCS#1 OAEP填充
    public final static byte ENCRYPT_TYPE_RSA_NO_PADDING = 0x34;            // RSA 不填充
    public final static byte ENCRYPT_TYPE_RSA_SSLV23_PADDING = 0x33;        // RSA 兼容SSL2.3
    public final static byte ENCRYPT_TYPE_SM2 = 0x35;                       // SM2
    public final static byte ENCRYPT_TYPE_MD5 = 0x36;                       // MD5 (单向)
    public final static byte ENCRYPT_TYPE_SM3 = 0x37;                       // SM3 (单向)

    /* 监听器 */
    public interface Listener {
        /**
         * 准备监听
         * @param result 注册结果代码
         * @param message 注册信息
         */
        void onPrepared(int result, String message);

        /**
         * 生成监听
         * @param result 结果代码
         * @param message 采集信息或异常信息
         */
        void onCompleted(int result, String message);
    }

    /**
     * Lazily created singleton; it holds only the application context, so keeping it for the life
     * of the process does not retain an Activity.
     */
    private static UserApi sInstance = null;

    /**
     * Double-checked creation: the unlocked null test skips locking once the instance exists, and
     * the second test inside the lock stops two threads that both saw null from each building an
     * instance. The context passed on later calls is ignored.
     */
    public static UserApi getInstance(Context context) {
        if (sInstance == null) {
            synchronized (UserApi.class) {
                if (sInstance == null) {
                    sInstance = new UserApi(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Listener for the current request; each getSystemInfo call overwrites it, it is not
     * null-checked, and collectInfo hands it to the native method.
     */
    private Listener mApiListener = null;

    /* 环境标识: true 为生产环境, false 为调测环境 */
    private boolean mIsProduct = false;

    /* 采集间信息同步标识: 默认未采集 */
    private boolean mIsInfoCollected = false;

    /**
     * Application context, used for every permission check and system service lookup.
     */
    private final Context mContext;

    private UserApi(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Parameter context cannot be null");
        }
        mContext = context.getApplicationContext();

        /* 初始化定时器 */
        mTimerHandler = new Handler();
        // The Handler created just above binds to the Looper of the thread running this
        // constructor, so the timeout below fires on that thread; building the first instance on a
        // thread without a Looper throws.
        mTimerRunnable = () -> {
            Log.d(TAG, "Timer: Over 2000 ms, Use Last Location Instead");
            // Timeout path: uses the most accurate cached fix from any enabled provider, or null
            // if there is none. collectInfo then removes whatever location listening is still
            // active.
            collectInfo(getLastKnownLocation());
        };
    }

    /**
     * 获取系统设备信息 (动态)
     * @param listener 信息回调监听
     * <ul>Notice
     * <li> 默认为生产环境
     * <li> 信息异步获取, 于回调方法中通过 message 接收
     * </ul>
     */
    public void cffexit_getSystemInfo(Listener listener) {
        // Single-argument form always runs in production mode.
        cffexit_getSystemInfo(true, listener);
    }

    /**
     * 获取系统设备信息 (动态)
     * @param isProduct 是否生产环境 (用于加解密验证)
     * @param listener 信息回调监听
     * <ul>Notice
     * <li> 是否为生产环境, true 为生产环境, false 为调测环境
     * <li> 信息异步获取, 于回调方法中通过 message 接收
     * </ul>
     */
    public void cffexit_getSystemInfo(boolean isProduct, Listener listener) {
        // Replaces any earlier listener, so if a previous request is still waiting for a fix, that
        // result is delivered with this listener.
        this.mApiListener = listener;

        /* 暂存环境标识 */
        this.mIsProduct = isProduct;

        /* 同步状态更新为未采集 */
        this.mIsInfoCollected = false;

        /* 定位权限合法性校验 */
        boolean isGranted = true;
        // Runtime permission checks exist only from Android M. Below that isGranted stays true;
        // from M on, both fine and coarse location must be granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isGranted = (
                    (mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                    &&
                    (mContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            );
        }

        /* 无定位权限: 不带定位信息采集 */
        if (!isGranted) {
            // Without location permission, collection runs at once with no position, so the GPS
            // field stays empty and the record is flagged incomplete.
            this.collectInfo(null);
            return;
        }

        /* 启动定位 */
        LocationManager locationMgr = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

        /* 设备定位不可用: 不带定位信息采集 */
        if (locationMgr == null) {
            // No location service: the same immediate collection without a position.
            this.collectInfo(null);
            return;
        }

        /* GPS定位 */
        if (locationMgr.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Log.d(TAG, "cffexit_getSystemInfo: GPS Enabled");
            /* 开始卫星状态监听: 控制弱定位 */
            mIsGpsStatusChanged = false;
            // Clearing the flag before registering lets the first satellite-status event of this
            // request run the weak-signal check.
            locationMgr.addGpsStatusListener(this);
            /* 开始定位 */
            this.startLocate(locationMgr, LocationManager.GPS_PROVIDER);
            /* 启动定位超时定时器: 超时使用最后定位 */
            this.startTimer();
        /* 网络定位 */
        } else if (locationMgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            Log.d(TAG, "cffexit_getSystemInfo: NETWORK Enabled");
            // The network path has no satellite check, so the request ends at the first network
            // fix or at the 2000 ms timeout.
            this.startLocate(locationMgr, LocationManager.NETWORK_PROVIDER);
            /* 启动定时器: 超时使用最后定位 */
            this.startTimer();
        /* 无定位: 使用最后定位 */
        } else {
            Log.d(TAG, "cffexit_getSystemInfo: No PROVIDER Enabled, Use Last Location");
            // Neither provider is enabled, so collectInfo runs from a cached fix before this
            // method returns.
            this.collectInfo(this.getLastKnownLocation());
        }
    }

    /**
     * 设置用户证书后获取系统设备信息 (静态)
     * @param listener 信息回调监听
     * <ul>Notice
     * <li> 默认为生产环境
     * <li> 信息异步获取, 于回调方法中通过 message 接收
     * </ul>
     */
    public void cffexit_staticGetSystemInfo(Listener listener) {
        // Same as the two-argument form, in production mode.
        cffexit_staticGetSystemInfo(true, listener);
    }

    /**
     * 设置用户证书后获取系统设备信息 (静态)
     * @param isProduct 是否生产环境 (用于加解密验证)
     * @param listener 信息回调监听
     * <ul>Notice
     * <li> 是否为生产环境, true 为生产环境, false 为调测环境
     * <li> 信息异步获取, 于回调方法中通过 message 接收
     * </ul>
     */
    public void cffexit_staticGetSystemInfo(boolean isProduct, Listener listener) {
        /* 登记用户证书 */
        registerUserCertificate(isProduct);

        /* 获取设备信息 */
        this.cffexit_getSystemInfo(isProduct, listener);
    }

    /**
     * 准备用户证书
     * @param configPath 配置文档路径
     * @param certPassword 用户证书密码
     * @param encryptType 加解密方案 (见 ENCRYPT_TYPE_* 常量)
     * @param listener 结果监听器
     */
    public native void cffexit_prepareCertificate(String configPath, String certPassword, byte encryptType, Listener listener);

    /**
     * 登记用户证书
     * @param userId 用户证书
     * @return 注册结果
     */
    public native int cffexit_registerCertificate(String userId);

    /**
     * 验证用户证书合法性
     * @param userId 待验证用户证书
     * @param pemPath 参数为PEM证书文件路径
     * @param encryptType 加解密方式
     * @param randomNumber 加解密使用随机数
     * @param deviceInfo 获取的设备串行信息
     * @return 验证结果
     */
    public native String checkCertificate(String userId, String pemPath, byte encryptType, String randomNumber, String deviceInfo);

    /**
     * C层对于采集获得的信息进行加密操作 [!NDK!]
     * @param sysInfo 系统信息
     * @param isProduct 是否为生产环境
     * @param listener 信息回调监听器
     */
    private native void encryptLocalSysInfo(LocalSysInfo sysInfo, boolean isProduct, Listener listener);

    /**
     * 设置用户证书登记状态
     */
    private native void registerUserCertificate(boolean isProduct);

/////////////////////// DETAIL COLLECTION METHOD //////////////////////

    /* GPS监听器 */

    @Override
    public void onGpsStatusChanged(int event) {
        /* 当前定位状态变化 */
        if (GpsStatus.GPS_EVENT_SATELLITE_STATUS == event) {
            Log.d(TAG, "onGpsStatusChanged: GPS_EVENT_SATELLITE_STATUS");

            /* 屏蔽重复回调 */
            if (mIsGpsStatusChanged) {
                // Only the first satellite-status event after the flag was cleared is evaluated;
                // every later one stops here.
                Log.w(TAG, "onGpsStatusChanged: Re-Callback GPS Status, Stop!");
                return;
            }
            // Set before the check so that a further event cannot repeat it.
            mIsGpsStatusChanged = true;

            /* 获取定位服务 */
            LocationManager locationMgr = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

            /* 设备定位不可用: 不带定位信息采集 */
            if (locationMgr == null) {
                // Location service unavailable: collect without a position now instead of waiting
                // for the timer.
                this.collectInfo(null);
                return;
            }

            /* 停止卫星状态监听 */
            locationMgr.removeGpsStatusListener(this);

            /* 获取 GPS 信号强度 */
            int acceptableCountNumber = 0;
            // Passing null asks for a fresh GpsStatus object. If status is null, the count stays 0
            // and the weak-signal branch below runs.
            GpsStatus status = locationMgr.getGpsStatus(null);
            if (status != null) {
                int maxSatellites = status.getMaxSatellites();
                Iterator<GpsSatellite> it = status.getSatellites().iterator();
                // Counts satellites that report a non-zero signal-to-noise ratio; the
                // maxSatellites bound ends the loop once the count goes past that maximum.
                while (it.hasNext() && (acceptableCountNumber <= maxSatellites)) {
                    GpsSatellite satellite = it.next();
                    if ((satellite.getSnr() != 0.0f)) {
                        // Example: SNR values 0, 18.5, 0, 22 and 30 give a count of 3, below the
                        // threshold of 4, so GPS is dropped. With 4 or more, nothing changes here
                        // and GPS keeps running until a fix or the timeout.
                        acceptableCountNumber++;
                    }
                }
            }

            /* 有信号卫星少于 4 颗: GPS 信号弱 */
            if (acceptableCountNumber < 4) {
                /* 移除 GPS 定位 */
                locationMgr.removeUpdates(this);
                /* 网络定位 (网络定位不可用时使用最后定位) */
                if (locationMgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    // GPS updates were removed just above, and network updates take over. The
                    // timer started by the entry point is not restarted, so a network fix must
                    // arrive within the rest of the original 2000 ms.
                    Log.d(TAG, "onGpsStatusChanged: GPS Weak, Use NETWORK Instead");
                    this.startLocate(locationMgr, LocationManager.NETWORK_PROVIDER);
                } else {
                    Log.d(TAG, "onGpsStatusChanged: GPS Weak & NETWORK Disabled, Use Last Location Instead");
                    // No network fallback either: collect at once from the best cached fix.
                    this.collectInfo(getLastKnownLocation());
                }
            }
        }
    }

    /* 定位状态监听 */

    @Override
    public void onLocationChanged(Location location) {
        Log.d(TAG, "onLocationChanged: Located");
        // The first fix from the active provider ends the request. collectInfo removes updates,
        // and its flag drops any fix that was already queued.
        this.collectInfo(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // Only logged; the request still ends through a fix or the timeout.
        Log.d(TAG, "onStatusChanged");
    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.d(TAG, "onProviderEnabled");
    }

    @Override
    public void onProviderDisabled(String provider) {
        // Disabling the active provider during a request is only logged, so the 2000 ms timer then
        // ends the request with a cached fix.
        Log.d(TAG, "onProviderDisabled");
    }

    /* 状态 */
    /** GPS 信号状态防重监听 */
    private boolean mIsGpsStatusChanged;

    /* Method */
    /** 开始定位 */
    private void startLocate(LocationManager locationMgr, String provider) {
        Log.d(TAG, "startLocate: Locate with " + provider);
        // Asks for updates at most every 1000 ms and 1000 m apart; they arrive on the Looper of
        // the calling thread.
        locationMgr.requestLocationUpdates(provider, 1000L, 1000.0f, this);
    }

    /** 停止定位 */
    private void stopLocate() {
        /* 释放 GPS 相关资源 */
        if (mContext == null) return;
        LocationManager locationMgr = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (locationMgr == null) return;

        /* 停止定位过程 */
        locationMgr.removeGpsStatusListener(this);
        // collectInfo calls this on every path, so it removes both the satellite-status listener
        // and location updates whichever kind of listening was set up.
        locationMgr.removeUpdates(this);
    }

    /** 定位超时定时器 (2000 ms) */
    private final Handler mTimerHandler;
    /**
     * The same Runnable instance is posted and removed, which is what lets removeCallbacks find a
     * pending timeout.
     */
    private final Runnable mTimerRunnable;

    private void startTimer() {
        // Fallback fires 2000 ms after the request started unless collectInfo cancels it first.
        mTimerHandler.postDelayed(mTimerRunnable, 2000L);
    }

    private void stopTimer() {
        // Cancels a pending timeout; it has no effect if the timeout already ran or was never
        // posted.
        mTimerHandler.removeCallbacks(mTimerRunnable);
    }

    /** 获取上一次获得的定位地址 */
    private Location getLastKnownLocation() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        /* 无定位服务 */
        if (locationManager == null) {
            return null;
        }

        // Only enabled providers are listed, so a cached fix from a disabled provider is never
        // considered.
        List<String> providers = locationManager.getProviders(true); // 获得全部可用服务提供者

        Location bestLocation = null;
        for (String provider : providers) {
            @SuppressLint("MissingPermission")
            Location l = locationManager.getLastKnownLocation(provider); // 从全部提供者中取得最新定位
            if (l == null) {
                continue;
            }
            // 首次赋值 或 精度更高
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                // A smaller accuracy value is a tighter radius in metres, so a 12 m fix replaces a
                // 40 m one; fix times are not compared, so an older fix can win.
                bestLocation = l;
            }
        }

        // Null when no enabled provider has a cached fix, which leaves the position empty in
        // collectInfo.
        return bestLocation;
    }

    /**
     * 采集信息
     */
    private void collectInfo(Location location) {
        /* 停止定位 */
        this.stopLocate();

        /* 停止定时器 */
        this.stopTimer();

        /* 屏蔽重复采集 */
        if (mIsInfoCollected) {
            // Location and timer are stopped before this guard, so a duplicate call still removes
            // listeners but never builds or sends a second record.
            Log.w(TAG, "collectInfo: Try to Re-Collect, Stop!");
            return;
        }
        mIsInfoCollected = true;

        /* 目标权限合法性校验 */
        boolean isGranted = true;
        /* 安卓 Q 及以上还需特权电话状态权限 */
        int targetSdkVersion = mContext.getApplicationInfo().targetSdkVersion;
        // The stricter set applies only when the device runs Q or later and the app also targets Q
        // or later; an app targeting an older SDK on a Q device gets the M rule. If any listed
        // permission is missing, every telephony field stays empty.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) && (targetSdkVersion >= Build.VERSION_CODES.Q)) {
            isGranted = (
                    (mContext.checkSelfPermission("android.permission.READ_PRIVILEGED_PHONE_STATE") == PackageManager.PERMISSION_GRANTED)
                            &&
                            (mContext.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
                            &&
                            (mContext.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED)
                            &&
                            (mContext.checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED)
            );
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isGranted = (
                    (mContext.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
                            &&
                            (mContext.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED)
                            &&
                            (mContext.checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED)
            );
        }

        // Defaults are empty strings rather than null, so the completeness check below counts
        // anything unread as missing.
        String ICCID = "";
        String IMEI1 = "";
        String IMEI2 = "";
        String IMSI = "";
        String MEID = "";
        String mobilePhoneNumber = "";
        String phoneSerialNumber = "";

        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        /* 可获手机信息 (需额外动态权限) */
        if (tm != null && isGranted) {
            @SuppressLint("MissingPermission")
            /* 手机 SIM 卡 ICCID 号 */
            String SIM_IIC_ID = tm.getSimSerialNumber();
            ICCID = SIM_IIC_ID == null ? "" : SIM_IIC_ID; // 处理 NULL 情况
            // Each identifier is null-checked, then cut to a fixed maximum that keeps its leading
            // characters: ICCID 20, IMEI 15, IMSI 15, MEID 14 and serial 12.
            ICCID = ICCID.length() > 20 ? ICCID.substring(0, 20) : ICCID; // 处理超长情况

            @SuppressLint({"MissingPermission", "HardwareIds"})
            /* 手机 IMEI 码 (截取 15 位) */
            String imei;
            // O and later query slot 0 and slot 1 separately, M through N use slot-indexed
            // getDeviceId, and older versions have only getDeviceId(), so there IMEI2 repeats
            // IMEI1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                /* 获取双卡 IMEI 号 */
                imei = tm.getImei(0);
                IMEI1 = imei == null ? "" : imei; // 处理 NULL 情况
                IMEI1 = IMEI1.length() > 15 ? IMEI1.substring(0, 15) : IMEI1; // 处理超长情况
                imei = tm.getImei(1);
                IMEI2 = imei == null ? "" : imei; // 处理 NULL 情况
                IMEI2 = IMEI2.length() > 15 ? IMEI2.substring(0, 15) : IMEI2; // 处理超长情况
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                imei = tm.getDeviceId(0);
                IMEI1 = imei == null ? "" : imei; // 处理 NULL 情况
                IMEI1 = IMEI1.length() > 15 ? IMEI1.substring(0, 15) : IMEI1; // 处理超长情况
                imei = tm.getDeviceId(1);
                IMEI2 = imei == null ? "" : imei; // 处理 NULL 情况
                IMEI2 = IMEI2.length() > 15 ? IMEI2.substring(0, 15) : IMEI2; // 处理超长情况
            } else {
                /* 获取单卡 IMEI 号 */
                imei = tm.getDeviceId();
                IMEI1 = imei == null ? "" : imei; // 处理 NULL 情况
                IMEI1 = IMEI1.length() > 15 ? IMEI1.substring(0, 15) : IMEI1; // 处理超长情况
                imei = tm.getDeviceId();
                IMEI2 = imei == null ? "" : imei; // 处理 NULL 情况
                IMEI2 = IMEI2.length() > 15 ? IMEI2.substring(0, 15) : IMEI2; // 处理超长情况
            }

            /* 手机卡 IMSI 码 */
            String IMSI_ID = tm.getSubscriberId();
            IMSI = IMSI_ID == null ? "" : IMSI_ID; // 处理 NULL 情况
            IMSI = IMSI.length() > 15 ? IMSI.substring(0, 15) : IMSI; // 处理超长情况

            @SuppressLint({"MissingPermission", "HardwareIds"})
            /* 获取手机 MEID 码 */
            String MEID_NUMBER;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                MEID_NUMBER = tm.getMeid(0);
            } else {
                // Before O, MEID comes from the same getDeviceId() call used for the pre-M IMEI.
                MEID_NUMBER = tm.getDeviceId();
            }
            MEID = MEID_NUMBER == null ? "" : MEID_NUMBER; // 处理 NULL 情况
            MEID = MEID.length() > 14 ? MEID.substring(0, 14) : MEID; // 处理超长情况

            @SuppressLint("MissingPermission")
            /* 手机卡电话号 (保留末尾 11 位) */
            String mobilePhoneNumberID = tm.getLine1Number();
            mobilePhoneNumber = mobilePhoneNumberID == null ? "" : mobilePhoneNumberID; // 处理 NULL 情况
            // Unlike the other fields, the number keeps its trailing 11 characters: a 14-character
            // value keeps characters 4 to 14 and drops its leading prefix.
            mobilePhoneNumber = mobilePhoneNumber.length() > 11 ? mobilePhoneNumber.substring(mobilePhoneNumber.length() - 11) : mobilePhoneNumber; // 处理超长情况

            /* 获取终端串号 */
            String serialID;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // getSerial on O and later; older versions read the static Build.SERIAL field.
                serialID = Build.getSerial();
            } else {
                // 其他
                serialID = Build.SERIAL;
            }
            phoneSerialNumber = serialID == null ? "" : serialID; // 处理 NULL 情况
            phoneSerialNumber = phoneSerialNumber.length() > 12 ? phoneSerialNumber.substring(0, 12) : phoneSerialNumber; // 处理超长情况
        }

        /* 采集时间 */
        String acquireTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        /* 获取设备名称 */
        String deviceName = Build.DEVICE;
        deviceName = deviceName == null ? "" : deviceName; // 处理 NULL 情况
        // Build fields are cut as well: device name to 9 characters, type to 12.
        deviceName = deviceName.length() > 9 ? deviceName.substring(0, 9) : deviceName; // 处理超长情况
        /* 获取设备类型 */
        String deviceType = Build.TYPE;
        deviceType = deviceType == null ? "" : deviceType; // 处理 NULL 情况
        deviceType = deviceType.length() > 12 ? deviceType.substring(0, 12) : deviceType; // 处理超长情况
        /* 安卓版本信息 */
        String osVersion = Build.VERSION.SDK_INT + "";
        // SDK_INT as text, so 33 becomes "33"; converting an int this way never gives an empty
        // string.
        osVersion = osVersion.length() > 5 ? osVersion.substring(0, 5) : osVersion; // 处理超长情况

        /* 手机 IP 地址 (截取 39 位) */
        String clientIP = IPUtil.getIPAddress();
        clientIP = clientIP == null ? "" : clientIP; // 处理 NULL 情况
        // 39 characters is the length of a full IPv6 address written as eight groups of four hex
        // digits.
        clientIP = clientIP.length() > 39 ? clientIP.substring(0, 39) : clientIP; // 处理超长情况
        /* 设备 MAC 地址 */
        String macAddress = MacUtil.gerMacAddress(mContext, clientIP);
        macAddress = macAddress == null ? "" : macAddress; // 处理 NULL 情况
        // The IP text found above goes into the MAC lookup, and the result is cut to its first 12
        // characters.
        macAddress = macAddress.length() > 12 ? macAddress.substring(0, 12) : macAddress; // 处理超长情况

        /* 设置地址信息 (纬度,经度 保留三位小数) */
        String GPSInfo = "";
        if (location != null) {
            double lat = location.getLatitude();
            double lnt = location.getLongitude();
            // Zero and negative values both take the S or W prefix with the absolute value:
            // 31.23456 gives N31.235, -12.0004 gives S12.000 and 0.0 gives S0.000. The pair is
            // joined as latitude,longitude.
            String latStr = (lat > 0) ? String.format(Locale.US, "N%.3f", lat) : String.format(Locale.US, "S%.3f", Math.abs(lat));
            String lntStr = (lnt > 0) ? String.format(Locale.US, "E%.3f", lnt) : String.format(Locale.US, "W%.3f", Math.abs(lnt));
            GPSInfo = latStr + "," + lntStr;
        }

        /* 设置采集信息 */
        LocalSysInfo localSysInfo = new LocalSysInfo();
        // Every field is set whether or not it could be read, with an empty string where nothing
        // was obtained.
        localSysInfo.setAcquireTime(acquireTime);
        localSysInfo.setDeviceMacAddress(macAddress);
        localSysInfo.setDeviceName(deviceName);
        localSysInfo.setDeviceSerialNumber(phoneSerialNumber);
        localSysInfo.setDeviceType(deviceType);
        localSysInfo.setGpsInfo(GPSInfo);
        localSysInfo.setICCID(ICCID);
        localSysInfo.setIMEI1(IMEI1);
        localSysInfo.setIMEI2(IMEI2);
        localSysInfo.setIMSI(IMSI);
        localSysInfo.setMEID(MEID);
        localSysInfo.setMobilePhoneNumber(mobilePhoneNumber);
        localSysInfo.setMobileTerminalIP(clientIP);
        localSysInfo.setOsVersion(osVersion);
        // Writes the whole record's text to the log at warning level before the completeness
        // check.
        Log.w("UserApi : ", localSysInfo.toString());
        /* 异常标识 (字段齐全 '0', 有字段缺失 '3') */
        if (TextUtils.isEmpty(acquireTime) || TextUtils.isEmpty(macAddress) || TextUtils.isEmpty(deviceName) ||
                TextUtils.isEmpty(phoneSerialNumber) || TextUtils.isEmpty(deviceType) || TextUtils.isEmpty(GPSInfo) ||
                TextUtils.isEmpty(ICCID) || TextUtils.isEmpty(IMEI1) || TextUtils.isEmpty(IMEI2) || TextUtils.isEmpty(IMSI) ||
                TextUtils.isEmpty(MEID) || TextUtils.isEmpty(mobilePhoneNumber) || TextUtils.isEmpty(clientIP) ||
                TextUtils.isEmpty(osVersion)) {
            // Any empty field marks the record incomplete. acquireTime and osVersion always have
            // text, so this is set by missing phone permissions, no position, or telephony,
            // network or Build values that came back empty.
            localSysInfo.setExceptionFlag(LocalSysInfo.EXCEPTION_FLAG_TERMINAL_DATA);
        } else {
            // All fields are present; either way, the record then goes to the native method with
            // this request's environment flag and listener.
            localSysInfo.setExceptionFlag(LocalSysInfo.EXCEPTION_FLAG_NORMAL);
        }

        /* Native 调用 */
        this.encryptLocalSysInfo(localSysInfo, this.mIsProduct, this.mApiListener);
    }
}
