package com.sydedor.commonschool.linklesson;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.a.z;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.fragments.CommonFragment;
import com.sydedor.commonschool.model.AlreadyBoughtCourseModel;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.commonschool.util.PreferenceUtil;
import com.sydedor.commonschool.util.StringUtils;
import com.sydedor.ilg.R;

/**
 * "My courses", the home screen's third tab: the courses the user has bought (account/getBought),
 * ten at a time, with pull to refresh. A tap opens the course; the search box opens the
 * bought-course search (AlreadyBoughtCourseListActivity).
 */
public class MyCourseFragment extends CommonFragment
        implements SwipeRefreshLayout.OnRefreshListener, CourseItemClickListener, View.OnClickListener {
    static final String TAG = "MyCourseFragment";
    static final String PAGE_SIZE = "10";

    /**
     * Set when a load did not get through, so that showing the tab again loads again.
     */
    public static boolean needsRefresh = false;

    Context context;
    SwipeRefreshLayout refreshLayout;
    TextView noDataView;
    BoughtCourseListAdapter adapter;
    boolean loading = false;

    public static MyCourseFragment newInstance() {
        return new MyCourseFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_course, container, false);
        noDataView = (TextView) view.findViewById(R.id.my_course_nodata);
        view.findViewById(R.id.my_course_search).setOnClickListener(this);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.my_course_swiper);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.my_course_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BoughtCourseListAdapter(context);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new MyCourseScrollListener(this, layoutManager));

        loadCourses("0");
        return view;
    }

    public BoughtCourseListAdapter getAdapter() {
        return adapter;
    }

    /**
     * Loads the first page again; before the view exists there is nothing to do, since creating
     * it loads.
     */
    public void refresh() {
        if (adapter != null) {
            loadCourses("0");
        }
    }

    @Override
    public void onRefresh() {
        loadCourses("0");
    }

    /**
     * previousId "0" loads the first page and replaces the list; another listId loads the page
     * after that course.
     */
    void loadCourses(String previousId) {
        if (NetworkUtils.isConnected(context)) {
            loading = true;
            z params = new z();
            params.a("previousId", previousId);
            params.b("pageSize", PAGE_SIZE);
            get2(context, ApiConfig.universalEntranceUrl, "/account/getBought", params,
                    new MyCourseResponseHandler(this, previousId));
        } else if (getActivity() != null) {
            Toast.makeText(getActivity(), getString(R.string.net_error), Toast.LENGTH_LONG).show();
            refreshLayout.setRefreshing(false);
            needsRefresh = true;
        }
    }

    /**
     * Opens the course tabs on the course's own server, as a bought course.
     */
    @Override
    public void onItemClick(View view, int position) {
        AlreadyBoughtCourseModel.AlreadyBoughtCourse item = adapter.getCourseList().get(position);
        ApiConfig.setLinkLessonBase(item.getApiUdoUrl());
        PreferenceUtil.setString(context, "LINK_LESSON_BASEURL_SP", item.getApiUdoUrl());
        Intent intent = new Intent(context, LessonTabActivity.class);
        intent.putExtra("PARAM_CHANNEL_ID", item.getSchoolId());
        if (!StringUtils.isEmpty((Object) item.getLocalId())) {
            intent.putExtra("PARAM_COURSE_ID", Integer.parseInt(item.getLocalId()));
        }
        intent.putExtra("PARAM_COURSE_NAME", item.getName());
        intent.putExtra("PARAM_IS_BOUGHT", true);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        startActivity(new Intent(context, AlreadyBoughtCourseListActivity.class));
    }
}
