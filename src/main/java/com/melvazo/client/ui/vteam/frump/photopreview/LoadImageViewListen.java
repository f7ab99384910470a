/*
 * An ImageView that downloads an image file in two stages. It first asks for the file's header,
 * replied to as 201 or 203. It then asks for fragments 1 to n, replied to as 202 or 204. Each
 * fragment reply raises a counter and adds its bytes to one shared ByteMergeUtils. When the
 * counter equals the header's fragment count, the merged bytes are written to the cache file, and
 * on the round path they are also drawn. A cached file skips the network. Only the plain path
 * shows a progress dialog and calls onlistener.
 */
package com.melvazo.client.ui.vteam.frump.photopreview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.file.Fragment;
import com.eltezo.asn.file.FragmentHdr;
import com.eltezo.asn.file.FragmentList;
import com.eltezo.asn.file.LocalFile;
import com.eltezo.asn.file.LocalFileHdr;
import com.eltezo.asn.file.LocalFileList;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.datasource.IMCPFile;
import com.melvazo.client.datasource.IMCPFileFragment;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.glide.ByteMergeUtils;
import com.melvazo.client.ui.glide.GlideCircleTransform;
import com.melvazo.client.ui.glide.GlideUtilsBaos;
import com.melvazo.client.util.ShowProgress;

import java.io.File;
import java.math.BigInteger;

/**
 * ImageView that fetches a file by id in numbered fragments, merges them into weijia<id>.jpg under
 * basePath and reports through OnDataChangeListener; setLocalRoundFile draws the file round
 * instead.
 */
public class LoadImageViewListen extends ImageView {
    /**
     * Used for the progress dialog and the circle transform.
     */
    private Context context;


    /**
     * The one- and two-argument constructors both chain into this one, so context is always
     * stored.
     */
    public LoadImageViewListen(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public LoadImageViewListen(Context context) {
        this(context, null);
    }

    public LoadImageViewListen(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    //实例化图片名称
    private String imageName;
    //实现Handler处理类，异步处理系统及时返回来的数据结果
    private LoadImageViewHandler handler = new LoadImageViewHandler();
    /**
     * One buffer for both the plain and the round path; it collects fragment bytes in the order
     * the replies are handled.
     */
    private ByteMergeUtils byteMergeUtils = new ByteMergeUtils();
    /**
     * Set from the header's fragment count and compared with fragmentReceived to tell when the
     * file is complete.
     */
    private int fragmentTotal = 0;
    private int fragmentReceived = 0;
    /**
     * The same counters for the round image of setLocalRoundFile (203 and 204 replies).
     */
    private int roundFragmentTotal = 0;
    private int roundFragmentReceived = 0;

    public void setLocalFile(String account) {

    }

    public void setLocalFile(XInt64 iLogoFile) {
        // The progress dialog stays up until the cached branch, a failure, or the written file
        // closes it.
        ShowProgress.getInstance().showActivityAnimation(context, "正在加载,请稍后...");
        ShowProgress.getInstance().setCanceledOnTouchOutsid(false);
        LocalFileHdr file = new LocalFileHdr();
        file.iFile = iLogoFile;
        // For an id whose iLValue is 42 this gives weijia42.jpg. setLocalRoundFile builds the name
        // the same way, so one cached file serves both methods.
        imageName = "weijia" + iLogoFile.iLValue.toString() + ".jpg";
        //判断imageName是否存在
        File fileLocation = new File(MyApplication.basePath, imageName);

        // On a cache hit nothing is drawn here and onlistener is not called; only the progress
        // dialog is closed.
        if (!fileLocation.exists()) {
            IMCPFile.load(file, handler, 201);
        } else {
            ShowProgress.getInstance().dismiss();
        }
    }

    public void setLocalRoundFile(XInt64 iLogoFile) {
        LocalFileHdr file = new LocalFileHdr();
        file.iFile = iLogoFile;
        imageName = "weijia" + iLogoFile.iLValue.toString() + ".jpg";
        // The default avatar shows while the image loads, and stays if loading fails.
        setImageResource(R.drawable.user_im);
        //判断imageName是否存在
        File fileLocation = new File(MyApplication.basePath, imageName);

        if (!fileLocation.exists()) {
            IMCPFile.load(file, handler, 203);
        } else {
            // Glide draws the cached file round, using a thumbnail at 0.2 of full size. Its disk
            // cache is turned off, so the file under basePath is the only cached copy.
            Glide.with(MyApplication.mContext.getApplicationContext())
                    .load(fileLocation).thumbnail(0.2f)
                    .transform(new GlideCircleTransform(context))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(this);
        }
    }


    //定义接口监听
    public interface OnDataChangeListener {
        public void change();
    }

    /**
     * Called directly from the plain-path result handlers, so it must be set before setLocalFile
     * needs the network.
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
            // Only what 100 carries a responder. Its callback code picks the step: 201 is the file
            // header, 202 is one fragment; 203 and 204 are the same for a round image.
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
                        case 203:
                            LoadLocalRoundFileHandlerResult(responder);
                            break;
                        case 204:
                            LoadFragmentRoundHdrHandlerResult(responder);
                            break;
                    }
                    break;
            }
        }
    }

    private void LoadLocalFileHandlerResult(SKMessageResponder responder) {
        LocalFileList localFileList = (LocalFileList) responder.m_Response;
        // An empty header list ends the load: a toast, the dialog closed and the listener
        // notified.
        if (localFileList.size() != 0) {
            for (int i = 0; i < localFileList.size(); i++) {
                LocalFile localFile = (LocalFile) localFileList.get(i);
                if (localFile != null) {
                    // A header with iFragments 3 resets the counters and sends requests for
                    // fragments 1, 2 and 3, each tagged 202.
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
            MyToast.getInstence().showErrorToast("加载失败..");
            ShowProgress.getInstance().dismiss();
            onlistener.change();
        }
    }


    private void LoadFragmentHdrHandlerResult(SKMessageResponder responder) {
        FragmentList fragmentList = (FragmentList) responder.m_Response;
        if (responder.m_iErrorCode == 0) {
            // A reply is counted before its size check, so an empty list still counts toward
            // completion but adds no bytes, and an empty last reply still completes the file.
            fragmentReceived++;
            if (fragmentList.size() != 0) {
                //解析每个key在内存里面拼接byte数组
                for (int index = 0, length = 1; index < length; index++) {
                    Fragment fragment = (Fragment) fragmentList.get(index);
                    byte[] strData = fragment.strData;
                    byteMergeUtils.addByteStream(strData);
                }
            }
            // With fragmentTotal 3, the third counted reply merges the bytes, writes the file,
            // closes the dialog and notifies the listener. If the merge returns null, none of this
            // happens.
            if (fragmentTotal == fragmentReceived) {
                //创建图片文件
                byte[] arrs = byteMergeUtils.mergeByteStream();
                if (arrs != null) {
                    GlideUtilsBaos.createFileWithByte(MyApplication.mContext.getApplicationContext(), imageName, arrs);//创建文件
                    ShowProgress.getInstance().dismiss();
                    onlistener.change();
                }
            }
        } else {
            // A fragment reply with a non-zero error code ends the load with a toast and a
            // notification; the counters are left as they are.
            MyToast.getInstence().showErrorToast("加载失败..");
            ShowProgress.getInstance().dismiss();
            onlistener.change();
        }
    }

    private void LoadLocalRoundFileHandlerResult(SKMessageResponder responder) {
        LocalFileList localFileList = (LocalFileList) responder.m_Response;
        // An empty list leaves the default avatar; the listener is not called on this path.
        for (int i = 0; i < localFileList.size(); i++) {
            LocalFile localFile = (LocalFile) localFileList.get(i);
            if (localFile != null) {
                // The round path's own counters, so a plain load and a round load do not reset
                // each other's counts.
                roundFragmentTotal = localFile.iFragments.intValue();
                roundFragmentReceived = 0;
                for (int index = 1; index <= localFile.iFragments.intValue(); index++) {
                    FragmentHdr fragment1 = new FragmentHdr();
                    fragment1.iFragment = new BigInteger(index + "");
                    fragment1.iFile = localFile.header.iFile;
                    IMCPFileFragment.load(fragment1, handler, 204);
                }
            }
        }
    }

    private void LoadFragmentRoundHdrHandlerResult(SKMessageResponder responder) {
        FragmentList fragmentList = (FragmentList) responder.m_Response;
        if (responder.m_iErrorCode == 0) {
            roundFragmentReceived++;
            if (fragmentList.size() != 0) {
                // As on the plain path, only the first Fragment of a reply is used.
                Fragment fragment = (Fragment) fragmentList.get(0);
                byteMergeUtils.addByteStream(fragment.strData);
            }
            if (roundFragmentTotal == roundFragmentReceived) {
                byte[] arrs = byteMergeUtils.mergeByteStream();
                if (arrs != null) {
                    // Drawn like the cached file in setLocalRoundFile, and saved so the next call
                    // takes that branch.
                    Glide.with(MyApplication.mContext.getApplicationContext())
                            .load(arrs).thumbnail(0.2f)
                            .transform(new GlideCircleTransform(context))
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(this);
                    GlideUtilsBaos.createFileWithByte(MyApplication.mContext.getApplicationContext(), imageName, arrs);
                }
            }
        } else {
            // The round path shows no progress dialog and does not call the listener, so a failure
            // only shows a toast and the default avatar stays.
            MyToast.getInstence().showErrorToast("加载失败..");
        }
    }

}
