/*
 * Resolves a dialog over PostVideoCommentActivity's shared recorder, and both overrides leave the
 * recorder in ORIGINAL state. b marks hasRecording and restores the normal audio button image when
 * the recorder had finished or was playing; c removes the file at the recorder's path if it
 * exists.
 */
package com.sydedor.commonschool.videoinformation;

import com.sydedor.ilg.R;

import java.io.File;

class RecordDialogCallback extends com.afollestad.materialdialogs.m{
	final PostVideoCommentActivity activity;
	RecordDialogCallback(PostVideoCommentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void b(com.afollestad.materialdialogs.f materialDialog) {

		super.b(materialDialog);
		RecordState state=activity.recorder.getState();
		if(state==RecordState.RECORDING_FINISH||state==RecordState.PLAYING){
			activity.hasRecording =true;
			activity.audioButton.setImageResource(R.drawable.audio_normal);
		}
		activity.recorder.setState(RecordState.ORIGINAL);
	}
	@Override
	public void c(com.afollestad.materialdialogs.f materialDialog) {

		super.c(materialDialog);
		activity.recorder.setState(RecordState.ORIGINAL);
		File file=new File(activity.recorder.getFilePath());
		if(file.exists()){
			file.delete();
		}
	}
}
