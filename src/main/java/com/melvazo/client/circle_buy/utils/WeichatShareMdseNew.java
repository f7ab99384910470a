/*
 * Shares a product to a WeChat mini program as a chat card with a generated thumbnail.
 * shareToWeichat stores the name, price, user and activity id in fields, then asks the server to
 * encode a store QR code. Its success callback calls getShareBillMessage, which loads groupon
 * rules and timing, fills backMessage and time, and then calls sendMiniApps. sendMiniApps builds
 * the page path and passes the bundled share image through createWaterMaskBitmap, which stacks the
 * cached product icon and text rows read from those fields. The fields must be set before the
 * callbacks run, because the drawing code reads context, strName, iRCost, backMessage and time.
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
import android.text.TextUtils;

import com.eltezo.asn.qrcode.MdseQRCodeCategory;
import com.eltezo.asn.qrcode.MdseQRCodeType;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.fashion.GrouponRule;
import com.eltezo.asn.fashion.GrouponRuleList;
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
import com.melvazo.client.model.OrderGrouponModel;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.themeorder.ThemeOrderInfoGrouponP;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vteam.TX.DensityUtil;
import com.melvazo.client.util.StrTransformUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;

/**
 * @功能描述:（微信小程序）
 */

public class WeichatShareMdseNew {
    /**
     * Bonus text drawn beside the name row; it stays null unless the groupon rule list has at
     * least one entry.
     */
    private String backMessage;
    private Activity context;
    /**
     * Only a value above zero adds iUser and iFashionActivityID to the mini program path.
     */
    private Long iFashionActivityID;
    private String iRCost;
    private Long iUser;
    private BigInteger imdse;
    private String strName;
    /**
     * Remaining-time text drawn in red on the lowest row; null means that row is skipped.
     */
    private String time;


    /**
     * 分享
     *
     * @param context
     * @param mShareAPI
     * @param keeper
     */
    public void shareToWeichat(final Activity context, UMShareAPI mShareAPI, final String iStore, final User keeper, final BigInteger imdse, final XInt64 mdseFile, String strName, String iRCost, Long iFashionActivityID, Long iUser) {
        // These fields are read later by asynchronous callbacks and by the drawing code, so they
        // are assigned before any request starts.
        this.strName = strName;
        this.iRCost = iRCost;
        this.context = context;
        this.iUser = iUser;
        this.imdse = imdse;//编码
        this.iFashionActivityID = iFashionActivityID;
        // Without WeChat installed, nothing is requested and only a toast is shown.
        if (mShareAPI.isInstall(context, SHARE_MEDIA.WEIXIN)) {
            NetCallback netCallback = new NetCallback();
            MdseQRCoder code = new MdseQRCoder();
            code.iCategory.value = MdseQRCodeCategory.INORMAL;
            code.iType.value = MdseQRCodeType.IVIRTUALSTOREHDR;
            VirtualStoreHdr hdr = new VirtualStoreHdr();
            // The store id must be a decimal string; new BigInteger throws NumberFormatException
            // on anything else, before the request is made.
            hdr.iStore = new BigInteger(iStore);
            // The store header is BER-encoded into the QR coder's data, and the server is asked
            // for the short form of that code.
            code.strData = SKBERHelper.encode(hdr);

            netCallback.getNetResponder(IMCPCommandCode.REQUEST_ENCODE_QRCODE_SHORT, code, new XResultInfo(), context, "正在分享");
            netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
                @Override
                public void successResponder(ASN1Type asn1Responder) {
                    XResultInfo info = (XResultInfo) asn1Responder;
                    String json = new String(info.pValue);
                    MdseQRCode code2 = SKBERHelper.decode(new MdseQRCode(), info.pValue);
                    // The share itself waits for the groupon lookup in getShareBillMessage. The
                    // error callback below is empty, so a failed request ends the flow without
                    // sending anything.
                    getShareBillMessage(code2, iStore, keeper, imdse, mdseFile);
                }

                @Override
                public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                }
            });
        } else {
            MyToast.getInstence().showInfoToast("未安装微信");
        }
    }


    private void sendMiniApps(Activity act, String iUser, String iStore, BigInteger imdse, XInt64 mdseFile) {

        //替换成自己小程序的AppID
        IWXAPI api = WXAPIFactory.createWXAPI(act, "YOUR_WECHAT_APP_ID", false);


        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "https://miniprogram.example";//该小程序的网页页面
        miniProgramObj.userName = "YOUR_MINIPROGRAM_ID";//小程序“原始ID”
        // Example: iUser 7, imdse 42 and activity 3 give
        // "/pages/splash/splash?iSharer=7&iMdse=42&iUser=7&iFashionActivityID=3"; a null or 0
        // activity gives only the first two parameters. The caller passes String.valueOf of a
        // Long, so a null user appears as the text "null".
        if (this.iFashionActivityID != null && this.iFashionActivityID > 0) {
            miniProgramObj.path = "/pages/splash/splash?iSharer=" + iUser + "&iMdse=" + imdse + "&iUser=" + iUser + "&iFashionActivityID=" + this.iFashionActivityID;
        } else {
            miniProgramObj.path = "/pages/splash/splash?iSharer=" + iUser + "&iMdse=" + imdse;
        }
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "不好不分享!一起拔草好划算!";
        msg.description = "";

        Bitmap bmp = BitmapFactory.decodeResource(act.getResources(), R.drawable.share);

        // The name is padded with ten spaces before truncation, so any non-empty name ends in
        // "..."; for example "Tea" becomes "Tea" plus seven spaces and "...", while an empty name
        // stays ten spaces with no ellipsis.
        msg.setThumbImage(createWaterMaskBitmap(bmp, strName + "          ", mdseFile));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;// 发送到微信会话
        api.sendReq(req);
    }

    /**
     * Scales to the exact target size without keeping the aspect ratio: a 200x100 bitmap with 100
     * and 50 gets scale 0.5 on both axes and becomes 100x50. Null input, recycled input or a
     * non-positive size returns null, which callers treat as having no icon.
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
        // The matrix is applied to the whole source; filter true smooths the scaled pixels.
        return Bitmap.createBitmap(orgBitmap, 0, 0, (int) width, (int) height, matrix, true);

    }

    /**
     * Loads the product image cached as "weijia<id>.jpg" under MyApplication.basePath and scales
     * it to with by with/2, so 120 gives 120x60. A missing file shows a toast and returns null,
     * and an unreadable file gives null through File2byte or the decoder.
     */
    private Bitmap getMdseicon(int with, XInt64 mdsefile) {

        String imageName = "weijia" + mdsefile.iLValue.longValue() + ".jpg";
        Bitmap mdseIcon;
        Bitmap newmdseIcon = null;
        File fileLoacation = new File(MyApplication.basePath, imageName);
        if (fileLoacation.exists()) {
            byte[] bytes = File2byte(fileLoacation);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 1 decodes at full resolution; the final size comes from getZoomImage.
            options.inSampleSize = 1;
            options.outWidth = 120;
            options.outHeight = 120;
            mdseIcon = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            newmdseIcon = getZoomImage(mdseIcon, with, with / 2);
        } else {
            MyToast.getInstence().showInfoToast("手机内存不足活没有开启读写权限");
        }

        return newmdseIcon;

    }

    /**
     * Draws on a copy of src that is 180 px taller. The product icon goes at the top, then the
     * name and bonus share one row, with the price below and the remaining time below that. These
     * rows sit 13, 26 and 38 dp below h/2. Returns null when src is null, which leaves the
     * thumbnail unset.
     */
    private Bitmap createWaterMaskBitmap(Bitmap src, String des, XInt64 mdseFile) {
        // Caps the label at ten characters plus "..."; a string of exactly ten characters is kept
        // unchanged.
        if (des.length() > 10) {
            des = des.substring(0, 10) + "...";
        }

        if (src == null) {
            return null;
        }

        int w = src.getWidth();
        int h = src.getHeight();

        //创建新图片，在源图片下方多留出文字区域
        Bitmap newb = Bitmap.createBitmap(w, h + 180, Bitmap.Config.ARGB_8888);
        //将该图片作为画布
        Canvas canvas = new Canvas(newb);
        //在画布 0，0坐标上开始绘制原始图片
        canvas.drawBitmap(src, 0, 0, null);

        // The icon is as wide as the source and half as tall, drawn 5 px from the top, so it spans
        // y 5 to 5 + w/2.
        Bitmap bitmap = getMdseicon(w, mdseFile);

        if (bitmap != null) {
            //在原始图片的基础上覆盖水印（添加一张图片）
            canvas.drawBitmap(bitmap, 0, 5, null);
        }


        //获取Paint对象
        Paint mPaint = new Paint();

        // Text size is in raw pixels and is not scaled by density, while the row offsets are
        // converted from dp.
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
                h / 2 + DensityUtil.dip2px(this.context, 13), mPaint);

        if (backMessage != null) {
            // 绘制返现
            Paint paint2 = new Paint();
            paint2.setTextSize(16);
            Typeface font2 = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);//设置字体和样式
            paint2.setTypeface(font2);
            paint2.setAntiAlias(true);//设置去除锯齿
            paint2.setColor(Color.parseColor("#333333"));
            // 从坐标点开始绘制文字
            paint2.setTextAlign(Paint.Align.LEFT);
            Rect bounds2 = new Rect();
            paint2.getTextBounds(backMessage, 0, backMessage.length(), bounds2);// 计算出的宽高
            // x is the measured right edge of the name text plus 80 px, so the bonus follows the
            // name on the same baseline whatever the name's length.
            canvas.drawText(backMessage,
                    bounds.right + 80,
                    h / 2 + DensityUtil.dip2px(this.context, 13), paint2);
        }

        if (iRCost != null) {
            // 绘制价格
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
            canvas.drawText(iRCost,
                    DensityUtil.dip2px(this.context, 0),
                    h / 2 + DensityUtil.dip2px(this.context, 26), paint);
        }

        if (time != null) {
            // 绘制拼团剩余时间
            Paint paint2 = new Paint();
            paint2.setTextSize(16);
            Typeface font2 = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);//设置字体和样式
            paint2.setTypeface(font2);
            paint2.setAntiAlias(true);//设置去除锯齿
            paint2.setColor(Color.RED);
            // 从坐标点开始绘制文字
            paint2.setTextAlign(Paint.Align.LEFT);
            Rect bounds2 = new Rect();
            paint2.getTextBounds(time, 0, time.length(), bounds2);// 计算出的宽高
            canvas.drawText(time,
                    DensityUtil.dip2px(this.context, 0),
                    h / 2 + DensityUtil.dip2px(this.context, 38), paint2);
        }

        //保存
        canvas.save(canvas.ALL_SAVE_FLAG);

        canvas.restore();
        return newb;
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks; returns null when the file can't be
     * opened or read, after printing the stack trace.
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
            // Closing a ByteArrayOutputStream has no effect, and its bytes are still copied out
            // next.
            bos.close();
            buffer = bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer;
    }

    /**
     * 获取拼团的返现信息
     *
     * @param keeper
     */
    private void getShareBillMessage(final MdseQRCode code,
                                     final String iStore, final User keeper, BigInteger iMdse, final XInt64 mdseFile) {

        // Loads groupon levels for the product; the result listener fills backMessage and time and
        // then sends the share, so the card goes out only once this lookup answers.
        ThemeOrderInfoGrouponP themeOrderInfoGrouponP = new ThemeOrderInfoGrouponP(this.context);
        themeOrderInfoGrouponP.listGrouponLevel(new OrderGrouponModel(), iMdse);
        themeOrderInfoGrouponP.setOnResultListener(new ThemeOrderInfoGrouponP.OnResultListener() {
            @Override
            public void onResult(OrderGrouponModel orderGrouponModels, GrouponRuleList grouponLevelList) {
                if (grouponLevelList != null && grouponLevelList.size() > 0) {
                    // The bonus comes from the last rule in the list, formatted as money by
                    // StrTransformUtils.strImoneyTransForm.
                    GrouponRule rule = (GrouponRule) grouponLevelList.get(grouponLevelList.size() - 1);
                    backMessage = "最高返" + StrTransformUtils.strImoneyTransForm(rule.iBonus) + "元/件";
                }

                // The remaining time is added only when present; the share is sent either way.
                if (orderGrouponModels != null && !TextUtils.isEmpty(orderGrouponModels.getMyStrTime())) {
                    // 获取拼团的剩余时间返回
                    time = "剩余 " + orderGrouponModels.getMyStrTime();
                }

                // Sends with the fields imdse and iUser set in shareToWeichat rather than the
                // iMdse parameter.
                sendMiniApps(context, String.valueOf(iUser), iStore, imdse, mdseFile);

            }
        });
    }
}
