/*
 * Reacts to messages for a recorder button on the thread whose Looper the handler was created on.
 */
package com.sydedor.commonschool.videoinformation;

import android.os.Handler;
import android.os.Message;

class AudioRecorderHandler extends Handler
{
  final AudioRecorderButton button;

  AudioRecorderHandler(AudioRecorderButton paramAudioRecorderButton)
  {
    this.button = paramAudioRecorderButton;
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    // Codes other than 2 and 3 are ignored. Code 3 releases the recorder. Code 2 reads the
    // helper's voice level, passing 7, and pushes it to the recorder's level display.
    switch (paramMessage.what)
    {
    default:
      return;
    case 3:
      this.button.recorder.release();
      return;
    case 2:
      this.button.recorder.updateVoiceLevel(this.button.recordHelper.getVoiceLevel(7));
      return;
    }
  }
}
