/*
 * Posts a finished recording as a comment by passing its duration and file path straight to the
 * activity's sendComment.
 */
package com.sydedor.commonschool.videoinformation;

class ActivityRecordCallback implements RecordCallback {
    final VideoPlayActivity activity;

    ActivityRecordCallback(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecordFinished(float duration, String path) {
        this.activity.sendComment(duration, path);
    }
}
