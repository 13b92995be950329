package com.sydedor.commonschool.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.sydedor.commonschool.http.HttpRequestManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/** The download the update and the avatar go through: the HTTP client writes the reply to the file. */
@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {
    private final byte[] apk = new byte[40000];
    private HttpServer server;
    private String base;
    private String saved;
    private String failure;
    private long progress;

    @Before
    public void startServer() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.createContext("/gone.apk", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void download(String url) throws InterruptedException {
        FileDownloader downloader = new FileDownloader();
        downloader.setListener(new DownloadListener() {
            public void onProgress(long read, long target) {
                progress = read;
            }

            public void onSuccess(String filePath) {
                saved = filePath;
            }

            public void onFailure(String error) {
                failure = error;
            }
        });
        downloader.download(new HttpRequestManager(), RuntimeEnvironment.getApplication(), url, "demo.apk");
        for (int i = 0; i < 100 && saved == null && failure == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theReplyIsSavedUnderTheDownloadFolderWithProgress() throws Exception {
        download(base + "app.apk");
        assertNull(failure);
        assertTrue(saved.endsWith("/HOWDO/student/download/demo.apk"));
        assertArrayEquals(apk, Files.readAllBytes(new File(saved).toPath()));
        assertEquals(apk.length, progress);
    }

    @Test
    public void aMissingFileIsReportedAsAFailure() throws Exception {
        download(base + "gone.apk");
        assertNull(saved);
        assertEquals("下载失败了", failure);
    }
}
