/*
 * Holds the views of one course row and reports clicks on it. The adapter creates it with the row
 * layout and calls bindPosition on each bind, which records the row's position and registers the
 * holder as the row's click listener. onClick then forwards that stored position, with the clicked
 * view, to the adapter's clickListener if one is set.
 */
package com.sydedor.commonschool.linklesson;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.sydedor.ilg.R;

class LessonListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{
    public ImageView icon;
    public AppCompatTextView title;
    public AppCompatTextView leftButton;
    public AppCompatTextView midButton;
    public AppCompatTextView rightButton;
    private int position;
    final LessonListAdapter adapter;

    public LessonListViewHolder(LessonListAdapter _a, View itemView)
    {
        super(itemView);
        adapter = _a;
        icon = (ImageView) itemView.findViewById(R.id.icon);

        title = (AppCompatTextView) itemView.findViewById(R.id.title);

        leftButton = (AppCompatTextView) itemView.findViewById(R.id.left_button);

        midButton = (AppCompatTextView) itemView.findViewById(R.id.mid_button);

        rightButton = (AppCompatTextView) itemView.findViewById(R.id.right_button);
    }

    public void bindPosition(int _p)
    {
        // The reported position is the one from the last bind; it is not looked up at click time.
        this.position = _p;

        this.itemView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v)
    {

        if (adapter.clickListener != null)
        {
            adapter.clickListener.onItemClick(v, position);
        }
    }
}
