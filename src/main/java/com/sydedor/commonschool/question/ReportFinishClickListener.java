/*
 * Closes the practice report screen when its finish button is clicked, without setting a result.
 */
package com.sydedor.commonschool.question;

import android.view.View;

/**
 * finish report activity button click listener
 */
class ReportFinishClickListener implements View.OnClickListener {
    final PracticeReportActivity activity;

    ReportFinishClickListener(PracticeReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
