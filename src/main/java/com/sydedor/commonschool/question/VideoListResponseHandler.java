/*
 * Handles the video-list response for the finished-exercise screen. Success parses the list into
 * activity.videoList, which FinishVideoClickListener reads on each tap. When the list has entries,
 * it also builds the AnswerCardVideoPopup helper anchored to the toolbar. Failures and error
 * messages are only logged, leaving videoList and helper unchanged.
 */
package com.sydedor.commonschool.question;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.AnswerVideoListModel;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class VideoListResponseHandler extends JsonResponseHandler {

    final DoHomeworkFinshExerciseActivity activity;


    VideoListResponseHandler(DoHomeworkFinshExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.error(DoHomeworkFinshExerciseActivity.TAG, "getVideoList onFailure" + responseString);
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String responseString, String bodyString) {
        Logger.error(DoHomeworkFinshExerciseActivity.TAG, "getVideoList onSuccess" + responseString);
        // fromJson here comes from the handler's own class hierarchy.
        AnswerVideoListModel model = fromJson(responseString, AnswerVideoListModel.class);
        // videoList is replaced even by a null or empty list, while helper is rebuilt only for a
        // non-empty one. FinishVideoClickListener checks videoList first, so an older helper is
        // not shown after an empty response.
        activity.videoList = model.getData();
        if (activity.videoList != null && activity.videoList.size() > 0) {
            activity.helper = new AnswerCardVideoPopup(activity, activity.videoList, activity.toolbar);
        }
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String responseString) {
        Logger.error(DoHomeworkFinshExerciseActivity.TAG, "getVideoList onError" + responseString);
    }
}
