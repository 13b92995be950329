/*
 * Keeps one settings row's icon, title and divider views, and forwards taps on the whole row to a
 * SettingItemListener together with the holder's current position. The listener is captured at
 * construction, so a holder built with a null listener ignores clicks for its whole lifetime.
 */
package com.sydedor.commonschool.systemsetting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydedor.ilg.R;

public class SettingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    ImageView iconView;
    ImageView lineView;
    TextView titleView;
    private SettingItemListener clickListener;
    public SettingViewHolder(View view,SettingItemListener listener) {
        super(view);
        iconView=(ImageView) view.findViewById(R.id.sysseting_item_icon);
        titleView=(TextView) view.findViewById(R.id.sysseting_item_text);
        lineView=(ImageView) view.findViewById(R.id.sysseting_line);
        clickListener=listener;
        view.setOnClickListener(this);
        getAdapterPosition();
    }
    @Override  
    public void onClick(View v) {  
        if (clickListener != null) {
            clickListener.onItemClick(v, getPosition());  
                 
        }  
          
    }  
}
