/*
 * Caches the child views of one comment row and routes their clicks to the adapter's
 * CommentDetailActionListener. CommentAdapter fills these views when binding. This holder
 * registers itself as the click listener for the whole row, the audio view, the content image and
 * the more button. On each click it takes the comment at the adapter position minus one.
 */
package com.sydedor.commonschool.videoinformation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydedor.commonschool.util.RoundImageView;
import com.sydedor.ilg.R;

class CommentItemViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener{
    final CommentAdapter adapter;
    RoundImageView avatarView;
    LinearLayout audioContainer;
    ImageView moreButton;
    ImageView contentImageView;
    ImageView contentAudioView;
    TextView contentTextView;
    TextView timeLengthView;
    TextView playStatusView;
    TextView userNameView;
    TextView dateView;
    VideoLikeButton likeButton;
    TextView likeCountView;

    /**
     * Every view is looked up once here, so binding never calls findViewById; if the audio, image
     * or button id is missing, the listener registration below throws.
     */
    CommentItemViewHolder(CommentAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        avatarView = (RoundImageView) view.findViewById(R.id.video_comment_icon);
        userNameView = (TextView) view.findViewById(R.id.video_comment_username);
        dateView = (TextView) view.findViewById(R.id.video_comment_date);
        contentImageView = (ImageView) view.findViewById(R.id.video_comment_content_image);
        contentAudioView = (ImageView) view.findViewById(R.id.video_comment_content_audio);
        contentTextView = (TextView) view.findViewById(R.id.video_comment_content_text);
        likeButton = (VideoLikeButton) view.findViewById(R.id.video_comment_like);
        likeCountView = (TextView) view.findViewById(R.id.video_comment_count);
        playStatusView = (TextView) view.findViewById(R.id.play_status);
        audioContainer = (LinearLayout) view.findViewById(R.id.audio_content);
        timeLengthView = (TextView) view.findViewById(R.id.time_length);
        moreButton = (ImageView) view.findViewById(R.id.video_comment_btn);
        view.setOnClickListener(this);
        contentAudioView.setOnClickListener(this);
        contentImageView.setOnClickListener(this);
        moreButton.setOnClickListener(this);
    }

    @Override
    public void onClick (View view) {
        // If no listener is set on the adapter, every click is ignored.
        if (adapter.commentListener!=null){
            if (view.getId()== R.id.video_comment_content_audio){
                // The audio view reports through onTextClick, passing playStatusView and the file
                // URL; position p reads comments[p - 1], so position 1 reads the first comment.
                adapter.commentListener.onTextClick(playStatusView,getPosition(),adapter.comments.get(getPosition()-1).getFile_url());
            }else if (view.getId() == R.id.video_comment_content_image){
                adapter.commentListener.onImageClick(adapter.comments.get(getPosition()-1).getFile_url());
            }else if (view.getId() == R.id.video_comment_btn) {
                adapter.commentListener.onAudioClick(adapter.comments.get(getPosition()-1).getFile_url());
            }else {
                // Any other view that has this listener, which here is the row itself, reports the
                // whole comment together with the unadjusted position.
                adapter.commentListener.onCommentClick(view, getPosition(), adapter.comments.get(getPosition() - 1));
            }
        }
    }
}
