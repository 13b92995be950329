/*
 * Opens or closes the play screen's more panel and records its state in isPlayingVoiceComment.
 */
package com.sydedor.commonschool.videoinformation;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ToggleKeyboardClickListener
  implements View.OnClickListener
{
  final VideoPlayActivity activity;

  ToggleKeyboardClickListener(VideoPlayActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    // Opening hides the keyboard, makes the input non-focusable, sets the flag and shows the
    // panel. A second click clears the flag and hides the panel.
    if (!this.activity.isPlayingVoiceComment)
    {
      ((InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.commentInput.getWindowToken(), 0);
      this.activity.commentInput.setFocusable(false);
      this.activity.isPlayingVoiceComment = true;
      this.activity.moreDetailsLayout.setVisibility(View.VISIBLE);
      return;
    }
    this.activity.isPlayingVoiceComment = false;
    this.activity.moreDetailsLayout.setVisibility(View.GONE);
  }
}
