/*
 * Reacts to taps inside the comment thread screen, VideoCommentDetailActivity. Tapping the comment
 * opens PostVideoCommentActivity to reply to the thread head. Tapping a text row plays that row's
 * audio through the activity's shared mediaHelper. An image tap opens a one-image large viewer,
 * and the audio action opens VideoPlayActivity on the thread head's file_url. Playback state lives
 * on the activity in mediaHelper, playingPosition and the adapter, and PlayStartListener and
 * PlayCompletionListener reach it through this handler's activity field.
 */
package com.sydedor.commonschool.videoinformation;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sydedor.commonschool.linklesson.CourseNoteLargeImageActivity;
import com.sydedor.commonschool.model.VideoComment;
import com.sydedor.commonschool.util.AudioPlayer;

import java.util.ArrayList;

class CommentActionHandler
        implements CommentDetailActionListener {
    CommentActionHandler(VideoCommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentClick(View view, int postion, VideoComment videoComment) {
        // The reply target is taken from the thread head, activity.videoComment, rather than the
        // tapped row. The screen is started for a result with request code 1.
        Intent intent = new Intent();
        intent.putExtra("RESPONSE_TYPE", -1);
        intent.putExtra("USER_ID", activity.videoComment.getUser_id());
        intent.putExtra("COMMENT_ID", activity.videoComment.getQuestion_id());
        intent.setClass(activity, PostVideoCommentActivity.class);
        intent.putExtra("VIDEO_ID", activity.videoId);
        intent.putExtra("USER_NAME", activity.videoComment.getUser_name());
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void onTextClick(TextView textView, int position, String url) {
        // Created on the first tap and then shared by every row.
        if (activity.mediaHelper==null) {
            activity.mediaHelper = new AudioPlayer();
        }
        if(url!=null&&!"".equals(url)){
            // Same row tapped again: it reloads only when nothing is playing, so a second tap
            // during playback leaves it running. Example: playingPosition is 3 and row 3 is tapped
            // while playing, so nothing reloads but the listeners below are set again.
            if(activity.playingPosition == position){
                if(!activity.mediaHelper.isPlaying()) {
                    activity.mediaHelper.load(url);
                    textView.setText("加载中...");
                }
            }else{
                // Different row: redraw the previously playing row first, then load the new URL
                // and record this row as playingPosition. Example: playingPosition is 2 and row 5
                // is tapped, so row 2 redraws and playingPosition becomes 5.
                activity.adapter.notifyItemChanged(activity.playingPosition);
                activity.mediaHelper.load(url);
                textView.setText("加载中...");
                activity.playingPosition = position;
            }
            // Listeners are set again on each tap and capture this row's TextView, so prepare
            // shows the playing text there and completion clears it.
            activity.mediaHelper.setOnPreparedListener(new PlayStartListener(this, textView));

            activity.mediaHelper.setOnCompletionListener(new PlayCompletionListener(this, textView));
        }else{
            Toast.makeText(activity,"暂无音频",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onImageClick(String s) {
        // The large viewer takes a list and a start index; a one-element list with index 0 shows
        // just the tapped image.
        ArrayList arraylist = new ArrayList();
        arraylist.add(s);
        Intent intent = new Intent(activity, CourseNoteLargeImageActivity.class);
        intent.putExtra("PARAM_IMAGE_LIST", arraylist);
        intent.putExtra("PARAM_INITIAL_POSITION", 0);
        intent.putExtra("PARAM_INTENT_TITLE", "评论图片");
        activity.startActivity(intent);
    }

    @Override
    public void onAudioClick(String s) {
        // Null or empty file_url only shows a toast. Otherwise the thread head's URL becomes the
        // intent data, with lastPlayStatus as the title.
        if (activity.videoComment.getFile_url() != null && !"".equals(activity.videoComment.getFile_url())) {
            Intent intent = new Intent(activity, VideoPlayActivity.class);
            intent.setData(Uri.parse(activity.videoComment.getFile_url()));
            intent.putExtra("content_type", 3);
            intent.putExtra("video_title", activity.lastPlayStatus);
            intent.putExtra("VIDEO_ID", activity.videoId);
            activity.startActivity(intent);
        }else{
            Toast.makeText(activity,"暂无视频",Toast.LENGTH_LONG).show();
        }
    }

    final VideoCommentDetailActivity activity;
}
