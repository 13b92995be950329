/*
 * Resets the window alpha to 1.0 through the owner whenever a popup is dismissed.
 */
package com.sydedor.commonschool.task;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final MyTaskFragment owner;

    PopupDismissListener(MyTaskFragment ref) {
        owner = ref;
    }

    @Override
    public void onDismiss() {
        owner.setWindowAlpha(1.0f);
    }
}
