/*
 * Wraps a response made of a code, a message and data; only the data has a getter.
 */
package com.sydedor.commonschool.model;

public class LoginSsoModel {
    private int code;
    private String msg;
    private LoginSsoData data;
    public LoginSsoData getData() {
        return data;
    }

}
