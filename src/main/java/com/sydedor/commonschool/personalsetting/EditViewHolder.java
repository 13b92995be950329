/*
 * View holder for the adapter's first row, which shows a student-number or phone line on top and a
 * title line below. It looks up its widgets once and keeps the two item listeners it was built
 * with. It wires each area's layout to a click listener, and those listeners read the item
 * listeners back through the holder.
 */
package com.sydedor.commonschool.personalsetting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydedor.ilg.R;

class EditViewHolder extends RecyclerView.ViewHolder {
    TextView bottomText;
    TextView topText;
    ImageView topEdit;
    ImageView bottomEdit;
    ImageView topIcon;
    RelativeLayout topLayout;
    RelativeLayout bottomLayout;

    /**
     * These are captured when the holder is created, so listeners set on the adapter later reach
     * only holders inflated afterwards.
     */
    TopItemClickListener topListener;
    BottomItemClickListener bottomListener;

    final PersonalSettingAdapter adapter;

    public EditViewHolder(PersonalSettingAdapter adapter, View view, TopItemClickListener topClickListener,
                          BottomItemClickListener bottomClickListener) {
        super(view);
        this.adapter = adapter;
        topText = (TextView) view.findViewById(R.id.perseting_item_top_text);
        topEdit = (ImageView) view.findViewById(R.id.perseting_item_top_edit);
        bottomText = (TextView) view.findViewById(R.id.perseting_item_bot_text);
        bottomEdit = (ImageView) view.findViewById(R.id.perseting_item_bot_edit);
        topLayout = (RelativeLayout) view.findViewById(R.id.perseting_item_top);
        bottomLayout = (RelativeLayout) view.findViewById(R.id.perseting_item_bot);
        topIcon = (ImageView) view.findViewById(R.id.perseting_item_top_icon);
        topListener = topClickListener;
        bottomListener = bottomClickListener;

        topLayout.setOnClickListener(new TopEditClickListener(this, adapter));
        bottomLayout.setOnClickListener(new BottomEditClickListener(this, adapter));
    }

}
