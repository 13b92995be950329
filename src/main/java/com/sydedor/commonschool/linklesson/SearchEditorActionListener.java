package com.sydedor.commonschool.linklesson;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search key in the bought-course search box runs the search.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final AlreadyBoughtCourseListActivity activity;

    SearchEditorActionListener(AlreadyBoughtCourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.search();
            return true;
        }
        return false;
    }
}
