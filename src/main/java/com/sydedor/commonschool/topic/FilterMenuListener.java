/*
 * Reacts to the toolbar filter action by opening the school filter popup, or by showing a long
 * toast when no entrances are available.
 */
package com.sydedor.commonschool.topic;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.model.Entrance;
import com.sydedor.ilg.R;

import java.util.List;

class FilterMenuListener implements Toolbar.OnMenuItemClickListener {

    final WrongTopicFragment fragment;

    FilterMenuListener(WrongTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_filter:
                List<Entrance> entrances = ApiConfig.getEntrances();
                // A null or empty entrance list leaves nothing to filter by, so in that case the
                // popup is not built or shown.
                if (entrances != null && entrances.size() > 0) {
                    fragment.showFilterPopup();
                } else {
                    Toast.makeText(fragment.context, "暂无学校", Toast.LENGTH_LONG).show();
                }

                break;
        }

        // Returns true for every item, which marks the click as consumed.
        return true;
    }
}
