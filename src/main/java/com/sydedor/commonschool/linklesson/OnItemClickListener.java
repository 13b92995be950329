/*
 * Callback for a tap on a list item, given the tapped view and the item's index.
 */
package com.sydedor.commonschool.linklesson;

import android.view.View;

interface OnItemClickListener {

    public void onItemClick(View v, int position);
}
