package com.sydedor.commonschool.question;

import android.os.Bundle;

import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.ilg.R;

/**
 * Hosts QuestionListSimpleFragment: a homework's questions with their explanations, one a page.
 * The fragment reads CURRENT_ITEM, QUESTION_COUNT, HOMEWORK_ID and SUBJECT_ID from this
 * activity's intent, and sets its own toolbar as the action bar.
 */
public class QuestionDetailsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_question_details);
	}
}
