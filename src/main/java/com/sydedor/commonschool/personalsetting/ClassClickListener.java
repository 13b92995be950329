package com.sydedor.commonschool.personalsetting;

import android.content.Intent;
import android.view.View;

/**
 * Bottom row of the profile header (the home address): opens the address chooser, whose result
 * (request code 2) carries the new address.
 */
class ClassClickListener implements BottomItemClickListener {
    final PersonSettingFragment fragment;

    ClassClickListener(PersonSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, int position) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), AddressChoseActivity.class), 2);
    }
}
