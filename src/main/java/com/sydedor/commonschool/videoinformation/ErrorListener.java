/*
 * Receives load, DRM, crypto and decoder errors, plus decoder and video format notices, from
 * VideoPlayer whenever its errorListener is non-null; notifyError also reaches onDecoderError.
 */
package com.sydedor.commonschool.videoinformation;

import android.media.MediaCodec;

import java.io.IOException;

public abstract interface ErrorListener {
  public abstract void onLoadError(int sourceId, IOException e);

  public abstract void onCryptoError(MediaCodec.CryptoException e);

  public abstract void onVideoDecoderInit(com.google.android.exoplayer.a.k formatInfo);

  public abstract void onAudioDecoderInit(com.google.android.exoplayer.a.m formatInfo);

  public abstract void onVideoFormatChanged(com.google.android.exoplayer.ab format);

  public abstract void onDecoderError(Exception e);

  public abstract void onDrmError(Exception e);
}
