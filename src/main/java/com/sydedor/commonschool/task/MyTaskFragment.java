/*
 * Shows a task list with a toolbar, a swipe-to-refresh RecyclerView backed by MyTaskAdapter, and a
 * filter popup listing ApiConfig's entrances. loadTasks sends task_process, a page size of 15,
 * page_type and time_stamp to Sso/Task/StuGetTaskList under ApiConfig.udoBaseUrl, and hands the
 * reply to TaskResponseHandler. The first page, with page type 0 and time stamp "0_0", is
 * requested on view creation, on refresh and after activity result 6/2. ApiConfig.udoBaseUrl is
 * shared static state that initBaseUrl may set and that the popup selection reads.
 */
package com.sydedor.commonschool.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.a.z;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.fragments.CommonFragment;
import com.sydedor.commonschool.fragments.CustomSwipeRefreshLayout;
import com.sydedor.commonschool.model.Entrance;
import com.sydedor.commonschool.model.MyTask;
import com.sydedor.commonschool.util.FilterPopup;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.commonschool.util.PreferenceUtil;
import com.sydedor.ilg.R;

import java.util.ArrayList;
import java.util.List;

public class MyTaskFragment extends CommonFragment{

    final static String logTag = MyTaskFragment.class.getSimpleName();
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    FilterPopup filterPopup;
    CustomSwipeRefreshLayout swipeRefresh;
    MyTaskAdapter adapter;
    TextView noDataText;
    private Toolbar toolbar;
    Context context;
    PopupWindow menuPopup;
    /**
     * Index preselected in the filter popup; updated on each showFilterPopup.
     */
    private int selectedFilterIndex;
    List<MyTask> tasks = new ArrayList<MyTask>();
    boolean loading = false;
    /**
     * Sent as task_process with every request.
     */
    private String taskProcess="0";

    public static MyTaskFragment newInstance() {
        MyTaskFragment taskFragment = new MyTaskFragment();
        return taskFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_task, null);
        setupToolbar(rootView);
        setHasOptionsMenu(true);
        // initBaseUrl runs before loadTasks so that the first request already uses an entrance URL
        // instead of the placeholder.
        initBaseUrl();
        initViews(rootView);
        loadTasks(0,"0_0");
        return rootView;
    }

    private void initViews(View view){
        recyclerView = (RecyclerView) view.findViewById(R.id.task_recycleview);
        swipeRefresh= (CustomSwipeRefreshLayout) view.findViewById(R.id.task_swipe_container);
        noDataText = (TextView) view.findViewById(R.id.task_nodata);
        // context was set in onAttach, which runs before onCreateView.
        layoutManager = new LinearLayoutManager(context); // 创建布局管理
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager); //设置布局管理器
        adapter = new MyTaskAdapter(context);
        adapter.setItemClickListener(new TaskItemClickListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, layoutManager));
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setOnRefreshListener(new TaskRefreshListener(this));
        swipeRefresh
                .setColorSchemeResources(android.R.color.holo_blue_bright,
                        android.R.color.holo_green_light,
                        android.R.color.holo_orange_light,
                        android.R.color.holo_red_light);
    }
    public void saveBaseUrl() {
        PreferenceUtil.putString(context, "UDO_BASEURL_SP", ApiConfig.udoBaseUrl);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 6 together with result code 2 reloads the first page; any other result
        // is ignored.
        if (requestCode == 6&&2==resultCode) {
            loadTasks(0,"0_0");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    public void setupToolbar(View rootView) {
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setTitle(getResources().getString(R.string.menu_mytask));
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        toolbar.setOnMenuItemClickListener(new MenuItemClickListener(this));
        toolbar.inflateMenu(R.menu.filter_add);
    }

    /**
     * 入口列表不为空且仍是默认地址时，使用第一个入口的baseurl
     */
    private void initBaseUrl(){
        List<Entrance> entrances = ApiConfig.getEntrances();
        // The literal "udobaseurl" marks the unset default; once it is replaced, later calls leave
        // the URL alone. A null or empty entrance list keeps the default.
        if (entrances != null && entrances.size() > 0 && "udobaseurl".equals(ApiConfig.udoBaseUrl)) {
            ApiConfig.setUdoBaseUrl(entrances.get(0).getApiBaseUrl());
            Logger.error(logTag, "setInitUrl UDO_BASE_URL"
                    + entrances.get(0).getApiBaseUrl());
        }
    }

    /**
     * 寻找最近最新选择过的base url
     */
    private int findSelectedBaseUrlIndex() {
        List<Entrance> entrances = ApiConfig.getEntrances();
        // Falls back to 0 when the list is null, the URL is null or no entrance matches; e.g. with
        // entrances A, B, C and current URL B the result is 1.
        int selectedIndex = 0;
        if (entrances != null) {
            for (int i = 0; i < entrances.size(); i++) {
                if (ApiConfig.udoBaseUrl != null && ApiConfig.udoBaseUrl.equals(entrances.get(i).getApiBaseUrl())) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        return selectedIndex;
    }
    public void refresh(){
        loadTasks(0,"0_0");
    }
    final void showFilterPopup() {
        // The popup is built only on the first call, from the entrance list current at that
        // moment.
        if (filterPopup == null) {
            List<Entrance> entrances = ApiConfig.getEntrances();
            filterPopup = new FilterPopup(context, entrances);
        }
        filterPopup.getPopup().setOnDismissListener(new PopupDismissListener(this));

        Logger.error(logTag, "popFilter()");
        filterPopup.toggle(toolbar);
        // toggle may open or close the popup, so its state is checked afterwards: open dims the
        // window to 0.5 alpha, closed restores 1.0.
        if (filterPopup.getPopup().isShowing()) {
            setWindowAlpha(0.5f);
        } else {
            setWindowAlpha(1.0f);
        }
        filterPopup.getListView().setOnItemClickListener(new SchoolItemClickListener(this));

        // The entry matching the current base URL is highlighted, and its index is stored in
        // selectedFilterIndex.
        int selectIndex = findSelectedBaseUrlIndex();
        filterPopup.selectEntrance(selectIndex);
        selectedFilterIndex = selectIndex;
    }
    void loadTasks(final int pageType,String startTime) {
        // Offline, no request is sent; the toast and the spinner reset are skipped when the
        // fragment has no activity.
        if (NetworkUtils.isConnected(context)) {
            z params = new z();
            params.a("task_process", taskProcess);
            params.a("page_size", "15");
            // pageType goes both into the request and into TaskResponseHandler.
            params.a("page_type", pageType+"");
            params.a("time_stamp",startTime);
            Logger.error(logTag, "URL" + ApiConfig.udoBaseUrl+ "Sso/Task/StuGetTaskList");
            get2(context, ApiConfig.udoBaseUrl, "Sso/Task/StuGetTaskList",
                    params, new TaskResponseHandler(this,pageType));
        }else{
            if(getActivity()!=null){
                Toast.makeText(getActivity(), getString(R.string.net_error), Toast.LENGTH_LONG).show();
                swipeRefresh.setRefreshing(false);
            }

        }
    }

    public void showAddMenu() {
        Rect frame = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        int statusBarHeight = frame.top;
        int toolBarHeight = toolbar.getHeight();
        // Despite the names, x is the vertical distance covering the status bar and toolbar, and y
        // is a 5dp margin. showAtLocation below takes them in the order y, x, so with TOP|RIGHT
        // gravity the popup sits 5dp in from the right edge, just under the toolbar.
        final int x = statusBarHeight + toolBarHeight;
        final int y = dpToPx(context, 5);
        View cameraView=getActivity().getLayoutInflater().inflate(R.layout.camera, null);
        View view = getActivity().getLayoutInflater().inflate(R.layout.toolbar_menu_add, null);
        menuPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // PopupWindow needs a background for outside touches to dismiss it on some Android
        // versions; an empty BitmapDrawable supplies one without drawing anything.
        Drawable background = new BitmapDrawable(getResources(),(Bitmap) null);
        menuPopup.setBackgroundDrawable(background); // 设置背景
        menuPopup.setOutsideTouchable(true); // 点击外部可消失
        menuPopup.setAnimationStyle(android.R.style.Animation_Dialog);
        menuPopup.showAtLocation(cameraView, Gravity.TOP | Gravity.RIGHT, y, x);
        TextView fir = (TextView) view.findViewById(R.id.toolbar_menu_add_fir);
        TextView sec = (TextView) view.findViewById(R.id.toolbar_menu_add_sec);

        fir.setOnClickListener(new CaptureClickListener(this));
        sec.setOnClickListener(new SequenceNumberClickListener(this));
    }

    public int dpToPx(final Context context, final float dp) {
        // Adds 0.5 before truncating, to round to the nearest pixel; e.g. 5dp at density 1.5 gives
        // 7.5+0.5=8px, and at density 2.0 gives 10.5, truncated to 10px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setWindowAlpha(float alpha){
        // The alpha applies to the whole activity window, so it stays dimmed until something sets
        // 1.0 again.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }
}
