/*
 * Shows the answer report for one answer card. Its parameters come from the intent or the saved
 * bundle, then requestReport posts AnswerReport for answerCardId. showReport takes the returned
 * cards: it fills the all and wrong lists, counts wrong answers, adds a card grid view, and
 * enables the wrong-only analysis button only when something is wrong. onNewIntent swaps in the
 * new intent's parameters, clears the previous report and requests again. joinImages builds the
 * underscore-joined image string that DoHomeworkFinshExerciseActivity.parseImageList later splits.
 */
package com.sydedor.commonschool.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.model.AnswerCard;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.ilg.R;

import java.util.ArrayList;
import java.util.List;

public class PracticeReportActivity extends BaseActivity {
	static final String TAG = PracticeReportActivity.class.getSimpleName();
	TextView exerciseNameView;
	TextView dateView;
	TextView correctRateView;
	TextView useTimeView;
	TextView subjectiveRateView;
	TextView allRateView;
	TextView finishLevelView;
	TextView levelLineView;
	RelativeLayout timeoutLayout;
	private TextView errResolveButton;
	private TextView allResolveButton;
	/**
	 * Starts from the intent, but showReport replaces it with the number of returned cards.
	 */
	int questionCount;
	// 题目错误总数
	int wrongCount;
	String exerciseName;
	/**
	 * When false, initViews shows "-/-" placeholders and the timeout views until report data
	 * replaces them.
	 */
	boolean reportStatus;
	//接口中返回的错误总记录和所有总记录
	ArrayList<AnswerCard> allCards;
	ArrayList<AnswerCard> wrongCards;
	String answerCardId;
	private LinearLayout answerContainer;

	private Toolbar toolbar;
	
	String taskId;
	String titleType;
	//json解析框架对象
	com.google.gson.Gson gson;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_practice_report);
		if (savedInstanceState == null) {
			questionCount = getIntent().getIntExtra("QUESTION_COUNT", 0);
			titleType = getIntent().getStringExtra("TITLE_TYPE");
			exerciseName = getIntent().getStringExtra("EXERCISE_NAME");
			reportStatus = getIntent().getBooleanExtra("REPORT_STATUS", false);
			answerCardId = getIntent().getStringExtra("ANSWER_CARD_ID");
			taskId = getIntent().getStringExtra("TASK_ID");
		} else {
			questionCount = savedInstanceState.getInt("QUESTION_COUNT", 0);
			titleType = savedInstanceState.getString("TITLE_TYPE");
			exerciseName = savedInstanceState.getString("EXERCISE_NAME");
			reportStatus = savedInstanceState.getBoolean("REPORT_STATUS");
			answerCardId = savedInstanceState.getString("ANSWER_CARD_ID");
			taskId = savedInstanceState.getString("TASK_ID");
		}
		gson = new com.google.gson.Gson();
		initViews();
		initToolbar();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Without setIntent, later getIntent calls would still return the intent the activity was
		// first created with.
		setIntent(intent);
		questionCount = getIntent().getIntExtra("QUESTION_COUNT", 0);
		titleType = getIntent().getStringExtra("TITLE_TYPE");
		exerciseName = getIntent().getStringExtra("EXERCISE_NAME");
		reportStatus = getIntent().getBooleanExtra("REPORT_STATUS", false);
		answerCardId = getIntent().getStringExtra("ANSWER_CARD_ID");
		taskId = getIntent().getStringExtra("TASK_ID");
		// Without clearing, the new report's card view would be added beneath the old one, and its
		// cards and wrong count would be added to the old report's.
		answerContainer.removeAllViews();
		allCards = null;
		wrongCards = null;
		wrongCount = 0;
		//重新请求数据
		requestReport();
	}

	public void initViews() {
		exerciseNameView = (TextView) findViewById(R.id.exercise_name);
		dateView = (TextView) findViewById(R.id.exercise_date);
		correctRateView = (TextView) findViewById(R.id.correct_rate);
		subjectiveRateView = (TextView) findViewById(R.id.correct_subject_rate);
		allRateView = (TextView) findViewById(R.id.correct_all_rate);
		useTimeView = (TextView) findViewById(R.id.use_time);
		finishLevelView = (TextView) findViewById(R.id.finsh_level);
		levelLineView = (TextView) findViewById(R.id.level_line);
		timeoutLayout = (RelativeLayout) findViewById(R.id.timeout_hid);
		errResolveButton = (TextView) findViewById(R.id.err_resolve);
		allResolveButton = (TextView) findViewById(R.id.all_resolve);
		// Stays disabled until showReport has counted at least one wrong card.
		errResolveButton.setEnabled(false);
		answerContainer = (LinearLayout) findViewById(R.id.answer_contener);
		errResolveButton.setOnClickListener(new ErrAnswerExerciseClickListener(this));
		allResolveButton.setOnClickListener(new AllAnswerExerciseClickListener(this));

		if (!reportStatus) {
			correctRateView.setText("客观题 ：-/-");
			subjectiveRateView.setText("主观题 ：-/-");
			allRateView.setText("全    部 ：-/-");
			useTimeView.setText("--:--");
			timeoutLayout.setVisibility(View.VISIBLE);
			levelLineView.setVisibility(View.VISIBLE);
		}
		//请求答题报告
		requestReport();
	}

	public void initToolbar() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("答题报告");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationIcon(R.drawable.back_icon);
		toolbar.setTitleTextColor(getResources().getColor(R.color.white));
		toolbar.setNavigationOnClickListener(new ReportFinishClickListener(this));
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("QUESTION_COUNT", questionCount);
		outState.putString("EXERCISE_NAME", exerciseName);
		outState.putString("TITLE_TYPE", titleType);
		outState.putBoolean("REPORT_STATUS", reportStatus);
		outState.putString("ANSWER_CARD_ID", answerCardId);
		// The card lists are not saved. After recreation they are rebuilt from the AnswerReport
		// response, which initViews requests again.
		outState.putString("TASK_ID", taskId);
	}

	public void requestReport() {
		if (NetworkUtils.isConnected(PracticeReportActivity.this)) {
			com.b.a.a.z params = new com.b.a.a.z();
			params.a("answer_id", answerCardId);
			Logger.error(TAG, "PARAMS" + params.toString());
			postRequest(this, ApiConfig.udoBaseUrl, "Sso/Homework/AnswerReport", params,
					new ReportResponseHandler(this));
		} else {
			Toast.makeText(PracticeReportActivity.this, getString(R.string.net_error),
					Toast.LENGTH_LONG).show();
		}
	}


	/**
	 * A null list changes nothing. For every type other than "1", the image list is replaced by
	 * its joined string. A correct value of "0" marks a card wrong. For example, five cards with
	 * two "0" values give questionCount 5 and wrongCount 2, and the wrong-only button is enabled.
	 */
	public void showReport(List<AnswerCard> cards) {
		if (cards != null) {
			questionCount = cards.size();
			if (allCards == null) {
				allCards = new ArrayList<AnswerCard>();
			}
			if (wrongCards == null) {
				wrongCards = new ArrayList<AnswerCard>();
			}
			for (AnswerCard card : cards) {

				if (!card.getType().equals("1")) {
					card.setIamges_list(joinImages(card.getIamges()));
				}
				//这里根据情况，设置错误计数和错误列表。卡片列表为全部的列表
				if ("0".equals(card.getCorrect())) {
					wrongCount++;
					wrongCards.add(card);
				}
				allCards.add(card);
			}
			AnswerCardView answerCardView = new AnswerCardView(PracticeReportActivity.this, cards, true, false);
			answerCardView.setListener(new AnswerCardItemListener(this));
			answerContainer.addView(answerCardView.createView());

			// Enabled first, then turned off and grayed out when no card was wrong, so a report
			// with no mistakes cannot open the wrong-only analysis.
			errResolveButton.setEnabled(true);
			if (wrongCount <= 0) {
				errResolveButton.setBackgroundColor(getResources().getColor(R.color.dividercolor));
				errResolveButton.setEnabled(false);
			}
		}
	}

	/**
	 * ["a","b"] builds "a_b_", and the last character is cut off, giving "a_b". A null or empty
	 * list returns null, which parseImageList also turns back into null.
	 */
	public String joinImages(List<String> image_list) {
		String images = null;
		if (image_list == null || image_list.size() == 0) {
			images = null;
		} else {
			// 图片链接的连接分割
			StringBuilder imageBuilder = new StringBuilder();
			for (int i = 0; i < image_list.size(); i++) {
				imageBuilder.append(image_list.get(i)).append("_");
			}
			Logger.error(TAG, "formatListToString  +  imageString" + imageBuilder.toString());
			// 去掉最后的分割标识符
			images = imageBuilder.toString().substring(0, imageBuilder.toString().length() - 1);
		}
		return images;
	}

}
