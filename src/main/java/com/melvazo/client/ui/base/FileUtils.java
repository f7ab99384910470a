/*
 * Measures and clears the directory at MyApplication.basePath by walking it recursively.
 */
package com.melvazo.client.ui.base;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 图片缓存目录（MyApplication.basePath）的大小统计与清理
 */
public class FileUtils {

	/**
	 * 缓存大小，如"0.00B"、"1.25MB"
	 */
	public String GetSize() {
		// Example: 1,310,720 bytes is divided twice by 1024, giving 1.25 in the third unit, so the
		// result is "1.25MB". A missing or empty folder gives "0.00B".
		double size = getFolderSize(new File(MyApplication.basePath));
		String[] units = { "B", "KB", "MB", "GB" };
		int i = 0;
		while (size >= 1024 && i < units.length - 1) {
			size /= 1024;
			i++;
		}
		return new DecimalFormat("0.00").format(size) + units[i];
	}

	/**
	 * 删除缓存目录下的所有文件
	 */
	public void deleteallFile() {
		// Only the folder's contents are removed; the folder itself stays.
		File[] files = new File(MyApplication.basePath).listFiles();
		if (files != null) {
			for (File file : files)
				To(file);
		}
	}

	/**
	 * 删除文件或整个文件夹
	 */
	public static void To(File file) {
		// Children are deleted before their parent because a directory must be empty to be
		// deleted.
		File[] files = file.listFiles();
		if (files != null) {
			for (File child : files)
				To(child);
		}
		file.delete();
	}

	private long getFolderSize(File file) {
		File[] files = file.listFiles();
		// listFiles is null both for a plain file and for a missing or unreadable directory; in
		// the directory case the size counts as 0.
		if (files == null)
			return file.isFile() ? file.length() : 0;
		long size = 0;
		for (File child : files)
			size += getFolderSize(child);
		return size;
	}
}
