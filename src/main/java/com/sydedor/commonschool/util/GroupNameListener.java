/*
 * Receives the trimmed, non-empty group name typed into the collect-group dialog.
 */
package com.sydedor.commonschool.util;

public interface GroupNameListener {
    public void onGroupNameEntered(String groupName);
}
