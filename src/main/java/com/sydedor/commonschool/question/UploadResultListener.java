/*
 * Receives the outcome of sending the encrypted file. On success the returned URL goes to
 * activity.uploadImage, progress is turned into a whole percentage and posted to the handler, and
 * an error dismisses the dialog, resets progress to 0 and toasts the error text.
 */
package com.sydedor.commonschool.question;

import android.widget.Toast;

import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.UploadListener;

import java.math.BigDecimal;

/**
 * 上传回调结果的处理
 */
class UploadResultListener implements UploadListener {
    final DoHomeworkExerciseActivity activity;

    UploadResultListener(DoHomeworkExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String imgUrl) {
        Logger.error(DoHomeworkExerciseActivity.TAG, "uploadFinsh" + imgUrl);
        activity.uploadImage(imgUrl);
    }

    //handler 0-100范围
    @Override
    public void onProgress(double value) {
        Logger.error(DoHomeworkExerciseActivity.TAG, "uploadProgress" + value);
        // The value is a fraction: it is rounded half-up to two places and then scaled, so 0.456
        // becomes 0.46 and then 46.
        int progress = (int) (new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).
                doubleValue() * 100.0);
        Logger.error(DoHomeworkExerciseActivity.TAG, "uploadProgress" + progress);
        activity.handler.sendEmptyMessage(progress);
    }

    @Override
    public void onError(String error) {
        Logger.error(DoHomeworkExerciseActivity.TAG, "uploadFailure");
        activity.photoDialog.dismiss();
        activity.handler.sendEmptyMessage(0);
        Toast.makeText(activity.context, error, Toast.LENGTH_LONG).show();
    }
}
