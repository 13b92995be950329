package com.sydedor.commonschool.linklesson;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
    final LessonTabActivity activity;

    CloseClickListener2(LessonTabActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the lesson activity when the close view is clicked.
     */
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
