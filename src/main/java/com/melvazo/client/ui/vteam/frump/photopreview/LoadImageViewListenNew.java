/*
 * An ImageView that downloads an image file with the same header-then-fragments flow as
 * LoadImageViewListen, writing the merged bytes to the cache file. It shows no progress dialog or
 * toasts. Every outcome is reported through change(success, fileId) instead. setLocalFile always
 * asks the network, even when the cache file exists, so each call downloads and rewrites the file.
 */
package com.melvazo.client.ui.vteam.frump.photopreview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.file.Fragment;
import com.eltezo.asn.file.FragmentHdr;
import com.eltezo.asn.file.FragmentList;
import com.eltezo.asn.file.LocalFile;
import com.eltezo.asn.file.LocalFileHdr;
import com.eltezo.asn.file.LocalFileList;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.datasource.IMCPFile;
import com.melvazo.client.datasource.IMCPFileFragment;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.glide.ByteMergeUtils;
import com.melvazo.client.ui.glide.GlideUtilsBaos;

import java.io.File;
import java.math.BigInteger;

public class LoadImageViewListenNew extends ImageView {
    private Context context;


    public LoadImageViewListenNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public LoadImageViewListenNew(Context context) {
        this(context, null);
    }

    public LoadImageViewListenNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    //实例化图片名称
    private String imageName;
    //实现Handler处理类，异步处理系统及时返回来的数据结果
    private LoadImageViewHandler handler = new LoadImageViewHandler();
    private ByteMergeUtils byteMergeUtils = new ByteMergeUtils();
    private int fragmentTotal = 0;
    private int fragmentReceived = 0;

    //get model LocalFile
    public void setLocalFile(XInt64 iLogoFile) {
        LocalFileHdr file = new LocalFileHdr();
        file.iFile = iLogoFile;
        // For an id whose iLValue is 42 this gives weijia42.jpg, the name reported on success.
        imageName = "weijia" + iLogoFile.iLValue.toString() + ".jpg";
        //判断imageName是否存在
        File fileLocation = new File(MyApplication.basePath, imageName);

        // Both branches send the same request, so whether the file exists makes no difference to
        // what happens.
        if (!fileLocation.exists()) {
            IMCPFile.load(file, handler, 201);
        } else {
            IMCPFile.load(file, handler, 201);
        }
    }


    //定义接口监听
    public interface OnDataChangeListener {
        /**
         * On success fileId is imageName, such as weijia42.jpg; on failure it is an empty string.
         */
        public void change(boolean success, String fileId);
    }

    /**
     * Called directly by the result handlers, so it must be set before setLocalFile.
     */
    OnDataChangeListener onlistener = null;

    //取监听的实体类放在自己的里面
    public void setOnDataChangeListening(OnDataChangeListener listen) {
        this.onlistener = listen;
    }

    class LoadImageViewHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED:
                    SKMessageResponder responder = (SKMessageResponder) msg.obj;
                    switch (responder.m_iCallbackCode) {
                        case 201:
                            //拿到LocalFile的数据之后进行解析
                            LoadLocalFileHandlerResult(responder);
                            break;
                        case 202:
                            //拿到每一穿片段的key之后进行解析
                            LoadFragmentHdrHandlerResult(responder);
                            break;
                    }
                    break;
            }
        }
    }

    private void LoadLocalFileHandlerResult(SKMessageResponder responder) {
        LocalFileList localFileList = (LocalFileList) responder.m_Response;
        if (localFileList.size() != 0) {
            for (int i = 0; i < localFileList.size(); i++) {
                LocalFile localFile = (LocalFile) localFileList.get(i);
                if (localFile != null) {
                    // A header with iFragments 2 resets the counters and sends requests for
                    // fragments 1 and 2, each tagged 202.
                    fragmentTotal = localFile.iFragments.intValue();
                    fragmentReceived = 0;
                    //解析LocalFileList然后拿到fragment总数进行循环
                    for (int index = 1; index <= localFile.iFragments.intValue(); index++) {
                        FragmentHdr fragment1 = new FragmentHdr();
                        //分片序号从1开始
                        fragment1.iFragment = new BigInteger(index + "");
                        fragment1.iFile = localFile.header.iFile;
                        IMCPFileFragment.load(fragment1, handler, 202);
                    }
                }
            }
        } else {
            // An empty header list is reported as a failure.
            onlistener.change(false, "");
        }
    }


    private void LoadFragmentHdrHandlerResult(SKMessageResponder responder) {
        FragmentList fragmentList = (FragmentList) responder.m_Response;
        if (responder.m_iErrorCode == 0) {
            // Counted before the size check, so an empty reply still moves toward completion,
            // and even an empty last reply completes the file.
            fragmentReceived++;
            if (fragmentList.size() != 0) {
                //解析每个key在内存里面拼接byte数组
                for (int index = 0, length = 1; index < length; index++) {
                    Fragment fragment = (Fragment) fragmentList.get(index);
                    byte[] strData = fragment.strData;
                    byteMergeUtils.addByteStream(strData);
                }
            }
            // With fragmentTotal 2, the second counted reply writes the file and reports success.
            // A null merge reports nothing.
            if (fragmentTotal == fragmentReceived) {
                //创建图片文件
                byte[] arrs = byteMergeUtils.mergeByteStream();
                if (arrs != null) {
                    GlideUtilsBaos.createFileWithByte(MyApplication.mContext.getApplicationContext(), imageName, arrs);//创建文件
                    onlistener.change(true, imageName);
                }
            }
        } else {
            // Each failed fragment reply reports again, so one file with several failing fragments
            // can produce several false callbacks.
            onlistener.change(false, "");
        }
    }

}
