/*
 * Shows a grid of subjects with wrong-answer counts for the selected school, with pull-to-refresh
 * and a toolbar filter for switching schools. onCreateView resolves the base URL, builds the
 * toolbar and views, then requests data. WrongTopicHandler refills the shared wrongSubjects list
 * and updates the adapter, the empty view and the refresh spinner. The selected school lives in
 * ApiConfig.udoBaseUrl, which the filter popup rewrites and saveBaseUrl persists.
 */
package com.sydedor.commonschool.topic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.fragments.CommonFragment;
import com.sydedor.commonschool.model.Entrance;
import com.sydedor.commonschool.model.SubjectWrong;
import com.sydedor.commonschool.util.FilterPopup;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.commonschool.util.PreferenceUtil;
import com.sydedor.ilg.R;

import java.util.ArrayList;
import java.util.List;

public class WrongTopicFragment extends CommonFragment {

	private GridView gridView;
	private SubjectClickListener clickListener;

	private AppCompatActivity activity;
	private final static String logTag = WrongTopicFragment.class
			.getSimpleName();
	private Toolbar toolbar;
	Context context;

	// 筛选弹窗
	FilterPopup filterPopup;

	// 弹窗列表中选中项的索引
	private int selectedIndex = 0;

	SwipeRefreshLayout swipeRefresh;

	// 学校端无数据状态时显示
	TextView emptyView;

	// 容器视图对象
	View rootView;

	// 错题数据集
	List<SubjectWrong> wrongSubjects = new ArrayList<SubjectWrong>();
	// 错题相关数据展示适配器
	WrongTopicAdapter adapter;

	/**
	 * 创建错题页面
	 */
	public static WrongTopicFragment newInstance() {
		WrongTopicFragment f = new WrongTopicFragment();
		return f;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Context, activity and the subject click listener are set here because onCreateView runs
		// after attach and the adapter needs clickListener.
		this.context = activity;
		this.activity = (AppCompatActivity) activity;
		clickListener = new SubjectClickListener(this, (AppCompatActivity) activity);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_wrong, container, false);
		setHasOptionsMenu(true);
		// The base URL must be resolved before the first load at the end of this method.
		initBaseUrl();
		setupToolbar(rootView);
		setupViews(rootView);
		loadWrongSubjects(rootView);
		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}

	/**
	 * 工具栏设置
	 */
	private void setupToolbar(View v) {
		// 工具栏
		toolbar = (Toolbar) v.findViewById(R.id.toolbar);

		toolbar.setTitle(R.string.menu_wrongtopic); // 设置Toolbar标题
		toolbar.setNavigationIcon(R.drawable.back_icon); // 设置Toolbar图片
		toolbar.setTitleTextColor(getResources().getColor(R.color.white));
		// 设置Toolbar点击事件
		toolbar.setNavigationOnClickListener(new BackClickListener(this));

		// 设置菜单点击事件
		toolbar.setOnMenuItemClickListener(new FilterMenuListener(this));
		// 添加OverFlow条目
		toolbar.inflateMenu(R.menu.filter);

	}

	/**
	 * Stores the active base URL under the key UDO_BASEURL_SP, and this is called before each
	 * subject tap is handled.
	 */
	public void saveBaseUrl() {
		PreferenceUtil.putString(context, "UDO_BASEURL_SP",
				ApiConfig.udoBaseUrl);
	}

	/**
	 * 初始化UDO_BASE_URL
	 */
	private void initBaseUrl() {
		List<Entrance> currentEntrance = ApiConfig.getEntrances();
		// 若BaseUrl仍为默认值，则取第一个入口的地址
		if (currentEntrance != null && currentEntrance.size() > 0
				&& "udobaseurl".equals(ApiConfig.udoBaseUrl)) {
			// The URL is replaced with the first entrance's URL only when entrances exist and it
			// still equals the literal "udobaseurl", so a school already chosen is kept.
			ApiConfig.setUdoBaseUrl(currentEntrance.get(0).getApiBaseUrl());
			Logger.error(logTag,
					"setInitUrl UDO_BASE_URL"
							+ currentEntrance.get(0).getApiBaseUrl());
		}
	}

	/**
	 * 找到当前选中的学校的索引
	 */
	private int findSelectedEntranceIndex() {
		List<Entrance> entrances = ApiConfig.getEntrances();
		if (entrances != null) {
			for (int i = 0; i < entrances.size(); i++) {
				// Matching is exact string equality on the base URL, and with no match or no
				// entrances index 0 is returned, so the first school is highlighted.
				if (null != ApiConfig.udoBaseUrl
						&& ApiConfig.udoBaseUrl.equals(entrances
						.get(i).getApiBaseUrl())) {
					return i;
				}
			}
		}
		return 0;
	}

	/**
	 * 显示筛选弹窗
	 */
	final void showFilterPopup() {
		// The popup is built once with the entrance list from the first call, and later calls
		// reuse it.
		if (filterPopup == null) {
			// 获取学校列表以供弹框筛选
			List<Entrance> entrances = ApiConfig.getEntrances();

			// 弹窗初始化
			filterPopup = new FilterPopup(context, entrances);
			Logger.error(logTag, "popFilter()");
		}

		// 弹窗消失后恢复屏幕透明度
		filterPopup.getPopup().setOnDismissListener(new PopupDismissListener(this));
		// 显示弹框

		filterPopup.toggle(toolbar);
		// 改变弹窗后的透明度
		if (filterPopup.getPopup().isShowing()) {
			// Because toggle may either show or hide the popup, its actual state afterwards
			// decides between 0.5 dimming and full opacity.
			setBackgroundAlpha(0.5f);
		} else {
			setBackgroundAlpha(1.0f);
		}

		// 设置列表点击事件
		filterPopup.getListView().setOnItemClickListener(new FilterItemClickListener(this));

		// 初始化默认选中项索引
		int selectedIndex = findSelectedEntranceIndex();
		// 设置默认选中项
		filterPopup.selectEntrance(selectedIndex);
		this.selectedIndex = selectedIndex;

	}

	/**
	 * 初始显示相关绑定
	 */
	private void setupViews(View rootView) {
		// The swipe layout is configured only on the first call, and it is looked up from
		// this.rootView, so rootView must be set first, as onCreateView does.
		if (swipeRefresh == null) {
			swipeRefresh = (SwipeRefreshLayout) this.rootView
					.findViewById(R.id.swiper);
			swipeRefresh.setRefreshing(false); // 关闭刷新状态
			// 刷新事件监听
			swipeRefresh.setOnRefreshListener(new RefreshListener(this, rootView));
			swipeRefresh.setColorSchemeResources(
					android.R.color.holo_blue_bright,
					android.R.color.holo_green_light,
					android.R.color.holo_orange_light,
					android.R.color.holo_red_light);

		}
		emptyView = (TextView) rootView.findViewById(R.id.wrongtopic_nodata);

		gridView = (GridView) rootView.findViewById(R.id.wrong_gridview);

		// 错题初始化为空状态
		adapter = new WrongTopicAdapter(this, getActivity(), wrongSubjects, clickListener);
		// The adapter shares the wrongSubjects list, so the handler's in-place clear and addAll
		// appear after notifyDataSetChanged.
		gridView.setAdapter(adapter);

	}

	/**
	 * 加载错题数据
	 */
	final void loadWrongSubjects(View rootView) {

		// 判断是否联网
		if (NetworkUtils.isConnected(context)) {
			// A new handler is created per request, and it writes the results back into this
			// fragment's fields.
			WrongTopicHandler handler = new WrongTopicHandler(this, context, rootView);

			Logger.error(logTag, "initDiscoveryItems UDO_BASE_URL"
					+ ApiConfig.udoBaseUrl);

			// 发送get请求
			get2(context, ApiConfig.udoBaseUrl,
							"Sso/Error/GetErrorSubject", null, handler);
		} else {
			// Without a network, the toast and spinner reset run only while the fragment is
			// attached, since getActivity returns null after detach.
			if (getActivity() != null) {
				Toast.makeText(getActivity(), getString(R.string.net_error),
						Toast.LENGTH_LONG).show();
				swipeRefresh.setRefreshing(false);
			}
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only result code 3 clears the grid and reloads, and other results leave the data as it
		// is.
		if (resultCode == 3) {
			if (adapter != null) {
				// Clearing first empties the grid at once instead of showing old counts until the
				// reload answers.
				wrongSubjects.clear();

				adapter.setSubjects(wrongSubjects);
				adapter.notifyDataSetChanged();

			}
			// 重新刷新整个页面
			loadWrongSubjects(rootView);
		}
	}

	/**
	 * 设置添加屏幕的背景透明度
	 */
	public void setBackgroundAlpha(float bgAlpha) {
		// The alpha applies to the whole activity window, so 1 is fully opaque and 0.5 shows it at
		// half opacity.
		WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getActivity().getWindow().setAttributes(lp);
	}
}
