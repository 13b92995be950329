/*
 * Closes the given MaterialDialog when the view it is attached to is clicked, and does nothing
 * else. showCommitDialog attaches it to the commit button.
 */
package com.sydedor.commonschool.util;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class CommitDialogClickListener implements View.OnClickListener {

    final MaterialDialog dialog;
    final CollectGroupDialog owner;

    CommitDialogClickListener(CollectGroupDialog owner,MaterialDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
