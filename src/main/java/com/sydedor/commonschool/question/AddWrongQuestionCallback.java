/*
 * Handles the server reply to marking the current question as wrong: a business success hides the
 * activity's add-wrong button, sets the current question's is_error flag to "1" and toasts the
 * server message, while the other two outcomes only log and toast.
 */
package com.sydedor.commonschool.question;

import android.view.View;
import android.widget.Toast;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

/**
 * 标记错题回调
 */
class AddWrongQuestionCallback extends JsonResponseHandler {
    final DoHomeworkExerciseActivity activity;

    AddWrongQuestionCallback(DoHomeworkExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String response, Throwable t) {
        Logger.error(DoHomeworkExerciseActivity.TAG, "addQuestionToWrong onFailure" + response);
        Toast.makeText(activity, "onFailure", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String response, String message) {
        Logger.error(DoHomeworkExerciseActivity.TAG, "addQuestionToWrong onSuccess" + response);
        activity.addWrongButton.setVisibility(View.GONE);
        // The flag goes into the adapter's question map, keyed by the activity's currentItem as
        // read when the reply arrives, so the page shows the marked state when it is drawn again.
        activity.pagerAdapter.getQuestionItems().get(activity.currentItem).setIs_error("1");
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String result) {
        Logger.error(DoHomeworkExerciseActivity.TAG, "addQuestionToWrong onError" + result);
        Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
    }
}
