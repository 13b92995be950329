/*
 * Acts as the retry action for a question page. It is attached to the page's no_data image, and a
 * click calls ExercisePagerAdapter.loadPage again with the position and views captured when the
 * page was built. QuestionDataHandler shows that image after a failed load. While online, tapping
 * it swaps the image for the progress bar and requests the question again.
 */
package com.sydedor.commonschool.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.sydedor.commonschool.linklesson.ChoiceListView;

class ExerciseItemClickListener implements View.OnClickListener {

    final ExercisePagerAdapter adapter;
    final int position;
    final ChoiceListView choiceView;
    final ImageView no_data;
    final ProgressBar progressBar;
    final SubjectiveQuestionView pageWebView;


    ExerciseItemClickListener(ExercisePagerAdapter adapter, int position, ChoiceListView choiceView, ImageView no_data, ProgressBar progressBar, SubjectiveQuestionView pageWebView) {
        this.adapter = adapter;
        this.position = position;
        this.choiceView = choiceView;
        this.no_data = no_data;
        this.progressBar = progressBar;
        this.pageWebView = pageWebView;
    }

    @Override
    public void onClick(View view) {
        adapter.loadPage(position, choiceView, no_data, progressBar, pageWebView);
    }
}
