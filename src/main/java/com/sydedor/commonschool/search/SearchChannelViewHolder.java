/*
 * Holds one result row's views and routes its clicks. A click on the whole row opens the channel,
 * and a click on the status button either shows the not-open notice or starts a subscription. bind
 * must run for each position so that the click listeners match the channel's current flags.
 * SearchResultAdapter calls it before filling the views.
 */
package com.sydedor.commonschool.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydedor.commonschool.model.SearchResultChannel;
import com.sydedor.ilg.R;

class SearchChannelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final SearchResultAdapter adapter;

    ImageView icon;

    TextView name;

    TextView description;

    Button statusButton;

    /**
     * Stored by bind for choosing the listeners; onClick looks the channel up by getPosition()
     * instead.
     */
    private int position;

    public SearchChannelViewHolder(SearchResultAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        icon = (ImageView) itemView.findViewById(R.id.search_channel_item_icon);
        name = (TextView) itemView.findViewById(R.id.search_channel_item_name);
        description = (TextView) itemView.findViewById(R.id.search_channel_item_description);
        statusButton = (Button) itemView.findViewById(R.id.search_channel_item_status);
    }

    public void bind(int position) {
        this.position = position;

        // The row itself always listens, so every bound row can be opened.
        itemView.setOnClickListener(this);
        // The status button only reacts for unauthorized or not yet subscribed channels
        if (adapter.channels.get(this.position).getIsAuthorized() == 0
                || adapter.channels.get(this.position).getIsSubscribed() == 0) {
            statusButton.setOnClickListener(this);
        } else {
            // Cleared for authorized, subscribed channels, so a recycled holder drops a listener
            // that was set for an earlier row.
            statusButton.setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View view) {
        // With no listener on the adapter, clicks do nothing.
        if (null != adapter.listener) {
            int position = getPosition();
            SearchResultChannel channel = this.adapter.channels.get(position);
            switch (view.getId()) {

                case R.id.search_channel_item_status: {
                    // An unauthorized channel gets the notice; an authorized one reaches this
                    // button only when unsubscribed, so it subscribes.
                    if (channel.getIsAuthorized() == 0) {
                        new com.afollestad.materialdialogs.l(view.getContext())
                                .b(view.getContext().getResources()
                                        .getColor(R.color.toolbar_backgroud))
                                .b("sorry~本频道目前还未向校外学生开放,敬请期待~^_^")
                                .d(view.getContext().getResources()
                                        .getColor(R.color.divier_question))
                                .d("确认").f();
                    } else {
                        // Disabled first so repeated taps send no second request;
                        // SubscribeResponseHandler re-enables it on a failure or a message reply.
                        this.statusButton.setEnabled(false);
                        adapter.listener.onSubscribeClick(channel, this.statusButton);
                    }
                    break;
                }

                default: {
                    // Any other view id, which here can only be the row itself.
                    adapter.listener.onChannelClick(channel);
                    break;
                }
            }
        }
    }
}
