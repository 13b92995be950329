/*
 * Receives metadata maps from VideoPlayer while the type 3 track is not deselected.
 */
package com.sydedor.commonschool.videoinformation;

import java.util.Map;

public abstract interface MetadataListener {
    public abstract void onMetadata(Map<String, Object> metadata);
}
