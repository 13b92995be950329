/*
 * Receives clicks from comment rows. CommentItemViewHolder calls one method per click, chosen by
 * the id of the clicked view, and passes either the matching comment or its file URL.
 */
package com.sydedor.commonschool.videoinformation;

import android.view.View;
import android.widget.TextView;

import com.sydedor.commonschool.model.VideoComment;

public abstract interface CommentDetailActionListener {
    public abstract void onCommentClick(View view, int index, VideoComment comment);
    public abstract void onTextClick(TextView textView, int index, String url);
    public abstract void onImageClick(String url);
    public abstract void onAudioClick(String url);
}
