/*
 * Calls openDrawer on the fragment's host activity, cast to CommonSchoolActivity; a host of any
 * other type makes the cast throw ClassCastException.
 */
package com.sydedor.commonschool.systemsetting;

import android.view.View;

import com.sydedor.commonschool.activities.CommonSchoolActivity;

class ActivityActionClickListener implements View.OnClickListener{
  
    final SystemSettingFragment fragment;
    ActivityActionClickListener(SystemSettingFragment g){
        this.fragment=g;
    }
    @Override
    public void onClick(View view) {
        ((CommonSchoolActivity)(fragment.getActivity())).openDrawer();
    }

}
