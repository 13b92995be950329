package com.sydedor.commonschool.util;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Lets through the digits 0-9 only.
 */
public class DigitKeyListener extends NumberKeyListener {
    private static final char[] ACCEPTED = "0123456789".toCharArray();

    @Override
    protected char[] getAcceptedChars() {
        return ACCEPTED;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_NUMBER;
    }
}
