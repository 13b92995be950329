/*
 * Callback for a tapped address row, given the row view and its adapter position.
 */
package com.sydedor.commonschool.personalsetting;

import android.view.View;

public interface OnAddressClickListener {
    public void onItemClick(View view, int position);
}
