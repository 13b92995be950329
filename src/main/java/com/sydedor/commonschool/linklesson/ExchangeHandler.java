/*
 * Handles the server reply to an exchange request started from a PayDialogCallback, reaching the
 * activity through owner.handler.activity. Business failures and onSuccessMessage both log the
 * response and show a failure toast. A business success shows a centred success toast and reloads
 * the course's sections so the list reflects the exchange.
 */
package com.sydedor.commonschool.linklesson;

import android.view.Gravity;
import android.widget.Toast;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class ExchangeHandler extends JsonResponseHandler {
    final PayDialogCallback owner;

    ExchangeHandler(PayDialogCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
        Logger.error("LessonTabActivity", "pay onFailure = " + responseString);
        Toast.makeText(owner.handler.activity, "兑换失败。。。", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers,
                                  String responseString, String resultMessage) {
        Logger.error("LessonTabActivity", "pay onSuccess = " + responseString);
        Toast toast = Toast.makeText(owner.handler.activity, "兑换成功，再次点击观看", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // Assumes the first fragment of the activity is a CourseListFragment. The cast throws if
        // the fragment order changes.
        CourseListFragment fragment = (CourseListFragment) owner.handler.activity.fragments[0];
        // Reloading with the activity's courseId refreshes the section list shown by that
        // fragment.
        fragment.loadSections(owner.handler.activity.courseId);
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String responseString) {
        Logger.error("LessonTabActivity", "pay onError = " + responseString);
        Toast.makeText(owner.handler.activity, "兑换失败。。。", Toast.LENGTH_LONG).show();
    }
}
