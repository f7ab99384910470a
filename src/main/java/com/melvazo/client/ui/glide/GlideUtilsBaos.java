/*
 * Writes a byte array to a file named imageName under MyApplication.basePath, replacing any file
 * already there. The parent directories are created first when the file is absent. Every failure
 * is printed and swallowed, so the caller gets no signal that nothing was written.
 */
package com.melvazo.client.ui.glide;

import android.content.Context;

import com.melvazo.client.ui.base.MyApplication;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Glide写入文件工具类
 */
public class GlideUtilsBaos {

    /**
     * 创建文件
     *
     * @param context
     * @param imageName 文件名称
     * @param bytes     输出的字节数组
     */
    public static void createFileWithByte(final Context context, String imageName, byte[] bytes) {
        File file = new File(MyApplication.basePath, imageName);
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            // Parent directories are made only when the file does not exist yet, because an
            // existing file implies they are already there.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
            }
            // Deleting first and then calling createNewFile means the write always starts from an
            // empty file, with no old bytes left past the new length.
            if (file.exists()) {  // 文件存在先删除
                file.delete();
            }
            file.createNewFile();

            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(bytes);
            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
