/*
 * Bridges a VideoPlayer to a URL source. When the player reports it is ready, a VideoSourceBuilder
 * is made for the URL and user agent and started, and onRendererNeeded cancels that builder and
 * drops the reference.
 */
package com.sydedor.commonschool.videoinformation;

import android.content.Context;

public class PlayerSource implements PlayerHost {

    private final Context context;
    private final String userAgent;
    private VideoSourceBuilder audioPlayer;
    private final String url;

    public PlayerSource(Context context, String userAgent, String url) {
        this.context = context;
        this.userAgent = userAgent;
        this.url = url;
    }

    @Override
    public void onPlayerReady(VideoPlayer playerControl) {
    	audioPlayer=new VideoSourceBuilder(context, userAgent, url, playerControl);
    	audioPlayer.start();
    }

    @Override
    public void onRendererNeeded() {
        if (audioPlayer != null) {
            audioPlayer.cancel();
            audioPlayer = null;
        }
    }
}
