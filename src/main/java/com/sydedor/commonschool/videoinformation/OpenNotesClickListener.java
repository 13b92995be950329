package com.sydedor.commonschool.videoinformation;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * The notes' thumbnail on the detail page: opens the notes once they have loaded.
 */
class OpenNotesClickListener implements View.OnClickListener {
    final VideoDetailActivity activity;

    OpenNotesClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.videoNotes == null || activity.videoNotes.getData() == null
                || activity.videoNotes.getData().getNote_url() == null
                || activity.videoNotes.getData().getNote_url().isEmpty()) {
            Toast.makeText(activity, "\u6682\u65e0\u7b14\u8bb0", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, VideoNotesActivity.class);
        intent.putExtra("NOTES_URL", activity.videoNotes.getData().getNote_url());
        activity.startActivity(intent);
    }
}
