package com.sydedor.commonschool.linklesson;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydedor.commonschool.listener.ItemClickListener;
import com.sydedor.commonschool.model.DiscoveryItem;
import com.sydedor.ilg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel (school) rows of ChannelFragment. Type "1" lists every channel, with a follow button
 * or a "followed" label; any other type lists the followed channels, each with an unfollow button.
 */
public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final Context context;
    final String type;
    private List<DiscoveryItem> items = new ArrayList<>();
    SubscriptionLayoutListener subscriptionLayoutListener;
    UnsubscribeListener unsubscribeListener;
    SubscribeListener subscribeListener;
    ItemClickListener itemClickListener;

    public ChannelAdapter(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    public List<DiscoveryItem> getItems() {
        return items;
    }

    /**
     * Replaces the rows; null empties the list.
     */
    void setItems(List<DiscoveryItem> newItems) {
        items = newItems == null ? new ArrayList<DiscoveryItem>() : newItems;
        notifyDataSetChanged();
    }

    boolean listsAllChannels() {
        return "1".equals(type);
    }

    public void setSubscriptionLayoutListener(SubscriptionLayoutListener listener) {
        this.subscriptionLayoutListener = listener;
    }

    public void setUnsubscribeListener(UnsubscribeListener listener) {
        this.unsubscribeListener = listener;
    }

    public void setSubscribeListener(SubscribeListener listener) {
        this.subscribeListener = listener;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_list_item, parent, false);
        return new ChannelViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ChannelViewHolder) holder).bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
