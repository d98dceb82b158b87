/*
 * Gives the app's storage directories, placed under external storage when it is mounted and under
 * a fixed app data path otherwise, creating each one on first use. The image, gift, log and debug
 * getters all resolve under getBasepath, while getAppPath returns the storage root itself without
 * the wkb/wkb subfolder.
 */
package com.ixrono.app.download;

import android.os.Environment;

import java.io.File;

/**
 * 文件管理类，负责所有文件的管理
 * 
 */
public final class FileManager {

	static final String APP_CACHE_DIR = "/data/data/com.ixrono.app/wkb";

	// 根目录
	static final String BASE_PATH = "wkb/wkb";

	// 图片
	static final String IMAGE = "image";

	// 礼物
	static final String GIFT = "gift";

	// DebugLog
	static final String DEBUG = "debug";

	// Log
	static final String LOG = "log";

	/**
	 * 获取存储图片的目录
	 * 
	 * @return
	 */
	public static File getImagePath() {
		return getPath(IMAGE);
	}

	/**
	 * 获取存储礼物的目录
	 * @return
	 */
	public static File getGiftPath() {
		return getPath(GIFT);
	}

	/**
	 * 获取存储操作日志的目录
	 * @return
	 */
	public static File getLogPath() {
		return getPath(LOG);
	}

	/**
	 * 获取存储Debug信息的目录
	 * @return
	 */
	public static File getDebugPath() {
		return getPath(DEBUG);
	}

	/**
	 * 获取指定的目录
	 * 
	 * @param filder
	 * @return
	 */
	private static File getPath(String filder) {
		// The mkdirs result is not checked, so the File is returned even when creation failed.
		File path = new File(getBasepath(), filder);
		if (!path.exists()) {
			path.mkdirs();
		}
		return path;
	}

	public static File getAppPath() {
		File file = null;
		if (isSDCardAvailable()) {
			file = Environment.getExternalStorageDirectory();
		}
		// Reached only when storage is not mounted or the platform returns no directory.
		if (file == null) {
			file = new File(APP_CACHE_DIR);
		}
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}

	/**
	 * SDCard是否有效
	 * 
	 * @return
	 */
	public static boolean isSDCardAvailable() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * 获取根目录
	 * 
	 * @return
	 */
	public static File getBasepath() {
		File file = null;
		if (isSDCardAvailable()) {
			// Example: with a mounted storage root R, the base path is R/wkb/wkb; otherwise it is
			// APP_CACHE_DIR.
			file = new File(Environment.getExternalStorageDirectory(),	BASE_PATH);
		}
		if (file == null) {
			file = new File(APP_CACHE_DIR);
		}
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}
}
