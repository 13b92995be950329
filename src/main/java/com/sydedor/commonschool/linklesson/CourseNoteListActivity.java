/*
 * Hosts CourseNoteListFragment and opens the large-image viewer for it. The section id, video id,
 * exercise name and course title come from the saved state after recreation, else from the intent,
 * with 0 for missing ids. onSaveInstanceState writes them back under the same keys. As
 * OnImageClickListener, showLargeImages starts CourseNoteLargeImageActivity with the URL list, the
 * tapped position and the course title as the viewer's title.
 */
package com.sydedor.commonschool.linklesson;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.ilg.R;

import java.util.ArrayList;

/**
 * 上课笔记列表Activity
 * 
 */
public class CourseNoteListActivity extends BaseActivity implements OnImageClickListener{

    private int sectionId;
    private int videoId;
    private String exerciseName;
    private String courseTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_note_list);

        if (null != savedInstanceState) {
            sectionId = savedInstanceState.getInt("PARAM_SECTION_ID");
            videoId = savedInstanceState.getInt("PARAM_VIDEO_ID");
            exerciseName = savedInstanceState.getString("PARAM_EXERCISE_NAME");
            courseTitle = savedInstanceState.getString("PARAM_TITLE");

        } else {
            sectionId = getIntent().getIntExtra("PARAM_SECTION_ID", 0);
            videoId = getIntent().getIntExtra("PARAM_VIDEO_ID", 0);
            exerciseName = getIntent().getStringExtra("PARAM_EXERCISE_NAME");
            courseTitle = getIntent().getStringExtra("PARAM_TITLE");

        }

        FragmentManager fm = getSupportFragmentManager();
        Fragment f = fm.findFragmentById(R.id.fragment_container_course_note_list);
        // After recreation, the fragment manager has already restored the fragment into the
        // container, so a new one is added only when none is found. Adding it unconditionally
        // would stack a second copy.
        if (null == f) {
            f = CourseNoteListFragment.newInstance(sectionId, videoId, courseTitle, exerciseName);
            if (null != f) {
                fm.beginTransaction()
                        .add(R.id.fragment_container_course_note_list, f)
                        .commit();
            }
        }
	}

    @Override
    public void showLargeImages(ArrayList<String> imageUrls, int position) {
        Intent i = new Intent(this, CourseNoteLargeImageActivity.class);
        // These keys must match the ones CourseNoteLargeImageActivity reads; a position of -1
        // would make it throw.
        i.putExtra("PARAM_IMAGE_LIST", imageUrls);
        i.putExtra("PARAM_INITIAL_POSITION", position);
        i.putExtra("PARAM_INTENT_TITLE", courseTitle);
        startActivity(i);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString("PARAM_EXERCISE_NAME", exerciseName);
        savedInstanceState.putString("PARAM_TITLE", courseTitle);
        savedInstanceState.putInt("PARAM_SECTION_ID", sectionId);
        savedInstanceState.putInt("PARAM_VIDEO_ID", videoId);
    }
}
