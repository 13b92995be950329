package com.sydedor.commonschool.purchase;

import android.view.View;

/**
 * Click handler that makes the back control act like the system back key.
 */
class BackClickListener2 implements View.OnClickListener {

    final ChargeFragment fragment;

    BackClickListener2(ChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
