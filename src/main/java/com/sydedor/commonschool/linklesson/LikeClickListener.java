package com.sydedor.commonschool.linklesson;

import com.sydedor.commonschool.videoinformation.OnCompleteListener;

/** After a like on PlayCourseActivity's video: shows it liked and locks both buttons. */
class LikeClickListener implements OnCompleteListener {
    final PlayCourseActivity activity;

    LikeClickListener(PlayCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.likeStatus = "1";
        activity.showLikeState("1");
    }
}
