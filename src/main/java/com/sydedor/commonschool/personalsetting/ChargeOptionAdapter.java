package com.sydedor.commonschool.personalsetting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sydedor.commonschool.model.ChargeOption;
import com.sydedor.ilg.R;

/**
 * The score exchange options of the activity: each cell shows the score it gives (amt) and the
 * U-coins it costs (price).
 */
class ChargeOptionAdapter extends BaseAdapter {
    final PersonalScoreExchangeActivity activity;

    ChargeOptionAdapter(PersonalScoreExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.options == null ? 0 : activity.options.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View container = convertView != null ? convertView
                : View.inflate(activity, R.layout.charge_amount_item, null);
        ChargeOption option = activity.options.get(position);
        ((TextView) container.findViewById(R.id.charge_amount_ucoin)).setText(option.getAmt() + " 积分");
        ((TextView) container.findViewById(R.id.charge_amount_rmb)).setText("需 " + option.getPrice() + " U币");
        return container;
    }
}
