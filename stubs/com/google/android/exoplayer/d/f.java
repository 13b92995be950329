/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * d.f: fetches DRM provisioning and keys.
 */
package com.google.android.exoplayer.d;

public interface f {
    byte[] a(java.util.UUID uuid, android.media.MediaDrm.ProvisionRequest request) throws Exception;

    byte[] a(java.util.UUID uuid, android.media.MediaDrm.KeyRequest request) throws Exception;
}
