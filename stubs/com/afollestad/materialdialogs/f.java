/*
 * Stand-in for the material dialogs library's dialog as its builder `l` makes it (obfuscated name `f`).
 * All the behaviour is in MaterialDialog.
 */
package com.afollestad.materialdialogs;

import android.content.Context;

public class f extends MaterialDialog {

    f(Context context) {
        super(context);
    }
}
