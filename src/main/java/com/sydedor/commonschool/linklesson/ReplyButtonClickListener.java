/*
 * The FAB opens LinkLessonPostComment to write a new top-level comment. Only the course id and
 * video id are sent, with no commentId or commentName as in the reply path of
 * CommentItemClickListener.
 */
package com.sydedor.commonschool.linklesson;

import android.content.Intent;
import android.view.View;

class ReplyButtonClickListener implements View.OnClickListener {
    final CommentFragment fragment;

    ReplyButtonClickListener(CommentFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.context, LinkLessonPostComment.class);
        intent.putExtra("courseId", fragment.courseId + "");
        LessonTabActivity activity = (LessonTabActivity) fragment.context;
        intent.putExtra("videoId", activity.getSectionData() != null ? activity.getSectionData().getVideo_id() + "" : "");
        // The result for request code 6 goes to the host activity's onActivityResult, not to this
        // fragment, because the activity starts it.
        fragment.getActivity().startActivityForResult(intent, 6);
    }
}
