/*
 * Shares a store to a WeChat chat as a mini program card. shareToWeichat checks that WeChat is
 * installed and points the card at the mini program page, with the store id in its query. It then
 * builds the title and description. The thumbnail is a copy of the bundled share image with the
 * store image drawn over its top half.
 */
package com.melvazo.client.circle_buy.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.user.User;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melvazo.client.R;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;

import java.io.File;

/**
 * 分享店铺（微信小程序），封面为分享图上叠加品牌图片
 */
public class WeichatShareStoreUtils {

    /**
     * @param keeper  店主，不为空时昵称放在标题前
     * @param strName 标题，为空时用默认标题
     * @param desc    描述，可为空
     */
    public void shareToWeichat(Activity context, long iStore, XInt64 iImage, User keeper, String strName, String desc) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        if (!api.isWXAppInstalled()) {
            MyToast.getInstence().showInfoToast("未安装微信");
            return;
        }
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "https://miniprogram.example";
        miniProgramObj.userName = "YOUR_MINIPROGRAM_ID";
        // For store 42 the path is pages/splash/splash?iStore=42.
        miniProgramObj.path = "pages/splash/splash?iStore=" + iStore;
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        // With a keeper, the title starts with the nickname and a space; a null strName falls back
        // to the fixed default title.
        msg.title = (keeper != null ? ChangeUtils.getNikeName(keeper) + " " : "") + (strName != null ? strName : "不好不分享,一起拔草好划算!");
        msg.description = desc != null ? desc : "";
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.share);
        msg.setThumbImage(createWaterMaskBitmap(bmp, iImage));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * 在 src 的上半部画上已下载到 MyApplication.basePath 的图片 "weijia<iImage>.jpg"；
     * 图片不在本地或 iImage 为空时只返回 src 的副本，src 为空时返回 null
     */
    public Bitmap createWaterMaskBitmap(Bitmap src, XInt64 iImage) {
        if (src == null) {
            return null;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        // The copy is always ARGB_8888 and the size of src, so src itself is never drawn on.
        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newb);
        canvas.drawBitmap(src, 0, 0, null);
        if (iImage != null && iImage.iLValue != null) {
            File file = new File(MyApplication.basePath, "weijia" + iImage.iLValue.longValue() + ".jpg");
            // A missing file or a failed decode leaves only the copy.
            Bitmap image = file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
            if (image != null) {
                // The overlay is passed with w and h / 2 to WeichatShareMdseUtils.getZoomImage and
                // drawn at the top-left corner; for a 300 by 300 src those are 300 and 150.
                canvas.drawBitmap(WeichatShareMdseUtils.getZoomImage(image, w, h / 2), 0, 0, null);
            }
        }
        return newb;
    }
}
