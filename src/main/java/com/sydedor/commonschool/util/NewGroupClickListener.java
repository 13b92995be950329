/*
 * Switches the collect-group dialog into name-entry mode. It hides the group list, hides the
 * new-group box while keeping its space, and shows the name input; cancel reverses this.
 */
package com.sydedor.commonschool.util;

import android.view.View;

class NewGroupClickListener implements View.OnClickListener {
    final CollectGroupDialog owner;

    NewGroupClickListener(CollectGroupDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.creatingGroup = true;
        owner.groupContainer.setVisibility(View.GONE);
        owner.newGroupCheckBox.setVisibility(View.INVISIBLE);
        owner.groupNameInput.setVisibility(View.VISIBLE);
    }
}
