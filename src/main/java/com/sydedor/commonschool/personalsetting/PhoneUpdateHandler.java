package com.sydedor.commonschool.personalsetting;

import android.content.ContentValues;

import com.sydedor.commonschool.db.Account;
import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.LoginSsoData;
import com.sydedor.commonschool.model.LoginSsoModel;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;
import org.litepal.crud.DataSupport;

/**
 * Handles the answer of the login made again after a profile change: the account row of phone
 * takes the fresh token and profile (the avatar's new address among them).
 */
class PhoneUpdateHandler extends JsonResponseHandler {
    final PersonSettingFragment fragment;
    final String phone;

    PhoneUpdateHandler(PersonSettingFragment fragment, String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String content, String message) {
        Logger.error(PersonSettingFragment.TAG5, "updatePhone->onSuccess->" + content);
        LoginSsoData data = fromJson(content, LoginSsoModel.class).getData();
        if (data == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("token", data.getToken());
        values.put("photo", data.getThumb());
        values.put("name", data.getName());
        values.put("gender", data.getGender());
        values.put("school", data.getSchool());
        values.put("class_name", data.getMyClass());
        DataSupport.updateAll(Account.class, values, "account_name = ?", phone);
        fragment.userName = data.getName();
        fragment.gender = data.getGender();
        if (fragment.getActivity() != null) {
            fragment.refreshViews();
        }
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String content) {
        Logger.error(PersonSettingFragment.TAG5, "updatePhone->onError->" + content);
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String content, Throwable throwable) {
        Logger.error(PersonSettingFragment.TAG5, "updatePhone->onFailure->" + content);
    }
}
