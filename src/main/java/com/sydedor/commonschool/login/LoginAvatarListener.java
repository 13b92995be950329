package com.sydedor.commonschool.login;

import android.content.ContentValues;

import com.sydedor.commonschool.db.Account;
import com.sydedor.commonschool.util.DownloadListener;
import com.sydedor.commonschool.util.Logger;

import org.litepal.crud.DataSupport;

/**
 * Keeps the downloaded avatar's path with the account, for the drawer.
 */
class LoginAvatarListener implements DownloadListener {
    final String account;

    LoginAvatarListener(String account) {
        this.account = account;
    }

    @Override
    public void onSuccess(String path) {
        ContentValues values = new ContentValues();
        values.put("local_avater", path);
        DataSupport.updateAll(Account.class, values, "account_name = ?", account);
        Logger.error(LoginActivity.TAG, "avatar saved " + path);
    }

    @Override
    public void onProgress(long progress, long total) {
    }

    @Override
    public void onFailure(String error) {
        Logger.error(LoginActivity.TAG, "avatar download failed " + error);
    }
}
