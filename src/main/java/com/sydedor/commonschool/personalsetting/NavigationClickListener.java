package com.sydedor.commonschool.personalsetting;

import android.view.View;

/**
 * Toolbar back arrow of the profile screen: like the back key, it returns result 3 when the
 * profile changed, so the caller reloads the user's data.
 */
class NavigationClickListener implements View.OnClickListener {
    final PersonSettingFragment fragment;

    NavigationClickListener(PersonSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.isChanged()) {
            fragment.getActivity().setResult(3);
        }
        fragment.getActivity().finish();
    }
}
