package com.sydedor.commonschool.videoinformation;

import android.content.Context;
import android.net.Uri;

/**
 * Plays a plain media file at a URI (progressive download, content_type 3). The renderers are
 * built on the player's event looper; onRendererNeeded cancels a build that has not run yet.
 */
public class UriPlayerSource implements PlayerHost {

    private final Context context;
    private final String userAgent;
    private final Uri uri;
    private UriRendererBuilder builder;

    public UriPlayerSource(Context context, String userAgent, Uri uri) {
        this.context = context;
        this.userAgent = userAgent;
        this.uri = uri;
    }

    @Override
    public void onPlayerReady(VideoPlayer player) {
        builder = new UriRendererBuilder(context, userAgent, uri, player);
        player.getEventHandler().post(builder);
    }

    @Override
    public void onRendererNeeded() {
        // A second call, or one before any build, does nothing.
        if (builder != null) {
            builder.cancel();
            builder = null;
        }
    }
}
