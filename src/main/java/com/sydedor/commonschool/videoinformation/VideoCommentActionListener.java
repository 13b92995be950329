/*
 * Handles taps on comment rows in VideoDetailActivity. A row tap converts the NewVideoComment into
 * the thread screen's VideoComment and opens VideoCommentDetailActivity. Voice taps play through
 * the activity's shared audioPlayer, with playingPosition marking the active row and
 * VoiceStartListener and VoiceStopListener switching its icon. Video taps open VideoPlayActivity,
 * and report taps go to reportComment. A reply tap stores the reply target on the activity and
 * toggles the keyboard input. The playback fields are shared with VideoEndlessScrollListener,
 * which stops playback before paging.
 */
package com.sydedor.commonschool.videoinformation;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sydedor.commonschool.model.NewVideoComment;
import com.sydedor.commonschool.model.VideoComment;
import com.sydedor.commonschool.util.AudioPlayer;
import com.sydedor.commonschool.util.Logger;

class VideoCommentActionListener
        implements CommentActionListener {
    VideoCommentActionListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the comment's thread (its replies) with the comment as its head.
     */
    @Override
    public void onCommentClick(View view, int i, NewVideoComment videoComment) {
        Intent intent = new Intent(activity, VideoCommentDetailActivity.class);
        intent.putExtra("VIDEO_COMMENT", toThreadHead(videoComment));
        intent.putExtra("VIDEO_ID", activity.videoId);
        activity.startActivity(intent);
    }

    /**
     * The thread screen's form of a comment: content_type 0 text, 1 voice, 2 video, 3 image, with
     * the voice, video or (first) image in file_url.
     */
    static VideoComment toThreadHead(NewVideoComment comment) {
        VideoComment head = new VideoComment();
        head.setQuestion_id(comment.getComment_id());
        head.setUser_id(comment.getFrom_user_id());
        head.setUser_name(comment.getFrom_user_name());
        head.setAvator(comment.getFrom_user_thumb());
        head.setCreate_time(comment.getCreate_time());
        head.setComment_num(comment.getComment_num());
        head.setLike_num(comment.getLike_num());
        head.setIs_like(comment.getIs_like());
        head.setTime(comment.getTime());
        // Only the first entry of comment_content becomes the head's text; null or empty content
        // leaves content unset.
        if (comment.getComment_content() != null && !comment.getComment_content().isEmpty()) {
            head.setContent(comment.getComment_content().get(0));
        }
        // Example: comment_type 2 with two images gives content_type 3, with file_url set to the
        // first image's big URL and file_url_small to its small one. Type 3 carries video_url and
        // type 4 carries audio_url. Any other value is plain text with no file_url.
        switch (comment.getComment_type()) {
            case 2:
                head.setContent_type(3);
                if (comment.getImage_url() != null && !comment.getImage_url().isEmpty()) {
                    head.setFile_url(comment.getImage_url().get(0).getBig());
                    head.setFile_url_small(comment.getImage_url().get(0).getSmall());
                }
                break;
            case 3:
                head.setContent_type(2);
                head.setFile_url(comment.getVideo_url());
                break;
            case 4:
                head.setContent_type(1);
                head.setFile_url(comment.getAudio_url());
                break;
            default:
                head.setContent_type(0);
                break;
        }
        return head;
    }

    @Override
    public void onAudioClick(ImageView imageView, TextView audioTime, final int playPosition, String voiceUrl) {
        // Created on the first voice tap and shared by every row.
        if (activity.audioPlayer ==null)
            activity.audioPlayer = new AudioPlayer();
        if(voiceUrl!=null&&!"".equals(voiceUrl)){
            // Same row tapped twice toggles it. If nothing is playing, the clip loads again. If it
            // is playing, it stops, the row redraws and playingPosition is cleared to -1.
            if(activity.playingPosition == playPosition){
                if(!activity.audioPlayer.isPlaying()) {
                    activity.audioPlayer.load(voiceUrl);
                    activity.isRecording = false;
                }else{
                    activity.audioPlayer.stop();
                    activity.isRecording = false;
                    activity.commentAdapter.notifyItemChanged(activity.playingPosition);
                    activity.playingPosition = -1;
                }
            }else{
                // Another row: the old row redraws from adapter state before the new URL loads.
                // Example: playingPosition is 2 and row 5 is tapped, so row 2 redraws and
                // playingPosition becomes 5.
                activity.isRecording = false;
                activity.commentAdapter.notifyItemChanged(activity.playingPosition);
                activity.audioPlayer.load(voiceUrl);
                activity.playingPosition = playPosition;
            }
            // Both listeners are set on every tap, including the stop branch, and carry this row's
            // icon and URL.
            activity.audioPlayer.setOnPreparedListener(new VoiceStartListener(this, voiceUrl, imageView));
            activity.audioPlayer.setOnCompletionListener(new VoiceStopListener(this, imageView));
        }else{
            Toast.makeText(activity,"暂无音频",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onVideoClick(String videoUrl, int videoType) {
        // A null or empty URL only shows a toast. Otherwise the intent carries the URL as data,
        // plus the caller's videoType and a PAGE_FROM value.
        if(videoUrl!=null&&!"".equals(videoUrl)){
            Intent intent = new Intent(activity,VideoPlayActivity.class);
            intent.setData(Uri.parse(videoUrl));
            intent.putExtra("content_type", 3);
            intent.putExtra("video_title", "回复视频");
            intent.putExtra("VIDEO_ID", activity.videoId);
            intent.putExtra("PAGE_FROM", "whitevideo");
            intent.putExtra("VIDEO_TYPE",videoType);
            activity.startActivity(intent);
        }else{
            Toast.makeText(activity,"暂无视频",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onReportClick(String commentId) {
        activity.reportComment(commentId);
    }

    @Override
    public void onResponseClick(NewVideoComment videoComment) {
        // orientUserId gets the comment's from_user_id and extraId gets its user_id. When the two
        // are equal, the reply is refused with a toast.
        activity.orientUserId = videoComment.getFrom_user_id();
        activity.extraId = videoComment.getUser_id();
        Logger.info(activity.TAG, "toUserId=" + activity.orientUserId + ",muserId=" + activity.extraId);
        if(activity.extraId.equals(videoComment.getFrom_user_id())){
          Toast.makeText(activity,"无法给自己回复",Toast.LENGTH_SHORT).show();
        }else{
            activity.replyUserName = videoComment.getFrom_user_name();
            activity.replyCommentId = videoComment.getComment_id();
            // isVideoComment false sends the next submission as this reply; VideoUploadCallback
            // sets it back to true after a successful send.
            activity.isVideoComment = false;
            activity.toggleKeyboardInput();
        }
    }

    final VideoDetailActivity activity;
}
