/*
 * A TextView that works as a one-shot like, dislike or comment-like toggle for a video. setup
 * picks the drawable pair and the request route from its position argument, setHttpClientProxy
 * supplies the client, and updateState paints state known from elsewhere; setup and
 * setHttpClientProxy must both run before the first tap. On a tap the icon flips at once and the
 * view disables itself. A GET then goes to the base URL stored under UDO_BASEURL_SP, its response
 * goes to a handler holding this button, and the completion listener is called.
 */
package com.sydedor.commonschool.videoinformation;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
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

public class VideoLikeButton extends TextView {

    static final String	TAG	= VideoLikeButton.class.getSimpleName();
    // 视频的业务ID(评论点赞时作为问题ID)
    String 						videoBusinessId;
    // 是否已经点赞
    private boolean 			liked;
    // 设置点赞的个数.
    int 						likeCount;
    // 设置默认的点赞的图标
    private Drawable 			normalDrawable;
    // 设置已经点赞的图标
    private Drawable 			pressedDrawable;
    /**
     * Called from onTouchEvent once the request has been started; it may stay null, and then
     * nothing is notified.
     */
    private VideoLikeCompleteListener likeButtonOnClickListener;

    private Context 			context;
    // 网络请求代理.
    private HttpRequestManager	httpClientProxy;
    // 当前的按钮类型: 1 点赞, 2 踩, 3 评论点赞
    private int 				type;

    public VideoLikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VideoLikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoLikeButton(Context context) {
        super(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VideoLikeButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setup(Context context, int position, String videoBusinessId) {
        this.context = context;
        this.videoBusinessId = videoBusinessId;
        // type drives both the drawable choice below and, in onTouchEvent, which request is sent:
        // 3 sends the comment request, and any other value sends the video request.
        this.type = position;
        // SET THE DRAWABLE
        if (position == 1) {
            normalDrawable = getResources().getDrawable(R.drawable.like_normal);
            pressedDrawable = getResources().getDrawable(R.drawable.like_press);
        } else if (position == 2) {
            normalDrawable = getResources().getDrawable(R.drawable.unlike_normal);
            pressedDrawable = getResources().getDrawable(R.drawable.unlike_press);
        } else {
            // Any position other than 1 or 2 lands here, including 3 for comment likes.
            normalDrawable = getResources().getDrawable(R.drawable.video_comment_like_normal);
            pressedDrawable = getResources().getDrawable(R.drawable.video_comment_like_press);
        }
    }

    public void setHttpClientProxy(HttpRequestManager httpClientProxy) {
        this.httpClientProxy = httpClientProxy;
    }

    public VideoLikeCompleteListener getLikeButtonOnClickLintenner() {
        return likeButtonOnClickListener;
    }

    public void setLikeButtonOnClickLintenner(VideoLikeCompleteListener clicker) {
        this.likeButtonOnClickListener = clicker;
    }

    /**
     * 点赞的网络请求，这里进行回调方法的监听.
     */
    public void requestCommentLike() {
        z params = new z();
        params.a("question_id", videoBusinessId);
        params.a("platform", "android");
        params.a("api_version", "1.0.0");
        // The uid falls back to "0" when none is stored; it feeds both the uid parameter and the
        // token derivation below.
        String uId = PreferenceUtil.getString(context, "uid", "0");
        Logger.error(VideoLikeButton.TAG, uId + "url:" + "Sso/VideoNew/VideoOperation".toLowerCase());

        if (uId != null) {
            if (!"Sso/VideoNew/VideoOperation".equals("user/register")) {
                params.a("uid", uId);
            } else {
                params.a("uid", 0);
            }
            // Get Token AND ssoToken for user operations
            byte[] tkn = SensitiveOperation.getTokenReadComment(uId.getBytes(), "Sso/VideoNew/VideoOperation".toLowerCase().getBytes());
            // new String copies the bytes, so it must run before the array is handed to wipe.
            String token = new String(tkn);
            SensitiveOperation.wipe(tkn);
            params.a("token", token);
            byte[] ssoToken = SensitiveOperation.getSsoToken(uId);
            token = new String(ssoToken);
            SensitiveOperation.wipe(ssoToken);
            params.a("ssotoken", token);
        }
        // The request URL is the stored base URL plus the comment-like path, or the path alone
        // when no base URL is stored. httpClientProxy must have been set first, or this line
        // throws NullPointerException.
        httpClientProxy.get(context, PreferenceUtil.getString(context, "UDO_BASEURL_SP", "") + "Sso/Video/CommnetLike", params, new CommentLikeHandler(this));
    }

    public void requestVideoLike() {
        z params = new z();
        params.a("video_business_id", videoBusinessId);
        // The sent type is "1" only for a like button (type 1); a dislike button and any other
        // type send "2".
        params.a("type", 1 == type ? "1" : "2");
        String uId = PreferenceUtil.getString(context, "uid", "0");
        Logger.error(VideoLikeButton.TAG, uId + "url:" + "Sso/VideoNew/VideoOperation".toLowerCase());

        if (uId != null) {
            if (!"Sso/VideoNew/VideoOperation".equals("user/register")) {
                params.a("uid", uId);
            } else {
                params.a("uid", 0);
            }
            // Get Token AND ssoToken for user operations
            byte[] tkn = SensitiveOperation.getTokenReadComment(uId.getBytes(), "Sso/VideoNew/VideoOperation".toLowerCase().getBytes());
            String token = new String(tkn);
            SensitiveOperation.wipe(tkn);
            params.a("token", token);
            byte[] ssoToken = SensitiveOperation.getSsoToken(uId);
            token = new String(ssoToken);
            SensitiveOperation.wipe(ssoToken);
            params.a("ssotoken", token);
        }
        Logger.error(VideoLikeButton.TAG, "videoLike" + videoBusinessId);
        httpClientProxy.get(context, PreferenceUtil.getString(context, "UDO_BASEURL_SP", "") + "Sso/VideoNew/VideoOperation", params, new VideoLikeHandler(this));
    }

    public void disableButton() {
        this.setEnabled(false);
    }

    /**
     * Paints state supplied from outside: isLike true shows the pressed icon and disables the
     * button, while false shows the normal icon but never re-enables it. likeNum is stored and
     * shown through CountFormatter.
     */
    public void updateState(boolean isLike, int likeNum) {
        this.likeCount = likeNum;
        this.liked = isLike;
        if (isLike) {
            this.setEnabled(false);
        }
        this.setCompoundDrawablesWithIntrinsicBounds(isLike ? this.pressedDrawable : this.normalDrawable, null, null, null);
        this.setText(CountFormatter.formatCount(likeNum));
    }

    /**
     * Returns true for every event, so no click listener on this view ever fires. The toggle runs
     * on ACTION_UP only; a cancelled gesture sends nothing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
                if (this.isEnabled()) { // 当前的view如果没有被禁用,则采取行动
                    // The icon flips before the request is sent, so the view shows the new state
                    // whatever the server answers; likeCount and the text are left unchanged here.
                    this.setCompoundDrawablesWithIntrinsicBounds(this.liked ? this.normalDrawable : this.pressedDrawable, null, null, null);
                    this.liked = !this.liked;
                    // Disabling here turns any further ACTION_UP into a no-op until code elsewhere
                    // enables the view again; updateState never does.
                    this.setEnabled(false);
                    if (3 == type) {
                        requestCommentLike();
                    } else {
                        requestVideoLike();
                    }
                    // onComplete runs as soon as the request method returns, not from the response
                    // handler.
                    if (likeButtonOnClickListener != null) {
                        likeButtonOnClickListener.onComplete();
                    }
                }
                break;
        }
        return true;
    }
}
