package com.sydedor.commonschool.videoinformation;

/**
 * Puts the hold-to-talk button back to its idle look on the main thread.
 */
class RecorderIdleTask implements Runnable {
    final AudioRecorderButton button;

    RecorderIdleTask(AudioRecorderButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        button.changeState(AudioRecorderButton.STATE_NORMAL);
    }
}
