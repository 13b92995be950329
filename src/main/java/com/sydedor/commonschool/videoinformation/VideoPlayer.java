/*
 * Wraps a player with four renderer slots, keeps its own preparation state and forwards its
 * interface callbacks to the registered listeners. prepare() resets that state, notifies listeners
 * and hands this object to the PlayerHost. The package-private prepare(renderers, selection) then
 * installs the renderers and sends the surface to renderer 0. getPlaybackState merges the internal
 * state 1, 2 or 3 with the player's own state, and updatePlaybackState notifies listeners only
 * when that state or the play flag changes. Track choices are mirrored in selectedTracks so
 * subtitle and metadata events can be withheld for a deselected type.
 */
package com.sydedor.commonschool.videoinformation;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.google.android.exoplayer.b_2;
import com.google.android.exoplayer.i_2;
import com.google.android.exoplayer.j_2;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoPlayer implements com.google.android.exoplayer.ao, com.google.android.exoplayer.b.n,
        com.google.android.exoplayer.c.c, com.google.android.exoplayer.d.j, com.google.android.exoplayer.f.t,
        com.google.android.exoplayer.g.e<Map<String, Object>>, com.google.android.exoplayer.i.f,
        com.google.android.exoplayer.n, com.google.android.exoplayer.text.h, com.google.android.exoplayer.w {
    /**
     * Fixes the number of renderer slots at 4; selectedTracks and the fill loop in
     * prepare(renderers, selection) both depend on it.
     */
    private static final int RENDERER_COUNT = 4;
    private final com.google.android.exoplayer.k player;
    private final com.google.android.exoplayer.j.u playerControl;
    private final Handler handler;
    /**
     * Copy-on-write, so a listener added during a callback does not break the iteration in
     * progress.
     */
    private final CopyOnWriteArrayList<PlayerStateListener> listeners;
    /**
     * lastPlaybackState and playWhenReady hold what listeners were last told, so
     * updatePlaybackState can skip reports that have not changed.
     */
    private int lastPlaybackState;
    /**
     * Internal preparation state: 1 after construction, release or error; 2 while prepare() runs;
     * 3 once renderers are installed.
     */
    private int playerState;
    private SubtitleListener subtitleListener;
    private MetadataListener metadataListener;
    private ErrorListener errorListener;
    private AudioVideoEventListener eventListener;
    // Video surface.
    private Surface surface;
    // Renderers.
    private com.google.android.exoplayer.bb primaryRenderer;
    private b_2 primaryFormat;
    /**
     * Last format reported for track type 0; it is set only while an event listener is present,
     * and prepare() clears it.
     */
    private com.google.android.exoplayer.b.r currentFormat;
    private com.google.android.exoplayer.i.e trackSelection;
    // Host
    private final PlayerHost host;
    // Whether the video track is disabled, and the index to restore it to.
    private boolean trackDisabled;
    private int savedTrackIndex;
    // Track index last selected for each type through this class.
    private final int[] selectedTracks = new int[RENDERER_COUNT];
    private boolean playWhenReady;

    public VideoPlayer(PlayerHost host) {
        this.host = host;
        this.player = com.google.android.exoplayer.m.a(RENDERER_COUNT, 1000, 5000);
        this.player.a(this);
        this.playerControl = new com.google.android.exoplayer.j.u(this.player);
        // Bound to the constructing thread's Looper, so the player must be built on a thread that
        // has one; getEventHandler returns it.
        this.handler = new Handler();
        this.listeners = new CopyOnWriteArrayList<>();
        this.lastPlaybackState = 1;
        this.playerState = 1;
        // Type 2 starts at track -1, mirrored in selectedTracks[2], so cues are not forwarded
        // until a type 2 track is chosen; the other types start at 0.
        this.player.a(2, -1);
        this.selectedTracks[2] = -1;
    }

    public com.google.android.exoplayer.j.u getPlayerControl() {
        return playerControl;
    }

    public void addListener(PlayerStateListener listener) {
        this.listeners.add(listener);
    }

    public void setSubtitleListener(SubtitleListener listener) {
        this.subtitleListener = listener;
    }

    public void setMetadataListener(MetadataListener listener) {
        this.metadataListener = listener;
    }

    /**
     * Sends the surface at once if renderers exist; otherwise updateRenderers sends it later,
     * during prepare(renderers, selection).
     */
    public void setSurface(Surface surface) {
        this.surface = surface;
        updateRenderers(false);
    }

    public void clearSurface() {
        this.surface = null;
        updateRenderers(true);
    }

    public int getTrackCount(int type) {
        return this.player.a(type);
    }

    /**
     * type must be 0..3 to index selectedTracks; a negative index for type 2 also clears the shown
     * subtitles by pushing an empty list.
     */
    public void setSelectedTrack(int type, int index) {
        this.player.a(type, index);
        this.selectedTracks[type] = index;
        if ((type == 2) && (index < 0) && (this.subtitleListener != null))
            this.subtitleListener.onSubtitles(Collections.emptyList());
    }

    public boolean isBackgrounded() {
        return trackDisabled;
    }

    public void setBackgrounded(boolean disabled) {
        // Only a change of value does anything, so repeated calls with the same value are ignored.
        if (this.trackDisabled != disabled) {
            this.trackDisabled = disabled;
            if (disabled) {
                // Saves the type 0 selection, deselects it and clears the surface; re-enabling
                // restores the saved index but sets no surface, so setSurface must be called again
                // to show video.
                this.savedTrackIndex = this.selectedTracks[0];
                setSelectedTrack(0, -1);
                clearSurface();
            } else {
                setSelectedTrack(0, savedTrackIndex);
            }
        }
    }

    /**
     * (Re)builds: sets the internal state to 2 and tells listeners before the host is handed this
     * player.
     */
    public void prepare() {
        // If renderers are already installed, player.d() is called before the player is rebuilt.
        if (this.playerState == 3) {
            this.player.d();
        }
        host.onRendererNeeded();
        currentFormat = null;
        // Clearing primaryRenderer makes surface updates do nothing until new renderers are
        // installed.
        this.primaryRenderer = null;
        this.playerState = 2;
        updatePlaybackState();
        this.host.onPlayerReady(this);
    }

    void prepare(com.google.android.exoplayer.bb[] renderers, com.google.android.exoplayer.i.e selection) {
        // Replace missing renderers with empty ones.
        for (int i = 0; i < RENDERER_COUNT; i++) {
            // The caller's array is changed in place and must hold at least RENDERER_COUNT
            // entries.
            if (renderers[i] == null) {
                renderers[i] = new i_2();
            }
        }
        this.primaryRenderer = renderers[0];
        // primaryFormat comes from field a of renderer 0, or else renderer 1, when that renderer
        // is an x; otherwise it is null.
        if ((renderers[0] instanceof com.google.android.exoplayer.x)) {
            this.primaryFormat = ((com.google.android.exoplayer.x) renderers[0]).a;
        } else if ((renderers[1] instanceof com.google.android.exoplayer.x)) {
            this.primaryFormat = ((com.google.android.exoplayer.x) renderers[1]).a;
        } else {
            this.primaryFormat = null;
        }

        this.trackSelection = selection;
        // primaryRenderer is already set, so this sends the current surface to renderer 0 before
        // the renderers are passed to the player.
        updateRenderers(false);
        this.player.a(renderers);
        this.playerState = 3;
    }

    /**
     * Reports the exception to the error listener's onDecoderError and to every state listener,
     * then drops to state 1 and reports the resulting state.
     */
    void notifyError(Exception exception) {
        if (this.errorListener != null) {
            this.errorListener.onDecoderError(exception);
        }
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((PlayerStateListener) iterator.next()).onPlayerError(exception);
        }
        this.playerState = 1;
        updatePlaybackState();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.player.a(playWhenReady);
    }

    public void seekTo(long positionMs) {
        this.player.a(positionMs);
    }

    /**
     * Frees the player. Drops the surface reference without sending it to the renderer.
     */
    public void release() {
        // Tells the host before freeing the player; state 1 makes getPlaybackState report the
        // player's own state again.
        host.onRendererNeeded();
        playerState = 1;
        surface = null;
        this.player.e();
    }

    public int getPlaybackState() {
        // While prepare() is running, 2 is reported without asking the player.
        if (this.playerState == 2) {
            return 2;
        }

        int i = this.player.b();
        // Once renderers are installed, a player state of 1 is reported as 2: playerState 3 with
        // player state 1 returns 2, while player state 4 passes through unchanged.
        if ((this.playerState == 3) && (i == 1)) {
            i = 2;
        }
        return i;
    }

    public long getCurrentPosition() {
        return this.player.g();
    }

    public boolean isPlaying() {
        return this.player.c();
    }

    /**
     * Reads the same player.c() value as isPlaying.
     */
    public boolean getPlayWhenReady() {
        return this.player.c();
    }

    Looper getPlaybackLooper() {
        return this.player.a();
    }

    Handler getEventHandler() {
        return this.handler;
    }

    @Override
    public void a(boolean playWhenReady, int state) {
        // The arguments are ignored; the state is recomputed and listeners hear of it only if it
        // changed.
        updatePlaybackState();
    }

    @Override
    public void a(j_2 error) {
        // Sets state 1 and passes the error to every state listener, without calling the error
        // listener or updatePlaybackState.
        this.playerState = 1;
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext())
            ((PlayerStateListener) iterator.next()).onPlayerError(error);
    }

    @Override
    public void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext())
            ((PlayerStateListener) iterator.next()).onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }

    @Override
    public void a() {
    }

    @Override
    public void a(int count, long elapsed) {
        if (this.eventListener != null)
            this.eventListener.onDroppedFrames(count, elapsed);
    }

    @Override
    public void b(int type, long index) {
    }

    @Override
    public void a(int track, long timeBase, long currentElapsed) {
    }

    @Override
    public void b(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        if (this.eventListener != null)
            this.eventListener.onAudioUnderrun(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
    }

    @Override
    public void a(int trackType, com.google.android.exoplayer.b.r format, int trigger, long mediaTimeMs) {
        // Type 0 goes to onFormatEnabled and type 1 to onFormatDisabled; other types, and any call
        // made without an event listener, are dropped.
        if (this.eventListener != null)
            if (trackType == 0) {
                this.currentFormat = format;
                this.eventListener.onFormatEnabled(format, trigger, mediaTimeMs);
            } else if (trackType == 1) {
                this.eventListener.onFormatDisabled(format, trigger, mediaTimeMs);
            }
    }

    @Override
    public void b() {
    }

    @Override
    public void a(Exception exception) {
        if (this.errorListener != null)
            this.errorListener.onDrmError(exception);
    }

    @Override
    public void a(com.google.android.exoplayer.ab format) {
        if (this.errorListener != null)
            this.errorListener.onVideoFormatChanged(format);
    }

    @Override
    public void a(com.google.android.exoplayer.a.k formatInfo) {
        if (this.errorListener != null)
            this.errorListener.onVideoDecoderInit(formatInfo);
    }

    @Override
    public void a(com.google.android.exoplayer.a.m formatInfo) {
        if (this.errorListener != null)
            this.errorListener.onAudioDecoderInit(formatInfo);
    }

    @Override
    public void a(MediaCodec.CryptoException exception) {
        if (this.errorListener != null)
            this.errorListener.onCryptoError(exception);
    }

    @Override
    public void a(String decoderName, long timestampMs, long durationMs) {
        if (this.eventListener != null)
            this.eventListener.onDecoderInitialized(decoderName, timestampMs, durationMs);
    }

    @Override
    public void a(int sourceId, IOException exception) {
        if (this.errorListener != null)
            this.errorListener.onLoadError(sourceId, exception);
    }

    @Override
    public void a(List<com.google.android.exoplayer.text.b_2> cues) {
        // Cues are forwarded only while the selected type 2 track is not -1.
        if ((this.subtitleListener != null) && (this.selectedTracks[2] != -1))
            this.subtitleListener.onSubtitles(cues);
    }

    @Override
    public void a(Map<String, Object> metadata) {
        // Metadata is forwarded unless type 3 was deselected with -1; it starts at 0, so metadata
        // flows by default.
        if ((this.metadataListener != null) && (this.selectedTracks[3] != -1))
            this.metadataListener.onMetadata(metadata);
    }

    @Override
    public void a(com.google.android.exoplayer.ay counters) {
        if (this.eventListener != null)
            this.eventListener.onAudioCounters(counters);
    }

    @Override
    public void a(Surface drawnSurface) {
    }

    @Override
    public void a(int sourceId, long length, int type, int trigger, com.google.android.exoplayer.b.r format, long startTimeMs, long endTimeMs) {
        if (this.eventListener != null)
            this.eventListener.onVideoDecoded(sourceId, length, type, trigger, format, startTimeMs, endTimeMs);
    }

    @Override
    public void a(int sourceId, long length, int type, int trigger, com.google.android.exoplayer.b.r format, long startTimeMs, long endTimeMs, long elapsedMs, long durationMs) {
        if (this.eventListener != null)
            this.eventListener.onVideoDecodedWithTiming(sourceId, length, type, trigger, format, startTimeMs, endTimeMs, elapsedMs, durationMs);
    }

    private void updatePlaybackState() {
        // Compares both the play flag and the merged state with what listeners last heard; for
        // example, when prepare() moves the state from 1 to 2, each listener gets one call and the
        // new values are stored.
        boolean bool = this.player.c();
        int state = getPlaybackState();
        if ((playWhenReady != bool) || (this.lastPlaybackState != state)) {
            for (PlayerStateListener listener : listeners) {
                listener.onPlayerStateChanged(bool, state);
            }
            this.playWhenReady = bool;
            this.lastPlaybackState = state;
        }
    }

    private void updateRenderers(boolean clearSurface) {
        // Nothing is sent before renderers are installed or after prepare() has cleared them; the
        // surface stays stored and is sent once renderers are installed.
        if (this.primaryRenderer == null) {
            return;
        }
        // Message 1 hands the surface to the renderer; clearing waits for delivery.
        if (clearSurface) {
            this.player.b(this.primaryRenderer, 1, this.surface);
        } else {
            this.player.a(this.primaryRenderer, 1, this.surface);
        }
    }
}
