/*
 * Handles the reply to the no-video feedback request. Every outcome is only logged, and onFinish
 * re-enables the video button that was disabled when the feedback was scheduled.
 */
package com.sydedor.commonschool.question;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class CommitVideoHandler extends JsonResponseHandler {
    final QuestionCollectSimpleFragment fragment;

    CommitVideoHandler(QuestionCollectSimpleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.error(QuestionCollectSimpleFragment.TAG, "commitVideoNot onFailure" + responseString);
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String responseString, String message) {
        Logger.error(QuestionCollectSimpleFragment.TAG, "commitVideoNot onSuccess" + responseString);
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String responseString) {
        Logger.error(QuestionCollectSimpleFragment.TAG, "commitVideoNot onError" + responseString);
    }

    @Override
    public void onFinish() {
        // In the async HTTP callback model onFinish follows every outcome, so the button is
        // re-enabled whether the request succeeded, failed or returned a message.
        super.onFinish();
        fragment.actionCard.setEnabled(true);
    }
}
