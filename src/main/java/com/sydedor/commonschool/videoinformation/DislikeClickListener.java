package com.sydedor.commonschool.videoinformation;

/**
 * Forwards onComplete to unlikeButton.complete().
 */
class DislikeClickListener
        implements OnCompleteListener2 {
    final VideoDetailActivity activity;

    @Override
    public void onComplete() {
        this.activity.unlikeButton.complete();
    }

    DislikeClickListener(VideoDetailActivity VideoDetailActivity) {
        this.activity = VideoDetailActivity;
    }
}
