/*
 * Caches a lesson row's icon, title and three count views so LessonAdapter can bind them without
 * repeated lookups. The left, middle and right views show the view, like and dislike counts.
 */
package com.sydedor.commonschool.testpackage;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.sydedor.ilg.R;

final class LessonViewHolder extends RecyclerView.ViewHolder {

    public ImageView iconView;
    public AppCompatTextView titleView;
    public AppCompatTextView leftButton;
    public AppCompatTextView midButton;
    public AppCompatTextView rightButton;

    public LessonViewHolder(View itemView) {
        super(itemView);

        // The row layout must contain these ids; otherwise a field stays null and binding fails.
        iconView = (ImageView) itemView.findViewById(R.id.icon);
        titleView = (AppCompatTextView) itemView.findViewById(R.id.title);
        leftButton = (AppCompatTextView) itemView.findViewById(R.id.left_button);
        midButton = (AppCompatTextView) itemView.findViewById(R.id.mid_button);
        rightButton = (AppCompatTextView) itemView.findViewById(R.id.right_button);
    }
}
