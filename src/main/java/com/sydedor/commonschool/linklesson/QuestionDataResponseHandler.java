/*
 * Handles the section/practise response for one question page, bound to that page's views and
 * position when loadQuestion sends the request. On success it parses the JSON with Gson, checks
 * the user's earlier answer in practice mode and caches the question in the adapter. It then loads
 * the question URL into the web view and the options into the ChoiceListView, and for the first
 * page it also sets up the activity's video button. Both failure callbacks show the retry image
 * and hide the spinner.
 */
package com.sydedor.commonschool.linklesson;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.LinklessonQuestionLIstModel;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.ilg.R;

import org.apache.http.Header;

/**
 * 题目数据请求的回调
 */
class QuestionDataResponseHandler extends JsonResponseHandler {
    final ExercisePagerAdapter adapter;
    final ImageView noDataView;
    final ProgressBar progressBar;
    final int position;
    final WebView webView;
    final ChoiceListView questionView;

    QuestionDataResponseHandler(ExercisePagerAdapter adapter, ImageView noDataView, ProgressBar progressBar, int position, WebView webView, ChoiceListView questionView) {
        super();
        this.adapter = adapter;
        this.noDataView = noDataView;
        this.progressBar = progressBar;
        this.position = position;
        this.webView = webView;
        this.questionView = questionView;
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.error(DoExerciseActivity.TAG, "getQuestionData onFailure" + responseString);
        // The image shown here has the retry click listener set in instantiateItem.
        noDataView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String responseString, String resultObject) {
        progressBar.setVisibility(View.GONE);
        Logger.error(DoExerciseActivity.TAG, "getQuestionData onSuccess+++++++++++++++++position+++++++++++++++++++++++++++++++++" + responseString);
        LinklessonQuestionLIstModel questionModel = new Gson().fromJson(responseString, LinklessonQuestionLIstModel.class);
        // Outside exam mode, currentData holds the chosen option index per position as a string,
        // empty when unanswered. For example, "2" checks the third option. A value that is not a
        // number, or is out of range, throws here.
        if (adapter.activity.currentData != null && adapter.activity.currentData.size() > 0 && !adapter.activity.exam) {
            String myanswer = adapter.activity.currentData.get(position);
            if (!"".equals(myanswer)) {
                questionModel.getData().getOption_list().get(Integer.valueOf(myanswer)).setChecked(1);
            }
        }
        // The entry is stored even when getData() is null. instantiateItem then sees the key and
        // sends no new request for this page.
        adapter.questionCache.put(position, questionModel.getData());
        if (adapter.questionCache.get(position) != null) {
            Logger.error(DoExerciseActivity.TAG, adapter.questionCache.get(position).getUrl() + "?platform=android" + "&uid=" + adapter.uid + "&token=***" + "&homework_id=" + adapter.activity.homeworkId);
            webView.loadUrl(adapter.questionCache.get(position).getUrl());
            questionView.setQuestions(questionModel.getData().getOption_list());
            // Only page 0, in unfinished practice mode, sets the video button. video_id "0" shows
            // it disabled with the hint color, "-1" hides it, and any other id shows it enabled
            // with the toolbar color.
            if (position == 0 && !adapter.activity.exerciseStatus.equals("EXERCISE_FINSH") && !adapter.activity.exam) {
                String video_id = adapter.questionCache.get(position).getVideo_id();
                if ("0".equals(video_id)) {
                    adapter.activity.videoButton.setVisibility(View.VISIBLE);

                    adapter.activity.videoButton.setRippleColor(adapter.activity.getResources().getColor(R.color.hintcolor));
                    adapter.activity.videoButton.setEnabled(false);
                } else if ("-1".equals(video_id)) {
                    adapter.activity.videoButton.setVisibility(View.GONE);
                } else {
                    adapter.activity.videoButton.setVisibility(View.VISIBLE);
                    adapter.activity.videoButton.setRippleColor(adapter.activity.getResources().getColor(R.color.toolbar_backgroud));
                    adapter.activity.videoButton.setEnabled(true);
                }
            }
        }
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String responseString) {
        // Reaching this callback is treated as a failure, with the same retry state as
        // onBusinessFailure.
        Logger.error(DoExerciseActivity.TAG, "getQuestionData onError" + responseString);
        noDataView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }
}
