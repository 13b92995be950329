/*
 * Holds the views of one trade row: name, time, amount and divider line. They are looked up once
 * from the item view so that TradeInfoAdapter can fill them on each bind without searching again.
 */
package com.sydedor.commonschool.personalsetting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sydedor.ilg.R;

class TradeViewHolder extends RecyclerView.ViewHolder{
    final TradeInfoAdapter adapter;
    TextView nameText;
    TextView timeText;
    TextView costText;
    TextView infoLine;

	public TradeViewHolder(TradeInfoAdapter adapter,View itemView) {
	    super(itemView);
	    this.adapter = adapter;
	    nameText = (TextView)itemView.findViewById(R.id.tv_trade_name);
        timeText = (TextView)itemView.findViewById(R.id.tv_trade_time);
        costText = (TextView)itemView.findViewById(R.id.tv_trade_cost);
        infoLine = (TextView)itemView.findViewById(R.id.tv_trade_info_line);
	}

}
