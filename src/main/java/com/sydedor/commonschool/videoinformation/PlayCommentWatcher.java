/*
 * Swaps the more and send buttons of the play screen's comment bar depending on whether the input
 * is empty, just as on the detail screen.
 */
package com.sydedor.commonschool.videoinformation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PlayCommentWatcher
  implements TextWatcher
{
  /**
   * Set by onTextChanged, which TextWatcher always calls before afterTextChanged reads this field.
   */
  private CharSequence text;
  final VideoPlayActivity activity;

  PlayCommentWatcher(VideoPlayActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable paramEditable)
  {
    // An empty field shows the more button and hides send. Any text reverses that.
    if (this.text.length() == 0)
    {
      this.activity.moreButton.setVisibility(View.VISIBLE);
      this.activity.sendButton.setVisibility(View.GONE);
      return;
    }
    this.activity.moreButton.setVisibility(View.GONE);
    this.activity.sendButton.setVisibility(View.VISIBLE);
  }

  @Override
  public void beforeTextChanged(CharSequence text, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public void onTextChanged(CharSequence text, int paramInt1, int paramInt2, int paramInt3)
  {
    this.text = text;
  }
}
