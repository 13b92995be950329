/*
 * Hosts the question-collection fragment from its layout. When the back key is pressed and the
 * fragment reports changed collection data, it sets result code 3 before the activity closes.
 */
package com.sydedor.commonschool.question;

import android.os.Bundle;
import android.view.KeyEvent;

import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.ilg.R;

public class QuestionCollectActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_question_collect);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			QuestionCollectSimpleFragment fragment = (QuestionCollectSimpleFragment) getSupportFragmentManager()
					.findFragmentById(R.id.question_collect);
			// 收藏数据有变化时通知上一页面
			if(fragment.hasChanged())
				setResult(3);
		}
		// Passing on to the default handling lets back finish the activity, with the result set
		// above.
		return super.onKeyDown(keyCode, event);
	}

}
