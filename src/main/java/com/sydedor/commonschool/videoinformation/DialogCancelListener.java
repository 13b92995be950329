/*
 * When the attached dialog is cancelled, calls cancel on PostVideoCommentActivity's shared
 * recorder, which RecordDialogCallback also drives.
 */
package com.sydedor.commonschool.videoinformation;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener{
	final PostVideoCommentActivity activity;

	DialogCancelListener(PostVideoCommentActivity activity){
		this.activity = activity;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		activity.recorder.cancel();
	}

}
