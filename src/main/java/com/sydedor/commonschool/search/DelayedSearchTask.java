/*
 * Posted by SearchQueryListener's debounce; when run it stores the text as the listener's query,
 * then searches with it.
 */
package com.sydedor.commonschool.search;

class DelayedSearchTask implements Runnable {

  final SearchQueryListener owner;
  final String query;

  DelayedSearchTask(SearchQueryListener owner, String query) {
    this.owner = owner;
    this.query = query;
  }

  @Override public void run() {
    owner.query = query;
    owner.requestSearch();
  }
}
