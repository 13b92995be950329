package com.sydedor.commonschool.videoinformation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.b.a.a.z;
import com.sydedor.commonschool.http.HttpRequestManager;
import com.sydedor.commonschool.sensitive.SensitiveOperation;
import com.sydedor.commonschool.util.CountFormatter;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.PreferenceUtil;
import com.sydedor.ilg.R;

/**
 * Like / dislike toggle of the course-video page (type 1 like, 2 dislike, 3 comment like). Call
 * init before updateState or any touch. A tap flips the icon, locks the button, sends the vote
 * and tells the listener; the count goes up by one when the server accepts it.
 */
public class LikeButton extends TextView {

    static final String TAG = LikeButton.class.getSimpleName();
    String videoId;
    int likeCount;
    private boolean liked;
    private int type;
    private Context context;
    private Drawable normalDrawable;
    private Drawable pressedDrawable;
    private HttpRequestManager httpClientProxy;
    private OnCompleteListener listener;

    public LikeButton(Context context) {
        super(context);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(Context context, int type, String videoId) {
        this.context = context;
        this.type = type;
        this.videoId = videoId;
        if (type == 1) {
            normalDrawable = getResources().getDrawable(R.drawable.like_normal);
            pressedDrawable = getResources().getDrawable(R.drawable.like_press);
        } else if (type == 2) {
            normalDrawable = getResources().getDrawable(R.drawable.unlike_normal);
            pressedDrawable = getResources().getDrawable(R.drawable.unlike_press);
        } else {
            normalDrawable = getResources().getDrawable(R.drawable.video_comment_like_normal);
            pressedDrawable = getResources().getDrawable(R.drawable.video_comment_like_press);
        }
    }

    public void setHttpClientProxy(HttpRequestManager httpClientProxy) {
        this.httpClientProxy = httpClientProxy;
    }

    public void setLikeButtonOnClickLintenner(OnCompleteListener listener) {
        this.listener = listener;
    }

    /** Shows the server's state: a vote already cast locks the button. */
    public void updateState(boolean isLike, int likeNum) {
        this.likeCount = likeNum;
        this.liked = isLike;
        if (isLike) {
            setEnabled(false);
        }
        setCompoundDrawablesWithIntrinsicBounds(isLike ? pressedDrawable : normalDrawable, null, null, null);
        setText(CountFormatter.formatCount(likeNum));
    }

    public void setState(boolean isLike, int likeNum) {
        updateState(isLike, likeNum);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isEnabled()) {
            setCompoundDrawablesWithIntrinsicBounds(liked ? normalDrawable : pressedDrawable, null, null, null);
            liked = !liked;
            setEnabled(false);
            if (type == 3) {
                send("Sso/Video/CommnetLike", "question_id", new CommentLikeCallback(this));
            } else {
                send("Sso/VideoNew/VideoOperation", "video_business_id", new VideoLikeCallback(this));
            }
            if (listener != null) {
                listener.onComplete();
            }
        }
        return true;
    }

    private void send(String path, String idKey, com.b.a.a.ac handler) {
        z params = new z();
        params.a(idKey, videoId);
        if (type != 3) {
            params.a("type", type == 1 ? "1" : "2");
        }
        String uid = PreferenceUtil.getString(context, "uid", "0");
        params.a("uid", uid);
        byte[] token = SensitiveOperation.getTokenReadComment(uid.getBytes(), path.toLowerCase().getBytes());
        params.a("token", new String(token));
        SensitiveOperation.wipe(token);
        byte[] ssoToken = SensitiveOperation.getSsoToken(uid);
        params.a("ssotoken", new String(ssoToken));
        SensitiveOperation.wipe(ssoToken);
        Logger.debug(TAG, "like " + path + " " + videoId);
        // the course server that the page's other requests go to, stored when its channel was opened
        httpClientProxy.get(context, PreferenceUtil.getString(context, "LINK_LESSON_BASEURL_SP", "") + path, params, handler);
    }
}
