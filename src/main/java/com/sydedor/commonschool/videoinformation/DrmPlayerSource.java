package com.sydedor.commonschool.videoinformation;

import android.content.Context;

/**
 * Source for DASH streams protected with DRM (content_type 0). No DASH renderer builder is part
 * of this build, so the player is told at once that the stream cannot be played.
 */
public class DrmPlayerSource implements PlayerHost {

    private final Context context;
    private final String userAgent;
    private final String url;
    private final MediaDrmCallback drmCallback;

    public DrmPlayerSource(Context context, String userAgent, String url, MediaDrmCallback drmCallback) {
        this.context = context;
        this.userAgent = userAgent;
        this.url = url;
        this.drmCallback = drmCallback;
    }

    @Override
    public void onPlayerReady(VideoPlayer player) {
        player.notifyError(new IllegalStateException("DASH streams are not supported: " + url));
    }

    @Override
    public void onRendererNeeded() {
    }
}
