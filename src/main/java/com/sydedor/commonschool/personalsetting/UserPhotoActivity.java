package com.sydedor.commonschool.personalsetting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.Toast;

import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.imagecropper.CropImageActivity;
import com.sydedor.ilg.R;

import java.io.File;

/**
 * The avatar screen: shows the current avatar, takes a photo or picks one from the gallery, and
 * has it cropped into imageDir/photo.jpg. Then it returns RESULT_OK with state=true, and the
 * caller uploads that file.
 */
public class UserPhotoActivity extends BaseActivity {
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;
    private static final int REQUEST_CROP = 3;

    String imageDir = BitmapUtil.AVATAR_DIR;
    int statusBarHeight;
    int screenHeight;
    int screenWidth;
    DragImageView photoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_photo);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("头像");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setNavigationOnClickListener(new UserPhotoBackListener(this));

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        photoView = (DragImageView) findViewById(R.id.user_photo_view);
        String avatarPath = getIntent().getStringExtra("avaterUrl");
        if (avatarPath != null && BitmapUtil.fileExists(avatarPath)) {
            photoView.setImageBitmap(BitmapUtil.decodeFile(avatarPath, 1));
        } else {
            photoView.setImageResource(R.drawable.avatar);
        }
        photoView.getViewTreeObserver().addOnGlobalLayoutListener(new UserPhotoLayoutListener(this));
        ((Button) findViewById(R.id.user_photo_take)).setOnClickListener(new UserPhotoTakeClickListener(this));
        ((Button) findViewById(R.id.user_photo_choose)).setOnClickListener(new UserPhotoChooseClickListener(this));
    }

    final void takePhoto() {
        new File(imageDir).mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imageDir, "camera.jpg")));
        start(intent, REQUEST_CAMERA);
    }

    final void choosePhoto() {
        new File(imageDir).mkdirs();
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        start(intent, REQUEST_GALLERY);
    }

    private void start(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有可用的应用", Toast.LENGTH_SHORT).show();
        }
    }

    private void crop(Uri source) {
        Intent intent = new Intent(this, CropImageActivity.class);
        intent.setData(source);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imageDir, "photo.jpg")));
        startActivityForResult(intent, REQUEST_CROP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CAMERA:
                crop(Uri.fromFile(new File(imageDir, "camera.jpg")));
                break;
            case REQUEST_GALLERY:
                if (data != null && data.getData() != null) {
                    crop(data.getData());
                }
                break;
            case REQUEST_CROP:
                photoView.setImageBitmap(BitmapUtil.decodeFile(imageDir + "/photo.jpg", 1));
                Intent result = new Intent();
                result.putExtra("state", true);
                setResult(RESULT_OK, result);
                finish();
                break;
        }
    }
}
