/*
 * Stand-in for the cloud upload SDK's UploadOptions (Qiniu Android SDK, not served under this name):
 * extra form fields, the file's MIME type and the progress handler of one upload. The CRC flag and the
 * cancellation signal are taken and not used: the stand-in sends the file in one request, which the
 * server checks by its length, and the program never cancels (it passes null).
 */
package com.d.a.b;

import java.util.Map;

public class UploadOptions {
    final Map<String, String> params;
    final String mimeType;
    final UpProgressHandler progressHandler;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
                         UpProgressHandler progressHandler, Object cancellationSignal) {
        this.params = params;
        this.mimeType = mimeType;
        this.progressHandler = progressHandler;
    }
}
