/*
 * Read-only holder of a payment outcome: an integer result, an invoke string and a transaction
 * number, exposed through getters only.
 */
package com.sydedor.commonschool.model;

import java.io.Serializable;

public class PayResult implements Serializable, Cloneable {
    private int result;
    private String invoke;
    private String transNo;

    public String getInvoke() {
        return invoke;
    }

    public int getResult() {
        return result;
    }

    public String getTransNo() {
        return transNo;
    }
}
