package com.sydedor.commonschool.videoinformation;

import android.content.Intent;
import android.view.View;

/**
 * The picture button in the detail page's comment panel: picks images for a comment on the video
 * (not tied to a time). They are uploaded in the background (RESPONSE_TYPE false), and the list
 * reloads when UploadImagesService broadcasts UPLOADFINISH.
 */
class OpenImagePickerClickListener implements View.OnClickListener {
    final VideoDetailActivity activity;

    OpenImagePickerClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.moreMenuShown = false;
        activity.moreDetailsLayout.setVisibility(View.GONE);
        Intent intent = new Intent(activity, PostGridImageActivity.class);
        intent.putExtra("RESPONSE_TYPE", false);
        intent.putExtra("VIDEO_ID", activity.videoId);
        intent.putExtra("VIDEO_TIME", "");
        activity.startActivity(intent);
    }
}
