/*
 * Loads a product image into an ImageView supplied by the caller, either from a cached file or by
 * downloading it in numbered fragments, as a plain object rather than a view. setLocalFile records
 * the target view and shows a placeholder. It then either loads the cached file through Glide or
 * requests the file header with callback code 201. Header replies request each fragment, and
 * fragment replies append bytes to byteMergeUtils until the count matches the total. Square images
 * are drawn only while the view's R.id.imageid tag still equals the file id, so a view reused for
 * another item is not overwritten. setLocalRoundFile and setRoundFile draw into the view stored by
 * the last setLocalFile call.
 */
package com.melvazo.client.ui.widget;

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

import java.io.File;
import java.math.BigInteger;

/**
 * 商品图片加载
 */
public class MerchandiseImageView {

    /**
     * Bound to the Looper of the thread that creates this object, because it uses the no-argument
     * Handler constructor; every reply is processed on that thread.
     */
    private LoadImageViewHandler handler = new LoadImageViewHandler();
    /**
     * Created once with the object and shared by both paths; none of the methods here replace it.
     */
    private ByteMergeUtils byteMergeUtils = new ByteMergeUtils();
    /**
     * Overwritten by each setLocal call and used as the save name once a download completes.
     */
    private String imageName;

    /**
     * 总片段数
     */
    private int fileFragmentTotal = 0;

    /**
     * 收到的总片段数
     */
    private int fileFragmentsReceived = 0;

    /**
     * 总片段数
     */
    private int roundFragmentTotal = 0;

    /**
     * 收到的总片段数
     */
    private int roundFragmentsReceived = 0;

    /**
     * Used only to build GlideCircleTransform for round images.
     */
    private Context context;

    /**
     * Target view; assigned only in setLocalFile and read by every drawing path.
     */
    private ImageView mImageView;

    /**
     * Only the context is kept; attrs and defStyle are ignored.
     */
    public MerchandiseImageView(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
    }

    public MerchandiseImageView(Context context) {
        this(context, null);
    }

    public MerchandiseImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 加载本地文件方图
     *
     * @param iLogoFile
     */
    public void setLocalFile(ImageView imageView, XInt64 iLogoFile) {
        // Stored so the asynchronous reply handlers know which view to draw into and whose tag to
        // check.
        this.mImageView = imageView;
        LocalFileHdr file = new LocalFileHdr();
        file.iFile = iLogoFile;
        imageName = "weijia" + iLogoFile.iLValue.toString() + ".jpg";
        // The placeholder is set unconditionally, even when the tag check below later skips
        // drawing.
        mImageView.setImageResource(R.drawable.business_icon1);
        File fileLocation = new File(MyApplication.basePath, imageName);
        if (!fileLocation.exists()) {
            // On a cache miss, the file header is requested and the reply comes back to handler
            // with code 201.
            IMCPFile.load(file, handler, 201);
        } else {
            // The tag must be an Integer when present, since it is unboxed here. Example: a tag of
            // 42 and an id of 42 draw the file, while a tag of 17 leaves the placeholder.
            if (mImageView.getTag(R.id.imageid) != null && ((int) mImageView.getTag(R.id.imageid)) == iLogoFile.iLValue.intValue()) {
                Glide.with(MyApplication.mContext.getApplicationContext()).load(fileLocation).thumbnail(0.2f).diskCacheStrategy(DiskCacheStrategy.NONE).into(mImageView);
            }

        }
    }

    /**
     * 加载本地文件圆图
     *
     * @param iLogoFile
     */
    public void setLocalRoundFile(XInt64 iLogoFile) {
        LocalFileHdr file = new LocalFileHdr();
        file.iFile = iLogoFile;
        imageName = "weijia" + iLogoFile.iLValue.toString() + ".jpg";
        // mImageView must already have been set by setLocalFile; this method does not take a view.
        mImageView.setImageResource(R.drawable.user_im);
        File fileLocation = new File(MyApplication.basePath, imageName);
        if (!fileLocation.exists()) {
            // Requests the file header with code 204's counterpart 203, so the reply goes through
            // the round handlers.
            IMCPFile.load(file, handler, 203);
        } else {
            // Unlike the square path, no tag check is done before drawing.
            Glide.with(MyApplication.mContext.getApplicationContext()).load(fileLocation).thumbnail(0.2f).transform(new GlideCircleTransform(context)).diskCacheStrategy(DiskCacheStrategy.NONE).into(mImageView);
        }
    }

    /**
     * Draws any given file with a circular crop into the stored view, without the cache lookup or
     * download.
     */
    public void setRoundFile(File file) {
        Glide.with(MyApplication.mContext.getApplicationContext()).load(file).thumbnail(0.2f).transform(new GlideCircleTransform(context)).diskCacheStrategy(DiskCacheStrategy.NONE).into(mImageView);
    }

    /**
     * Dispatches only REMOTE_PROCESS_HANDLED messages, routing on the callback code attached when
     * each request was sent.
     */
    class LoadImageViewHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED:
                    SKMessageResponder responder = (SKMessageResponder) (msg.obj);
                    switch (responder.m_iCallbackCode) {
                        case 201:
                            LoadLocalFileHandlerResult(responder);
                            break;
                        case 202:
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

    /**
     * Handles the file header reply: each non-null entry sets the total, resets the received count
     * and requests its fragments.
     */
    private void LoadLocalFileHandlerResult(SKMessageResponder responder) {
        LocalFileList localFileList = (LocalFileList) responder.m_Response;
        if (localFileList.size() != 0) {
            for (int i = 0; i < localFileList.size(); i++) {
                LocalFile localFile = (LocalFile) localFileList.get(i);
                if (localFile != null) {
                    fileFragmentTotal = localFile.iFragments.intValue();
                    fileFragmentsReceived = 0;
                    // Example: iFragments 2 sends requests for fragments 1 and 2 with code 202,
                    // each carrying the entry's header.iFile.
                    for (int j = 1; j <= localFile.iFragments.intValue(); j++) {
                        FragmentHdr fragment = new FragmentHdr();
                        fragment.iFragment = BigInteger.valueOf(j);
                        fragment.iFile = localFile.header.iFile;
                        IMCPFileFragment.load(fragment, handler, 202);
                    }
                }
            }
        }
    }

    /**
     * fragment keeps the last element of the reply, and its header supplies the file id for the
     * tag check.
     */
    private void LoadFragmentHdrHandlerResult(SKMessageResponder responder) {
        Fragment fragment = null;
        FragmentList array = (FragmentList) responder.m_Response;
        if (responder.m_iErrorCode == 0) {
            this.fileFragmentsReceived++;
            // An empty reply is counted but does not check for completion; the check runs only
            // after a reply that carried fragments.
            if (array.size() != 0) {
                for (int i = 0; i < array.size(); i++) {
                    fragment = (Fragment) array.get(i);
                    byte[] res = fragment.strData;
                    byteMergeUtils.addByteStream(res);
                }
                if (fileFragmentTotal == fileFragmentsReceived) {
                    byte[] arrs = byteMergeUtils.mergeByteStream();
                    if (arrs != null) {
                        // The tag is compared with the file id from the last fragment's header.
                        // Example: a tag of 42 and file 42 draw and save the image, while any
                        // other tag leaves both undone.
                        if (mImageView.getTag(R.id.imageid) != null && ((int) mImageView.getTag(R.id.imageid)) == fragment.header.iFile.iLValue.intValue()) {
                            Glide.with(MyApplication.mContext.getApplicationContext()).load(arrs).thumbnail(0.2f).diskCacheStrategy(DiskCacheStrategy.NONE).into(mImageView);
                            // Bytes are saved only when the tag matched, so a download for a
                            // recycled view is not written to the cache.
                            GlideUtilsBaos.createFileWithByte(MyApplication.mContext.getApplicationContext(), imageName, arrs);
                        }
                    }
                }
            }
        } else {
            // A failed reply shows a toast and is not counted, so that download never reaches its
            // total.
            MyToast.getInstence().showErrorToast("网络错误");

        }
    }

    /**
     * Round counterpart of the header handler, using code 204 and the round counters.
     */
    private void LoadLocalRoundFileHandlerResult(SKMessageResponder responder) {
        LocalFileList localFileList = (LocalFileList) responder.m_Response;
        if (localFileList.size() != 0) {
            for (int i = 0; i < localFileList.size(); i++) {
                LocalFile localFile = (LocalFile) localFileList.get(i);
                if (localFile != null) {
                    roundFragmentTotal = localFile.iFragments.intValue();
                    roundFragmentsReceived = 0;
                    for (int j = 1; j <= localFile.iFragments.intValue(); j++) {
                        FragmentHdr fragment = new FragmentHdr();
                        fragment.iFragment = BigInteger.valueOf(j);
                        fragment.iFile = localFile.header.iFile;
                        IMCPFileFragment.load(fragment, handler, 204);
                    }
                }
            }
        }
    }

    /**
     * Round fragment reply: like the square path, it counts a reply and checks completion only
     * when the reply is non-empty, but it draws without any tag check.
     */
    private void LoadFragmentRoundHdrHandlerResult(SKMessageResponder responder) {
        FragmentList array = (FragmentList) responder.m_Response;
        if (responder.m_iErrorCode == 0) {
            this.roundFragmentsReceived++;
            if (array.size() != 0) {
                for (int i = 0; i < 1; i++) {
                    Fragment fragment = (Fragment) array.get(i);
                    byte[] res = fragment.strData;
                    byteMergeUtils.addByteStream(res);
                }
                if (roundFragmentTotal == roundFragmentsReceived) {
                    byte[] arrs = byteMergeUtils.mergeByteStream();
                    if (arrs != null) {
                        Glide.with(MyApplication.mContext.getApplicationContext()).load(arrs).thumbnail(0.2f).transform(new GlideCircleTransform(context)).diskCacheStrategy(DiskCacheStrategy.NONE).into(mImageView);
                        GlideUtilsBaos.createFileWithByte(MyApplication.mContext.getApplicationContext(), imageName, arrs);
                    }
                }
            }
        } else {
            MyToast.getInstence().showErrorToast("网络错误");

        }
    }


}
