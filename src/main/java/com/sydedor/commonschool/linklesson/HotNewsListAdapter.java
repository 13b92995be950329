package com.sydedor.commonschool.linklesson;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.sydedor.commonschool.adapter.LoadMoreAdapter;
import com.sydedor.commonschool.model.HotNewsModel;
import com.sydedor.ilg.R;

/**
 * The article rows of HotNewsListActivity, read from the activity's list, with the load-more
 * footer while a page is on its way or when there are no more.
 */
class HotNewsListAdapter extends LoadMoreAdapter {
    final HotNewsListActivity activity;
    private boolean footer = false;

    HotNewsListAdapter(HotNewsListActivity activity) {
        this.activity = activity;
    }

    void setFooter(boolean footer) {
        this.footer = footer;
    }

    @Override
    public boolean hasFooter() {
        return footer;
    }

    @Override
    public int getBaseItemCount() {
        return activity.news.size();
    }

    @Override
    public int getContentViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hot_news_item, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewsViewHolder newsHolder = (NewsViewHolder) holder;
        HotNewsModel.HotNews article = activity.news.get(position);
        newsHolder.title.setText(article.getTitle());
        newsHolder.date.setText(article.getCreateTime());
        if (TextUtils.isEmpty(article.getLogo())) {
            newsHolder.icon.setImageResource(R.drawable.load_placeholder);
        } else {
            Picasso.with(activity).load(article.getLogo()).fit().centerCrop().placeholder(R.drawable.load_placeholder).into(newsHolder.icon);
        }
    }

    class NewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView icon;
        final TextView title;
        final TextView date;

        NewsViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.hot_news_item_icon);
            title = (TextView) itemView.findViewById(R.id.hot_news_item_title);
            date = (TextView) itemView.findViewById(R.id.hot_news_item_date);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                activity.openNews(position);
            }
        }
    }
}
