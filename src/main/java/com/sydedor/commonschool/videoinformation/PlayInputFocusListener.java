/*
 * On any focus change, hides the more-details layout. If the view currently has focus, it asks the
 * activity to schedule its input reset, reading the view's focus rather than the argument.
 */
package com.sydedor.commonschool.videoinformation;

import android.view.View;

class PlayInputFocusListener implements View.OnFocusChangeListener {
    final VideoPlayActivity activity;

    PlayInputFocusListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.activity.moreDetailsLayout.setVisibility(View.GONE);
        if (view.hasFocus()) {
            this.activity.scheduleInputReset();
        }
    }
}
