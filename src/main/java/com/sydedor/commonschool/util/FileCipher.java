package com.sydedor.commonschool.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

/**
 * Bitmap decoding at a reduced size, and the encrypted copy of a file that is uploaded in its
 * place.
 */
public class FileCipher {
    private static final String TAG = "FileCipher";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final int KEY_LENGTH = 16;

    /**
     * Decodes the image at path, sampled down by a power of two while it stays at least
     * reqWidth x reqHeight. Null when path is null or not an image.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        while ((reqWidth > 0 || reqHeight > 0)
                && options.outWidth / (sampleSize * 2) >= reqWidth
                && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Like decodeSampledBitmap, then scaled down (keeping the aspect ratio) to fit in
     * maxWidth x maxHeight. A smaller image is not enlarged.
     */
    public static Bitmap decodeBitmap(String path, int maxWidth, int maxHeight) {
        Bitmap bitmap = decodeSampledBitmap(path, maxWidth, maxHeight);
        if (bitmap == null || maxWidth <= 0 || maxHeight <= 0) {
            return bitmap;
        }
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /**
     * Writes an AES/ECB/PKCS5 encrypted copy of srcPath into the directory outDir (created when
     * missing), named after the source with a time prefix, and returns the copy's path. The key is
     * the UTF-8 bytes of key, cut or zero-padded to 16 bytes. On failure nothing is left behind and
     * the returned path names no file, which the uploader reports as a missing file.
     */
    public static String encrypt(String srcPath, String key, String outDir) {
        File src = new File(srcPath == null ? "" : srcPath);
        File dir = new File(outDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Logger.error(TAG, "cannot create " + outDir);
        }
        File out = new File(dir, System.currentTimeMillis() + "_" + src.getName());
        InputStream in = null;
        OutputStream os = null;
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes(key), "AES"));
            in = new FileInputStream(src);
            os = new CipherOutputStream(new FileOutputStream(out), cipher);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.close();
            os = null;
        } catch (IOException e) {
            Logger.error(TAG, "encrypt failed: " + e);
            out.delete();
        } catch (GeneralSecurityException e) {
            Logger.error(TAG, "encrypt failed: " + e);
            out.delete();
        } finally {
            closeQuietly(in);
            if (os != null) {
                closeQuietly(os);
                out.delete();
            }
        }
        return out.getAbsolutePath();
    }

    /** Same as encrypt. */
    public static String createTempCopy(String srcPath, String key, String outDir) {
        return encrypt(srcPath, key, outDir);
    }

    private static byte[] keyBytes(String key) {
        byte[] raw = (key == null ? "" : key).getBytes(Charset.forName("UTF-8"));
        byte[] result = new byte[KEY_LENGTH];
        System.arraycopy(raw, 0, result, 0, Math.min(raw.length, KEY_LENGTH));
        return result;
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // nothing to do
            }
        }
    }
}
