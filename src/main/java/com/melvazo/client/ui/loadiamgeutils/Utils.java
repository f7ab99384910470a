/*
 * Both methods resolve the name against MyApplication.basePath. getImgFromSDRoot returns null when
 * the file is missing or cannot be decoded.
 */
package com.melvazo.client.ui.loadiamgeutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.melvazo.client.ui.base.MyApplication;

import java.io.File;

/**
 * 图片缓存目录（MyApplication.basePath）中的图片文件
 */
public class Utils {

    /**
     * 缓存目录中是否已有该图片
     */
    public static boolean getIsLruCaChe(Context context, String imageName) {
        return new File(MyApplication.basePath, imageName).exists();
    }

    public static Bitmap getImgFromSDRoot(Context context, String imageName) {
        return BitmapFactory.decodeFile(new File(MyApplication.basePath, imageName).getAbsolutePath());
    }
}
