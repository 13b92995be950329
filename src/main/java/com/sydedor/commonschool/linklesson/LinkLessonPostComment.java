package com.sydedor.commonschool.linklesson;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.ilg.R;

/**
 * Hosts PostCommentFragment, which reads courseId, videoId, commentId and commentName from this
 * activity's intent and finishes it with RESULT_OK once the comment is published.
 */
public class LinkLessonPostComment extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linklesson_post_comment);
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager has already restored the fragment.
        if (fm.findFragmentById(R.id.fragment_container_post_comment) == null) {
            fm.beginTransaction()
                    .add(R.id.fragment_container_post_comment, new PostCommentFragment())
                    .commit();
        }
    }
}
