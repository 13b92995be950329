/*
 * Stand-in for the async HTTP client's response handler interface (obfuscated name `ac`, not served by
 * any registry). The client `a` calls it: onStart/onFinish on the main thread, the other two on its worker
 * thread, which then posts the returned callback to the main thread.
 */
package com.b.a.a;

import org.apache.http.Header;

import java.io.IOException;
import java.io.InputStream;

public interface ac {
    void onStart();

    void onFinish();

    /** Reads a reply's body (body may be null) and returns the callback that delivers it. */
    Runnable onReply(x request, int status, Header[] headers, InputStream body, long length) throws IOException;

    /** Returns the callback for a request that got no reply: status 0, no headers, no body. */
    Runnable onNoReply(Throwable error);
}
