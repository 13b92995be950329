/*
 * The four dialog states; VoiceRecorderDialog.setState applies the UI and recorder actions for
 * each one.
 */
package com.sydedor.commonschool.videoinformation;

public enum RecordState
{
    ORIGINAL,
    RECORDING,
    RECORDING_FINISH,
    PLAYING
}
