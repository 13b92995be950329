/*
 * Shows the system messages for the uid stored in preferences. The list supports pull-to-refresh
 * and endless paging, and the toolbar has a drawer button and a delete action. onCreateView builds
 * the toolbar and list, then loads page 1. The listener and callback classes of this package read
 * and write its package-private fields, so the list, page counters, loading flag and clicked
 * position are shared state. Each request first checks the network and, when offline, only shows a
 * toast.
 */
package com.sydedor.commonschool.message;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.a.z;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.fragments.CommonFragment;
import com.sydedor.commonschool.fragments.CustomSwipeRefreshLayout;
import com.sydedor.commonschool.model.Entrance;
import com.sydedor.commonschool.model.MessageList;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.commonschool.util.PreferenceUtil;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.ilg.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SystemMessageFragment extends CommonFragment {
	/**
	 * Log tag shared by every callback of this package.
	 */
	static final String TAG4 = SystemMessageFragment.class.getSimpleName();
	private Toolbar toolbar;
	CustomSwipeRefreshLayout swipeRefreshLayout;
	SystemMessageAdapter adapter;
	private RecyclerView recyclerView;
	/**
	 * Set in onAttach, which runs before onCreateView, so the views built there can use it.
	 */
	Context context;
	TextView noDataView;
	private LinearLayoutManager layoutManager;
	/**
	 * Shared with the adapter after setItems; MessageListCallback may replace it with the parsed
	 * list.
	 */
	List<MessageList.Message> messages = new ArrayList<MessageList.Message>();
	/**
	 * Set by MessageClickListener before a mark-read request; ChangeMessageCallback reads it when
	 * that request succeeds.
	 */
	int clickedPosition;
	/**
	 * True while a next-page request is pending; LoadMoreListener sets it and MessageListCallback
	 * clears it.
	 */
	boolean loading = false;
	int page = 1;
	/**
	 * Zero until the first list response, so no next page is requested before then.
	 */
	int pageCount = 0;

	public static SystemMessageFragment getAppVersion() {
		return new SystemMessageFragment();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_sysmessage, null);
		initToolbar(v);
		setHasOptionsMenu(true);
		initRecyclerView(v);
		// The first load replaces the list, just as a pull-to-refresh does.
		loadMessages(0, "1");
		return v;
	}

	private void initRecyclerView(View v) {
		recyclerView = (RecyclerView) v.findViewById(R.id.sysmessage_recycleview);
		swipeRefreshLayout = (CustomSwipeRefreshLayout) v.findViewById(R.id.sysmessage_swipe_container);
		noDataView = (TextView) v.findViewById(R.id.text_nodata);
		layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new SystemMessageAdapter(context);
		adapter.setOnItemClickListener(new MessageClickListener(this));
		recyclerView.setAdapter(adapter);
		recyclerView.addOnScrollListener(new LoadMoreListener(this, layoutManager));
		
		// Starts without a spinner; the first load does not show one.
		swipeRefreshLayout.setRefreshing(false);
		swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
		swipeRefreshLayout.setColorSchemeResources(
				android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	public void initToolbar(View view) {
		toolbar = (Toolbar) view.findViewById(R.id.toolbar);
		toolbar.setTitle(R.string.menu_sysnotification);
		toolbar.setTitleTextColor(Color.WHITE);
		toolbar.setNavigationIcon(R.drawable.ic_drawer);
		toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
		toolbar.setOnMenuItemClickListener(new MenuItemClickListener(this));
		toolbar.inflateMenu(R.menu.delete);
	}

	void loadMessages(final int position, String pageNum) {
		if (NetworkUtils.isConnected(context)) {
			z params = new z();
			// "0" is used when no uid is stored.
			String uid = PreferenceUtil.getString(context, "uid", "0");
			params.a("pageSize", "15");
			params.a("userId", uid);
			params.a("type", "1");
			params.a("page", pageNum);
			params.a("isRead", "2");
			params.a("isDelete", "0");
			// position travels with the callback so the response knows whether to replace or
			// append.
			get2(context, ApiConfig.pushUrl, "pm/api/push/list", params, new MessageListCallback(this, position));
		} else {
			if (getActivity() != null) {
				Toast.makeText(getActivity(), getString(R.string.net_error), Toast.LENGTH_LONG).show();
				// The spinner is stopped here because no callback will run.
				swipeRefreshLayout.setRefreshing(false);
			}
		}
	}

	final void changeMessage(String id, final String type, final View v) {
		if (NetworkUtils.isConnected(context)) {
			z params = new z();
			String uid = PreferenceUtil.getString(context, "uid", "0");
			params.a("userId", uid);
			String url;
			// The del path is sent with the user id only; any other type goes to the read path
			// with this message's id.
			if (type.equals("1")) {
				url = "pm/api/push/del";
			} else {
				url = "pm/api/push/read";
				params.a("_id", id);
			}
			get2(context, ApiConfig.pushUrl, url, params, new ChangeMessageCallback(this, type, v));
		} else {
			if (getActivity() != null) {
				Toast.makeText(getActivity(), getString(R.string.net_error), Toast.LENGTH_LONG).show();
			}
		}
	}

	final void showDeleteDialog() {
		new com.afollestad.materialdialogs.l(getActivity())
				.a(R.string.sysmessage_del)
				.b(getResources().getColor(R.color.toolbar_backgroud))
				.c(R.string.will_del_all_meg)
				.d(getResources().getColor(R.color.divier_question))
				.e(R.string.sysmessage_del)
				.f(R.string.cancel)
				.a(new DeleteConfirmCallback(this))
				.f();
	}

	/**
	 * Asks for the state of the task behind answer_id; TaskStatusCallback then opens the matching
	 * screen using taskJson.
	 */
	void getTaskStatus(String answer_id, final JSONObject taskJson) {
		if (NetworkUtils.isConnected(context)) {
			z params = new z();
			params.a("answer_id", answer_id);
			// Uses udoBaseUrl as it stands at call time, which MessageClickListener may have just
			// changed through setInitUrl.
			get2(context, ApiConfig.udoBaseUrl, "Sso/Task/GetStuTaskState",
					params, new TaskStatusCallback(this, taskJson));
		} else {
			if (getActivity() != null) {
				Toast.makeText(getActivity(),
						getString(R.string.net_error), Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	/**
	 * Public entry that reloads page 1 and replaces the list.
	 */
	public void refresh() {
		loadMessages(0, "1");
	}

	/**
	 * Switches udoBaseUrl to prefix only when entrances are known and udoBaseUrl still holds the
	 * literal "udobaseurl"; otherwise it leaves the URL as is. Example: with one entrance and
	 * udoBaseUrl "udobaseurl", prefix "X/" makes it "X/".
	 */
	void setInitUrl(String prefix) {
		List<Entrance> ents = ApiConfig.getEntrances();
		String defaultUrl = "udobaseurl";
		if (ents != null && ents.size() > 0 && defaultUrl.equals(ApiConfig.udoBaseUrl)) {
			ApiConfig.setUdoBaseUrl(prefix);
			Logger.error(TAG4, "setInitUrl UDO_BASE_URL" + prefix);
		}
	}
}
