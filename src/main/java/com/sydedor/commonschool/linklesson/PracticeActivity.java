/*
 * Shows the answer report for one finished exercise and offers buttons to see its explanations and
 * a share menu. On first start, onCreate takes the section, course and homework ids, exercise
 * name, title type and question count from the intent; after recreation it takes them from the
 * saved bundle. initViews binds the views and at once calls loadReport, which clears the
 * per-question lists and posts to practise/report with PracticeReportResponseHandler.
 * showAnswerCards draws the answer card grid and fills answerStatus, videoIdList, errVideoIds and
 * errIndexList in card order; these lists and reportData are package-visible state kept next to
 * the listener classes built with this activity.
 */
package com.sydedor.commonschool.linklesson;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.model.AnswerCard;
import com.sydedor.commonschool.model.AnswerReport;
import com.sydedor.commonschool.model.ShareParams;
import com.sydedor.commonschool.question.AnswerCardView;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.commonschool.util.ShareHelper;
import com.sydedor.ilg.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class PracticeActivity
  extends BaseActivity
{
	static final String TAG = PracticeActivity.class.getSimpleName();
	AnswerReport reportData;
	TextView errResolveButton;
	private TextView allResolveButton;
	IWXAPI wxApi;
	String sectionId;
	String courseId;
	TextView exerciseName;
	TextView exerciseDate;
	TextView correctRate;
	TextView useTime;
	TextView correctPer;
	TextView timePer;
	TextView totalRanking;
	TextView designation;
	int questionCount;
	int correctCount;
	String titleType;
	String exerciseNameText;
	ArrayList<String> answerStatus;
	ArrayList<String> videoIdList;
	ArrayList<String> errVideoIds;
	ArrayList<String> errIndexList;
	private LinearLayout answerContainer;
	private Toolbar toolbar;
	String homeworkId;
	/**
	 * correctCount and wrongCount are not read or written in this class.
	 */
	int wrongCount;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_answer_report);
		this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		// A null bundle means a first start, so the values come from the intent; otherwise the
		// saved bundle holds them, including the per-question lists.
		if (savedInstanceState == null)
		{
			this.sectionId = getIntent().getStringExtra("SECTION_ID");
			this.questionCount = getIntent().getIntExtra("QUESTION_COUNT", 0);
			this.titleType = getIntent().getStringExtra("TITLE_TYPE");
			this.exerciseNameText = getIntent().getStringExtra("EXERCISE_NAME");
			this.courseId = getIntent().getStringExtra("course_id");
			this.homeworkId = getIntent().getStringExtra("HOMEWORK_ID");
		} else {
			this.sectionId = savedInstanceState.getString("SECTION_ID");
			this.questionCount = savedInstanceState.getInt("QUESTION_COUNT", 0);
			this.titleType = savedInstanceState.getString("TITLE_TYPE");
			this.exerciseNameText = savedInstanceState.getString("EXERCISE_NAME");
			this.answerStatus = savedInstanceState.getStringArrayList("QUESTION_ANSWER_STATUS");
			this.videoIdList = savedInstanceState.getStringArrayList("QUESTION_VIDEOID_LIST");
			this.homeworkId = savedInstanceState.getString("HOMEWORK_ID");
			this.courseId = savedInstanceState.getString("course_id");
			// errVideoIds is not restored; with a network, the lists restored here are cleared
			// again by loadReport from initViews.
			this.errIndexList = savedInstanceState.getStringArrayList("QUESTION_ERR_LIST_INDEX");
		}
		initViews();
		initToolbar();
	}
	
	public void initViews()
	{
		this.exerciseName = ((TextView)findViewById(R.id.exercise_name));
		this.exerciseDate = ((TextView)findViewById(R.id.exercise_date));
		this.correctRate = ((TextView)findViewById(R.id.correct_rate));
		this.useTime = ((TextView)findViewById(R.id.use_time));
		this.correctPer = ((TextView)findViewById(R.id.correct_per));
		this.timePer = ((TextView)findViewById(R.id.time_per));
		this.totalRanking = ((TextView)findViewById(R.id.total_ranking));
		this.designation = ((TextView)findViewById(R.id.designation));
		this.errResolveButton = ((TextView)findViewById(R.id.err_resolve));
		this.allResolveButton = ((TextView)findViewById(R.id.all_resolve));
		// The wrong-answer button starts disabled, and nothing in this class enables it.
		this.errResolveButton.setEnabled(false);
		this.answerContainer = ((LinearLayout)findViewById(R.id.answer_contener));
		this.errResolveButton.setOnClickListener(new PracticeExerciseStartListener(this));
		this.allResolveButton.setOnClickListener(new PracticeAllAnswersListener(this));
		// The report request is sent from here, before initToolbar runs.
		loadReport();
	}
	
	public void initToolbar()
	{
		this.toolbar = ((Toolbar)findViewById(R.id.toolbar));
		this.toolbar.setTitle("答题报告");
		setSupportActionBar(this.toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		this.toolbar.setNavigationIcon(R.drawable.back_icon);
		this.toolbar.setTitleTextColor(getResources().getColor(R.color.white));
		this.toolbar.setNavigationOnClickListener(new PracticeFinishListener(this));
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putString("SECTION_ID", this.sectionId);
		outState.putInt("QUESTION_COUNT", this.questionCount);
		outState.putString("EXERCISE_NAME", this.exerciseNameText);
		outState.putString("TITLE_TYPE", this.titleType);
		outState.putString("HOMEWORK_ID", this.homeworkId);
		outState.putString("course_id", this.courseId);
		// Lists that are still null are not saved, and errVideoIds is never saved, so after
		// recreation it stays null until showAnswerCards creates it.
		if (this.answerStatus != null) {
			outState.putStringArrayList("QUESTION_ANSWER_STATUS", this.answerStatus);
		}
		if (this.videoIdList != null) {
			outState.putStringArrayList("QUESTION_VIDEOID_LIST", this.videoIdList);
		}
		if (this.errIndexList != null) {
			outState.putStringArrayList("QUESTION_ERR_LIST_INDEX", this.errIndexList);
		}
	}
	
	public void loadReport()
	{
		if (NetworkUtils.isConnected(this)){
			com.b.a.a.z requestParams = new com.b.a.a.z();
			requestParams.a("section_id", this.sectionId);
			requestParams.a("homework_id", this.homeworkId);
			Logger.error(TAG, "SectionId" + this.sectionId);
			// Clearing the lists before the request makes showAnswerCards build them from scratch;
			// without a network they are left as they were.
			this.answerStatus = null;
			this.videoIdList = null;
			this.errVideoIds = null;
			this.errIndexList = null;
			postRequest(this, ApiConfig.linkLessonBase, "practise/report", requestParams, new PracticeReportResponseHandler(this));
			return;
		}
		Toast.makeText(this, getString(R.string.net_error), Toast.LENGTH_LONG).show();
	}
	
	public void showAnswerCards(List<AnswerCard> paramList)
	{
		AnswerCardView localAnswerCardView = new AnswerCardView(this, paramList, true, false);
		localAnswerCardView.setListener(new PracticeQuestionActionListener(this));
		View localView = localAnswerCardView.createView();
		// Each call adds another card view, and the container is never cleared here.
		this.answerContainer.addView(localView);
		if (this.answerStatus == null) {
			this.answerStatus = new ArrayList<String>();
		}
		if (this.videoIdList == null) {
			this.videoIdList = new ArrayList<String>();
		}
		if (this.errVideoIds == null) {
			this.errVideoIds = new ArrayList<String>();
		}
		if (this.errIndexList == null) {
			this.errIndexList = new ArrayList<String>();
		}
		
		// "0" marks a wrong answer
		for (AnswerCard answerCard : paramList)
		{
			// A null correct value throws at the equals check below. For example, cards with seq
			// "1", "2", "3" and correct "1", "0", "1" give answerStatus [1, 0, 1], three video
			// ids, and one wrong entry: errIndexList ["2"] with the second card's video id in
			// errVideoIds.
			this.answerStatus.add(answerCard.getCorrect());
			this.videoIdList.add(answerCard.getVideo_id());
			if (answerCard.getCorrect().equals("0"))
			{
				this.errVideoIds.add(answerCard.getVideo_id());
				this.errIndexList.add(answerCard.getSeq());
			}
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.wx_share, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Sharing needs a loaded reportData. Before it arrives, the tap only reaches super.
		if (R.id.action_share == item.getItemId())
		{
			// Sharing needs the loaded reportData; until it is set, a tap on share does nothing
			// more than the super call.
			if (this.reportData != null)
			{
				ShareParams localShareParams = new ShareParams();
				// Type "3" is the share type used for a practice report, filled with the course,
				// section, win rate, rank and rank level.
				localShareParams.setType("3");
				localShareParams.setCourseId(this.reportData.getCourse_id());
				localShareParams.setCourseName(this.reportData.getCourse_name());
				localShareParams.setSectionId(this.reportData.getSection_id());
				localShareParams.setSectionName(this.reportData.getSection_name());
				localShareParams.setDefeatRate(this.reportData.getScore_win_rate());
				localShareParams.setRank(this.reportData.getTotal_rank());
				localShareParams.setTitle(this.reportData.getRank_level());
				new ShareHelper(this, localShareParams, new PracticeShareCallback(this));
			}
		}
		// super is called for every item, including share, so the base class also sees the tap.
		return super.onOptionsItemSelected(item);
	}
}
