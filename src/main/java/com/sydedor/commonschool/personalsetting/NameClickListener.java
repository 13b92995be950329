package com.sydedor.commonschool.personalsetting;

import android.view.View;

/**
 * The name bar opens the name and gender dialog; an unknown gender shows as boy ("1").
 */
class NameClickListener implements View.OnClickListener {
    final PersonSettingFragment fragment;

    NameClickListener(PersonSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showNameDialog(fragment.userName, fragment.gender == null ? "1" : fragment.gender);
    }
}
