/*
 * Builds playback renderers for one URL with the ExoPlayer library. The constructor prepares a
 * loader for the URL with a parser and the user agent; start hands it the looper of the listener's
 * event handler and this object as callback. When the loaded value arrives, the a override taking
 * it builds data sources, a sample source and four renderers and passes them to listener.prepare;
 * load failures and variant-selection problems go to listener.notifyError.
 */
package com.sydedor.commonschool.videoinformation;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer.e_2;

import java.io.IOException;

final class VideoSourceBuilder implements
		com.google.android.exoplayer.j.l<com.google.android.exoplayer.f.k> {

	private final com.google.android.exoplayer.j.g<com.google.android.exoplayer.f.k> loader;
	private final Context context;
	private final String userAgent;
	private final String url;
	private final VideoPlayer listener;

	/**
	 * Set by cancel and checked by both callbacks; once set, later results and errors are dropped.
	 * It does not stop the loader itself.
	 */
	private boolean canceled;

	public VideoSourceBuilder(Context context, String userAgent, String url,
			VideoPlayer listener) {

		this.context = context;
		this.userAgent = userAgent;
		this.url = url;
		this.listener = listener;

		com.google.android.exoplayer.f.l parser = new com.google.android.exoplayer.f.l();

		loader = new com.google.android.exoplayer.j.g<com.google.android.exoplayer.f.k>(
				url, new com.google.android.exoplayer.i.p(context, userAgent),
				parser);

	}

	public void start() {
		loader.a(listener.getEventHandler().getLooper(), this);
	}

	/**
	 * cancel only raises the flag, so it can be called before or after start.
	 */
	public void cancel() {
		canceled = true;
	}

	@Override
	public void a(IOException e) {
		if (!canceled) {
			listener.notifyError(e);
		}
	}

	@Override
	public void a(com.google.android.exoplayer.f.k manifest) {
		if (canceled) {
			return;
		}

		Handler mainHandler = listener.getEventHandler();
		e_2 dataSource = new e_2(
				new com.google.android.exoplayer.i.l(65536));
		com.google.android.exoplayer.i.m bandwidthMeter = new com.google.android.exoplayer.i.m();

		int[] variantIndices = null;
		// Only for this result type are variant indices chosen; an empty choice or the thrown
		// exception is reported and nothing is prepared. For other types variantIndices stays null
		// when passed on.
		if (manifest instanceof com.google.android.exoplayer.f.g) {
			com.google.android.exoplayer.f.g hlsManifest = (com.google.android.exoplayer.f.g) manifest;
			try {
				variantIndices = com.google.android.exoplayer.b.aa.a(
						context, hlsManifest.a, null, false);
				if (variantIndices.length == 0) {
					listener.notifyError(new IllegalStateException(
							"No variants selected."));
					return;
				}
			} catch (com.google.android.exoplayer.ag e) {
				listener.notifyError(e);
				return;
			}
		}

		com.google.android.exoplayer.i.p baseDataSource = new com.google.android.exoplayer.i.p(context,
				bandwidthMeter, userAgent);
		com.google.android.exoplayer.f.b chunkSource = new com.google.android.exoplayer.f.b(baseDataSource, url,
				manifest, bandwidthMeter, variantIndices, 1);
		com.google.android.exoplayer.f.n sampleSource = new com.google.android.exoplayer.f.n(chunkSource,
				dataSource, 1024 * 16 * 1024, mainHandler, listener,
				0);

		// Build the video/audio/metadata renderers.
		com.google.android.exoplayer.ak audioRenderer = new com.google.android.exoplayer.ak(sampleSource, 1, 5000L,
				mainHandler, listener, 50);
		com.google.android.exoplayer.t videoRenderer = new com.google.android.exoplayer.t(sampleSource, null, true,
				listener.getEventHandler(), listener, com.google.android.exoplayer.a.a.a(context));
		com.google.android.exoplayer.g.d metadataRenderer = new com.google.android.exoplayer.g.d<>(
				sampleSource, new com.google.android.exoplayer.g.b(), listener, mainHandler.getLooper());
		com.google.android.exoplayer.text.a.f subtitleRenderer = new com.google.android.exoplayer.text.a.f(
				sampleSource, listener, mainHandler.getLooper());

		// Invoke the callback.
		com.google.android.exoplayer.bb[] renderers = new com.google.android.exoplayer.bb[4];
		// Slots are filled out of source order, ending as audio 0, video 1, subtitle 2, metadata
		// 3; listener.prepare receives them in that index order.
		renderers[0] = audioRenderer;
		renderers[1] = videoRenderer;
		renderers[3] = metadataRenderer;
		renderers[2] = subtitleRenderer;
		listener.prepare(renderers, bandwidthMeter);
	}
}
