package com.sydedor.commonschool.login;

import android.view.View;

import com.sydedor.commonschool.util.StringUtils;
import com.sydedor.ilg.R;

/**
 * Asks for the SMS code of a password reset (type "2") for the phone number typed in.
 */
class ForgetPasswordNextListener implements View.OnClickListener {
    final ForgetPasswordActivity activity;

    ForgetPasswordNextListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.accountEditText.getText().toString().trim();
        if (!StringUtils.isPhoneNumber(phone)) {
            activity.accountEditText.setError(activity.getString(R.string.edit_error));
        } else {
            activity.sendVerifyCode(phone, "2");
        }
    }
}
