/*
 * Holds the list header row: the banner pager with its page indicator, the task shortcut area and
 * the three hot-recommendation slots. Views are looked up once in the constructor. Every clickable
 * header control uses this holder as its listener, so any tap reaches the adapter's item callback
 * as onHeaderClick with the tapped view, and the receiver tells the controls apart by that view.
 * LinkLessonAdapter binds the content and switches the sections' visibility.
 */
package com.sydedor.commonschool.linklesson;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydedor.commonschool.widget.CirclePageIndicator;
import com.sydedor.ilg.R;

public class BannerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{
	final LinkLessonAdapter adapter;
	
	ViewPager pager;
	
	CirclePageIndicator indicator;
	
	RelativeLayout myTaskContent;
	
	RelativeLayout hotRecommendContent;
	
    LinearLayout myTaskClick;
	
	LinearLayout myMicroClick;
	
	LinearLayout myActivityClick;
	
	TextView changeChannel;
	
	TextView moreTask;
	
	LinearLayout hotChannel1;
	
	LinearLayout hotChannel2;
	
	LinearLayout hotChannel3;

	public BannerViewHolder(LinkLessonAdapter adapter,View itemView) 
	{
		super(itemView);
		this.adapter = adapter;
		pager = (ViewPager)itemView.findViewById(R.id.pager);
		indicator = (CirclePageIndicator)itemView.findViewById(R.id.indicator);

		// These section containers are shown or hidden by the adapter on each bind.
		myTaskContent = (RelativeLayout)itemView.findViewById(R.id.my_task_content);
		hotRecommendContent = (RelativeLayout)itemView.findViewById(R.id.hot_recommend_content);

		myTaskClick = (LinearLayout)itemView.findViewById(R.id.my_task_click);
		myMicroClick = (LinearLayout)itemView.findViewById(R.id.my_micro_click);
		myActivityClick = (LinearLayout)itemView.findViewById(R.id.my_activity_click);
		
		changeChannel = (TextView)itemView.findViewById(R.id.change_channer);
		moreTask = (TextView)itemView.findViewById(R.id.more_task);
		
		hotChannel1 = (LinearLayout)itemView.findViewById(R.id.hot_channer1);
		hotChannel2 = (LinearLayout)itemView.findViewById(R.id.hot_channer2);
		hotChannel3 = (LinearLayout)itemView.findViewById(R.id.hot_channer3);
		// Eight controls share one listener, and the tapped view is passed along unchanged.
		hotChannel1.setOnClickListener(this);
		hotChannel2.setOnClickListener(this);
		hotChannel3.setOnClickListener(this);
		changeChannel.setOnClickListener(this);
		myTaskClick.setOnClickListener(this);
		myMicroClick.setOnClickListener(this);
		myActivityClick.setOnClickListener(this);
		moreTask.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) 
	{
		// Header taps are ignored when no callback is registered.
		if (adapter.itemClickListener != null) 
		{
			adapter.itemClickListener.onHeaderClick(view);
		}
	}
}
