/*
 * Holds one arbitrage contract made of up to four legs labelled A to D, each with its own leg
 * code, trade direction, quantity, add-order flag, price type and exceed-price count, together
 * with a formula, a code and a decimal digit count. initContractNo builds contractNo by putting
 * each leg's code in place of its letter in the formula. Instances move between Android components
 * as Parcelables. CREATOR calls the Parcel constructor, which reads fields back in the exact order
 * writeToParcel writes them. compareTo reports every pair as equal.
 */
package com.example.estarx;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.math.BigInteger;

public class CloudArbitrageContract implements Parcelable, Comparable<CloudArbitrageContract> {
    /**
     * Set either directly through setContractNo or by initContractNo from the formula; it is the
     * first value written to a parcel.
     */
    private String contractNo;//合约代码：组成：A2103+B2103+C2103+D2103 （出现的A、B、C、D为交割月份）；
    // 需要调用初始化函数initContractNo，设置contractNoA、contractNoB、contractNoC、contractNoD根据公式生成：
    //如： 公式：A*5+(B-C)/6-D，（赋值后）合约代码=A2103*5+(B2103-C2103)/6-D2103；
    private String contractNoA = "";
    private String contractNoB = "";
    private String contractNoC = "";
    private String contractNoD = "";
    private String contractName;
    private String code;
    private String formula;//运算公式：A*5+(B-C)/6-D
    /**
     * Until a setter or parcel changes them, legs A and C default to 'B' and legs B and D default
     * to 'S'.
     */
    private char tradeDirectA = 'B';
    private char tradeDirectB = 'S';
    private char tradeDirectC = 'B';
    private char tradeDirectD = 'S';
    /**
     * Each leg quantity starts at one. It is written to a parcel as a long and rebuilt with
     * BigInteger.valueOf.
     */
    private BigInteger qtyA = BigInteger.valueOf(1);
    private BigInteger qtyB = BigInteger.valueOf(1);
    private BigInteger qtyC = BigInteger.valueOf(1);
    private BigInteger qtyD = BigInteger.valueOf(1);
    /*****
     * 获得或设置 是否是分计合约
     */
    private boolean isCloudArbitrageContract;

    private boolean isAddOrderA;
    private boolean isAddOrderB;
    private boolean isAddOrderC;
    private boolean isAddOrderD;

    /**
     * Price types stay at char zero until set, and travel through a parcel as ints.
     */
    private char priceTypeA;
    private char priceTypeB;
    private char priceTypeC;
    private char priceTypeD;

    /******
     * 设置或提取成员超价对几
     *
     */
    private long exceedPriceCountA;
    private long exceedPriceCountB;
    private long exceedPriceCountC;
    private long exceedPriceCountD;
    /**保存小数位数***/
    private int saveDigit;
    /**是否是有效合约**/
    private boolean isValidContract;
    /**
     * Leaves every field at its declared default, so the four quantities are one and the leg codes
     * are empty.
     */
    public CloudArbitrageContract(){
        /*****
         * 获得或设置 是否是分计合约
         */
        isCloudArbitrageContract = false;
    }
    public String getContractNo() {
        return contractNo;
    }
    public String getContractNoA() {
        return contractNoA;
    }

    public String getContractNoB() {
        return contractNoB;
    }

    public String getContractNoC() {
        return contractNoC;
    }

    public String getContractNoD() {
        return contractNoD;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public char getTradeDirectA() {
        return tradeDirectA;
    }

    public void setTradeDirectA(char tradeDirectA) {
        this.tradeDirectA = tradeDirectA;
    }

    public char getTradeDirectB() {
        return tradeDirectB;
    }

    public void setTradeDirectB(char tradeDirectB) {
        this.tradeDirectB = tradeDirectB;
    }

    public char getTradeDirectC() {
        return tradeDirectC;
    }

    public void setTradeDirectC(char tradeDirectC) {
        this.tradeDirectC = tradeDirectC;
    }

    public char getTradeDirectD() {
        return tradeDirectD;
    }

    public void setTradeDirectD(char tradeDirectD) {
        this.tradeDirectD = tradeDirectD;
    }

    public BigInteger getQtyA() {
        return qtyA;
    }

    public void setQtyA(BigInteger qtyA) {
        this.qtyA = qtyA;
    }

    public BigInteger getQtyB() {
        return qtyB;
    }

    public void setQtyB(BigInteger qtyB) {
        this.qtyB = qtyB;
    }

    public BigInteger getQtyC() {
        return qtyC;
    }

    public void setQtyC(BigInteger qtyC) {
        this.qtyC = qtyC;
    }

    public BigInteger getQtyD() {
        return qtyD;
    }

    public void setQtyD(BigInteger qtyD) {
        this.qtyD = qtyD;
    }

    public char getPriceTypeA() {
        return priceTypeA;
    }

    public void setPriceTypeA(char priceTypeA) {
        this.priceTypeA = priceTypeA;
    }

    public char getPriceTypeB() {
        return priceTypeB;
    }

    public void setPriceTypeB(char priceTypeB) {
        this.priceTypeB = priceTypeB;
    }

    public char getPriceTypeC() {
        return priceTypeC;
    }

    public void setPriceTypeC(char priceTypeC) {
        this.priceTypeC = priceTypeC;
    }

    public char getPriceTypeD() {
        return priceTypeD;
    }

    public void setPriceTypeD(char priceTypeD) {
        this.priceTypeD = priceTypeD;
    }

    public boolean isAddOrderA() {
        return isAddOrderA;
    }

    public void setIsAddOrderA(boolean isAddOrderA) {
        this.isAddOrderA = isAddOrderA;
    }

    public boolean isAddOrderB() {
        return isAddOrderB;
    }

    public void setIsAddOrderB(boolean isAddOrderB) {
        this.isAddOrderB = isAddOrderB;
    }

    public boolean isAddOrderC() {
        return isAddOrderC;
    }

    public void setIsAddOrderC(boolean isAddOrderC) {
        this.isAddOrderC = isAddOrderC;
    }

    public boolean isAddOrderD() {
        return isAddOrderD;
    }

    public void setIsAddOrderD(boolean isAddOrderD) {
        this.isAddOrderD = isAddOrderD;
    }

    public int getSaveDigit() {
        return saveDigit;
    }

    public void setSaveDigit(int saveDigit) {
        this.saveDigit = saveDigit;
    }
    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }
    public boolean isValidContract() {
        return isValidContract;
    }

    public void setIsValidContract(boolean isValidContract) {
        this.isValidContract = isValidContract;
    }

    /**
     * Reads in exactly the sequence writeToParcel writes. A field added to one method must go in
     * the same position in the other, or every later value is read into the wrong field.
     */
    protected CloudArbitrageContract(Parcel in) {
        /*****
         * 获得或设置 是否是分计合约
         */
        isCloudArbitrageContract = false;
        setContractNo(in.readString());
        setCode(in.readString());
        this.contractNoA = in.readString();
        this.contractNoB = in.readString();
        this.contractNoC = in.readString();
        this.contractNoD = in.readString();
        // Directions were written as ints, and the cast turns each one back into the same char.
        this.tradeDirectA = (char) in.readInt();
        this.tradeDirectB  = (char) in.readInt();
        this.tradeDirectC = (char) in.readInt();
        this.tradeDirectD = (char) in.readInt();
        this.qtyA = BigInteger.valueOf(in.readLong());
        this.qtyB = BigInteger.valueOf(in.readLong());
        this.qtyC = BigInteger.valueOf(in.readLong());
        this.qtyD = BigInteger.valueOf(in.readLong());
        // Only the value 1 reads back as true, which matches the 1 or 0 that writeToParcel writes.
        this.isAddOrderA = (in.readInt()==1?true:false);
        this.isAddOrderB = (in.readInt()==1?true:false);
        this.isAddOrderC = (in.readInt()==1?true:false);
        this.isAddOrderD = (in.readInt()==1?true:false);
        this.priceTypeA = (char)in.readInt();
        this.priceTypeB = (char)in.readInt();
        this.priceTypeC = (char)in.readInt();
        this.priceTypeD = (char)in.readInt();
        this.exceedPriceCountA = in.readLong();
        this.exceedPriceCountB = in.readLong();
        this.exceedPriceCountC = in.readLong();
        this.exceedPriceCountD = in.readLong();
        // saveDigit and formula come last, after the sixteen per-leg values.
        this.saveDigit = in.readInt();
        this.formula = in.readString();
    }

    /**
     * The count is stored as a long but returned widened to double. The setter takes a long.
     */
    public double getExceedPriceCountA() {
        return exceedPriceCountA;
    }

    public void setExceedPriceCountA(long exceedPriceCountA) {
        this.exceedPriceCountA = exceedPriceCountA;
    }

    public double getExceedPriceCountB() {
        return exceedPriceCountB;
    }

    public void setExceedPriceCountB(long exceedPriceCountB) {
        this.exceedPriceCountB = exceedPriceCountB;
    }

    public double getExceedPriceCountC() {
        return exceedPriceCountC;
    }

    public void setExceedPriceCountC(long exceedPriceCountC) {
        this.exceedPriceCountC = exceedPriceCountC;
    }

    public double getExceedPriceCountD() {
        return exceedPriceCountD;
    }

    public void setExceedPriceCountD(long exceedPriceCountD) {
        this.exceedPriceCountD = exceedPriceCountD;
    }
    /*****
     * 初始化合约代码，根据公式生成合约代码
     */
    public void initContractNo(){
        // Returns without touching contractNo when formula is null or empty.
        if(TextUtils.isEmpty(formula)) return;
        char[] arr = formula.toCharArray();
        StringBuilder strbuilder = new StringBuilder();
        // The formula is scanned one char at a time, and inserted leg codes are never scanned
        // again. For example, formula "A-B" with contractNoA "P1" and an empty contractNoB gives
        // "P1-B".
        for(char ch:arr){
            // Every occurrence of a letter is replaced, but only when that leg's code is
            // non-empty. Any other char, including an unfilled letter, is copied unchanged.
            if(ch=='A'&& !TextUtils.isEmpty(contractNoA)){
                strbuilder.append(contractNoA);
            }
            else if(ch=='B'&& !TextUtils.isEmpty(contractNoB)){
                strbuilder.append(contractNoB);
            }
            else if(ch=='C'&& !TextUtils.isEmpty(contractNoC)){
                strbuilder.append(contractNoC);
            }
            else if(ch=='D'&& !TextUtils.isEmpty(contractNoD)){
                strbuilder.append(contractNoD);
            }
            else{
                strbuilder.append(ch);
            }
        }
        // Overwrites any earlier contractNo. setFormula does not call this, so call it again after
        // the formula or the leg codes change.
        setContractNo(strbuilder.toString());
    }
    /**
     * Android uses this to rebuild instances, through the Parcel constructor, and to size arrays
     * of them.
     */
    public static final Parcelable.Creator<CloudArbitrageContract> CREATOR = new  Parcelable.Creator<CloudArbitrageContract>() {
        @Override
        public CloudArbitrageContract createFromParcel(Parcel source) {
            return new CloudArbitrageContract(source);
        }

        @Override
        public CloudArbitrageContract[] newArray(int size) {
            return new CloudArbitrageContract[size];
        }
    };
    @Override
    public int compareTo(CloudArbitrageContract o) {
        // Every pair compares equal, so a stable sort keeps the input order, and a sorted set or
        // map keyed by this type holds only one instance.
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor read for read: codes, directions,
        // quantities, flags, price types, counts, then saveDigit and formula.
        dest.writeString(getContractNo());
        dest.writeString(getCode());
        dest.writeString(this.contractNoA);
        dest.writeString(this.contractNoB);
        dest.writeString(this.contractNoC);
        dest.writeString(this.contractNoD);
        // The chars are widened to int here and cast back on read.
        dest.writeInt(this.tradeDirectA);
        dest.writeInt(this.tradeDirectB);
        dest.writeInt(this.tradeDirectC);
        dest.writeInt(this.tradeDirectD);
        // Quantities leave as primitive longs taken from their BigInteger values.
        dest.writeLong(this.qtyA.longValue());
        dest.writeLong(this.qtyB.longValue());
        dest.writeLong(this.qtyC.longValue());
        dest.writeLong(this.qtyD.longValue());
        // Booleans are written as 1 or 0.
        dest.writeInt(this.isAddOrderA?1:0);
        dest.writeInt(this.isAddOrderB?1:0);
        dest.writeInt(this.isAddOrderC?1:0);
        dest.writeInt(this.isAddOrderD?1:0);
        dest.writeInt(this.priceTypeA);
        dest.writeInt(this.priceTypeB);
        dest.writeInt(this.priceTypeC);
        dest.writeInt(this.priceTypeD);
        dest.writeLong(this.exceedPriceCountA);
        dest.writeLong(this.exceedPriceCountB);
        dest.writeLong(this.exceedPriceCountC);
        dest.writeLong(this.exceedPriceCountD);
        dest.writeInt(this.saveDigit);
        dest.writeString(this.formula);
    }
}
