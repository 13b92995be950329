package com.sydedor.commonschool.videoinformation;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.b.a.a.z;
import com.sydedor.commonschool.http.HttpRequestManager;
import com.sydedor.commonschool.sensitive.SensitiveOperation;
import com.sydedor.commonschool.util.ImageUploader;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Posts an image comment in the background: each picture is copied (TokenUploadTask), uploaded
 * with a fresh token, and then the comment is posted with the keys; success is broadcast as
 * UPLOADFINISH. Extras: IMAGE_PATHS, VIDEO_ID, VIDEO_TIME. A new start begins a new batch.
 */
public class UploadImagesService extends Service {

    static final String TAG = UploadImagesService.class.getSimpleName();

    String tempFilePath;
    ImageUploader uploader;
    StringBuilder imageKeys;
    int currentIndex;
    List<String> imagePaths;
    private String videoId;
    private String videoTime;
    private HttpRequestManager client;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ArrayList<String> paths = intent == null ? null : intent.getStringArrayListExtra("IMAGE_PATHS");
        if (paths == null || paths.isEmpty()) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        imagePaths = paths;
        videoId = intent.getStringExtra("VIDEO_ID");
        videoTime = intent.getStringExtra("VIDEO_TIME");
        imageKeys = new StringBuilder();
        currentIndex = 0;
        new UploadStartTask(this).run();
        return START_NOT_STICKY;
    }

    void initUploader() {
        uploader = new ImageUploader();
        uploader.setListener(new ServiceUploadCallback(this));
        client = new HttpRequestManager();
    }

    void uploadImage(String path) {
        z params = new z();
        params.a("type", "video");
        send("Sso/Common/GetToken", params, new ServiceTokenResponseHandler(this, path));
    }

    void submit() {
        z params = new z();
        params.a("video_business_id", videoId);
        params.a("video_time", videoTime == null ? "" : videoTime);
        params.a("content_type", "2");
        params.a("images", imageKeys.toString());
        send("Sso/VideoNew/VideoComment", params, new ServiceUploadResponseHandler(this));
    }

    /** A request to the school's server with the signed-in user's parameters. */
    private void send(String path, z params, com.b.a.a.ac handler) {
        String uid = PreferenceUtil.getString(this, "uid", "0");
        params.a("platform", "android");
        params.a("api_version", "1.0.0");
        params.a("uid", uid);
        byte[] token = SensitiveOperation.getTokenReadComment(uid.getBytes(), path.toLowerCase().getBytes());
        params.a("token", new String(token));
        SensitiveOperation.wipe(token);
        byte[] ssoToken = SensitiveOperation.getSsoToken(uid);
        params.a("ssotoken", new String(ssoToken));
        SensitiveOperation.wipe(ssoToken);
        String base = PreferenceUtil.getString(this, "UDO_BASEURL_SP", "");
        Logger.debug(TAG, "request " + path);
        client.get(getApplicationContext(), base + path, params, handler);
    }
}
