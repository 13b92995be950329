/*
 * Runs a practice or exam session over a ViewPager of questions, with a page counter, a timer and
 * an answer-card popup. State comes from the saved bundle after recreation, else from the intent.
 * initViews runs only after that, because it reads exerciseStatus, exam, questionCount and
 * currentItem. Answers arrive through onSubmit, which keeps currentData and the answer cards in
 * step. getAnswerString turns currentData into subject and option pairs, and submitExercise posts
 * them to section/answer with the elapsed seconds. initViews shows and starts the timer only for
 * an unfinished, non-exam session, while onResume starts it and onPause stops it in every case.
 */
package com.sydedor.commonschool.linklesson;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.model.AnswerCard;
import com.sydedor.commonschool.model.LinklessonQuestionList;
import com.sydedor.commonschool.model.QuesMode;
import com.sydedor.commonschool.question.AnswerCardListener;
import com.sydedor.commonschool.question.AnswerCardPopup;
import com.sydedor.commonschool.question.ResultCallback;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.commonschool.widget.TimerTextView;
import com.sydedor.ilg.R;

import java.util.ArrayList;
import java.util.List;

public class DoExerciseActivity extends BaseActivity implements ResultCallback {
	static final String TAG = DoExerciseActivity.class.getSimpleName();

	// 获取数据所需参数
	String sectionId;
    String courseId;
	String titleType;
	/**
	 * Read by initAnswerCards: only a finished session with allAnswer set and answerStatus present
	 * takes each card's correctness from answerStatus.
	 */
	boolean allAnswer = false;
	int questionCount = 0;
	String homeworkId;
	String exerciseStatus;
	boolean exam = false;
	String exerciseName;
	/**
	 * One correctness value per question, read by index up to questionCount in initAnswerCards.
	 */
	private ArrayList<String> answerStatus;
	ArrayList<String> videoIdList;
	ArrayList<String> errorIndexList;
    List<AnswerCard> answerCards;

    // 视图控件
	private Toolbar toolbar;
	private TextView titleView;
    private TextView exerciseNameView;
	TimerTextView timerView;
	TextView pageNumberText;
	private ImageView backView;
    ImageView cardImageView;
    FloatingActionButton videoButton;
	ViewPager pager;
	ExercisePagerAdapter pagerAdapter;

    AnswerCardPopup answerCardPopup;
    AnswerCardListener answerCardListener;

    // 计时器
	private long currentTime;
	/**
	 * Index of the question that onSubmit records into. It also sets the initial pager page and
	 * the counter, and it is saved across recreation.
	 */
	int currentItem;

	// 当前页答案
	ArrayList<String> currentData;
	/**
	 * True for a finished or exam session and false otherwise, as set by refreshPager; it is
	 * passed to AnswerCardPopup.
	 */
	boolean editable = false;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_do_exercise);
		// currentTime is restored only here; a fresh start uses 0.
		if (savedInstanceState != null) {
			currentTime = savedInstanceState.getLong("CURRENT_TIME");
			currentItem = savedInstanceState.getInt("CURRENT_ITEM");
			exerciseStatus = savedInstanceState.getString("EXERCISE_STATUS");
			allAnswer = savedInstanceState.getBoolean("ALL_ANSWER");
			questionCount = savedInstanceState.getInt("QUESTION_COUNT");
			exerciseName = savedInstanceState.getString("EXERCISE_NAME");
			titleType = savedInstanceState.getString("TITLE_TYPE");
			sectionId = savedInstanceState.getString("SECTION_ID");
			homeworkId = savedInstanceState.getString("HOMEWORK_ID");
			courseId = savedInstanceState.getString("COURSE_ID");
			exam = savedInstanceState.getBoolean("EXAM");
			videoIdList = savedInstanceState
					.getStringArrayList("QUESTION_VIDEOID_LIST");
			errorIndexList = savedInstanceState
					.getStringArrayList("QUESTION_ERR_LIST_INDEX");
			currentData = savedInstanceState
					.getStringArrayList("CURRENT_DATA");
			answerStatus = savedInstanceState
					.getStringArrayList("QUESTION_ANSWER_STATUS");

		} else {
			Intent intent = getIntent();
			sectionId = intent.getStringExtra("SECTION_ID");
            courseId = intent.getStringExtra("course_id");
			homeworkId = intent.getStringExtra("HOMEWORK_ID");

			exerciseStatus = intent.getStringExtra("EXERCISE_STATUS");
			// A missing status defaults to unfinished. initViews, refreshPager and initAnswerCards
			// call equals on exerciseStatus, so it must not be null.
			if (exerciseStatus == null) {
				exerciseStatus = "EXERCISE_UN_FINSH";
			}
			allAnswer = intent.getBooleanExtra("ALL_ANSWER", false);
			currentItem = intent.getIntExtra("CURRENT_ITEM", 0);
			titleType = intent.getStringExtra("TITLE_TYPE");
			exerciseName = intent.getStringExtra("EXERCISE_NAME");
			answerStatus = intent
					.getStringArrayListExtra("QUESTION_ANSWER_STATUS");
			videoIdList = intent
					.getStringArrayListExtra("QUESTION_VIDEOID_LIST");
			errorIndexList = intent
					.getStringArrayListExtra("QUESTION_ERR_LIST_INDEX");
			exam = intent.getBooleanExtra("EXAM", false);
			questionCount = intent.getIntExtra("QUESTION_COUNT", 0);
			Logger.error(
					TAG,
					"mFinshExercise" + exerciseStatus + "mIsAllAnswer"
							+ allAnswer + "mQuestionCount" + questionCount
							+ "mCurrentPosition" + currentItem + "mSectionId"
							+ sectionId);
		}
		initViews();
	}

	public void initViews() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		exerciseNameView = (TextView) findViewById(R.id.exercise_name);
		titleView = (TextView) findViewById(R.id.title);
		pageNumberText = (TextView) findViewById(R.id.exercise_count);
		pager = (ViewPager) findViewById(R.id.exercise_pager);
		backView = (ImageView) findViewById(R.id.back);
        cardImageView = (ImageView)findViewById(R.id.card_imageview);
		timerView = (TimerTextView) findViewById(R.id.timer_textview);
		videoButton = (FloatingActionButton) findViewById(R.id.action_card);

		titleView.setText(titleType);
        exerciseNameView.setText(exerciseName);
        pagerAdapter = new ExercisePagerAdapter(this, this);
        // refreshPager has to run before initAnswerCards at the end of this method, because it
        // sets editable, which the popup is built with.
        refreshPager();
		pager.setAdapter(pagerAdapter);
		pager.setOffscreenPageLimit(1);

		// Example: currentItem 2 with 10 questions shows "3/10"; with no questions the counter
		// shows "0/0" whatever currentItem is.
		pageNumberText.setText((questionCount == 0?0:currentItem + 1) + "/"
				+ questionCount);
		pager.setCurrentItem(currentItem, false);
        pager.addOnPageChangeListener(new ExercisePageChangeListener(this));
		videoButton.setOnClickListener(new VideoClickListener(this));
		backView.setOnClickListener(new FinishClickListener(this));
        cardImageView.setOnClickListener(new PopupClickListener(this));

        // 显示时间条、切换按钮，并设置其状态
		if (exerciseStatus.equals("EXERCISE_FINSH") || exam) {
			timerView.setVisibility(View.GONE);
			videoButton.setImageResource(R.drawable.question_video_play_icon);
            videoButton.setVisibility(View.VISIBLE);
		} else {
			// start timer
            timerView.setVisibility(View.VISIBLE);
			timerView.setRecordingTime(currentTime);
			timerView.start();
			videoButton.setImageResource(R.drawable.question_video_play_icon);
            videoButton.setVisibility(View.GONE);
		}

        // popupwindow
        initAnswerCards();
	}

	public String getAnswerString() {
        String answer = null;
        // Each non-empty entry i is an index into question i's option list, and that option's id
        // is joined to the subject id. Example: currentData ["2", "", "0"], where question 0 has
        // subject 11 with option 2 of id 7 and question 2 has subject 13 with option 0 of id 4,
        // gives "11_7,13_4" once the trailing comma is cut. A null or empty currentData, or one
        // with only empty entries, returns null. The question cache must hold an entry for every
        // index of currentData.
        if(currentData != null && currentData.size() != 0){
            String answerString = "";
            for (int i = 0; i < currentData.size(); i++) {
                LinklessonQuestionList linklessonQuestionList = pagerAdapter.getQuestionCache().get(i);
                if (!"".equals(currentData.get(i))) {
                    int index = Integer.valueOf(currentData.get(i));
                    QuesMode quesMode = linklessonQuestionList.getOption_list().get(index);
                    String id = quesMode.getId();
                    answerString += linklessonQuestionList.getSubject_id()
                            + "_" + id + ",";
                }
            }
            answer = !"".equals(answerString)? answerString.substring(0,
                    answerString.length() - 1):null;
        }

		return answer;
	}

    /**
     * Counts the non-empty entries. Since onSubmit stores only right answers, this counts the
     * questions last answered correctly; it is 0 while currentData is null.
     */
    public int getAnsweredCount() {
        int result = 0;
        if (null != currentData) {
            for (int i = 0; i < currentData.size(); i++) {
                if (!"".equals(currentData.get(i))) {
                    result += 1;
                }
            }
        }
        return result;
    }

    public void submitExercise() {
        if (NetworkUtils.isConnected(this)) {
            String answer = getAnswerString();
            // With nothing to send, "-" is posted as the answer.
            if(answer == null){
                answer = "-";
            }
            // The recording time is divided by 1000 with integer division: 95400 gives "95".
            String spendTime = (timerView.getRecordingTime() / 1000) + "";
            com.b.a.a.z params = new com.b.a.a.z();
            params.a("section_id", sectionId);
            params.a("homework_id", homeworkId);
            params.a("answer", answer);
            params.a("spend_time", spendTime);
            Logger.error(TAG, params.toString());
            postRequest(this, ApiConfig.LINK_LESSON_BASE_URL,
                    "section/answer", params,
                    new CommitAnswerResponseHandler(this));
        } else {
            // Offline, nothing is posted and only a toast is shown.
            Toast.makeText(this, getString(R.string.net_error), Toast.LENGTH_LONG)
                    .show();
        }
    }

	@Override
	protected void onResume() {
		super.onResume();
		Logger.error(TAG, "onResume()");
        // The timer is started here even when initViews hid it for a finished or exam session;
        // onPause stops it.
        if (timerView != null) {
            timerView.start();
        }

	}

	@Override
	protected void onPause() {
        super.onPause();
        if (timerView != null) {
            timerView.stop();
        }
	}

	@Override
	protected void onDestroy() {
        super.onDestroy();
	}

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The answer lists are stored only when non-empty, so an empty one comes back as null
        // after recreation.
        if (timerView != null) {
            // CURRENT_TIME is what onCreate hands back to the timer through currentTime.
            outState.putLong("CURRENT_TIME", timerView.getRecordingTime());
        }
        outState.putInt("CURRENT_ITEM", currentItem);
        outState.putString("EXERCISE_STATUS", exerciseStatus);
        outState.putBoolean("ALL_ANSWER", allAnswer);
        outState.putInt("QUESTION_COUNT", questionCount);
        outState.putString("TITLE_TYPE", titleType);
        outState.putString("EXERCISE_NAME", exerciseName);
        outState.putString("SECTION_ID", sectionId);
        outState.putString("HOMEWORK_ID", homeworkId);
        outState.putString("COURSE_ID", courseId);
        outState.putBoolean("EXAM", exam);
        outState.putStringArrayList("QUESTION_VIDEOID_LIST", videoIdList);
        outState.putStringArrayList("QUESTION_ERR_LIST_INDEX", errorIndexList);
        if (currentData != null && currentData.size() > 0) {
            outState.putStringArrayList("CURRENT_DATA", currentData);
        }
        if (answerStatus != null && answerStatus.size() > 0) {
            outState.putStringArrayList("QUESTION_ANSWER_STATUS", answerStatus);
        }
        Logger.error(TAG, "onSaveInstanceState +++");
    }

    public void refreshPager() {
        // With no questions, the adapter count is left unchanged. A finished or exam session gets
        // one page per question and editable true. An unfinished session gets one extra page and
        // editable false, so 10 questions give 11 pages.
        if (questionCount > 0 ) {
            int count = 0;
            if (exerciseStatus.equals("EXERCISE_FINSH") || exam) {
                count = questionCount;
                editable = true;
            } else {
                count = questionCount + 1;
                editable = false;
            }
            pagerAdapter.setCount(count);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public void initAnswerCards() {
        answerCards = new ArrayList<AnswerCard>();
        AnswerCard answerCard ;
        // Each card id is its index as a string. Correctness is "-1" for an exam or an unfinished
        // session. A finished session takes answerStatus.get(i) when allAnswer is set and
        // answerStatus exists, else "0". In that case answerStatus needs at least questionCount
        // entries.
        for (int i = 0; i < questionCount; i++) {
            answerCard = new com.sydedor.commonschool.model.AnswerCard();
            answerCard.setId(i + "");
            if (!exam) {
                if (exerciseStatus.equals("EXERCISE_FINSH")) {
                    if (allAnswer && answerStatus != null) {
                        answerCard.setCorrect(answerStatus.get(i));
                    } else {
                        answerCard.setCorrect("0");
                    }
                } else {
                    // 未做完
                    answerCard.setCorrect("-1");
                }
            } else {
                answerCard.setCorrect("-1");
            }
            answerCards.add(answerCard);
        }
        answerCardPopup = new AnswerCardPopup(this,answerCards,editable);
        answerCardListener = new AnswerSheetActions(this);
        answerCardPopup.setListener(answerCardListener);
        answerCardPopup.getPopupWindow().setOnDismissListener(new PopupDismissListener(this));
    }

    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 1.0 is opaque, and lower values are more
        // see-through.
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.alpha = bgAlpha;
        getWindow().setAttributes(wl);
    }

    @Override
    public void onSubmit(Boolean isRight, String correctAnswer, int multiSelect) {
        // currentData holds one entry per question: "" unless the question was answered correctly,
        // else the chosen option index as a string. It stays null on a fresh start until the first
        // call here creates questionCount empty entries. A right answer stores multiSelect and
        // marks the card "1"; a wrong one clears the entry and marks the card "-1". currentItem
        // must be below both questionCount and the question cache size.
        if (currentData == null) {
            currentData = new ArrayList<String>();
            for (int i = 0; i < questionCount; i++) {
                currentData.add("");
            }
        }


        LinklessonQuestionList questionList = pagerAdapter.getQuestionCache().get(currentItem);

        if(isRight){
            Logger.error(TAG, "mData.getSubject_id()"+questionList.getSubject_id());
            currentData.set(currentItem, multiSelect + "");
            answerCards.get(currentItem).setCorrect("1");
        }else{
            currentData.set(currentItem, "");
            answerCards.get(currentItem).setCorrect("-1");
        }
    }

    @Override
    public void onSkip(Boolean isSkip, String answer, int answerIndex) {
        // Skips are only logged; currentData and the cards stay unchanged.
        Logger.error(TAG, "multiSelect"+answerIndex);
    }


    /**
     * Stops the timer before showing a confirmation dialog that carries message. In this class,
     * only initViews and onResume start the timer again.
     */
    public void showSubmitDialog(String message) {

        // 停止计时器
        timerView.stop();

        // dialog
        final com.afollestad.materialdialogs.l builder = new com.afollestad.materialdialogs.l(this);
        builder.a("您确定要提交")
                .b(this.getResources().getColor(R.color.toolbar_backgroud))
                .b(message)
                .d(getResources().getColor(R.color.divier_question))
                .d("取消")
                .c("确定")
                .a(new ExerciseDialogCallback(this)
                ).f();
    }

}
