/*
 * Receives the server's reply to the notes request made by CourseNoteListFragment. On business
 * success it parses the raw response into a CourseNotesModel and stores it in the fragment's
 * notesModel. If the model has a data list, it also shows the notes. The other callbacks only log.
 */
package com.sydedor.commonschool.linklesson;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.CourseNotes;
import com.sydedor.commonschool.model.CourseNotesModel;
import com.sydedor.commonschool.util.Logger;

import java.util.List;

import org.apache.http.Header;

class NotesResponseHandler extends JsonResponseHandler {

	final CourseNoteListFragment fragment;

	NotesResponseHandler(CourseNoteListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccessMessage(int statusCode, Header[] headers, String response) {
		Logger.error("CourseNoteListFragment", "getNotesData() onError" + response);
	}

	@Override
	public void onBusinessFailure(int statusCode, Header[] headers, String response,
			Throwable throwable) {
		Logger.error("CourseNoteListFragment", "getNotesData() onFailure");
	}

	@Override
	public void onBusinessSuccess(int statusCode, Header[] headers, String rawResponse,
			String responseData) {
		Logger.error("CourseNoteListFragment", "getNotesData() onSuccess" + rawResponse);

		// The whole raw response is parsed, not responseData. notesModel is overwritten even when
		// parsing gives null. A null model or null data leaves the grid untouched, and
		// onCreateView will then request the notes again after recreation.
		fragment.notesModel = fromJson(rawResponse, CourseNotesModel.class);
		if (fragment.notesModel != null)
		{
		List<CourseNotes> list=fragment.notesModel.getData();
		if (list!=null) {
			fragment.showNotes(list);
		}
		}
	}
}
