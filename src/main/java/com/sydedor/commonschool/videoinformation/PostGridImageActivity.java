package com.sydedor.commonschool.videoinformation;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.api.StoragePaths;
import com.sydedor.commonschool.model.ImageBean;
import com.sydedor.ilg.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks up to maxCount pictures for an image comment: a grid of the device's pictures (cell 0
 * takes a photo), a list of album folders, a large preview, and "next". With RESPONSE_TYPE true
 * the pictures go to ShowImagePostActivity to be looked at and posted (result 3 is passed back);
 * otherwise UploadImagesService posts them in the background. Extras: RESPONSE_TYPE, VIDEO_ID,
 * VIDEO_TIME.
 */
public class PostGridImageActivity extends BaseActivity implements View.OnClickListener {
    static final int REQUEST_CAMERA = 1;
    static final int REQUEST_SHOW = 2;
    static int maxCount = 9;

    /** One entry: the index of the selected folder. */
    ArrayList<Integer> positions = new ArrayList<>();
    String albumName;
    boolean inAlbumList;
    View listLayout;
    AlbumFolderAdapter folderAdapter;
    ImageGridAdapter imageAdapter;
    ArrayList<String> allPaths = new ArrayList<>();
    ArrayList<String> imagePaths = new ArrayList<>();
    ArrayList<String> pickedPaths = new ArrayList<>();
    HashMap<String, ArrayList<String>> folderImages = new HashMap<>();
    ArrayList<ImageBean> folders = new ArrayList<>();
    ProgressDialog loadingDialog;
    Dialog uploadDialog;
    Handler albumHandler;
    Handler uiHandler;
    ListView groupListView;
    GridView gridView;
    MenuItem nextMenuItem;
    private TextView albumButton;
    private boolean foreground;
    private String videoId;
    private String videoTime;
    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_grid_image);
        Intent intent = getIntent();
        foreground = intent.getBooleanExtra("RESPONSE_TYPE", false);
        videoId = intent.getStringExtra("VIDEO_ID");
        videoTime = intent.getStringExtra("VIDEO_TIME");
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("PHOTO_PATH");
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("\u9009\u62e9\u56fe\u7247");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setNavigationOnClickListener(new FinishClickListener(this));

        gridView = (GridView) findViewById(R.id.post_grid_view);
        groupListView = (ListView) findViewById(R.id.post_grid_album_list);
        listLayout = findViewById(R.id.post_grid_album_layout);
        albumButton = (TextView) findViewById(R.id.post_grid_album_button);
        groupListView.setOnItemClickListener(new FolderItemClickListener(this));
        albumButton.setOnClickListener(this);
        listLayout.setOnClickListener(this);

        positions.add(0);
        albumName = "\u6240\u6709\u56fe\u7247";
        albumButton.setText(albumName);
        albumHandler = new ImageLoadHandler(this);
        uiHandler = new TitleUpdateHandler(this);
        folderAdapter = new AlbumFolderAdapter(this);
        imageAdapter = new ImageGridAdapter(this);
        groupListView.setAdapter(folderAdapter);
        gridView.setAdapter(imageAdapter);
        loadImages();
    }

    /** Scans the device's pictures on a thread; albumHandler message 1002 shows them. */
    void loadImages() {
        uploadDialog = ProgressDialog.show(this, null, getString(R.string.loading_images));
        new Thread(new ImageQueryRunnable(this)).start();
    }

    /**
     * Entry 0 is "all pictures" (its cover is taken from entry 1 by the folder list); then one
     * entry per folder, its newest picture as the cover. No pictures, no entries.
     */
    ArrayList<ImageBean> buildFolderList(HashMap<String, ArrayList<String>> images) {
        ArrayList<ImageBean> list = new ArrayList<>();
        if (images.isEmpty()) {
            return list;
        }
        String allCover = allPaths.isEmpty() ? "" : allPaths.get(0);
        list.add(new ImageBean("\u6240\u6709\u56fe\u7247", allCover, allPaths.size(), ""));
        for (Map.Entry<String, ArrayList<String>> entry : images.entrySet()) {
            List<String> paths = entry.getValue();
            list.add(new ImageBean(new File(entry.getKey()).getName(), paths.get(paths.size() - 1),
                    paths.size(), entry.getKey()));
        }
        return list;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("PHOTO_PATH", photoPath);
    }

    /** Opens the camera; the photo is saved in the app's image folder and picked. */
    void takePhoto() {
        if (pickedPaths.size() >= maxCount) {
            Toast.makeText(this, getString(R.string.choose_most), Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = new File(StoragePaths.imageDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Toast.makeText(this, "\u65e0\u6cd5\u4fdd\u5b58\u7167\u7247", Toast.LENGTH_SHORT).show();
            return;
        }
        File photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        photoPath = photo.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "\u6ca1\u6709\u53ef\u7528\u7684\u76f8\u673a", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && photoPath != null
                && new File(photoPath).exists()) {
            MediaScannerConnection.scanFile(this, new String[] {photoPath}, null, null);
            allPaths.add(0, photoPath);
            pickedPaths.add(photoPath);
            imageAdapter.setPaths(allPaths);
            uiHandler.sendEmptyMessage(0);
        } else if (requestCode == REQUEST_SHOW && resultCode == 3) {
            // Posted: the video page gets the result too.
            setResult(3);
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.post_grid_image, menu);
        nextMenuItem = menu.findItem(R.id.action_next);
        uiHandler.sendEmptyMessage(0);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_next) {
            postPicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void postPicked() {
        if (pickedPaths.isEmpty()) {
            Toast.makeText(this, "\u8bf7\u9009\u62e9\u56fe\u7247", Toast.LENGTH_SHORT).show();
            return;
        }
        if (foreground) {
            Intent intent = new Intent(this, ShowImagePostActivity.class);
            intent.putStringArrayListExtra("IMAGE_PATHS", pickedPaths);
            intent.putExtra("VIDEO_ID", videoId);
            intent.putExtra("VIDEO_TIME", videoTime);
            startActivityForResult(intent, REQUEST_SHOW);
        } else {
            Intent intent = new Intent(this, UploadImagesService.class);
            intent.putStringArrayListExtra("IMAGE_PATHS", pickedPaths);
            intent.putExtra("VIDEO_ID", videoId);
            intent.putExtra("VIDEO_TIME", videoTime);
            startService(intent);
            Toast.makeText(this, "\u6b63\u5728\u4e0a\u4f20\u56fe\u7247\u2026", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /** The album button shows or hides the folder list; a tap beside the list hides it. */
    @Override
    public void onClick(View view) {
        if (view == albumButton && listLayout.getVisibility() != View.VISIBLE && !folders.isEmpty()) {
            listLayout.setVisibility(View.VISIBLE);
        } else {
            listLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (albumButton != null && title != null) {
            albumButton.setText(title);
        }
    }
}
