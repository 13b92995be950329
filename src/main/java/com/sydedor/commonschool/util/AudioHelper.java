/*
 * Records microphone audio to a file in AMR narrowband and plays audio files back. The recording
 * flag ties each startRecording to the stopRecording that ends it, so a stop without a start does
 * nothing. Playback needs no flag, because a null player means nothing is playing.
 */
package com.sydedor.commonschool.util;

import android.media.MediaPlayer;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * A recorder is released when its recording stops and created again for the next one, while a new
 * player is created for each play.
 */
public class AudioHelper {
    private MediaPlayer player;
    private MediaRecorder recorder = new MediaRecorder();
    private boolean recording;

    public void startRecording(String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (!parent.exists() && !parent.mkdirs()) {
            throw new IOException("Path to file could not be created");
        }

        recording = true;
        if (recorder == null) {
            recorder = new MediaRecorder();
        }
        // reset puts a reused recorder back in its idle state. MediaRecorder needs the source,
        // then the format, then the encoder and output file set in this order before prepare and
        // start.
        recorder.reset();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(path);
        recorder.prepare();
        recorder.start();
    }

    public void stopRecording() {
        if (recording) {
            recorder.reset();
            recorder.release();
            recorder = null;
            recording = false;
        }
    }

    public void play(String path) throws IOException {
        // Any earlier player is released first, which stops its playback so two clips never
        // overlap.
        if (player != null) {
            player.release();
            player = null;
        }

        player = new MediaPlayer();
        player.setDataSource(path);
        player.prepare();
        player.start();
    }

    public void stopPlaying() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
