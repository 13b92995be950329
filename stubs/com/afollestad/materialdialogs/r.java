/*
 * Stand-in for the material dialogs library's single-choice list callback (obfuscated name `r`): called with
 * the clicked row; the dialog dismisses when it returns true.
 */
package com.afollestad.materialdialogs;

import android.view.View;

public interface r {
    boolean a(f dialog, View itemView, int which, CharSequence text);
}
