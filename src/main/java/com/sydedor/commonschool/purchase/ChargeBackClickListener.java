/*
 * Click listener that sends every click to the hosting activity's back-press handling, so this
 * control acts like the system back key.
 */
package com.sydedor.commonschool.purchase;

import android.view.View;

class ChargeBackClickListener implements View.OnClickListener {

    final ChargeFragment fragment;

    ChargeBackClickListener(ChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
