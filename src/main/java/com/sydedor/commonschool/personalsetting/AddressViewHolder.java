/*
 * Holds the name TextView of one address row and forwards taps on the whole row to the
 * OnAddressClickListener given at creation. A tap does nothing if no listener was set.
 */
package com.sydedor.commonschool.personalsetting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sydedor.ilg.R;

public class AddressViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    final AddressAdapter adapter;
    TextView nameText;
    private OnAddressClickListener listener;

    public AddressViewHolder(AddressAdapter adapter, View view, OnAddressClickListener listener){
        super(view);
        this.adapter = adapter;
        nameText = (TextView)view.findViewById(R.id.address_item_text);
        this.listener = listener;
        view.setOnClickListener(this);
        getPosition();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The position is read at click time rather than stored at bind time, so it stays
            // right after the row is reused.
            listener.onItemClick(v, getPosition());
        }
    }
}
