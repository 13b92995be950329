/*
 * When the popup window closes, calls the fragment's setWindowAlpha with 1.0f; the listener holds
 * no state besides the fragment.
 */
package com.sydedor.commonschool.question;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final QuestionListSimpleFragment fragment;

PopupDismissListener(QuestionListSimpleFragment fragment) {
        this.fragment = fragment;
        }

        @Override
        public void onDismiss() {
            fragment.setWindowAlpha(1.0f);
        }
    }
