/*
 * Restores full window opacity when the video choice popup closes, undoing the 0.5 dimming applied
 * before it was shown.
 */
package com.sydedor.commonschool.question;

import android.widget.PopupWindow;

class CollectVideoPopupDismissListener implements PopupWindow.OnDismissListener {
    final CollectVideoClickListener clickListener;

    CollectVideoPopupDismissListener(CollectVideoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDismiss() {
        clickListener.fragment.setWindowAlpha(1f);
    }
}
