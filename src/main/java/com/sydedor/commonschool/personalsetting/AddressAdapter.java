/*
 * Shows a list of address entries in a RecyclerView, one row per entry with only its name. The
 * adapter keeps the list reference it is given and a click listener. It passes that listener into
 * each AddressViewHolder it creates, so setOnItemClickListener must run before rows are created
 * for taps to reach it. setAddresses swaps the list without refreshing the view, so callers follow
 * it with notifyDataSetChanged.
 */
package com.sydedor.commonschool.personalsetting;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydedor.commonschool.model.AddressList;
import com.sydedor.ilg.R;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter {
    private List<AddressList.Address> addresses;
    private OnAddressClickListener listener;
    private Context context;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((AddressViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public void setOnItemClickListener(OnAddressClickListener listener){
        this.listener = listener;
    }

    public AddressAdapter(List<AddressList.Address> addresses) {
        this.addresses = addresses;
    }

    public void setAddresses(List<AddressList.Address> addresses) {
        this.addresses = addresses;
    }

    @Override
    public int getItemCount() {
        // The list is read directly, so it must be non-null whenever the RecyclerView asks for a
        // count.
        return addresses.size();
    }

    public void bindItem(AddressViewHolder holder, int position) {
        holder.nameText.setText(addresses.get(position).getName());
    }

    public AddressViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Inflating with a null parent means the layout params on the item layout's root are not
        // applied against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.address_item, null);
        // The holder keeps the listener that is set at this moment, so a listener set later
        // reaches only rows created after it.
        AddressViewHolder addressViewHolder = new AddressViewHolder(this, view, listener);
        return addressViewHolder;
    }
}
