/*
 * Closes the web page screen by finishing its WebviewActivity when the attached view is clicked.
 */
package com.sydedor.commonschool.linklesson;

import android.view.View;

class WebviewCloseListener implements View.OnClickListener {
    final WebviewActivity activity;

    WebviewCloseListener(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
