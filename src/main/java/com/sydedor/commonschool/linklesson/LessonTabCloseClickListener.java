/*
 * Click handler that closes the lesson tab screen by finishing the LessonTabActivity it was built
 * with.
 */
package com.sydedor.commonschool.linklesson;

import android.view.View;

class LessonTabCloseClickListener implements View.OnClickListener {
    final LessonTabActivity activity;

    LessonTabCloseClickListener(LessonTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
