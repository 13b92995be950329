/*
 * Holds the image, title and duration views of one video row, stored as the row's tag so a
 * recycled row can skip findViewById.
 */
package com.sydedor.commonschool.question;

import android.widget.ImageView;
import android.widget.TextView;

class AnswerCardVideoViewHolder {
    public ImageView image;
    public TextView title;
    public TextView duration;
    final AnswerCardVideoAdapter adapter;

    AnswerCardVideoViewHolder(AnswerCardVideoAdapter adapter) {
        this.adapter = adapter;
    }
}
