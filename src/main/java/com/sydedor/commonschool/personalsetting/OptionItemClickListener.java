package com.sydedor.commonschool.personalsetting;

import android.view.View;
import android.widget.AdapterView;

import com.sydedor.commonschool.model.ChargeOption;

/**
 * Picks a score exchange option: it becomes the checked cell, and its price, id, amount and
 * whether the balance covers it become the activity's current choice.
 */
class OptionItemClickListener implements AdapterView.OnItemClickListener {
    final PersonalScoreExchangeActivity activity;

    OptionItemClickListener(PersonalScoreExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChargeOption option = activity.options.get(position);
        activity.gridView.setItemChecked(position, true);
        activity.payText.setText(option.getPrice() + "");
        activity.price = option.getPrice() + "";
        activity.goodsId = option.getId() + "";
        activity.amount = option.getAmt() + "";
        activity.enough = option.getIsEnough();
    }
}
