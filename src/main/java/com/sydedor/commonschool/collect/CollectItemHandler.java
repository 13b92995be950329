/*
 * Turns collection-list responses into layout changes on CollectionItemListActivity, which it
 * holds weakly so a finished activity is left alone. It keeps the manager it last built. When that
 * manager is null or empty, a parsed reply becomes the new manager and the list is built again;
 * otherwise the reply's items are appended to it. Business failures, unparsable bodies and success
 * messages all stop the spinner and report FAIL with the current manager.
 */
package com.sydedor.commonschool.collect;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.CollectItemManager;
import com.sydedor.commonschool.util.GsonUtil;
import com.sydedor.commonschool.util.Logger;

import java.lang.ref.WeakReference;

import org.apache.http.Header;

/**
 * 获得收藏内容的Handler，负责处理与界面的交互
 */
final class CollectItemHandler extends JsonResponseHandler {
	private WeakReference<CollectionItemListActivity> activityRef;
	/**
	 * This is the same object that the adapter and listeners hold, so appending here grows the
	 * list on screen. A refresh empties it, which makes the next reply start over.
	 */
	private CollectItemManager manager;

	CollectItemHandler(CollectionItemListActivity activity) {
		activityRef = new WeakReference<>(activity);
	}

	@Override
	public void onBusinessFailure(int statusCode, Header[] headers, String body,
								  Throwable error) {
		Logger.debug("CollectItemListHandler", "CollectionItemListActivity: onFailure code = "
				+ statusCode);
		if (activityRef.get() != null) {
			activityRef.get().stopRefreshing();
			activityRef.get().switchLayout2(LoadState.FAIL, manager);
		}
	}

	@Override
	public void onBusinessSuccess(int statusCode, Header[] headers, String responseBody, String extrasMessage) {
		Logger.debug("CollectItemListHandler", "CollectionItemListActivity: onSuccess = "
				+ responseBody);
		CollectItemManager toUpd = GsonUtil.fromJson(responseBody,
				CollectItemManager.class);
		if (toUpd != null && activityRef.get() != null) {
			activityRef.get().stopRefreshing();
			// Example: after a refresh clears the list, getSize() is 0, so a 20-item reply
			// replaces the manager and INITIAL rebuilds the list.
			if (null == manager || 0 == manager.getSize()) {
				manager = toUpd;
				activityRef.get().switchLayout2(LoadState.INITIAL, manager);
			} else if (toUpd != null) {
				if (toUpd.getSize() != 0) {
					manager.addAll(toUpd.getData());
				} // else no more items, just notify the more view removed
				activityRef.get().switchLayout2(LoadState.LOAD_MORE_OK, manager);
			}
		} else if (toUpd == null && activityRef.get() != null) {
			activityRef.get().stopRefreshing();
			activityRef.get().switchLayout2(LoadState.FAIL, manager);
		}
	}

	@Override
	public void onSuccessMessage(int statusCode, Header[] headers, String message) {
		Logger.debug("CollectItemListHandler", "CollectionItemListActivity: onError = "
				+ message);
		if (activityRef.get() != null) {
			activityRef.get().stopRefreshing();
			activityRef.get().switchLayout2(LoadState.FAIL, manager);
		}
	}
}
