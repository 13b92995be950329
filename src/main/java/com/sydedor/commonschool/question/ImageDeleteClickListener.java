/*
 * Passes a delete tap on one image cell to the subjective view's listener, along with the cell
 * position, the view and that image's id; with no listener the tap does nothing.
 */
package com.sydedor.commonschool.question;

import android.view.View;

class ImageDeleteClickListener implements View.OnClickListener{
    final ImageGridAdapter adapter;
    final int position;

    ImageDeleteClickListener(ImageGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.subjectiveView.listener != null) {
            adapter.subjectiveView.listener.onDeleteImage(position,adapter.subjectiveView, adapter.images.get(position).getImage_id());
        }
    }
}
