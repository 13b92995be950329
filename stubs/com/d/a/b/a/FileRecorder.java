/*
 * Stand-in for the cloud upload SDK's FileRecorder (Qiniu Android SDK, package persistent; not served under
 * this name): the directory where the real SDK keeps records of resumable uploads. It makes the directory
 * and fails with an IOException when it cannot; no record is written, as UploadManager sends each file in
 * one request.
 */
package com.d.a.b.a;

import java.io.File;
import java.io.IOException;

public class FileRecorder {
    public FileRecorder(String directory) throws IOException {
        File dir = new File(directory);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make the record directory " + directory);
        }
    }
}
