/*
 * Records where an account's avatar was saved: when a download succeeds, the local file path is
 * written to every Account row whose account_name matches the account given at construction.
 */
package com.sydedor.commonschool.activities;

import android.content.ContentValues;

import com.sydedor.commonschool.db.Account;
import com.sydedor.commonschool.util.DownloadListener;
import com.sydedor.commonschool.util.Logger;

import org.litepal.crud.DataSupport;

class AvatarDownloadListener implements DownloadListener {

    final WelcomeActivity activity;
    final String account;

    AvatarDownloadListener(final WelcomeActivity activity, final String account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onSuccess(final String path) {
        ContentValues values = new ContentValues();
        values.put("local_avater", path);
        DataSupport.updateAll(Account.class, values, "account_name = ?", account);
        Logger.error("WelcomeActivity", "下载成功" + path);
    }

    /**
     * Progress and failure are ignored, so after a failed download the row's local_avater value
     * stays as it was.
     */
    @Override
    public void onProgress(final long progress, final long total) {
    }

    @Override
    public void onFailure(final String error) {
    }
}
