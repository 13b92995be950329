/*
 * Restores full window opacity when the filter popup closes, undoing the dimming applied while it
 * was shown.
 */
package com.sydedor.commonschool.topic;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final WrongTopicFragment fragment;

    PopupDismissListener(WrongTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.setBackgroundAlpha(1f);
    }
}
