/*
 * Receives state changes, errors and video size changes from VideoPlayer; every registered
 * listener gets each call.
 */
package com.sydedor.commonschool.videoinformation;

public abstract interface PlayerStateListener {
  public abstract void onPlayerStateChanged(boolean playWhenReady, int state);

  public abstract void onPlayerError(Exception e);

  public abstract void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
}
