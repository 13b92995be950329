package com.sydedor.commonschool.videoinformation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.l;
import com.b.a.a.z;
import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.api.StoragePaths;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.ilg.R;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Reply to a comment with text (at most 200 characters) and/or a voice clip recorded in a dialog.
 * Extras: RESPONSE_TYPE (-1), USER_ID (the author replied to), COMMENT_ID, VIDEO_ID, USER_NAME.
 * Result 1 when the reply was posted.
 */
public class PostVideoCommentActivity extends BaseActivity implements View.OnClickListener {

    static final String TAG = PostVideoCommentActivity.class.getSimpleName();

    CharSequence lastText;
    TextView countView;
    int selectionStart;
    int selectionEnd;
    EditText commentInput;
    VoiceRecorderDialog recorder;
    /** A recorded clip was kept (the dialog's positive button). */
    boolean hasRecording;
    ImageView audioButton;
    private View submitButton;
    private String userId;
    private String commentId;
    private String videoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_video_comment);
        Intent intent = getIntent();
        userId = intent.getStringExtra("USER_ID");
        commentId = intent.getStringExtra("COMMENT_ID");
        videoId = intent.getStringExtra("VIDEO_ID");
        String userName = intent.getStringExtra("USER_NAME");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("\u56de\u590d " + (userName == null ? "" : userName));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setNavigationOnClickListener(new CloseClickListener(this));

        commentInput = (EditText) findViewById(R.id.post_comment_input);
        countView = (TextView) findViewById(R.id.post_comment_count);
        audioButton = (ImageView) findViewById(R.id.post_comment_audio);
        submitButton = findViewById(R.id.post_comment_submit);
        countView.setText("0/200");
        commentInput.addTextChangedListener(new CommentTextWatcher(this));
        audioButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        recorder = new VoiceRecorderDialog(this, StoragePaths.recordersDir);
    }

    @Override
    public void onClick(View view) {
        if (view == audioButton) {
            showRecorder();
        } else if (view == submitButton) {
            submit();
        }
    }

    /** The hold-to-record dialog: the positive button keeps the clip, the negative throws it away. */
    void showRecorder() {
        View recorderView = recorder.getView();
        if (recorderView.getParent() != null) {
            ((ViewGroup) recorderView.getParent()).removeView(recorderView);
        }
        f dialog = new l(this)
                .a("\u8bed\u97f3\u56de\u590d")
                .a(recorderView, false)
                .c("\u786e\u5b9a")
                .d("\u53d6\u6d88")
                .a(new RecordDialogCallback(this))
                .e();
        dialog.setOnCancelListener(new DialogCancelListener(this));
        dialog.show();
    }

    void submit() {
        String text = commentInput.getText().toString().trim();
        if (text.isEmpty() && !hasRecording) {
            Toast.makeText(this, "\u56de\u590d\u5185\u5bb9\u4e3a\u7a7a\uff01", Toast.LENGTH_LONG).show();
            return;
        }
        if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(this, getString(R.string.net_error), Toast.LENGTH_LONG).show();
            return;
        }
        z params = new z();
        params.a("video_business_id", videoId);
        params.a("comment_id", commentId);
        params.a("to_user_id", userId);
        params.a("video_time", "");
        if (!text.isEmpty()) {
            params.a("text", text);
        }
        File clip = new File(recorder.getFilePath());
        if (hasRecording && clip.exists()) {
            params.a("content_type", "4");
            params.a("desc", "" + clipSeconds(clip));
            try {
                params.a("fujian", clip);
            } catch (FileNotFoundException e) {
                Toast.makeText(this, "\u63d0\u4ea4\u5931\u8d25", Toast.LENGTH_LONG).show();
                return;
            }
        } else {
            params.a("content_type", "1");
        }
        // POST, so that a voice clip goes in the multipart body.
        postRegistrationRequest(this, ApiConfig.udoBaseUrl, "Sso/VideoNew/VideoComment", params, new CommentSubmitCallback(this));
    }

    /**
     * The clip's length in whole seconds, at least 1: the recorder writes AMR-NB at 12.2 kbit/s,
     * a 6-byte header and then 32 bytes for every 20 ms.
     */
    static int clipSeconds(File clip) {
        long frames = Math.max(0, clip.length() - 6) / 32;
        return (int) Math.max(1, Math.round(frames / 50.0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recorder.cancel();
    }
}
