/*
 * Search screen for channels, with a SearchView in the toolbar, a RecyclerView of results, a
 * progress bar and a failure text. onCreate wires SearchResultAdapter to a ChannelActionHandler,
 * and onCreateOptionsMenu creates the SearchQueryListener with its SearchUiHandler. Results flow
 * from SearchQueryListener through SearchQueryResponseHandler to SearchUiHandler, which calls the
 * show methods here and fills the adapter. Leaving by the home button or back always sets
 * RESULT_OK.
 */
package com.sydedor.commonschool.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.a.z;
import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.ilg.R;

public class SearchActivity extends BaseActivity {

  private SearchView searchView;
  private ProgressBar progressBar;
  private RecyclerView recyclerView;
  private TextView failView;

  private SearchQueryListener queryListener;

  /**
   * Package-visible so SearchUiHandler can hand it the result list.
   */
  SearchResultAdapter adapter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search);

    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    toolbar.setTitle("");
    toolbar.setNavigationIcon(R.drawable.back);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    recyclerView = (RecyclerView) findViewById(R.id.search_recyclerview);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(linearLayoutManager);
    adapter = new SearchResultAdapter();
    adapter.setListener(new ChannelActionHandler(this));
    recyclerView.setAdapter(adapter);

    progressBar = (ProgressBar) findViewById(R.id.search_progress);
    progressBar.requestFocus();
    failView = (TextView) findViewById(R.id.search_fail_ui);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.activity_search_titlebar, menu);
    // The menu item's action view is the SearchView; setIconifiedByDefault(false) keeps the text
    // field open, and the MATCH_PARENT layout params stretch it across the toolbar.
    searchView = (SearchView) menu.findItem(R.id.search_input_bar).getActionView();
    searchView.setIconifiedByDefault(false);
    Toolbar.LayoutParams lp = new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT,
        Toolbar.LayoutParams.MATCH_PARENT);
    searchView.setLayoutParams(lp);
    searchView.setQueryHint("搜索：频道名称");
    // queryListener exists only from here on, and onActivityResult uses it.
    queryListener = new SearchQueryListener(this);
    queryListener.setResultListener(new SearchUiHandler(this));
    searchView.setOnQueryTextListener(queryListener);
    searchView.requestFocus();
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    boolean ret = true;
    switch (item.getItemId()) {

      case android.R.id.home: {
        finishWithResult();
        break;
      }

      default: {
        ret = super.onOptionsItemSelected(item);
        break;
      }
    }
    return ret;
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Detaches the query listener so text changes no longer reach it once the activity is
    // destroyed.
    searchView.setOnQueryTextListener(null);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Returning from a channel page: rerun the last search to refresh its state
    if (1000 == requestCode) {
      // requestSearch reuses the last query set by DelayedSearchTask; if none was set yet, it
      // sends nothing.
      queryListener.requestSearch();
    }
  }

  @Override public void onBackPressed() {
    // finishWithResult finishes itself, so the result is set before the activity closes.
    finishWithResult();
  }

  /**
   * Each show method leaves exactly one of the progress bar, result list and fail text visible;
   * the other two become INVISIBLE and keep their layout space.
   */
  final void showLoading() {
    if (progressBar.getVisibility() != View.VISIBLE) {
      progressBar.setVisibility(View.VISIBLE);
    }
    recyclerView.setVisibility(View.INVISIBLE);
    failView.setVisibility(View.INVISIBLE);
  }

  final void showError() {
    failView.setVisibility(View.VISIBLE);
    recyclerView.setVisibility(View.INVISIBLE);
    progressBar.setVisibility(View.INVISIBLE);
  }

  final void showResults() {
    recyclerView.setVisibility(View.VISIBLE);
    failView.setVisibility(View.INVISIBLE);
    progressBar.setVisibility(View.INVISIBLE);
  }

  /**
   * EmptyResponseHandler ignores the reply, so this post only reports the visit. Offline, only the
   * net_error toast is shown and nothing is sent.
   */
  final void loadSchoolStatistics(String id, int authorized) {
    if (NetworkUtils.isConnected(this)) {
      z params = new z();
      params.a("schoolId", id);
      params.a("isAuthorized", authorized);
      postRequest(this, ApiConfig.universalEntranceUrl, "/school/schoolStatistics", params,
          new EmptyResponseHandler(this));
    } else {
      Toast.makeText(this, getString(R.string.net_error), Toast.LENGTH_LONG).show();
    }
  }

  private void finishWithResult() {
    // RESULT_OK is set on every exit through this method, whether from the home button or back.
    setResult(RESULT_OK);
    finish();
  }
}
