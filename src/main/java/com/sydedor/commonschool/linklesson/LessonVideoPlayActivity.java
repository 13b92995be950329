package com.sydedor.commonschool.linklesson;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.ilg.R;

/**
 * Full-screen player for lesson videos that the app's own video screen does not take (video type
 * other than 1). Started by the action com.sydedor.commonschool.linklesson.LessonVideoPlayActivity
 * with the stream's address in "video_url". The screen stays on while the video plays; the screen
 * closes when it ends.
 */
public class LessonVideoPlayActivity extends BaseActivity
        implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {
    static final String TAG = LessonVideoPlayActivity.class.getSimpleName();

    private PlayerHandler handler;
    VideoPlayHelper helper;
    private VideoView videoView;
    private boolean wakeLockHeld;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_lesson_video_play);
        handler = new PlayerHandler(this);
        helper = new VideoPlayHelper(this);

        String url = getIntent().getStringExtra("video_url");
        Logger.debug(TAG, "video_url = " + url);
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "暂无视频！", Toast.LENGTH_SHORT).show();
            handler.sendEmptyMessage(3);
            return;
        }
        videoView = (VideoView) findViewById(R.id.lesson_video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setVideoURI(Uri.parse(url));
        videoView.requestFocus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
        handler.sendEmptyMessage(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null && videoView.getCurrentPosition() > 0) {
            videoView.start();
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        videoView.start();
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.sendEmptyMessage(1);
        handler.sendEmptyMessage(3);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Logger.error(TAG, "play error " + what + "/" + extra);
        Toast.makeText(this, "视频播放失败", Toast.LENGTH_SHORT).show();
        handler.sendEmptyMessage(1);
        return true;
    }

    /** Keeps the screen on while the video plays. */
    void acquireWakeLock() {
        if (!wakeLockHeld) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            wakeLockHeld = true;
        }
    }

    void releaseWakeLock() {
        if (wakeLockHeld) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            wakeLockHeld = false;
        }
    }
}
