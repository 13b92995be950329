/*
 * After a like request completes, records like_type 1 on the current section, adds one to its like
 * count and disables the dislike button.
 */
package com.sydedor.commonschool.linklesson;

import com.sydedor.commonschool.videoinformation.OnCompleteListener;

class LikeCallback implements OnCompleteListener {
    final LessonTabActivity activity;

    LikeCallback(LessonTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.sectionData.setLike_type(1);
        activity.sectionData.setLike_num(activity.sectionData.getLike_num() + 1);
        activity.dislikeButton.setEnabled(false);
    }
}
