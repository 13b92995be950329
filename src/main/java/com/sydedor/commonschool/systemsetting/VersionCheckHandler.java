/*
 * Handles the version-check response. A newer version opens the fragment's update dialog, and
 * every other outcome handled here shows the same "already the latest version" toast.
 * onBusinessSuccess parses the body into a VersionModel and asks the fragment whether its version
 * is newer. With update_type "1" it builds a mandatory-update message and passes true; any other
 * value builds an optional one and passes false. Both onBusinessFailure and onSuccessMessage log
 * the raw response before showing the toast.
 */
package com.sydedor.commonschool.systemsetting;

import android.widget.Toast;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.VersionModel;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class VersionCheckHandler extends JsonResponseHandler {
    final SystemSettingFragment fragment;
    VersionCheckHandler(SystemSettingFragment g){
        this.fragment=g;
    } 
    @Override
    public void onBusinessFailure(int statusCode, Header[] headers,
            String responseString, Throwable throwable) {
        Toast.makeText(fragment.context, "已是最新版本", Toast.LENGTH_LONG).show();
        Logger.error(SystemSettingFragment.TAG, "onFailure"+responseString);
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers,
            String responseString,String message) {
        Logger.error(SystemSettingFragment.TAG, "onSuccess"+responseString+fragment.appInfo.getAppVersionName());
        VersionModel model=this.fromJson(responseString, VersionModel.class);
        if(fragment.isNewerVersion(model.getData().getVersion())){
            if (model.getData().getUpdate_type().equals("1")) {
                // Example: version 2.1 with desc "fixes" gives a first line warning that the app
                // cannot be used without updating, then "版本号:2.1", then "更新内容:", then "fixes",
                // each on its own line.
                String mandatoryMessage = "不更新的话没办法用哟\n版本号:"+model.getData().getVersion()+"\n更新内容:"+"\n"+model.getData().getDesc();
                String title = "重要更新";
                fragment.showUpdateDialog(model.getData().getUrl(), mandatoryMessage, title, true, model.getData().getVersion());
            }else {
                String message2 = "版本号:"+model.getData().getVersion()+"\n更新内容:"+"\n"+model.getData().getDesc();
                String title2 = "发现新版本";
                fragment.showUpdateDialog(model.getData().getUrl(), message2, title2, false, model.getData().getVersion());

            }
        }else{
            Toast.makeText(fragment.context, "已是最新版本", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers,
            String responseString) {
        Toast.makeText(fragment.context, "已是最新版本", Toast.LENGTH_LONG).show();

        Logger.error(SystemSettingFragment.TAG, "onError"+responseString);
    }

}
