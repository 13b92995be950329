package com.sydedor.commonschool.search;

import com.sydedor.commonschool.http.JsonResponseHandler;

import org.apache.http.Header;

/**
 * Used for the statistics call, whose result the screen does not act on. All three callbacks
 * intentionally do nothing.
 */
class EmptyResponseHandler extends JsonResponseHandler {

  final SearchActivity activity;

  EmptyResponseHandler(SearchActivity activity) {
    this.activity = activity;
  }

  @Override public void onBusinessFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {

  }

  @Override public void onBusinessSuccess(int arg0, Header[] arg1, String arg2, String arg3) {

  }

  @Override public void onSuccessMessage(int arg0, Header[] arg1, String arg2) {

  }
}
