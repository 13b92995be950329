/*
 * Handles the cancel button of the collect-group dialog. In group-name entry mode it leaves that
 * mode and shows the group list and new-group box again; otherwise it closes the dialog.
 */
package com.sydedor.commonschool.util;

import android.app.AlertDialog;
import android.view.View;

class CollectCancelClickListener implements View.OnClickListener {

    final CollectGroupDialog owner;
    final AlertDialog dialog;

    CollectCancelClickListener(CollectGroupDialog owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Reverses exactly what NewGroupClickListener hides and shows.
        if (owner.creatingGroup) {
            owner.creatingGroup = false;
            owner.groupContainer.setVisibility(View.VISIBLE);
            owner.groupNameInput.setVisibility(View.GONE);
            owner.newGroupCheckBox.setVisibility(View.VISIBLE);
        } else {
            dialog.dismiss();
        }
    }
}
