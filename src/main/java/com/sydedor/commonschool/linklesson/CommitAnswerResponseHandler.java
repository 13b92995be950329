/*
 * Receives the result of committing exercise answers. Both failure paths log the response text and
 * show it in a long toast, leaving the exercise open. Success opens the practice screen with the
 * exercise's identifiers, reports RESULT_OK to the caller and closes the exercise screen.
 */
package com.sydedor.commonschool.linklesson;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class CommitAnswerResponseHandler extends JsonResponseHandler
{
	final DoExerciseActivity activity;

	CommitAnswerResponseHandler(DoExerciseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onBusinessFailure(int statusCode, Header[] headers,
			String errorResponse, Throwable throwable)
	{
		Logger.error(DoExerciseActivity.TAG, "commitExerciseAnswer onFailure"
				+ errorResponse);
		Toast.makeText(activity, errorResponse, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onBusinessSuccess(int statusCode, Header[] headers,
			String responseString, String reason)
	{
		Logger.error(DoExerciseActivity.TAG, "commitExerciseAnswer onSuccess"
				+ responseString);
		// The extras copy the section, question count, title type, name and homework id from the
		// activity, so the next screen receives the same exercise context.
		Intent mIntent = new Intent(activity, PracticeActivity.class);
		mIntent.putExtra("SECTION_ID", activity.sectionId);
		mIntent.putExtra("QUESTION_COUNT", activity.questionCount);
		mIntent.putExtra("TITLE_TYPE", activity.titleType);

		mIntent.putExtra("EXERCISE_NAME", activity.exerciseName);
		mIntent.putExtra("HOMEWORK_ID", activity.homeworkId);

		activity.startActivity(mIntent);
		// The result is set before finish so the caller receives RESULT_OK.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void onSuccessMessage(int statusCode, Header[] headers,
			String errorResponse)
	{
		Logger.error(DoExerciseActivity.TAG, "commitExerciseAnswer onError"
				+ errorResponse);
		Toast.makeText(activity, errorResponse, Toast.LENGTH_LONG).show();
	}
}
