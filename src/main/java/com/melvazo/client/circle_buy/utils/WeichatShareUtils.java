/*
 * Shares a group-store invitation to WeChat as a mini-program card in two steps. shareToWeichat
 * first asks the server, through NetCallback, to encode the store id into a short QR code. When
 * that request succeeds, the callback decodes the reply and passes the keeper's nickname, the
 * encoded string and the store id to sendMiniApps. sendMiniApps builds the card and sends it
 * through the WeChat open SDK. When WeChat is not installed, no request is made and a toast is
 * shown instead.
 */
package com.melvazo.client.circle_buy.utils;

import android.app.Activity;
import android.graphics.BitmapFactory;

import com.eltezo.asn.qrcode.MdseQRCodeCategory;
import com.eltezo.asn.qrcode.MdseQRCodeType;
import com.ibm.asn1.ASN1Type;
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
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;

import java.math.BigInteger;

/**
 * 分享团店邀请（微信小程序）：先取团店的邀请码，再以团主昵称和邀请码发出
 */
public class WeichatShareUtils {

    /**
     * ID must be the store id written as a decimal integer. It is used both inside the QR payload
     * and, unchanged, in the mini-program path.
     */
    public void shareToWeichat(final Activity context, UMShareAPI mShareAPI, final String ID, final User keeper) {
        if (mShareAPI.isInstall(context, SHARE_MEDIA.WEIXIN)) {
            NetCallback netCallback = new NetCallback();
            MdseQRCoder code = new MdseQRCoder();
            code.iCategory.value = MdseQRCodeCategory.INORMAL;
            code.iType.value = MdseQRCodeType.IVIRTUALSTOREHDR;
            VirtualStoreHdr hdr = new VirtualStoreHdr();
            // new BigInteger throws NumberFormatException before any request is sent if ID is not
            // a decimal integer.
            hdr.iStore = new BigInteger(ID);
            // The store header is BER-encoded and carried as the QR data; the category and type
            // set above say how that data is to be read.
            code.strData = SKBERHelper.encode(hdr);
            // The reply arrives as an XResultInfo whose pValue holds the encoded MdseQRCode; the
            // last argument is the progress text shown while waiting.
            netCallback.getNetResponder(IMCPCommandCode.REQUEST_ENCODE_QRCODE_SHORT, code, new XResultInfo(), context, "正在分享");
            netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
                @Override
                public void successResponder(ASN1Type asn1Responder) {
                    XResultInfo info = (XResultInfo) asn1Responder;
                    // pValue is BER-decoded into a fresh MdseQRCode, and its strEncode becomes the
                    // invite code shown in the card title.
                    MdseQRCode code = SKBERHelper.decode(new MdseQRCode(), info.pValue);
                    sendMiniApps(context, ChangeUtils.getNikeName(keeper), new String(code.strEncode), ID);
                }

                @Override
                public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                }
            });
        } else {
            MyToast.getInstence().showInfoToast("未安装微信");
        }
    }

    private void sendMiniApps(Activity act, String nikeName, String inviteCode, String iStore) {
        IWXAPI api = WXAPIFactory.createWXAPI(act, "YOUR_WECHAT_APP_ID", false);
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "https://miniprogram.example";
        miniProgramObj.userName = "YOUR_MINIPROGRAM_ID";
        // The store id travels as the iStore query parameter on the splash page path, so the mini
        // program receives which store the invitation is for.
        miniProgramObj.path = "pages/splash/splash?iStore=" + iStore;
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = nikeName + "邀请你加入团,邀请码:" + inviteCode;
        msg.description = "";
        msg.setThumbImage(BitmapFactory.decodeResource(act.getResources(), R.drawable.share));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as this request's transaction tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // WXSceneSession sends the card to a chat the user picks rather than to Moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
