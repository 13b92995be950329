/*
 * Sends the typed comment. The trimmed input is stored in the activity's draftComment field. Empty
 * text re-enables the send button and shows a long toast; otherwise the button is disabled and
 * sendComment is called with duration 0 and an empty path.
 */
package com.sydedor.commonschool.videoinformation;

import android.view.View;
import android.widget.Toast;

class CommentSendClickListener implements View.OnClickListener {
    final VideoPlayActivity activity;

    CommentSendClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.draftComment = this.activity.commentInput.getText().toString().trim();
        if (this.activity.draftComment.isEmpty()) {
            this.activity.sendButton.setEnabled(true);
            Toast.makeText(this.activity, "发送内容为空！", Toast.LENGTH_LONG).show();
            return;
        }
        this.activity.sendButton.setEnabled(false);
        this.activity.sendComment(0.0F, "");
    }
}
