/*
 * Shows a list of image URLs full screen in a swipeable pager, starting at a given index, with the
 * title and a one-based counter in the toolbar. The URL list, start index and title come from the
 * intent or, after recreation, from saved state under the same keys. A missing list or index stops
 * creation with an exception. When the activity is destroyed, each URL is invalidated in Picasso's
 * cache.
 */
package com.sydedor.commonschool.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.ilg.R;

import java.util.ArrayList;

/**
 * An activity that shows large pictures in a pager. User can swipe to the
 * left or right.
 */
public class QuestionLargeImageActivity extends BaseActivity {
	ArrayList<String> imageUrls;


	int currentPosition;
	String title;
	 LargeImagePagerAdapter imageAdapter;
	 Toolbar toolbar;


	@Override
	protected void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		setContentView(R.layout.activity_course_note_large_image);
		if (saveInstanceState != null) {

			imageUrls = saveInstanceState
					.getStringArrayList("PARAM_IMAGE_LIST");
			// A value of -1 marks a missing start index and makes the check below throw.
			initialPosition = saveInstanceState.getInt(
					"PARAM_INITIAL_POSITION", -1);
			title = saveInstanceState.getString("PARAM_INTENT_TITLE");

		} else {
			Intent intent = getIntent();
			if (intent == null) {
				throw new IllegalArgumentException(
						"CourseNoteLargeImageActivity: null intent!");
			}

			imageUrls = intent
					.getStringArrayListExtra("PARAM_IMAGE_LIST");
			initialPosition = intent.getIntExtra(
					"PARAM_INITIAL_POSITION", -1);
			title = intent.getStringExtra("PARAM_INTENT_TITLE");

		}

		// Either a null list or -1 aborts with IllegalArgumentException before any view is set up.
		if (imageUrls == null || -1 == initialPosition) {
			throw new IllegalArgumentException(
					"CourseNoteLargeImageActivity: bad inbound args!");
		}

		initToolbar();

		ViewPager viewPager = (ViewPager) findViewById(R.id.course_note_large_image_vp);
		imageAdapter = new LargeImagePagerAdapter(this, imageUrls);
		viewPager.setAdapter(imageAdapter);
		// Keeps one page on each side of the current one loaded.
		viewPager.setOffscreenPageLimit(1);
		viewPager.setCurrentItem(initialPosition);
		viewPager.setOnPageChangeListener(new QuestionLargeImagePageListener(
				this));
	}

	public  void initToolbar() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		// For title "Q", index 0 and 5 URLs, the title reads "Q    1/5".
		toolbar.setTitle(title + "    " + (initialPosition + 1) + "/"
				+ imageUrls.size());
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationIcon(R.drawable.back_icon);
		toolbar.setTitleTextColor(getResources().getColor(R.color.white));
		toolbar.setNavigationOnClickListener(new QuestionLargeImageCloseListener(this));
	}

	private int initialPosition;

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Invalidating each URL makes Picasso drop its cached copy, so a later load fetches the
		// image again.
		for (int i = 0; i < imageUrls.size(); i++) {
			Logger.debug("CourseNoteLargeImageAct", "picasso invalidate = " + i);
			com.squareup.picasso.Picasso.with(
					this).invalidate(imageUrls.get(i));

		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putStringArrayList("PARAM_IMAGE_LIST", imageUrls);
		outState.putInt("PARAM_INITIAL_POSITION",
				initialPosition);
		outState.putString("PARAM_INTENT_TITLE", title);
	}


}
