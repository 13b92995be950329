/*
 * After a dislike request completes, records like_type 2 on the current section, adds one to its
 * dislike count and disables the like button.
 */
package com.sydedor.commonschool.linklesson;

import com.sydedor.commonschool.videoinformation.OnCompleteListener;

class DislikeCallback implements  OnCompleteListener{
    final LessonTabActivity activity;

    DislikeCallback(LessonTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.sectionData.setLike_type(2);
        activity.sectionData.setDislike_num(activity.sectionData.getDislike_num() + 1);
        activity.likeButton.setEnabled(false);
    }
}
