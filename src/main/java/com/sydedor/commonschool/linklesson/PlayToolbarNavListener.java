package com.sydedor.commonschool.linklesson;

import android.view.View;

/** Toolbar back of PlayCourseActivity. */
class PlayToolbarNavListener implements View.OnClickListener {
    final PlayCourseActivity activity;

    PlayToolbarNavListener(PlayCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
