/*
 * Dispatches toolbar menu clicks: the add item opens the owner's add menu, and the filter item
 * opens the school filter popup only when entrances are configured.
 */
package com.sydedor.commonschool.task;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.model.Entrance;
import com.sydedor.ilg.R;

import java.util.List;

class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    final MyTaskFragment owner;

    MenuItemClickListener(MyTaskFragment ref) {
        owner = ref;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                owner.showAddMenu();
                break;

            case R.id.action_filter:
                List<Entrance> entranceList = ApiConfig.getEntrances();
                // The popup needs at least one entrance; a null or empty list shows a toast
                // instead.
                if (null != entranceList && entranceList.size() > 0) {
                    owner.showFilterPopup();
                } else {
                    Toast.makeText(owner.context, "暂无学校", Toast.LENGTH_LONG).show();
                }
                break;

            default:
                break;
        }
        // Returns true for every item, unknown ids included, so each click counts as handled here.
        return true;
    }
}
