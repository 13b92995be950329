/*
 * Counts recording time for an AudioRecorderButton in 0.1-second steps while the button's timing
 * flag stays true. On each 100 ms tick it adds 0.1 to the button's recordDuration and, below the
 * limit, posts message 2 to the button's handler. At 60 seconds it broadcasts the duration and
 * output file path, releases the recorder, stops the record helper and resets the button.
 */
package com.sydedor.commonschool.videoinformation;

import android.content.Intent;
import android.os.Message;

class RecorderButtonTimerTask implements Runnable{
    final AudioRecorderButton button;
	
    RecorderButtonTimerTask(AudioRecorderButton button) {
		super();
		this.button = button;
	}

	@Override
	public void run(){
		while (button.timing) 
		{ 
	        try 
	        { 
        	   Thread.sleep(100);
        	   // Sleep happens before the add, so the first 0.1 is counted only after 100 ms;
        	   // float steps make the total approximate.
        	   button.recordDuration = button.recordDuration+ 0.1f; 
               // About 600 ticks reach the 60-second cap.
               if(button.recordDuration >= 60f)
               {
            	   Intent broadcast = new Intent();
            	   broadcast.setAction("com.sydedor.commonschool.videoinformation.RECORDER");
                   broadcast.putExtra("RecorderMsg", "Recording_too_long");
                   broadcast.putExtra("Seconds", button.recordDuration);
                   broadcast.putExtra("FilePath", button.recordHelper.getOutputFilePath());
                   button.getContext().sendBroadcast(broadcast);
            	   button.recorder.release();
                   button.recordHelper.stop();
                   button.resetState();
                   // The loop then goes back to its condition, so it ends only once the button's
                   // timing flag is false.
                   continue;
               }
               // Below the limit, every tick sends an empty message with what set to 2 to the
               // button's handler.
               Message message = button.handler.obtainMessage();
               //发送一条空消息 
               button.handler.sendEmptyMessage(2); 
	       } 
	       catch (InterruptedException e) 
		   {  
	    	   // An interrupted sleep is printed and the loop goes on while timing is still true.
	    	   e.printStackTrace(); 
	       } 
        } 
		
	}
}
