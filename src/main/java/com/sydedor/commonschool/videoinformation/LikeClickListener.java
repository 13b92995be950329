package com.sydedor.commonschool.videoinformation;

/**
 * After a like is sent, the dislike button is locked.
 */
class LikeClickListener
        implements VideoLikeCompleteListener {
    final VideoDetailActivity activity;

    LikeClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        this.activity.unlikeButton.disableButton();
    }
}
