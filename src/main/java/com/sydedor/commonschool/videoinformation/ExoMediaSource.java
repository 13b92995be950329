/*
 * Connects a VideoPlayer to a StreamingRendererBuilder. When the player is ready, a builder is
 * made from the stored context, url, manifest URL and dataSource, and then started.
 * onRendererNeeded cancels that pending builder so that its later callbacks are dropped.
 */
package com.sydedor.commonschool.videoinformation;

import android.content.Context;

public class ExoMediaSource implements PlayerHost
{

    private final Context context;
    private final String url;
    private final String manifestUrl;
    private final com.google.android.exoplayer.d.f dataSource;
    private StreamingRendererBuilder loader;

    public ExoMediaSource(Context context, String url, String manifestUrl, com.google.android.exoplayer.d.f dataSource)
    {
        this.context = context;
        this.url = url;
        // If the result of ae.b ends in "/manifest", the URL is kept as given; otherwise
        // "/Manifest" is appended, so ".../clip.ism" becomes ".../clip.ism/Manifest".
        this.manifestUrl = com.google.android.exoplayer.j.ae.b(manifestUrl).endsWith("/manifest")? manifestUrl : manifestUrl + "/Manifest";
        this.dataSource = dataSource;
    }

    @Override
    public void onPlayerReady(VideoPlayer videoPlayer)
    {
        // url goes into the builder's userAgent parameter.
        loader = new StreamingRendererBuilder(context, url, manifestUrl, dataSource, videoPlayer);
        loader.start();
    }

    @Override
    public void onRendererNeeded()
    {
        if(loader != null) {
            loader.cancel();
            loader = null;
        }
    }
}
