/*
 * Passes a tap on the submit control to the answer card view's listener; with no listener it does
 * nothing.
 */
package com.sydedor.commonschool.question;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final AnswerCardView host;

    SubmitClickListener(AnswerCardView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (host.listener != null) {
            host.listener.onSubmitClick();
        }
    }
}
