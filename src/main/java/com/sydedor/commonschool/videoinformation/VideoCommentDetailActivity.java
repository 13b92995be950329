/*
 * Shows one video comment at the top of a list and loads the replies to it from the server, a page
 * at a time. onCreate reads the comment and a video id from the intent, fills a header view from
 * the comment, and sets up the toolbar, reply button and pull-to-refresh. It then builds the
 * adapter around that header and requests the first page. The request key is the comment's
 * question id. Listener and callback objects are given the activity, and its state fields (loading
 * flag, timestamp, playing row, play status) are package-visible. A result code of 1 from a child
 * screen reloads the list, and leaving the screen stops any audio.
 */
package com.sydedor.commonschool.videoinformation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.a.z;
import com.squareup.picasso.Picasso;
import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.fragments.CustomSwipeRefreshLayout;
import com.sydedor.commonschool.model.VideoComment;
import com.sydedor.commonschool.util.AudioPlayer;
import com.sydedor.commonschool.util.CountFormatter;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.ilg.R;

import java.util.ArrayList;

/**
 * Every listener here is its own class built with this activity, and none are anonymous inner
 * classes.
 */
public class VideoCommentDetailActivity extends BaseActivity{

    /**
     * Tag for every Logger call in this activity.
     */
    static final String TAG = VideoCommentDetailActivity.class.getSimpleName();
    RecyclerView recyclerView;

    CommentAdapter adapter;
    CustomSwipeRefreshLayout swipeRefreshLayout;
    AudioPlayer mediaHelper;
    CusFloatingActionButton floatingButton;
    Toolbar toolbar;
    private ImageView iconView;
    private ImageView contentImageView;
    private TextView userNameView;
    private TextView dateView;
    private TextView contentTextView;
    private TextView commentCountView;
    TextView noDataView;
    TextView playStatusView;
    private TextView audioLengthView;
    private ImageView audioIconView;

    private ImageView videoIconView;
    private VideoLikeButton likeButton;
    private View headerView;
    /**
     * Comes from the VIDEO_COMMENT extra; it supplies both the header content and the question_id
     * sent with every comment request.
     */
    VideoComment videoComment;
    com.google.gson.Gson gson;
    ArrayList<VideoComment> comments;

    /**
     * Read from the VIDEO_ID extra; the code shown only logs it.
     */
    String videoId;
    boolean isLoading = false;
    /**
     * Inside loadComments the parameter of the same name hides this field, so requests send the
     * argument, not this value.
     */
    String timestamp = "0";

    /**
     * A value of -1 means no row is playing; onPause resets it to -1 after refreshing the row that
     * was playing.
     */
    int playingPosition = -1;
    String lastPlayStatus = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set first so that findViews and the later findViewById calls
        // can find their targets.
        setContentView(R.layout.activity_video_comment_detail);
        //获取视频ID
        videoId = getIntent().getStringExtra("VIDEO_ID");
        Logger.error(TAG, "VIDEO_ID" + videoId);
        //实例化Gson
        gson = new com.google.gson.Gson();
        //获取视频评论
        videoComment = (VideoComment) getIntent().getSerializableExtra("VIDEO_COMMENT");
        //获取控件
        findViews();
        //初始化顶部视频
        initHeader();
        //初始化工具栏
        toolbar.setTitle("视频评论详情");
        // setSupportActionBar must come before getSupportActionBar, or the later call has no
        // action bar to return.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setNavigationOnClickListener(new CommentDetailCloseClickListener(this));
        //无数据
        noDataView = (TextView) findViewById(R.id.nodata_view);
        //布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //悬浮按钮
        floatingButton.setOnClickListener(new ReplyClickListener(this));
        //下拉刷新
        swipeRefreshLayout.setRefreshing(false);
        //下拉刷新监听事件
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        //下拉刷新图标
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        //评论适配器
        setupAdapter();
        // The first page uses action "pre" with timestamp "0", the same call that onActivityResult
        // repeats.
        loadComments("pre", "0");
    }

    /**
     * Only the activity-level views are looked up here; the header's views come from initHeader
     * and noDataView is looked up in onCreate.
     */
    void findViews() {
        recyclerView = (RecyclerView)findViewById(R.id.video_comment_detail);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        floatingButton = (CusFloatingActionButton)findViewById(R.id.fab);
        swipeRefreshLayout = (CustomSwipeRefreshLayout) findViewById(R.id.swipeRefreshlayout);
    }
    //初始化顶部，视频信息
    public void initHeader() {
        // Inflated with no parent because the adapter, not this method, places the header in the
        // list.
        headerView = LayoutInflater.from(this).inflate(R.layout.video_comment_details_header_view, null);
        iconView = (ImageView) headerView.findViewById(R.id.video_comment_icon);
        userNameView = (TextView) headerView.findViewById(R.id.video_comment_username);
        dateView = (TextView) headerView.findViewById(R.id.video_comment_date);
        playStatusView = (TextView) headerView.findViewById(R.id.play_status);
        contentImageView = (ImageView) headerView.findViewById(R.id.video_comment_content_image);

        audioIconView = (ImageView) headerView.findViewById(R.id.video_comment_content_audio);
        contentTextView = (TextView) headerView.findViewById(R.id.video_comment_content_text);

        likeButton = (VideoLikeButton) headerView.findViewById(R.id.video_comment_like);
        // Besides the activity and question id, setup gets the constant 3, and the button uses the
        // apiClient inherited from BaseActivity for requests.
        likeButton.setup(this, 3, videoComment.getQuestion_id());
        likeButton.setHttpClientProxy(apiClient);
        audioLengthView = (TextView) headerView.findViewById(R.id.audio_length);
        commentCountView = (TextView) headerView.findViewById(R.id.video_comment_count);
        videoIconView = (ImageView) headerView.findViewById(R.id.video_comment_content_video);
        if(videoComment != null) {
            userNameView.setText(videoComment.getUser_name());
            // Any non-zero is_like counts as liked.
            likeButton.updateState(videoComment.getIs_like() != 0, videoComment.getLike_num());
            contentTextView.setVisibility(View.VISIBLE);
            dateView.setText(videoComment.getCreate_time());
            commentCountView.setText(CountFormatter.formatCount(videoComment.getComment_num()));
            Picasso.with(this).load(videoComment.getAvator()).fit().placeholder(R.drawable.photo).error(R.drawable.photo).into(iconView);
            // Content type 0 fills the text, 1 shows the audio icon and length, 2 shows the video
            // icon, 3 loads the small image URL; any other value shows none of these.
            switch (videoComment.getContent_type()) {
                case 0:
                    contentTextView.setVisibility(View.VISIBLE);
                    contentTextView.setText(videoComment.getContent());
                    break;
                case 1:
                    audioIconView.setImageDrawable(getResources().getDrawable(R.drawable.video_comment_audio_normal));
                    audioIconView.setVisibility(View.VISIBLE);
                    audioLengthView.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    videoIconView.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    loadImage(videoComment.getFile_url_small(), contentImageView);
                    contentImageView.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            // Set for every content type; a time of 12 shows as "12" with the quotes.
            audioLengthView.setText("\"" + videoComment.getTime() + "\"");
            // Click listeners are attached even to views left hidden for this content type.
            audioIconView.setOnClickListener(new PlayClickListener(this));
            contentImageView.setOnClickListener(new ImageViewClickListener(this));
            videoIconView.setOnClickListener(new VideoClickListener(this));
        }
    }

    //获取评论，图片
    public void loadImage(String imageURLs, ImageView imageView) {
        // The u55 drawable shows while loading and stays if loading fails.
        Picasso.with(this).load(imageURLs).fit().placeholder(R.drawable.u55).error(R.drawable.u55).into(imageView);
    }
    //获取评论内容
    public void loadComments(final String action, final String timestamp) {
        // When offline, no request is sent, a toast is shown, and the refresh spinner is stopped
        // so a pull does not spin forever.
        if(NetworkUtils.isConnected(this)) {
            z params = new z();
            params.a("question_id", videoComment.getQuestion_id());
            Logger.error(TAG, "question_id" + videoComment.getQuestion_id());
            params.a("timestamp", timestamp);
            params.a("action", action);
            params.a("pagesize", "10");
            // The callback is given the action as well, so the same handler serves both the first
            // load and later loads.
            postRequest(this, ApiConfig.udoBaseUrl, "Sso/Video/GetCommentDetail", params, new CommentListCallback(this, action));
        } else {
            Toast.makeText(this, getString(R.string.net_error), Toast.LENGTH_LONG).show();
            swipeRefreshLayout.setRefreshing(false);
        }
    }
    //评论内容适配器
    public void setupAdapter(){
        // The same manager goes to the scroll listener and the RecyclerView, so the listener reads
        // positions from the attached manager; it replaces the one set in onCreate.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The adapter gets whatever list the comments field holds at this moment.
        adapter = new CommentAdapter(comments, this);
        adapter.setHeaderView(headerView);
        adapter.setCommentListener(new CommentActionHandler(this));
        recyclerView.addOnScrollListener(new CommentScrollListener(this, linearLayoutManager));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        floatingButton.setVisibility(View.VISIBLE);
    }

    /**
     * A row typed -3 that carries only a group title and no comment data.
     */
    public VideoComment createGroupTitleComment(String title) {
        VideoComment newTitleComment = new VideoComment();
        newTitleComment.setType(-3);
        newTitleComment.setGroupTitle(title);
        return newTitleComment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 triggers a full reload from timestamp "0"; the request code is not
        // checked.
        if(1 == resultCode) {
            loadComments("pre", "0");
        }
    }

    //暂停
    @Override
    protected void onPause() {
        super.onPause();
        Logger.error(TAG, "onPause +++++++++++++");
        // When a player exists, playback is reset, the row that was playing is redrawn and marked
        // as none, and the header status text is cleared.
        if(mediaHelper != null) {
            mediaHelper.reset();
            adapter.notifyItemChanged(playingPosition);
            playingPosition = -1;
            if(playStatusView != null) {
                playStatusView.setText("");
            }
        }
    }
    //销毁
    @Override
    protected void onDestroy() {
        Logger.error(TAG, "onDestroy++++++++++");
        super.onDestroy();
        if(mediaHelper != null) {
            // Frees the player once the activity is destroyed, after the superclass teardown.
            mediaHelper.release();
        }
    }
}
