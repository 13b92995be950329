/*
 * Closes the more menu and brings focus back to the comment input when it is tapped.
 */
package com.sydedor.commonschool.videoinformation;

import android.view.View;

class InputFocusClickListener
  implements View.OnClickListener
{
  final VideoDetailActivity activity;

  InputFocusClickListener(VideoDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.moreMenuShown = false;
    this.activity.moreDetailsLayout.setVisibility(View.GONE);
    // If the view already has focus, the activity's scheduleInputReset handles it. Otherwise the
    // input is made focusable in touch mode again, since the menu toggle and refresh set it
    // non-focusable, and then it takes focus.
    if (view.hasFocus())
    {
      this.activity.scheduleInputReset();
      return;
    }
    this.activity.commentInput.setFocusableInTouchMode(true);
    this.activity.commentInput.requestFocus();
  }
}
