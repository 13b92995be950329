package com.sydedor.commonschool.imagecropper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.sydedor.commonschool.util.Logger;
import com.sydedor.ilg.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops a picture to a square. The intent's data is the picture; MediaStore.EXTRA_OUTPUT is the
 * file Uri to write. The picture's centred square, at most OUTPUT_SIZE pixels wide, is written there
 * as a JPEG and the screen returns RESULT_OK; cancel returns RESULT_CANCELED.
 */
public class CropImageActivity extends Activity implements View.OnClickListener {
    private static final String TAG = CropImageActivity.class.getSimpleName();
    private static final int OUTPUT_SIZE = 640;

    private Bitmap picture;
    private Uri output;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture = load(getIntent().getData());
        if (picture == null || output == null) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.crop_image)).setImageBitmap(picture);
        findViewById(R.id.crop_ok).setOnClickListener(this);
        findViewById(R.id.crop_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.crop_ok:
                if (save()) {
                    setResult(RESULT_OK);
                } else {
                    Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_CANCELED);
                }
                finish();
                break;
            case R.id.crop_cancel:
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    /** The picture, sampled down so that its longer side stays near 2 * OUTPUT_SIZE. */
    private Bitmap load(Uri source) {
        if (source == null) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            decode(source, bounds);
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= OUTPUT_SIZE * 2) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            return decode(source, options);
        } catch (IOException e) {
            Logger.error(TAG, "load " + source + ": " + e);
            return null;
        }
    }

    private Bitmap decode(Uri source, BitmapFactory.Options options) throws IOException {
        InputStream in = "file".equals(source.getScheme()) ? new FileInputStream(source.getPath())
                : getContentResolver().openInputStream(source);
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    private boolean save() {
        int side = Math.min(picture.getWidth(), picture.getHeight());
        Bitmap square = Bitmap.createBitmap(picture, (picture.getWidth() - side) / 2,
                (picture.getHeight() - side) / 2, side, side);
        if (side > OUTPUT_SIZE) {
            square = Bitmap.createScaledBitmap(square, OUTPUT_SIZE, OUTPUT_SIZE, true);
        }
        try {
            File file = new File(output.getPath());
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            OutputStream out = new FileOutputStream(file);
            try {
                return square.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Logger.error(TAG, "save " + output + ": " + e);
            return false;
        }
    }
}
