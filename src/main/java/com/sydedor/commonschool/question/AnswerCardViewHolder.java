/*
 * Keeps a card row's number button and video marker, stored as the row view's tag for reuse.
 */
package com.sydedor.commonschool.question;

import android.widget.TextView;

class AnswerCardViewHolder {
    public TextView button;
    public TextView videoIcon;
    final AnswerCardAdapter adapter;

    AnswerCardViewHolder(AnswerCardAdapter adapter) {
        this.adapter = adapter;
    }
}
