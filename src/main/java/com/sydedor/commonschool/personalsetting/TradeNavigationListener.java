package com.sydedor.commonschool.personalsetting;

import android.view.View;

/**
 * Toolbar back arrow of the trade records screen.
 */
class TradeNavigationListener implements View.OnClickListener {
    final TradeInfoListActivity activity;

    TradeNavigationListener(TradeInfoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
