/*
 * Dialog callback whose b method opens PersonalScoreExchangeActivity from the activity held by the
 * owning BalanceResponseHandler, passing the uid under UBNUMBER and asking for a result with
 * request code 2000.
 */
package com.sydedor.commonschool.linklesson;

import android.content.Intent;

import com.sydedor.commonschool.personalsetting.PersonalScoreExchangeActivity;

class ExchangeDialogCallback extends com.afollestad.materialdialogs.m {
    final BalanceResponseHandler owner;
    final String uid;

    ExchangeDialogCallback(BalanceResponseHandler owner, String uid) {
        this.owner = owner;
        this.uid = uid;
    }

    @Override
    public void b(com.afollestad.materialdialogs.f dialog) {
        Intent intent = new Intent(owner.activity, PersonalScoreExchangeActivity.class);
        intent.putExtra("UBNUMBER", uid);
        owner.activity.startActivityForResult(intent, 2000);
    }
}
