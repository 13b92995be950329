/*
 * Toolbar back-navigation handler for the comment screen: a tap finishes the fragment's host
 * activity, which must be a LinkLessonPostComment.
 */
package com.sydedor.commonschool.linklesson;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PostCommentFragment fragment;

    BackClickListener(PostCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((LinkLessonPostComment)fragment.context).finish();
    }
}
