package com.sydedor.commonschool.personalsetting;

import android.content.Intent;
import android.view.View;

/**
 * Top row of the profile header (the phone number, reached only while none is set): opens the
 * screen that binds a phone number.
 */
class AddressClickListener implements TopItemClickListener {
    final PersonSettingFragment fragment;

    AddressClickListener(PersonSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, int position) {
        fragment.startActivity(new Intent(fragment.getActivity(), ChangePhoneMailActivity.class));
    }
}
