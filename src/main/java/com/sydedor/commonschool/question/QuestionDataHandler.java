/*
 * Receives one question fetched by ExercisePagerAdapter.loadPage and renders it into the views of
 * the page that asked for it. On failure or an error message, it shows the retry image, hides the
 * progress bar and stores an empty QuestionItem at the position. On success, it parses the
 * response with Gson and adds or merges the item into the adapter's map. It then shows either the
 * choice list or the subjective view. For position 0, it also starts the timer for a choice
 * question and sets the activity's can/cannot and add-wrong buttons from the item's flags.
 */
package com.sydedor.commonschool.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.linklesson.ChoiceListView;
import com.sydedor.commonschool.model.QuestionItem;
import com.sydedor.commonschool.model.QuestionItemModel;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.StringUtils;

import org.apache.http.Header;

class QuestionDataHandler extends JsonResponseHandler {

    final ExercisePagerAdapter adapter;
    /**
     * The page's retry image, which ExerciseItemClickListener listens on.
     */
    final ImageView emptyView;
    final ProgressBar progressBar;
    final int position;
    final SubjectiveQuestionView pageView;
    final ChoiceListView choiceView;


    QuestionDataHandler(ExercisePagerAdapter adapter, ImageView emptyView, ProgressBar progressBar, int position, SubjectiveQuestionView pageView, ChoiceListView choiceView) {
        this.adapter = adapter;
        this.emptyView = emptyView;
        this.progressBar = progressBar;
        this.position = position;
        this.pageView = pageView;
        this.choiceView = choiceView;
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.error(DoHomeworkExerciseActivity.TAG, "getQuestionData onFailure" + responseString);
        emptyView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        // After this, questionItems.get(position) returns a non-null empty item instead of
        // nothing.
        adapter.questionItems.put(position, new QuestionItem());
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String responseString, String bodyString) {
        progressBar.setVisibility(View.GONE);
        Logger.error(DoHomeworkExerciseActivity.TAG, "getQuestionData onSuccess+++++++++++++++++position+++++++++++++++++++++++++++++++++" + responseString);
        // Parses responseString with a fresh Gson rather than the base class helper.
        QuestionItemModel itemModel = new com.google.gson.Gson().fromJson(responseString, QuestionItemModel.class);
        // A new position takes the server item as it is. An existing item is updated in place for
        // the nine fields below, so the object already in the map stays the same and its other
        // fields are kept.
        if (!adapter.questionItems.containsKey(position)) {
            adapter.questionItems.put(position, itemModel.getData());
        } else {
            QuestionItem item = adapter.questionItems.get(position);
            item.setUser_option_id(itemModel.getData().getUser_option_id());
            item.setItem_id(itemModel.getData().getItem_id());
            item.setOption_list(itemModel.getData().getOption_list());
            item.setSubject_url(itemModel.getData().getSubject_url());
            item.setImage_list(itemModel.getData().getImage_list());
            item.setType(itemModel.getData().getType());
            item.setType_name(itemModel.getData().getType_name());
            item.setSelector_do(itemModel.getData().getSelector_do());
            item.setIs_error(itemModel.getData().getIs_error());
        }

        if (adapter.questionItems.get(position) != null) {
            if ("1".equals(adapter.questionItems.get(position).getType())) {
                // Only the first question starts the timer here, and only when it is a choice
                // question.
                if (position == 0) {
                    adapter.activity.timerTextView.startTimer();
                }
                pageView.hide();
                choiceView.setVisibility(View.VISIBLE);
                choiceView.loadHeader((adapter.questionItems.get(Integer.valueOf(position))).getSubject_url());
                choiceView.setQuestions(adapter.questionItems.get(Integer.valueOf(position)).getOption_list());
            } else {
                // Mirrors instantiateItem: the watcher is bound after setText, so loading the
                // saved answer does not count as an edit.
                choiceView.setVisibility(View.GONE);
                pageView.show();
                pageView.answerInput.setText(adapter.questionItems.get(Integer
                        .valueOf(position)).getUser_option_id());
                adapter.bindAnswerWatcher(position, pageView.answerInput);
                pageView.loadHeader(adapter.questionItems.get(Integer.valueOf(position)).getSubject_url());
                pageView.addImages(adapter.questionItems.get(Integer.valueOf(position)).getImage_list());
            }
        }

        // The first question also sets the activity's shared controls. selector_do "1" checks
        // canButton; anything else, including empty, checks cannotButton. is_error "1" hides
        // addWrongButton; otherwise it is left as it was.
        if (position == 0) {
            if (!StringUtils.isEmpty((Object) adapter.questionItems.get(Integer
                    .valueOf(position)).getSelector_do()) && "1".equals(adapter.questionItems.get(position).getSelector_do())) {
                adapter.activity.canButton.setChecked(true);
            } else {
                adapter.activity.cannotButton.setChecked(true);
            }
            if (!StringUtils.isEmpty((Object) adapter.questionItems.get(Integer
                    .valueOf(position)).getIs_error()) && "1".equals(adapter.questionItems.get(position).getIs_error())) {
                adapter.activity.addWrongButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String responseString) {
        // Handled exactly like a failure: the retry image shows, progress hides and an empty item
        // is stored.
        Logger.error(DoHomeworkExerciseActivity.TAG, "getQuestionData onError" + responseString);
        emptyView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        adapter.questionItems.put(position, new QuestionItem());

    }
}
