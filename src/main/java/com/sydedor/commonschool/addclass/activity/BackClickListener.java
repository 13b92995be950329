/*
 * Click listener that finishes the SequenceNumberActivity passed to its constructor whenever the
 * attached view is clicked.
 */
package com.sydedor.commonschool.addclass.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final SequenceNumberActivity activity;

    BackClickListener(SequenceNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
