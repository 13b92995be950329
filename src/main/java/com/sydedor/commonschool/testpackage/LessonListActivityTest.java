/*
 * Hosts a LessonDetailFragment built from the launching intent's title and lesson id extras, and
 * finishes itself when its FinishListener callback is invoked.
 */
package com.sydedor.commonschool.testpackage;

import android.content.Intent;
import android.os.Bundle;

import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.ilg.R;

public class LessonListActivityTest extends BaseActivity implements FinishListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_list);

        Intent intent = getIntent();
        if (intent == null) {
            throw new IllegalArgumentException("LessonListActivity: must have valid inbound type!");
        }

        // After recreation the fragment manager restores the existing fragment, so a new one is
        // only added when the container is empty.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container_lesson_list) == null) {
            // A missing lesson id arrives as -1, and missing titles arrive as null.
            LessonDetailFragment fragment = LessonDetailFragment.newInstance(
                    intent.getStringExtra("PARAM_LESSON_TITLE_MAJOR"),
                    intent.getStringExtra("PARAM_LESSON_TITLE_MINOR"),
                    intent.getIntExtra("PARAM_LESSON_ID", -1)
            );
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragment_container_lesson_list, fragment)
                        .commit();
            }
        }
    }

    @Override
    public void onFinish() {
        finish();
    }
}
