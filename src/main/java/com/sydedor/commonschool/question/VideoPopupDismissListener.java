/*
 * Restores full window opacity when the video popup opened by FinishVideoClickListener closes,
 * undoing its 0.5 dimming.
 */
package com.sydedor.commonschool.question;

import android.widget.PopupWindow;

class VideoPopupDismissListener implements PopupWindow.OnDismissListener {

    final FinishVideoClickListener parent;

    VideoPopupDismissListener(FinishVideoClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss() {
        parent.activity.setWindowAlpha(1.0f);
    }
}
