/*
 * Builds a WeChat mini-program share card for a store item and sends it to a chat. shareToWeichat
 * copies its arguments into instance fields, checks through Umeng that WeChat is installed, and
 * asks the server to encode a QR short code for the store. Only on a successful reply does it call
 * sendMiniApps. That method builds the mini-program path and a thumbnail from
 * createWaterMaskBitmap, which reads the fields set earlier, so shareToWeichat must run first.
 * getMdseicon, getZoomImage and File2byte load and scale the cached item image drawn onto that
 * thumbnail.
 */
package com.melvazo.client.circle_buy.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.eltezo.asn.qrcode.MdseQRCodeCategory;
import com.eltezo.asn.qrcode.MdseQRCodeType;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.qrcode.MdseQRCode;
import com.eltezo.asn.qrcode.MdseQRCoder;
import com.eltezo.asn.store.VirtualStoreHdr;
import com.eltezo.asn.user.User;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.torvovio.kernel.helper.SKBERHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.melvazo.client.R;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.ui.vteam.TX.DensityUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;

/**
 * Each call to shareToWeichat overwrites the shared fields, and the network callback reads them
 * later, so one instance should serve one share at a time.
 */
public class WeichatShareHotUtils {
    private String strName;
    private Activity context;
    private Long iUser;
    private String desc;
    private String iRCost;
    /**
     * When this is positive, sendMiniApps builds the longer path; otherwise it builds the short
     * one.
     */
    private Long iFashionActivityID;

    public void shareToWeichat(final Activity context, UMShareAPI mShareAPI, final String iStore, final Long iUser, final User keeper, final long imdse, final XInt64 mdseFile, String strName, String iRCost, Long iFashionActivityID, String desc) {
        this.context=context;
        this.strName=strName;
        this.iRCost=iRCost;
        this.iUser=iUser;
        this.desc=desc;
        this.iFashionActivityID=iFashionActivityID;
        // When WeChat is missing, no request is made and only a toast is shown.
        if (mShareAPI.isInstall(context, SHARE_MEDIA.WEIXIN)) {


            NetCallback netCallback = new NetCallback();
            MdseQRCoder code = new MdseQRCoder();
            code.iCategory.value = MdseQRCodeCategory.INORMAL;
            code.iType.value = MdseQRCodeType.IVIRTUALSTOREHDR;
            VirtualStoreHdr hdr = new VirtualStoreHdr();
            // A store id that is not a decimal integer makes the BigInteger constructor throw
            // before any request is sent.
            hdr.iStore = new BigInteger(iStore);
            // The store header is BER-encoded and becomes the payload of the QR code request.
            code.strData = SKBERHelper.encode(hdr);
            netCallback.getNetResponder(IMCPCommandCode.REQUEST_ENCODE_QRCODE_SHORT, code, new XResultInfo(), context, "正在分享");
            netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
                @Override
                public void successResponder(ASN1Type asn1Responder) {
                    XResultInfo info = (XResultInfo) asn1Responder;
                    String s = new String(info.pValue);
                    // The reply's value bytes hold a BER-encoded MdseQRCode, whose strEncode bytes
                    // become a String in the platform's default charset.
                    MdseQRCode code = SKBERHelper.decode(new MdseQRCode(), info.pValue);
                    sendMiniApps(context, ChangeUtils.getNikeName(keeper), new String(code.strEncode), iStore, imdse, mdseFile);
                }

                @Override
                public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {

                }

            });
        } else {
            MyToast.getInstence().showInfoToast("未安装微信");
        }
    }

    //    微信小程序分享
    private void sendMiniApps(Activity activity, final String nickname, String title, String iStore, final long imdse, final XInt64 mdsefile) {
        String weixinId = "YOUR_WX_APP_ID";

        final IWXAPI api = WXAPIFactory.createWXAPI(activity, weixinId, false); //weixinid为在微信开放平台上申请的APPID
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = "https://api.example"; // 兼容低版本的网页链接
        miniProgram.userName = "gh_your_mini_program_id";// 小程序原始id
        // Example with iUser 7, imdse 42 and activity 3: the path is
        // "/pages/splash/splash?iSharer=7&iMdse=42&iUser=7&iFashionActivityID=3". With a null or 0
        // activity it is "/pages/splash/splash?iSharer=7&iMdse=42".
        if (iFashionActivityID != null && iFashionActivityID > 0) {
            miniProgram.path = "/pages/splash/splash?iSharer=" + iUser + "&iMdse=" + imdse + "&iUser=" + iUser + "&iFashionActivityID=" + iFashionActivityID;}else{
            miniProgram.path = "/pages/splash/splash?iSharer=" + iUser + "&iMdse=" + imdse;
        }
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = "新年有礼啦!赶快排队领礼金吧!";                    // 小程序消息title:标题
        msg.description = ""; // 小程序消息desc

        Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.share); //小程序消息默认封面
        // The padding is 15 spaces, so the text is always longer than 10 characters and is cut
        // down in createWaterMaskBitmap. A 4-character name keeps 4 letters and 6 spaces, then
        // "...".
        Bitmap thumbBmp = createWaterMaskBitmap(bmp,
                strName + "               ", mdsefile);
        msg.setThumbImage(thumbBmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as this request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // WXSceneSession sends the card to a chat, not to the moments feed.
        req.scene = SendMessageToWX.Req.WXSceneSession;   // 会话
        api.sendReq(req);

    }

    /**
     * 图片缩放
     *
     * @param bm
     * @param newWidth
     * @param newHeight
     * @return
     */


    public static Bitmap getZoomImage(Bitmap bm, double newWidth, double newHeight) {
        // A null bitmap, a recycled one or a non-positive target size all give null instead of an
        // exception.
        if (bm == null) {
            return null;
        }
        if (bm.isRecycled()) {
            return null;
        }
        if (newWidth <= 0 || newHeight <= 0) {
            return null;
        }


        // 获取这个图片的宽和高
        float width = bm.getWidth();
        float height = bm.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        // 设置缩放比例
        matrix.postScale(scaleWidth, scaleHeight);

        // 创建新的图片
        return Bitmap.createBitmap(bm, 0, 0, (int) width, (int) height, matrix, true);
    }

    /**
     * Returns the cached item image scaled to width by width/2, or null if the file is missing,
     * unreadable or not decodable. Example: width 300 gives 300x150.
     */
    private Bitmap getMdseicon(int width, XInt64 mdsefile) {

        Bitmap mdseIcon;
        // The cache file name comes from the numeric file id, under the application's base path.
        String imageName = "weijia" + mdsefile.iLValue.longValue() + ".jpg";
        File fileLocation = new File(MyApplication.basePath, imageName);
        if (fileLocation.exists()) {
            byte[] arrs = File2byte(fileLocation);
            if (arrs == null) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With a sample size of 1, the image decodes at full resolution before scaling.
            options.inSampleSize = 1;
            options.outWidth = 120;
            options.outHeight = 120;
            // decodeByteArray returns null for bytes it cannot decode, and getZoomImage then
            // passes the null on.
            mdseIcon = BitmapFactory.decodeByteArray(arrs, 0, arrs.length, options);
            mdseIcon = getZoomImage(mdseIcon, width, width / 2);
            return mdseIcon;
        } else {
            // A missing file shows a toast and falls through to return null.
            MyToast.getInstence().showInfoToast("手机内存不足活没有开启读写权限");
        }

        return null;
    }

    /*
     * 加水印
     *
     * @param src
     * @param des
     * @param mdsefile
     * @return
     */
    private Bitmap createWaterMaskBitmap(Bitmap src, String des, XInt64 mdsefile) {
        // The name is cut to 10 characters plus "..." before the null check on src.
        if (des.length() > 10) {

            des = des.substring(0, 10) + "...";
        }
        if (src == null) {
            return null;
        }
        int w = src.getWidth();

        int h = src.getHeight();
        // create the new blank bitmap
        Bitmap newb = Bitmap.createBitmap(w, h + 180, Bitmap.Config.ARGB_8888);// 创建一个与src同宽、高出180的位图
        Canvas cv = new Canvas(newb);
        // draw src into
        cv.drawBitmap(src, 0, 0, null);// 在 0，0坐标开始画入src
        // draw watermark into


        Bitmap bitmap = getMdseicon(w, mdsefile);
        if (bitmap != null) {

            cv.drawBitmap(bitmap, 0, 5, null);//在src的顶部画入商品图

        }
        Paint mPaint = new Paint();
        mPaint.setTextSize(16);
// 粗体，正常 BOLD,BOLD_ITALIC,ITALIC,NORMAL
        Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);//设置字体
        mPaint.setTypeface(font);
        mPaint.setColor(Color.parseColor("#333333"));
        mPaint.setTextAlign(Paint.Align.LEFT);
        Rect bounds = new Rect();
// 用于获取宽高
        mPaint.getTextBounds(des, 0, des.length(), bounds);
        // All three lines start at x=0 and use text size 16 in raw pixels. Their baselines sit at
        // h/2 plus 13, 26 and 38 dp, with the dp converted through the stored Activity.
        cv.drawText(des, DensityUtil.dip2px(context, 0), h / 2 + DensityUtil.dip2px(context, 13), mPaint);
        if (iRCost!=null){
            Paint backPaint = new Paint();
            backPaint.setTextSize(16);
// 粗体，正常 BOLD,BOLD_ITALIC,ITALIC,NORMAL
            Typeface backTypeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
            backPaint.setTypeface(backTypeface);
            backPaint.setAntiAlias(true);//消除锯齿
            backPaint.setColor(Color.parseColor("#333333"));
            backPaint.setTextAlign(Paint.Align.LEFT);
            Rect backTime = new Rect();
// 用于获取宽高
            backPaint.getTextBounds(iRCost, 0, iRCost.length(), backTime);
            // The cost is placed 80 pixels past the measured right edge of the name, so its
            // position follows the truncated name's width.
            cv.drawText(iRCost, bounds.right+80, h / 2 + DensityUtil.dip2px(context, 13), backPaint);
        }


        // The second and third lines use fixed strings with the same bold sans-serif style.
        Paint timePaint = new Paint();
        timePaint.setTextSize(16);
// 粗体，正常 BOLD,BOLD_ITALIC,ITALIC,NORMAL
        Typeface timeTypeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        timePaint.setTypeface(timeTypeface);
        timePaint.setAntiAlias(true);//消除锯齿
        timePaint.setColor(Color.parseColor("#333333"));
        timePaint.setTextAlign(Paint.Align.LEFT);
        Rect boundsTime = new Rect();
// 用于获取宽高
        String timeStr = "抢位下单，买超值新年礼品";
        timePaint.getTextBounds(timeStr, 0, timeStr.length(), boundsTime);
        cv.drawText(timeStr, DensityUtil.dip2px(context, 0), h / 2 + DensityUtil.dip2px(context, 26), timePaint);

        Paint paint = new Paint();
        paint.setTextSize(16);
// 粗体，正常 BOLD,BOLD_ITALIC,ITALIC,NORMAL
        Typeface typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        paint.setTypeface(typeface);
        paint.setAntiAlias(true);//消除锯齿
        paint.setColor(Color.parseColor("#333333"));
        paint.setTextAlign(Paint.Align.LEFT);
        Rect rect = new Rect();
// 用于获取宽高
        String infoStr = "欢喜排队，领48元新年礼金";
        paint.getTextBounds(infoStr, 0, infoStr.length(), rect);
        cv.drawText(infoStr, DensityUtil.dip2px(context, 0), h / 2 + DensityUtil.dip2px(context, 38), paint);
        // save followed at once by restore leaves the canvas state unchanged, and newb already
        // holds every drawing.
        cv.save(Canvas.ALL_SAVE_FLAG);// 保存
        cv.restore();
        return newb;
    }

    /**
     * Reads the whole file in 1024-byte chunks. It returns null when the file cannot be opened or
     * a read fails, and prints the stack trace instead of throwing.
     */
    public static byte[] File2byte(File file) {
        byte[] buffer = null;
        try {
            FileInputStream fis = new FileInputStream(file);
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] b = new byte[1024];
                int n;
                while ((n = fis.read(b)) != -1) {
                    bos.write(b, 0, n);
                }
                bos.close();
                buffer = bos.toByteArray();
            } finally {
                // The finally block closes the input stream even when a read throws.
                fis.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer;
    }

}
