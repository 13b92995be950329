package com.sydedor.commonschool.linklesson;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.sydedor.commonschool.listener.ItemClickListener;
import com.sydedor.commonschool.model.CourseComment;
import com.sydedor.commonschool.util.PreferenceUtil;
import com.sydedor.ilg.R;

/**
 * Row clicks of PlayCourseActivity's comment list: report the comment, or reply to it (not to
 * one's own) in LinkLessonPostComment with request code 5. The position comes already shifted
 * past the header row.
 */
class PlayCourseCommentItemClickListener implements ItemClickListener {
    final PlayCourseActivity activity;

    PlayCourseCommentItemClickListener(PlayCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position < 0 || position >= activity.comments.size()) {
            return;
        }
        CourseComment.CommentList comment = activity.comments.get(position);
        if (view.getId() == R.id.comment_report) {
            activity.reportComment(comment.getComment_id());
        } else if (comment.getUid() != null
                && comment.getUid().equals(PreferenceUtil.getString(activity, "uid", null))) {
            Toast.makeText(activity, "无法给自己回复", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(activity, LinkLessonPostComment.class);
            intent.putExtra("courseId", activity.courseId);
            intent.putExtra("videoId", activity.videoId);
            intent.putExtra("commentId", comment.getId());
            intent.putExtra("commentName", comment.getAuthor_name());
            activity.startActivityForResult(intent, 5);
        }
    }
}
