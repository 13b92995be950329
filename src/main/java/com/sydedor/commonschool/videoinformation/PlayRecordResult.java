/*
 * Holds one recording's length in seconds and its file path, together with the owning activity;
 * the values are set once here and read through getters.
 */
package com.sydedor.commonschool.videoinformation;

class PlayRecordResult {
    final VideoPlayActivity activity;
    float seconds;
    String filePath;
    public PlayRecordResult(VideoPlayActivity activity, float aSeconds,
                           String aFilePath) {
        this.activity = activity;
        this.seconds = aSeconds;
        this.filePath = aFilePath;
    }


    public float getSeconds() {
        return seconds;
    }
    public String getFilePath() {
        return filePath;
    }
}
