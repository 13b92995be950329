package com.sydedor.commonschool.util;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Lets through ASCII letters and digits only (class invite codes, passwords).
 */
public class FilterKeyListener extends NumberKeyListener {
    private static final char[] ACCEPTED =
            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray();

    @Override
    protected char[] getAcceptedChars() {
        return ACCEPTED;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT;
    }
}
