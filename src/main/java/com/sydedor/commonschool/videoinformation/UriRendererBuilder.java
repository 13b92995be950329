package com.sydedor.commonschool.videoinformation;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

/**
 * Builds the renderers of one media file: video in slot 0 (it receives the surface), audio in
 * slot 1, subtitles in slot 2; the empty metadata slot is filled by the player. All read one
 * source, which the player opens when it prepares, so a URL that cannot be read shows up there as
 * a player error. Once cancel has been called, run does nothing.
 */
final class UriRendererBuilder implements Runnable {
    private static final int BUFFER_SEGMENT_SIZE = 64 * 1024;
    private static final int BUFFER_SEGMENT_COUNT = 256;

    private final Context context;
    private final String userAgent;
    private final Uri uri;
    private final VideoPlayer player;
    private boolean canceled;

    UriRendererBuilder(Context context, String userAgent, Uri uri, VideoPlayer player) {
        this.context = context;
        this.userAgent = userAgent;
        this.uri = uri;
        this.player = player;
    }

    void cancel() {
        canceled = true;
    }

    @Override
    public void run() {
        if (canceled) {
            return;
        }
        Handler mainHandler = player.getEventHandler();
        try {
            com.google.android.exoplayer.i.l allocator = new com.google.android.exoplayer.i.l(BUFFER_SEGMENT_SIZE);
            com.google.android.exoplayer.i.m bandwidthMeter = new com.google.android.exoplayer.i.m(mainHandler, player);
            com.google.android.exoplayer.i.p dataSource = new com.google.android.exoplayer.i.p(context, bandwidthMeter, userAgent);
            com.google.android.exoplayer.e.k sampleSource = new com.google.android.exoplayer.e.k(uri, dataSource,
                    allocator, BUFFER_SEGMENT_SIZE * BUFFER_SEGMENT_COUNT);

            com.google.android.exoplayer.ak videoRenderer = new com.google.android.exoplayer.ak(sampleSource, 1, 5000L,
                    mainHandler, player, 50);
            com.google.android.exoplayer.t audioRenderer = new com.google.android.exoplayer.t(sampleSource, null, true,
                    mainHandler, player, com.google.android.exoplayer.a.a.a(context));
            com.google.android.exoplayer.text.i textRenderer = new com.google.android.exoplayer.text.i(sampleSource,
                    player, mainHandler.getLooper());

            com.google.android.exoplayer.bb[] renderers = new com.google.android.exoplayer.bb[4];
            renderers[0] = videoRenderer;
            renderers[1] = audioRenderer;
            renderers[2] = textRenderer;
            player.prepare(renderers, bandwidthMeter);
        } catch (RuntimeException e) {
            player.notifyError(e);
        }
    }
}
