/*
 * Uploads a local image file through an upload manager and reports the outcome to one
 * UploadListener. upload() first requires mounted external storage and creates the upload
 * directory that is handed to the file recorder. It then rejects missing or empty files, generates
 * a file name and starts the upload. Completion, progress and record-key callbacks are separate
 * classes that hold a reference back to this uploader and read its listener, TAG and fileName
 * fields, so those fields must stay package-visible.
 */
package com.sydedor.commonschool.util;

import android.content.Context;
import android.os.Environment;

import com.d.a.b.Configuration;
import com.d.a.b.UploadManager;
import com.d.a.b.UploadOptions;
import com.d.a.b.a.FileRecorder;

import java.io.File;
import java.io.IOException;

public class ImageUploader {
    static final String TAG = ImageUploader.class.getSimpleName();
    private String uploadDir = Environment.getExternalStorageDirectory().getPath()
            + "/HOWDO/student/upload";
    private String baseUrl = "http://uploads.example/";
    String fileName;
    /**
     * May be null, and every check here and in the callbacks skips it then, so results are dropped
     * silently.
     */
    UploadListener listener;

    public void setListener(UploadListener listener){
        this.listener = listener;
    }

    public static boolean isSdcardMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    public void ensureUploadDir() {
        File mDir = new File(uploadDir);

        if (!mDir.exists()) {
            mDir.mkdirs();
        }
    }

    /**
     * Uploads the image file under a generated name.
     * @param context
     * @param token upload token
     * @param path local image path
     */
    public void upload(final Context context, String token, final String path) {
        if (isSdcardMounted()) {
            ensureUploadDir();
        } else {
            if(listener != null){
                listener.onError("Sdcard不存在");
            }
            return;
        }
        final File file = new File(path);
        if (!file.exists()) {
            if(listener != null){
                listener.onError("文件不存在,请重新选择图片");
            }
            return;
        }
        // A zero-length file is not uploaded and is reported with a storage-space message.
        if (file.length() == 0) {
            if(listener != null){
                listener.onError("存储空间不足，请清理后再上传");
            }
            return;
        }
        try {
            FileRecorder fileRecorder = new FileRecorder(uploadDir);
            UploadKeyGenerator keyGenerator = new UploadKeyGenerator(ImageUploader.this);
            Logger.error(TAG,"file"+file.getAbsolutePath());
            // The name is rebuilt on each call, e.g. "question" + 12345 + five random characters +
            // ".jpg". Completion reads this field later, so a second upload started before the
            // first finishes replaces the name the first one reports.
            fileName = "question" + System.currentTimeMillis() +
                    StringUtils.randomString(5) + ".jpg";
            Logger.error(TAG,"path"+fileName +file.getName());
            Configuration config = new Configuration.Builder()
                    .a(256 * 1024)
                    .b(512 * 1024)
                    .c(10)
                    .d(60)
                    .recorder(fileRecorder, keyGenerator)
                    .a();
            UploadManager uploadManager = new UploadManager(config);
            uploadManager.put(file, fileName, token,
                    new UploadCompleteListener(ImageUploader.this), new UploadOptions(null, null, true,
                            new UploadProgressListener(ImageUploader.this), null));
        } catch (IOException e) {
            // Only an IOException from building the recorder or starting the upload lands here;
            // outcomes after put returns arrive through UploadCompleteListener.
            e.printStackTrace();
            if(listener != null){
                listener.onError("上传失败，请重试");
            }
        }
    }
}
