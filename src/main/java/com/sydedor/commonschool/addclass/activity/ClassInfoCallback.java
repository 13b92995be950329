package com.sydedor.commonschool.addclass.activity;

import android.widget.Toast;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.ClassInfo;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.ilg.R;

import org.apache.http.Header;

/**
 * The class lookup's reply: a class is shown for confirmation; a refusal (no such class, a QR code
 * of something else) is shown in the closing dialog.
 */
class ClassInfoCallback extends JsonResponseHandler {

    final ConfirmationClassActivity activity;

    ClassInfoCallback(ConfirmationClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String body, String message) {
        Logger.error(ConfirmationClassActivity.TAG, "classInfo->onSuccess->" + body);
        ClassInfo classInfo = fromJson(body, ClassInfo.class);
        if (classInfo == null || classInfo.getData() == null) {
            activity.showJoinConfirm(message);
            return;
        }
        activity.classInfo = classInfo;
        activity.showClassInfo();
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String body, Throwable error) {
        Logger.error(ConfirmationClassActivity.TAG, "classInfo->onFailure->" + body);
        Toast.makeText(activity, R.string.net_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String message) {
        Logger.error(ConfirmationClassActivity.TAG, "classInfo->onError->" + message);
        activity.showJoinConfirm(message);
    }
}
