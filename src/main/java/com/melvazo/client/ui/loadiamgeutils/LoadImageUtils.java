/*
 * Shows a merchandise logo in an ImageView. It looks for the image in three places in turn: the
 * LruCacheUtils memory cache, then storage through Utils, and finally a two-step remote load. In
 * the remote load, the first response (callback code 201) is the file list, and setItemImage asks
 * for each file's fragments (code 202) through the same handler. setImageData then decodes the
 * first fragment, caches the bitmap and shows it.
 */
package com.melvazo.client.ui.loadiamgeutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.file.Fragment;
import com.eltezo.asn.file.FragmentHdr;
import com.eltezo.asn.file.FragmentList;
import com.eltezo.asn.file.LocalFile;
import com.eltezo.asn.file.LocalFileHdr;
import com.eltezo.asn.file.LocalFileList;
import com.eltezo.asn.report.DeputizeMdseInventoryReport;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.datasource.IMCPFile;
import com.melvazo.client.datasource.IMCPFileFragment;

/**
 * imageName and mImageView are static and hold the most recent load call. Each network request
 * gets its own handler that keeps the key and view it was made for.
 */
public class LoadImageUtils {
    private static final int REQUEST_LOAD_IAMGE_CODE = 202;
    private static Context sContext;
    private static String imageName;
    private static ImageView mImageView;
    /**
     * This handler is created without a Looper, so it runs on the looper of the thread that makes
     * the load call.
     */
    static class LoadImageHandler extends Handler {
        private final String key;
        private final ImageView view;

        LoadImageHandler(String key, ImageView view) {
            this.key = key;
            this.view = view;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only REMOTE_PROCESS_HANDLED messages are acted on; any other message is ignored.
            switch (msg.what){
                case SKMessageKey.REMOTE_PROCESS_HANDLED://网络请求成功
                    SKMessageResponder responder = (SKMessageResponder) msg.obj;
                    // The callback code names the step: 201 carries the file list and 202 the
                    // fragment data; other codes are ignored.
                    switch (responder.m_iCallbackCode){
                        case 201:
                            // The handler passes itself on, so the fragment replies come back to
                            // it still carrying the original key and view.
                            LoadImageUtils.setItemImage(responder, this);
                            break;
                        case 202:
                            LoadImageUtils.setImageData(responder, key, view);
                            break;
                    }
                    break;
            }

        }
    }

    /**
     * 加载图片
     * @param context
     * @param imageView
     * @param iLogoFile
     */
    public static void loadItemImage(Context context,ImageView imageView, XInt64 iLogoFile) {
        mImageView = null;
        sContext=context;
        mImageView = imageView;
        LocalFileHdr file=new LocalFileHdr();
        file.iFile=iLogoFile;
        // The key comes from the logo file id, for example "weijia42.jpg" for an iLValue of 42.
        // The same string serves as the view tag, the memory cache key and the storage file name.
        imageName="weijia" + iLogoFile.iLValue.toString() + ".jpg";
        // The tag is set before any load starts, so that a late reply can tell whether this view
        // has since been given another image.
        mImageView.setTag(imageName);
        // The placeholder background is set on every call, whichever source supplies the image.
        mImageView.setBackgroundResource(R.drawable.business_icon1);
        // Memory is checked first, then storage, and only then the network.
        if (LruCacheUtils.getInstance().getBitmapFromMemCache(imageName) == null) {
            if(Utils.getIsLruCaChe(context,imageName)){
                // A bitmap read from storage is shown but is not put into the memory cache here.
                mImageView.setImageBitmap(Utils.getImgFromSDRoot(sContext, imageName));
            }else {
                // Code 201 marks this reply as the file list, which the handler passes to
                // setItemImage.
                IMCPFile.load(file,new LoadImageHandler(imageName, mImageView),201);
            }
        } else {
            Bitmap bitmap = LruCacheUtils.getInstance().getBitmapFromMemCache(imageName);
            mImageView.setImageBitmap(bitmap);
        }
    }

    /**
     * 加载图片list
     * @param context
     * @param imageView
     * @param data
     */
    public static void loadImage(Context context, ImageView imageView, DeputizeMdseInventoryReport data) {
        sContext=context;
        mImageView = imageView;
        LocalFileHdr file=new LocalFileHdr();
        // Same flow as loadItemImage, except that the logo file id is taken from the report's
        // merchandise.
        file.iFile=data.merchandise.iLogoFile;
        imageName="weijia" + data.merchandise.iLogoFile.iLValue.toString() + ".jpg";
        mImageView.setTag(imageName);
        mImageView.setBackgroundResource(R.drawable.business_icon1);
        if (LruCacheUtils.getInstance().getBitmapFromMemCache(imageName) == null) {
            if(Utils.getIsLruCaChe(context,imageName)){
                mImageView.setImageBitmap(Utils.getImgFromSDRoot(sContext, imageName));
            }else {
                IMCPFile.load(file,new LoadImageHandler(imageName, mImageView),201);
            }
        } else {
            Bitmap bitmap = LruCacheUtils.getInstance().getBitmapFromMemCache(imageName);
            mImageView.setImageBitmap(bitmap);
        }
    }

    /**
     * 获取文件分片
     * @param responder
     */
    private static void setItemImage(SKMessageResponder responder, Handler handler) {
        // An empty file list ends the load without a request, so the view keeps its placeholder.
        LocalFileList iData= (LocalFileList) responder.m_Response;
        if (iData.size() != 0) {
            for(int i=0;i<iData.size();i++){
                LocalFile localFile = (LocalFile) iData.get(i);
                if (localFile != null) {
                        FragmentHdr fragment =new FragmentHdr();
                        fragment.iFragment=localFile.iFragments;
                        fragment.iFile=localFile.header.iFile;
                        // One fragment request is sent for each non-null file, all with code 202
                        // to the same handler, so each reply is decoded under the same key.
                        IMCPFileFragment.load(fragment,handler,202);
                }
            }
        }
    }

    /**
     * 获取图片资源并进行展示
     * @param responder
     */
    private static void setImageData(SKMessageResponder responder, String key, ImageView view) {
        FragmentList iData = (FragmentList) responder.m_Response;
        if (iData.size() != 0) {
            // Only index 0 is read: just the first fragment of a reply is decoded, and the whole
            // image is expected to be in its strData.
            for (int i = 0; i < 1; i++) {
                Fragment fragment = (Fragment) iData.get(i);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(fragment.strData, 0, fragment.strData.length);
                    // The bitmap is cached under the key the request was made with.
                    LruCacheUtils.getInstance().addBitmapToMemoryCache(key, bitmap);
                    if (key.equals(view.getTag())) {
                        // The requesting view is used only while it still carries that key.
                        view.setImageBitmap(bitmap);
                    }
            }
        }
    }
}
