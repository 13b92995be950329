package com.sydedor.commonschool.systemsetting;

import android.widget.Toast;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.ilg.R;

import org.apache.http.Header;

class FeedbackCallback extends JsonResponseHandler {
    final FeedbackActivity activity;

    FeedbackCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String responseString, String message) {
        Logger.error(FeedbackActivity.TAG, "feedback->onSuccess->" + responseString);
        Toast.makeText(activity, activity.getString(R.string.feedback_thanks), Toast.LENGTH_LONG).show();
        activity.finish();
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.error(FeedbackActivity.TAG, "feedback->onFailure->" + responseString);
        Toast.makeText(activity, activity.getString(R.string.net_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String responseString) {
        Logger.error(FeedbackActivity.TAG, "feedback->onError->" + responseString);
        Toast.makeText(activity, responseString, Toast.LENGTH_LONG).show();
    }
}
