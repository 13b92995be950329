/*
 * Opens the detail screen for a tapped subject tile, reading the subject id and question count
 * from the holder stored as the view's tag.
 */
package com.sydedor.commonschool.topic;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

class SubjectClickListener implements View.OnClickListener {
    final WrongTopicFragment fragment;
    private AppCompatActivity activity;

    public SubjectClickListener(WrongTopicFragment fragment, AppCompatActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The current base URL is persisted first, so it is stored even when the count is zero and
        // no screen opens.
        fragment.saveBaseUrl();
        // The tag must be a SubjectViewHolder, which WrongTopicAdapter sets on every row view it
        // inflates.
        if (((SubjectViewHolder) view.getTag()).getQuestionCount() != 0) {
            Intent intent = new Intent();
            intent.setAction("com.sydedor.howdostudent.action.collectdetails");
            intent.putExtra("SUBJECT_ID",
                    ((SubjectViewHolder) view.getTag()).getSubjectId());
            intent.putExtra("QUESTION_COUNT",
                    ((SubjectViewHolder) view.getTag()).getQuestionCount());

            //页面类型：1 为错题
            intent.putExtra("PAGE_TYPE", 1);
            fragment.startActivityForResult(intent, 0);
        } else {
            Toast.makeText(fragment.context, "暂无错题", Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
