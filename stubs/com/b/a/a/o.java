/*
 * Stand-in for the async HTTP client's download handler (obfuscated name `o`, not served by any registry):
 * a 2xx reply's body is written to the given file, with a(read, total) called while it arrives.
 */
package com.b.a.a;

import org.apache.http.Header;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class o extends g {
    private final File file;

    public o(File file) {
        this.file = file;
    }

    /** Failure: a non-2xx status, or status 0 when the request or the writing failed. */
    public abstract void a(int status, Header[] headers, Throwable error, File file);

    /** Success: the body is in the file. */
    public abstract void a(int status, Header[] headers, File file);

    @Override
    public void a(int status, Header[] headers, byte[] body) {
        a(status, headers, file);
    }

    @Override
    public void a(int status, Header[] headers, byte[] body, Throwable error) {
        a(status, headers, error, file);
    }

    @Override
    public Runnable onReply(x request, int status, Header[] headers, InputStream in, long length)
            throws IOException {
        if (isSuccess(status)) {
            File dir = file.getAbsoluteFile().getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            OutputStream out = new FileOutputStream(file);
            try {
                if (in != null) {
                    copy(request, in, out, length);
                }
            } finally {
                out.close();
            }
        } else if (in != null) {
            in.close();
        }
        return super.onReply(request, status, headers, null, length);
    }
}
