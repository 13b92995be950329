/*
 * Starts the photo upload chain. When the token request begins it shows a non-cancelable upload
 * dialog, and on a business success it reads the token string from data and launches UploadTask
 * with the stored file path. Both other outcomes toast an upload failure and dismiss the dialog.
 * The dialog is kept in the activity's photoDialog field, which the later upload callbacks also
 * dismiss.
 */
package com.sydedor.commonschool.question;

import android.widget.Toast;

import com.afollestad.materialdialogs.l;
import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取上传token回调callback
 */
class UploadTokenCallback extends JsonResponseHandler {
    final DoHomeworkExerciseActivity activity;
    final String filePath;

    UploadTokenCallback(DoHomeworkExerciseActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog is built only on first use; later uploads show the same instance again.
        if (activity.photoDialog == null) {
            activity.photoDialog = new l(activity.context).a(false, 100).b("正在上传").b(true).e();
            activity.photoDialog.setCanceledOnTouchOutside(false);
            activity.photoDialog.setCancelable(false);
        }
        activity.photoDialog.show();
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String result) {
        Logger.error(DoHomeworkExerciseActivity.TAG, "getUploadToken" + result);
        Toast.makeText(activity.context, "上传失败", Toast.LENGTH_LONG).show();
        activity.photoDialog.dismiss();
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String result, Throwable t) {
        Toast.makeText(activity.context, "上传失败", Toast.LENGTH_LONG).show();
        activity.photoDialog.dismiss();
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String result, String message) {
        Logger.error(DoHomeworkExerciseActivity.TAG, "getUploadToken" + result);
        JSONObject obj;
        try {
            obj = new JSONObject(result);
            final String uploadToken = obj.getString("data");
            // UploadTask keeps this callback so it can reach both the activity and the file path.
            new UploadTask(this, uploadToken).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
