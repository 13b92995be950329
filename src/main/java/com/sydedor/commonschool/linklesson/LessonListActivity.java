package com.sydedor.commonschool.linklesson;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.ilg.R;

/**
 * Channel home: hosts LessonMainFragment for the channel named by the extras, which the callers
 * (channel list, banner, recommendation, search) send with the action
 * com.sydedor.commonschool.linklesson.LessonListActivity. The fragment sets its own toolbar as the
 * action bar and adds its menu.
 */
public class LessonListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_list);

        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container_lesson_list) == null) {
            Intent intent = getIntent();
            LessonMainFragment fragment = LessonMainFragment.newInstance(
                    intent.getStringExtra("PARAM_LESSON_TITLE_MAJOR"),
                    intent.getStringExtra("PARAM_LESSON_TITLE_MINOR"),
                    intent.getIntExtra("PARAM_LESSON_ID", -1),
                    intent.getStringExtra("PARAM_LESSON_LOGO"),
                    intent.getIntExtra("PARAM_LESSON_SUBSCRIPTION", 0));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container_lesson_list, fragment)
                    .commit();
        }
    }

    /**
     * Back returns the follow state as the toolbar's back does.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container_lesson_list);
        if (fragment instanceof LessonMainFragment) {
            new ReturnStatusClickListener((LessonMainFragment) fragment).onClick(null);
        } else {
            super.onBackPressed();
        }
    }
}
