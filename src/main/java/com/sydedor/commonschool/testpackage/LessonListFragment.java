/*
 * Concrete lesson list built on AbsRefreshListFragment. It supplies a vertical
 * LinearLayoutManager, a LessonAdapter and a click callback. loadData posts a course/list request
 * whose reply goes to the ListDataSource created in onCreate. Tapping a row opens
 * LessonTabActivity with that row's course details as extras.
 */
package com.sydedor.commonschool.testpackage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.b.a.a.z;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.linklesson.LessonTabActivity;

import java.util.List;

public class LessonListFragment extends AbsRefreshListFragment {

    /**
     * Read from the ARG_LESSON_ID argument and sent as school_id with every request.
     */
    private int schoolId;

    /**
     * Created once in onCreate with this fragment and reused for every request.
     */
    private TextResponseHandler requestCallback;

    public static LessonListFragment newInstance(final int lessonId) {

        LessonListFragment instance = new LessonListFragment();

        Bundle arguments = new Bundle();
        arguments.putInt("ARG_LESSON_ID", lessonId);
        instance.setArguments(arguments);

        return instance;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        schoolId = getArguments().getInt("ARG_LESSON_ID");

        requestCallback = new ListDataSource(this);
    }

    @Override
    public View getAppVersion() {
        return null;
    }

    @Override
    public void loadData(RefreshMode mode, final List items) {

        z requestParams = new z();

        requestParams.a("type", 1);
        // A first load and a pull refresh both start from the beginning with course_id 0. A
        // load-more sends the course id of the last loaded item, so the adapter must not be empty
        // in PUSH_UP_LOAD_MORE mode.
        switch(mode) {
            case FIRST_TIME:
            case DRAG_DOWN_REFRESH:
                requestParams.a("course_id", 0);
                break;
            case PUSH_UP_LOAD_MORE:
                requestParams.a("course_id", ((ListItem)getAdapter().getItem(getAdapter().size()-1)).getCourseId());
                break;
            default:
                throw new IllegalArgumentException("LessonListFragmentTest: bad mode = " + mode);
        }
        requestParams.a("school_id", schoolId);

        post(getContext(), ApiConfig.linkLessonUrl, "course/list", requestParams, requestCallback);
    }

    @Override
    public LinearLayoutManager createLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        return layoutManager;
    }

    @Override
    public BaseListAdapter createAdapter() {
        return new LessonAdapter(getContext());
    }

    @Override
    protected RecyclerView.OnScrollListener createScrollListener() {
        // Null, so only the base class's load-more listener watches scrolling.
        return null;
    }

    @Override
    public ItemClickCallback createItemClickListener() {
        // A separate object rather than the fragment itself, because the base class refuses
        // fragments as callbacks.
        return new RecyclerClickListener(this);
    }

    final void openLessonDetail(final int position) {

        LessonAdapter adapter = (LessonAdapter) getAdapter();
        if(null == adapter) {
            throw new IllegalArgumentException("LessonListFragmentTest: bad logic!");
        }

        Intent detailIntent = new Intent();
        // The position comes from the click callback; the like and dislike counts are passed on
        // exactly as the item returns them, without parsing.
        ListItem listItem = adapter.getItem(position);
        detailIntent.putExtra("courseId", listItem.getCourseId());
        detailIntent.putExtra("type", listItem.getType());
        detailIntent.putExtra("comment_num", listItem.getCommentNum());
        detailIntent.putExtra("like_num", listItem.getLikeNum());
        detailIntent.putExtra("dislike_num", listItem.getDislikeNum());
        detailIntent.putExtra("duration", listItem.getDuration());
        detailIntent.putExtra("chapter_num", listItem.getChapterNum());
        detailIntent.putExtra("section_num", listItem.getSectionNum());
        detailIntent.putExtra("title", listItem.getTitle());

        detailIntent.setClass(getActivity(), LessonTabActivity.class);
        startActivity(detailIntent);
    }
}
