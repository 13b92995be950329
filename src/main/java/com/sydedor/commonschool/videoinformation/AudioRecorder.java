/*
 * Records microphone audio into an AMR file with a random UUID name under one directory, using a
 * single MediaRecorder field that start() replaces on every call. start() creates the directory if
 * needed, builds, prepares and starts the recorder, and then notifies the listener. stop() ends
 * the recording and releases the recorder, and discard() calls stop() and then deletes the file at
 * outputPath. The recording flag decides whether stop() calls mediaRecorder.stop() and whether
 * getAmplitude reads a real level. Recorder errors go through onError to discard() and a toast, so
 * context must be set before one can occur.
 */
package com.sydedor.commonschool.videoinformation;

import android.content.Context;
import android.media.MediaRecorder;
import android.widget.Toast;

import com.sydedor.commonschool.util.Logger;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class AudioRecorder implements MediaRecorder.OnErrorListener, MediaRecorder.OnInfoListener {
    private MediaRecorder mediaRecorder;
    private String outputPath;
    private String directory;
    private boolean recording = false;
    /**
     * Shared instance made by getInstance. Only the directory passed on the first call is used;
     * later arguments are ignored.
     */
    private static AudioRecorder instance;
    /**
     * Called from start() once the recorder is running, not from stop() or discard().
     */
    public RecordCompleteListener listener;

    public String getOutputFilePath() {
        return outputPath;
    }

    /**
     * Read only by onError to show its toast.
     */
    public Context context;

    public AudioRecorder(String dir) {
        this.directory = dir;
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        // Discarding first releases the recorder and deletes the partial file before the user is
        // told.
        discard();
        Toast.makeText(context, "Recording error has occurred. Stopping the recording", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {

    }

    public void setListener(RecordCompleteListener listener) {
        this.listener = listener;
    }

    public static AudioRecorder getInstance(String directory) {
        // The inner null check runs under the class lock, so two threads that both pass the outer
        // check still create only one instance.
        if (instance == null) {
            synchronized (AudioRecorder.class) {
                if (instance == null)
                    instance = new AudioRecorder(directory);
            }
        }
        return instance;
    }

    public void start() {
        try {
            // Cleared first, so if setup fails before the recorder starts, getAmplitude returns 1
            // and stop() skips mediaRecorder.stop().
            recording = false;
            File dir = new File(directory);
            if (!dir.exists())
                dir.mkdirs();
            String fileName = generateFileName();
            File file = new File(dir, fileName);
            // Stored before the recorder is opened so that discard() can still find and delete the
            // file when prepare() throws IOException.
            outputPath = file.getAbsolutePath();
            mediaRecorder = new MediaRecorder();

            mediaRecorder.setOutputFile(file.getAbsolutePath());

            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            // prepare() must succeed before start(). An IOException here goes to the catch below,
            // which discards.
            mediaRecorder.prepare();

            mediaRecorder.setOnInfoListener(this);
            mediaRecorder.setOnErrorListener(this);

            mediaRecorder.start();
            // Set only after start() has returned without throwing.
            recording = true;

            if (listener != null)
                listener.onComplete();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            discard();
            e.printStackTrace();
        }
    }

    private String generateFileName() {
        return UUID.randomUUID().toString() + ".amr";
    }

    /** Same as start(); a failure to open the recorder is handled (and the file removed) there. */
    public void startRecording() throws IOException {
        start();
    }

    /** Same as getAmplitude: the loudness as a level from 1 to maxLevel. */
    public int getVoiceLevel(int maxLevel) {
        return getAmplitude(maxLevel);
    }

    public int getAmplitude(int maxLevel) {
        if (recording) {
            try {
                // Scales the peak reading into levels. For example, a peak of 16384 with maxLevel
                // 7 gives 16384*7/32768 = 3, plus 1, so level 4. Any exception from the recorder
                // gives the floor value 1.
                return mediaRecorder.getMaxAmplitude() * maxLevel / 32768 + 1;
            } catch (Exception e) {
                return 1;
            }
        } else
            return 1;
    }

    public void stop() {
        if (mediaRecorder != null) {
            mediaRecorder.setOnInfoListener(this);
            mediaRecorder.setOnErrorListener(this);
        }
        if (recording) {
            try {
                // A failure here is only logged. The flag is still cleared, and the recorder is
                // still reset and released below.
                mediaRecorder.stop();
            } catch (IllegalStateException s) {
                Logger.error("AudioManager", "Stop Recorder failed!");
            }
            recording = false;
        }
        if (mediaRecorder != null) {
            // reset then release frees the recorder. Nulling the field keeps later stop() calls
            // from touching a released object.
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    public void discard() {
        stop();
        if (outputPath != null) {
            File file = new File(outputPath);
            file.delete();
            // Cleared so a second discard() deletes nothing, and getOutputFilePath() returns null
            // afterwards.
            outputPath = null;
        }
    }
}
