/*
 * Downloads a URL into a fixed folder on external storage and reports through listener, which
 * DownloadHandler reads at each event. download first checks that storage is mounted and shows a
 * toast if not. It then creates the folder and posts the request.
 */
package com.sydedor.commonschool.util;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.sydedor.commonschool.http.HttpRequestManager;

import java.io.File;

public class FileDownloader {

    private String downloadDir = Environment.getExternalStorageDirectory().getPath() + "/HOWDO/student/download";
    DownloadListener listener;

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void download(HttpRequestManager httpRequestManager, Context context, String url, String fileNamePath) {
        if (isSdCardMounted()) {
            ensureDownloadDir();
            // fileNamePath is joined under downloadDir, so "a.jpg" becomes
            // ".../HOWDO/student/download/a.jpg".
            String path = downloadDir + "/" + fileNamePath;
            File localFile = new File(path);

            // A null or empty URL skips the request silently, with no listener call.
            if (url != null && !url.equals("")) {
                httpRequestManager.post(context, url, null, new DownloadHandler(this,localFile));
            }
        } else {
            Toast.makeText(context, "没有储存卡", Toast.LENGTH_LONG).show();
        }
    }

    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public void ensureDownloadDir() {
        File file = new File(downloadDir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }
}
