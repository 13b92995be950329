/*
 * Click handler that closes PracticeActivity by calling its finish method; it keeps no state of
 * its own.
 */
package com.sydedor.commonschool.linklesson;

import android.view.View;

class PracticeFinishListener implements View.OnClickListener {

    final PracticeActivity activity;

    PracticeFinishListener(final PracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
