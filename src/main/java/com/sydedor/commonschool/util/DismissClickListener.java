/*
 * Closes the given MaterialDialog when its view is clicked. showCommitDialog uses it for the close
 * button, so the dialog goes away with no other action.
 */
package com.sydedor.commonschool.util;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class DismissClickListener implements View.OnClickListener {

    final MaterialDialog dialog;
    final CollectGroupDialog owner;

    DismissClickListener(CollectGroupDialog owner,MaterialDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
