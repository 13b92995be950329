/*
 * Validates the typed comment and starts posting it as a text comment.
 */
package com.sydedor.commonschool.videoinformation;

import android.view.View;
import android.widget.Toast;

class SendCommentClickListener
  implements View.OnClickListener
{
  final VideoDetailActivity activity;

  SendCommentClickListener(VideoDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    // The trimmed text is saved on the activity before postComment is called.
    this.activity.draftText = this.activity.commentInput.getText().toString().trim();
    // Whitespace-only input counts as empty: the button stays enabled and a long toast is shown.
    if (this.activity.draftText.isEmpty())
    {
      this.activity.sendButton.setEnabled(true);
      Toast.makeText(this.activity, "发送内容为空！", Toast.LENGTH_LONG).show();
      return;
    }
    // The button is disabled before posting, so it cannot be tapped again while the post runs.
    this.activity.sendButton.setEnabled(false);
    this.activity.postComment(0.0F, "");
  }
}
