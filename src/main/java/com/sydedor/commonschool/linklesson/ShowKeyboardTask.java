/*
 * Asks the input method service to show the soft keyboard for the activity's search text when a
 * Timer runs this task, after whatever delay it was scheduled with.
 */
package com.sydedor.commonschool.linklesson;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask{
    final AlreadyBoughtCourseListActivity activity;

    ShowKeyboardTask(AlreadyBoughtCourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager inputManager = (InputMethodManager)
                activity.searchText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(activity.searchText, 0);
    }
}
