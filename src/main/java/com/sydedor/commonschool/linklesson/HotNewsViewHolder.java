/*
 * Holds one hot-news row; taps on the row or its list label report the row's news index to the
 * adapter's item callback.
 */
package com.sydedor.commonschool.linklesson;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydedor.ilg.R;

public class HotNewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{
	final LinkLessonAdapter adapter;
	
	ImageView icon;
	
	TextView title;
	
	private TextView listText;
	
	private LinearLayout item;
	
	TextView date;
	
	RelativeLayout titleContent;
	
	public HotNewsViewHolder(LinkLessonAdapter adapter,View view) 
	{
		super(view);
		this.adapter = adapter;
		icon = (ImageView)view.findViewById(R.id.hot_icon);
		title = (TextView)view.findViewById(R.id.hot_title);
		listText = (TextView)view.findViewById(R.id.hot_list);
		item = (LinearLayout)view.findViewById(R.id.hot_item);
		date = (TextView)view.findViewById(R.id.hot_date);
		// The adapter shows this title header only on the first news row.
		titleContent = (RelativeLayout)view.findViewById(R.id.title_content);
		
		item.setOnClickListener(this);
		listText.setOnClickListener(this);
	}

	@Override
	public void onClick(View view)
	{
		// Adapter row 0 is the banner header, so row 3 maps to news index 2.
		adapter.itemClickListener.onHotNewsClick(view, getPosition() - 1);
	}
}
