package com.sydedor.commonschool.personalsetting;

import android.view.View;

/**
 * Toolbar back arrow of the score exchange screen.
 */
class ExchangeNavigationListener implements View.OnClickListener {
    final PersonalScoreExchangeActivity activity;

    ExchangeNavigationListener(PersonalScoreExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
