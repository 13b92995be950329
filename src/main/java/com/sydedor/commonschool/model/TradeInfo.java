package com.sydedor.commonschool.model;

/**
 * One row of the U-coin trade records or the score log. id "0" marks a date header row whose
 * createTime is the date; any other id is a record's id and serves as the paging cursor. amt is
 * signed: "-30" is a debit, "30" a credit.
 */
public class TradeInfo {
    private String id;
    private String info;
    private String amt;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public String getAmt() {
        return amt;
    }

    public String getCreateTime() {
        return createTime;
    }
}
