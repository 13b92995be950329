/*
 * Closes the channel screen by finishing its ChannelActivity when the attached view is clicked.
 */
package com.sydedor.commonschool.linklesson;

import android.view.View;

class ChannelCloseListener implements View.OnClickListener {
    final ChannelActivity activity;

    ChannelCloseListener(ChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
