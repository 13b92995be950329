/*
 * Turns SearchView text changes into debounced search requests. Each non-empty change shows
 * loading and posts a DelayedSearchTask for 1500 ms later. The task stores the text in query and
 * calls requestSearch, which posts the keyword to school/searchSchool. Replies go to
 * SearchQueryResponseHandler, which reports through resultListener.
 */
package com.sydedor.commonschool.search;

import android.os.Handler;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;

import com.b.a.a.z;
import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.api.ApiConfig;

class SearchQueryListener implements SearchView.OnQueryTextListener {

  private BaseActivity activity;
  private Handler handler;
  private long lastSearchTime;
  SearchUiListener resultListener;
  String query;

  public SearchQueryListener(BaseActivity activity) {
    this.activity = activity;
    handler = new Handler();
  }

  /**
   * Empty text returns false, shows no loading and does not cancel a search that is already
   * posted.
   */
  @Override public boolean onQueryTextChange(String newText) {
    boolean handled;
    if (TextUtils.isEmpty(newText)) {
      handled = false;
    } else {
      if (null != resultListener) {
        resultListener.showLoading();
      }
      // Debounce: drop the pending search if the text changed again within the delay
      if (1500L > System.currentTimeMillis() - lastSearchTime) {
        // Example: a change at 0 ms posts a search for 1500 ms; another change at 800 ms is under
        // 1500 ms later, so the first search is removed and the new one runs at 2300 ms.
        handler.removeCallbacksAndMessages(null);
      }
      lastSearchTime = System.currentTimeMillis();
      handler.postDelayed(new DelayedSearchTask(this, newText), 1500L);
      handled = true;
    }
    return handled;
  }

  /**
   * Submitting runs no search of its own; only text changes search.
   */
  @Override public boolean onQueryTextSubmit(String query) {
    return false;
  }

  public void setResultListener(SearchUiListener listener) {
    resultListener = listener;
  }

  public void requestSearch() {
    if (!TextUtils.isEmpty(query)) {
      z params = new z();
      params.a("keyword", query);
      activity.postRequest(
          activity,
          ApiConfig.universalEntranceUrl,
          "school/searchSchool",
          params,
          new SearchQueryResponseHandler(this));
    }
  }
}
