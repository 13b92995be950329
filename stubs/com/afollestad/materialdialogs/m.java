/*
 * Stand-in for the material dialogs library's button callback (obfuscated name `m`): b is called when the
 * positive button is clicked, c when the negative one is; the dialog dismisses itself afterwards.
 */
package com.afollestad.materialdialogs;

public abstract class m {

    public void b(f dialog) {
    }

    public void c(f dialog) {
    }
}
