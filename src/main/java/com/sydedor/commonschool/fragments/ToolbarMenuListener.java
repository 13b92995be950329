package com.sydedor.commonschool.fragments;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.sydedor.commonschool.linklesson.ChannelActivity;
import com.sydedor.commonschool.search.SearchActivity;
import com.sydedor.commonschool.topic.WrongTopicActivity;
import com.sydedor.commonschool.util.PreferenceUtil;
import com.sydedor.ilg.R;

/**
 * The home toolbar's menu (R.menu.add). Search opens SearchActivity for request 100, on whose
 * return HomeFragment reloads the channel list; the channel item opens ChannelActivity from the
 * discovery tab for request 0, whose result DiscoveryFragment stores as the chosen channel; the
 * wrong-question book opens WrongTopicActivity.
 */
class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
    final HomeFragment fragment;

    ToolbarMenuListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                fragment.startActivityForResult(new Intent(fragment.getActivity(), SearchActivity.class), 100);
                return true;
            case R.id.action_channel:
                Intent intent = new Intent(fragment.getActivity(), ChannelActivity.class);
                intent.putExtra("channel", PreferenceUtil.getString(fragment.getActivity(), "mychannelname", "全部"));
                fragment.linkLessonFragment.startActivityForResult(intent, 0);
                return true;
            case R.id.action_wrongtopic:
                fragment.startActivity(new Intent(fragment.getActivity(), WrongTopicActivity.class));
                return true;
            default:
                return false;
        }
    }
}
