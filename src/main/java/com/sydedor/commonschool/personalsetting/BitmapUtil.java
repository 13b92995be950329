/*
 * Loads bitmaps from files, either an avatar found by file name inside a fixed folder on external
 * storage or any path given directly. Both methods return null when there is nothing to decode.
 * The sample-size arguments are not applied, so images decode at full size.
 */
package com.sydedor.commonschool.personalsetting;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.sydedor.commonschool.util.Logger;

import java.io.File;

public class BitmapUtil {
	private static int quality = 1;
	private static int maxBytes = 1024 * 1024 * quality;
	/**
	 * Built once, when the class loads, from the external storage root.
	 */
	public static final String AVATAR_DIR = Environment.getExternalStorageDirectory().getPath() + "/commonSchool/avater";

	public static Bitmap loadAvatar(String filename, int sizeInSampleSize) {
		Bitmap bitmaps = null;
		// A null name or a missing file gives null; only the missing-file case is logged.
		if (filename != null) {
			if (fileExists(AVATAR_DIR + "/" + filename)) {
				bitmaps = BitmapFactory.decodeFile(AVATAR_DIR + "/" + filename);
			} else {
				Logger.error("BitmapUtil.GetBitmap", "pic not exist");
			}
		}
		return bitmaps;
	}

	/**
	 * 解码指定路径的图片
	 * @param imagePath 图片路径
	 * @param sizeInSampleSize 未使用
	 * @return 位图，路径为空时返回 null
	 */
	public static Bitmap decodeFile(String imagePath, int sizeInSampleSize) {
		if (imagePath == null)
			return null;

		return BitmapFactory.decodeFile(imagePath);
	}

	/**
	 * 判断文件是否存在
	 * @param filePath 路径
	 * @return 是否存在
	 */
	public static boolean fileExists(String filePath) {
		return new File(filePath).exists();
	}
}
