/*
 * Reacts to focus changes on the course-list search field: gaining focus asks the activity to
 * schedule the soft keyboard, while losing it hides the keyboard and clears focus.
 */
package com.sydedor.commonschool.linklesson;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class AlreadyBoughtFocusListener implements View.OnFocusChangeListener {

    final AlreadyBoughtCourseListActivity activity;

    AlreadyBoughtFocusListener(final AlreadyBoughtCourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Checks the view's focus directly; the boolean parameter is ignored.
        if (view.hasFocus()) {
            activity.scheduleShowKeyboard();
        } else {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.searchText.getWindowToken(), 0);
            activity.searchText.clearFocus();
        }
    }
}
