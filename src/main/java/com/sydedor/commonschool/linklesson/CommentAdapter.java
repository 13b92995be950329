/*
 * Renders course comments in a LoadMoreAdapter; each row shows avatar, author, section name, time,
 * a like marker and the text. The list starts empty and is swapped whole by setComments, which
 * does not notify the adapter itself, while setLoadMore turns the footer on or off. Clicks on a
 * row or on its reply and report buttons reach clickListener through CommentTabViewHolder, along
 * with the clicked view and the position.
 */
package com.sydedor.commonschool.linklesson;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydedor.commonschool.adapter.LoadMoreAdapter;
import com.sydedor.commonschool.listener.ItemClickListener;
import com.sydedor.commonschool.model.CourseComment.CommentList;
import com.sydedor.ilg.R;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends LoadMoreAdapter {
    private Context context;

    /**
     * Starts as an empty list so getBaseItemCount works before any data arrives; setComments
     * replaces this reference with the caller's list.
     */
    private List<CommentList> comments;

    private boolean loadMore = false;

    ItemClickListener clickListener;


    public CommentAdapter(Context context) {
        this.context = context;
        comments = new ArrayList<>();
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    @Override
    public boolean hasFooter() {
        return loadMore;
    }

    @Override
    public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.comments_item, parent, false);
        return new CommentTabViewHolder(this, view);

    }

    @Override
    public void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentTabViewHolder vh = (CommentTabViewHolder) holder;
        CommentList comment = comments.get(position);
        // A null or empty avatar URL skips Picasso and shows the default avatar; otherwise that
        // avatar is the loading placeholder.
        if (comment.getAuthor_avator() != null && !comment.getAuthor_avator().equals("")) {
            com.squareup.picasso.Picasso.with(context)
                    .load(comment.getAuthor_avator())
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.avatar)
                    .into(vh.userIcon);
        } else {
            vh.userIcon.setImageResource(R.drawable.avatar);
        }

        vh.userName.setText(comment.getAuthor_name());
        vh.title.setText(comment.getSection_name());
        vh.commentTime.setText(comment.getCreate_time_fmt());
        // Only the exact string "1" counts as liked; INVISIBLE rather than GONE keeps the row
        // layout the same either way.
        if (comment.getVideo_like() != null && comment.getVideo_like().equals("1")) {
            vh.who.setVisibility(View.VISIBLE);
            vh.top.setVisibility(View.VISIBLE);
        } else {
            vh.who.setVisibility(View.INVISIBLE);
            vh.top.setVisibility(View.INVISIBLE);
        }

        // a reply shows the replied-to author highlighted in front of the content
        if (comment.getParent_comment() != null &&
                comment.getParent_comment().getAuthor_name() != null) {
            String str = "";
            str += comment.getParent_comment().getAuthor_name() + " : " + comment.getContent();
            // The name is the prefix, so index1 is 0; for author "Amy" and content "hi" the text
            // is "Amy : hi" and the span runs from 0 to 3, colouring just "Amy".
            int index1 = str.indexOf(comment.getParent_comment().getAuthor_name());
            int index2 = comment.getParent_comment().getAuthor_name().length() + index1;

            SpannableStringBuilder style = new SpannableStringBuilder(str);
            style.setSpan(new ForegroundColorSpan(Color.rgb(26, 188, 156)),
                    index1, index2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            vh.content.setText(style);
        } else {
            vh.content.setText(comment.getContent());
        }
    }

    @Override
    public int getBaseItemCount() {
        return comments.size();
    }

    @Override
    public int getContentViewType(int position) {
        return position;
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setComments(List<CommentList> comments) {
        this.comments = comments;
    }
}
