/*
 * A recharge option that can only be read, holding its id, a balance amount, a price in hundredths
 * and an isEnough flag.
 */
package com.sydedor.commonschool.model;

import java.io.Serializable;

public class ChargeOption implements Serializable, Cloneable {
    private int id;
    private int amt; // 银点余额
    private int price; // price/100 元
    private int isEnough;

    public int getId() {
        return id;
    }

    public int getAmt() {
        return amt;
    }

    /**
     * @return price/100 元
     */
    public int getPrice() {
        // E.g. a stored 1250 reads as 12.50 yuan.
        return price;
    }

    public int getIsEnough() {
        return isEnough;
    }
}
