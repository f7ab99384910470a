// Stand-in for Umeng share, which can't be had here: an image to share.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage {
	public enum CompressStyle {
		QUALITY
	}

	public CompressStyle compressStyle;

	public UMImage(Context context, File file) {
	}

	public UMImage(Context context, Bitmap bitmap) {
	}
}
