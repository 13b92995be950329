/*
 * A full-screen pager over note image URLs, opened on a given page with a title and an "n/total"
 * counter. onCreate takes the URL list, start page and title from the saved state when there is
 * one, otherwise from the intent, and throws IllegalArgumentException when the list or page is
 * missing. onSaveInstanceState writes the page on screen back under the start-page key, so a
 * recreated activity reopens where the user was. onDestroy evicts every URL from Picasso's cache.
 */
package com.sydedor.commonschool.videoinformation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.ilg.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class VideoNotesLargeImageActivity extends BaseActivity {

	// 存放笔记的列表信息
	ArrayList<String> imageUrls;
	// 存放具体笔记的页码.
	private int initialPosition;
	// 笔记的范围主题
	private String title;
	// 笔记的toolbar
	private Toolbar toolbar;
	// 标题的容器
	private RelativeLayout titleContainer;
	// 显示标题的详情
	TextView titleDetails;
	// 当前的计数
	TextView counterText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_notes_large_image);

		// Saved state wins over the intent, since it holds the page the user had reached rather
		// than the original one.
		if (null != savedInstanceState) {
			imageUrls = savedInstanceState
					.getStringArrayList("PARAM_IMAGE_LIST");
			initialPosition = savedInstanceState.getInt(
					"PARAM_INITIAL_POSITION", -1);
			title = savedInstanceState.getString("PARAM_INTENT_TITLE");
		} else {
			Intent intent = getIntent();
			if (intent != null) {
				imageUrls = intent
						.getStringArrayListExtra("PARAM_IMAGE_LIST");
				initialPosition = intent.getIntExtra(
						"PARAM_INITIAL_POSITION", -1);
				title = intent.getStringExtra("PARAM_INTENT_TITLE");
			} else {
				throw new IllegalArgumentException(
						"CourseNoteLargeImageActivity: null intent!");
			}
		}

		// -1 is the default of both reads above, so it stands for a start page that was never
		// supplied.
		if (null == imageUrls || -1 == initialPosition) {
			throw new IllegalArgumentException(
					"CourseNoteLargeImageActivity: bad inbound args!");
		}
		titleContainer = (RelativeLayout) findViewById(R.id.title_contenner);
		titleDetails = (TextView) findViewById(R.id.id_title_details);
		counterText = (TextView) findViewById(R.id.id_current_note_in_totals);
		ViewPager viewPager = (ViewPager) findViewById(R.id.course_note_large_image_vp);
		// Update the title details in the text display.
		titleDetails.setText(title);
		// The counter is 1-based: initialPosition 0 with 4 URLs shows "1/4".
		counterText.setText((initialPosition + 1) + "/" + imageUrls.size());
		
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("\u89c6\u9891\u7b14\u8bb0");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setTitleTextColor(getResources().getColor(R.color.white));
		// Set the icon and listener for navigation
		toolbar.setNavigationIcon(R.drawable.back_icon);
		toolbar.setNavigationOnClickListener(new CloseImageClickListener(this));

		viewPager.setAdapter(new NoteImagePagerAdapter(this, imageUrls));
		// Keeps one page built on each side of the current one.
		viewPager.setOffscreenPageLimit(1);
		viewPager.setCurrentItem(initialPosition);
		viewPager
				.setOnPageChangeListener(new ImagePageChangeListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		for (int i = 0; i < imageUrls.size(); i++) {
			Logger.debug("CourseNoteLargeImageAct", "picasso invalidate = "
					+ i);
			// Invalidating drops Picasso's cached copy, so reopening this screen fetches each
			// image again.
			Picasso.with(this).invalidate(imageUrls.get(i));
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		bundle.putStringArrayList("PARAM_IMAGE_LIST", imageUrls);
		bundle.putInt("PARAM_INITIAL_POSITION", ((ViewPager) findViewById(R.id.course_note_large_image_vp)).getCurrentItem());
		bundle.putString("PARAM_INTENT_TITLE", title);
	}
}
