package com.sydedor.commonschool.linklesson;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.sydedor.commonschool.model.DiscoveryItem;
import com.sydedor.ilg.R;

/**
 * One channel row. The follow and unfollow buttons, the "followed" label and the row itself each
 * report to their own listener of the adapter.
 */
class ChannelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final ChannelAdapter adapter;
    ImageView logo;
    TextView name;
    TextView description;
    RelativeLayout statusLayout;
    ImageView protectIcon;
    TextView subscribedText;
    Button subscribeButton;
    Button unsubscribeButton;

    ChannelViewHolder(ChannelAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        logo = (ImageView) itemView.findViewById(R.id.channel_item_logo);
        name = (TextView) itemView.findViewById(R.id.channel_item_name);
        description = (TextView) itemView.findViewById(R.id.channel_item_description);
        statusLayout = (RelativeLayout) itemView.findViewById(R.id.channel_item_status);
        protectIcon = (ImageView) itemView.findViewById(R.id.channel_item_protect);
        subscribedText = (TextView) itemView.findViewById(R.id.channel_item_subscribed);
        subscribeButton = (Button) itemView.findViewById(R.id.channel_item_subscribe);
        unsubscribeButton = (Button) itemView.findViewById(R.id.channel_item_unsubscribe);
        itemView.setOnClickListener(this);
        subscribedText.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        unsubscribeButton.setOnClickListener(this);
    }

    void bind(DiscoveryItem item) {
        name.setText(item.getName());
        if (TextUtils.isEmpty(item.getCityName())) {
            description.setText(item.getCustomerName());
        } else {
            description.setText(item.getCustomerName() + "  " + item.getCityName());
        }
        if (TextUtils.isEmpty(item.getLogo())) {
            logo.setImageResource(R.drawable.load_placeholder);
        } else {
            Picasso.with(adapter.context).load(item.getLogo()).fit().centerCrop().placeholder(R.drawable.load_placeholder).into(logo);
        }
        boolean closed = "0".equals(item.getIsAuthorized());
        boolean followed = 1 == item.getIsSubscribed();
        protectIcon.setVisibility(closed ? View.VISIBLE : View.GONE);
        if (adapter.listsAllChannels()) {
            subscribedText.setVisibility(!closed && followed ? View.VISIBLE : View.GONE);
            subscribeButton.setVisibility(!closed && !followed ? View.VISIBLE : View.GONE);
            unsubscribeButton.setVisibility(View.GONE);
        } else {
            subscribedText.setVisibility(View.GONE);
            subscribeButton.setVisibility(View.GONE);
            unsubscribeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        String schoolId = String.valueOf(adapter.getItems().get(position).getId());
        switch (view.getId()) {
            case R.id.channel_item_subscribe:
                if (adapter.subscribeListener != null) {
                    adapter.subscribeListener.onSubscribe(view, position, schoolId, 1, subscribedText, subscribeButton);
                }
                break;
            case R.id.channel_item_unsubscribe:
                if (adapter.unsubscribeListener != null) {
                    adapter.unsubscribeListener.onUnsubscribe(view, position, schoolId, 2, subscribedText, unsubscribeButton);
                }
                break;
            case R.id.channel_item_subscribed:
                // The "followed" label leads to the list of followed channels.
                if (adapter.subscriptionLayoutListener != null) {
                    adapter.subscriptionLayoutListener.onSubscriptionClick(view, statusLayout);
                }
                break;
            default:
                if (adapter.itemClickListener != null) {
                    adapter.itemClickListener.onItemClick(view, position);
                }
                break;
        }
    }
}
