/*
 * Passes a tap on an answer-card button to the host view's listener with the zero-based card
 * position; when no listener is set, the tap does nothing.
 */
package com.sydedor.commonschool.question;

import android.view.View;

class AnswerCardButtonClickListener implements View.OnClickListener{
    final AnswerCardAdapter adapter;
    final int position;

    AnswerCardButtonClickListener(AnswerCardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.host.listener != null) {
            adapter.host.listener.onCardClick(position);
        }
    }
}
