/*
 * Holds one snapshot of terminal information as strings, from acquisition time and device identity
 * through SIM and subscriber identifiers and phone number to IP address and OS version. A one-byte
 * exception flag travels with the snapshot. String fields start null and are filled through
 * package-private setters, while the exception flag accessors are public. toString renders every
 * field on one line.
 */
package org.syvarel.deepsupervise;

class LocalSysInfo {
    /**
     * The flag values are the ASCII digits '0' to '3' stored as bytes, so numerically they equal
     * 48 to 51.
     */
    final public static byte EXCEPTION_FLAG_NORMAL = (byte)'0';

    /**
     * 无法获取终端实时信息
     */
    final public static byte EXCEPTION_FLAG_TERMINAL_INFO_NULL = (byte)'1';
    final public static byte EXCEPTION_FLAG_ENCRYPT_KEY_VERSION = (byte)'2';
    final public static byte EXCEPTION_FLAG_TERMINAL_DATA = (byte)'3';



    /**
     * Starts as EXCEPTION_FLAG_NORMAL, so a fresh snapshot reports the normal state until
     * setExceptionFlag is called.
     */
    private byte exceptionFlag = EXCEPTION_FLAG_NORMAL;
    // 采集时间
    private String acquireTime;
    // 设备名称
    private String deviceName;
    // 设备型号
    private String deviceType;
    // 设备MAC地址
    private String deviceMacAddress;
    // 设备序列号
    private String deviceSerialNumber;
    // GPS定位数据
    private String gpsInfo;
    // SIM卡编号
    private String ICCID;
    // IMEI卡1号
    private String IMEI1;
    // IMEI卡2号
    private String IMEI2;
    // IMSI卡码
    private String IMSI;
    // CDMA移动终端识别码
    private String MEID;
    // 手机号码
    private String mobilePhoneNumber;
    // 移动终端IP地址
    private String mobileTerminalIP;
    // 操作系统及版本号
    private String osVersion;

    @Override
    public String toString() {
        // exceptionFlag is a byte, so string concatenation prints its decimal value. The normal
        // flag appears as exceptionFlag=48 rather than 0, and any unset string field prints as
        // null inside its quotes.
        return "LocalSysInfo{" +
                "exceptionFlag=" + exceptionFlag +
                ", acquireTime='" + acquireTime + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", deviceMacAddress='" + deviceMacAddress + '\'' +
                ", deviceSerialNumber='" + deviceSerialNumber + '\'' +
                ", gpsInfo='" + gpsInfo + '\'' +
                ", ICCID='" + ICCID + '\'' +
                ", IMEI1='" + IMEI1 + '\'' +
                ", IMEI2='" + IMEI2 + '\'' +
                ", IMSI='" + IMSI + '\'' +
                ", MEID='" + MEID + '\'' +
                ", mobilePhoneNumber='" + mobilePhoneNumber + '\'' +
                ", mobileTerminalIP='" + mobileTerminalIP + '\'' +
                ", osVersion='" + osVersion + '\'' +
                '}';
    }

    /**
     * Each getter and setter from here on reads or replaces its field directly with no checks, so
     * null and empty strings are stored and returned exactly as given.
     */
    String getAcquireTime() {
        return acquireTime;
    }

    void setAcquireTime(String acquireTime) {
        this.acquireTime = acquireTime;
    }

    String getDeviceName() {
        return deviceName;
    }

    void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    String getDeviceType() {
        return deviceType;
    }

    void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    String getDeviceMacAddress() {
        return deviceMacAddress;
    }

    void setDeviceMacAddress(String deviceMacAddress) {
        this.deviceMacAddress = deviceMacAddress;
    }

    String getDeviceSerialNumber() {
        return deviceSerialNumber;
    }

    void setDeviceSerialNumber(String deviceSerialNumber) {
        this.deviceSerialNumber = deviceSerialNumber;
    }

    String getGpsInfo() {
        return gpsInfo;
    }

    void setGpsInfo(String gpsInfo) {
        this.gpsInfo = gpsInfo;
    }

    String getICCID() {
        return ICCID;
    }

    void setICCID(String ICCID) {
        this.ICCID = ICCID;
    }

    String getIMEI1() {
        return IMEI1;
    }

    void setIMEI1(String IMEI1) {
        this.IMEI1 = IMEI1;
    }

    String getIMEI2() {
        return IMEI2;
    }

    void setIMEI2(String IMEI2) {
        this.IMEI2 = IMEI2;
    }

    String getIMSI() {
        return IMSI;
    }

    void setIMSI(String IMSI) {
        this.IMSI = IMSI;
    }

    String getMEID() {
        return MEID;
    }

    void setMEID(String MEID) {
        this.MEID = MEID;
    }

    String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    String getMobileTerminalIP() {
        return mobileTerminalIP;
    }

    void setMobileTerminalIP(String mobileTerminalIP) {
        this.mobileTerminalIP = mobileTerminalIP;
    }

    String getOsVersion() {
        return osVersion;
    }

    void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    /**
     * Public, unlike the string accessors, so code outside this package can read the flag.
     */
    public byte getExceptionFlag() {
        return exceptionFlag;
    }

    /**
     * Accepts any byte; nothing limits the value to the four EXCEPTION_FLAG constants declared
     * above.
     */
    public void setExceptionFlag(byte exceptionFlag) {
        this.exceptionFlag = exceptionFlag;
    }
}
