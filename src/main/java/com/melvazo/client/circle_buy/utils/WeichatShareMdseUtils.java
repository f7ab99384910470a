/*
 * Shares a product to a WeChat mini program chat card with a simpler thumbnail and no groupon
 * data. shareToWeichat saves the name and price in fields, checks that WeChat is installed, and
 * requests a short QR code for the store. On success it decodes the reply and calls sendMiniApps
 * directly. sendMiniApps points the card at the splash page with the store and product ids. It
 * builds the thumbnail through createWaterMaskBitmap, which draws the cached product icon, the
 * name and the price onto the bundled share image.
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
 * @功能描述:（微信小程序）
 */

public class WeichatShareMdseUtils {
    /**
     * Needed by createWaterMaskBitmap to convert dp offsets; set at the start of each
     * shareToWeichat call.
     */
    private Activity context;
    /**
     * Price text drawn on the name row; null leaves it out.
     */
    private String iRCost;
    private String strName;

    /**
     * 分享
     *
     * @param context
     * @param mShareAPI
     * @param keeper
     */
    public void shareToWeichat(final Activity context, UMShareAPI mShareAPI, final String ID, final User keeper, final BigInteger imdse, final XInt64 mdseFile, String strName, String iRCost) {
        this.context = context;
        this.strName = strName;
        this.iRCost = iRCost;
        // Without WeChat installed, only a toast is shown.
        if (mShareAPI.isInstall(context, SHARE_MEDIA.WEIXIN)) {
            NetCallback netCallback = new NetCallback();
            MdseQRCoder code = new MdseQRCoder();
            code.iCategory.value = MdseQRCodeCategory.INORMAL;
            code.iType.value = MdseQRCodeType.IVIRTUALSTOREHDR;
            VirtualStoreHdr hdr = new VirtualStoreHdr();
            // ID must be a decimal string, or new BigInteger throws NumberFormatException before
            // any request is made.
            hdr.iStore = new BigInteger(ID);
            code.strData = SKBERHelper.encode(hdr);
            netCallback.getNetResponder(IMCPCommandCode.REQUEST_ENCODE_QRCODE_SHORT, code, new XResultInfo(), context, "正在分享");
            netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
                @Override
                public void successResponder(ASN1Type asn1Responder) {
                    XResultInfo info = (XResultInfo) asn1Responder;
                    String json = new String(info.pValue);

                    MdseQRCode code2 = SKBERHelper.decode(new MdseQRCode(), info.pValue);
                    // The share is sent straight from the success callback with no further lookup.
                    // The error callback is empty, so a failed request sends nothing.
                    sendMiniApps(context, ChangeUtils.getNikeName(keeper), new String(code2.strEncode), ID, imdse, mdseFile);
                }

                @Override
                public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                }
            });
        } else {
            MyToast.getInstence().showInfoToast("未安装微信");
        }


    }


    private void sendMiniApps(Activity act, String nikeName, String title, String id, BigInteger imdse, XInt64 mdseFile) {

        //替换成自己小程序的AppID
        IWXAPI api = WXAPIFactory.createWXAPI(act, "YOUR_WECHAT_APP_ID", false);


        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "https://miniprogram.example";//该小程序的网页页面
        miniProgramObj.userName = "YOUR_MINIPROGRAM_ID";//小程序“原始ID”
        // The path has no leading slash, and longValue keeps only the low 64 bits of imdse; for ID
        // "5" and imdse 42 it is "pages/splash/splash?iStore=5&iMdse=42".
        miniProgramObj.path = "pages/splash/splash?iStore=" + id + "&iMdse=" + imdse.longValue();
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "不好不分享,一起拔草好划算!";
        msg.description = "";

        Bitmap bmp = BitmapFactory.decodeResource(act.getResources(), R.drawable.share);

        // Fifteen spaces of padding make the label longer than ten characters, so
        // createWaterMaskBitmap always cuts it to ten characters plus "..."; "Tea" becomes "Tea"
        // plus seven spaces and "...".
        msg.setThumbImage(createWaterMaskBitmap(bmp, strName + "               ", mdseFile));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A millisecond timestamp tags the request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;// 发送到微信会话
        api.sendReq(req);
    }

    /**
     * Stretches to the exact target size without keeping the aspect ratio: 300x150 scaled to 150
     * and 75 uses 0.5 on both axes. Null or recycled input, or a non-positive size, gives null.
     */
    public static Bitmap getZoomImage(Bitmap orgBitmap, double newWidth, double newHeight) {
        if (null == orgBitmap) {
            return null;
        }
        if (orgBitmap.isRecycled()) {
            return null;
        }
        if (newWidth <= 0 || newHeight <= 0) {
            return null;
        }
        // 获取图片的宽和高
        float width = orgBitmap.getWidth();
        float height = orgBitmap.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(orgBitmap, 0, 0, (int) width, (int) height, matrix, true);

    }

    /**
     * Looks up "weijia<id>.jpg" under MyApplication.basePath and scales it to with by with/2, so
     * 100 gives 100x50. A missing file triggers a toast and returns null.
     */
    private Bitmap getMdseicon(int with, XInt64 mdsefile) {

        String imageName = "weijia" + mdsefile.iLValue.longValue() + ".jpg";
        Bitmap mdseIcon;
        Bitmap newmdseIcon = null;
        File fileLoacation = new File(MyApplication.basePath, imageName);
        if (fileLoacation.exists()) {
            byte[] bytes = File2byte(fileLoacation);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at full resolution; scaling happens afterwards in getZoomImage.
            options.inSampleSize = 1;
            options.outWidth = 120;
            options.outHeight = 120;
            mdseIcon = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            newmdseIcon=getZoomImage(mdseIcon,with,with/2);
        } else {
            MyToast.getInstence().showInfoToast("手机内存不足活没有开启读写权限");
        }

        return newmdseIcon;

    }

    /**
     * Draws onto a copy of src that is 100 px taller, with the icon 10 px from the top. One text
     * row at h/2 + 20 dp holds the name and then the price. A null src returns null and leaves the
     * thumbnail unset.
     */
    private Bitmap createWaterMaskBitmap(Bitmap src, String des, XInt64 mdseFile) {
        // Keeps ten characters and adds "..." only when the label is longer than ten.
        if (des.length() > 10) {
            des = des.substring(0, 10) + "...";
        }

        if (src == null) {
            return null;
        }

        int w = src.getWidth();
        int h = src.getHeight();

        //创建新图片，在源图片下方多留出文字区域
        Bitmap newb = Bitmap.createBitmap(w, h + 100, Bitmap.Config.ARGB_8888);
        //将该图片作为画布
        Canvas canvas = new Canvas(newb);
        //在画布 0，0坐标上开始绘制原始图片
        canvas.drawBitmap(src, 0, 0, null);

        // The icon is w wide and w/2 tall; it is null when no cached image exists, and then only
        // text is drawn.
        Bitmap bitmap=getMdseicon(w, mdseFile);

        if (bitmap != null) {
            //在原始图片的基础上覆盖水印（添加一张图片）
            canvas.drawBitmap(bitmap, 0, 10, null);
        }


        //获取Paint对象
        Paint mPaint = new Paint();

        // Text size is in raw pixels; only the offsets go through dip2px.
        mPaint.setTextSize(16);
        Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);//设置字体和样式
        mPaint.setTypeface(font);

        mPaint.setColor(Color.parseColor("#333333"));
        // 从坐标点开始绘制文字
        mPaint.setTextAlign(Paint.Align.LEFT);
        // 绘制文字大小
        Rect bounds = new Rect();
        mPaint.getTextBounds(des, 0, des.length(), bounds);// 计算出的宽高
        canvas.drawText(des,
                DensityUtil.dip2px(this.context, 0),
                h / 2 + DensityUtil.dip2px(this.context, 20), mPaint);

        if (iRCost != null) {
            Paint paint = new Paint();
            paint.setTextSize(16);
            Typeface font1 = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);//设置字体和样式
            paint.setTypeface(font1);
            paint.setAntiAlias(true);//设置去除锯齿
            paint.setColor(Color.parseColor("#333333"));
            // 从坐标点开始绘制文字
            paint.setTextAlign(Paint.Align.LEFT);
            Rect bounds1 = new Rect();
            paint.getTextBounds(iRCost, 0, iRCost.length(), bounds1);// 计算出的宽高
            // The price's x is the name's measured right edge plus 80 px, which keeps it after the
            // name on the same baseline.
            canvas.drawText(iRCost,
                    bounds.right + 80,
                    h / 2 + DensityUtil.dip2px(this.context, 20), paint);
        }
        //保存
        canvas.save(canvas.ALL_SAVE_FLAG);

        canvas.restore();
        return newb;
    }

    /**
     * Reads the file in 1024-byte chunks; returns null on an open or read failure, after printing
     * the stack trace.
     */
    public static byte[] File2byte(File file) {
        byte[] buffer = null;
        try (FileInputStream fis = new FileInputStream(file)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int n;
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            bos.close();
            buffer = bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer;
    }
}
