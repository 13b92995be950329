/*
 * Stand-in for the cloud upload SDK's UploadManager (Qiniu Android SDK, not served under this name).
 * put() uploads for real, to the app's own server instead of the vendor's cloud: on a worker thread it
 * POSTs the file as multipart/form-data (fields key, token, any extra params, then file) to
 * <server>upload, where <server> is the app's one server setting, the string resource named server_url.
 * It reports progress while sending and then complete(key, info, reply JSON) on the main looper; on
 * failure (no reply, a status other than 2xx, or a reply that is not a JSON object) info.c() is false
 * and the response is null.
 */
package com.d.a.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.d.a.a.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePalApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.UUID;

public class UploadManager {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final Configuration config;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
        this.config = config != null ? config : new Configuration.Builder().a();
    }

    public void put(final File file, final String key, final String token,
                    final UpCompletionHandler completionHandler, final UploadOptions options) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload(file, key, token, completionHandler, options);
            }
        }, "upload " + key).start();
    }

    private void upload(File file, final String key, String token,
                        final UpCompletionHandler completionHandler, UploadOptions options) {
        long start = System.currentTimeMillis();
        int status = -1;
        String error = null;
        JSONObject response = null;
        HttpURLConnection connection = null;
        try {
            String boundary = "----upload" + UUID.randomUUID().toString().replace("-", "");
            StringBuilder head = new StringBuilder();
            if (key != null) {
                field(head, boundary, "key", key);
            }
            if (token != null) {
                field(head, boundary, "token", token);
            }
            if (options != null && options.params != null) {
                for (Map.Entry<String, String> e : options.params.entrySet()) {
                    field(head, boundary, e.getKey(), e.getValue());
                }
            }
            String mime = options != null && options.mimeType != null ? options.mimeType : "application/octet-stream";
            head.append("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"file\"; filename=\"")
                    .append(quoted(file.getName())).append("\"\r\n")
                    .append("Content-Type: ").append(mime).append("\r\n\r\n");
            byte[] headBytes = head.toString().getBytes(UTF8);
            byte[] tailBytes = ("\r\n--" + boundary + "--\r\n").getBytes(UTF8);
            long fileLength = file.length();

            connection = (HttpURLConnection) new URL(serverUrl() + "upload").openConnection();
            connection.setConnectTimeout(config.connectTimeout * 1000);
            connection.setReadTimeout(config.responseTimeout * 1000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            connection.setFixedLengthStreamingMode(headBytes.length + fileLength + tailBytes.length);

            UpProgressHandler progressHandler = options != null ? options.progressHandler : null;
            OutputStream out = connection.getOutputStream();
            InputStream in = new FileInputStream(file);
            try {
                out.write(headBytes);
                byte[] buffer = new byte[16 * 1024];
                long sent = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    sent += n;
                    progress(progressHandler, key, fileLength == 0 ? 1.0 : (double) sent / fileLength);
                }
                out.write(tailBytes);
                out.flush();
            } finally {
                in.close();
                out.close();
            }

            status = connection.getResponseCode();
            InputStream body = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String text = body == null ? "" : readAll(body);
            if (status < 200 || status >= 300) {
                error = "upload failed with status " + status;
            } else {
                try {
                    response = new JSONObject(text);
                } catch (JSONException e) {
                    error = "the reply is not a JSON object";
                }
            }
        } catch (IOException | RuntimeException e) {
            error = e.toString();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (error != null) {
            response = null;
        }
        final ResponseInfo info = new ResponseInfo(status, error, (System.currentTimeMillis() - start) / 1000.0);
        final JSONObject reply = response;
        if (completionHandler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    completionHandler.complete(key, info, reply);
                }
            });
        }
    }

    private void progress(final UpProgressHandler progressHandler, final String key, final double percent) {
        if (progressHandler == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                progressHandler.progress(key, percent);
            }
        });
    }

    /** The app's server setting (string resource server_url), ending in "/". */
    private static String serverUrl() {
        Context c = LitePalApplication.getContext();
        if (c == null) {
            throw new IllegalStateException("no application context for the server setting");
        }
        String server = c.getString(c.getResources().getIdentifier("server_url", "string", c.getPackageName()));
        return server.endsWith("/") ? server : server + "/";
    }

    private static void field(StringBuilder sb, String boundary, String name, String value) {
        sb.append("--").append(boundary).append("\r\n")
                .append("Content-Disposition: form-data; name=\"").append(quoted(name)).append("\"\r\n\r\n")
                .append(value == null ? "" : value).append("\r\n");
    }

    private static String quoted(String s) {
        return s.replace("\"", "%22").replace("\r", "%0D").replace("\n", "%0A");
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), UTF8);
        } finally {
            in.close();
        }
    }
}
