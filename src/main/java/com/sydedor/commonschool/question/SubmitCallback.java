package com.sydedor.commonschool.question;

import android.content.Intent;
import android.widget.Toast;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.sydedor.commonschool.api.StoragePaths;
import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.CacheUtil;
import com.sydedor.commonschool.util.Logger;

/**
 * Handles the server reply to submitting a homework exercise's answers for
 * DoHomeworkExerciseActivity. When the request starts, it shows the activity's progress, and when
 * the request finishes, it dismisses the activity's submit dialog. Failures and plain messages are
 * shown as toasts of the raw reply. On success it opens PracticeReportActivity, deletes the stored
 * answers and the cached answer-card file, returns result 2 and closes the exercise.
 */
class SubmitCallback extends JsonResponseHandler {
    SubmitCallback(DoHomeworkExerciseActivity a) {
        super();
        this.activity = a;
    }
    @Override
    public void onBusinessFailure(int statusCode, Header[] headers,
                                  String rawJsonData, Throwable throwable) {
        Logger.error(DoHomeworkExerciseActivity.TAG ,  "commitExerciseAnswer onFailure" + rawJsonData );
        Toast.makeText(activity, rawJsonData , Toast.LENGTH_LONG).show();
    }
    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers,
                                  String rawJsonResponse, String dataJsonString) {
        Logger.error(DoHomeworkExerciseActivity.TAG , "commitExerciseAnswer onSuccess" + dataJsonString);
        JSONObject json;
        try {
            // The whole raw response is parsed and its "data" object is read. A missing data or
            // is_over_time field throws JSONException, which is only printed, so the exercise
            // stays open and no report starts.
            json = new JSONObject(rawJsonResponse);
            JSONObject data = json.getJSONObject("data");
            String homeWorkStatus = data.getString("is_over_time");
            Intent intent = new Intent(activity, PracticeReportActivity.class);
            intent.putExtra("QUESTION_COUNT", activity.questionCount);
            intent.putExtra("TITLE_TYPE", activity.titleType);
            intent.putExtra("ANSWER_CARD_ID", activity.answerCardId);
            intent.putExtra("EXERCISE_NAME", activity.exerciseName);
            intent.putExtra("TASK_ID", activity.taskId);
            Logger.error(DoHomeworkExerciseActivity.TAG , "commitExerciseAnswer onSuccess" + rawJsonResponse + "homeworkStatus" +homeWorkStatus);
            // An is_over_time of "1" opens the report with REPORT_STATUS false; any other value,
            // including "0", gives true.
            if ("1".equals(homeWorkStatus)) {
                intent.putExtra("REPORT_STATUS", false);
            } else {
                intent.putExtra("REPORT_STATUS", true);
            }
            activity.startActivity(intent);
            // Local answers and the cached file named by answerCardId are removed only after the
            // report has been started.
            HomeworkAnswerStore.deleteAnswers(activity.taskId);
            CacheUtil.deleteFile(new File(StoragePaths.moreDir + "/"
                    + activity.answerCardId), activity.getApplicationContext());
            // Result 2 is set before finish so the calling screen receives it.
            activity.setResult(2);
            activity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String rawJsonData) {
        Logger.error(DoHomeworkExerciseActivity.TAG , "commitExerciseAnswer onError" + rawJsonData);
        Toast.makeText(activity, rawJsonData, Toast.LENGTH_LONG).show();
    }
    @Override
    public void onStart() {
        super.onStart();
        // The progress is shown as the request begins, and onFinish below dismisses the activity's
        // submitDialog.
        activity.showSubmitProgress();
    }
    @Override
    public void onFinish() {
        super.onFinish();
        activity.submitDialog.dismiss();
    }
    final DoHomeworkExerciseActivity activity;
}
