/*
 * Lets the user take or choose a photo, crop it with CropImageActivity and show it. The steps are
 * linked by request codes: 1 for the camera, 2 for the gallery and 3 for the crop. Both sources
 * end with the cropped image written to photoDir/photoFileName, which onActivityResult reads back.
 * The file name is saved in the instance state, because the activity may be recreated while the
 * camera is open.
 */
package com.sydedor.commonschool.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.imagecropper.CropImageActivity;
import com.sydedor.commonschool.util.FileCipher;
import com.sydedor.ilg.R;

import java.io.File;
import java.util.Calendar;

public class ForgetReviewActivity extends BaseActivity implements View.OnClickListener {
	
	private Toolbar toolbar;
	
	private FloatingActionButton photoFab;
	
	private FloatingActionButton cameraFab;
	
	/**
	 * A timestamp name such as "<millis>.jpg", chosen in openCamera or openGallery and stored
	 * under PHOTO_FILE_NAME across recreation.
	 */
	public String photoFileName;
    
    /**
     * The commonSchool folder at the root of external storage.
     */
    public String photoDir = Environment.getExternalStorageDirectory().getPath() + "/commonSchool";
	
	private ImageView reviewPhotoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_review);
        initToolbar();
        initViews();
        // Restores the name so that a camera or crop result delivered to a recreated instance
        // still finds its file.
        if (savedInstanceState != null) {
            photoFileName = savedInstanceState.getString("PHOTO_FILE_NAME");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("PHOTO_FILE_NAME", photoFileName);
    }
    
    public void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.people_review));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationOnClickListener(new ForgetReviewBackListener(this));
    }
    
    public void initViews() {
    	photoFab = (FloatingActionButton) findViewById(R.id.fab_photo);
    	cameraFab = (FloatingActionButton) findViewById(R.id.fab_camera);
    	reviewPhotoView = (ImageView) findViewById(R.id.forget_review_photo);
    	
    	photoFab.setOnClickListener(this);
    	cameraFab.setOnClickListener(this);
    	
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_camera:
            	openCamera();
            	break;
            case R.id.fab_photo:
            	openGallery();
            	break;
        }
    	
    }
    
    public void createPhotoDir() {
        File photoDirectory = new File(photoDir);
        if (!photoDirectory.exists()) {
        	// mkdir creates only the last directory level, and its result is not checked.
        	photoDirectory.mkdir();
        }
    }
    
    /**
     * Returns true only for MEDIA_MOUNTED, so a read-only mount counts as not mounted.
     */
    public boolean isSdCardMounted() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }
    
    public void openCamera() {
        if (isSdCardMounted()) {
            createPhotoDir();
            // Each shot gets a new name, so an earlier photo is not overwritten.
            photoFileName = Calendar.getInstance().getTimeInMillis() + ".jpg";
            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            openCameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT asks the camera to write the full image into this file instead of
            // returning a thumbnail.
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoDir, photoFileName)));
            startActivityForResult(openCameraIntent, 1);
        }
    }
    
    public void openGallery() {
        if (isSdCardMounted()) {
            createPhotoDir();
            // The gallery path also needs a name, because it is the crop's output file.
            photoFileName = Calendar.getInstance().getTimeInMillis() + ".jpg";
            Intent openGalleryIntent = new Intent(Intent.ACTION_PICK);
            openGalleryIntent.setType("image/*");
            startActivityForResult(openGalleryIntent, 2);
        }
    }
    
    /**
     * Sends the source image as the intent data and the target file as EXTRA_OUTPUT; the result
     * comes back with code 3.
     */
    public void cropImage(Uri originUri, String outputFileToUri) {
        Intent cropIntent = new Intent(this, CropImageActivity.class);
        cropIntent.setData(originUri);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(outputFileToUri)));
        startActivityForResult(cropIntent, 3);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // For the camera, the crop reads and writes the same file.
            cropImage(Uri.fromFile(new File(photoDir + "/" + photoFileName)), photoDir + "/" + photoFileName);
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // For the gallery, the source is the picked content URI and the output is the new
            // file.
            cropImage(data.getData(), photoDir + "/" + photoFileName);
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            // Reads the cropped image back from the same path; results other than RESULT_OK are
            // ignored for all three codes.
            reviewPhotoView.setImageBitmap(FileCipher.decodeSampledBitmap(photoDir + "/" + photoFileName , 200, 100));
        }
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }
}
