/*
 * Closes the host activity with result code 1 and an Intent whose "status" extra holds the
 * fragment's subscribed flag as it is at the time of the click.
 */
package com.sydedor.commonschool.linklesson;

import android.content.Intent;
import android.view.View;

class ReturnStatusClickListener implements View.OnClickListener {

    final LessonMainFragment fragment;

    ReturnStatusClickListener(final LessonMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent();
        intent.putExtra("status", fragment.subscribed);
        fragment.getActivity().setResult(1, intent);
        fragment.getActivity().finish();
    }
}
