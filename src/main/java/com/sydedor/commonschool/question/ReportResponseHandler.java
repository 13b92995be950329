/*
 * Turns the report reply into the practice report screen. It parses the reply with the activity's
 * Gson and stores the task id, name, answer card id and question count on the activity, where the
 * answer-opening click listeners read them. It then fills in the header texts and shows either the
 * rates and rank or placeholders, depending on reportStatus. Finally it passes the item list to
 * showReport. Failures and plain messages are only logged.
 */
package com.sydedor.commonschool.question;

import android.view.View;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.HomeworkReportModel;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

/**
 * Handle a response from the server containing report data
 */
class ReportResponseHandler extends JsonResponseHandler {
    final PracticeReportActivity activity;

    ReportResponseHandler(PracticeReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.error(PracticeReportActivity.TAG, "onFailure" + responseString);
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String responseString, String message) {
        Logger.error(PracticeReportActivity.TAG, "onSuccess" + responseString);
        HomeworkReportModel model = activity.gson.fromJson(responseString, HomeworkReportModel.class);
        activity.taskId = model.getData().getTask_id();
        activity.exerciseName = model.getData().getTask_name();
        // titleType takes the task name, the same value as exerciseName.
        activity.titleType = model.getData().getTask_name();
        activity.answerCardId = model.getData().getAnswer_id();
        // The count is the number of entries in item_info: 10 items gives 10, which the
        // all-answers button later sends as "10".
        activity.questionCount = model.getData().getItem_info().size();


        activity.exerciseNameView.setText("练习名称:" + activity.exerciseName);
        activity.dateView.setText("答题时间:" + model.getData().getAnswer_time());

        // When reportStatus is true, this shows the rank line, the objective, subjective and
        // overall correctness rates, and the total cost. Otherwise it shows dashes and the timeout
        // layout, and the rank line is not made visible.
        if (activity.reportStatus) {
            activity.finishLevelView.setVisibility(View.VISIBLE);
            activity.levelLineView.setVisibility(View.VISIBLE);
            activity.correctRateView.setText("客观题 : " + model.getData().getCorrect_rate());
            activity.subjectiveRateView.setText("主观题 : " + model.getData().getSubjective_correct_rate());
            activity.allRateView.setText("全    部 : " + model.getData().getAll_correct_rate());
            activity.useTimeView.setText(model.getData().getTotal_cost());
            activity.finishLevelView.setText("你是班里第" + model.getData().getClass_rank() + "个完成的，继续努力~");
        } else {
            activity.correctRateView.setText("客观题 : -/-");
            activity.subjectiveRateView.setText("主观题 : -/-");
            activity.allRateView.setText("全    部 : -/-");
            activity.useTimeView.setText("--:--");
            activity.timeoutLayout.setVisibility(View.VISIBLE);
            activity.levelLineView.setVisibility(View.VISIBLE);
        }
        // Runs in both branches, so the answer cards appear even when the rates are withheld.
        activity.showReport(model.getData().getItem_info());
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String responseString) {
        Logger.error(PracticeReportActivity.TAG, "onError" + responseString);
    }
}
