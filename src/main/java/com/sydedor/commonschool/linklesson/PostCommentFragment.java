/*
 * Screen for writing a new comment on a course or video, or a reply to an existing comment.
 * onCreateView restores course, video, comment id, reply name and draft text from saved state, or
 * on first creation reads the first four from the host intent, then fills the input and the
 * toolbar. The publish menu item hides the keyboard and sends the cleaned text to comment/publish,
 * and PostCommentCallback finishes the activity on success. The host must be a
 * LinkLessonPostComment, since the toolbar setup and the back button cast context to it.
 */
package com.sydedor.commonschool.linklesson;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.fragments.CommonFragment;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.commonschool.util.StringUtils;
import com.sydedor.ilg.R;

public class PostCommentFragment extends CommonFragment {
    private String courseId = "";
    private String videoId = "";
    /**
     * Empty or null means a new comment; otherwise the post is a reply and the id is sent as
     * comment_id.
     */
    private String commentId = "";
    private String commentName = "";
    private String commentText = "";
    private Toolbar toolbar;
    Context context;
    EditText commentInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_linklesson_post_comment,null);

        if (savedInstanceState != null) {
            courseId = savedInstanceState.getString("course", "");
            videoId = savedInstanceState.getString("video", "");
            commentId = savedInstanceState.getString("commentid", "");
            commentName = savedInstanceState.getString("commentname", "");
            // The draft text comes only from saved state; a first launch starts with an empty
            // input.
            commentText = savedInstanceState.getString("CommentText", "");
        } else {
            readIntentArgs();
        }
        initInput(view);
        initToolbar(view);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
        // Without this call, onCreateOptionsMenu is not invoked and the publish item never
        // appears.
        setHasOptionsMenu(true);
    }

    private void initInput(View view) {
        commentInput = (EditText) view.findViewById(R.id.post_comment);
        commentInput.setText(commentText);
    }

    private void readIntentArgs() {
        Intent intent = getActivity().getIntent();
        // Missing extras leave these fields null; isNotBlank and initToolbar treat null like
        // empty.
        courseId = intent.getStringExtra("courseId");
        videoId = intent.getStringExtra("videoId");
        commentId = intent.getStringExtra("commentId");
        commentName = intent.getStringExtra("commentName");
    }
    public void initToolbar(View view){
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);

        // No comment id gives the new-comment title; otherwise the title is the reply prefix
        // followed by commentName, with a null name shown as empty.
        if ((commentId == null )||(commentId.equals(""))){
            toolbar.setTitle("发表新评论");
        } else {
            if (commentName == null){
                commentName= "";
            }
            toolbar.setTitle("回复"+commentName);
        }
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        ((LinkLessonPostComment)context).setSupportActionBar(toolbar);
        ((LinkLessonPostComment)context).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.publish_comment, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.action_post:
                hideKeyboard();
                submitComment();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    // Hides the soft keyboard
    public void hideKeyboard(){
        // peekDecorView returns null when the window has no decor view yet, and then there is no
        // window token to hide the keyboard from.
        View v = getActivity().getWindow().peekDecorView();
        if(v!=null){
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    private void submitComment() {

        commentText = StringUtils.clean(commentInput.getText().toString());

        // A cleaned text of length zero clears the input and shows an empty-content toast instead
        // of sending.
        if (isNotBlank(commentText)) {
            if (NetworkUtils.isConnected(context)) {
                com.b.a.a.z params = new com.b.a.a.z();
                // course_id and content are always passed; video_id and comment_id only when
                // non-empty, so a reply with no video passes course_id, comment_id and content.
                params.a("course_id", courseId);
                if (isNotBlank(videoId)) {
                    params.a("video_id", videoId);
                }
                if (isNotBlank(commentId)) {
                    params.a("comment_id", commentId);
                }
                params.a("content", commentText);

                get2(context, ApiConfig.linkLessonBase, "comment/publish", params, new PostCommentCallback(this));
            } else {
                if (getActivity()!=null){
                    // The net-error toast uses getActivity and is skipped when the fragment has no
                    // activity.
                    Toast.makeText(getActivity(), getString(R.string.net_error), Toast.LENGTH_LONG).show();
                }
            }
        } else {
            commentInput.setText("");
            Toast.makeText(context, "评论内容不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isNotBlank(String str) {
        // Whitespace counts as content here; only null and the empty string are blank.
        return str != null && str.length() != 0;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 保存当前数据
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreateView; a null field is stored as null
        // and restored as the empty-string default.
        outState.putString("course", courseId);
        outState.putString("video", videoId);
        outState.putString("commentid", commentId);
        outState.putString("commentname", commentName);
        outState.putString("CommentText", StringUtils.clean(commentInput.getText().toString()));
    }
}
