/*
 * Saves the base URL, starts the sequence-number action by implicit intent and dismisses the
 * owner's menu popup.
 */
package com.sydedor.commonschool.task;

import android.content.Intent;
import android.view.View;

class SequenceNumberClickListener implements View.OnClickListener {
    final MyTaskFragment owner;

    SequenceNumberClickListener(MyTaskFragment ref) {
        owner = ref;
    }

    @Override
    public void onClick(View view) {
        /* 保存baseUrl */
        owner.saveBaseUrl();

        // If no activity declares this action, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent("com.sydedor.commonschool.action.sequencenumber");
        owner.startActivity(intent);
        owner.menuPopup.dismiss();
    }
}
