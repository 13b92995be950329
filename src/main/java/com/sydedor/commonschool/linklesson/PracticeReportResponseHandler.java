/*
 * Fills the practice report screen from the server response. It parses an AnswerReportModel and
 * keeps its data in activity.reportData, which PracticeShareCallback also reads. It then writes
 * the names, date, rates, time and ranking into the text views, builds the answer cards, and works
 * out wrongCount to enable or disable the wrong-answer button. Failures and message responses only
 * log.
 */
package com.sydedor.commonschool.linklesson;

import android.text.TextUtils;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.AnswerReportModel;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.ilg.R;

import org.apache.http.Header;

class PracticeReportResponseHandler extends JsonResponseHandler {

    final PracticeActivity activity;

    PracticeReportResponseHandler(final PracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String responseString, String business_code) {
        Logger.error(PracticeActivity.TAG, "onSuccess" + responseString);
        AnswerReportModel model = fromJson(responseString, AnswerReportModel.class);
        // reportData is assigned only when model is non-null; a model without data sets it to null
        // and takes the else branch.
        if (model != null && (activity.reportData = model.getData()) != null) {
            activity.questionCount = activity.reportData.getPractise_num();
            // Course, chapter and section names are joined with no separator.
            activity.exerciseName.setText(
                    "" + activity.reportData.getCourse_name() + activity.reportData.getChapter_name()
                            + activity.reportData.getSection_name());
            activity.exerciseDate.setText("" + activity.reportData.getCreate_time_fmt());

            activity.correctRate.setText(activity.reportData.getCorrect_rate());
            activity.useTime.setText(activity.reportData.getSpend_time_fmt());

            activity.correctPer.setText("您的答题" + "正确率击败了" + activity.reportData
                    .getScore_win_rate()
                    + "");
            activity.timePer.setText("您的答题" + "时间击败了" + activity.reportData
                    .getSpendtime_win_rate()
                    + "");
            activity.totalRanking.setText(activity.reportData.getTotal_rank() + "");

            // Designation is set only when a rank level is present; otherwise the old text stays.
            if (!TextUtils.isEmpty(activity.reportData.getRank_level())) {
                activity.designation.setText(activity.reportData.getRank_level() + "");
            }

            activity.showAnswerCards(activity.reportData.getAnswer_list());
            activity.errResolveButton.setEnabled(true);
            // wrongCount is questionCount minus correct_num, e.g. 10 and 7 give 3. A value of zero
            // or less greys out and disables the button that was enabled just above.
            activity.wrongCount = activity.questionCount - activity.reportData.getCorrect_num();
            if (activity.wrongCount <= 0) {
                activity.errResolveButton.setBackgroundColor(activity
                        .getResources()
                        .getColor(R.color.dividercolor));
                activity.errResolveButton.setEnabled(false);
            }
        } else {
            Logger.error(PracticeActivity.TAG, "onSuccess but failed");
        }
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String business_code, Throwable throwable) {
        Logger.error(PracticeActivity.TAG, "onFailure" + business_code);
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String message) {
        Logger.error(PracticeActivity.TAG, "onError" + message);
    }

}
