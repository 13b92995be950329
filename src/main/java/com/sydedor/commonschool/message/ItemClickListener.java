/*
 * Forwards a click on a row to the adapter's current item listener, along with the position
 * captured when the row was bound. If no listener is set, nothing happens.
 */
package com.sydedor.commonschool.message;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final SystemMessageAdapter adapter;
    final int position;

    ItemClickListener(SystemMessageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onItemClick(view, position);
        }
    }
}
