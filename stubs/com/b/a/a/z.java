/*
 * Stand-in for the async HTTP client's request parameters (obfuscated name `z`, not served by any
 * registry): `a` puts a value, `b` adds one more under the same key. A File value makes a POST multipart.
 */
package com.b.a.a;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class z {
    private final Map<String, List<String>> texts = new LinkedHashMap<String, List<String>>();
    private final Map<String, File> files = new LinkedHashMap<String, File>();

    public z() {
    }

    public void a(String key, String value) {
        if (key != null && value != null) {
            List<String> values = new ArrayList<String>();
            values.add(value);
            texts.put(key, values);
        }
    }

    public void a(String key, int value) {
        a(key, String.valueOf(value));
    }

    public void a(String key, long value) {
        a(key, String.valueOf(value));
    }

    public void a(String key, Object value) {
        if (value != null) {
            a(key, String.valueOf(value));
        }
    }

    public void a(String key, File file) throws FileNotFoundException {
        if (file == null || !file.exists()) {
            throw new FileNotFoundException(String.valueOf(file));
        }
        if (key != null) {
            files.put(key, file);
        }
    }

    public void b(String key, String value) {
        if (key != null && value != null) {
            if (!texts.containsKey(key)) {
                texts.put(key, new ArrayList<String>());
            }
            texts.get(key).add(value);
        }
    }

    boolean hasFiles() {
        return !files.isEmpty();
    }

    /** The text values, url-encoded as k=v&k=v (files are left out). */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, List<String>> e : texts.entrySet()) {
                for (String value : e.getValue()) {
                    if (sb.length() > 0) sb.append('&');
                    sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(value, "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    /** Writes every value as a multipart/form-data body with the given boundary. */
    void writeMultipart(OutputStream out, String boundary) throws IOException {
        for (Map.Entry<String, List<String>> e : texts.entrySet()) {
            for (String value : e.getValue()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                        + "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n" + value + "\r\n").getBytes("UTF-8"));
            }
        }
        byte[] buffer = new byte[8192];
        for (Map.Entry<String, File> e : files.entrySet()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                    + "\"; filename=\"" + e.getValue().getName()
                    + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            InputStream in = new FileInputStream(e.getValue());
            try {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
    }
}
