/*
 * Holds one message row. It looks up the type, content and date text views once, when the holder
 * is created, so binding needs no further lookups. It also keeps the adapter that created it.
 */
package com.sydedor.commonschool.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sydedor.ilg.R;

class MessageViewHolder extends RecyclerView.ViewHolder {
    TextView contentView;
    TextView dateView;
    TextView typeView;
    final SystemMessageAdapter adapter;

    public MessageViewHolder(SystemMessageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // ChangeMessageCallback looks up these same ids again on the clicked row to grey it.
        typeView = (TextView) itemView.findViewById(R.id.sysmessage_item_type);
        contentView = (TextView) itemView.findViewById(R.id.sysmessage_item_content);
        dateView = (TextView) itemView.findViewById(R.id.sysmessage_item_date);
    }
}
