/*
 * Handles the reply to publishing a comment from PostCommentFragment. Business failures and
 * onSuccessMessage are only logged, leaving the screen and the typed text as they are. A business
 * success shows the server's message, clears the input, sets RESULT_OK on the host activity and
 * finishes it.
 */
package com.sydedor.commonschool.linklesson;

import android.app.Activity;
import android.widget.Toast;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class PostCommentCallback extends JsonResponseHandler {
    final PostCommentFragment fragment;

    PostCommentCallback(PostCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.error("com.sydedor.commonschool.linklesson.LinkLessonPostCommentFragment", "postComment->onFailure->"+responseString);
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String responseString, String resultMessage) {
        Logger.error("com.sydedor.commonschool.linklesson.LinkLessonPostCommentFragment", "postComment->onSuccess->"+responseString);
        Toast.makeText(fragment.context, resultMessage, Toast.LENGTH_SHORT).show();
        fragment.commentInput.setText("");
        // RESULT_OK is set before finish so the starting activity receives it in its result
        // callback.
        fragment.getActivity().setResult(Activity.RESULT_OK);
        fragment.getActivity().finish();
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String responseString) {

        Logger.error("com.sydedor.commonschool.linklesson.LinkLessonPostCommentFragment", "postComment->onError->"+responseString);
    }
}
