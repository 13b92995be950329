/*
 * Response handler for the statistics post made by SearchActivity.loadSchoolStatistics. All three
 * callbacks are empty, so success, business failure and message replies are ignored and never
 * change the screen.
 */
package com.sydedor.commonschool.search;

import com.sydedor.commonschool.http.JsonResponseHandler;

import org.apache.http.Header;

class EmptyResponseHandler extends JsonResponseHandler {

  final SearchActivity activity;

  EmptyResponseHandler(SearchActivity activity) {
    this.activity = activity;
  }

  @Override public void onBusinessFailure(int statusCode, Header[] headers, String response, Throwable throwable) {

  }

  @Override public void onBusinessSuccess(int statusCode, Header[] headers, String response, String arg3) {

  }

  @Override public void onSuccessMessage(int statusCode, Header[] headers, String response) {

  }
}
