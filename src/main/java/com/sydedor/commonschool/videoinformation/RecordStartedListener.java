package com.sydedor.commonschool.videoinformation;

/**
 * Told by AudioRecorder once the recording has really started.
 */
class RecordStartedListener implements RecordCompleteListener {
    final AudioRecorderButton button;

    RecordStartedListener(AudioRecorderButton button) {
        this.button = button;
    }

    @Override
    public void onComplete() {
        button.onRecordingStarted();
    }
}
