package com.sydedor.commonschool.videoinformation;

/**
 * Forwards onComplete to likeButton.complete().
 */
class LikeClickListener
        implements OnCompleteListener2 {
    final VideoDetailActivity activity;

    LikeClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        this.activity.likeButton.complete();
    }
}
