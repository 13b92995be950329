/*
 * Handles the server's reply to deleting one image from a subjective answer. On success it removes
 * the image from the grid and from that question's saved image list, then saves the whole answer
 * map again. Failure and onSuccessMessage only show a toast.
 */
package com.sydedor.commonschool.question;

import android.widget.Toast;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.QuestionItem;
import com.sydedor.commonschool.util.Logger;

import java.util.HashMap;

import org.apache.http.Header;

class RemoveImageHandler extends JsonResponseHandler{
    final DoHomeworkExerciseActivity activity;
    final SubjectiveQuestionView view;
    final int position;
    final int questionIndex;

    RemoveImageHandler(DoHomeworkExerciseActivity activity, SubjectiveQuestionView view, int position) {
        this.activity = activity;
        this.view = view;
        this.position = position;
        // Captured at construction so the reply updates the question that was showing when the
        // request was built.
        this.questionIndex = activity.currentItem;
    }

    @Override
    public void onBusinessFailure(int statueCode, Header[] headers, String responseString, Throwable throwable) {
        Toast.makeText(activity.context, "删除图片失败", Toast.LENGTH_LONG)
                .show();
        Logger.error(DoHomeworkExerciseActivity.TAG, "removeImageRequest onFailure" + responseString);
    }

    @Override
    public void onBusinessSuccess(int statueCode, Header[] headers, String responseString, String message) {
        // The grid position is also used as the index into image_list, so both lists must hold the
        // same images in the same order.
        view.removeImage(position);
        HashMap<Integer, QuestionItem> answerMap = activity.pagerAdapter.getQuestionItems();
        // Uses currentItem as it was when the delete was sent, not at reply time.
        answerMap.get(questionIndex).getImage_list().remove(position);
        // Passing 0 writes a timestamp of 0 into the saved JSON, whatever it was before.
        HomeworkAnswerStore.saveAnswers(answerMap, activity.taskId,0);
    }

    @Override
    public void onSuccessMessage(int statueCode, Header[] headers, String responseString) {
        Toast.makeText(activity.context, "删除图片失败", Toast.LENGTH_LONG)
                .show();
        Logger.error(DoHomeworkExerciseActivity.TAG, "removeImageRequest onError" + responseString);
    }
}
