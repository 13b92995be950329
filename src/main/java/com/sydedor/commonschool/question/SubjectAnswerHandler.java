/*
 * Fills in one finished-exercise page's subjective-answer result when the reply arrives. The
 * activity passes in the result layout, text and face-video layout of the page that made the
 * request. On a reply with data, the result layout is made visible, the is_correct code becomes a
 * label, and any face videos go to the activity. Failures and plain messages are only logged.
 */
package com.sydedor.commonschool.question;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.FaceVideo;
import com.sydedor.commonschool.model.SubjectAnswerResult;
import com.sydedor.commonschool.util.Logger;

import java.util.List;

import org.apache.http.Header;

/**
 * 加载主观题的回答结果
 */
class SubjectAnswerHandler extends JsonResponseHandler {

    final DoHomeworkFinshExerciseActivity activity;
    final LinearLayout resultLayout;
    final TextView resultText;
    final LinearLayout faceVideoLayout;

    SubjectAnswerHandler(DoHomeworkFinshExerciseActivity doHomeworkFinshExerciseActivity, LinearLayout resultLayout, TextView resultText, LinearLayout faceVideoLayout) {
        activity = doHomeworkFinshExerciseActivity;
        this.resultLayout = resultLayout;
        this.resultText = resultText;
        this.faceVideoLayout = faceVideoLayout;
    }

    @Override
    public void onBusinessFailure(int i, Header[] headers, String s, Throwable throwable) {
        Logger.error(DoHomeworkFinshExerciseActivity.TAG, "getSubjectAnswerResult onFailure" + s);
    }

    @Override
    public void onBusinessSuccess(int i, Header[] headers, String s, String s2) {
        Logger.error(DoHomeworkFinshExerciseActivity.TAG, "getSubjectAnswerResult onSuccess" + s);
        // fromJson is inherited from JsonResponseHandler; a reply without data leaves the result
        // layout hidden, as the pager adapter set it.
        SubjectAnswerResult subjectAnswerResult = fromJson(s, SubjectAnswerResult.class);
        if (subjectAnswerResult.getData() == null) return;
        resultLayout.setVisibility(View.VISIBLE);
        String is_correct = subjectAnswerResult.getData().getIs_correct();
        // Codes map to labels: "0" wrong, "1" correct, "2" not marked, "-1" awaiting marking, "-4"
        // handed in. Any other code leaves the text unchanged while the layout is still shown.
        if ("0".equals(is_correct)) {
            resultText.setText("回答错误");
        } else if ("1".equals(is_correct)) {
            resultText.setText("回答正确");
        } else if ("2".equals(is_correct)) {
            resultText.setText("未批");
        } else if ("-1".equals(is_correct)) {
            resultText.setText("待批阅");
        } else if ("-4".equals(is_correct)) {
            resultText.setText("已交");
        }


        // A null video list leaves the face-video layout as it is, and an empty list hides it. One
        // or more videos go to showFaceVideos together with this page's layout.
        if (subjectAnswerResult.getData().getFace_videos() != null) {
            List<FaceVideo> videos = subjectAnswerResult.getData().getFace_videos();
            if (videos != null && videos.size() > 0) {
                activity.showFaceVideos(videos, faceVideoLayout);
            } else {
                faceVideoLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSuccessMessage(int i, Header[] headers, String s) {
        Logger.error(DoHomeworkFinshExerciseActivity.TAG, "getSubjectAnswerResult onError" + s);
    }
}
