/*
 * Builds the user's QR code and shows it, with the user's avatar cut to a circle in the middle
 * when the user has one, and shares the image to WeChat on tap. initContentViews calls initId,
 * which asks IMCPQrcode to encode the user header. ErweimaHandler then routes each reply by
 * callback code. The encode reply goes to initData, which either draws a plain code or requests
 * the avatar file (666). The file reply requests each fragment (225). Fragment replies gather in
 * byteMergeUtils until fragmentCount is reached, and then the avatar is decoded, circled and drawn
 * into the code. The fields arr, fragmentCount and receivedCount carry state between these
 * asynchronous callbacks.
 */
package com.melvazo.client.ui.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.file.Fragment;
import com.eltezo.asn.file.FragmentHdr;
import com.eltezo.asn.file.FragmentList;
import com.eltezo.asn.file.LocalFile;
import com.eltezo.asn.file.LocalFileHdr;
import com.eltezo.asn.file.LocalFileList;
import com.eltezo.asn.qrcode.MdseQRCode;
import com.eltezo.asn.qrcode.MdseQRCodeCategory;
import com.eltezo.asn.qrcode.MdseQRCodeType;
import com.eltezo.asn.qrcode.MdseQRCoder;
import com.eltezo.asn.user.User;
import com.eltezo.asn.user.UserHdr;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.torvovio.kernel.helper.SKBERHelper;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.melvazo.client.R;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPFile;
import com.melvazo.client.datasource.IMCPFileFragment;
import com.melvazo.client.datasource.IMCPQrcode;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.vteam.TX.DensityUtil;
import com.melvazo.client.ui.widget.LoadImageView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Hooks into BaseActivity through initContentViews for building the screen and getSelfActivity for
 * the activity reference used by helpers.
 */
public class MyErweimaActivityCopy extends BaseActivity {

    // 请求码
    private static final int ID_REQUEST_ENCODE = 0x9f;
    private View mView;
    private ImageView im_eweima;
    public Bitmap mBitmap = null;
    private User user;
    /**
     * Text of the encoded QR code, stored by initData and read by the fragment handler when it
     * draws the code with the avatar.
     */
    private byte[] arr;
    private Bitmap bitmap;
    /**
     * A no-argument Handler binds to the looper of the thread that creates the activity, so every
     * reply handler runs there.
     */
    private ErweimaHandler handler = new ErweimaHandler();
    /**
     * A per-screen accumulator: appended fragment bytes stay buffered until mergeByteStream
     * returns them.
     */
    private ByteMergeUtils byteMergeUtils = new ByteMergeUtils();

    //分片数据
    private int fragmentCount = 0;
    /**
     * Counts fragment data chunks appended since the last file reply; drawing waits until it
     * reaches fragmentCount.
     */
    private int receivedCount = 0;
    /**
     * First fragment index requested, and also how many entries of each fragment reply are read.
     */
    private int startIndex = 1;

    private UMShareAPI mShareAPI;

    @Override
    protected void initContentViews() {
        super.initContentViews();
        // The inflated root is kept in mView because the title helpers and findViewById both look
        // up children through it.
        mView = LayoutInflater.from(this).inflate(R.layout.activity_setting_erweima, null);
        setContentView(mView);
        setTitleView();
        mShareAPI = UMShareAPI.get(this);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //获取控件
        initView();
        // initView must run before initId, because the encode reply path writes into im_eweima.
        initId();

    }

    private void initId() {
        // 构建二维码对象实例
        MdseQRCoder code = new MdseQRCoder();
        code.iCategory.value = MdseQRCodeCategory.INORMAL;
        code.iType.value = MdseQRCodeType.IUSERHDR;
        UserHdr userh = new UserHdr();
        // The user id comes from the in-memory login user first, and then from the "user_id" entry
        // in the "weijia" preferences.
        if (IMCPContext.get("login.user") != null) {
            userh.iId = ((User) IMCPContext.get("login.user")).header.iId;
        } else if (IMCPContext.get("login.user") == null) {  // 用户没了
            long user_id = getSelfActivity().getSharedPreferences("weijia", getSelfActivity().MODE_PRIVATE).getLong("user_id", -1);
            // getLong returns the default -1 when the key is missing, so a negative value means no
            // id is stored locally; the code then sends the user to log in again and requests no
            // QR code.
            if (user_id < 0) {  // 说明本地的user_id 也没了
                MyApplication.reLoginIn(mView);
                return;
            }
            userh.iId = new BigInteger(user_id + "");
        }


        // The QR payload is the BER encoding of a UserHdr that carries only the id, tagged as a
        // normal user-header code.
        code.strData = SKBERHelper.encode(userh);
        IMCPQrcode.encode(code, handler, ID_REQUEST_ENCODE);

    }

    private void LoadLocalFileHandlerResult(SKMessageResponder responder) {
        // 读本地文件返回
        LocalFileList localFileList = (LocalFileList) responder.m_Response;
        // For each non-null file entry this resets the counter and requests fragments startIndex
        // through iFragments. For example, iFragments = 3 sends three loads for fragments 1, 2 and
        // 3, and all of them reply with code 225.
        if (localFileList.size() != 0) {
            for (int i = 0; i < localFileList.size(); i++) {
                LocalFile localFile = (LocalFile) localFileList.get(i);
                if (localFile != null) {
                    //1.拿到文件分片总数
                    fragmentCount = localFile.iFragments.intValue();
                    receivedCount = 0;
                    //2.拿到分片文件，合并成一个文件
                    for (int j = startIndex; j <= localFile.iFragments.intValue(); j++) {
                        FragmentHdr fragmentHdr = new FragmentHdr();
                        fragmentHdr.iFragment = BigInteger.valueOf(j);
                        fragmentHdr.iFile = localFile.header.iFile;
                        IMCPFileFragment.load(fragmentHdr, handler, 225);
                    }
                }

            }
        }

    }

    /**
     * Handles callback 225. Appends fragment data to this screen's ByteMergeUtils buffer, then
     * decodes the merged bytes as the avatar and draws the QR code around it.
     */
    private void LoadFragmentHdrHandlerResult(SKMessageResponder responder) {
        // 分片信息返回
        FragmentList localFileHdrList = (FragmentList) responder.m_Response;
        // Only the first startIndex entries of the reply are read. Each one appended counts toward
        // receivedCount.
        if (localFileHdrList.size() != 0) {
            List<byte[]> listByte = new ArrayList<byte[]>();
            for (int i = 0; i < startIndex; i++) {
                Fragment fragment = (Fragment) localFileHdrList.get(i);
                byte[] arr = fragment.strData;
                //拼接byte
                byteMergeUtils.addByteStream(arr);
                receivedCount++;
            }
            // Replies before the last one return here. With fragmentCount = 3, the first two
            // replies only append, and the third merges and draws.
            if (receivedCount < fragmentCount) {
                return;
            }
            // mergeByteStream returns null when nothing was buffered. Otherwise it marks the
            // accumulator so that the next append starts a new buffer.
            byte[] arrs = byteMergeUtils.mergeByteStream();// 拿到合并图片byte[]
            if (arrs != null) {
                // 加载图片
                BitmapFactory.Options options = new BitmapFactory.Options();
                // An inSampleSize of 1 decodes the avatar at full resolution.
                options.inSampleSize = 1;//压缩比例 1 为原图大小
                options.outWidth = 30;//目标宽度
                options.outHeight = 30;//目标高度
                // decodeByteArray returns null when the bytes are not a decodable image. The code
                // then gets a null logo, as does a null result from cut2Circular.
                bitmap = BitmapFactory.decodeByteArray(arrs, 0, arrs.length, options);
                // 剪裁成圆形
                if (bitmap != null) {
                    bitmap = cut2Circular(bitmap, true);
                }
                // 利用中间的小图标生成二维码
                mBitmap = CodeUtils.createImage(new String(arr), DensityUtil.dip2px(MyErweimaActivityCopy.this, 200), DensityUtil.dip2px(MyErweimaActivityCopy.this, 200), bitmap);
                im_eweima.setImageBitmap(mBitmap);
                im_eweima.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap shares only when WeChat is installed; otherwise it does nothing.
                        if (mShareAPI.isInstall(MyErweimaActivityCopy.this, SHARE_MEDIA.WEIXIN)) {
                            share(SHARE_MEDIA.WEIXIN, mBitmap);

                        }
                    }
                });

            }

        }

    }

    /**
     * 剪裁圆形图片
     *
     * @param bitmap
     * @return
     */

    public Bitmap
    cut2Circular(Bitmap bitmap, boolean recyled) {
        // 源图的宽度
        int srcWidth = bitmap.getWidth() - DensityUtil.dip2px(this,10);
        // 源图的高度
        int srcHeight = bitmap.getHeight() -DensityUtil.dip2px(this,10);

        // 目标图的宽度
        int dstWidth = srcWidth;
        // 目标图的高度
        int dstHeight = srcHeight;

        // The target is the source shrunk by 10dp on each axis. For example, if dip2px gives 20
        // for a 100x80 image, the target is 80x60. A source 10dp or smaller on either side yields
        // null.
        if (dstHeight <= 0 || dstWidth <= 0) {
            return null;
        }
        // 获取图片原有大小
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 创建操作图片用的Matrix对象
        Matrix matrix = new Matrix();
        if (width <= 0 || height <= 0) {
            return null;
        }
        // 计算缩放比例
        float sx = ((float) dstWidth / width);
        float sy = ((float) dstHeight / height);
        // 设置缩放比例
        matrix.postScale(sx, sy);
        // 按比例缩放图片
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
                matrix, true);
        // 新建一个Bitmap对象
        Bitmap circularBitmap = null;
        // 圆形直径
        int diameter = Math.min(dstWidth, dstHeight);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        // The circle's diameter is the shorter target side, 60 in the example, so the circle is 60
        // by 60.
        circularBitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
        if (circularBitmap == null) {
            return bitmap;
        }
        Canvas canvas = new Canvas(circularBitmap);
        // 画圆
        canvas.drawCircle(diameter / 2, diameter / 2, diameter / 2, paint);
        // 设置相交模式
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // 画图片
        canvas.drawBitmap(bitmap, (diameter - dstWidth) / 2, (diameter - dstHeight) / 2, paint);
        if (recyled) {
            // bitmap now refers to the scaled copy, so recycling frees that copy. The caller's
            // bitmap is not recycled here.
            bitmap.recycle();
        }
        return circularBitmap;
    }


    private void RequestEnQrcodeHandlerResutle(SKMessageResponder responder) {
        XResultInfo xResultInfo = (XResultInfo) responder.m_Response;
        // Success needs both a zero transport error code and a zero result code. A nonzero result
        // code with no transport error shows nothing.
        if (responder.m_iErrorCode == 0) {
            if (xResultInfo.iCode.longValue() == 0) {
                MdseQRCode code = new MdseQRCode();
                code = (MdseQRCode) SKBERHelper.decode(code, xResultInfo.pValue);
                System.out.println("qrcode length:" + code.strEncode.length);
                initData(code.strEncode);
            }
        } else {

            // On a transport error the payload bytes are shown as the failure text.
            MyToast.getInstence().showErrorToast("失败" + ":" + new String(xResultInfo.pValue));
        }
    }

    /**
     * 生成二维码
     *
     * @param bytes 传具体的值
     */
    private void initData(byte[] bytes) {
        LoadImageView img = new LoadImageView(this);
        user = (User) IMCPContext.get("login.user");
        // Without a logged-in user or an avatar id, a plain 200dp code is drawn at once. Otherwise
        // the avatar is fetched first and the drawing waits for its fragments.
        if (user == null || user.iImage == null) {
            mBitmap = CodeUtils.createImage(new String(bytes), DensityUtil.dip2px(MyErweimaActivityCopy.this, 200), DensityUtil.dip2px(MyErweimaActivityCopy.this, 200), null);
            im_eweima.setImageBitmap(mBitmap);
        } else {
            setLocalFile(user.iImage);
            arr = bytes;

        }

    }

    public void setLocalFile(XInt64 iLogoFile) {
        LocalFileHdr file = new LocalFileHdr();
        file.iFile = iLogoFile;
        // The reply arrives on the handler with code 666 and is handled by
        // LoadLocalFileHandlerResult.
        IMCPFile.load(file, handler, 666);
    }


    private void share(SHARE_MEDIA platform, Bitmap bitmap) {
        new ShareAction(this)
                .setPlatform(platform)//传入平台
                .withMedia(new UMImage(this, bitmap))
                .setCallback(umShareListener)//回调监听器
                .share();
    }


    private void initView() {
        im_eweima = (ImageView) mView.findViewById(R.id.im_eweima);
    }

    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }


    private void setTitleView() {
        IMCPTitleViewHelper.setBackLayoutVisibility(mView, View.VISIBLE);
        IMCPTitleViewHelper.setBackLayoutClickListtener(mView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSelfActivity().finish();
            }
        });
        IMCPTitleViewHelper.setTitleText(mView, "我的二维码");
        IMCPTitleViewHelper.setForwardLayoutVisibility(mView, View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first press of back finishes the activity, and the event is still passed to the base
        // class.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            // onStart and onCancel do nothing. Only a completed or failed share shows a toast.
            MyToast.getInstence().showSuccessToast(" 分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            MyToast.getInstence().showErrorToast(" 分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The avatar bitmap is recycled first, and then the bitmap shown in im_eweima, which is
        // the drawn QR code.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }

        // setImageBitmap wraps the bitmap in a BitmapDrawable, which is why this cast holds. The
        // cast is also safe when nothing was ever set, because getDrawable then returns null.
        BitmapDrawable bd = (BitmapDrawable) im_eweima.getDrawable();
        if (bd != null) {
            Bitmap bm = bd.getBitmap();
            if (bm != null && !bm.isRecycled()) {
                bm.recycle();
            }
        }
    }

    class ErweimaHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Only REMOTE_PROCESS_HANDLED messages are handled. They are dispatched by
                // callback code: 0x9f for the encode result, 666 for the avatar file entry and 225
                // for fragment data. Any other code is ignored.
                case SKMessageKey.REMOTE_PROCESS_HANDLED:
                    SKMessageResponder responder = (SKMessageResponder) msg.obj;
                    switch (responder.m_iCallbackCode) {
                        case ID_REQUEST_ENCODE:
                            MyErweimaActivityCopy.this.RequestEnQrcodeHandlerResutle(responder);
                            break;
                        case 225:
                            MyErweimaActivityCopy.this.LoadFragmentHdrHandlerResult(responder);
                            break;
                        case 666:
                            LoadLocalFileHandlerResult(responder);
                            break;
                    }
                    break;
            }
        }
    }
}
