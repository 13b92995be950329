/*
 * Calls dismiss on the dialog it was constructed with whenever the view it listens to is clicked;
 * the clicked view itself is ignored.
 */
package com.sydedor.commonschool.systemsetting;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener{
    final SystemSettingFragment fragment;
    final com.afollestad.materialdialogs.f dialog;
    DismissDialogClickListener(SystemSettingFragment g,com.afollestad.materialdialogs.f d){
            this.fragment=g;
            this.dialog=d;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();

    }

}
