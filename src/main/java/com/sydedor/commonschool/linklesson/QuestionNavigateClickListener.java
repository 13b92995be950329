/*
 * Retry handler for a practice question page. Tapping the page's no-data image reloads that page's
 * question through ExercisePagerAdapter.loadQuestion, using the position and views captured when
 * the page was built.
 */
package com.sydedor.commonschool.linklesson;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

class QuestionNavigateClickListener implements View.OnClickListener {
    final ExercisePagerAdapter adapter;
    final int position;
    final ChoiceListView questionView;
    final WebView webView;
    final ImageView imageView;
    final ProgressBar progressBar;

    QuestionNavigateClickListener(ExercisePagerAdapter adapter, int position, ChoiceListView questionView, WebView webView, ImageView imageView, ProgressBar progressBar) {
        this.adapter = adapter;
        this.position = position;
        this.questionView = questionView;
        this.webView = webView;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    @Override
    public void onClick(View view) {
        // loadQuestion shows the spinner, hides this image and sends the request again. Offline it
        // only shows a toast, so the image stays tappable.
        adapter.loadQuestion(position, questionView, webView, imageView, progressBar);
    }
}
