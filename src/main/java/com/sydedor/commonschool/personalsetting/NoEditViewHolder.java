/*
 * View holder for every row after the first, showing a school name on top and a class name below;
 * the adapter attaches the wealth click handler to wealthLayout on each bind.
 */
package com.sydedor.commonschool.personalsetting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydedor.ilg.R;

public class NoEditViewHolder extends RecyclerView.ViewHolder {
    TextView bottomText;
    TextView topText;
    RelativeLayout wealthLayout;

    final PersonalSettingAdapter adapter;

    public NoEditViewHolder(PersonalSettingAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        topText = (TextView) view.findViewById(R.id.perseting_item_top_text);
        bottomText = (TextView) view.findViewById(R.id.perseting_item_bot_text);
        wealthLayout = (RelativeLayout) view.findViewById(R.id.rly_wealth);
    }
}
