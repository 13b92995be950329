/*
 * Stand-in for the async HTTP client's byte[] response handler (obfuscated name `g`, not served by any
 * registry). All callbacks run on the main thread: onStart, then a(status, headers, body) for a 2xx reply
 * or a(status, headers, body, error) otherwise (status 0 and no body when no reply came), then onFinish.
 */
package com.b.a.a;

import org.apache.http.Header;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;

public abstract class g implements ac {
    private String charset = "UTF-8";

    public g() {
    }

    /** Success: a 2xx reply. */
    public abstract void a(int status, Header[] headers, byte[] body);

    /** Failure: any other status, or status 0 when the request failed. */
    public abstract void a(int status, Header[] headers, byte[] body, Throwable error);

    public void a(String charset) {
        this.charset = charset;
    }

    public String f() {
        return charset;
    }

    /** Progress while the body is received. */
    public void a(long read, long total) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public Runnable onReply(x request, final int status, final Header[] headers, InputStream in, long length)
            throws IOException {
        byte[] bytes = null;
        if (in != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(request, in, out, length);
            bytes = out.toByteArray();
        }
        final byte[] body = bytes;
        return new Runnable() {
            @Override
            public void run() {
                if (isSuccess(status)) {
                    a(status, headers, body);
                } else {
                    a(status, headers, body, statusError(status));
                }
            }
        };
    }

    @Override
    public Runnable onNoReply(final Throwable error) {
        return new Runnable() {
            @Override
            public void run() {
                a(0, null, (byte[]) null, error);
            }
        };
    }

    static boolean isSuccess(int status) {
        return status >= 200 && status < 300;
    }

    static Throwable statusError(int status) {
        return new IOException("HTTP status " + status);
    }

    /** Copies the body and posts a(read, total) as it goes; stops once the request is cancelled. */
    void copy(x request, InputStream in, OutputStream out, final long total) throws IOException {
        byte[] buffer = new byte[8192];
        long read = 0;
        try {
            for (int n; (n = in.read(buffer)) != -1; ) {
                if (request.cancelled) {
                    throw new InterruptedIOException("cancelled");
                }
                out.write(buffer, 0, n);
                read += n;
                final long soFar = read;
                request.post(new Runnable() {
                    @Override
                    public void run() {
                        a(soFar, total);
                    }
                });
            }
        } finally {
            in.close();
        }
    }
}
