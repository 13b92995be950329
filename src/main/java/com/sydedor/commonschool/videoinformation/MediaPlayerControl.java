package com.sydedor.commonschool.videoinformation;

/**
 * What MediaController drives: playback, the position and the full-screen mode.
 */
public interface MediaPlayerControl {
    void start();

    void pause();

    int getDuration();

    int getCurrentPosition();

    void seekTo(int pos);

    boolean isPlaying();

    int getBufferPercentage();

    boolean canPause();

    boolean isFullScreen();

    void toggleFullScreen();
}
