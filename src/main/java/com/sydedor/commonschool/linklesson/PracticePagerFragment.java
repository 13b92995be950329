/*
 * Lists the practice papers of one course, named by the "course_id" argument, in a RecyclerView
 * with pull-to-refresh. Setting up the views starts the first load. loadPagers posts the request,
 * and PagerListResponseHandler writes the results back into this fragment's package-visible
 * fields. PagerItemClickListener and PagerRefreshListener read and call those same fields.
 */
package com.sydedor.commonschool.linklesson;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.sydedor.commonschool.model.PagerList;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.ilg.R;

import java.util.ArrayList;
import java.util.List;

public class PracticePagerFragment extends CommonFragment{

    static final String TAG2 = PracticePagerFragment.class.getSimpleName();

    private RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;

    /**
     * Set in onAttach from the host activity and used for the layout manager, the network check
     * and the request.
     */
    Context context;

    SwipeRefreshLayout refreshLayout;

    TestPagerAdapter adapter;

    TextView emptyView;

    /**
     * Stays null when the fragment has no arguments.
     */
    String courseId;

    /**
     * Replaced on a "0" response and appended to on any other.
     */
    List<PagerList.PagerData> pagerDataList;

    /**
     * Reset to false by PagerListResponseHandler once an appended page arrives.
     */
    boolean loading = false;

    /**
     * An ArrayList, which is Serializable, so PagerItemClickListener can put it into an Intent; it
     * is refilled on each paper tap.
     */
    ArrayList<String> videoIds = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            courseId = getArguments().getString("course_id");
            Logger.error(TAG2, "onCreate>" + courseId);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test_pager, null);
        // Created before initRefreshLayout starts the first load, so the response handler finds a
        // list to replace.
        pagerDataList = new ArrayList<>();
        initViews(view);
        initRefreshLayout(view);
        return view;
    }

    public void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.testpager_recyclerview);
        emptyView = (TextView) view.findViewById(R.id.tv_null);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TestPagerAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new PagerItemClickListener(this));
    }

    public void initRefreshLayout(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.lesson_swipe_container);
        refreshLayout.setRefreshing(false);

        refreshLayout.setOnRefreshListener(new PagerRefreshListener(this));

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Must run after refreshLayout and the adapter exist, because both the response handler
        // and the offline path use them.
        loadPagers("0");
    }

    public void loadPagers(String paperId) {
        // When online, posts type, paper_id and course_id to "paper/list" under
        // ApiConfig.linkLessonBase, with a handler bound to this paper id.
        if (NetworkUtils.isConnected(context)) {
            z params = new z();
            params.a("type", 1);
            params.a("paper_id", paperId);
            params.a("course_id", courseId);
            post(context, ApiConfig.linkLessonBase, "paper/list", params,
                    new PagerListResponseHandler(this, paperId));
        } else {
            // Offline, the toast and the spinner reset are skipped once the fragment is detached,
            // since getString needs an attached fragment.
            if (getActivity() != null) {
                Toast.makeText(getActivity(), getString(R.string.net_error), Toast.LENGTH_LONG).show();
                refreshLayout.setRefreshing(false);
            }
        }
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return refreshLayout;
    }
}
