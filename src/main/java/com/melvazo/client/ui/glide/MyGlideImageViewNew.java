/*
 * Shows an image identified by a file id inside an ImageView. It reads a copy cached on disk under
 * MyApplication.basePath when there is one, and otherwise downloads the file in fragments.
 * setLocalFile shows a placeholder and either has Glide load the cached file or asks IMCPFile for
 * the file entry (201). That reply requests every fragment (202). Fragment replies are counted and
 * their data collected in fragmentData until receivedCount equals fragmentCount. Then the chunks
 * are joined, displayed through Glide and written to disk, so later calls with the same id take
 * the cached path.
 */
package com.melvazo.client.ui.glide;

import android.content.Context;
import android.graphics.Bitmap;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class MyGlideImageViewNew extends ImageView {
    private Bitmap bitmapsMembry;
    private String imageName;
    private LoadImageViewHandler handler = new LoadImageViewHandler();
    private Context context;
    //分片数据
    private List<byte[]> fragmentData = new ArrayList<>();

    private int fragmentCount = 0;
    private int receivedCount = 0;

    public MyGlideImageViewNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

    }

    public MyGlideImageViewNew(Context context) {
        this(context, null);
    }

    public MyGlideImageViewNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public void setLocalFile(XInt64 iLogoFile) {
        LocalFileHdr file = new LocalFileHdr();
        file.iFile = iLogoFile;
        // The cache name depends only on the id. For example, an id value of 42 maps to
        // "weijia42.jpg", and download and lookup share this name.
        imageName = "weijia" + iLogoFile.iLValue.toString() + ".jpg";
        setImageResource(R.drawable.business_icon1);// 给个初始图片
        File fileLocation = new File(MyApplication.basePath, imageName);
        if (!fileLocation.exists()) {
            IMCPFile.load(file, handler, 201);

        } else {
            // Because the source is already a local file, Glide's disk cache is turned off.
            // thumbnail(0.2f) also asks for a 20%-size version of the same file.
            Glide.with(MyApplication.mContext.getApplicationContext()).load(fileLocation).thumbnail(0.2f).diskCacheStrategy(DiskCacheStrategy.NONE).into(this);

        }
    }

    private void LoadLocalFileHandlerResult(SKMessageResponder responder) {
        // 读本地文件返回
        LocalFileList localFileList = (LocalFileList) responder.m_Response;
        if (localFileList.size() != 0) {
            for (int i = 0; i < localFileList.size(); i++) {
                LocalFile localFile = (LocalFile) localFileList.get(i);
                if (localFile != null) {
                    //1.拿到文件分片总数
                    fragmentCount = localFile.iFragments.intValue();
                    receivedCount = 0;
                    // Starting a new file discards any chunks and counts left from an earlier load
                    // on this view.
                    fragmentData.clear();
                    //2.拿到分片文件，合并成一个文件
                    for (int j = 1; j <= localFile.iFragments.intValue(); j++) {
                        FragmentHdr fragmentHdr = new FragmentHdr();
                        fragmentHdr.iFragment = BigInteger.valueOf(j);
                        fragmentHdr.iFile = localFile.header.iFile;
                        IMCPFileFragment.load(fragmentHdr, handler, 202);
                    }
                }

            }
        }

    }

    private void LoadFragmentHdrHandlerResult(SKMessageResponder responder) {
        // 分片信息返回
        FragmentList localFileHdrList = (FragmentList) responder.m_Response;

        // Each successful reply counts once, even when its list is empty. A failed reply clears
        // the collected chunks and is not counted.
        if (responder.m_iErrorCode == 0) {
            receivedCount++;


            byte[] arr;
            // Data is processed when this reply carries fragments, or when it is the last reply
            // and earlier chunks exist. For example, with fragmentCount = 2 and one fragment per
            // reply, the first reply stores a chunk and the second stores one and merges.
            if (localFileHdrList.size() != 0 || (fragmentCount == receivedCount && !fragmentData.isEmpty())) {
                for (int i = 0; i < localFileHdrList.size(); i++) {
                    Fragment fragment = (Fragment) localFileHdrList.get(i);
                    arr = fragment.strData;
                    //拼接byte
                    fragmentData.add(arr);
                }
                // 所有分片到齐后加载图片并写入文件
                if (fragmentCount == receivedCount) {
                    // The chunks are joined in arrival order. The list is then cleared so that a
                    // later file starts empty.
                    byte[] arrs = mergeArray(fragmentData);
                    fragmentData.clear();
                    if (arrs != null) {
                        Glide.with(MyApplication.mContext.getApplicationContext()).load(arrs).thumbnail(0.2f).diskCacheStrategy(DiskCacheStrategy.NONE).into(this);
                        // Saving the joined bytes under imageName lets the next setLocalFile for
                        // this id load from disk without downloading again.
                        GlideUtilsBaos.createFileWithByte(MyApplication.mContext.getApplicationContext(), imageName, arrs);
                    }
                }
            }

        } else {
            fragmentData.clear();
            MyToast.getInstence().showErrorToast("加载失败...");
        }

    }


    /**
     * Sums all the lengths, allocates one array and copies each chunk right after the previous
     * one. For example, chunks of 3, 0 and 2 bytes give 5 bytes, with the first at indexes 0 to 2
     * and the last at 3 to 4. Empty chunks are skipped, and an empty list gives an empty array.
     */
    public byte[] mergeArray(List<byte[]> arr) {
        int sum = 0;
        for (int i = 0; i < arr.size(); i++) {
            sum += arr.get(i).length;
        }
        byte[] result = new byte[sum];
        int index = 0;
        for (int i = 0; i < arr.size(); i++) {
            int lengthOne = arr.get(i).length;
            if (lengthOne == 0) {
                continue;
            }
            System.arraycopy(arr.get(i), 0, result, index, lengthOne);
            index = index + lengthOne;
        }
        return result;

    }


    /**
     * bitmap转二进制字节
     *
     * @param bm
     * @return
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }


    class LoadImageViewHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Dispatches by callback code: 201 for the file entry and 202 for each fragment
                // reply. Other codes are ignored.
                case SKMessageKey.REMOTE_PROCESS_HANDLED:
                    SKMessageResponder responder = (SKMessageResponder) msg.obj;
                    switch (responder.m_iCallbackCode) {
                        case 201:
                            LoadLocalFileHandlerResult(responder);
                            break;
                        case 202:
                            LoadFragmentHdrHandlerResult(responder);
                            break;
                    }
                    break;
            }
        }
    }
}
