/*
 * After a like completes, disables the dislike button and adds one to the section's like count,
 * without changing its like_type.
 */
package com.sydedor.commonschool.linklesson;

import com.sydedor.commonschool.videoinformation.OnCompleteListener;

class LikeCountCallback implements OnCompleteListener {
    final LessonTabActivity activity;

    LikeCountCallback(LessonTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.dislikeButton.setEnabled(false);
        activity.sectionData.setLike_num(activity.sectionData.getLike_num() + 1);
    }
}
