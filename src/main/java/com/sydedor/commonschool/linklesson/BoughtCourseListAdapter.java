/*
 * Feeds a LoadMoreAdapter with a growing list of already-bought courses, one card per course plus
 * an optional footer. Callers append pages with addCourses, reset with clearCourses, turn the
 * footer on or off through setLoadMore, and read the last item's list id with getLastListId.
 * CourseViewHolder reads clickListener at click time, so the listener can be set after holders
 * exist.
 */
package com.sydedor.commonschool.linklesson;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydedor.commonschool.adapter.LoadMoreAdapter;
import com.sydedor.commonschool.model.AlreadyBoughtCourseModel;
import com.sydedor.ilg.R;

import java.util.ArrayList;
import java.util.List;

public class BoughtCourseListAdapter extends LoadMoreAdapter {
    private Context context;

    /**
     * Null until the first addCourses call; getBaseItemCount reports 0 while it is null.
     */
    private List<AlreadyBoughtCourseModel.AlreadyBoughtCourse> courses;

    private boolean loadMore = false;

    CourseItemClickListener clickListener;

    public BoughtCourseListAdapter(Context context) {
        this.context = context;
    }

    public List<AlreadyBoughtCourseModel.AlreadyBoughtCourse> getCourseList() {
        return courses;
    }

    /**
     * Creates the list lazily and then appends, so repeated calls keep earlier pages in arrival
     * order.
     */
    public void addCourses(List<AlreadyBoughtCourseModel.AlreadyBoughtCourse> courseList) {
        if (courses == null) {
            courses = new ArrayList<>();
        }
        courses.addAll(courseList);
    }

    /**
     * Empties the list in place rather than dropping it, so a reference from getCourseList stays
     * the one the adapter shows.
     */
    public void clearCourses() {
        if (courses != null) {
            courses.clear();
        }
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void setClickListener(CourseItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean hasFooter() {
        return loadMore;
    }

    @Override
    public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.already_bought_course_list_item, null);
        return new CourseViewHolder(this, view);
    }

    @Override
    public void bindContentViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CourseViewHolder courseViewHolder = (CourseViewHolder) viewHolder;
        courseViewHolder.channelTitle.setText(courses.get(position).getSchoolName());
        courseViewHolder.courseName.setText(courses.get(position).getName());
        courseViewHolder.schoolName.setText(courses.get(position).getSchoolTitle());
        courseViewHolder.courseInfo.setText(courses.get(position).getInfo());

        // Only a non-null, empty logo string gets the placeholder set directly; any other value,
        // null included, goes to Picasso with the same placeholder shown while loading.
        if (courses.get(position).getLogo() != null &&
                courses.get(position).getLogo().length() == 0) {
            courseViewHolder.courseIcon.setImageResource(R.drawable.load_placeholder);
        } else {
            com.squareup.picasso.Picasso.with(context)
                    .load(courses.get(position).getLogo())
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.load_placeholder)
                    .into(courseViewHolder.courseIcon);
        }
    }

    @Override
    public int getBaseItemCount() {
        return courses == null ? 0 : courses.size();
    }

    @Override
    public int getContentViewType(int position) {
        return position;
    }

    /**
     * Needs at least one loaded course, because it reads the list id of the last appended item.
     */
    public String getLastListId() {
        return courses.get(courses.size() - 1).getListId();
    }
}
