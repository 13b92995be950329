/*
 * Handles the response to the share request for ShareHelper. It shows the helper's loading dialog
 * at start and dismisses it at finish. A successful body is parsed into ShareModel with Gson and
 * its data is passed to the callback with true. Both failure paths report null and false and show
 * a toast.
 */
package com.sydedor.commonschool.util;

import android.widget.Toast;

import com.google.gson.Gson;
import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.ShareModel;

import org.apache.http.Header;

class ShareResponseHandler extends JsonResponseHandler {
    final ShareHelper helper;
    ShareResponseHandler(ShareHelper helper){
        this.helper = helper;
    }

    @Override
    public void onBusinessFailure(int errorCode, Header[] headers, String resultMessage, Throwable throwable) {
        if(helper.callback!=null)helper.callback.onResult(null,false);
        Toast.makeText(helper.context, "网络连接失败!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBusinessSuccess(int i, Header[] headers, String s, String resultMessage) {
        Logger.error("onSuccess", s);
        Gson gson = new Gson();
        // A body that fromJson cannot parse throws here, so no callback is made on that path.
        ShareModel response = gson.fromJson(s, ShareModel.class);
        if(helper.callback!=null)helper.callback.onResult(response.getData(),true);
    }

    @Override
    public void onSuccessMessage(int i, Header[] headers, String s) {
        if(helper.callback!=null)helper.callback.onResult(null,false);
        Toast.makeText(helper.context, "获取分享内容失败!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        super.onStart();
        helper.showLoading();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // progressDialog is created only by showLoading, so this relies on onStart having run
        // first for this handler.
        helper.progressDialog.dismiss();
    }
}
