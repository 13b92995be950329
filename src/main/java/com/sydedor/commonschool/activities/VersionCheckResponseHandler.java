package com.sydedor.commonschool.activities;

import com.b.a.a.ah;
import com.sydedor.commonschool.model.VersionModel;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class VersionCheckResponseHandler extends ah {
    final ForceUpdateDialogActivity activity;

    VersionCheckResponseHandler(ForceUpdateDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int i, Header[] headers, String s, Throwable throwable) {
        Logger.error(ForceUpdateDialogActivity.TAG, "onFailure" + s);
    }

    @Override
    public void a(int i, Header[] headers, String s) {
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
