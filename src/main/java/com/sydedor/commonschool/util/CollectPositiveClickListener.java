/*
 * Handles the confirm button of the collect-group dialog. In name-entry mode it passes a non-blank
 * trimmed name to the group-name listener. Otherwise it submits the selected group ids to the
 * collect listener, but only after some checkbox has changed; else a toast asks for input.
 */
package com.sydedor.commonschool.util;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

class CollectPositiveClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final CollectGroupDialog owner;

    CollectPositiveClickListener(CollectGroupDialog owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View v) {

        if (owner.creatingGroup) {
            String groupName = owner.groupNameInput.getText().toString().trim();

            // A name of only spaces trims to empty and gets the toast, and the dialog stays open.
            if (!"".equals(groupName)) {
                if (owner.groupNameListener != null) {
                    owner.groupNameListener.onGroupNameEntered(groupName);
                }
            } else {

                Toast.makeText(owner.context, "请输入组名", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Both the flag and the listener reset before the callback. The ids passed may be null
            // if every box ended unchecked.
            if (owner.collectListener != null && owner.selectionChanged) {
                dialog.dismiss();
                owner.selectionChanged = false;
                owner.collectListener.onUrlSelected(owner.getSelectedGroupIds());
            } else {
                Toast.makeText(owner.context, "请选择分组", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
