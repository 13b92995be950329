package com.sydedor.commonschool.videoinformation;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the typed count out of 200 and trims input beyond 200 characters.
 */
class CommentTextWatcher implements TextWatcher{
	final PostVideoCommentActivity activity;
	CommentTextWatcher(PostVideoCommentActivity activity){
		this.activity = activity;
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

		// Kept so afterTextChanged can check the length.
		activity.lastText = s;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {

		int limiteLength = 0;
		int inputLength = s.length();
		limiteLength = 200- inputLength;
		// inputeCount equals inputLength. For example, 150 characters shows "150/200".
		int inputeCount=200-limiteLength;
		activity.countView.setText(inputeCount+"/200");
		activity.selectionStart = activity.commentInput.getSelectionStart();
		activity.selectionEnd = activity.commentInput.getSelectionEnd();
		// Over 200, it deletes from one before the cursor to the selection end, then restores the
		// cursor.
		if (activity.lastText.length() > 200) {
			s.delete(activity.selectionStart - 1, activity.selectionEnd);
			int tempSelection = activity.selectionStart;
			// setText runs this watcher again with the trimmed text.
			activity.commentInput.setText(s);
			activity.commentInput.setSelection(tempSelection);
		}
	}
}
