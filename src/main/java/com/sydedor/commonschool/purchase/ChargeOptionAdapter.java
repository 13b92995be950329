/*
 * Lists the payment options named in the fragment's payOptionNames, inflating each row anew with
 * the name and the icon at the same index.
 */
package com.sydedor.commonschool.purchase;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydedor.ilg.R;

class ChargeOptionAdapter extends BaseAdapter {
    final ChargeFragment fragment;


    ChargeOptionAdapter(ChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // The count comes from the names alone, so payOptionIcons needs at least as many entries
        // as payOptionNames.
        return fragment.payOptionNames != null && fragment.payOptionNames.length > 0 ? fragment.payOptionNames.length : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null; rows are identified only by their position in the click listener.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View container = View.inflate(fragment.context, R.layout.charge_option_item, null);
        TextView tvName = (TextView) container.findViewById(R.id.charge_option_item_name);
        tvName.setText(fragment.payOptionNames[position]);
        ImageView ivLogo = (ImageView) container.findViewById(R.id.charge_option_item_logo);
        ivLogo.setImageResource(fragment.payOptionIcons[position]);
        return container;
    }
}
