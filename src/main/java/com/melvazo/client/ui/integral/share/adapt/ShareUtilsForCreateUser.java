/*
 * Holds static helpers for a sharing flow and its bitmaps. shareCreateNumber builds an
 * EasyUserCreation request of type IEASYRETAIL and registers a listener on an MdseCallback. When
 * the result code is 0, the listener BER-decodes the payload into a URL string and passes it, with
 * piRcmd and imagess, to share; otherwise it shows the payload text in an error toast. The other
 * helpers read a file into bytes, crop a bitmap to a 58 px circle and draw a watermark with text
 * onto a bitmap. Three static bitmaps are shared, and the share listener frees them when a share
 * finishes, fails or is cancelled.
 */
package com.melvazo.client.ui.integral.share.adapt;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.view.View;

import com.eltezo.asn.user.EasyUserType;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XBinary;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.user.EasyUserCreation;
import com.torvovio.kernel.helper.SKBERHelper;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.integral.callback.MdseCallback;
import com.melvazo.client.util.ShowProgress;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 类的用途： 分享相关的工具类。
 */

public class ShareUtilsForCreateUser {

    /**
     * These are shared across calls and are freed and set to null only by bitmapRecycle.
     */
    private static Bitmap roundIcon,changtu,all;

    /**
     * 分享
     *
     */
    public static  void shareCreateNumber(View view, final XInt64 piRcmd, final Context context, final Activity mactivity, final XInt64 imagess){
        // If the activity is finishing, the method shows a toast and returns before any request
        // object is built.
        if(mactivity.isFinishing()){
            MyToast.getInstence().showInfoToast("界面超时,请稍后再试....");
            return ;
        }
        MdseCallback callback= new MdseCallback();
        EasyUserCreation easyuserCreation =new EasyUserCreation();
        easyuserCreation.iType.value = EasyUserType.IEASYRETAIL;
        // The builder id comes from MdseCallback.getUserId for the given view.
        easyuserCreation.iBuilder = callback.getUserId(view);
        // When piRcmd is null, the request keeps its default field.
        if (null != piRcmd) {
            easyuserCreation.piRcmd = piRcmd;
        }

        callback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
            @Override
            public void getDataResponderNet(ASN1Type responder) {
                XResultInfo relsult = (XResultInfo) responder;
                // Code 0 means pValue holds a BER-encoded XBinary.
                if (relsult.iCode.longValue()==0){

                    XBinary binary = SKBERHelper.decode(new XBinary(), relsult.pValue);
                    // Decodes the bytes with the platform default charset.
                    String url=new String(binary.strValue);

                    share(SHARE_MEDIA.WEIXIN, piRcmd, imagess, context, mactivity,url);

                }else {
                    // On failure, pValue is read as message text.
                    MyToast.getInstence().showErrorToast("分享失败:"+new String(relsult.pValue));
                }
            }
        });


    }

    /**
     * 分享
     * @param platform
     */
    private static void share(SHARE_MEDIA platform, XInt64 ext, XInt64 imagess, Context context, Activity mactivity,String des){

    }
    /**
     * Copies src into a new RGB_565 bitmap of the same size, which drops alpha, and draws the
     * watermark at the padding offset. The 48 px bold text is placed at x = 396 with its baseline
     * at paddingTop + 48, so it sits level with the top of the watermark. Only src is checked for
     * null.
     */
    private static Bitmap createWaterMaskBitmap(Bitmap src, Bitmap watermark,
                                                int paddingLeft, int paddingTop,String des) {
        if (src == null) {
            return null;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);// 创建一个新的和SRC长度宽度一样的位图
        Canvas cv = new Canvas(newb);
        cv.drawBitmap(src, 0, 0, null);// 在 0，0坐标开始画入src
        cv.drawBitmap(watermark, paddingLeft, paddingTop, null);// 在指定位置画入水印
        Paint mPaint=new Paint();
        mPaint.setTextSize(48);
        Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        mPaint.setTypeface(font);
        mPaint.setColor(Color.parseColor("#E94870"));
        mPaint.setTextAlign(Paint.Align.LEFT);
        cv.drawText(des, 396, paddingTop+48, mPaint);
        cv.save(Canvas.ALL_SAVE_FLAG);// 保存
        cv.restore();// 恢复
        return newb;
    }

    /**
     * 使用缓冲流。输入输出
     * @param file
     * @return
     */
    public static byte[] File2byte(File file) {
        // Reads the file in 1024-byte chunks; if the file is missing or a read fails, it prints
        // the stack trace and returns null, and the stream is closed in finally in every case.
        byte[] buffer = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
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
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return buffer;
    }





    /**
     * Scales source to 58x58 without keeping its aspect ratio, paints a filled circle, then draws
     * with SRC_IN so that only pixels inside the circle remain. source must be non-null, and a
     * source with a zero dimension gives null.
     */
    public static Bitmap cut2Circular(Bitmap source, boolean recycleSource,Context context) {
        Bitmap result = null;
        //目标图像的宽高
        int photoWidth = 58;
        int photoHeight = 58;
        if (photoHeight <= 0 || photoWidth <= 0) {
            return result;
        }
        int with = source.getWidth();
        int heighth = source.getHeight();

        if (with > 0 && heighth > 0) {

            float scaleWidth = ((float) photoWidth) / with;
            float scaleHeigth = ((float) photoHeight) / heighth;

            Matrix mx = new Matrix();
            // 设置图片的xy轴缩放比例
            mx.postScale(scaleWidth, scaleHeigth);
            Bitmap bitmap = Bitmap.createBitmap(source,0,0,with,heighth, mx, true);
            // 取宽高的最小值作为直径
            int diameter = Math.min(photoWidth, photoHeight); // 取最小值
            //设置画笔（画出来的就是图片+画笔融合的结果）
            Paint paint = new Paint();
            paint.setAntiAlias(true); // 抗锯齿

            //创建新图像，将缩放后的图像按圆形画到这个新图像上面
            result = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
            if (null != result) {
                Canvas canvas = new Canvas(result);
                canvas.drawCircle(diameter / 2, diameter / 2, diameter / 2, paint);
                //设置层叠样式，融合（src_in代表两层交集的上面一层图像）
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                // Both photo sizes equal the diameter, so the offset is (58-58)/2 = 0.
                canvas.drawBitmap(bitmap, (diameter - photoWidth) / 2, (diameter - photoHeight) / 2, paint);
                //回收
                if (recycleSource) {
                    // Recycling happens only after the circle has been drawn, and it frees both
                    // the scaled copy and the caller's source.
                    bitmap.recycle();
                    source.recycle();
                }

            } else {
                // If result is null, the scaled bitmap is returned as it is, not cropped.
                result = bitmap;
            }
        }
        return result;
    }
    /**
     * onStart closes the progress dialog; the three callbacks that end a share each free the
     * shared bitmaps, and success and error also show a toast.
     */
    private static UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
           ShowProgress.getInstance().dismiss();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            MyToast.getInstence().showSuccessToast(" 分享成功");
            bitmapRecycle();
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            MyToast.getInstence().showErrorToast(" 分享失败");
            bitmapRecycle();
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            bitmapRecycle();
        }
    };
    /**
     * 回收图片资源
     */
    private static void bitmapRecycle(){
        // Each bitmap is checked for null and for being already recycled, then set to null, so
        // repeated calls do no harm.
        if(roundIcon!=null && !roundIcon.isRecycled()){
            roundIcon.recycle();
            roundIcon=null;
        }
        if(changtu!=null && !changtu.isRecycled()){
            changtu.recycle();
            changtu=null;
        }
        if(all!=null && !all.isRecycled()){
            all.recycle();
            all=null;
        }
        // Asks the runtime for a garbage collection after the bitmaps are released.
        System.gc();
    }
}
