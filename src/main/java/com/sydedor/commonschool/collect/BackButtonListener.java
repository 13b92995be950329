/*
 * Closes the collection list screen by finishing the activity when the toolbar's navigation icon
 * is clicked.
 */
package com.sydedor.commonschool.collect;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final CollectionItemListActivity activity;

    BackButtonListener(CollectionItemListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
