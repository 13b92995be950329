/*
 * Opens or closes the detail screen's more menu and tracks its state in moreMenuShown.
 */
package com.sydedor.commonschool.videoinformation;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ToggleInputClickListener
  implements View.OnClickListener
{
  final VideoDetailActivity activity;

  ToggleInputClickListener(VideoDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    // Opening hides the keyboard, makes the input non-focusable so it cannot pull the keyboard
    // back, and then shows the menu. InputFocusClickListener later makes the input focusable
    // again.
    if (!this.activity.moreMenuShown)
    {
      ((InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.commentInput.getWindowToken(), 0);
      this.activity.commentInput.setFocusable(false);
      this.activity.moreMenuShown = true;
      this.activity.moreDetailsLayout.setVisibility(View.VISIBLE);
      return;
    }
    this.activity.moreMenuShown = false;
    this.activity.moreDetailsLayout.setVisibility(View.GONE);
  }
}
