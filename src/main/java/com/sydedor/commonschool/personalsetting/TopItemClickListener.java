/*
 * Callback for taps on the editable top line of the header row.
 */
package com.sydedor.commonschool.personalsetting;

import android.view.View;

public interface TopItemClickListener {
    void onItemClick(View v, int position);
}
