/*
 * Callbacks a comment list raises when a row's video button, body, report link, reply link or
 * audio button is tapped; ItemViewHolder calls them with values read from the adapter's comment
 * list.
 */
package com.sydedor.commonschool.videoinformation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydedor.commonschool.model.NewVideoComment;

public interface CommentActionListener {
	void onVideoClick(String url,int type);
	void onCommentClick(View view,int position,NewVideoComment item);
	void onReportClick(String commentId);
	void onResponseClick(NewVideoComment item);
	void onAudioClick(ImageView btn, TextView targetTextView, int position,String imageUrl);
}
