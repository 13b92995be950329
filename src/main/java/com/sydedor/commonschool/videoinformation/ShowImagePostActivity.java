package com.sydedor.commonschool.videoinformation;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.b.a.a.z;
import com.squareup.picasso.Picasso;
import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.util.ImageUploader;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.ilg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the picked pictures; "post" uploads them one after another (each with a fresh upload
 * token) and then posts the image comment with the uploaded keys at the video time. Extras:
 * IMAGE_PATHS, VIDEO_ID, VIDEO_TIME. Result 3 when the comment was posted.
 */
public class ShowImagePostActivity extends BaseActivity implements View.OnClickListener {

    static final String TAG = ShowImagePostActivity.class.getSimpleName();

    /** The uploaded keys, each after a comma: ",k1,k2". */
    StringBuilder imageKeys = new StringBuilder();
    int currentIndex;
    List<String> imagePaths;
    ImageUploader uploader;
    private View postButton;
    private String videoId;
    private String videoTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image_post);
        ArrayList<String> paths = getIntent().getStringArrayListExtra("IMAGE_PATHS");
        imagePaths = paths == null ? new ArrayList<String>() : paths;
        videoId = getIntent().getStringExtra("VIDEO_ID");
        videoTime = getIntent().getStringExtra("VIDEO_TIME");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("\u53d1\u8868\u56fe\u7247");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setNavigationOnClickListener(new ImagePostFinishClickListener(this));

        LinearLayout imageList = (LinearLayout) findViewById(R.id.show_image_list);
        int height = (int) (200 * getResources().getDisplayMetrics().density);
        for (String path : imagePaths) {
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            params.bottomMargin = height / 20;
            imageList.addView(image, params);
            Picasso.with(this).load("file://" + path).placeholder(R.drawable.load_placeholder).error(R.drawable.load_fail).into(image);
        }
        postButton = findViewById(R.id.show_image_post);
        postButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (imagePaths.isEmpty()) {
            return;
        }
        if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(this, getString(R.string.net_error), Toast.LENGTH_LONG).show();
            return;
        }
        postButton.setEnabled(false);
        imageKeys.setLength(0);
        currentIndex = 0;
        uploader = new ImageUploader();
        uploader.setListener(new ImageUploadCallback(this));
        uploadImage(imagePaths.get(currentIndex));
    }

    /** Asks for an upload token; UploadTokenResponseHandler then uploads path with it. */
    void uploadImage(String path) {
        z params = new z();
        params.a("type", "video");
        postRequest(this, ApiConfig.udoBaseUrl, "Sso/Common/GetToken", params, new UploadTokenResponseHandler(this, path));
    }

    /** Posts the image comment with every uploaded key. */
    void submit() {
        z params = new z();
        params.a("video_business_id", videoId);
        params.a("video_time", videoTime == null ? "" : videoTime);
        params.a("content_type", "2");
        params.a("images", imageKeys.toString());
        postRequest(this, ApiConfig.udoBaseUrl, "Sso/VideoNew/VideoComment", params, new ImageUploadResponseHandler(this));
    }
}
