/*
 * Finishes the activity hosting the task fragment whenever the view this listener is attached to
 * gets clicked.
 */
package com.sydedor.commonschool.task;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MyTaskFragment owner;

    BackClickListener(MyTaskFragment ref) {
        owner = ref;
    }

    @Override
    public void onClick(View view) {
        owner.getActivity().finish();
    }
}
