/*
 * Shows a pager of questions from one homework and acts on the current question: opening its
 * videos, reporting that it has none, recording whether the student now understands it, and filing
 * it into collection groups. onCreate takes the start page, question count, homework id and
 * subject id from the host intent or from saved state, and onCreateView builds the toolbar and the
 * pager. handleItemAction is the shared entry point for the video button and the collect menu
 * item. While a question's feedback is "-1", it shows the understand dialog instead of either
 * action. Requests go through post with a handler that holds this fragment, each behind a network
 * check that shows a net_error toast when offline.
 */
package com.sydedor.commonschool.question;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.b.a.a.z;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.fragments.CommonFragment;
import com.sydedor.commonschool.model.QuestionDetails;
import com.sydedor.commonschool.util.CollectGroupDialog;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.commonschool.videoinformation.VideoDetailActivity;
import com.sydedor.ilg.R;

public class QuestionListSimpleFragment extends CommonFragment implements UrlCallback {
	private View rootView;
	Context context;





	private MenuItem collectItem;
	private MenuItem videoItem;
	private MenuItem deleteItem;


	int currentItem;
	private int questionCount;
	String homeworkId;
	private String subjectId;
	
	Toolbar toolbar;
	FloatingActionButton actionCard;
	ViewPager viewPager;
	SimplePagerAdapter adapter;
	CollectGroupDialog collectHelper;


	private AnswerCardVideoPopup videoPopup;



	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		this.context = activity;
		// Enables the options menu callbacks; collect is the only menu action this fragment
		// handles.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Saved state is used when present so a recreated fragment keeps its ids; the keys match
		// onSaveInstanceState.
		if (savedInstanceState != null) {
			currentItem = savedInstanceState.getInt("CURRENT_ITEM", 0);
			questionCount = savedInstanceState.getInt("QUESTION_COUNT", 0);
			homeworkId = savedInstanceState.getString("HOMEWORK_ID");
			subjectId = savedInstanceState.getString("SUBJECT_ID");
		} else {
			Intent intent = getActivity().getIntent();
			currentItem = intent.getIntExtra("CURRENT_ITEM", 0);
			questionCount = intent.getIntExtra("QUESTION_COUNT", 0);
			homeworkId = intent.getStringExtra("HOMEWORK_ID");
			subjectId = intent.getStringExtra("SUBJECT_ID");

		}
		Logger.error("com.sydedor.commonschool.fragments.QuestionListSimpleFragment", "mHomeworkId" + homeworkId + "mSubjectId" + subjectId);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_question_list_simple_details, null);

		// Must run before initPager, which sets the title on this toolbar.
		setupToolbar();
		initPager();

		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putInt("CURRENT_ITEM", currentItem);
		outState.putInt("QUESTION_COUNT", questionCount);
		outState.putString("HOMEWORK_ID", homeworkId);		
		outState.putString("SUBJECT_ID", subjectId);
	}

	public void initPager() {
		collectHelper = new CollectGroupDialog();
		actionCard = (FloatingActionButton) rootView.findViewById(R.id.action_card);
		viewPager = (ViewPager) rootView.findViewById(R.id.question_viewpage);
		// handleItemAction and the request methods read the current question from this adapter's
		// getQuestions by pager index.
		adapter = new SimplePagerAdapter(this, questionCount);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(currentItem, false);
		// The title is only the one-based page, without the count; for example, currentItem 4
		// gives "5题目详情".
		toolbar.setTitle((currentItem == 0 ? (currentItem + 1) : (currentItem + 1)) + "题目详情");
		viewPager.setOnPageChangeListener(new QuestionListPageChangeListener(this));
		actionCard.setOnClickListener(new AnswerCardClickListener(this));
		collectHelper.setGroupNameListener(new QuestionStringCallback(this));
	}

	// true: open the videos of the current question, false: collect it
	public void handleItemAction(boolean isVideoAction) {
		// Nothing happens unless the list holds the current index; for example, 3 loaded questions
		// allow pages 0 to 2.
		if (adapter.getQuestions() != null
				&& adapter.getQuestions().size() >= (viewPager.getCurrentItem() + 1)) {
			QuestionDetails details = adapter.getQuestions().get(viewPager.getCurrentItem());

			if (details != null) {

				// A feedback of "-1" sends the user to the understand dialog instead of either the
				// video action or the collect action.
				if (details.getFeedback().equals("-1")) {
					showUnderstandDialog();
				} else {
					if (isVideoAction) {
						if (details.getHas_video().equals("0")) {
							// With no video, the card button is disabled and RecordingWaitRunnable
							// is posted to run 2000 ms later.
							actionCard.setEnabled(false);
							new Handler().postDelayed(new RecordingWaitRunnable(this), 2000L);
						} else {
							// A single video opens VideoDetailActivity directly with its business
							// id. Two or more are shown in a popup given the toolbar, while the
							// window is dimmed to half opacity, and PopupDismissListener receives
							// the dismiss.
							if (details.getVideo_list().size() == 1) {
								Intent intent = new Intent(context, VideoDetailActivity.class);
								intent.putExtra("VIDEO_ID", details.getVideo_list().get(0)
										.getVideo_business_id());
								startActivity(intent);
							} else {
								setWindowAlpha(0.5f);
								
								videoPopup = new AnswerCardVideoPopup(getActivity(), details.getVideo_list(),toolbar);
								videoPopup.show();
								videoPopup.getPopup().setOnDismissListener(new PopupDismissListener(this));
							}
						}
					} else {
						// The dialog is shown and given this fragment as its collect listener
						// before the groups are requested, so a chosen group reaches
						// onUrlSelected.
						collectHelper.show(context);
						collectHelper.setCollectListener(this);
						loadCollectionGroups(collectHelper);
					}

				}
			}

		}
	}
		
	
	
	public void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
		params.alpha = alpha;
		getActivity().getWindow().setAttributes(params);
	}
	
	

	/**
	 * Asks whether the student can now do the question; the builder is given
	 * FeedbackDialogCallback on this fragment.
	 */
	public void showUnderstandDialog() {
		new com.afollestad.materialdialogs.l(context)
				.b("这道题目您会了吗?")
				.d(getResources().getColor(R.color.divier_question))
				.d("不会做")
				.c("会做了")
				.a(new FeedbackDialogCallback(this))
				.f();

	}

		


	/**
	 * Expects the current question to be loaded; it sends the fragment's homework id with the
	 * question's item id, and FeedbackHandler takes the reply.
	 */
	public void submitNoVideoFeedback() {

		if (NetworkUtils.isConnected(context)) {
			QuestionDetails details = adapter.getQuestions().get(viewPager.getCurrentItem());
			z params = new z();
			params.a("homework_id", homeworkId);
			params.a("item_id", details.getItem_id());
			Logger.error("com.sydedor.commonschool.fragments.QuestionListSimpleFragment", "commitVideoNot params" + params.toString());
			post(context, ApiConfig.udoBaseUrl, "Sso/Homework/FeedbackNoVideo", params,new FeedbackHandler(this));
		} else {
			if (getActivity() != null) {
				Toast.makeText(getActivity(), getString(R.string.net_error),
						Toast.LENGTH_LONG).show();
			}
		}

	}

	/**
	 * Sends the given understand value unchanged with the subject, homework and item ids;
	 * CommitUnstandardHandler takes the reply. Like submitNoVideoFeedback, it expects the current
	 * question to be loaded.
	 */
	public void submitUnderstand(String understand) {
		if (NetworkUtils.isConnected(context)) {
			QuestionDetails details = adapter.getQuestions().get(viewPager.getCurrentItem());
			z params = new z();
			params.a("subject_id", subjectId);
			params.a("homework_id", homeworkId);
			params.a("item_id", details.getItem_id());
			params.a("understand", understand);
			post(context, ApiConfig.udoBaseUrl, "Sso/Homework/ItemIsUnderstand", params,new CommitUnstandardHandler(this));
		} else {
			if (getActivity() != null) {
				Toast.makeText(getActivity(), getString(R.string.net_error),
						Toast.LENGTH_LONG).show();
			}
		}
	}


	/**
	 * Casts the host to QuestionDetailsActivity, so the fragment works only inside that activity;
	 * the back arrow is handled by BackClickListener.
	 */
	public void setupToolbar() {
		toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
		toolbar.setTitle("题目详情");
		toolbar.setTitleTextColor(getResources().getColor(R.color.white));
		((QuestionDetailsActivity) context).setSupportActionBar(toolbar);
		((QuestionDetailsActivity) context).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationIcon(R.drawable.back_icon);
		toolbar.setNavigationOnClickListener(new BackClickListener(this));

	}


	public void loadCollectionGroups(final CollectGroupDialog dialog) {
		// The range check comes before the network check, so an unloaded page gives no toast even
		// when offline; the dialog goes to CollectGroupLoadHandler to be filled.
		if (adapter.getQuestions() != null
				&& adapter.getQuestions().size() >= (viewPager.getCurrentItem() + 1)) {
			if (NetworkUtils.isConnected(context)) {
				QuestionDetails details = adapter.getQuestions().get(viewPager.getCurrentItem());
				z params = new z();
				params.a("subject_id", subjectId);
				params.a("item_id", details.getItem_id());
				post(context, ApiConfig.udoBaseUrl, "Sso/Collection/GetItemCollectionGroup", params, new CollectGroupLoadHandler(this,dialog));
			} else {
				if (getActivity() != null) {
					Toast.makeText(getActivity(), getString(R.string.net_error),
							Toast.LENGTH_LONG).show();
				}
			}
		}

	}

	/**
	 * Needs only the subject id, because a new group is not tied to the current question;
	 * CollectSaveHandler takes the reply.
	 */
	public void createCollectionGroup(String groupName) {
		if (NetworkUtils.isConnected(context)) {

			z params = new z();
			params.a("action", "add");
			params.a("subject_id", subjectId);
			params.a("group_name", groupName);
			post(context, ApiConfig.udoBaseUrl, "Sso/Collection/CollectionGroupOperation",params,new CollectSaveHandler(this));

		} else {
			if (getActivity() != null) {
				Toast.makeText(getActivity(), getString(R.string.net_error),
						Toast.LENGTH_LONG).show();
			}
		}
	}



	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		inflater.inflate(R.menu.question_details, menu);
		collectItem = menu.findItem(R.id.action_collect);
		videoItem = menu.findItem(R.id.action_video);
		deleteItem = menu.findItem(R.id.action_delete);
		// The collect item keeps its visibility from the menu resource, while video and delete are
		// hidden.
		collectItem.setEnabled(true);
		videoItem.setVisible(false);
		deleteItem.setVisible(false);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_collect:
			// Passing false selects the collect branch of handleItemAction.
			handleItemAction(false);
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onUrlSelected(String groupName) {

		// Files the current question into the groups named by groupName, which is sent as
		// group_ids; ToastResponseHandler takes the reply.
		if (NetworkUtils.isConnected(context)) {
			QuestionDetails details = adapter.getQuestions().get(viewPager.getCurrentItem());
			z params = new z();
			params.a("homework_id", homeworkId);
			params.a("subject_id", subjectId);
			params.a("group_ids", groupName);
			params.a("item_id", details.getItem_id());
			Logger.error("com.sydedor.commonschool.fragments.QuestionListSimpleFragment", "params " + params.toString());
			post(context, ApiConfig.udoBaseUrl, "Sso/Collection/ItemCollectionOperation",params,new ToastResponseHandler(this));
		} else {
			if (getActivity() != null) {
				Toast.makeText(getActivity(), getString(R.string.net_error),
						Toast.LENGTH_LONG).show();
			}
		}

	}



}
