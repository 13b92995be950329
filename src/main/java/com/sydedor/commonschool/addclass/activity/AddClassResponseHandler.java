/*
 * Reacts to the server's answer to a join-class request made from ConfirmationClassActivity,
 * reading that activity's classInfo. Business success shows the server message, saves the class's
 * school as an entrance when the class has an id, then closes the screen. Business failure only
 * logs and toasts, and onSuccessMessage passes the raw response to showJoinConfirm.
 */
package com.sydedor.commonschool.addclass.activity;

import android.widget.Toast;

import com.google.gson.Gson;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.Entrance;
import com.sydedor.commonschool.util.AesUtils;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.PreferenceUtil;
import com.sydedor.commonschool.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

class AddClassResponseHandler extends JsonResponseHandler {

    final ConfirmationClassActivity activity;

    AddClassResponseHandler(ConfirmationClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String stu, String message) {
        Logger.error(ConfirmationClassActivity.TAG, "addClass->onSuccess->" + stu);
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        if (!StringUtils.isEmpty((Object)activity.classInfo.getData().getClassId())){
            // store the class's entrance unless one with the same domain name is already saved
            List<Entrance> entrances = ApiConfig.getEntrances();
            // Nothing stored yet: this class's school is the first entrance.
            if (entrances == null) {
                entrances = new ArrayList<>();
            }
            boolean isExist = false;
            // The loop never breaks, so every entry is checked; one matching customer name is
            // enough to skip saving.
            for (int i=0;i<entrances.size();i++){
                if (entrances.get(i).getCustomerName().equals(activity.classInfo.getData().getDomainName())){
                    isExist = true;
                }
            }
            if (!isExist){
                Entrance entrance = new Entrance();
                entrance.setCustomerName(activity.classInfo.getData().getDomainName());
                entrance.setApiBaseUrl(activity.classInfo.getData().getApiBaseUrl());
                entrance.setApiUdoUrl(activity.classInfo.getData().getApiUdoUrl());
                entrances.add(entrance);
                // The whole list, earlier entries included, is turned into JSON by Gson, encrypted
                // by AesUtils and written over the value under the "entrances" preference key.
                String encryptedStr = AesUtils.encrypt(new Gson().toJson(entrances), "ENTRANCE_AES_KEY");
                PreferenceUtil.putString(activity, "entrances", encryptedStr);
            }
        }
        // Runs on every success, even when the class id was empty or the entrance already existed.
        activity.finish();
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String stu, Throwable error) {
        Logger.error(ConfirmationClassActivity.TAG, "addClass->onFailure->" + stu);
        // Shows stu rather than the throwable, and leaves the activity open.
        Toast.makeText(activity, stu, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String oRespone) {
        Logger.error(ConfirmationClassActivity.TAG, "addClass->onError->"+oRespone);
        // This path does not finish the activity itself; what happens next is up to
        // showJoinConfirm.
        activity.showJoinConfirm(oRespone);
    }
}
