/*
 * Shows a list of image URLs full screen in a ViewPager, opening at a given position, with the
 * toolbar title followed by a page counter. The list, position and title come from the saved state
 * when there is one, else from the launching intent. onSaveInstanceState writes the same three
 * keys back for that restore. Missing input throws instead of showing an empty pager. On destroy,
 * each URL is invalidated in Picasso's cache.
 */
package com.sydedor.commonschool.linklesson;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.ilg.R;

import java.util.ArrayList;

public class CourseNoteLargeImageActivity extends BaseActivity {
	

	ArrayList<String> imageUrls;
    Toolbar toolbar;
    /**
     * Static, so one value is shared by every instance of this activity.
     */
    static String title;
    private int initialPosition;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_note_large_image);
        if(savedInstanceState != null) {
            imageUrls = savedInstanceState.getStringArrayList("PARAM_IMAGE_LIST");
            // -1 marks a missing position; onCreate throws if the position is -1 or the list is
            // null.
            initialPosition = savedInstanceState.getInt("PARAM_INITIAL_POSITION", -1);
            title = savedInstanceState.getString("PARAM_INTENT_TITLE");
        } else {
            Intent i = getIntent();
            if (null != i) {
                imageUrls = i.getStringArrayListExtra("PARAM_IMAGE_LIST");
                initialPosition = i.getIntExtra("PARAM_INITIAL_POSITION", -1);
                title =  i.getStringExtra("PARAM_INTENT_TITLE");
            } else {
                throw new IllegalArgumentException("CourseNoteLargeImageActivity: null intent!");
            }
        }

        if (null != imageUrls && -1 != initialPosition) {
            initToolbar();
            ViewPager vp = (ViewPager) findViewById(R.id.course_note_large_image_vp);
            vp.setAdapter(new ImagePagerAdapter(this, imageUrls));
            vp.setOffscreenPageLimit(1);
            vp.setCurrentItem(initialPosition);
            vp.setOnPageChangeListener(new PageChangeListener(this));
        } else {
            throw new IllegalArgumentException("CourseNoteLargeImageActivity: bad inbound args!");
        }
	}

    public void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Example: title "Math", initialPosition 2 and five URLs give "Math    3/5". The counter
        // is 1-based while the position is 0-based.
        toolbar.setTitle(title + "    " + (initialPosition + 1) + "/" + imageUrls.size());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationOnClickListener(new CloseClickListener(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each URL is dropped from Picasso's cache so that a later load does not reuse the cached
        // copy.
        for( int i=0;i<imageUrls.size(); i++) {
            Logger.debug("CourseNoteLargeImageAct", "picasso invalidate = " + i);
            com.squareup.picasso.Picasso.with(this).invalidate(imageUrls.get(i));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("PARAM_IMAGE_LIST", imageUrls);
        outState.putInt("PARAM_INITIAL_POSITION", initialPosition);
        outState.putString("PARAM_INTENT_TITLE", title);
    }

}
