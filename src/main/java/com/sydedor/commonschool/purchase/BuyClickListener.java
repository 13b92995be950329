/*
 * Disables the button on tap and starts the course-list request when either filter string is set;
 * the callbacks re-enable the button when the flow stops.
 */
package com.sydedor.commonschool.purchase;

import android.text.TextUtils;
import android.view.View;

class BuyClickListener implements View.OnClickListener {

    final BuyButton button;

    BuyClickListener(BuyButton btnBuy) {
        button = btnBuy;
    }

    @Override
    public void onClick(View view) {
        button.setEnabled(false);
        if (!TextUtils.isEmpty(button.gradeList) ||
                !TextUtils.isEmpty(button.subjectList)) {
            button.getBuyList();
        }
    }
}
