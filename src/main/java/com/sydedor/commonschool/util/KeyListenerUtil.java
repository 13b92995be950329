/*
 * Installs a new FilterKeyListener or DigitKeyListener on an EditText, replacing its current key
 * listener; each call makes a fresh one.
 */
package com.sydedor.commonschool.util;

import android.widget.EditText;

public class KeyListenerUtil {

    public static void applyFilterKeyListener(EditText editText){
        editText.setKeyListener(new FilterKeyListener());
    }

    public static void applyDigitKeyListener(EditText editText){
        editText.setKeyListener(new DigitKeyListener());
    }

}
