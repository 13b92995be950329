/*
 * One click handler serves the charge fragment's two lists, told apart by the parent view's id:
 * the amount grid and the payment-option list.
 */
package com.sydedor.commonschool.purchase;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.sydedor.ilg.R;

class ChargeItemClickListener implements AdapterView.OnItemClickListener {

    final ChargeFragment fragment;

    ChargeItemClickListener(ChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.charge_gv_pay_amount:
                if (view.isEnabled()) {
                    // Unchecks positions up to the grid's current child count and then checks the
                    // tapped one, so the tapped amount replaces any earlier choice among the shown
                    // cells; taps on disabled cells are ignored.
                    int cnt = fragment.payAmountGrid.getChildCount();
                    for (int i = 0; i < cnt; i++) {
                        if (view.isEnabled()) {
                            fragment.payAmountGrid.setItemChecked(i, false);
                        }
                    }
                    fragment.payAmountGrid.setItemChecked(position, true);
                }
                break;

            case R.id.charge_lv_pay_option:
                switch (position) {
                    // The first payment option submits the payment; every other option only shows
                    // a toast.
                    case 0:
                        fragment.submitPay();
                        break;

                    default:
                        Toast.makeText(fragment.context, "正在做，表催~", Toast.LENGTH_SHORT).show();
                        break;
                }
                break;
        }
    }
}
