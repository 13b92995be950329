/*
 * Shows the detail screen for one course video: a header with teacher, course name, play count and
 * like buttons above a list of comments, with a floating button for posting a comment. onCreate
 * reads the section, course and video ids from the intent, binds the header, requests
 * section/info, sets up the comment list with its scroll and pull-to-refresh listeners, and then
 * requests the first batch from comment/list. Tapping the play image checks the network and Wi-Fi,
 * then chooses a player from playType. Server replies go to separate handler classes, each
 * constructed with this activity.
 */
package com.sydedor.commonschool.linklesson;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.fragments.CustomSwipeRefreshLayout;
import com.sydedor.commonschool.model.CourseComment;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.commonschool.util.StringUtils;
import com.sydedor.commonschool.util.ViewHelper;
import com.sydedor.commonschool.videoinformation.LikeButton;
import com.sydedor.commonschool.videoinformation.VideoPlayActivity;
import com.sydedor.commonschool.widget.FloatingActionButtonAnimation;
import com.sydedor.ilg.R;

import java.util.ArrayList;
import java.util.List;

public class PlayCourseActivity
  extends BaseActivity
  implements View.OnClickListener
{
  static final String TAG = PlayCourseActivity.class.getSimpleName();
  private RecyclerView recyclerView;
  private LinearLayoutManager layoutManager;
  CourseCommentAdapter adapter;
  Toolbar toolbar;
  FloatingActionButtonAnimation commentButton;
  private View headerView;
  TextView teacherNameText;
  TextView videoTimesText;
  TextView playCountText;
  TextView courseNameText;
  LikeButton likeButton;
  LikeButton unlikeButton;
  private ImageView playButton;
  ImageView teacherPhoto;
  CustomSwipeRefreshLayout refreshLayout;
  ImageView videoBackground;
  int questionNumber;
  /**
   * readIntent overwrites this default on every start, so it is null when the intent has no
   * section_id extra.
   */
  private String sectionId = "4";
  String courseId = "";
  String videoId = "";
  String courseName = "";
  String teacherName = "";
  String videoUrl = "";
  /**
   * "0" matches neither branch of showLikeState, so both buttons stay enabled until another status
   * is shown.
   */
  String likeStatus = "0";
  int likeCount = 0;
  int unlikeCount = 0;
  /**
   * playType, playUrl, videoUrl and videoTitle start empty and are only read in this class, by
   * playVideo.
   */
  String playType = "";
  String playUrl = "";
  String videoTitle = "";
  List<CourseComment.CommentList> comments = new ArrayList<CourseComment.CommentList>();
  boolean loading = false;

  private void initRecyclerView()
  {
    this.recyclerView = ((RecyclerView)findViewById(R.id.course_play_recyclerview));
    this.commentButton = ((FloatingActionButtonAnimation)findViewById(R.id.fab_comment));
    this.layoutManager = new LinearLayoutManager(this);
    // 1 is LinearLayoutManager.VERTICAL, so comments stack top to bottom.
    this.layoutManager.setOrientation(1);
    this.recyclerView.setLayoutManager(this.layoutManager);
    this.adapter = new CourseCommentAdapter(this);
    // The title row is inflated with no parent and handed to the adapter as its header, so it
    // scrolls with the comments.
    this.adapter.setHeaderView(LayoutInflater.from(this).inflate(R.layout.rv_comment_title, null));
    this.recyclerView.setAdapter(this.adapter);
    this.recyclerView.setHasFixedSize(true);
    this.recyclerView.setVerticalScrollBarEnabled(true);
    this.adapter.setListener(new PlayCourseCommentItemClickListener(this));
    this.commentButton.setOnClickListener(this);
    // The scroll listener gets the same layout manager the list uses, so it can check positions
    // against the list's own layout.
    this.recyclerView.addOnScrollListener(new CommentScrollListener(this, this.layoutManager));
    this.refreshLayout = ((CustomSwipeRefreshLayout)findViewById(R.id.swipeRefreshlayout));
    // The spinner starts off; loadComments turns it off again when there is no network, which is
    // why this method must run before the first loadComments.
    this.refreshLayout.setRefreshing(false);
    this.refreshLayout.setOnRefreshListener(new CommentRefreshListener(this));
    this.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
        android.R.color.holo_orange_light, android.R.color.holo_red_light);
  }
  
  private void initHeaderViews()
  {
    this.teacherNameText = ((TextView)this.headerView.findViewById(R.id.teacher_name));
    this.videoTimesText = ((TextView)this.headerView.findViewById(R.id.video_times));
    this.playCountText = ((TextView)this.headerView.findViewById(R.id.play_counts));
    this.courseNameText = ((TextView)this.headerView.findViewById(R.id.course_name));
    this.videoBackground = ((ImageView)this.headerView.findViewById(R.id.play_video_bg));
    this.likeButton = ((LikeButton)this.headerView.findViewById(R.id.course_video_like));
    this.unlikeButton = ((LikeButton)this.headerView.findViewById(R.id.course_video_unlike));
    // The unlike button is still wired up below, so it works if it is shown later.
    this.unlikeButton.setVisibility(View.GONE);
    this.playButton = ((ImageView)this.headerView.findViewById(R.id.play_video));
    this.teacherPhoto = ((ImageView)this.headerView.findViewById(R.id.teacher_photo));
    this.unlikeButton.setOnClickListener(this);
    this.playButton.setOnClickListener(this);
    this.likeButton.setLikeButtonOnClickLintenner(new LikeClickListener(this));
    this.unlikeButton.setLikeButtonOnClickLintenner(new UnlikeClickListener(this));
  }
  
  final void initLikeButtons()
  {
    // Both buttons take the current videoId, so it must already be set by readIntent; the 1 and 2
    // passed here are what tell the two buttons apart.
    this.likeButton.init(this, 1, this.videoId);
    this.unlikeButton.init(this, 2, this.videoId);
    this.likeButton.setHttpClientProxy(this.apiClient);
    this.unlikeButton.setHttpClientProxy(this.apiClient);
    // Counts come from likeCount and unlikeCount, which stay 0 unless they are set before this
    // call.
    this.likeButton.updateState(false, this.likeCount);
    this.unlikeButton.updateState(false, this.unlikeCount);
  }
  
  // "1" = liked, "2" = unliked; either one locks both buttons
  final void showLikeState(String paramString)
  {
    // The argument must not be null, since equals is called on it; any value other than "1" or "2"
    // changes nothing.
    if (paramString.equals("1"))
    {
      this.likeButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.like_press), null, null, null);
      this.likeButton.setEnabled(false);
      this.unlikeButton.setEnabled(false);
    }
    else if (paramString.equals("2"))
    {
      this.unlikeButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.unlike_press), null, null, null);
      this.likeButton.setEnabled(false);
      this.unlikeButton.setEnabled(false);
    }
  }
  
  private void readIntent()
  {
    Intent localIntent = getIntent();
    // Every extra is read without a fallback except QUESTION_NUMBER, which defaults to 0.
    this.sectionId = localIntent.getStringExtra("section_id");
    this.courseId = localIntent.getStringExtra("course_id");
    this.videoId = localIntent.getStringExtra("video_id");
    this.questionNumber = localIntent.getIntExtra("QUESTION_NUMBER", 0);
  }
  
  private void initToolbar()
  {
    this.toolbar = ((Toolbar)findViewById(R.id.toolbar));
    setSupportActionBar(this.toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    this.toolbar.setNavigationIcon(R.drawable.back_icon);
    this.toolbar.setTitleTextColor(getResources().getColor(R.color.white));
    this.toolbar.setNavigationOnClickListener(new PlayToolbarNavListener(this));
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_playcourse);
    // The ids must be read before the header and network code below use videoId and sectionId.
    readIntent();
    initToolbar();
    this.headerView = findViewById(R.id.video_detail_header);
    ViewHelper.resetView(this.headerView);
    initHeaderViews();
    // The section request goes out before the list exists, and it does not touch refreshLayout.
    loadSectionInfo();
    initRecyclerView();
    // The first page is requested with type 0 and comment_id "0"; onActivityResult repeats the
    // same call after a comment is posted.
    loadComments(0, "0");
  }
  
  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    // Request code 5 is matched in onActivityResult to reload the comments. Clicks from the unlike
    // button also reach this method, fall to default and do nothing here.
    case R.id.fab_comment: 
      Intent localIntent = new Intent(this, LinkLessonPostComment.class);
      localIntent.putExtra("courseId", this.courseId);
      localIntent.putExtra("videoId", this.videoId);
      startActivityForResult(localIntent, 5);
      return;
    case R.id.play_video: 
      playVideo();
      return;
    default: 
      return;
    }
  }
  
  private void playVideo()
  {
    if (NetworkUtils.isConnected(this)) {
      // On mobile data, a dialog asks first and the method returns; PlayCourseDialogCallback
      // handles the answer.
      if (!NetworkUtils.isWifiConnected(this))
      {
        new com.afollestad.materialdialogs.l(this).a("当前不是WIFI，会产生流量。\n是否确定观看？").c("任性看").d("先缓缓").a(new PlayCourseDialogCallback(this)).f();
        return;
      }
      // play type "1" opens the built-in player with the play url
      if ((!StringUtils.isEmpty(this.playType)) && ("1".equals(this.playType)))
      {
        if (!StringUtils.isEmpty(this.playUrl))
        {
          Intent localIntent3 = new Intent(this, VideoPlayActivity.class);
          // Sends video/play for this video each time the built-in player is started. The response
          // goes to ViewNumResponseHandler.
          requestVideoPlay();
          localIntent3.setData(Uri.parse(this.playUrl));
          localIntent3.putExtra("content_type", 3);
          localIntent3.putExtra("video_title", this.videoTitle);
          localIntent3.putExtra("VIDEO_ID", this.videoId);
          localIntent3.putExtra("PAGE_FROM", "UDO");
          startActivity(localIntent3);
          return;
        }
        Toast.makeText(this, "暂无视频", Toast.LENGTH_SHORT).show();
        return;
      }
      // Any play type other than "1", including an empty one, falls through to the external player
      // started by intent action with videoUrl.
      if ((this.videoUrl != null) && (!"".equals(this.videoUrl)))
      {
        Intent localIntent1 = new Intent();
        localIntent1.setAction("com.sydedor.commonschool.linklesson.LessonVideoPlayActivity");
        localIntent1.putExtra("video_url", this.videoUrl);
        Logger.error("PlayCourseActivity=>VideoUrl=", this.videoUrl);
        startActivity(localIntent1);
        return;
      }
      Toast.makeText(this, "暂无视频", Toast.LENGTH_SHORT).show();
      return;
    }
    // Without a network connection neither player is started.
    Toast.makeText(this, "暂无网络！", Toast.LENGTH_SHORT).show();
  }
  
  public void requestVideoPlay()
  {
    if (NetworkUtils.isConnected(this))
    {
      com.b.a.a.z localRequestParams = new com.b.a.a.z();
      localRequestParams.a("video_id", this.videoId);
      Logger.error(TAG, ApiConfig.linkLessonBase + "video/play" + localRequestParams.toString());
      // Only video_id is sent; the call goes through postRequest, not postRegistrationRequest as
      // the section and comment calls do.
      postRequest(this, ApiConfig.linkLessonBase, "video/play", localRequestParams, new ViewNumResponseHandler(this));
      return;
    }
    Toast.makeText(this, getString(R.string.net_error), Toast.LENGTH_LONG).show();
  }
  
  /**
   * Sends section_id and video_id to section/info. The response goes to PlayCourseHeaderResponseHandler.
   */
  private void loadSectionInfo()
  {
    if (NetworkUtils.isConnected(this))
    {
      com.b.a.a.z localRequestParams = new com.b.a.a.z();
      localRequestParams.a("section_id", this.sectionId);
      localRequestParams.a("video_id", this.videoId);
      Logger.error(TAG, "params " + localRequestParams.toString() + ApiConfig.linkLessonBase + "section/info");
      postRegistrationRequest(this, ApiConfig.linkLessonBase, "section/info", localRequestParams, new PlayCourseHeaderResponseHandler(this));
      return;
    }
    Toast.makeText(this, getString(R.string.net_error), Toast.LENGTH_LONG).show();
  }
  
  final void loadComments(int paramInt, String paramString)
  {
    if (NetworkUtils.isConnected(this))
    {
      com.b.a.a.z localRequestParams = new com.b.a.a.z();
      localRequestParams.a("course_id", this.courseId);
      // The same type value is sent to comment/list and also passed to CommentListCallback;
      // comment_id is sent as given.
      localRequestParams.a("type", paramInt);
      localRequestParams.a("video_id", this.videoId);
      localRequestParams.a("comment_id", paramString);
      Logger.error(TAG, "getCommentRequest PARAMS" + localRequestParams.toString());
      postRegistrationRequest(this, ApiConfig.linkLessonBase, "comment/list", localRequestParams, new CommentListCallback(this, paramInt));
      return;
    }
    Toast.makeText(this, getString(R.string.net_error), Toast.LENGTH_LONG).show();
    // With no network the refresh spinner is stopped here, so a pull-to-refresh does not keep
    // spinning.
    this.refreshLayout.setRefreshing(false);
  }
  
  final void reportComment(String paramString)
  {
    if (NetworkUtils.isConnected(this))
    {
      com.b.a.a.z localRequestParams = new com.b.a.a.z();
      localRequestParams.a("comment_id", paramString);
      // Only the comment id is sent; the result goes to PlayCourseCommentReportCallback.
      postRequest(this, ApiConfig.linkLessonBase, "comment/report", localRequestParams, new PlayCourseCommentReportCallback(this));
      return;
    }
    Toast.makeText(this, getString(R.string.net_error), Toast.LENGTH_LONG).show();
  }
  
  @Override
  protected void onActivityResult(int paramInt1, int paramInt2, Intent intent)
  {
    super.onActivityResult(paramInt1, paramInt2, intent);
    // -1 is Activity.RESULT_OK; a cancelled post screen leaves the list as it is.
    if ((5 == paramInt1) && (-1 == paramInt2)) {
      loadComments(0, "0");
    }
  }
}
