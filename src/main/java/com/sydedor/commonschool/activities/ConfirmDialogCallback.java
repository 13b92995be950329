/*
 * Dialog callback that carries the login credentials into the next step: after calling super, one
 * override opens the download dialog with the account and password, and the other goes on to the
 * login check.
 */
package com.sydedor.commonschool.activities;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.m;

class ConfirmDialogCallback extends m {

    final WelcomeActivity activity;
    final String account;
    final String password;

    ConfirmDialogCallback(final WelcomeActivity activity, final String account, final String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    @Override
    public void b(final f dialog) {
        super.b(dialog);
        activity.showDownloadDialog(account, password);
    }

    @Override
    public void c(final f dialog) {
        super.c(dialog);
        activity.checkLoginState();
    }
}
