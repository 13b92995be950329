/*
 * On click, hides the more-details layout. If the clicked view already has focus, the activity
 * schedules its input reset; otherwise the comment input is made focusable in touch mode and given
 * focus.
 */
package com.sydedor.commonschool.videoinformation;

import android.view.View;

class SendFocusClickListener implements View.OnClickListener {
    final VideoPlayActivity activity;

    SendFocusClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.moreDetailsLayout.setVisibility(View.GONE);
        if (view.hasFocus()) {
            this.activity.scheduleInputReset();
        } else {
            this.activity.commentInput.setFocusableInTouchMode(true);
            this.activity.commentInput.requestFocus();
        }
    }
}
