/*
 * View holder for one comment row in the video comment list. The constructor looks up every child
 * view once, so VideoCommentAdapter.bindItemViewHolder can show or hide the text, image, video and
 * audio parts for each comment type. Taps on the row and on four of its controls all come to
 * onClick. onClick uses the holder's position to find the comment in the adapter's list and passes
 * the relevant values to the adapter's CommentActionListener.
 */
package com.sydedor.commonschool.videoinformation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydedor.commonschool.model.NewVideoComment;
import com.sydedor.commonschool.util.RoundImageView;
import com.sydedor.commonschool.widget.CustomImageView;
import com.sydedor.commonschool.widget.NineGridlayout;
import com.sydedor.ilg.R;

class ItemViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener{

	final VideoCommentAdapter adapter;
	RoundImageView iconView;
	TextView usernameView;
	TextView dateView;
	TextView positionView; 
	VideoLikeButton likeButton;
	TextView countView;
	TextView responseView;
	TextView reportView;
	ImageView audioButton;
	TextView playStatusView;
	TextView durationView;
	LinearLayout audioLayout;
	TextView contentTextView;
	NineGridlayout gridLayout;
	CustomImageView singleImageView;
	ImageView videoButton;
	TextView commentTextView;
	TextView responseTextView;
	/**
	 * Fields are filled only here; the layout must contain every id looked up, because later code
	 * uses the views without null checks.
	 */
	ItemViewHolder(VideoCommentAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		iconView = (RoundImageView) itemView.findViewById(R.id.video_comment_icon);
		usernameView = (TextView) itemView.findViewById(R.id.video_comment_username);
		dateView = (TextView) itemView.findViewById(R.id.video_comment_date);
		positionView = (TextView) itemView.findViewById(R.id.video_comment_postion);
		gridLayout = (NineGridlayout) itemView.findViewById(R.id.iv_ngrid_layout);
		singleImageView = (CustomImageView) itemView.findViewById(R.id.iv_oneimage);
		audioButton = (ImageView) itemView.findViewById(R.id.video_comment_content_audio);
		responseTextView = (TextView) itemView.findViewById(R.id.video_comment_response_text);
		contentTextView = (TextView) itemView.findViewById(R.id.video_comment_content_text);
		likeButton = (VideoLikeButton) itemView.findViewById(R.id.video_comment_like);
		countView = (TextView) itemView.findViewById(R.id.video_comment_count);
		playStatusView = (TextView) itemView.findViewById(R.id.play_status);
		durationView = (TextView) itemView.findViewById(R.id.time_length);
		audioLayout = (LinearLayout) itemView.findViewById(R.id.audio_content);
		videoButton = (ImageView) itemView.findViewById(R.id.video_comment_btn);
		commentTextView = (TextView) itemView.findViewById(R.id.video_comment_text);
		responseView = (TextView) itemView.findViewById(R.id.video_comment_response);
		reportView = (TextView) itemView.findViewById(R.id.video_comment_report);
		// The holder registers itself on the whole row and on four child controls, so one onClick
		// handles all five and tells them apart by view id.
		itemView.setOnClickListener(this);
		audioButton.setOnClickListener(this);
		videoButton.setOnClickListener(this);
		responseView.setOnClickListener(this);
		reportView.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// While the adapter has no listener set, every tap is ignored.
		if (adapter.listener != null) {
			// list positions are offset by one header row
			if (v.getId() == R.id.video_comment_content_audio) {
				// Example: with one header row, the row at position 3 shows comments.get(2).
				NewVideoComment firstComment = adapter.comments.get(getPosition() - 1);
				// The raw position, not the list index, is passed on, together with the button and
				// status view that the listener may update.
				adapter.listener.onAudioClick(audioButton, playStatusView, getPosition(),firstComment.getAudio_url());
			} else if (v.getId() == R.id.video_comment_btn) {
				// The video URL and the comment type both come from the same comment, looked up
				// twice.
				adapter.listener.onVideoClick(adapter.comments.get(getPosition() - 1).getVideo_url(),adapter.comments.get(getPosition() - 1).getComment_type());
			}else if (v.getId() == R.id.video_comment_response) {
				adapter.listener.onResponseClick(adapter.comments.get(getPosition() - 1));
			}else if (v.getId() == R.id.video_comment_report) {
				adapter.listener.onReportClick(adapter.comments.get(getPosition() - 1).getComment_id());
			}else
			{
				// Any other id reaches this branch, which in practice is the row itself, since
				// only five views are registered; the tapped view and raw position go along with
				// the comment.
				adapter.listener.onCommentClick(v,getPosition(), adapter.comments.get(getPosition() - 1));
			}
		}
	}
	

}
