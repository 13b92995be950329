/*
 * Finishes the hosting activity when the toolbar navigation icon is tapped, closing the
 * wrong-topic screen.
 */
package com.sydedor.commonschool.topic;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final WrongTopicFragment fragment;

    BackClickListener(WrongTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
