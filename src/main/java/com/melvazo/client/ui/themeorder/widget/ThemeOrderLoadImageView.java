/*
 * Displays a remote image named by a 64-bit file id, loading it from a cached copy on disk when
 * one exists, or else fetching its fragments and joining them. setLocalFile and setLocalRoundFile
 * show a placeholder, then either load the cached file through Glide or send a file lookup tagged
 * 201 or 203. LoadImageViewHandler routes each reply by that code to the matching result method. A
 * file reply queues one request per fragment, tagged 202 or 204. Fragment replies append to the
 * shared fragmentBytes buffer; once the count of successful replies reaches the total, the bytes
 * are saved under MyApplication.basePath and shown.
 */
package com.melvazo.client.ui.themeorder.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.ViewGroup;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigInteger;

public class ThemeOrderLoadImageView extends ImageView {
    /**
     * Replaced on every setLocal call. Each handler compares itself with this field, so replies
     * that belong to an earlier request are dropped.
     */
    private LoadImageViewHandler handler = new LoadImageViewHandler();
    private String imageName;
    private Context context;
    private int totalFragments = 0;                                                                    //fragment总数
    private int loadedFragments = 0;                                                                //fragment已经加载的个数

    /**
     * Counters for the round path, kept apart from the plain ones but sharing fragmentBytes with
     * them.
     */
    private int totalRoundFragments = 0;
    private int loadedRoundFragments = 0;
    /**
     * Collects fragment bytes for the current load, in arrival order. It is reset whenever a file
     * reply is handled.
     */
    private ByteArrayOutputStream fragmentBytes = new ByteArrayOutputStream();
    public ThemeOrderLoadImageView(Context context) {
        this(context, null);
    }

    public ThemeOrderLoadImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeOrderLoadImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void setLocalFile(XInt64 iLogoFile) {
        LocalFileHdr file = new LocalFileHdr();
        file.iFile = iLogoFile;
        handler = new LoadImageViewHandler();
        // Cache key: the same id always maps to the same file name, so a later call finds the file
        // saved by the first load.
        imageName = "weijia" + iLogoFile.iLValue.toString() + ".jpg";
        setImageResource(R.drawable.business_icon1);
        File fileLocation = new File(MyApplication.basePath, imageName);
        File noMediaDir = new File(MyApplication.basePath + File.separator + ".nomedia");
        if (!noMediaDir.exists()) {
            noMediaDir.mkdirs();
        }
        if (!fileLocation.exists()) {
            // The reply comes back to handler with code 201, which leads to
            // LoadLocalFileHandlerResult.
            IMCPFile.load(file, handler, 201);
        } else {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Decodes only the image dimensions into opts, without the pixels.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(fileLocation.getAbsolutePath(), opts);
            ViewGroup.LayoutParams para = getLayoutParams();
            int width = context.getResources().getDisplayMetrics().widthPixels;
            // Scales height to keep the aspect ratio at full screen width; an 800x600 image on a
            // 1080-pixel-wide screen gives 600*1080/800 = 810. The view must already have layout
            // params from a parent for this to apply.
            int height = opts.outHeight * width / opts.outWidth;
            para.height = height;
            setLayoutParams(para);
            Glide.with(MyApplication.mContext.getApplicationContext())
                    .load(fileLocation)
                    .thumbnail(0.3f)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(this);
        }
    }

    public void setLocalRoundFile(XInt64 iLogoFile) {
        LocalFileHdr file = new LocalFileHdr();
        file.iFile = iLogoFile;
        handler = new LoadImageViewHandler();
        imageName = "weijia" + iLogoFile.iLValue.toString() + ".jpg";
        setImageResource(R.drawable.user_im);
        File fileLocation = new File(MyApplication.basePath, imageName);
        // Unlike setLocalFile, this path creates no .nomedia directory and does not resize the
        // view.
        if (!fileLocation.exists()) {
            IMCPFile.load(file, handler, 203);
        } else {
            Glide.with(MyApplication.mContext.getApplicationContext())
                    .load(fileLocation)
                    .thumbnail(0.3f)
                    .transform(new GlideCircleTransform(context))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(this);
        }
    }

    /**
     * Shows an existing file as a circle directly, with no lookup or fragment download.
     */
    public void setRoundFile(File file) {
        Glide.with(MyApplication.mContext.getApplicationContext())
                .load(file)
                .thumbnail(0.3f)
                .transform(new GlideCircleTransform(context))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(this);
    }

    class LoadImageViewHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ignores replies from a handler that a newer setLocal call has replaced.
            if (this != handler) {
                return;
            }
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED:
                    SKMessageResponder responder = (SKMessageResponder) msg.obj;
                    // The code is the one passed to the load call; it selects both the step (file
                    // lookup or fragment) and the plain or round variant.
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

    //查询fragment的个数
    private void LoadLocalFileHandlerResult(SKMessageResponder responder) {
        // Each non-null entry resets the counters and the buffer, then requests all of its
        // fragments.
        LocalFileList localFileList = (LocalFileList) responder.m_Response;
        if (localFileList.size() != 0) {
            for (int i = 0; i < localFileList.size(); i++) {
                LocalFile localFile = (LocalFile) localFileList.get(i);
                if (localFile != null) {
                    totalFragments = localFile.iFragments.intValue();
                    loadedFragments = 0;
                    fragmentBytes.reset();
                    // Fragment numbers run from 1 to iFragments inclusive; three fragments yield
                    // requests 1, 2 and 3, all tagged 202.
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

    private void LoadFragmentHdrHandlerResult(SKMessageResponder responder) {
        FragmentList fragmentList = (FragmentList) responder.m_Response;
        // Only successful replies count toward the total. A failed reply shows a toast and is
        // never counted, so that load never reaches its total.
        if (responder.m_iErrorCode == 0) {
            loadedFragments++;
        } else {
            MyToast.getInstence().showErrorToast("网络错误");
            return;
        }
        // An empty reply that arrives while the buffer is still empty skips the completion check.
        if (fragmentList.size() != 0 || fragmentBytes.size() != 0) {
            for (int i = 0; i < fragmentList.size(); i++) {
                Fragment fragment = (Fragment) fragmentList.get(i);
                byte[] strData = fragment.strData;
                // Bytes go into this view's buffer in reply arrival order, not
                // ordered by iFragment.
                fragmentBytes.write(strData, 0, strData.length);
            }
            // Completes when the counted replies equal the fragment count from the file reply, for
            // example 3 of 3.
            if (totalFragments == loadedFragments) {
                byte[] arrs = fragmentBytes.toByteArray();
                if (arrs != null) {
                    // Written to disk first, so the next setLocalFile call for this id takes the
                    // cached branch. The file is then read back only for its dimensions.
                    GlideUtilsBaos.createFileWithByte(MyApplication.mContext.getApplicationContext(), imageName, arrs); // 保存到本地
                    File fileLocation = new File(MyApplication.basePath, imageName);
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(fileLocation.getAbsolutePath(), opts);
                    ViewGroup.LayoutParams para = getLayoutParams();
                    int width = context.getResources().getDisplayMetrics().widthPixels;
                    int height = opts.outHeight * width / opts.outWidth;
                    para.height = height;
                    setLayoutParams(para);
                    // Displays the image from the in-memory bytes rather than from the saved file.
                    Glide.with(MyApplication.mContext.getApplicationContext())
                            .load(arrs)
                            .thumbnail(0.3f)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(this);
                }
            }
        }
    }

    //查询fragment的个数
    private void LoadLocalRoundFileHandlerResult(SKMessageResponder responder) {
        LocalFileList localFileList = (LocalFileList) responder.m_Response;
        if (localFileList.size() != 0) {
            for (int i = 0; i < localFileList.size(); i++) {
                LocalFile localFile = (LocalFile) localFileList.get(i);
                if (localFile != null) {
                    totalRoundFragments = localFile.iFragments.intValue();
                    loadedRoundFragments = 0;
                    fragmentBytes.reset();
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
     * Mirrors the plain fragment step, but shows the image as a circle, does no resizing and
     * appends at most the first fragment of each reply.
     */
    private void LoadFragmentRoundHdrHandlerResult(SKMessageResponder responder) {
        FragmentList fragmentList = (FragmentList) responder.m_Response;
        if (responder.m_iErrorCode == 0) {
            loadedRoundFragments++;
        } else {
            MyToast.getInstence().showErrorToast("网络错误");
            return;
        }
        if (fragmentList.size() != 0 || fragmentBytes.size() != 0) {
            // Math.min(1, ...) limits copying to index 0 of the reply list.
            for (int i = 0; i < Math.min(1, fragmentList.size()); i++) {
                Fragment fragment = (Fragment) fragmentList.get(i);
                byte[] strData = fragment.strData;
                fragmentBytes.write(strData, 0, strData.length);
            }
            if (totalRoundFragments == loadedRoundFragments) {
                byte[] arrs = fragmentBytes.toByteArray();
                if (arrs != null) {
                    Glide.with(MyApplication.mContext.getApplicationContext())
                            .load(arrs)
                            .thumbnail(0.3f)
                            .transform(new GlideCircleTransform(context))
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(this);
                    // Saved after display is requested, so setLocalRoundFile finds the cached file
                    // next time.
                    GlideUtilsBaos.createFileWithByte(MyApplication.mContext.getApplicationContext(), imageName, arrs); // 保存到本地
                }
            }
        }
    }
}
