/*
 * Handles the reply to a comment submission from VideoDetailActivity. Failure and error messages
 * log, re-enable sendButton and show a failure toast. Success clears the input and puts it back
 * into video-comment mode, resets the input state and deletes the local file at filePath when one
 * was given. It then re-enables sendButton and reloads the list from the start with "pre" and
 * cursor "0", "0".
 */
package com.sydedor.commonschool.videoinformation;

import android.widget.Toast;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;

import java.io.File;

import org.apache.http.Header;

class VideoUploadCallback
        extends JsonResponseHandler {
    final String filePath;

    VideoUploadCallback(VideoDetailActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void onBusinessFailure(int i, Header aheader[], String s, Throwable throwable) {
        Logger.error(activity.TAG, (new StringBuilder()).append("onFailure").append(s).toString());
        activity.sendButton.setEnabled(true);
        Toast.makeText(activity, "提交失败", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBusinessSuccess(int i, Header aheader[], String s, String s1) {
        Logger.error(activity.TAG, "提交成功");
        Toast.makeText(activity, "提交成功", Toast.LENGTH_LONG).show();
        activity.commentInput.setText("");
        if(!activity.isVideoComment){
            activity.isVideoComment=true;
        }
        activity.resetInputState();
        // An empty filePath means there is no attached file to remove.
        if(!filePath.isEmpty()){
            new File(filePath).delete();
        }
        activity.sendButton.setEnabled(true);
        activity.loadCommentList("pre", "0", "0");
    }

    @Override
    public void onSuccessMessage(int i, Header aheader[], String s) {
        Logger.error(activity.TAG, (new StringBuilder()).append("onFailure").append(s).toString());
        activity.sendButton.setEnabled(true);
        Toast.makeText(activity, "提交失败", Toast.LENGTH_LONG).show();
    }

    final VideoDetailActivity activity;
}
