/*
 * A tap on an unfocused view makes the search text focusable and focuses it. A tap while the view
 * already has focus runs the activity's search.
 */
package com.sydedor.commonschool.linklesson;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final AlreadyBoughtCourseListActivity activity;

    SearchClickListener(AlreadyBoughtCourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.hasFocus()) {
            activity.search();
        } else {
            activity.searchText.setFocusableInTouchMode(true);
            activity.searchText.requestFocus();
        }
    }
}
