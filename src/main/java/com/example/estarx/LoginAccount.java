/*
 * Plain mutable holder for one login session's account, route and credential values. The setters
 * store values as given with no checks, and only isForAddr and isFirm derive anything from the
 * stored fields.
 */
package com.example.estarx;

public class LoginAccount {

    //報價集團id
    private int factoryId;
    //經紀人id
    private String brokerId;
    //公司編號
    protected String companyNo;
    //公司名稱
    protected String companyName;
    //host_id（交易線路）
    protected String addrTypeNo;
    //host_name（交易線路）
    protected String addrTypeName;
    //交易ip（交易線路）
    protected String tradeApi;

    /**
     * This field is protected like the company and route fields above, so subclasses and the
     * package can read it directly as well as through getHallUrl.
     */
    protected String hallUrl;

    //用戶編號
    private String userNo;

    /**
     * password defaults to an empty string, as do pin, autoCode, currencyNo and currencyGroupNo,
     * so their getters give "" rather than null before a setter runs; userNo, brokerId, certIp and
     * the route strings start null.
     */
    private String password = "";

    //p.i.n
    private String pin = "";
    //登入動態碼
    private String autoCode = "";
    //用戶登入成功并且選擇了登入帳戶。
    private boolean isDataCompleted;

    //交易幣別
    private String currencyNo = "";
    //交易幣別組id
    private String currencyGroupNo = "";

    private boolean supportGm;

    /**
     * Like factoryId and certPort, this starts at 0 until it is set.
     */
    private int sdkType;

    private String certIp;

    private int certPort;

    //建立連線身份來源的一種
    //R为公司
    private char simulateTrade;

    public String getCompanyNo() {
        return companyNo;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAddrTypeNo() {
        return addrTypeNo;
    }

    public void setAddrTypeNo(String addrTypeNo) {
        this.addrTypeNo = addrTypeNo;
    }

    public String getAddrTypeName() {
        return addrTypeName;
    }

    public void setAddrTypeName(String addrTypeName) {
        this.addrTypeName = addrTypeName;
    }

    public String getTradeApi() {
        return tradeApi;
    }

    public void setTradeApi(String tradeApi) {
        this.tradeApi = tradeApi;
    }

    public String getHallUrl() {
        return hallUrl;
    }

    public void setHallUrl(String hallUrl) {
        this.hallUrl = hallUrl;
    }

    public char getSimulateTrade() {
        return simulateTrade;
    }

    public void setSimulateTrade(char simulateTrade) {
        this.simulateTrade = simulateTrade;
    }

    /**
     * True only when tradeApi contains "Dipper" with that exact case: "xDipper1" gives true, while
     * "dipper" or null gives false.
     */
    public boolean isForAddr() {
        return tradeApi != null && tradeApi.contains("Dipper");
    }

    /**
     * simulateTrade 為 'R' 時為公司
     */

    public boolean isFirm(){
        // When unset, simulateTrade is the zero char, so a fresh account is not a firm.
        return simulateTrade == 'R';
    }

    /**
     * Returns the flag as stored, which is false until setSupportGm(true) is called.
     */
    public boolean getSupportGm(){
        return supportGm;
    }

    public void setSupportGm(boolean supportGm){
        this.supportGm = supportGm;
    }

    public int getSdkType(){
        return sdkType;
    }

    public void setSdkType(int sdkType){
        this.sdkType = sdkType;
    }

    public String getCertIp(){
        return certIp;
    }

    /**
     * Stores the address string unparsed. certPort is kept separately and is not range-checked, so
     * any int, negative included, is accepted.
     */
    public void setCertIp(String ip){
        this.certIp = ip;
    }

    public int getCertPort(){
        return certPort;
    }

    public void setCertPort(int port){
        this.certPort = port;
    }

    public String getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(String brokerId) {
        this.brokerId = brokerId;
    }

    public int getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(int factoryId) {
        this.factoryId = factoryId;
    }

    public String getCurrencyNo() {
        return currencyNo;
    }

    public void setCurrencyNo(String currencyNo) {
        this.currencyNo = currencyNo;
    }

    public String getCurrencyGroupNo() {
        return currencyGroupNo;
    }

    public void setCurrencyGroupNo(String currencyGroupNo) {
        this.currencyGroupNo = currencyGroupNo;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Replaces the empty default; passing null makes getPassword return null.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getAutoCode() {
        return autoCode;
    }

    public void setAutoCode(String autoCode) {
        this.autoCode = autoCode;
    }

    /**
     * False until setDataCompleted(true) is called; nothing here sets it from the other fields.
     */
    public boolean isDataCompleted() {
        return isDataCompleted;
    }

    public void setDataCompleted(boolean dataCompleted) {
        isDataCompleted = dataCompleted;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
