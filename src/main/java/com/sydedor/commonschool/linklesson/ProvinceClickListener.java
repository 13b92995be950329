/*
 * Ends the channel picker with the tapped province. Its region name and id are stored on
 * ChannelActivity and returned with RESULT_OK as the "channel_name" and "channel_id" extras. The
 * position indexes activity.provinces, the list the adapter shows.
 */
package com.sydedor.commonschool.linklesson;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ProvinceClickListener implements ProvinceItemClickListener {
    final ChannelActivity activity;

    ProvinceClickListener(ChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.channelName = activity.provinces.get(position).getRegion_name();
        activity.channelId = activity.provinces.get(position).getRegion_id();
        Intent data = new Intent();
        data.putExtra("channel_name", activity.channelName);
        data.putExtra("channel_id", activity.channelId);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
