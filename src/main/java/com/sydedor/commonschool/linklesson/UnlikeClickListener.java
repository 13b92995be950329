package com.sydedor.commonschool.linklesson;

import com.sydedor.commonschool.videoinformation.OnCompleteListener;

/** After a dislike on PlayCourseActivity's video: shows it disliked and locks both buttons. */
class UnlikeClickListener implements OnCompleteListener {
    final PlayCourseActivity activity;

    UnlikeClickListener(PlayCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.likeStatus = "2";
        activity.showLikeState("2");
    }
}
