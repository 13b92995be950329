/*
 * Read-only holder of one integer payment result, which defaults to 0.
 */
package com.sydedor.commonschool.model;

import java.io.Serializable;

public class PayResultAlipay implements Serializable, Cloneable {
    private int result;

    public int getResult() {
        return result;
    }
}
