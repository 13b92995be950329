/*
 * Answers DRM provisioning and key requests on API 18 and later by passing a URL and request data
 * to ae.a and returning its bytes. A key request goes to its default URL, or to a fixed license
 * URL built from the video id when the default is empty.
 */
package com.sydedor.commonschool.videoinformation;

import android.annotation.TargetApi;
import android.media.MediaDrm;
import android.text.TextUtils;

import java.io.IOException;
import java.util.UUID;

@TargetApi(18)
public class MediaDrmCallback implements com.google.android.exoplayer.d.f {
  private final String licenseUrl;

  public MediaDrmCallback(String videoId) {
    licenseUrl = "http://wv-staging-proxy.appspot.com/proxy?" + "provider=YouTube&video_id=" + videoId;
  }

  @Override
  public byte[] a(UUID uuid, MediaDrm.ProvisionRequest request) throws IOException {
    // The request bytes become a String in the platform default charset and are appended as the
    // signedRequest query value.
    String url = request.getDefaultUrl() + "&signedRequest=" + new String(request.getData());
    return com.google.android.exoplayer.j.ae.a(url, null, null);
  }

  @Override
  public byte[] a(UUID uuid, MediaDrm.KeyRequest request) throws IOException {
    String url = request.getDefaultUrl();
    if (TextUtils.isEmpty(url))
      url = licenseUrl;
    return com.google.android.exoplayer.j.ae.a(url, request.getData(), null);
  }
}
