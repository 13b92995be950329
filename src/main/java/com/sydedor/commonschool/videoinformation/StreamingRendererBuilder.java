/*
 * Loads a streaming manifest and, once it arrives, builds audio, video and text renderers for a
 * VideoPlayer and passes them to player.prepare. start gives manifestLoader the looper of the
 * player's event handler plus this object, and results come back through the two a callbacks.
 * cancel only sets a flag: the load keeps running, but both callbacks then return without touching
 * the player. All three tracks share one allocator, the player's event Handler and one i.m built
 * on it, and the player is passed as the listener wherever one is taken.
 */
package com.sydedor.commonschool.videoinformation;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer.e_2;

import java.io.IOException;

final class StreamingRendererBuilder implements com.google.android.exoplayer.j.l<com.google.android.exoplayer.h.d>
{
    private final Context        context;
    private final String         userAgent;
    private final com.google.android.exoplayer.d.f dataSource;

    private final VideoPlayer             player;
    /**
     * This same loader is also handed to every chunk source, not only used for the first load.
     */
    private final com.google.android.exoplayer.j.g<com.google.android.exoplayer.h.d> manifestLoader;
    /**
     * Set by cancel and checked first in both callbacks. Nothing resets it, so calling start after
     * cancel has no effect on the player.
     */
    private boolean              canceled;

    public StreamingRendererBuilder(Context context, String userAgent, String manifestUrl,
        com.google.android.exoplayer.d.f dataSource, VideoPlayer player)
    {
        this.context = context;
        this.userAgent = userAgent;
        this.dataSource = dataSource;
        this.player = player;
        com.google.android.exoplayer.h.h parser = new com.google.android.exoplayer.h.h();
        manifestLoader = new com.google.android.exoplayer.j.g<com.google.android.exoplayer.h.d>(manifestUrl,
            new com.google.android.exoplayer.i.o(userAgent, null), parser);
    }

    public void start()
    {
        manifestLoader.a(player.getEventHandler().getLooper(), this);
    }

    public void cancel()
    {
        canceled = true;
    }

    @Override
    public void a(IOException e)
    {
        if (canceled)
        {
            return;
        }
        // A load error reaches the player only while the builder is not canceled.
        player.notifyError(e);
    }

    @Override
    public void a(com.google.android.exoplayer.h.d manifest)
    {
        if (canceled)
        {
            return;
        }

        Handler mainHandler = player.getEventHandler();
        e_2 allocator = new e_2(new com.google.android.exoplayer.i.l(
            64 * 1024));
        com.google.android.exoplayer.i.m eventListener = new com.google.android.exoplayer.i.m(mainHandler, player);

        // Build the video/audio renderers.
        com.google.android.exoplayer.d.g drmSessionManager = null;
        // When manifest.e is set, a d.g is built from manifest.e.a and the player's playback
        // looper, and it is shared by the audio and video renderers. When manifest.e is null, both
        // renderers receive null.
        if (manifest.e != null) {
            // If ae.a is below 18, d.o(1) is reported and no renderers are prepared.
            if (com.google.android.exoplayer.j.ae.a < 18) {
                player.notifyError(new com.google.android.exoplayer.d.o(1));
                return;
            }
            try {
                drmSessionManager = new com.google.android.exoplayer.d.g(manifest.e.a, player.getPlaybackLooper(), dataSource,
                        null, player.getEventHandler(), player);
            } catch (com.google.android.exoplayer.d.o e) {
                // A d.o thrown by the d.g constructor is reported, and preparation stops.
                player.notifyError(e);
                return;
            }
        }
        com.google.android.exoplayer.i.p audioDataSource = new com.google.android.exoplayer.i.p(context, eventListener, userAgent);
        // Each track gets its own i.p and an h.b over the same manifestLoader. The second argument
        // of h.a is 1 for audio, 0 for video and 2 for text, and every h.b gets 30000 as its last
        // argument.
        com.google.android.exoplayer.h.b audioChunkSource = new com.google.android.exoplayer.h.b(manifestLoader,
            new com.google.android.exoplayer.h.a(context, 1), audioDataSource,
            new com.google.android.exoplayer.b.u(eventListener), 30000);
        // The three b.g sources share the allocator and differ in their size argument (13107200,
        // 3538944, 131072) and in their last argument (0, 1, 2).
        com.google.android.exoplayer.b.g audioSampleSource = new com.google.android.exoplayer.b.g(audioChunkSource,
            allocator, 13107200, mainHandler, player,
            0);
        com.google.android.exoplayer.ak audioRenderer = new com.google.android.exoplayer.ak(audioSampleSource,
            drmSessionManager, true, 1,
            5000, null, mainHandler, player, 50);

        com.google.android.exoplayer.i.p videoDataSource = new com.google.android.exoplayer.i.p(context, eventListener, userAgent);
        com.google.android.exoplayer.h.b videoChunkSource = new com.google.android.exoplayer.h.b(manifestLoader,
            new com.google.android.exoplayer.h.a(context, 0), videoDataSource, null, 30000);
        com.google.android.exoplayer.b.g videoSampleSource = new com.google.android.exoplayer.b.g(videoChunkSource,
            allocator, 3538944, mainHandler, player,
            1);
        com.google.android.exoplayer.t videoRenderer = new com.google.android.exoplayer.t(videoSampleSource,
            drmSessionManager, true, mainHandler, player,
            com.google.android.exoplayer.a.a.a(context));

        com.google.android.exoplayer.i.p textDataSource = new com.google.android.exoplayer.i.p(context, eventListener, userAgent);
        com.google.android.exoplayer.h.b textChunkSource = new com.google.android.exoplayer.h.b(manifestLoader,
            new com.google.android.exoplayer.h.a(context, 2), textDataSource, null, 30000);
        com.google.android.exoplayer.b.g textSampleSource = new com.google.android.exoplayer.b.g(textChunkSource, allocator,
            131072, mainHandler, player, 2);
        com.google.android.exoplayer.text.i textRenderer = new com.google.android.exoplayer.text.i(textSampleSource, player,
            mainHandler.getLooper());

        // Slots hold audio at 0, video at 1 and text at 2; slot 3 stays null when prepare is
        // called.
        com.google.android.exoplayer.bb[] renderers = new com.google.android.exoplayer.bb[4];
        renderers[0] = audioRenderer;
        renderers[1] = videoRenderer;
        renderers[2] = textRenderer;
        player.prepare(renderers, eventListener);
    }

}
