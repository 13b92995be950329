/*
 * Stand-in for the cloud upload SDK's UpCompletionHandler (Qiniu Android SDK, not served under this name):
 * told on the main thread when an upload ends.
 */
package com.d.a.b;

import com.d.a.a.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
