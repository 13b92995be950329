/*
 * Stand-in for the async HTTP client (obfuscated name `a`): real requests over HttpURLConnection on a small
 * shared pool of worker threads, with the handler's callbacks posted to the main thread. a(..) sends a POST
 * (form-urlencoded, or multipart when a param is a File), b(..) a GET. The served android-async-http 1.4.8
 * was tried in its place: here, on Apache HttpClient 4.x, all its requests share one HttpContext, and
 * concurrent requests fail at random (ConnectionShutdownException), so the obfuscated names stay.
 */
package com.b.a.a;

import android.content.Context;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class a {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(4, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "http-client");
            t.setDaemon(true);
            return t;
        }
    });

    private volatile v cookies;

    public a() {
    }

    public void a(v store) {
        cookies = store;
    }

    /** POST. params may be null. */
    public x a(Context context, String url, z params, ac handler) {
        return send("POST", url, params, handler);
    }

    /** GET, with the params appended to the url. params may be null. */
    public x b(Context context, String url, z params, ac handler) {
        String query = params == null ? "" : params.toString();
        if (query.length() > 0) {
            url += (url.contains("?") ? "&" : "?") + query;
        }
        return send("GET", url, null, handler);
    }

    private x send(final String method, final String url, final z params, final ac handler) {
        final x request = new x();
        request.post(new Runnable() {
            @Override
            public void run() {
                handler.onStart();
            }
        });
        request.future = POOL.submit(new Runnable() {
            @Override
            public void run() {
                Runnable result;
                try {
                    result = execute(request, method, url, params, handler);
                } catch (IOException | RuntimeException e) {
                    result = handler.onNoReply(e);
                }
                request.post(result);
                request.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onFinish();
                    }
                });
            }
        });
        return request;
    }

    private Runnable execute(x request, String method, String url, z params, ac handler) throws IOException {
        URL target = new URL(url);
        URI uri = null;
        try {
            uri = target.toURI();
        } catch (java.net.URISyntaxException ignored) {
            // sent without cookies
        }
        v store = cookies;
        HttpURLConnection conn = (HttpURLConnection) target.openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod(method);
            conn.setRequestProperty("Accept-Encoding", "identity");
            String cookie = store == null || uri == null ? null : store.header(uri);
            if (cookie != null) {
                conn.setRequestProperty("Cookie", cookie);
            }
            if ("POST".equals(method)) {
                conn.setDoOutput(true);
                String boundary = null;
                if (params != null && params.hasFiles()) {
                    boundary = "----" + UUID.randomUUID().toString().replace("-", "");
                    conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                } else {
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                }
                OutputStream out = conn.getOutputStream();
                try {
                    if (boundary != null) {
                        params.writeMultipart(out, boundary);
                    } else if (params != null) {
                        out.write(params.toString().getBytes("UTF-8"));
                    }
                } finally {
                    out.close();
                }
            }
            int status = conn.getResponseCode();
            List<Header> headers = new ArrayList<Header>();
            for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet()) {
                if (e.getKey() != null) {
                    for (String value : e.getValue()) {
                        headers.add(new BasicHeader(e.getKey(), value));
                    }
                }
            }
            if (store != null && uri != null) {
                store.store(uri, conn.getHeaderFields());
            }
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            return handler.onReply(request, status, headers.toArray(new Header[0]), in, conn.getContentLength());
        } finally {
            conn.disconnect();
        }
    }
}
