/*
 * Single callback for when a video like action completes.
 */
package com.sydedor.commonschool.videoinformation;

public abstract interface VideoLikeCompleteListener
{
  public abstract void onComplete();
}
