/*
 * Realm model for one trade-log row, stored in the trade-log Realm file. Each row carries company
 * and user ids, a timestamp, text content, optional order fields and a show flag.
 */
package com.example.estarx;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.Required;

import java.util.Date;

public class TradeLogData extends RealmObject {

    //企業編碼
    @Required
    private String companyNo;

    //用戶id
    @Required
    private String userNo;
    //時間
    @Index
    private Date dateTime;
    //來源方式
    private int sourceWay;
    //內容
    private String content;

    private String subContent;

    //單號
    private String orderNo;
    //合約編號
    private String contractNo;

    private String orderState;

    private String matchNo;

    private boolean show;


    /**
     * Realm builds objects through this no-arg constructor, so new rows start with show set to
     * true unless setShow(false) is called.
     */
    public TradeLogData() {
        this.show = true;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public Date getDateTime() {
        return dateTime;
    }

    public void setDateTime(Date dateTime) {
        this.dateTime = dateTime;
    }

    public int getSourceWay() {
        return sourceWay;
    }

    public void setSourceWay(int sourceWay) {
        this.sourceWay = sourceWay;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSubContent() {
        return subContent;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getMatchNo() {
        return matchNo;
    }

    public void setMatchNo(String matchNo) {
        this.matchNo = matchNo;
    }

    public boolean isShow() {
        return show;
    }

    /**
     * For a managed object, Realm's generated proxy overrides these accessors, so this write must
     * happen inside a Realm transaction.
     */
    public void setShow(boolean show) {
        this.show = show;
    }
}
