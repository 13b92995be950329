/*
 * Relays events of a download into a local file to FileDownloader's listener. It reads
 * owner.listener at each call, so a listener set later still gets events, and each override does
 * nothing when none is set. The Throwable overload reports a fixed failure text, the file-only
 * overload reports the file's absolute path, and the overload taking two longs forwards them to
 * onProgress after the superclass version runs.
 */
package com.sydedor.commonschool.util;

import java.io.File;

import org.apache.http.Header;

class DownloadHandler extends com.b.a.a.o {
    final FileDownloader owner;

    DownloadHandler(FileDownloader owner, File localFile) {
        super(localFile);
        this.owner = owner;
    }

    @Override
    public void a(int statusCode, Header[] headers, Throwable throwable, File file) {
        if (owner.listener != null) {
            owner.listener.onFailure("下载失败了");
        }
    }

    @Override
    public void a(int statusCode, Header[] headers, File file) {

        if (owner.listener != null) {
            owner.listener.onSuccess(file.getAbsolutePath());
        }
    }

    @Override
    public void a(long read, long target) {
        super.a(read, target);

        if (owner.listener != null) {
            owner.listener.onProgress(read, target);
        }
    }
}
