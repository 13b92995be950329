/*
 * Receives the share content returned by the server, or null with false on failure.
 */
package com.sydedor.commonschool.util;

import com.sydedor.commonschool.model.ShareModel;

public interface ShareCallback {
    public void onResult(ShareModel.Data data,boolean result);
}
