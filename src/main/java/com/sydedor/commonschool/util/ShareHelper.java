package com.sydedor.commonschool.util;

import android.content.Context;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.loopj.android.http.RequestParams;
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
        this.activity = (BaseActivity)context;
        this.callback = callback;
        share(params);
    }

    public void share(ShareParams params){
        if (NetworkUtils.isConnected(context)) {
            RequestParams request = new RequestParams();
            request.put("type", params.getType());
            request.put("newsId", params.getNewsId());
            request.put("bannerId", params.getBannerId());
            request.put("schoolId", params.getSchoolId());
            request.put("courseId", params.getCourseId());
            request.put("sectionId", params.getSectionId());
            request.put("defeatRate", params.getDefeatRate());
            request.put("rank", params.getRank());
            request.put("title", params.getTitle());
            request.put("courseName", params.getCourseName());
            request.put("sectionName", params.getSectionName());
            activity.postRequest(context, ApiConfig.universalEntranceUrl,"share/share", request,new ShareResponseHandler(this));
        }
        else {
            Toast.makeText(context,"暂无网络！",Toast.LENGTH_LONG).show();
        }
    }

    public void showLoading(){
        progressDialog = new MaterialDialog.Builder(context)
                .a(true,0)
                .b("正在加载中...")
                .e();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }
}
