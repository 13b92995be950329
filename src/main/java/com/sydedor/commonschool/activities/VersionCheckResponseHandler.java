package com.sydedor.commonschool.activities;

import com.loopj.android.http.TextHttpResponseHandler;
import com.sydedor.commonschool.model.VersionModel;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class VersionCheckResponseHandler extends TextHttpResponseHandler {
    final ForceUpdateDialogActivity activity;

    VersionCheckResponseHandler(ForceUpdateDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        Logger.error(ForceUpdateDialogActivity.TAG, "onFailure" + s);
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s) {
        Logger.error(ForceUpdateDialogActivity.TAG, "onSuccess" + s + activity.app.getAppVersionName());
        VersionModel versionModel = activity.gson.fromJson(s, VersionModel.class);
        if (versionModel.getData().getUpdate_type().equals("1")) {
            String content = "不更新的话没办法用哟\n" +
                    "版本号:" + versionModel.getData().getVersion() +
                    "\n更新内容:\n" + versionModel.getData().getDesc();
            activity.contentView.setText(content);
            activity.actionUrl = versionModel.getData().getUrl();
            activity.actionVersion = versionModel.getData().getVersion();
        }
    }
}
