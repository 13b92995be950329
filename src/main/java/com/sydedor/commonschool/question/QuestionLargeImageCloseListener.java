/*
 * Finishes the QuestionLargeImageActivity it was built with on any click; the clicked view is not
 * read.
 */
package com.sydedor.commonschool.question;

import android.view.View;

class QuestionLargeImageCloseListener implements View.OnClickListener {
    final QuestionLargeImageActivity activity;

    QuestionLargeImageCloseListener(QuestionLargeImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
