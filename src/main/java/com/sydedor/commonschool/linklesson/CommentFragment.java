/*
 * Shows the comments for one course in a RecyclerView and loads them from the comment/list
 * endpoint. The listener classes in this package keep a reference to the fragment and use its
 * package-private fields (adapter, comments, loading, fab, context, courseId) directly. onCreate
 * reads the course id from the arguments, and onAttach stores the context. onCreateView then
 * builds the list, starts the first load, and wires the pull-to-refresh. Each request passes a
 * load mode to CommentRequestCallback: 0 for a first load or refresh, 1 for appending the next
 * page.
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
import com.sydedor.commonschool.model.CourseComment;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.commonschool.widget.FloatingActionButtonAnimation;
import com.sydedor.ilg.R;

import java.util.ArrayList;
import java.util.List;

public class CommentFragment extends CommonFragment {

    static final String TAG3 = CommentFragment.class.getSimpleName();

    private RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;

    /**
     * Set in onAttach, which Android calls before onCreateView, so the views and listeners built
     * in initViews have a context.
     */
    Context context;

    CommentAdapter adapter;

    int courseId;

    /**
     * LoadMoreScrollListener checks and sets this before asking for another page, so repeated
     * end-of-list callbacks do not start duplicate requests.
     */
    boolean loading = false;

    SwipeRefreshLayout refreshLayout;

    /**
     * Holds the loaded comments in display order. CommentItemClickListener indexes it by adapter
     * position, and LoadMoreScrollListener uses the id of its last element as the paging cursor.
     */
    List<CourseComment.CommentList> comments;

    TextView emptyView;

    //发表评论
    FloatingActionButtonAnimation fab;

    /**
     * Stores the course id in the arguments under "course_id", which onCreate reads back;
     * arguments are kept when Android recreates the fragment.
     */
    public static CommentFragment newInstance(int courseId) {
        CommentFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("course_id", courseId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, courseId stays 0.
        if (getArguments() != null) {
            courseId = getArguments().getInt("course_id");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_comments, null);
        initViews(rootView);
        initRefreshLayout(rootView);
        comments = new ArrayList<>();
        return rootView;
    }

    public void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.comments_recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setVerticalScrollBarEnabled(true);
        emptyView = (TextView) view.findViewById(R.id.tv_null);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CommentAdapter(context);
        recyclerView.setAdapter(adapter);
        // Reaching the end of the list calls LoadMoreScrollListener.onLoadMore, which requests the
        // next page.
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, layoutManager));

        // The first load uses mode 0 and comment id "0"; a pull-to-refresh uses mode 0 with an
        // empty id.
        loadComments(0, "0");

        adapter.setClickListener(new CommentItemClickListener(this));

        fab = (FloatingActionButtonAnimation) view.findViewById(R.id.fab_comment);
        fab.setOnClickListener(new ReplyButtonClickListener(this));
    }

    public void initRefreshLayout(View rootView) {
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.lesson_swipe_container);
        refreshLayout.setRefreshing(false);
        refreshLayout.setOnRefreshListener(new RefreshCommentsListener(this));
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    /**
     * Sends course_id, type "1" and commentId, which is the paging cursor, to comment/list. It
     * forwards loadMode to CommentRequestCallback, which decides whether to replace or append.
     * When offline it only shows a toast and stops the refresh spinner.
     */
    public void loadComments(int loadMode, String commentId) {
        if (NetworkUtils.isConnected(context)) {
            z params = new z();
            params.a("course_id", courseId);
            params.a("type", "1");
            params.a("comment_id", commentId);
            post(context, ApiConfig.linkLessonBase, "comment/list", params, new CommentRequestCallback(this, loadMode));
        } else {
            // getString needs the fragment to be attached, so the offline toast is skipped when
            // there is no activity.
            if (getActivity() != null) {
                Toast.makeText(getActivity(), getString(R.string.net_error), Toast.LENGTH_LONG).show();
                // Stops the spinner so that a pull-to-refresh started while offline does not spin
                // forever.
                refreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Reports one comment by id through get2 to comment/report; CommentReportCallback handles the
     * reply.
     */
    public void reportComment(String commentId) {
        if (NetworkUtils.isConnected(context)) {
            z params = new z();
            params.a("comment_id", commentId);
            get2(context, ApiConfig.linkLessonBase, "comment/report", params, new CommentReportCallback(this));
        } else {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), getString(R.string.net_error), Toast.LENGTH_LONG).show();
            }
        }
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return refreshLayout;
    }
}
