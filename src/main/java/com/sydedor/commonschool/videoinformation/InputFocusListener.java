/*
 * Whenever the watched view gains or loses focus, closes the detail screen's more panel by
 * clearing the flag and hiding the layout together. On gaining focus, it also calls
 * scheduleInputReset.
 */
package com.sydedor.commonschool.videoinformation;

import android.view.View;

class InputFocusListener
        implements android.view.View.OnFocusChangeListener {
    InputFocusListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean flag) {
        activity.moreMenuShown = false;
        activity.moreDetailsLayout.setVisibility(View.GONE);
        if (view.hasFocus())
            activity.scheduleInputReset();
    }

    final VideoDetailActivity activity;
}
