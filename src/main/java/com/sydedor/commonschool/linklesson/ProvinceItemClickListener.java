/*
 * Callback for a tap on a province row, given the clicked view and the row position.
 */
package com.sydedor.commonschool.linklesson;

import android.view.View;

public interface ProvinceItemClickListener {
    void onItemClick(View view, int position);
}
