/*
 * Compresses the image at a path with Luban, reads the compressed file into bytes and uploads them
 * with IMCPByteBufferUploader. The outcome goes to the single registered callback:
 * successResponder with the uploaded file id, or errorResponder when compression, reading or
 * upload fails. Only a compression failure also shows a toast.
 */
package com.melvazo.client.circle_buy.utils;

import android.app.Activity;

import com.eltezo.asn.common.XInt64;
import com.melvazo.client.file.IMCPFileHolder;
import com.melvazo.client.file.IMCPFileUploadHandler;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.vteam.yasuo.Luban;
import com.melvazo.client.ui.vteam.yasuo.OnCompressListener;
import com.melvazo.client.util.IMCPByteBufferUploader;

import java.io.File;

/**
 * 压缩图片后上传，成功时回调服务器上的文件id
 */
public class UpLoadImageUtils {

    /**
     * Optional; set it before upLogoLuban, since results arrive asynchronously and read this field
     * when they come.
     */
    private OnDataCallBack callback;

    public void upLogoLuban(Activity activity, String path) {
        Luban.with(activity).load(new File(path)).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                upLoad(WeichatShareMdseUtils.File2byte(file));
            }

            @Override
            public void onError(Throwable e) {
                MyToast.getInstence().showErrorToast("图片读取失败,请重新再试..");
                if (callback != null) {
                    callback.errorResponder();
                }
            }
        }).launch();
    }

    private void upLoad(byte[] bytes) {
        // A null byte array ends the upload with errorResponder, and no request is sent.
        if (bytes == null) {
            if (callback != null) {
                callback.errorResponder();
            }
            return;
        }
        new IMCPByteBufferUploader(bytes, new IMCPFileUploadHandler() {
            @Override
            public void handleXFileUploadResult(XInt64 iFile, int iErrorCode) {
                // Without a callback the result is dropped. Error code 0 means success; anything
                // else reports an error without the file id.
                if (callback == null) {
                    return;
                }
                if (iErrorCode == 0) {
                    callback.successResponder(iFile);
                } else {
                    callback.errorResponder();
                }
            }

            @Override
            public void handleFileUploadResult(IMCPFileHolder holder, int iErrorCode) {
            }
        }).upload();
    }

    public interface OnDataCallBack {
        void successResponder(XInt64 xfile);

        void errorResponder();
    }

    public void setOnDataCallbackListening(OnDataCallBack callback) {
        this.callback = callback;
    }
}
