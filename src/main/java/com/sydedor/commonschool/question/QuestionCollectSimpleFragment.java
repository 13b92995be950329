/*
 * Shows a pager of saved or wrong-answer questions for one subject and lets the user remove the
 * current question from the wrong-answer list, file it into collection groups, or create a group.
 * onCreate takes the starting page, question count, parent and subject ids and page type from the
 * host intent or, after recreation, from saved state. onCreateView then builds the toolbar and the
 * pager. Each server action reads the question at the pager's current index from the adapter's
 * questions list, passes its ids to post, and hands the reply to a handler that holds this
 * fragment. Every action checks the network first and shows a net_error toast when offline.
 */
package com.sydedor.commonschool.question;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.sydedor.ilg.R;

public class QuestionCollectSimpleFragment extends CommonFragment implements UrlCallback {


	
	
	private View rootView;
	Context context;

	private MenuItem collectItem;
	private MenuItem videoItem;
	private MenuItem deleteItem;
	String parentId;
	String subjectId;

	int currentItem;
	int questionCount;
	
	Toolbar toolbar;

	ViewPager viewPager;
	CollectPagerAdapter pagerAdapter;

	FloatingActionButton actionCard;

	CollectGroupDialog collectHelper;

	/**
	 * Set once a question has been removed; the previous screen then gets result 3.
	 */
	boolean dataChanged = false;

	public boolean hasChanged() {
		return dataChanged;
	}

	AnswerCardVideoPopup videoPopup;

	static final String TAG = QuestionCollectSimpleFragment.class.getSimpleName();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		this.context = activity;

		// Without this, onCreateOptionsMenu below is never called and neither the remove action
		// nor the collect action can appear.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Saved state is used when present so a recreated fragment keeps its values; the keys
		// match those written in onSaveInstanceState.
		if (savedInstanceState != null) {
			currentItem = savedInstanceState.getInt("CURRENT_ITEM", 0);
			parentId = savedInstanceState.getString("PARENT_ID");
			questionCount = savedInstanceState.getInt("QUESTION_COUNT", 0);
			subjectId = savedInstanceState.getString("SUBJECT_ID");
			pageType = savedInstanceState.getInt("PAGE_TYPE");	
		} else {
			Intent intent = getActivity().getIntent();
			currentItem = intent.getIntExtra("CURRENT_ITEM", 0);
			parentId = intent.getStringExtra("PARENT_ID");
			subjectId = intent.getStringExtra("SUBJECT_ID");
			questionCount = intent.getIntExtra("QUESTION_COUNT", 0);
			// Defaults to 1, which makes onCreateOptionsMenu show the remove action; the
			// saved-state branch reads PAGE_TYPE with a default of 0, but onSaveInstanceState
			// always writes it.
			pageType = intent.getIntExtra("PAGE_TYPE", 1);
			Logger.error(TAG, "mQuestionCount" + questionCount);

		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_question_list_simple_details, null);

		// setupToolbar has to run first, because initViewPager writes the page counter into the
		// toolbar field that setupToolbar assigns.
		setupToolbar();
        initViewPager();

		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putInt("CURRENT_ITEM", currentItem);
		outState.putString("SUBJECT_ID", subjectId);
		outState.putInt("QUESTION_COUNT", questionCount);
		outState.putString("PARENT_ID", parentId);
		outState.putInt("PAGE_TYPE", pageType);
		
	}


	public void initViewPager() {
		collectHelper = new CollectGroupDialog();
		actionCard = (FloatingActionButton) rootView.findViewById(R.id.action_card);
		viewPager = (ViewPager) rootView.findViewById(R.id.question_viewpage);
		// The adapter gets this fragment and the expected count; removeErrorItem and the other
		// actions later read its questions list by pager index.
		pagerAdapter = new CollectPagerAdapter(this, questionCount);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(currentItem, false);
		// Both branches give currentItem + 1, so the title is the one-based page over the count;
		// for example, currentItem 2 of 10 gives "3/10题目详情".
		toolbar.setTitle((currentItem == 0 ? (currentItem + 1) : (currentItem + 1)) + "/" + questionCount + "题目详情");
		// Page changes, the floating card button and group names typed into the collect dialog are
		// each routed to a listener that holds this fragment.
		viewPager.setOnPageChangeListener(new CollectPageChangeListener(this));
		actionCard.setOnClickListener(new CollectVideoClickListener(this));
		collectHelper.setGroupNameListener(new CollectCallbackBridge(this));

	}

    /**
     * This is 1 when the intent has no PAGE_TYPE, and only 1 shows the delete action.
     */
    int pageType;

	/**
	 * Asks for confirmation before removing the current question from the wrong-answer list; the
	 * builder is given CollectDialogCallback on this fragment.
	 */
	public void showRemoveDialog() {
		new com.afollestad.materialdialogs.l(context)
				.b("会做的题将从错题本移除  你会了么")
				.d(getResources().getColor(R.color.divier_question)).d("取消").c("会了").a(new CollectDialogCallback(this)).a(false)
				.f();
	}

	
	/**
	 * The edited window attributes take effect only when passed back through setAttributes; 1.0f
	 * is fully opaque and lower values make the window translucent.
	 */
	public void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
		params.alpha = alpha;
		getActivity().getWindow().setAttributes(params);
	}
	
	
	
	public void removeErrorItem() {
		if (NetworkUtils.isConnected(context)) {
			// The index is captured once and passed to RemoveQuestionHandler, so the reply refers
			// to the page that was showing when the request was made.
			int p = viewPager.getCurrentItem();
			// Skips the request when questions is not loaded or has no entry at p.
			QuestionDetails details = (pagerAdapter.questions != null && pagerAdapter.questions.size() > p)
					? pagerAdapter.questions.get(p) : null;

			if (details != null) {
				z params = new z();
				params.a("subject_id", subjectId);
				params.a("item_id", details.getItem_id());
				params.a("homework_id", details.getTask_id());
				post(context, ApiConfig.udoBaseUrl, "Sso/Error/RemoveErrorItem", params, new RemoveQuestionHandler(this,p));
			}
		} else {
			if (getActivity() != null) {
				Toast.makeText(getActivity(), getString(R.string.net_error),
						Toast.LENGTH_LONG).show();
			}
		}
	}

	
	
	/**
	 * Casts the host to QuestionCollectActivity, so this fragment works only inside that activity;
	 * the back arrow is handled by CollectBackClickListener.
	 */
	public void setupToolbar() {
		toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
		toolbar.setTitle("题目详情");
		toolbar.setTitleTextColor(getResources().getColor(R.color.white));
		((QuestionCollectActivity) context).setSupportActionBar(toolbar);
		((QuestionCollectActivity) context).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationIcon(R.drawable.back_icon);
		toolbar.setNavigationOnClickListener(new CollectBackClickListener(this));

	}

	/**
	 * Reports that the current question has no video, sending its task id as homework_id together
	 * with its item id; CommitVideoHandler takes the reply.
	 */
	public void submitNoVideoFeedback() {

		if (NetworkUtils.isConnected(context)) {
			QuestionDetails details = pagerAdapter.questions.get(viewPager.getCurrentItem());
			if (details != null) {
				z params = new z();
				params.a("homework_id", details.getTask_id());
				params.a("item_id", details.getItem_id());
				Logger.error(TAG, "commitVideoNot params" + params.toString());
				post(context, ApiConfig.udoBaseUrl, "Sso/Homework/FeedbackNoVideo", params, new CommitVideoHandler(this));

			}
		} else {
			if (getActivity() != null) {
				Toast.makeText(getActivity(), getString(R.string.net_error),
						Toast.LENGTH_LONG).show();
			}
		}

	}

	public void loadCollectionGroups(final CollectGroupDialog dialog) {
		if (NetworkUtils.isConnected(context)) {
			// The check size >= index + 1 keeps the index in range; for example, with 3 questions
			// loaded, page 2 passes and page 3 is skipped with no toast.
			if (pagerAdapter.questions != null
					&& pagerAdapter.questions.size() >= (viewPager.getCurrentItem() + 1)) {
				QuestionDetails details = pagerAdapter.questions.get(viewPager
						.getCurrentItem());
				if (details != null) {
					z params = new z();
					params.a("subject_id", subjectId);
					params.a("item_id", details.getItem_id());
					// The dialog is handed to CollectDataHandler so the groups returned for this
					// item can be put into it.
					post(context, ApiConfig.udoBaseUrl, "Sso/Collection/GetItemCollectionGroup", params, new CollectDataHandler(this, dialog));

				}

			}
		} else {
			if (getActivity() != null) {
				Toast.makeText(getActivity(), getString(R.string.net_error),
						Toast.LENGTH_LONG).show();
			}
		}

	}

	/**
	 * Creates a group under the current subject with action "add"; it does not depend on the
	 * current question, so it needs only the network check.
	 */
	public void createCollectionGroup(String groupName) {
		if (NetworkUtils.isConnected(context)) {

			z params = new z();
			params.a("subject_id", subjectId);
			params.a("group_name", groupName);
			params.a("action", "add");
			post(context, ApiConfig.udoBaseUrl, "Sso/Collection/CollectionGroupOperation",params,new CollectGroupHandler(this));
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
		// Collect and video are always hidden here; delete is shown, with the 会了 icon and title,
		// only when pageType is 1.
		collectItem.setVisible(false);
		collectItem.setEnabled(true);
		videoItem.setVisible(false);
        if(pageType == 1 ){
            deleteItem.setIcon(R.drawable.err_question_unstandar_icon);
            deleteItem.setTitle("会了");
            deleteItem.setVisible(true);
        }else{
            deleteItem.setVisible(false);
        }


		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.action_delete:
			showRemoveDialog();
			break;
		// The dialog gets this fragment as its collect listener before the groups are loaded, so a
		// group picked there arrives at onUrlSelected.
		case R.id.action_collect:
			collectHelper.show(context);
			collectHelper.setCollectListener(this);
			loadCollectionGroups(collectHelper);
			break;
		}
		// Every selection still goes to the superclass, and its result is returned.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onUrlSelected(String groupName) {
		if (NetworkUtils.isConnected(context)) {
			// groupName is sent unchanged as group_ids, with the current question's task and item
			// ids and the subject id; CollectToastHandler takes the reply.
			QuestionDetails details = pagerAdapter.questions.get(viewPager.getCurrentItem());
			if (details != null) {
				z params = new z();
				params.a("homework_id", details.getTask_id());
				params.a("group_ids", groupName);
				params.a("item_id", details.getItem_id());
				params.a("subject_id",subjectId);
				post(context, ApiConfig.udoBaseUrl, "Sso/Collection/ItemCollectionOperation",params,new CollectToastHandler(this));
			}
		} else {
			if (getActivity() != null) {
				Toast.makeText(getActivity(), getString(R.string.net_error),
						Toast.LENGTH_LONG).show();
			}
		}

	}

}
