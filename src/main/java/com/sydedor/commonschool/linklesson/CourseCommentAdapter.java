/*
 * Binds a list of comment records to rows of a header adapter, filling the avatar, author name,
 * formatted time and content. Replies are marked by colouring the replied-to author's name. The
 * list starts empty and is replaced whole by setComments. Clicks reach the item listener through
 * CommentViewHolder, which reads the package-visible listener field. The loadMore flag decides
 * whether a footer row is reported.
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

import com.squareup.picasso.Picasso;
import com.sydedor.commonschool.adapter.HeaderAdapter;
import com.sydedor.commonschool.listener.ItemClickListener;
import com.sydedor.commonschool.model.CourseComment.CommentList;
import com.sydedor.ilg.R;

import java.util.ArrayList;
import java.util.List;

public class CourseCommentAdapter extends HeaderAdapter {

    private List<CommentList> comments;
    private Context context;
    /**
     * Package-visible so CommentViewHolder can read it on each click. It may stay null, and then
     * clicks do nothing.
     */
    ItemClickListener listener;
    private boolean loadMore = false;

    public CourseCommentAdapter(Context context){
           this.context=context;
        comments = new ArrayList<CommentList>();

    }


    /**
     * Changes only the footer flag reported by hasFooter. Nothing here notifies the adapter, so
     * the caller has to refresh the list for the change to show.
     */
    public void setLoadMore(boolean loadMore){
        this.loadMore = loadMore;
    }

    @Override
    public boolean hasFooter() {
         return loadMore;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.comments_item, parent, false);
        CommentViewHolder viewHolder = new CommentViewHolder(this,v);
        return viewHolder;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentViewHolder viewHolder=(CommentViewHolder)holder;
        CommentList icon=comments.get(position);
        // A null or empty avatar URL shows the built-in avatar image with no Picasso load. A URL
        // that fails to load shows the comment photo drawable instead.
        if (icon.getAuthor_avator()!=null&&!icon.getAuthor_avator().equals(""))
        {
            Picasso.with(context).load(icon.getAuthor_avator()).fit().placeholder(R.drawable.load_placeholder)
                    .error(R.drawable.comment_photo).into(viewHolder.avatarView);
        }else
       {
          viewHolder.avatarView.setImageResource(R.drawable.avatar);
       }
        viewHolder.nameView.setText(icon.getAuthor_name());
        viewHolder.titleView.setText(icon.getCreate_time_fmt());
        // Only the exact string "1" shows the who and top labels. Both branches set visibility
        // because holders are reused. INVISIBLE keeps the labels' space, so the row layout does
        // not shift between states.
        if (icon.getVideo_like() != null && icon.getVideo_like().equals("1")) {
            viewHolder.whoView.setVisibility(View.VISIBLE);
            viewHolder.topView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.whoView.setVisibility(View.INVISIBLE);
            viewHolder.topView.setVisibility(View.INVISIBLE);
        }
        // A comment whose parent has an author name is shown as a reply: the fixed prefix, the
        // parent author's name, a colon, then the content.
        if (icon.getParent_comment() != null
                && icon.getParent_comment().getAuthor_name() != null) {
            String name = "回复 " + icon.getParent_comment().getAuthor_name() + " : " + icon.getContent();
            // For the name "Li" the text starts "回复 Li : ". indexOf gives 3, since the prefix is
            // two characters and a space, so the coloured range runs from 3 to 5.
            int indexOfStar = name.indexOf(icon.getParent_comment().getAuthor_name());
            int indexOfEnd = indexOfStar + icon.getParent_comment().getAuthor_name().length();
            SpannableStringBuilder builder = new SpannableStringBuilder(name);
            ForegroundColorSpan colorspan = new ForegroundColorSpan(Color.rgb(26, 188, 156));
            // SPAN_EXCLUSIVE_INCLUSIVE also colours text inserted at the end of the name range,
            // but not text inserted at its start.
            builder.setSpan(colorspan, indexOfStar, indexOfEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            viewHolder.contentView.setText(builder);
        } else {
            viewHolder.contentView.setText(icon.getContent());
        }
    }

    @Override
    public int getContentCount() {
         return comments.size();
    }

    @Override
    public int getContentItemType(int position) {

         // Returns the position itself as the item type, so each comment index gets a distinct
         // type value.
         return position;
    }

    public void setListener(ItemClickListener listener) {
		this.listener = listener;
	}

    /**
     * Stores the caller's list reference without copying or notifying. Later changes to that list
     * show up here, and the caller must refresh the view.
     */
    public void setComments(List<CommentList> comments){
           this.comments = comments;
    }

}
