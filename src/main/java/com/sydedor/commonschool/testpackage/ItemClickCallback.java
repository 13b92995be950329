/*
 * Receives the tapped row view and its adapter position from RecyclerItemClickListener.
 */
package com.sydedor.commonschool.testpackage;

import android.view.View;

public interface ItemClickCallback {

    public void onItemClick(View itemView, int position);
}
