package com.sydedor.commonschool.videoinformation;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sydedor.commonschool.util.StringUtils;
import com.sydedor.ilg.R;

/**
 * Playback controls laid over the bottom of the anchor view: play/pause, the position and
 * duration, a seek bar and a full-screen toggle. show(0) keeps them up until hide(); show(ms)
 * hides them after ms. While they show, the position is refreshed every second.
 */
public class MediaController extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    static final int MSG_HIDE = 1;
    static final int MSG_PROGRESS = 2;

    MediaPlayerControl player;
    private ViewGroup anchor;
    private boolean showing;
    boolean dragging;
    final ControllerHandler handler;
    private final ImageButton pauseButton;
    private final ImageButton fullScreenButton;
    private final SeekBar seekBar;
    private final TextView currentTime;
    private final TextView totalTime;

    public MediaController(Context context) {
        super(context);
        handler = new ControllerHandler(this);
        LayoutInflater.from(context).inflate(R.layout.media_controller, this, true);
        pauseButton = (ImageButton) findViewById(R.id.mediacontroller_pause);
        fullScreenButton = (ImageButton) findViewById(R.id.mediacontroller_fullscreen);
        seekBar = (SeekBar) findViewById(R.id.mediacontroller_progress);
        currentTime = (TextView) findViewById(R.id.mediacontroller_time_current);
        totalTime = (TextView) findViewById(R.id.mediacontroller_time_total);
        pauseButton.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(this);
        setVisibility(View.GONE);
    }

    /** Puts the controls into the anchor (a FrameLayout), along its bottom edge. */
    public void setAnchorView(ViewGroup view) {
        if (anchor != null) {
            anchor.removeView(this);
        }
        anchor = view;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        anchor.addView(this, params);
    }

    public void setMediaPlayer(MediaPlayerControl player) {
        this.player = player;
        updatePausePlay();
        updateFullScreen();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        pauseButton.setEnabled(enabled);
        fullScreenButton.setEnabled(enabled);
        seekBar.setEnabled(enabled);
    }

    public boolean isShowing() {
        return showing;
    }

    /** Shows the controls; timeout 0 keeps them up until hide(). */
    public void show(int timeout) {
        if (!showing) {
            showing = true;
            setVisibility(View.VISIBLE);
            pauseButton.requestFocus();
        }
        updateProgress();
        updatePausePlay();
        updateFullScreen();
        handler.removeMessages(MSG_PROGRESS);
        handler.sendEmptyMessage(MSG_PROGRESS);
        handler.removeMessages(MSG_HIDE);
        if (timeout > 0) {
            handler.sendEmptyMessageDelayed(MSG_HIDE, timeout);
        }
    }

    public void hide() {
        if (showing) {
            showing = false;
            setVisibility(View.GONE);
        }
        handler.removeMessages(MSG_PROGRESS);
        handler.removeMessages(MSG_HIDE);
    }

    /** Shows the full-screen button's state as the player reports it. */
    public void updateFullScreen() {
        if (player == null) {
            return;
        }
        fullScreenButton.setImageResource(player.isFullScreen()
                ? R.drawable.ic_media_fullscreen_shrink : R.drawable.ic_media_fullscreen_stretch);
    }

    void updatePausePlay() {
        if (player == null) {
            return;
        }
        pauseButton.setImageResource(player.isPlaying()
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /** Refreshes the position texts and the seek bar; returns the position in ms. */
    int updateProgress() {
        if (player == null || dragging) {
            return 0;
        }
        int position = player.getCurrentPosition();
        int duration = player.getDuration();
        if (duration > 0) {
            seekBar.setProgress((int) (1000L * position / duration));
        } else {
            seekBar.setProgress(0);
        }
        seekBar.setSecondaryProgress(player.getBufferPercentage() * 10);
        currentTime.setText(StringUtils.formatMillis(position));
        totalTime.setText(StringUtils.formatMillis(duration));
        return position;
    }

    void togglePausePlay() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            if (player.canPause()) {
                player.pause();
            }
        } else {
            player.start();
        }
        updatePausePlay();
    }

    @Override
    public void onClick(View v) {
        if (v == pauseButton) {
            togglePausePlay();
            show(0);
        } else if (v == fullScreenButton && player != null) {
            player.toggleFullScreen();
            updateFullScreen();
        }
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (!fromUser || player == null) {
            return;
        }
        int position = (int) ((long) player.getDuration() * progress / 1000L);
        currentTime.setText(StringUtils.formatMillis(position));
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        dragging = true;
        handler.removeMessages(MSG_PROGRESS);
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        dragging = false;
        if (player != null) {
            player.seekTo((int) ((long) player.getDuration() * bar.getProgress() / 1000L));
        }
        show(0);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        boolean down = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
        switch (keyCode) {
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_SPACE:
                if (down) {
                    togglePausePlay();
                    show(0);
                }
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                if (down && player != null && !player.isPlaying()) {
                    player.start();
                    updatePausePlay();
                }
                return true;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_STOP:
                if (down && player != null && player.isPlaying()) {
                    player.pause();
                    updatePausePlay();
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_MUTE:
                return super.dispatchKeyEvent(event);
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    hide();
                }
                return true;
            default:
                show(3000);
                return super.dispatchKeyEvent(event);
        }
    }
}
