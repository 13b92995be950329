package com.sydedor.commonschool.videoinformation;

/**
 * Told by VideoPlayer on prepare and release, and handed the player when it prepares.
 */
public abstract interface PlayerHost {
  public abstract void onRendererNeeded();

  public abstract void onPlayerReady(VideoPlayer player);
}
