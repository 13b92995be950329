/*
 * After a dislike completes, disables the like button and adds one to the section's dislike count,
 * without changing its like_type.
 */
package com.sydedor.commonschool.linklesson;

import com.sydedor.commonschool.videoinformation.OnCompleteListener;

class DislikeCountCallback implements OnCompleteListener {
    final LessonTabActivity activity;

    DislikeCountCallback(LessonTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.likeButton.setEnabled(false);
        activity.sectionData.setDislike_num(activity.sectionData.getDislike_num() + 1);
    }
}
