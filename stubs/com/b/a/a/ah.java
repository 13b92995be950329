/*
 * Stand-in for the async HTTP client's text response handler (obfuscated name `ah`, not served by any
 * registry): like `g`, with the body decoded in the handler's charset (UTF-8 unless set).
 */
package com.b.a.a;

import org.apache.http.Header;

import java.io.UnsupportedEncodingException;

public abstract class ah extends g {
    public ah() {
    }

    /** Success: a 2xx reply. */
    public abstract void a(int status, Header[] headers, String body);

    /** Failure: any other status, or status 0 and a null body when the request failed. */
    public abstract void a(int status, Header[] headers, String body, Throwable error);

    @Override
    public void a(int status, Header[] headers, byte[] body) {
        a(status, headers, decode(body));
    }

    @Override
    public void a(int status, Header[] headers, byte[] body, Throwable error) {
        a(status, headers, decode(body), error);
    }

    private String decode(byte[] body) {
        try {
            return body == null ? null : new String(body, f());
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
