/*
 * Saves the current base URL, opens the capture screen, then dismisses the owner's menu popup.
 */
package com.sydedor.commonschool.task;

import android.content.Intent;
import android.view.View;

import com.sydedor.commonschool.addclass.activity.CaptureActivity;

class CaptureClickListener implements View.OnClickListener {
    final MyTaskFragment owner;

    CaptureClickListener(MyTaskFragment ref) {
        owner = ref;
    }

    @Override
    public void onClick(View view) {
        /* 保存baseUrl */
        owner.saveBaseUrl();

        Intent intent = new Intent(owner.context, CaptureActivity.class);
        owner.startActivity(intent);
        // The popup is dismissed after the new screen has been started.
        owner.menuPopup.dismiss();
    }
}
