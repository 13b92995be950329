/*
 * Delayed step of FinishVideoClickListener for a question with no videos. It takes the answer id
 * at the current page from allAnswerList or errAnswerList, depending on allAnswer, passes it to
 * commitFeedbackNoVideo, and shows the video_notice toast.
 */
package com.sydedor.commonschool.question;

import android.widget.Toast;

import com.sydedor.ilg.R;

class VideoNoticeRunnable implements Runnable {

    final FinishVideoClickListener parent;

    VideoNoticeRunnable(FinishVideoClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        String answerCardId = "";
        if (parent.activity.allAnswer) {
            // currentItem is read when this runs, two seconds after the tap, so a page change in
            // between reports the newer page.
            answerCardId = parent.activity.allAnswerList.get(parent.activity.currentItem).getId();
        } else {
            answerCardId = parent.activity.errAnswerList.get(parent.activity.currentItem).getId();
        }
        parent.activity.commitFeedbackNoVideo(answerCardId);
        Toast.makeText(parent.activity, parent.activity.getResources().getString(R.string.video_notice), Toast.LENGTH_LONG).show();
    }
}
