/*
 * Requests share content from the server for a set of share parameters and shows a progress dialog
 * that cannot be cancelled while the request runs. The constructor sends the request at once. The
 * context must be a BaseActivity, because the post goes through its postRequest. Results reach the
 * ShareCallback through ShareResponseHandler, which reads this helper's context, callback and
 * progressDialog fields.
 */
package com.sydedor.commonschool.util;

import android.content.Context;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.b.a.a.z;
import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.model.ShareParams;

public class ShareHelper {
    Context context;
    MaterialDialog progressDialog;
    ShareCallback callback;
    private BaseActivity activity;
    public ShareHelper(Context context,ShareParams params,ShareCallback callback){
        this.context = context;
        // A context that is not a BaseActivity throws ClassCastException here, before any request
        // is sent.
        this.activity = (BaseActivity)context;
        this.callback = callback;
        share(params);
    }

    public void share(ShareParams params){
        // Without a connection only a toast is shown and the callback is never called.
        if (NetworkUtils.isConnected(context)) {
            // Eleven name/value pairs taken from params are passed to the request object before it
            // is posted.
            z request = new z();
            request.a("type", params.getType());
            request.a("newsId", params.getNewsId());
            request.a("bannerId", params.getBannerId());
            request.a("schoolId", params.getSchoolId());
            request.a("courseId", params.getCourseId());
            request.a("sectionId", params.getSectionId());
            request.a("defeatRate", params.getDefeatRate());
            request.a("rank", params.getRank());
            request.a("title", params.getTitle());
            request.a("courseName", params.getCourseName());
            request.a("sectionName", params.getSectionName());
            activity.postRequest(context, ApiConfig.universalEntranceUrl,"share/share", request,new ShareResponseHandler(this));
        }
        else {
            Toast.makeText(context,"暂无网络！",Toast.LENGTH_LONG).show();
        }
    }

    public void showLoading(){
        // Back presses and outside taps cannot cancel it, so the dialog stays until the response
        // handler dismisses it.
        progressDialog = new MaterialDialog.Builder(context)
                .a(true,0)
                .b("正在加载中...")
                .e();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }
}
