/*
 * Marks the owner's selection as changed on any check or uncheck. The confirm button requires this
 * before it submits the selected group ids.
 */
package com.sydedor.commonschool.util;

import android.widget.CompoundButton;

class GroupCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final CollectGroupDialog owner;

    GroupCheckChangeListener(CollectGroupDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.selectionChanged = true;
    }
}
