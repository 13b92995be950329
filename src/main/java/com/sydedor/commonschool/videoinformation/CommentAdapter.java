/*
 * Shows video comments in a RecyclerView built on HeaderAdapter, mixing group header rows with
 * comment rows according to each comment's type. When a comment row is bound, only the text,
 * audio, image or more-button area that matches its content type is shown, and the avatar and
 * image thumbnail are loaded through Picasso. The loading flag turns the footer on.
 * CommentItemViewHolder handles clicks by reading commentListener and comments directly from this
 * adapter.
 */
package com.sydedor.commonschool.videoinformation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sydedor.commonschool.adapter.HeaderAdapter;
import com.sydedor.commonschool.model.VideoComment;
import com.sydedor.ilg.R;

import java.util.List;

public class CommentAdapter extends HeaderAdapter {
    /**
     * While true, hasFooter reports a footer row; setLoading itself sends no change notification.
     */
    private boolean loading = false;
    /**
     * CommentItemViewHolder reads this on every click; while it is null, clicks are ignored.
     */
    CommentDetailActionListener commentListener;
    List<VideoComment> comments;
    Context context;

    public CommentAdapter(List<VideoComment> list, Context context) {
        this.comments = list;
        this.context = context;
    }

    void setCommentListener(CommentDetailActionListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setComments(List<VideoComment> list) {
        // Only swaps the list reference and sends no change notification; a null list makes
        // getContentCount return 0.
        this.comments = list;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public boolean hasFooter() {
        return loading;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Type -3, as returned by getContentItemType, marks a group header row; any other value
        // gets a comment row.
        if (viewType == -3) {
            // Inflated without a parent, so layout parameters declared on the layout root are not
            // applied.
            View groupView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_video_comment_group, null);
            viewHolder = new CommentGroupViewHolder(this, groupView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_video_comment_item, null);
            viewHolder = new CommentItemViewHolder(this, itemView);
        }
        return viewHolder;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemType = this.getContentItemType(position);
        // Position indexes comments directly, with no header offset, so it must be below
        // getContentCount.
        VideoComment item = this.comments.get(position);
        if (itemType == -3) {
            CommentGroupViewHolder viewHolder = (CommentGroupViewHolder) holder;
            viewHolder.titleView.setText(item.getGroupTitle());
        } else {
            int type = item.getContent_type();
            CommentItemViewHolder viewHolder = (CommentItemViewHolder) holder;
            viewHolder.dateView.setText(item.getCreate_time());
            viewHolder.userNameView.setText(item.getUser_name());
            com.squareup.picasso.Picasso.with(this.context)
                    .load(item.getAvator()).fit().placeholder(R.drawable.photo)
                    .error(R.drawable.photo).into(viewHolder.avatarView);
            // Holders are recycled, so each handled case sets all four content areas; an unknown
            // type leaves whatever the previous binding showed.
            switch (type) {
                case 0: //text
                    viewHolder.contentImageView.setVisibility(View.GONE);
                    viewHolder.audioContainer.setVisibility(View.GONE);
                    viewHolder.moreButton.setVisibility(View.GONE);
                    viewHolder.contentTextView.setVisibility(View.VISIBLE);
                    viewHolder.contentTextView.setText(item.getContent());
                    break;
                case 1: //audio
                    viewHolder.contentImageView.setVisibility(View.GONE);
                    viewHolder.audioContainer.setVisibility(View.VISIBLE);
                    viewHolder.contentTextView.setVisibility(View.GONE);
                    viewHolder.moreButton.setVisibility(View.GONE);
                    break;
                // Type 2 shows only the more button, which CommentItemViewHolder reports through
                // onAudioClick.
                case 2:
                    viewHolder.contentImageView.setVisibility(View.GONE);
                    viewHolder.audioContainer.setVisibility(View.GONE);
                    viewHolder.contentTextView.setVisibility(View.GONE);
                    viewHolder.moreButton.setVisibility(View.VISIBLE);
                    break;
                case 3: //Image
                    viewHolder.contentImageView.setVisibility(View.VISIBLE);
                    viewHolder.audioContainer.setVisibility(View.GONE);
                    viewHolder.contentTextView.setVisibility(View.GONE);
                    viewHolder.moreButton.setVisibility(View.GONE);
                    loadImage(item.getFile_url_small(), viewHolder.contentImageView);
                    break;
                default:
                    break;
            }
            // The like views are INVISIBLE rather than GONE, so they still take up their space in
            // the row.
            viewHolder.likeCountView.setVisibility(View.INVISIBLE);
            viewHolder.likeButton.setVisibility(View.INVISIBLE);
            viewHolder.playStatusView.setText("");
            // Wraps the time in double quotes; for example, a time of 12 is shown as "12", quotes
            // included.
            viewHolder.timeLengthView.setText("\"" + item.getTime() + "\"");
        }
    }

    /**
     * Shows the u55 drawable both while loading and on failure, whereas the avatar uses photo.
     */
    public void loadImage(String aHref, ImageView imageView) {
        com.squareup.picasso.Picasso.with(this.context).load(aHref).fit()
                .placeholder(R.drawable.u55).error(R.drawable.u55)
                .into(imageView);
    }

    @Override
    public int getContentCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public int getContentItemType(int position) {
        // The row type comes from the comment's getType, not its content type; -3 selects the
        // group layout.
        return comments.get(position).getType();
    }
}
