package com.melvazo.client.ui.vteam.yasuo;

import java.io.File;

/**
 * Callbacks for image compression; onStart is meant to run before either result callback.
 */
public interface OnCompressListener {


    /**
     * 开始压缩前调用
     */
    void onStart();

    /**
     * 压缩成功后调用，返回压缩后的图片文件
     *
     * @param file 压缩后的图片
     */
    void onSuccess(File file);

    /**
     * 当压缩出现问题时调用
     */
    void onError(Throwable e);
}
