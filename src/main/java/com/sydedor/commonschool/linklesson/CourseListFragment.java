/*
 * Loads one course's chapters and sections and lets the user open videos, exercises and notes from
 * them. The creation steps run in order: onAttach stores context and the CourseListListener host,
 * onCreate reads the course id and price type from the arguments, and onCreateView builds the
 * views before it calls loadSections. SectionRequestCallback fills sections and the adapter.
 * CourseListItemClickListener, HomeworkSelectListener and RefreshListener reach back into the
 * package-visible fields and call chooseHomework, openExercise and loadSections.
 */
package com.sydedor.commonschool.linklesson;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.l;
import com.b.a.a.z;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.fragments.CommonFragment;
import com.sydedor.commonschool.model.Section;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.ilg.R;

import java.util.ArrayList;
import java.util.List;

public class CourseListFragment extends CommonFragment {

    private static final String TAG = "CourseListFragment";
    /**
     * Package-visible so that RefreshListener reloads the same course. It stays 0 when the
     * fragment has no arguments.
     */
    int courseId;
    /**
     * Handed to CourseListAdapter as its price mode, where 3 hides the free labels.
     */
    private int priceType;

    private RecyclerView recyclerView;
    CourseListAdapter adapter;
    ProgressBar progressBar;

    TextView emptyView;

    SwipeRefreshLayout swipeRefresh;

    private LinearLayoutManager layoutManager;

    /**
     * Starts empty and is later replaced, not filled, by SectionRequestCallback. Click positions
     * index into it because the adapter shows this same list.
     */
    List<Section.SectionData> sections = new ArrayList<>();

    /**
     * Set in onAttach, which throws when the activity does not implement CourseListListener.
     */
    CourseListListener listener;

    public static CourseListFragment newInstance(int courseId, int priceType) {
        CourseListFragment fragment = new CourseListFragment();
        Bundle args = new Bundle();
        args.putInt("PARAM_COURSE_ID", courseId);
        args.putInt("PARAM_PRICE_TYPE", priceType);
        fragment.setArguments(args);
        return fragment;
    }

    Context context;

    @Override
    public void onAttach(Activity activity) {
        Logger.error(TAG, "onAttach() called");
        super.onAttach(activity);
        context = activity;
        if (activity instanceof CourseListListener) {
            listener = (CourseListListener) activity;
        } else {
            throw new IllegalArgumentException("activity must implement IOnItemSelectedListener!");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Logger.error(TAG, "onCreate() called");
        super.onCreate(savedInstanceState);

        // Without arguments, both values keep their default of 0.
        if (getArguments() != null) {
            courseId = getArguments().getInt("PARAM_COURSE_ID");
            priceType = getArguments().getInt("PARAM_PRICE_TYPE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.error(TAG, "onCreateView() called");
        View root = inflater.inflate(R.layout.fragment_courselist, null);

        // initViews must run first, because setupRefresh uses swipeRefresh and loadSections uses
        // progressBar and context, all of which are assigned before this point.
        initViews(root);
        setupRefresh(root);

        loadSections(courseId);

        return root;
    }

    private void initViews(View root){
        emptyView = ((TextView) root.findViewById(R.id.tv_toast));
        recyclerView = (RecyclerView) root.findViewById(R.id.courselist_recyclerview);
        progressBar = (ProgressBar) root.findViewById(R.id.courselist_progress);
        swipeRefresh = (SwipeRefreshLayout) root.findViewById(R.id.lesson_swipe_container);

        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Taps on both row kinds reach CourseListItemClickListener through the adapter's
        // clickListener field. Load-more and the footer are turned off for this list.
        adapter = new CourseListAdapter(priceType);
        adapter.setLoadMoreEnabled(false);
        adapter.setSelectable(false);
        adapter.setClickListener(new CourseListItemClickListener(this));
        recyclerView.setAdapter(adapter);
    }

    // Opens the only homework directly, or lets the user pick one when there are several.
    void chooseHomework(int position, String title) {
        List<Section.Homework> list;
        Section.SectionData section = null;
        // position indexes sections directly, so it must be an adapter position from the same
        // list. An empty list or a null entry falls through to the toast.
        if (sections != null && sections.size() != 0) {
            section = sections.get(position);
            if (section != null) {
                list = section.getHomework_list();
            } else {
                list = null;
            }
        } else {
            list = null;
        }
        if (list == null || list.size() == 0) {
            Toast.makeText(context, "正在绞尽脑汁出题中...", Toast.LENGTH_SHORT).show();
        } else if (1 == list.size()) {
            openExercise(title, section, 0, list.get(0));
        } else {
            // names and list stay index-aligned, so the single index HomeworkSelectListener
            // receives picks both the title and the homework.
            String values[] = new String[list.size()];
            for (int i=0; i<list.size(); i++) {
                values[i] = list.get(i).getHomework_name();
            }
            new l(context)
                    .a(values)
                    .a(-1, new HomeworkSelectListener(this, values, section, list))
                    .f();
        }
    }

    final void openExercise(String title, Section.SectionData section, int position, Section.Homework homework) {
        // An item count of 0 stops here with a toast, before any intent is built.
        int count = homework.getItem_num();

        if (0 == count) {
            Toast.makeText(context, "正在绞尽脑汁出题中...", Toast.LENGTH_SHORT).show();
            Logger.error(TAG, "CourseListFragment: getPractise_num wrong 3");
            return;
        }

        Intent intent = new Intent();
        // is_practise 1 takes precedence over the finished flag. It opens DoExerciseActivity in
        // exam mode and uses the homework's own name as the exercise name.
        if (1 == homework.getIs_practise()) {
            intent.setClass(context, DoExerciseActivity.class);
            intent.putExtra("EXERCISE_STATUS", "EXERCISE_UN_FINSH");
            intent.putExtra("SECTION_ID",
                    String.valueOf(homework.getSection_id()));
            intent.putExtra("TITLE_TYPE", title);
            intent.putExtra("EXERCISE_NAME", homework.getHomework_name());
            intent.putExtra("QUESTION_COUNT", count);
            intent.putExtra("course_id", String.valueOf(section.getCourse_id()));
            intent.putExtra("HOMEWORK_ID", "" + homework.getHomework_id());
            intent.putExtra("EXERCISE_STATUS", "EXERCISE_UN_FINSH");
            intent.putExtra("EXAM", true);
            // position is used as the request code. For example, when the call comes from the
            // chooser, it is the index of the picked homework.
            startActivityForResult(intent, position);
            return;
        }

        // For other homework, finished 0 opens DoExerciseActivity with the question count and the
        // section's video name. Finished 1 opens PracticeActivity without a count, and any other
        // value throws.
        switch (homework.getFinished()) {
            case 0:
                intent.setClass(context, DoExerciseActivity.class);
                intent.putExtra("EXERCISE_STATUS", "EXERCISE_UN_FINSH");
                intent.putExtra("SECTION_ID",
                        String.valueOf(homework.getSection_id()));
                intent.putExtra("TITLE_TYPE", title);
                intent.putExtra("EXERCISE_NAME", section.getVideo_name());
                intent.putExtra("QUESTION_COUNT", count);
                intent.putExtra("course_id", String.valueOf(section.getCourse_id()));
                intent.putExtra("HOMEWORK_ID", "" + homework.getHomework_id());
                break;
            case 1:
                intent.setClass(context, PracticeActivity.class);
                intent.putExtra("SECTION_ID",
                        String.valueOf(homework.getSection_id()));
                intent.putExtra("TITLE_TYPE", title);
                intent.putExtra("EXERCISE_NAME", section.getVideo_name());
                intent.putExtra("course_id", String.valueOf(section.getCourse_id()));
                intent.putExtra("HOMEWORK_ID", "" + homework.getHomework_id());
                break;
            default:
                throw new IllegalArgumentException(
                        "CourseListFragment: invalid value = " + homework.getFinished());
        }
        startActivityForResult(intent, position);
    }

    private void setupRefresh(View root) {
        // Clears any leftover spinner and wires the pull-down gesture to loadSections through
        // RefreshListener.
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setOnRefreshListener(new RefreshListener(this));
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    public void loadSections(int courseId) {
        // When offline, no request is sent and progressBar is not shown. The toast and the spinner
        // reset both need an attached activity.
        if (NetworkUtils.isConnected(context)) {
            if (!progressBar.isShown()) {
                progressBar.setVisibility(View.VISIBLE);
            }
            z params = new z();
            params.a("course_id", courseId);

            // SectionRequestCallback handles every outcome. Each of its paths stops the refresh
            // spinner and hides progressBar if it is shown.
            post(context, ApiConfig.linkLessonBase, "course/info", params, new SectionRequestCallback(this));
        } else {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), getString(R.string.net_error), Toast.LENGTH_LONG).show();
                swipeRefresh.setRefreshing(false);
            }
        }
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefresh;
    }

    // First accessible section marked as last, otherwise the first accessible section.
    final int findResumeIndex() {
        // Here, accessible means a type 2 row (a section) that is bought or has price type 3.
        int found = -1;
        // Example: for [chapter, A bought with last 0, B price type 3 with last 1], the first pass
        // returns 2. If B had last 0, the second pass would return 1. With no accessible section,
        // the result is -1.
        if (sections != null && sections.size() > 0) {
            for (Section.SectionData section : sections) {
                if (2 == section.getType() &&
                        (1 == section.getIsBought() || 3 == section.getPrice_type()) &&
                        1 == section.getLast()) {
                    found = sections.indexOf(section);
                    break;
                }
            }
            if (-1 == found) {
                for (Section.SectionData section : sections) {
                    if (2 == section.getType() &&
                            (1 == section.getIsBought() || 3 == section.getPrice_type())) {
                        found = sections.indexOf(section);
                        break;
                    }
                }
            }
        }
        return found;
    }
}
