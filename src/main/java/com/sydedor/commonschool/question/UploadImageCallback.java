/*
 * Last step of the answer photo upload: the server reply carries an image id, which is attached to
 * the current question together with the local pending image path. The question is then marked as
 * done, all answers for the task are saved, the answer card is marked, and the visible page gets
 * the image directly or the adapter is refreshed. On a business failure the upload dialog is
 * dismissed and the moreDir folder, where UploadTask writes the encrypted file, is deleted.
 * onFinish resets progress to 0 whatever the outcome.
 */
package com.sydedor.commonschool.question;

import com.sydedor.commonschool.api.StoragePaths;
import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.AnswerCard;
import com.sydedor.commonschool.model.ImageModel;
import com.sydedor.commonschool.model.QuestionItem;
import com.sydedor.commonschool.util.CacheUtil;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传图片到服务器后的回调callback
 */
class UploadImageCallback extends JsonResponseHandler {
    final DoHomeworkExerciseActivity activity;

    UploadImageCallback(DoHomeworkExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String response, Throwable t) {
        Logger.error(DoHomeworkExerciseActivity.TAG, " onFailure setPhoto->onFailure" + response);
        activity.photoDialog.dismiss();
        // Removes the folder UploadTask encrypts into, so a failed upload leaves no encrypted copy
        // behind.
        CacheUtil.deleteDirectory(new File(StoragePaths.moreDir), activity.getApplicationContext());
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String response, String message) {
        Logger.error(DoHomeworkExerciseActivity.TAG, "onSuccess uploadImage" + response);
        JSONObject obj;
        try {
            obj = new JSONObject(response);
            obj = obj.getJSONObject("data");
            final String imageId = obj.getString("image_id");
            Logger.error(DoHomeworkExerciseActivity.TAG, "imageId" + imageId);
            activity.photoDialog.dismiss();
            HashMap<Integer, QuestionItem> questionItems = activity.pagerAdapter.getQuestionItems();
            QuestionItem question = questionItems.get(activity.currentItem);
            // A question with no images yet has a null list, so one is created before the first
            // add.
            if (question.getImage_list() == null) {
                ArrayList<ImageModel> array = new ArrayList<>();
                question.setImage_list(array);
            }
            ImageModel image=new ImageModel();
            image.setImage_id(imageId);
            image.setImage_url(activity.pendingImagePath);
            question.getImage_list().add(image);
            question.setHas_do(true);
            // If no selector value is set yet, the canButton is checked and the value set to "1",
            // so the button and the stored value stay in step.
            if (StringUtils.isEmpty(question.getSelector_do())) {
                activity.canButton.setChecked(true);
                question.setSelector_do("1");
            }

            // Saves every question after the change, so the new image survives leaving the page.
            HomeworkAnswerStore.saveAnswers(questionItems, activity.taskId, 0L);
            AnswerCard card = activity.answerCards.get(activity.currentItem);
            card.setCorrect("1");

            // If the adapter has no view for this page, notifyDataSetChanged rebuilds the pages
            // from the updated question data instead.
            SubjectiveQuestionView view = activity.pagerAdapter.getPageView(activity.currentItem);
            if (view != null) {
                view.addImage(activity.pendingImagePath, imageId);
            } else {
                activity.pagerAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String result) {
        Logger.error(DoHomeworkExerciseActivity.TAG, "onError uploadImage" + result);
        activity.photoDialog.dismiss();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.handler.sendEmptyMessage(0);
    }
}
