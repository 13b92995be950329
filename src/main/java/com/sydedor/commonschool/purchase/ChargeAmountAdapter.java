/*
 * Supplies the grid of recharge amounts from the fragment's chargeOptions, with one freshly
 * inflated cell per option showing its coin amount and price.
 */
package com.sydedor.commonschool.purchase;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sydedor.ilg.R;

class ChargeAmountAdapter extends BaseAdapter {
    final ChargeFragment fragment;


    ChargeAmountAdapter(ChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // A null or empty option list yields an empty grid.
        return fragment.chargeOptions != null && fragment.chargeOptions.size() > 0 ? fragment.chargeOptions.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public boolean isEnabled(int position) {
        // An option is selectable only if it covers the coins still to pay: with 50 to pay, a 30
        // option is disabled and a 60 option is enabled.
        return fragment.ucoinToPay <= fragment.chargeOptions.get(position).getAmt();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View container = View.inflate(fragment.context, R.layout.charge_amount_item, null);
        TextView tvUcoin = (TextView) container.findViewById(R.id.charge_amount_ucoin);
        tvUcoin.setText(fragment.chargeOptions.get(position).getAmt() + " U币");
        TextView tvRmb = (TextView) container.findViewById(R.id.charge_amount_rmb);
        tvRmb.setText("售价：" + fragment.chargeOptions.get(position).getPrice() + " 元");
        return container;
    }
}
