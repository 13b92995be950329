/*
 * Feeds course rows to a RecyclerView through LoadMoreAdapter, which asks it for content holders,
 * bindings, the item count and whether to add a footer. setCourses stores a copy of the list and
 * chooses between a per-row refresh and a full refresh. Each bound row gets its image through
 * Picasso, its view and like counts, and a price or purchase badge on the right button. Clicks
 * reach clickListener through LessonListViewHolder.
 */
package com.sydedor.commonschool.linklesson;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.sydedor.commonschool.adapter.LoadMoreAdapter;
import com.sydedor.commonschool.listener.ItemClickListener;
import com.sydedor.commonschool.model.CourseList;
import com.sydedor.commonschool.util.CountFormatter;
import com.sydedor.ilg.R;

import java.util.ArrayList;
import java.util.List;

public class LessonListAdapter extends LoadMoreAdapter
{
    private List<CourseList.CourseData> courses;
    private Context context;
    /**
     * Returned by hasFooter; it stays off until setLoadMoreEnabled2 turns it on.
     */
    private boolean loadMoreEnabled2 = false;
    /**
     * The owner sets this from the channel's is_bought value; 1 hides the badge on bought rows. It
     * is -1 until set.
     */
    private int filterGradeId = -1;
    /**
     * Package-visible so LessonListViewHolder can call it; while it is null, clicks do nothing.
     */
    ItemClickListener clickListener;

    public LessonListAdapter(Context c)
    {
        context = c;
    }

    @Override
    public boolean hasFooter()
    {
        return loadMoreEnabled2;
    }

    public void setLoadMoreEnabled2(boolean _b)
    {
        this.loadMoreEnabled2 = _b;
    }


    @Override
    public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.lesson_info_item, parent, false);

        LessonListViewHolder holder = new LessonListViewHolder(this, view);

        return holder;

    }

    @Override
    public void bindContentViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        LessonListViewHolder courseViewHolder = (LessonListViewHolder) holder;

        // position is below getBaseItemCount, so courses is non-null here.
        CourseList.CourseData courseData = courses.get(position);

        if (null != courseData)
        {
            // Records this row's position in the holder so that a click reports it.
            courseViewHolder.bindPosition(position);

            // With no image URL, the failure drawable is shown directly instead of asking Picasso
            // to load an empty path.
            if (TextUtils.isEmpty(courseData.getImage()))
            {
                Picasso.with(context).load(R.drawable.load_fail).fit().into(courseViewHolder.icon);
            }
            else
            {
                Picasso.with(context).load(courseData.getImage()).fit().placeholder(R.drawable.load_placeholder).error(R.drawable.load_fail).into(courseViewHolder.icon);
            }

            courseViewHolder.title.setText(courseData.getName());

            courseViewHolder.leftButton.setText(CountFormatter.formatCount(courseData.getView_num()));
            courseViewHolder.midButton.setText(CountFormatter.formatCount(courseData.getLike_num()));


            // Badge rules by price_type and is_bought: type 3 hides the badge. A bought row shows
            // 已兑换 (type 1) or 已购买 (any other type) unless filterGradeId is 1. An unbought type 1
            // row shows the price beside the score icon, e.g. price 50 gives "50". Any other
            // unbought row hides it.
            if (3 == courseData.getPrice_type())//免费
            {
                courseViewHolder.rightButton.setVisibility(View.INVISIBLE);
            }
            else
            {
                if (1 == courseData.getIs_bought())
                {
                    if (1 == filterGradeId) {
                        courseViewHolder.rightButton.setVisibility(View.INVISIBLE);
                    }
                    else
                    {
                        courseViewHolder.rightButton.setVisibility(View.VISIBLE);
                        // Clears any icon that an earlier bind left on this view.
                        courseViewHolder.rightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        courseViewHolder.rightButton.setText(1 == courseData.getPrice_type() ? "已兑换" : "已购买");
                    }
                }
                else if (1 == courseData.getPrice_type() && courseData.getIs_bought() == 0)
                {
                    courseViewHolder.rightButton.setVisibility(View.VISIBLE);
                    courseViewHolder.rightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.user_score,0,0,0);
                    courseViewHolder.rightButton.setText(String.valueOf(courseData.getPrice()));
                }
                else
                {
                    courseViewHolder.rightButton.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public int getBaseItemCount()
    {
        // courses becomes null when an empty list is set, so both null and empty count as 0 rows.
        return (courses != null && courses.size() > 0) ? courses.size() : 0;
    }


    @Override
    public int getContentViewType(int position)
    {
        // Each position is its own view type, so RecyclerView never hands one row's holder to
        // another position.
        return position;
    }


    public void setFilterGradeId(int filterGradeId)
    {
        this.filterGradeId = filterGradeId;
    }

    public void setCourses(List<CourseList.CourseData> _courses)
    {
        // A list with the same non-zero size as the current one is treated as the same rows.
        // is_bought is compared index by index, and only the rows that differ are redrawn. For
        // example, old and new both have 3 items and only index 1 flips from 0 to 1, so only
        // notifyItemChanged(1) runs. On this path only is_bought differences trigger redraws.
        if (courses != null && courses.size() > 0 && courses.size() == _courses.size())
        {

            List<Integer> changePositions = new ArrayList<Integer>();
            for (int index = 0; index < _courses.size(); index++)
            {
                if (_courses.get(index).getIs_bought() != this.courses.get(index).getIs_bought())
                {
                    changePositions.add(index);
                }
            }

            // The copy is stored before notifying, so the redrawn rows bind against the new data.
            courses = copyCourses(_courses);
            if (changePositions.size() > 0)
            {
                int length = changePositions.size();
                for (int index = 0; index < length; index++)
                {
                    notifyItemChanged(changePositions.get(index));
                }
            }
        }
        else
        {
            // When the size changed or nothing was shown yet, the whole list is replaced and
            // redrawn.
            this.courses = copyCourses(_courses);

            notifyDataSetChanged();
        }
    }

    public void setClickListener(ItemClickListener listener)
    {
        this.clickListener = listener;
    }


    /**
     * Makes a shallow copy, so later changes to the caller's list don't change the rows; a null or
     * empty list becomes null.
     */
    private List<CourseList.CourseData> copyCourses(List<CourseList.CourseData> _courses)
    {
        if (null != _courses && _courses.size() > 0)
        {
            return new ArrayList<CourseList.CourseData>(_courses);
        }
        else
        {
            return null;
        }
    }
}
