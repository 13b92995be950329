/*
 * Stand-in for the material dialogs library's DialogAction (the library's obfuscated build is served by no
 * registry): names a dialog's action button. The program uses NEGATIVE, to hide the cancel button.
 */
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEGATIVE
}
