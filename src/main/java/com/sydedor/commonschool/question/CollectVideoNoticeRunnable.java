/*
 * Runs on the main thread once the 2000 ms no-video delay ends. It sends the no-video feedback
 * through the fragment, then shows the video notice string in a short toast.
 */
package com.sydedor.commonschool.question;

import android.widget.Toast;

import com.sydedor.ilg.R;

class CollectVideoNoticeRunnable implements Runnable {
    final CollectVideoClickListener clickListener;

    CollectVideoNoticeRunnable(CollectVideoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.fragment.submitNoVideoFeedback();
        Toast.makeText(clickListener.fragment.context, clickListener.fragment.getResources().getString(R.string.video_notice), Toast.LENGTH_SHORT).show();
    }
}
