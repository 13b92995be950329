/*
 * Opens the user-photo screen through an implicit intent action when the avatar is tapped, passing
 * the fragment's current avatar path along.
 */
package com.sydedor.commonschool.personalsetting;

import android.content.Intent;
import android.view.View;

class AvatarClickListener implements View.OnClickListener {

    final PersonSettingFragment fragment;

    AvatarClickListener(PersonSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("avaterUrl", fragment.avatarPath);
        intent.setAction("com.sydedor.commonschool.action.userphoto");
        // Request code 1 identifies this result when it returns to the fragment.
        fragment.startActivityForResult(intent, 1);
    }
}
