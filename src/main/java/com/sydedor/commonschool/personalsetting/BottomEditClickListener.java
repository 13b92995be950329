/*
 * Forwards a tap on the header row's bottom area to the holder's bottom listener, with the row
 * position; if no listener was supplied, nothing happens.
 */
package com.sydedor.commonschool.personalsetting;

import android.view.View;

class BottomEditClickListener implements View.OnClickListener {

    final EditViewHolder holder;
    final PersonalSettingAdapter adapter;

    BottomEditClickListener(EditViewHolder holder, PersonalSettingAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (holder.bottomListener != null) {
            holder.bottomListener.onItemClick(v, holder.getPosition());
        }
    }
}
