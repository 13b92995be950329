package com.sydedor.commonschool.personalsetting;

import android.content.ContentValues;
import android.widget.Toast;

import com.sydedor.commonschool.db.Account;
import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.ilg.R;

import org.apache.http.Header;
import org.litepal.crud.DataSupport;

/**
 * Handles the reply to a profile update: on success the account row and the screen take the new
 * name, gender and (when one was given) address, and the screen counts as changed.
 */
class ProfileUpdateHandler extends JsonResponseHandler {
    final PersonSettingFragment fragment;
    final String newAddress;
    final String newGender;
    final String name;
    final Account account;

    ProfileUpdateHandler(PersonSettingFragment fragment, String newAddress, String newGender, String name,
                         Account account) {
        this.fragment = fragment;
        this.newAddress = newAddress;
        this.newGender = newGender;
        this.name = name;
        this.account = account;
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String content, String message) {
        Logger.error(PersonSettingFragment.TAG5, "updateProfile->onSuccess->" + content);
        ContentValues values = new ContentValues();
        if (fragment.isNotEmpty(name)) {
            values.put("name", name);
            fragment.userName = name;
        }
        if (fragment.isNotEmpty(newGender)) {
            values.put("gender", newGender);
            fragment.gender = newGender;
        }
        if (fragment.isNotEmpty(newAddress)) {
            values.put("address", newAddress);
        }
        if (values.size() > 0) {
            DataSupport.updateAll(Account.class, values, "account_name = ?", account.getAccount_name());
        }
        fragment.changed = true;
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.context, "修改成功", Toast.LENGTH_SHORT).show();
            fragment.refreshViews();
        }
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String content) {
        Logger.error(PersonSettingFragment.TAG5, "updateProfile->onError->" + content);
        Toast.makeText(fragment.context, content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String content, Throwable throwable) {
        Logger.error(PersonSettingFragment.TAG5, "updateProfile->onFailure->" + content);
        Toast.makeText(fragment.context, R.string.net_error, Toast.LENGTH_SHORT).show();
    }
}
