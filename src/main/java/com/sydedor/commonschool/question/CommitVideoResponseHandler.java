/*
 * Logs each outcome of a video-related commit request under the activity's TAG. Its only effect on
 * the screen is in onFinish, which re-enables actionCardButton; FinishVideoClickListener disables
 * that button when a question has no videos.
 */
package com.sydedor.commonschool.question;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class CommitVideoResponseHandler extends JsonResponseHandler {

    final DoHomeworkFinshExerciseActivity activity;


    CommitVideoResponseHandler(DoHomeworkFinshExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.error(DoHomeworkFinshExerciseActivity.TAG, "commitVideoNot onFailure" + responseString);
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String responseString, String bodyString) {
        Logger.error(DoHomeworkFinshExerciseActivity.TAG, "commitVideoNot onSuccess" + responseString);
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String responseString) {
        Logger.error(DoHomeworkFinshExerciseActivity.TAG, "commitVideoNot onError" + responseString);
    }

    @Override
    public void onFinish() {
        // Re-enabling happens here rather than in a success or failure callback, so it does not
        // depend on which of those ran.
        super.onFinish();
        activity.actionCardButton.setEnabled(true);
    }
}
