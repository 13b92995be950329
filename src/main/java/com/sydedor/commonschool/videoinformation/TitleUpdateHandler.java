/*
 * On message 0, sets the next menu item's title to the menu_next text, adding the pick count in
 * brackets when any path is picked, so three picks give the text followed by (3); other codes are
 * ignored.
 */
package com.sydedor.commonschool.videoinformation;

import android.os.Handler;
import android.os.Message;

import com.sydedor.ilg.R;

class TitleUpdateHandler extends Handler{
	final PostGridImageActivity activity;

	TitleUpdateHandler(PostGridImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 0:
			if (activity.pickedPaths.size() > 0) {
				activity.nextMenuItem.setTitle(activity.getResources().getString(R.string.menu_next)+ "(" + activity.pickedPaths.size() + ")");
			} else {
				activity.nextMenuItem.setTitle(activity.getResources().getString(R.string.menu_next));
			}
			break;
		}

	}
}
