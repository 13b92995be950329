/*
 * Handles the server reply to an avatar upload for the person-setting fragment. A failure is only
 * logged. On success it shows the server message, and when a photo path was given it points the
 * fragment's avatar at the saved local photo and displays it. It then writes the collected values
 * to the Account rows matching the fragment's phone number, flags the fragment as changed,
 * refreshes it and calls updatePhone with the account's name and password.
 */
package com.sydedor.commonschool.personalsetting;

import android.content.ContentValues;
import android.widget.Toast;

import com.sydedor.commonschool.db.Account;
import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;
import org.litepal.crud.DataSupport;

class UpdateImageCallback extends JsonResponseHandler {

    final String photoPath;
    final Account account;
    final PersonSettingFragment fragment;

    UpdateImageCallback(PersonSettingFragment fragment, String photoPath, Account account) {
        super();
        this.fragment = fragment;
        this.photoPath = photoPath;
        this.account = account;
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String content, Throwable throwable) {
        Logger.error(PersonSettingFragment.TAG5, "updateUserImage->onFailure->" + content);
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String content, String message) {
        Logger.error(PersonSettingFragment.TAG5, "updateUserImage->onSuccess->" + content);
        Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show();
        ContentValues values = new ContentValues();

        // Both columns are filled only when a photo path exists; with an empty path the values
        // stay empty going into the database update.
        if(fragment.isNotEmpty(photoPath)){
            fragment.avatarPath = BitmapUtil.AVATAR_DIR+"/"+"photo.jpg";

            values.put("photo", photoPath);
            values.put("local_avater", BitmapUtil.AVATAR_DIR+"/photo.jpg");

            //加载到avatar控件中，并设置
            fragment.avatarView.setImageBitmap(BitmapUtil.loadAvatar("photo.jpg", 100));
        }
        DataSupport.updateAll(Account.class, values, "account_name = ?", fragment.phoneNumber);
        fragment.changed = true;
        fragment.refreshViews();
        fragment.updatePhone(account.getAccount_name(), account.getPassword());
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String content) {
    }
}
