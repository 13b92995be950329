/*
 * Keeps the search box decorations in step with its text. Any non-empty text hides the hint and
 * shows the clear image, and empty text does the reverse. Only afterTextChanged acts; the other
 * two callbacks are empty.
 */
package com.sydedor.commonschool.linklesson;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final AlreadyBoughtCourseListActivity activity;

    SearchTextWatcher(AlreadyBoughtCourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable != null && !editable.toString().equals("")) {
            activity.searchHint.setVisibility(View.GONE);
            activity.clearImage.setVisibility(View.VISIBLE);
        } else {
            activity.clearImage.setVisibility(View.GONE);
            activity.searchHint.setVisibility(View.VISIBLE);
        }
    }
}
