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

		// The text before the edit.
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
		// Over 200, it deletes the excess just before the cursor (what was just typed), then puts
		// the cursor where the deletion was.
		if (s.length() > 200) {
			int excess = s.length() - 200;
			int end = activity.selectionEnd >= excess ? activity.selectionEnd : s.length();
			s.delete(end - excess, end);
			int tempSelection = end - excess;
			// setText runs this watcher again with the trimmed text.
			activity.commentInput.setText(s);
			activity.commentInput.setSelection(tempSelection);
		}
	}
}
