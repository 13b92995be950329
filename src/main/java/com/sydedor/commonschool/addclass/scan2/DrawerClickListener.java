/*
 * Toolbar navigation click handler that casts the fragment's host activity to CommonSchoolActivity
 * and toggles its drawer, so the fragment must be hosted by that activity.
 */
package com.sydedor.commonschool.addclass.scan2;

import android.view.View;

import com.sydedor.commonschool.activities.CommonSchoolActivity;

class DrawerClickListener implements View.OnClickListener {
    final AddClassFragment fragment;

    DrawerClickListener(AddClassFragment addClassFragment) {
        fragment = addClassFragment;
    }

    @Override
    public void onClick(View v) {
        CommonSchoolActivity mainActivity = (CommonSchoolActivity) fragment.getActivity();
        mainActivity.toggleDrawer();
    }
}
