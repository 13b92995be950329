/*
 * Stand-in for the cloud upload SDK's ResponseInfo (Qiniu Android SDK, partly obfuscated here and not
 * served under these names): the outcome of one upload as UploadManager saw it.
 */
package com.d.a.a;

public class ResponseInfo {
    /** HTTP status of the reply, or -1 when no reply came. */
    private final int statusCode;
    /** Why the upload failed, or null. */
    private final String error;
    private final double duration;

    public ResponseInfo(int statusCode, String error, double duration) {
        this.statusCode = statusCode;
        this.error = error;
        this.duration = duration;
    }

    /** isOK: a 2xx reply with a JSON body, and no error. */
    public boolean c() {
        return statusCode >= 200 && statusCode < 300 && error == null;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: status:" + statusCode + ", error:" + error + ", duration:" + duration + " s}";
    }
}
