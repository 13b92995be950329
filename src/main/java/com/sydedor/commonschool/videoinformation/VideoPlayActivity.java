/*
 * Runs a full-screen video screen that takes the video URI, content type, title and ids from the
 * launching Intent. It builds a VideoPlayer over a source chosen by content type, and hands that
 * player to MediaController through the MediaPlayerControl methods at the end. Playback follows
 * the lifecycle: onResume creates or foregrounds the player, onPause saves the position and
 * releases it, and onDestroy posts the begin time, end time and last position to the server.
 * Viewers can pause to post a text or voice comment stamped with the current video time, switching
 * between the keyboard and the recorder button.
 */
package com.sydedor.commonschool.videoinformation;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.CaptioningManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.b.a.a.z;
import com.google.android.exoplayer.AspectRatioFrameLayout;
import com.google.android.exoplayer.j.ae;
import com.google.android.exoplayer.text.SubtitleLayout;
import com.google.android.exoplayer.text.a_2;
import com.google.android.exoplayer.text.b_2;
import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.commonschool.util.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VideoPlayActivity
  extends BaseActivity
  implements SurfaceHolder.Callback, View.OnClickListener, com.google.android.exoplayer.a.e, SubtitleListener, MetadataListener, PlayerStateListener, MediaPlayerControl
{
  static final String TAG = VideoPlayActivity.class.getSimpleName();
  /**
   * One cookie store is shared by every instance. The static block limits it to cookies from the
   * original server, and onCreate installs it as the process-wide default.
   */
  private static final CookieManager cookieManager = new CookieManager();
  static {
  	cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
  }
  
  MediaController mediaController;
  private View shutter;
  private AspectRatioFrameLayout videoFrame;
  private SurfaceView surfaceView;
  private SubtitleLayout subtitleLayout;
  private ProgressBar progressBar;
  private ImageButton replayButton;

  private Uri videoUri;
  private String videoTitle;
  private int contentType;
  /**
   * Set in onPause as hh:mm:ss and sent by onDestroy. It stays null if onPause never ran.
   */
  private String videoTimePoint;
  /**
   * Position captured by showQuestionPanel, sent as video_time with each comment. It stays null
   * until the panel has been opened.
   */
  String videoTime;

  private VideoPlayer player;
  /**
   * True means prepare() is still owed on the current player: either it was just created, or an
   * error occurred. It also drives the replay button's visibility.
   */
  private boolean playerPrepared;
  /**
   * Saved by releasePlayer and applied with seekTo when the next player is built, so playback
   * resumes where it stopped across pause and resume.
   */
  private long playerPosition;
  
  private com.google.android.exoplayer.a.b helper;
  private MenuItem questionMenuItem;
  Toolbar toolbar;
  private int videoType;
  /**
   * Both times are in whole seconds since the epoch (see currentTimeSeconds).
   */
  private Long beginTime;
  private Long endTime;
  private JsonResponseHandler responseHandler;
  private final int requestCode=1;
  boolean isPlayingVoiceComment;
  
  private String pageFrom="";
  String videoId;
  
  // 插入的播放器功能类
  ImageButton moreButton;
  private ImageButton inputStatusButton;
  EditText commentInput;
  ImageButton sendButton;
  AudioRecorderButton recorderButton;
  LinearLayout moreDetailsLayout;
  private FrameLayout rootLayout;
  /**
   * True while the voice-input controls are shown. fillCommentParams uses it to choose between a
   * voice comment and a text comment.
   */
  private boolean isRecordingComment=false;
  private ImageView moreButtonPicture;
  LinearLayout commentInputLayout;
  private RecordingReceiver recordReceiver ;
  HideViewHandler handler;
  TextWatcher commentTextWatcher;
  
  public VideoPlayActivity() {
      // Created in the constructor, so it exists before onCreate attaches it to the comment field.
      commentTextWatcher = new PlayCommentWatcher(this); 
  }
  
  public void stopHandler(){
	  // Drops any queued message with what = 1 from the handler, so it never runs.
	  handler.removeMessages(1);
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
	  // Window features and flags are set before super.onCreate and setContentView, which is when
	  // they must be applied.
	  requestWindowFeature(Window.FEATURE_NO_TITLE);              
	  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 
	  // Off Wi-Fi the user only gets a toast, and playback still goes ahead.
	  if(!NetworkUtils.isWifiConnected(this)){
			Toast.makeText(this, "\u5f53\u524d\u7f51\u7edc\u5904\u4e8e\u975eWIFI\u73af\u5883\u4e0b\uff01", Toast.LENGTH_SHORT).show();
	  }
	  getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	  
	super.onCreate(savedInstanceState);
	//默认是不在播放音频的
    isPlayingVoiceComment=false;
	setContentView(com.sydedor.ilg.R.layout.activity_video_play);
	
	Intent intent = getIntent();
    videoId = intent.getStringExtra("VIDEO_ID");
    pageFrom = intent.getStringExtra("PAGE_FROM");
    beginTime = currentTimeSeconds();
    handler = new HideViewHandler(this);
    videoUri = intent.getData();
    // A missing content_type becomes -1, which createMediaSource rejects with
    // IllegalStateException.
    contentType = getIntent().getIntExtra("content_type", -1);
    // The video_title extra must be present, because isEmpty() is called on it below.
    videoTitle = getIntent().getStringExtra("video_title");
    videoType = getIntent().getIntExtra("VIDEO_TYPE", -1);
    
    commentInputLayout=(LinearLayout)findViewById(com.sydedor.ilg.R.id.id_comment_imput_layout);
    // The comment bar stays hidden until showCommentInput makes it visible.
    commentInputLayout.setVisibility(View.GONE);
    
    moreButtonPicture=(ImageView)findViewById(com.sydedor.ilg.R.id.id_more_picture);
    moreButtonPicture.setOnClickListener(new OpenPostGridClickListener(this));
    
    toolbar = (Toolbar) findViewById(com.sydedor.ilg.R.id.toolbar);
    
    if (videoTitle.isEmpty())
    	toolbar.setTitle("");
    else
    	toolbar.setTitle(videoTitle);
    toolbar.setBackgroundColor(getResources().getColor(com.sydedor.ilg.R.color.black_light));
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    toolbar.setTitleTextColor(getResources().getColor(com.sydedor.ilg.R.color.white));
    toolbar.setNavigationIcon(com.sydedor.ilg.R.drawable.back_icon);
    toolbar.setNavigationOnClickListener(new PlayToolbarBackListener(this));
    
    rootLayout = (FrameLayout)findViewById(com.sydedor.ilg.R.id.root);
    rootLayout.setOnTouchListener(new PlayTouchListener(this));
    rootLayout.setOnKeyListener(new PlayKeyListener(this));
    // The toolbar starts hidden and appears together with the controller in showControls.
    toolbar.setVisibility(View.GONE);
    
    shutter = findViewById(com.sydedor.ilg.R.id.shutter);
    videoFrame = ((AspectRatioFrameLayout)findViewById(com.sydedor.ilg.R.id.video_frame));
    surfaceView = ((SurfaceView)findViewById(com.sydedor.ilg.R.id.surface_view));
    // The surface callbacks below attach the player to the surface and detach it when the surface
    // is destroyed.
    surfaceView.getHolder().addCallback(this);
    
    subtitleLayout = ((SubtitleLayout)findViewById(com.sydedor.ilg.R.id.subtitles));
    
    mediaController = new MediaController(this);
    mediaController.setAnchorView(rootLayout);
    
    progressBar = ((ProgressBar)findViewById(com.sydedor.ilg.R.id.load_progress));
    progressBar.setVisibility(View.VISIBLE);
    
    replayButton = ((ImageButton)findViewById(com.sydedor.ilg.R.id.replayButton));
    replayButton.setOnClickListener(this);
    
    // The shared manager is installed only if it is not already the default.
    if (CookieHandler.getDefault() != cookieManager) {
      CookieHandler.setDefault(cookieManager);
    }
    
    isRecordingComment=false;
    recordReceiver =new RecordingReceiver(this);
    inputStatusButton=(ImageButton)findViewById(com.sydedor.ilg.R.id.id_input_status);
    commentInput=(EditText)findViewById(com.sydedor.ilg.R.id.id_input_text);
    moreDetailsLayout=(LinearLayout) findViewById(com.sydedor.ilg.R.id.id_more_Details);
    commentInput.setHint("\u53d1\u8868\u65b0\u8bc4\u8bba");
    
    commentInput.addTextChangedListener(commentTextWatcher);
    commentInput.setOnFocusChangeListener(new PlayInputFocusListener(this));
    commentInput.setOnClickListener(new SendFocusClickListener(this));
    
    sendButton=(ImageButton)findViewById(com.sydedor.ilg.R.id.id_send_button);
    moreButton=(ImageButton)findViewById(com.sydedor.ilg.R.id.id_more_button);
    
    // 按住说话控件
    recorderButton = (AudioRecorderButton) findViewById(com.sydedor.ilg.R.id.id_recorder_button);
    inputStatusButton.setOnClickListener(new PlayActionClickListener(this));
    //服务逻辑控制
    recorderButton=(AudioRecorderButton) findViewById(com.sydedor.ilg.R.id.id_recorder_button);
    recorderButton.setAudioFinishRecordListener(new ActivityRecordCallback(this));

    sendButton.setOnClickListener(new CommentSendClickListener(this));
    moreButton.setOnClickListener(new ToggleKeyboardClickListener(this));
    
    responseHandler = new VideoPlayResponseHandler(this);
    
    helper = new com.google.android.exoplayer.a.b(this, this);
    helper.a();
  }
  
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(com.sydedor.ilg.R.menu.questions, menu);
    questionMenuItem = menu.findItem(com.sydedor.ilg.R.id.action_question);
    // The question item is hidden when the screen was opened with a non-empty PAGE_FROM, or when
    // VIDEO_TYPE is 2.
    if (!StringUtils.isEmpty((Object) this.pageFrom) || videoType == 2)
      questionMenuItem.setVisible(false);
    return true;
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item){
    if (com.sydedor.ilg.R.id.action_question == item.getItemId()){
	      // Cancels the pending handler message and hides the controls and toolbar before the
	      // comment panel opens over the video.
	      stopHandler();//取消定时器传递消息
	      mediaController.hide();
	      toolbar.setVisibility(View.GONE);
    	  showQuestionPanel();
      }
    return super.onOptionsItemSelected(item);
  }
  
  public void showQuestionPanel(){
	  pause();
	  // Playback is paused first, so the stamped time matches the frame the viewer is commenting
	  // on.
	  videoTime = StringUtils.formatMillis((int)(player.getCurrentPosition()) );
	  showCommentInput();
  }
  
  public void showCommentInput(){
      commentInputLayout.setVisibility(View.VISIBLE);
  }
  
  void sendComment(float seconds ,String filePath){
	  // Offline, nothing is built or sent and the user only gets a toast.
	  if(NetworkUtils.isConnected(this)){//检查网络状态
	      PlayRecordResult result=new PlayRecordResult(this,seconds , filePath);
	      z params = buildCommentParams(result);
	      // POST, so that a voice clip (fujian) goes in the multipart body; a GET carries no file.
	      postRegistrationRequest(this, ApiConfig.udoBaseUrl, "Sso/VideoNew/VideoComment", params, new UploadResponseHandler(this,filePath));
      }else{
    	  Toast.makeText(this, getString(com.sydedor.ilg.R.string.net_error), Toast.LENGTH_LONG).show();
      }
  }
  
  //切换输入方式
  String draftComment;
  final void toggleVoiceInput(){
	  // The first branch switches to voice input: it hides the keyboard, saves the typed text and
	  // shows the recorder. The second branch restores the text field, bringing back the saved
	  // draft when there is one.
	  if(!isRecordingComment){
		    isRecordingComment=true;
	  		inputStatusButton.setImageResource(com.sydedor.ilg.R.drawable.comment_keyboard);
    		//将软键盘关闭   隐藏软键盘
		    InputMethodManager  imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		   imm.hideSoftInputFromWindow(commentInput.getWindowToken() ,0);
		   // Kept so the typed text can be put back when the user returns to the keyboard.
		   draftComment=commentInput.getText().toString().trim();
		  commentInput.setVisibility(View.GONE);
		  sendButton.setVisibility(View.GONE);
		  moreButton.setVisibility(View.VISIBLE);
	      moreDetailsLayout.setVisibility(View.GONE);
    	  isPlayingVoiceComment=false;
	      recorderButton.setVisibility(View.VISIBLE);
	  }else{
		    isRecordingComment=false;
            inputStatusButton.setImageResource(com.sydedor.ilg.R.drawable.comment_voice);
            recorderButton.setVisibility(View.GONE);
            moreDetailsLayout.setVisibility(View.GONE);
            isPlayingVoiceComment=false;
            commentInput.setVisibility(View.VISIBLE);
            // draftComment is non-null here: isRecordingComment starts false and changes only in
            // this method, so this branch always follows a run of the first one.
            if(!draftComment.isEmpty()){
    		  sendButton.setVisibility(View.VISIBLE);
             // 输入框中恢复为原有内容
              commentInput.setText(draftComment);
              
              Editable etable = commentInput.getText();  
              // Moves the cursor to the end of the restored text.
              Selection.setSelection(etable, etable.length());  

              sendButton.setVisibility(View.VISIBLE);
              moreButton.setVisibility(View.GONE);
              }else{
            	  commentInput.setHint("\u53d1\u8868\u65b0\u8bc4\u8bba");
            	  sendButton.setVisibility(View.GONE);
                  moreButton.setVisibility(View.VISIBLE);
              }
            // Must be focusable in touch mode before requestFocus() can take effect.
            commentInput.setFocusableInTouchMode(true);
	        commentInput.requestFocus();
	        // The keyboard is reopened by a task 300 ms later on the handler, after the views
	        // above have changed.
	        scheduleInputReset();
	  }
  }
  
  final void scheduleInputReset() {
      handler.postDelayed(new ShowPlayKeyboardTask(this), 300);
  }
     
  public z buildCommentParams(PlayRecordResult result){
	  z params = new z();
	  
	  // Every comment carries the video id and the time stamped by showQuestionPanel.
	  params.a("video_business_id", videoId);
      Logger.error(TAG, "video_business_id" +videoId);
      params.a("video_time", (videoTime) );
      fillCommentParams(params,result);
	  return params;
  }
  
  public void fillCommentParams(z params,PlayRecordResult result){
	    String comment=commentInput.getText().toString().trim();
	    if(isRecordingComment){
	    	params.a("content_type", "4");
	    	// Clips shorter than half a second would round to 0, so the floor is 1. For example,
	    	// 0.4 s gives 1 and 2.6 s gives 3.
	    	int voiceSec=Math.round(result.getSeconds())<1?1:Math.round(result.getSeconds());
    		params.a("desc", ""+voiceSec );
    		try {
				// If the file is gone, the error is only printed and the request is sent without
				// the fujian part.
				params.a("fujian",new File(result.getFilePath()));
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			}
	    }else if(!"".equals(comment)){
	    	  params.a("content_type", "1");
	    	  params.a("text", comment );
	    }
  }
  
  @Override
  public void onResume() {
    super.onResume();
    // Re-read on every resume, so caption setting changes made while away are applied.
    applyCaptionStyle();
    
    //注册录音广播监听器
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.sydedor.commonschool.videoinformation.RECORDER");
    // Registered here and unregistered in onPause, so the receiver is active only while the screen
    // is in front.
    registerReceiver(recordReceiver,filter);
    
    if (player == null) {
      // Runs on the first resume and after each onPause, since onPause releases the player.
      preparePlayer(true);
    } else {
      player.setBackgrounded(false);
    }
  }
  
  @Override
  public void onPause() {
    super.onPause();
    // This read happens before releasePlayer below sets player to null. For example, a position of
    // 3,725,000 ms is stored as 01:02:05.
    videoTimePoint = formatTime(Long.valueOf(player.getCurrentPosition()));
    Logger.error(TAG, "VideoTimePoint is :" + this.videoTimePoint);
    releasePlayer();
    shutter.setVisibility(View.VISIBLE);
    
    //注销广播监听器
    unregisterReceiver(recordReceiver);
  }
  
  @Override
  public void onDestroy(){
	  super.onDestroy();
	  endTime = currentTimeSeconds();
	    
	  // Passing null removes every pending callback and message, including the delayed keyboard
	  // task, so none run after destruction.
	  handler.removeCallbacksAndMessages(null);//移除所有消息
	  helper.b();
	  releasePlayer();
	  if(NetworkUtils.isConnected(this)){
		    z params = new z();
		    params.a("video_business_id", this.videoId);
		    params.a("begin_time", this.beginTime );
		    params.a("video_time_point", this.videoTimePoint );
		    params.a("end_time", this.endTime );
		    // The report sends the open and close times in seconds and the last position saved in
		    // onPause.
		    postRequest(getApplicationContext(), ApiConfig.udoBaseUrl, "Sso/Log/RecordVideoTimePoint", params, this.responseHandler);
	  }else{
		  Toast.makeText(this, getString(com.sydedor.ilg.R.string.net_error), Toast.LENGTH_LONG).show();
	  }
  }
  
  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
	    int keyCode = event.getKeyCode();
	    switch(keyCode)
	    {
	      case KeyEvent.KEYCODE_BACK:
	          // Back finishes the screen on both its down and up events, and the event is still
	          // passed on afterwards.
	          finish();
	          break;
	    }
	    return super.dispatchKeyEvent(event);
  }
  
  @Override
  public void onClick(View view) {
    if (view == replayButton) {
      // Reached after an error has set playerPrepared, so preparePlayer runs prepare() again on
      // the existing player.
      preparePlayer(true);
    }
  }
  
  @Override
  public void a(com.google.android.exoplayer.a.a audioCapabilities){
    if (player != null)
    {
      // Rebuilds the player and keeps its playWhenReady and backgrounded flags. The position
      // carries over because releasePlayer saves it to playerPosition and preparePlayer seeks back
      // to it.
      boolean backgrounded = player.isBackgrounded();
      boolean playWhenReady = player.getPlayWhenReady();
      releasePlayer();
      preparePlayer(playWhenReady);
      player.setBackgrounded(backgrounded);
    }
  }
  
  private PlayerHost createMediaSource() {
    String userAgent = ae.a(this, "ExoPlayerDemo");
    
    PlayerHost mediaSource = null;
    
    // Types 0 and 1 pass DRM callbacks (MediaDrmCallback is given the video id), type 2 streams a
    // plain URL, type 3 passes the Uri itself, and any other value throws.
    switch (this.contentType)
    {
      case 0:
        mediaSource = new DrmPlayerSource(this, userAgent, videoUri.toString(), new MediaDrmCallback(videoId));
        break;
      case 1:
        mediaSource = new ExoMediaSource(this, userAgent, videoUri.toString(), new StreamDrmCallback());
        break;
      case 2:
        mediaSource = new PlayerSource(this,  userAgent, videoUri.toString());
        break;
      case 3:
        mediaSource = new UriPlayerSource(this,  userAgent, videoUri);
        break;
      default:
        throw new IllegalStateException("Unsupported type: " + contentType);
    }
    return mediaSource;
  }
  
  private void preparePlayer(boolean playWhenReady){
	VideoPlayer  player=this.player;
    // A new player gets the listeners, seeks to the saved position, becomes the controller's
    // target and is flagged for prepare(). An existing player is prepared only if an error flagged
    // it.
    if (player == null) {
      this.player = new VideoPlayer(createMediaSource());
      this.player.addListener((PlayerStateListener)this);
      this.player.setSubtitleListener((SubtitleListener)this);
      this.player.setMetadataListener((MetadataListener)this);
      this.player.seekTo(this.playerPosition);
      this.playerPrepared = true;
      this.mediaController.setMediaPlayer(this);
      this.mediaController.setEnabled(true);
      player = this.player;
    }
    if (this.playerPrepared) {
      player.prepare();
      this.playerPrepared = false;
      updateLoadingView();
    }
    // The surface is set on every call, because a rebuilt player has none yet.
    player.setSurface(surfaceView.getHolder().getSurface());
    
    player.setPlayWhenReady(playWhenReady);
  }
  
  private void releasePlayer()  {
    if (player != null) {
      // Saved before release, so the next player can seek back to this point.
      playerPosition = player.getCurrentPosition();
      player.release();
      player = null;
    }
  }
  
  @Override
  public void onPlayerStateChanged(boolean playWhenReady, int playbackState)  {
    // On state 5 the player rewinds to 0, pauses and shows the controls, instead of being left at
    // the end.
    if (playbackState == 5) {
      this.player.seekTo(0L);
      pause();
      showControls();
    }
    String s="playWhenReady=" + playWhenReady + ", playbackState=";
    // The progress spinner shows only for states 2 and 3 and is hidden for every other state.
    switch(playbackState) {
      case 1:
    	  progressBar.setVisibility(View.GONE);
          break;
      case 2:
          progressBar.setVisibility(View.VISIBLE);
          break;
      case 3:
          progressBar.setVisibility(View.VISIBLE);
          break;
      case 4:
    	  progressBar.setVisibility(View.GONE);
          break;
      case 5:
    	  progressBar.setVisibility(View.GONE);
          break;
      default:
          progressBar.setVisibility(View.GONE);
          break;
    }
    updateLoadingView();
  }
  
  @Override
  public void onPlayerError(Exception e) {
    if ((e instanceof com.google.android.exoplayer.d.o))
    {
      com.google.android.exoplayer.d.o drmError = (com.google.android.exoplayer.d.o)e;
      int resourceId;
      if (ae.a < 18)
      {
        resourceId = com.sydedor.ilg.R.string.drm_error_not_supported;
      }
      else if (drmError.a == 1)
      {
        resourceId = com.sydedor.ilg.R.string.drm_error_unsupported_scheme;
      }
      else
      {
        resourceId = com.sydedor.ilg.R.string.drm_error_unknown;
      }
      Toast.makeText(getApplicationContext(), resourceId, Toast.LENGTH_LONG).show();
    }
    // Any error sets the flag, so the replay button appears and a tap re-runs prepare().
    playerPrepared = true;
    updateLoadingView();
    showControls();
  }
  
  @Override
  public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio){
    shutter.setVisibility(View.GONE);
    // Width is scaled by the pixel ratio; for example, 1280x720 at ratio 1.0 gives about 1.78. A
    // height of 0 uses 1.0 to avoid dividing by zero.
    videoFrame.setAspectRatio(height == 0 ? 1.0F : width * pixelWidthHeightRatio / height);
  }
  
  private void updateLoadingView(){
    replayButton.setVisibility(playerPrepared ? View.VISIBLE : View.GONE);
  }
  
  final void toggleControls(){
    // The toolbar is hidden and shown together with the controller, so the two stay in step.
    if (mediaController.isShowing()){
      mediaController.hide();
      toolbar.setVisibility(View.GONE);
    } else{
      showControls();
    }
  }
  
  private void showControls(){
    if (!mediaController.isShowing()) {
      mediaController.show(0);
    }
    toolbar.setVisibility(View.VISIBLE);
  }
  
  @Override
  public void onSubtitles(List<b_2> cues){
    subtitleLayout.setCues(cues);
  }
  
  @Override
  public void onMetadata(Map<String, Object> metadata){
    // Each ID3 entry is only logged; TXXX, PRIV and GEOB entries also print their fields.
    Iterator localIterator = metadata.entrySet().iterator();
    for (;;)
    {
      if (!localIterator.hasNext()) {
        break;
      }
      Map.Entry<String,Object> entry = (Map.Entry)localIterator.next();
      String msg;
      if ("TXXX".equals(entry.getKey()))
      {
        com.google.android.exoplayer.g.g txxx = (com.google.android.exoplayer.g.g)entry.getValue();
        msg = String.format("ID3 TimedMetadata %s: description=%s, value=%s", new Object[] { "TXXX", txxx.a, txxx.b });
        Logger.debug(TAG, msg);
      }
      else if ("PRIV".equals(entry.getKey()))
      {
        com.google.android.exoplayer.g.f priv = (com.google.android.exoplayer.g.f)entry.getValue();
        msg = String.format("ID3 TimedMetadata %s: owner=%s", new Object[] { "PRIV", priv.a });
        Logger.debug(TAG, msg);
      }
      else if ("GEOB".equals(entry.getKey()))
      {
        com.google.android.exoplayer.g.a geob = (com.google.android.exoplayer.g.a)entry.getValue();
        msg = String.format("ID3 TimedMetadata %s: mimeType=%s, filename=%s, description=%s", new Object[] { "GEOB", geob.a, geob.b, geob.c });
        Logger.debug(TAG, msg);
      }
      else
      {
        msg = String.format("ID3 TimedMetadata %s", new Object[] { entry.getKey() });
        Logger.debug(TAG, msg);
      }
    }
  }
  
  @Override
  public void surfaceCreated(SurfaceHolder holder){
    // The surface can appear before the player exists, and preparePlayer attaches it then.
    if (player != null) {
      player.setSurface(holder.getSurface());
    }
  }
  
  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height){}
  
  @Override
  public void surfaceDestroyed(SurfaceHolder holder){
    if (player != null) {
      // Detaches the player while the surface is gone, so it does not draw to a destroyed surface.
      player.clearSurface();
    }
  }
  
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
	  super.onConfigurationChanged(newConfig);
	  // On rotation the pending handler message is cancelled and the controls and toolbar are
	  // hidden.
	  stopHandler();//取消定时器传递消息
	  if(mediaController.isShowing()){
		  mediaController.hide();
	  }
	  toolbar.setVisibility(View.GONE);
   }
  
  @Override
  public boolean isFullScreen() {
    // Returns true only when the requested orientation is 0.
    return getRequestedOrientation() != 1 && getRequestedOrientation() == 0;
  }
 
  @Override
  public void toggleFullScreen() {
    // Swaps the requested orientation between 1 and 0. Any other value is left unchanged, and the
    // controller is not updated.
    if (getRequestedOrientation() == 1) {
      setRequestedOrientation(0);
      mediaController.updateFullScreen();
    }else if (getRequestedOrientation() == 0) {
    	setRequestedOrientation(1);
    	mediaController.updateFullScreen();
    }
  }
  
  private void applyCaptionStyle() {
    a_2 style;
    float fontScale;
    // When ae.a is 19 or more, the caption style and scale come from CaptioningManager; otherwise
    // the fixed a_2.a style at scale 1 is used.
    if (ae.a >= 19) {
      style = getCaptionStyle();
      fontScale = getCaptionFontScale();
    } else {
      style = a_2.a;
      fontScale = 1.0F;
    }
    subtitleLayout.setStyle(style);
    // The base fraction is multiplied by the user's scale; for example, a scale of 1.5 gives about
    // 0.08.
    subtitleLayout.setFractionalTextSize(0.0533F * fontScale);
  }
  
  @TargetApi(19)
  private float getCaptionFontScale()  {
    CaptioningManager captioningManager = (CaptioningManager)getSystemService(Context.CAPTIONING_SERVICE);
    return captioningManager.getFontScale();
  }
  
  @TargetApi(19)
  private a_2 getCaptionStyle() {
    CaptioningManager captioningManager = (CaptioningManager)getSystemService(Context.CAPTIONING_SERVICE);
    return a_2.a(captioningManager.getUserStyle());
  }
  
  private Long currentTimeSeconds() {
    // Whole seconds since the epoch; integer division drops the milliseconds.
    return Long.valueOf(System.currentTimeMillis() / 1000L);
  }
  
  // formats a position in milliseconds as hh:mm:ss
  private static String formatTime(Long mediaTimeMilli) {
    int hours = 0;
    // For example, 3,725,000 ms is 3725 s, which is 62 min 5 s, which is 1 h 2 min 5 s, giving
    // "01:02:05". Hours are not capped at 24.
    int seconds = mediaTimeMilli.intValue() / 1000;
    int minutes;
    if (seconds >= 60) {
      minutes = seconds / 60;
      seconds %= 60;
    } else {
      minutes = 0;
    }
    if (minutes >= 60) {
      hours = minutes / 60;
      minutes %= 60;
    }
    return padTwoDigits(hours) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
  }
  
  private static String padTwoDigits(int value){
    // Only values 0 to 9 get a leading zero, so 7 becomes "07" and 12 stays "12".
    return value < 10 ? "0" + value : "" + value;
  }

@Override
public void start() {
	// These MediaPlayerControl methods forward to the current player. While it is released they do
	// nothing or return 0 or false, so the controller can still be used between pause and resume.
	if(player!=null){
		player.getPlayerControl().start();
	}
}

@Override
public void pause() {
	if(player!=null){
		player.getPlayerControl().pause();
	}
}

@Override
public int getDuration() {
	return player!=null?player.getPlayerControl().getDuration():0;
}

@Override
public int getCurrentPosition() {
	return player!=null?player.getPlayerControl().getCurrentPosition():0;
}

@Override
public void seekTo(int pos) {
	if(player!=null){
		player.getPlayerControl().seekTo(pos);
	} 
}

@Override
public boolean isPlaying() {
	return player!=null?player.getPlayerControl().isPlaying():false;
}

@Override
public int getBufferPercentage() {
	return player!=null?player.getPlayerControl().getBufferPercentage():0;
}

@Override
public boolean canPause() {
	return player!=null?player.getPlayerControl().canPause():false;
}
}
