/*
 * Shows a step-by-step analysis of each question after an exercise is finished. State comes from
 * the launching intent, or from the saved bundle after recreation: the position, whether the full
 * or wrong-only card list is used, the question count, the ids and both card lists. initViews then
 * sets up a question pager sized by questionCount, requests the current question's video list, and
 * builds the answer-card popup. The other methods use this activity's answerCardId and taskId.
 * They post further requests (subjective answers, no-video feedback), fill face-video rows, split
 * image strings, and attach web view clients.
 */
package com.sydedor.commonschool.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.model.AnswerCard;
import com.sydedor.commonschool.model.AnswerCardVideo;
import com.sydedor.commonschool.model.FaceVideo;
import com.sydedor.commonschool.model.ImageModel;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.commonschool.util.StringUtils;
import com.sydedor.commonschool.widget.TimerTextView;
import com.sydedor.ilg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 做完所有练习题后，在这个页面进行习题的详细解析。
 */
public class DoHomeworkFinshExerciseActivity extends BaseActivity implements ImageEventListener {
	/**
	 * Tag passed to Logger in this class's log calls.
	 */
	static final String TAG = DoHomeworkFinshExerciseActivity.class.getSimpleName();
	
	private ImageView backButton;
	//异常关闭的时候，保存的现场数据
	int currentItem;
	/**
	 * True picks allAnswerList and false picks errAnswerList, for both the video lookup and the
	 * popup cards.
	 */
	boolean allAnswer;
	/**
	 * Number of pages the adapter is built with, and the denominator of the position counter.
	 */
	private int questionCount;
	//ui的显示
	private TextView exerciseNameView;
	private TextView titleView;
	private String exerciseName;
	TextView exerciseCountView;
	ImageView cardImageView;
	ViewPager exercisePager;
	ArrayList<AnswerCard> allAnswerList;
	ArrayList<AnswerCard> errAnswerList;
	//习题对应的答案卡id
	private String answerCardId;
	private String titleType;
	FinishedExercisePagerAdapter  pagerAdapter;
	private TimerTextView timerTextView;
	FloatingActionButton actionCardButton;
	private String taskId;
	
	Toolbar toolbar;
	//弹出窗口
	List<AnswerCard> cardList;
	AnswerCardPopup cardPopup;
	AnswerCardVideoPopup helper;
	List<AnswerCardVideo> videoList = new ArrayList<AnswerCardVideo>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_do_exercise);
		if (savedInstanceState != null) {
			// These keys must match the ones written in onSaveInstanceState, or restored fields
			// fall back to defaults or null.
			currentItem = savedInstanceState.getInt("CURRENT_ITEM", 0);
			allAnswer = savedInstanceState.getBoolean("ALL_ANSWER", false);
			questionCount = savedInstanceState.getInt("QUESTION_COUNT", 0);
			exerciseName = savedInstanceState.getString("EXERCISE_NAME");
			titleType = savedInstanceState.getString("TITLE_TYPE");
			taskId = savedInstanceState.getString("TASK_ID");
			answerCardId = savedInstanceState.getString("ANSWER_CARD_ID");
			// The lists come back through Serializable, so the cast to ArrayList<AnswerCard> is
			// unchecked.
			allAnswerList = (ArrayList<AnswerCard>) savedInstanceState.getSerializable("ALL_ANSWER_LIST");
			errAnswerList = (ArrayList<AnswerCard>) savedInstanceState.getSerializable("ERR_ANSWER_LIST");
		} else {
			// 练习题列表
			Intent intent = getIntent();
			allAnswer = intent.getBooleanExtra("ALL_ANSWER", false);
			currentItem = intent.getIntExtra("CURRENT_ITEM", 0);
			titleType=intent.getStringExtra("TITLE_TYPE");
			exerciseName=intent.getStringExtra("EXERCISE_NAME");
	        allAnswerList = (ArrayList<AnswerCard>) intent.getSerializableExtra("ALL_ANSWER_LIST");
	        errAnswerList =  (ArrayList<AnswerCard>) intent.getSerializableExtra("ERR_ANSWER_LIST");
	        taskId = intent.getStringExtra("TASK_ID");
			answerCardId = intent.getStringExtra("ANSWER_CARD_ID");
			// The intent carries the count as a string, while saved state stores it as an int. A
			// non-numeric string makes Integer.valueOf throw, and a missing one gives 0.
			String _questionCount = intent.getStringExtra("QUESTION_COUNT");
			if(_questionCount != null) {
				questionCount = Integer.valueOf(_questionCount);
			}else {
				questionCount = 0;
			}
			Logger.error(TAG, "mIsAllAnswer" + allAnswer + "mQuestionCount" + questionCount + "mCurrentPosition"
					+ currentItem);
		}
		// All fields above must be set before this call, because initViews reads them right away
		// to size the pager and pick the video item.
		initViews();
	}

	public void initViews() {
	    toolbar = (Toolbar) findViewById(R.id.toolbar);
		exerciseNameView = (TextView) findViewById(R.id.exercise_name);
		titleView = (TextView) findViewById(R.id.title);
		exerciseCountView = (TextView) findViewById(R.id.exercise_count);
		exercisePager = (ViewPager) findViewById(R.id.exercise_pager);
		backButton = (ImageView) findViewById(R.id.back);
		cardImageView = (ImageView) findViewById(R.id.card_imageview);
		timerTextView = (TimerTextView) findViewById(R.id.timer_textview);
		actionCardButton = (FloatingActionButton) findViewById(R.id.action_card);
		titleView.setText(getResources().getString(R.string.task_name));
		exerciseNameView.setText(exerciseName);
		pagerAdapter = new FinishedExercisePagerAdapter(this,this,
				questionCount);
		exercisePager.setAdapter(pagerAdapter);
		// Keeps two pages on each side of the current one alive, so nearby questions are not
		// rebuilt on every swipe.
		exercisePager.setOffscreenPageLimit(2);
		// The counter is one-based: currentItem 2 with questionCount 10 shows "3/10". When the
		// count is 0 it shows "0/0" instead of "1/0".
		exerciseCountView.setText((questionCount == 0 ? 0 : (currentItem + 1)) + "/" + questionCount);
		// Passing false jumps straight to the restored page without a scroll animation.
		exercisePager.setCurrentItem(currentItem, false);
		//加载当前题目视频
		loadItemVideos(allAnswer);
		exercisePager.setOnPageChangeListener(new ExercisePageChangeListener(this));
		actionCardButton.setOnClickListener(new FinishVideoClickListener(this));
		backButton.setOnClickListener(new FinishClickListener(this));
		cardImageView.setOnClickListener(new ExerciseAnswerClickListener(this));
		// The timer is hidden in the analysis view, and the floating button is turned into a
		// video-play button instead.
		timerTextView.setVisibility(View.GONE);
		actionCardButton.setImageResource(R.drawable.question_video_play_icon);
		actionCardButton.setVisibility(View.VISIBLE);
		initCardPopup();
	}
	
	/**
	 * Sends FeedbackNoVideo for the given item with this activity's answerCardId, and hands the
	 * response to CommitVideoResponseHandler. Offline, it only shows the network-error toast.
	 */
	public void commitFeedbackNoVideo(String itemId) {
		if (NetworkUtils.isConnected(DoHomeworkFinshExerciseActivity.this)) {
			com.b.a.a.z params = new com.b.a.a.z();
			params.a("homework_id", answerCardId);
			params.a("item_id", itemId);
			Logger.error(TAG, "commitVideoNot params" + params.toString());
			postRequest(this, ApiConfig.udoBaseUrl, "Sso/Homework/FeedbackNoVideo", params,new CommitVideoResponseHandler(this));
		} else {
			Toast.makeText(DoHomeworkFinshExerciseActivity.this, getString(R.string.net_error),
					Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Writes the same keys that onCreate reads back. Both card lists go in as Serializable so
		// the pager and popup can be rebuilt after recreation.
		outState.putInt("CURRENT_ITEM", currentItem);
		outState.putBoolean("ALL_ANSWER", allAnswer);
		outState.putInt("QUESTION_COUNT", questionCount);
		outState.putString("TITLE_TYPE",titleType);
		outState.putString("EXERCISE_NAME", exerciseName);
		outState.putString("ANSWER_CARD_ID", answerCardId);
		outState.putString("TASK_ID", taskId);
		outState.putSerializable("ALL_ANSWER_LIST", allAnswerList);
		outState.putSerializable("ERR_ANSWER_LIST", errAnswerList);
		Logger.error(TAG, "onSaveInstanceState +++");
	}
    
	/**
	 * 弹出窗口的卡片列表展示
	 */
	public void initCardPopup() {
		// A fresh list is filled on each call, copied from the full or wrong list depending on
		// allAnswer.
		cardList = new ArrayList<AnswerCard>();
		if(allAnswer) {
			cardList.addAll(allAnswerList);
       }else {
    	   cardList.addAll(errAnswerList);
       }
	    cardPopup = new AnswerCardPopup(this, cardList, true);
		cardPopup.setListener(new FinishSubmitDialogCallback(this));
		cardPopup.getPopupWindow().setOnDismissListener(new FinishPopupDismissListener(this));
	}

	/**
	 * Sets the alpha of the whole activity window; 1.0 is fully opaque and smaller values fade it.
	 */
	public void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.alpha = alpha;
		getWindow().setAttributes(layoutParams);
	}
    //打开大图浏览
	@Override
	public void onImageClick(int pos, SubjectiveQuestionView questionView, ArrayList<String> images,
			boolean saveDraft) {
		// Opens the large-image viewer at the tapped position. The question view and the saveDraft
		// flag are ignored here.
		Intent intent = new Intent(this, QuestionLargeImageActivity.class);
		intent.putExtra("PARAM_IMAGE_LIST", images);
		intent.putExtra("PARAM_INITIAL_POSITION", pos);
		intent.putExtra("PARAM_INTENT_TITLE", "图片");
		startActivity(intent);
	}

	@Override
	public void onDeleteImage(int pos, SubjectiveQuestionView questionView, String url) {
		
	}
	
	//加载题目对应的视频列表
	public void loadItemVideos(boolean allAnswer) {
		// The allAnswer parameter shadows the field of the same name. initViews passes the field,
		// so the same list is used for the lookup. The item id is taken at currentItem, sent with
		// taskId, and the reply goes to VideoListResponseHandler.
		if (NetworkUtils.isConnected(DoHomeworkFinshExerciseActivity.this)) {
			String itemId = null;
			if(allAnswer) {
				itemId = allAnswerList.get(currentItem).getId();
		   }else {
			   itemId = errAnswerList.get(currentItem).getId();
		   }
			com.b.a.a.z params = new com.b.a.a.z();
			params.a("item_id", itemId);
			params.a("task_id", taskId);
			postRequest(this, ApiConfig.udoBaseUrl, "Sso/Homework/GetItemVideoListByItemId", params,
					new VideoListResponseHandler(this));
		} else {
			Toast.makeText(DoHomeworkFinshExerciseActivity.this, getString(R.string.net_error),
					Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * 加载主观题答案
	 * @param itemId
	 * @param itemType
	 * @param answerTextView
	 * @param facevideoListLayout
	 * @param votedLayout
	 */
	void loadSubjectiveAnswer(String itemId, String itemType, TextView answerTextView,
			LinearLayout facevideoListLayout, LinearLayout votedLayout) {
		//获取网络连接状态。
		if (NetworkUtils.isConnected(DoHomeworkFinshExerciseActivity.this)) {
			com.b.a.a.z params = new com.b.a.a.z();
			params.a("answer_id", answerCardId);
			params.a("item_id", itemId);
			params.a("item_type", itemType);
			// The target views are handed to SubjectAnswerHandler so the response can fill the
			// answer text, face-video list and vote layout for this item.
			postRequest(this, ApiConfig.udoBaseUrl, "Sso/Homework/GetSubjectiveItemAnswer", params,
					new SubjectAnswerHandler(DoHomeworkFinshExerciseActivity.this,votedLayout,answerTextView,facevideoListLayout));
		} else {
			Toast.makeText(DoHomeworkFinshExerciseActivity.this, getString(R.string.net_error),
					Toast.LENGTH_LONG).show();
		}
	}

    
	void showFaceVideos(List<FaceVideo> faceVideos, LinearLayout facevideoListLayout) {
		facevideoListLayout.setVisibility(View.VISIBLE);
		// Clears existing rows first, so calling this again for the same layout replaces the list
		// instead of appending to it.
		facevideoListLayout.removeAllViews();
		for (int i = 0; i < faceVideos.size(); i++) {
			View view = getLayoutInflater().inflate(R.layout.subject_answer_facevideo_item, null);
			
			// The tag is the row's index in faceVideos.
			view.setTag(i);
			ImageView imageView = (ImageView) view.findViewById(R.id.facevideo_image);
			// A null entry or an empty picture URL shows the placeholder; otherwise Picasso loads
			// the picture, center-cropped to fit.
			if (faceVideos.get(i) == null || StringUtils.isEmpty((Object) faceVideos.get(i).getPic_url())) {
				imageView.setBackgroundResource(R.drawable.load_placeholder);
			} else {
				com.squareup.picasso.Picasso.with(this).load(faceVideos.get(i).getPic_url())
						.fit().centerCrop().placeholder(R.drawable.load_placeholder).into(imageView);
			}

			// A null entry still inflates a row, but that row is never added, so it takes no space
			// in the list.
			if (faceVideos.get(i) != null) {
				TextView titleView = (TextView) view.findViewById(R.id.facevide_title);
				TextView durationView = (TextView) view.findViewById(R.id.facevide_duration);
				titleView.setText(faceVideos.get(i).getTitle());
				durationView.setText(faceVideos.get(i).getTime());
				bindVideoClick(view, faceVideos.get(i).getVideo_url(), faceVideos.get(i).getTitle(),
						faceVideos.get(i).getId());
				
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// The margins are raw pixel values: 20 on the left, 20 on top, 0 on the right and
				// 10 at the bottom.
				params.setMargins(20, 20, 0, 10);
				facevideoListLayout.addView(view, params);
			}
		}
	}

    
	private void bindVideoClick(View view, String video_url, String titile, String videoId) {
		view.setOnClickListener(new VideoLinkClickListener(this,video_url,titile,videoId));
	}
	
	/**
	 * 将以_分割的图片地址解析为图片列表，为空时返回null
	 */
	public List<ImageModel> parseImageList(String imagesString){
		Logger.error(TAG, "getImageList + images" + imagesString);
		List<ImageModel> imageList = new ArrayList<ImageModel>();
		if (imagesString != null && imagesString.length() > 0) {
			// 使用split分割字符串
			String[] image_array = imagesString.split("_");
			for (int i = 0; i < image_array.length; i++) {
				ImageModel imageModel = new ImageModel();
				imageModel.setImage_url(image_array[i]);
				imageList.add(imageModel);
			}
		} else {
			imageList = null;
		}
		return imageList;
	}
	
	public void setWebViewClient(WebView webView, final ProgressBar progressBar){
		// The progress bar goes to ProgressWebViewClient together with this activity.
		webView.setWebViewClient(new ProgressWebViewClient(this,progressBar));
	}
}
