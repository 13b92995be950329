/*
 * Opens the explanation videos for the current question from the list that
 * VideoListResponseHandler stored. With no videos, it disables actionCardButton and, two seconds
 * later, runs VideoNoticeRunnable to report the gap. With exactly one video, it opens
 * VideoDetailActivity directly. With more than one, it shows the helper popup, dimming the window
 * until the popup closes.
 */
package com.sydedor.commonschool.question;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.sydedor.commonschool.videoinformation.VideoDetailActivity;

class FinishVideoClickListener implements View.OnClickListener {

    final DoHomeworkFinshExerciseActivity activity;


    FinishVideoClickListener(DoHomeworkFinshExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.videoList == null || activity.videoList.size() == 0) {
            // While disabled, further taps cannot schedule another notice.
            // CommitVideoResponseHandler.onFinish enables the button again.
            activity.actionCardButton.setEnabled(false);
            // A Handler made here uses the calling thread's looper, so on a click the runnable
            // later runs on the UI thread.
            new Handler().postDelayed(new VideoNoticeRunnable(this), 2000);
        } else {
            if (activity.videoList.size() == 1) {
                // A null first entry makes the tap do nothing.
                if (activity.videoList.get(0) != null) {
                    Intent intent1 = new Intent(activity, VideoDetailActivity.class);
                    intent1.putExtra("VIDEO_ID", activity.videoList.get(0).getVideo_business_id());
                    activity.startActivity(intent1);
                }
            } else {
                // helper exists only after a non-empty list arrived; if it is null, the tap does
                // nothing.
                if (activity.helper != null) {
                    activity.setWindowAlpha(0.5f);
                    activity.helper.show();
                    activity.helper.getPopup().setOnDismissListener(new VideoPopupDismissListener(this));
                }
            }
        }
    }
}
