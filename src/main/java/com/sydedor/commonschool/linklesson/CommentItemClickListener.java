/*
 * Handles taps on comment rows. A tap on the report control reports the comment at that position.
 * Any other tap opens LinkLessonPostComment to reply to that comment, unless the comment was
 * written by the stored user.
 */
package com.sydedor.commonschool.linklesson;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.sydedor.commonschool.listener.ItemClickListener;
import com.sydedor.commonschool.util.PreferenceUtil;
import com.sydedor.ilg.R;

class CommentItemClickListener implements ItemClickListener {

    final CommentFragment fragment;

    CommentItemClickListener(CommentFragment f) {
        this.fragment = f;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (view.getId() == R.id.comment_report) {
            // position must match the order of fragment.comments, because the comment is looked up
            // by index.
            fragment.reportComment(fragment.comments.get(position).getComment_id());
        } else {
            // Compares the author's uid with the "uid" preference. If the preference is missing it
            // defaults to null, equals returns false, and the reply screen opens.
            if (fragment.comments.get(position).getUid().equals(PreferenceUtil.getString(fragment.context, "uid", null))) {
                Toast.makeText(fragment.context, "无法给自己回复", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(fragment.context, LinkLessonPostComment.class);
                intent.putExtra("courseId", fragment.courseId + "");
                intent.putExtra("commentId", fragment.comments.get(position).getId());
                intent.putExtra("commentName", fragment.comments.get(position).getAuthor_name());
                // The cast requires the host activity to be a LessonTabActivity. videoId is sent
                // as an empty string when there is no section data.
                LessonTabActivity activity = (LessonTabActivity) fragment.context;
                intent.putExtra("videoId", activity.getSectionData() != null ? activity.getSectionData().getVideo_id() + "" : "");
                fragment.startActivity(intent);
            }
        }
    }
}
