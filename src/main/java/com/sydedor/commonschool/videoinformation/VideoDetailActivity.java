package com.sydedor.commonschool.videoinformation;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.a.z;
import com.squareup.picasso.Picasso;
import com.google.gson.Gson;
import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.fragments.CustomSwipeRefreshLayout;
import com.sydedor.commonschool.model.NewVideoComment;
import com.sydedor.commonschool.model.VideoNotesModel;
import com.sydedor.commonschool.util.AudioPlayer;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.commonschool.util.PreferenceUtil;
import com.sydedor.commonschool.util.StringUtils;
import com.sydedor.ilg.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * The video's detail page: a header (teacher, length, plays, school, like/dislike, the notes'
 * thumbnail and the play button), the paged comments (text, images, video, voice and replies)
 * and a comment bar (text, hold-to-talk voice, and a panel with the image picker). Extras:
 * VIDEO_ID; TASK_ID when opened from a task (playing then marks the task, result 2); PUSH_ID when
 * opened from a push message (the message is marked read).
 */
public class VideoDetailActivity extends BaseActivity {

    static final String TAG = VideoDetailActivity.class.getSimpleName();
    /** A voice comment is playing; its row (the one whose audio_url is sharedVideoId) animates. */
    static boolean isRecording;
    static String sharedVideoId;

    AudioPlayer audioPlayer;
    /** The adapter position of the row whose voice is playing, -1 for none. */
    int playingPosition = -1;
    VideoCommentAdapter commentAdapter;
    ArrayList<NewVideoComment> comments;
    Gson gson = new Gson();
    boolean isLoading;
    /** Paging cursor: the last comment's sec and inc. */
    String increment = "";
    String section = "";
    CustomSwipeRefreshLayout refreshLayout;
    TextView noDataView;

    boolean moreMenuShown;
    LinearLayout moreDetailsLayout;
    EditText commentInput;
    ImageButton moreButton;
    ImageButton sendButton;
    private ImageButton inputStatusButton;
    AudioRecorderButton recorderButton;
    private boolean voiceInput;
    String draftText = "";

    VideoLikeButton likeButton;
    VideoLikeButton unlikeButton;
    TextView teacherName;
    TextView videoTimes;
    TextView playCounts;
    TextView courseName;
    ImageView noteImage;
    ImageView teacherPhoto;
    Toolbar toolbar;
    /** The video's title and URL, set by the details. */
    String extraText;
    String sourceName;
    /** The view count the details reported. */
    int scrollOffset;
    String videoId;
    String taskId;
    String pushId;

    /** While replying: the author replied to, the viewer, and the comment replied to. */
    String orientUserId;
    String extraId = "";
    String replyUserName;
    String replyCommentId;
    /** False while the next send is a reply. */
    boolean isVideoComment = true;
    VideoNotesModel videoNotes;

    private RecorderReceiver recorderReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        Intent intent = getIntent();
        videoId = intent.getStringExtra("VIDEO_ID");
        taskId = intent.getStringExtra("TASK_ID");
        pushId = intent.getStringExtra("PUSH_ID");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("\u89c6\u9891\u8be6\u60c5");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        initHeader();
        initCommentList();
        initCommentBar();
        recorderReceiver = new RecorderReceiver(this);

        loadVideoDetail();
        loadNotes();
        loadCommentList("pre", "0", "0");
        if (!StringUtils.isEmpty(pushId)) {
            markMessageRead();
        }
    }

    private void initHeader() {
        View header = LayoutInflater.from(this).inflate(R.layout.video_detail_header, null);
        teacherName = (TextView) header.findViewById(R.id.teacher_name);
        videoTimes = (TextView) header.findViewById(R.id.video_times);
        playCounts = (TextView) header.findViewById(R.id.play_counts);
        courseName = (TextView) header.findViewById(R.id.course_name);
        teacherPhoto = (ImageView) header.findViewById(R.id.teacher_photo);
        noteImage = (ImageView) header.findViewById(R.id.video_note_image);
        noteImage.setOnClickListener(new OpenNotesClickListener(this));
        header.findViewById(R.id.play_video).setOnClickListener(new PlayVideoClickListener(this));
        likeButton = (VideoLikeButton) header.findViewById(R.id.video_like);
        unlikeButton = (VideoLikeButton) header.findViewById(R.id.video_unlike);
        likeButton.setup(this, 1, videoId);
        unlikeButton.setup(this, 2, videoId);
        likeButton.setHttpClientProxy(apiClient);
        unlikeButton.setHttpClientProxy(apiClient);
        likeButton.setLikeButtonOnClickLintenner(new LikeClickListener(this));
        unlikeButton.setLikeButtonOnClickLintenner(new DislikeClickListener(this));
        likeButton.updateState(false, 0);
        unlikeButton.updateState(false, 0);

        comments = new ArrayList<>();
        commentAdapter = new VideoCommentAdapter(comments, this);
        commentAdapter.setHeaderView(header);
        commentAdapter.setListener(new VideoCommentActionListener(this));
    }

    private void initCommentList() {
        noDataView = (TextView) findViewById(R.id.nodata_view);
        refreshLayout = (CustomSwipeRefreshLayout) findViewById(R.id.swipeRefreshlayout);
        refreshLayout.setOnRefreshListener(new VideoDetailRefreshListener(this));
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.video_detail_comments);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(commentAdapter);
        recyclerView.addOnScrollListener(new VideoEndlessScrollListener(this, layoutManager));
        recyclerView.setOnTouchListener(new DismissTouchListener(this));
    }

    private void initCommentBar() {
        inputStatusButton = (ImageButton) findViewById(R.id.id_input_status);
        commentInput = (EditText) findViewById(R.id.id_input_text);
        sendButton = (ImageButton) findViewById(R.id.id_send_button);
        moreButton = (ImageButton) findViewById(R.id.id_more_button);
        moreDetailsLayout = (LinearLayout) findViewById(R.id.id_more_Details);
        recorderButton = (AudioRecorderButton) findViewById(R.id.id_recorder_button);
        commentInput.setHint("\u53d1\u8868\u65b0\u8bc4\u8bba");
        inputStatusButton.setOnClickListener(new ActionClickListener(this));
        commentInput.addTextChangedListener(new CommentInputWatcher(this));
        commentInput.setOnFocusChangeListener(new InputFocusListener(this));
        commentInput.setOnClickListener(new InputFocusClickListener(this));
        sendButton.setOnClickListener(new SendCommentClickListener(this));
        moreButton.setOnClickListener(new ToggleInputClickListener(this));
        recorderButton.setAudioFinishRecordListener(new RecordingCallback(this));
        findViewById(R.id.id_more_picture).setOnClickListener(new OpenImagePickerClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.sydedor.commonschool.videoinformation.RECORDER");
        filter.addAction("com.sydedor.commonschool.videoinformation.UPLOADFINISH");
        registerReceiver(recorderReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(recorderReceiver);
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.stop();
            isRecording = false;
            commentAdapter.notifyItemChanged(playingPosition);
            playingPosition = -1;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isRecording = false;
        sharedVideoId = null;
        if (audioPlayer != null) {
            audioPlayer.release();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1: a reply was posted, 3: an image comment was posted.
        if (resultCode == 1 || resultCode == 3) {
            loadCommentList("pre", "0", "0");
        }
    }

    /** Switches between typing and the hold-to-talk button. */
    final void toggleVoiceInput() {
        if (!voiceInput) {
            voiceInput = true;
            inputStatusButton.setImageResource(R.drawable.comment_keyboard);
            hideKeyboard();
            // The typed text is kept and put back when the keyboard comes back.
            draftText = commentInput.getText().toString().trim();
            commentInput.setVisibility(View.GONE);
            sendButton.setVisibility(View.GONE);
            moreButton.setVisibility(View.VISIBLE);
            moreMenuShown = false;
            moreDetailsLayout.setVisibility(View.GONE);
            recorderButton.setVisibility(View.VISIBLE);
        } else {
            toggleKeyboardInput();
        }
    }

    /** Shows the text input with the keyboard; while replying the hint names the author. */
    final void toggleKeyboardInput() {
        voiceInput = false;
        inputStatusButton.setImageResource(R.drawable.comment_voice);
        recorderButton.setVisibility(View.GONE);
        moreMenuShown = false;
        moreDetailsLayout.setVisibility(View.GONE);
        commentInput.setVisibility(View.VISIBLE);
        commentInput.setHint(isVideoComment ? "\u53d1\u8868\u65b0\u8bc4\u8bba" : "\u56de\u590d " + replyUserName);
        if (!StringUtils.isEmpty(draftText) && commentInput.getText().length() == 0) {
            commentInput.setText(draftText);
        }
        Editable text = commentInput.getText();
        Selection.setSelection(text, text.length());
        boolean typed = text.length() > 0;
        sendButton.setVisibility(typed ? View.VISIBLE : View.GONE);
        moreButton.setVisibility(typed ? View.GONE : View.VISIBLE);
        commentInput.setFocusableInTouchMode(true);
        commentInput.requestFocus();
        scheduleInputReset();
    }

    /** After a send: an empty text input, keyboard closed, no reply target. */
    final void resetInputState() {
        voiceInput = false;
        draftText = "";
        commentInput.setText("");
        commentInput.setHint("\u53d1\u8868\u65b0\u8bc4\u8bba");
        inputStatusButton.setImageResource(R.drawable.comment_voice);
        recorderButton.setVisibility(View.GONE);
        commentInput.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.GONE);
        moreButton.setVisibility(View.VISIBLE);
        moreMenuShown = false;
        moreDetailsLayout.setVisibility(View.GONE);
        hideKeyboard();
    }

    /** Opens the keyboard 300 ms later, after the views have changed. */
    final void scheduleInputReset() {
        commentInput.postDelayed(new ShowKeyboardTask(this), 300);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
    }

    /**
     * Sends a comment on the video, or a reply while isVideoComment is off: a voice clip when
     * filePath is a recording, else the typed text.
     */
    void postComment(float seconds, String filePath) {
        if (!NetworkUtils.isConnected(this)) {
            sendButton.setEnabled(true);
            Toast.makeText(this, getString(R.string.net_error), Toast.LENGTH_LONG).show();
            return;
        }
        RecordResult result = new RecordResult(this, seconds, filePath);
        z params = new z();
        params.a("video_business_id", videoId);
        params.a("video_time", "");
        if (!StringUtils.isEmpty(result.getFilePath())) {
            params.a("content_type", "4");
            int voiceSec = Math.round(result.getSeconds()) < 1 ? 1 : Math.round(result.getSeconds());
            params.a("desc", "" + voiceSec);
            try {
                params.a("fujian", new File(result.getFilePath()));
            } catch (FileNotFoundException e) {
                Logger.error(TAG, "no recording at " + result.getFilePath());
                return;
            }
        } else {
            params.a("content_type", "1");
            params.a("text", commentInput.getText().toString().trim());
        }
        if (!isVideoComment) {
            params.a("comment_id", replyCommentId);
            params.a("to_user_id", orientUserId);
        }
        // POST, so that a voice clip goes in the multipart body.
        postRegistrationRequest(this, ApiConfig.udoBaseUrl, "Sso/VideoNew/VideoComment", params,
                new VideoUploadCallback(this, result.getFilePath()));
    }

    /**
     * loadType "" or "pre" loads the first page (a refresh), "more" the page after the cursor
     * (sec, inc of the last comment shown).
     */
    void loadCommentList(String loadType, String sec, String inc) {
        if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(this, getString(R.string.net_error), Toast.LENGTH_LONG).show();
            refreshLayout.setRefreshing(false);
            isLoading = false;
            return;
        }
        z params = new z();
        params.a("video_business_id", videoId);
        params.a("action", loadType);
        params.a("sec", sec);
        params.a("inc", inc);
        params.a("pagesize", "10");
        postRequest(this, ApiConfig.udoBaseUrl, "Sso/VideoNew/VideoCommentList", params,
                new VideoCommentsCallback(this, loadType));
    }

    void loadVideoDetail() {
        z params = new z();
        params.a("video_business_id", videoId);
        postRequest(this, ApiConfig.udoBaseUrl, "Sso/VideoNew/VideoDetails", params, new VideoDetailsCallback(this));
    }

    private void loadNotes() {
        z params = new z();
        params.a("video_business_id", videoId);
        postRequest(this, ApiConfig.udoBaseUrl, "Sso/VideoNew/VideoNotes", params, new NotesDataHandler(this));
    }

    /** Marks the task this video belongs to as watched; nothing when not opened from a task. */
    void updateTaskStatus() {
        if (StringUtils.isEmpty(taskId)) {
            return;
        }
        z params = new z();
        params.a("task_id", taskId);
        params.a("video_business_id", videoId);
        postRequest(this, ApiConfig.udoBaseUrl, "Sso/Task/UpdateStuTaskState", params, new TaskStatusCallback(this));
    }

    void addViewCount() {
        z params = new z();
        params.a("video_business_id", videoId);
        postRequest(this, ApiConfig.udoBaseUrl, "Sso/VideoNew/SetViewNum", params, new ViewCountCallback(this));
    }

    void reportComment(String commentId) {
        z params = new z();
        params.a("comment_id", commentId);
        params.a("video_business_id", videoId);
        postRequest(this, ApiConfig.udoBaseUrl, "Sso/VideoNew/ReportComment", params, new CommentReportHandler(this));
    }

    /** The push message that opened this page is marked read. */
    private void markMessageRead() {
        z params = new z();
        params.a("userId", PreferenceUtil.getString(this, "uid", "0"));
        params.a("_id", pushId);
        postRequest(this, ApiConfig.pushUrl, "pm/api/push/read", params, new ChangeMessageCallback(this));
    }

    NewVideoComment buildGroupHeader(String title) {
        NewVideoComment header = new NewVideoComment();
        header.setType(-3);
        header.setGroupTitle(title);
        return header;
    }

    void loadImage(String url, ImageView imageView) {
        if (StringUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.load_placeholder);
            return;
        }
        Picasso.with(this).load(url).fit().placeholder(R.drawable.load_placeholder).error(R.drawable.load_fail).into(imageView);
    }
}
