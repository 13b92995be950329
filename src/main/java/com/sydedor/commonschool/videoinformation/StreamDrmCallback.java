package com.sydedor.commonschool.videoinformation;

import android.annotation.TargetApi;
import android.media.MediaDrm;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * DRM callback for Smooth Streaming (content_type 1): sends provisioning and key requests to the
 * addresses the requests carry.
 */
@TargetApi(18)
public class StreamDrmCallback implements com.google.android.exoplayer.d.f {

    @Override
    public byte[] a(UUID uuid, MediaDrm.ProvisionRequest request) throws IOException {
        String url = request.getDefaultUrl() + "&signedRequest=" + new String(request.getData());
        return com.google.android.exoplayer.j.ae.a(url, null, null);
    }

    @Override
    public byte[] a(UUID uuid, MediaDrm.KeyRequest request) throws IOException {
        String url = request.getDefaultUrl();
        if (url == null || url.isEmpty()) {
            throw new IOException("the key request names no license server");
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "text/xml");
        return com.google.android.exoplayer.j.ae.a(url, request.getData(), headers);
    }
}
