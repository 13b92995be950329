/*
 * A click on the toolbar's navigation icon opens the host's drawer. The host must be a
 * CommonSchoolActivity, or the cast fails.
 */
package com.sydedor.commonschool.fragments;

import android.view.View;

import com.sydedor.commonschool.activities.CommonSchoolActivity;

class ToolbarNavListener implements View.OnClickListener {
    final HomeFragment owner;

    ToolbarNavListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ((CommonSchoolActivity) owner.getActivity()).openDrawer();
    }

}
