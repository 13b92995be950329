/*
 * Callback for taps on the header row's bottom area, given the view and the adapter position.
 */
package com.sydedor.commonschool.personalsetting;

import android.view.View;

public interface BottomItemClickListener {
    void onItemClick(View v, int position);
}
