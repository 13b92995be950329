/*
 * Encodes a bitmap as a JPEG byte array at quality 100. When asked, it recycles the bitmap once
 * its pixels are written, after which the caller must not draw it again.
 */
package com.sydedor.commonschool.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapCompressor {

    public static byte[] compressToJpeg(Bitmap bmp, boolean recycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        if (recycle) {
            bmp.recycle();
        }

        byte[] dataBytes = baos.toByteArray();

        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dataBytes;
    }
}
