package com.example.estarx;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One trade-log entry as shown and exported: its time, main and sub text and the account it
 * belongs to. The time is kept as "yyyy-MM-dd HH:mm:ss" text (empty when there is no time), so
 * it sorts as text; getDate is the part before the space.
 */
public class TradeLogInfo {
    private final String dateTime;
    private String context;
    private String subContext;
    private String companyNo;
    private String userNo;

    public TradeLogInfo(Date date) {
        dateTime = date == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getDate() {
        int space = dateTime.indexOf(' ');
        return space < 0 ? dateTime : dateTime.substring(0, space);
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getSubContext() {
        return subContext;
    }

    public void setSubContext(String subContext) {
        this.subContext = subContext;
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
}
