/*
 * Lets the user join a class by typing an invitation code, opening a scanner screen, or picking a
 * gallery image whose QR code is decoded off the main thread. A typed code or decoded text is sent
 * in the "result" extra of the confirmation-class action. The picked image's path is stored in
 * imagePath before a DecodeTask thread reads it and posts a message back to handler, whose
 * ResultHandler opens the confirmation screen or reports failure.
 */
package com.sydedor.commonschool.addclass.scan2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.sydedor.commonschool.addclass.camera.RgbLuminanceSource;
import com.sydedor.commonschool.fragments.CommonFragment;
import com.sydedor.commonschool.util.KeyListenerUtil;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.StringUtils;
import com.sydedor.ilg.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.HashMap;
import java.util.Map;

public class AddClassFragment extends CommonFragment implements View.OnClickListener {
    private MaterialEditText sequenceNumberInput;
    private LinearLayout scanLayout;
    private LinearLayout pictureLayout;
    private Button commitButton;
    /**
     * Created along with the fragment, so it handles messages on the looper of the thread that
     * constructs the fragment; DecodeTask posts to it from its worker thread.
     */
    Handler handler = new ResultHandler(this);
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    /**
     * Written in onActivityResult just before the decode thread starts, then read by DecodeTask.
     */
    String imagePath;
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_addclass, null);
        context = inflater.getContext();
        initViews(view);
        return view;
    }

    public void initViews(View view) {
        commitButton = (Button) view.findViewById(R.id.btn_commit);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.sequence_number);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_drawer);
        // The drawer belongs to the host activity rather than this fragment's layout, so it is
        // found through getActivity().
        drawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        toolbar.setNavigationOnClickListener(new DrawerClickListener(this));
        sequenceNumberInput = (MaterialEditText) view.findViewById(R.id.sequencenumber);
        scanLayout = (LinearLayout) view.findViewById(R.id.lly_scan_code);
        pictureLayout = (LinearLayout) view.findViewById(R.id.lly_selector_code_picture);
        scanLayout.setOnClickListener(this);
        pictureLayout.setOnClickListener(this);
        KeyListenerUtil.applyFilterKeyListener(sequenceNumberInput);
        commitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.btn_commit:
                // Empty input sets an error on the field instead of leaving the screen.
                if (!StringUtils.isEmpty((Object) sequenceNumberInput.getText().toString())) {
                    intent.setAction("com.sydedor.commonschool.action.confirmationclass");
                    intent.putExtra("result", sequenceNumberInput.getText().toString());
                    startActivity(intent);
                } else {
                    sequenceNumberInput.setError("请输入邀请码");
                }
                break;
            case R.id.lly_scan_code:
                intent.setAction("com.sydedor.howdostudent.action.qrcode");
                startActivity(intent);
                break;
            case R.id.lly_selector_code_picture:
                intent.setAction(Intent.ACTION_PICK);
                intent.setType("image/*");
                // Request code 0 is the one onActivityResult checks for the picked image.
                startActivityForResult(intent, 0);
                break;
        }
    }


    /**
     * Returns the decoded text, or null when the image cannot be decoded or the reader throws any of
     * the three caught exceptions.
     */
    public String decodeQrCode(String photo_path) {
        Result result = null;
        Map<DecodeHintType, String> hints = new HashMap<>();
        hints.put(DecodeHintType.CHARACTER_SET, "UTF8");
        //设置inJustDecodeBounds属性为true，可以去读图片的大小，但是没有返回图片的像素点的内存
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first pass reads only the dimensions into opts; the second decode, with
        // inJustDecodeBounds reset, loads the pixels scaled by inSampleSize.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo_path, opts);
        opts.inJustDecodeBounds = false;
        // Scales the height toward 200 px: an image 1000 px tall gives ratio 5.0 and inSampleSize
        // 5, while anything under 200 px tall truncates to 0 and falls back to 1, full size.
        float ratio = opts.outHeight / 200.0F;
        // 在这里改变为原来的多少分之一
        opts.inSampleSize = (int) ratio > 0 ? (int) ratio : 1;
        Bitmap src = BitmapFactory.decodeFile(photo_path, opts);
        // A file that cannot be decoded gives null here, which the caller treats as a failed
        // decode.
        if (src == null) {
            return null;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        System.out.println(w + "   " + h);
        RgbLuminanceSource source = new RgbLuminanceSource(src);
        BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        // Not finding a code, a checksum failure and a format failure all end as a null result.
        try {
            result = reader.decode(bitmap1, hints);
            Logger.error("dana", "result:" + result);
        } catch (NotFoundException e) {
            result = null;
        } catch (ChecksumException e) {
            result = null;
        } catch (FormatException e) {
            result = null;
        }
        return result != null ? result.getText() : null;
    }

    final void openConfirmation(final String scanResult) {
        Intent intent = new Intent();
        intent.setAction("com.sydedor.commonschool.action.confirmationclass");
        intent.putExtra("result", scanResult);
        startActivity(intent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on results that carry data and answer the gallery pick started with request
        // code 0.
        if (data != null && requestCode == 0) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = context.getContentResolver().query(data.getData(), proj, null, null, null);
                    // The MediaStore DATA column holds the picked image's file path; if the cursor
                    // has no row, imagePath keeps its earlier value.
                    if (cursor.moveToFirst()) {
                        int colum_index = cursor.getColumnIndex(proj[0]);
                        imagePath = cursor.getString(colum_index);
                    }
                    cursor.close();
                    // Decoding runs on a new thread because it reads and scales the image file;
                    // the outcome comes back through handler.
                    new Thread(new DecodeTask(this)).start();
                    break;
            }
        }
    }


}
