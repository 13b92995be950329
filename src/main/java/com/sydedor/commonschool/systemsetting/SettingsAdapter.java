/*
 * Feeds the settings RecyclerView from two parallel arrays of resource ids, titles and icons, with
 * one row per title. Each row inflates syssetting_item into a SettingViewHolder. Each holder gets
 * the listener set at the moment it is created, so setItemClickListener must run before the list
 * is first laid out. The icons array must be at least as long as titles.
 */
package com.sydedor.commonschool.systemsetting;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydedor.ilg.R;

public class SettingsAdapter extends RecyclerView.Adapter{

    private Context context;
    private SettingItemListener itemClickListener;
    private int[] titles;
    private int[] icons;  
    @Override  
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {  
        bindItemHolder((SettingViewHolder)holder, position);  
    }  
      
    @Override  
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {  
        return createItemHolder(parent,viewType);  
    }  
    public void setItemClickListener(SettingItemListener l){
    	this.itemClickListener=l;
    }
    public SettingsAdapter(int[] mTitles,int[] icons){  
        this.titles = mTitles; 
        this.icons=icons;
    }  
    @Override  
    public int getItemCount() {  
        return titles.length;  
    }  
    public void bindItemHolder(SettingViewHolder holder,int position){
        holder.titleView.setText(titles[position]);
        holder.iconView.setImageResource(icons[position]);
        // Only the last row hides its divider; e.g. with 4 titles, position 3 gives 3+1==4, so it
        // is GONE. The else branch restores VISIBLE because a recycled holder may have been the
        // last row before.
        if((position+1)==getItemCount()){
            holder.lineView.setVisibility(View.GONE);
        }else{
            holder.lineView.setVisibility(View.VISIBLE);
        }
    }
    public SettingViewHolder createItemHolder(ViewGroup parent, int viewType) {  
        context = parent.getContext();  
        View view = LayoutInflater.from(context).inflate(R.layout.syssetting_item, null);  
        SettingViewHolder holder = new SettingViewHolder( view,itemClickListener);  
        return holder;  
    } 
}
