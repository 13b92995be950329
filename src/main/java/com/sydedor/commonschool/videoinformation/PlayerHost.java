package com.sydedor.commonschool.videoinformation;

/**
 * Told by VideoPlayer on release and stop, and handed the player after release.
 */
public abstract interface PlayerHost {
  public abstract void onRendererNeeded();

  public abstract void onPlayerReady(VideoPlayer player);
}
