/*
 * Click listener that finishes the ShowImagePostActivity it was built with whenever the view it is
 * attached to is clicked.
 */
package com.sydedor.commonschool.videoinformation;

import android.view.View;

class ImagePostFinishClickListener implements View.OnClickListener
{
    final ShowImagePostActivity activity;

    ImagePostFinishClickListener(ShowImagePostActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
