package com.sydedor.commonschool.videoinformation;

/**
 * After a dislike is sent, the like button is locked.
 */
class DislikeClickListener
        implements VideoLikeCompleteListener {
    final VideoDetailActivity activity;

    @Override
    public void onComplete() {
        this.activity.likeButton.disableButton();
    }

    DislikeClickListener(VideoDetailActivity VideoDetailActivity) {
        this.activity = VideoDetailActivity;
    }
}
