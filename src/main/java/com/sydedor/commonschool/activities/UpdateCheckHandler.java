/*
 * Handles the app version check made by WelcomeActivity. Failures, error messages and a version
 * that is not newer all fall through to checkLoginState, so the login step only runs once the
 * check is settled. A newer version instead opens the update dialog, which is forced when
 * update_type is "1" and optional otherwise.
 */
package com.sydedor.commonschool.activities;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.VersionModel;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class UpdateCheckHandler extends JsonResponseHandler {

    final WelcomeActivity activity;

    UpdateCheckHandler(final WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBusinessFailure(final int statusCode, final Header[] headers, final String data,
                                  final Throwable throwable) {
        Logger.error("WelcomeActivity", "onFailure" + data);
        activity.checkLoginState();
    }

    @Override
    public void onBusinessSuccess(final int statusCode, final Header[] headers, final String data,
                                  final String desc) {
        Logger.error("WelcomeActivity", "onSuccess" + data + activity.app.getAppVersionName());
        final VersionModel versionModel = fromJson(data, VersionModel.class);
        if (activity.isNewerVersion(versionModel.getData().getVersion())) {
            // Only the exact string "1" marks a forced update; any other value, an empty one
            // included, gives the optional dialog with a shorter message. The boolean passed to
            // showUpdateDialog tells the dialog which case it is.
            if (versionModel.getData().getUpdate_type().equals("1")) { // 强制更新
                final String msg = "不更新的话没办法用哟\n版本号:" + versionModel.getData().getVersion() +
                        "\n更新内容:\n" + versionModel.getData().getDesc();
                activity.showUpdateDialog(versionModel.getData().getUrl(), msg,
                        "重要更新", true, versionModel.getData().getVersion());
            } else {
                final String msg = "版本号:" + versionModel.getData().getVersion() +
                        "\n更新内容:\n" + versionModel.getData().getDesc();
                activity.showUpdateDialog(versionModel.getData().getUrl(), msg,
                        "发现新版本", false, versionModel.getData().getVersion());
            }
        } else {
            // With no update to offer, startup continues straight to the login check.
            activity.checkLoginState();
        }
    }

    @Override
    public void onSuccessMessage(final int statusCode, final Header[] headers, final String data) {
        Logger.error("WelcomeActivity", "onError" + data);
        activity.checkLoginState();
    }
}
