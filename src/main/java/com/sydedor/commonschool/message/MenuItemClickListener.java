/*
 * Handles toolbar menu clicks. The delete item opens the confirm dialog only when messages are
 * listed; otherwise it shows a toast.
 */
package com.sydedor.commonschool.message;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import com.sydedor.ilg.R;

class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {
	final SystemMessageFragment fragment;
	
	MenuItemClickListener(SystemMessageFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_delete:
			if (fragment.messages.size() > 0) {
				fragment.showDeleteDialog();
			} else {
				Toast.makeText(fragment.context, "", Toast.LENGTH_LONG)
						.show();
			}
			break;
		default:
			break;
		}
		// Returning true for every item, unknown ones included, reports the click as handled.
		return true;
	}
}
