/*
 * Hides the inline comment input and opens the grid image activity, passing the response flag plus
 * the activity's current videoId and videoTime.
 */
package com.sydedor.commonschool.videoinformation;

import android.content.Intent;
import android.view.View;

class OpenPostGridClickListener
  implements View.OnClickListener
{
  final VideoPlayActivity activity;

  OpenPostGridClickListener(VideoPlayActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.commentInputLayout.setVisibility(View.GONE);
    Intent localIntent = new Intent(this.activity, PostGridImageActivity.class);
    localIntent.putExtra("RESPONSE_TYPE", true);
    localIntent.putExtra("VIDEO_ID", this.activity.videoId);
    localIntent.putExtra("VIDEO_TIME", this.activity.videoTime);
    this.activity.startActivity(localIntent);
  }
}
