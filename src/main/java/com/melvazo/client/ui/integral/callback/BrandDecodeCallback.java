/*
 * Builds a QR-coder request carrying a BER-encoded deputize header with brand, vendee and vender
 * ids, and sends it through IMCPQrcode.encode tagged with callback code 4741. The reply comes back
 * on the handler, which passes REMOTE_PROCESS_HANDLED messages with that code to resultDecodeRes.
 * That method decodes the returned MdseQRCode and gives its encoded string to the listener, or
 * shows an error toast and gives an empty string. The listener must be set before a reply arrives,
 * since every result path calls it directly.
 */
package com.melvazo.client.ui.integral.callback;

import android.os.Handler;
import android.os.Message;

import com.eltezo.asn.brand.MdseDeputizeHdr;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.qrcode.MdseQRCode;
import com.eltezo.asn.qrcode.MdseQRCodeCategory;
import com.eltezo.asn.qrcode.MdseQRCodeType;
import com.eltezo.asn.qrcode.MdseQRCoder;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.torvovio.kernel.helper.SKBERHelper;
import com.melvazo.client.datasource.IMCPQrcode;
import com.melvazo.client.ui.base.MyToast;

import java.math.BigInteger;

/**
 * 品牌代理信息编码为二维码字符串
 */
public class BrandDecodeCallback {
    /**
     * Created with the field, so it binds to the Looper of the thread that constructs this object;
     * that thread needs a Looper.
     */
    ShareAdaptHandler handler = new ShareAdaptHandler();
    OnDataChangeCallBack callbacks = null;

    class ShareAdaptHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED:
                    SKMessageResponder mr = (SKMessageResponder) msg.obj;
                    switch (mr.m_iCallbackCode) {
                        // The same code passed to IMCPQrcode.encode, so only replies to this
                        // request are handled.
                        case 4741:
                            resultDecodeRes(mr);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void initencode(BigInteger iBrand, BigInteger iVendee, BigInteger iVender) {
        MdseQRCoder mqc = new MdseQRCoder();
        mqc.iCategory.value = MdseQRCodeCategory.INORMAL;
        mqc.iType.value = MdseQRCodeType.IMDSEDEPUTIZEHDR;

        MdseDeputizeHdr mdseDeputizeHdr = new MdseDeputizeHdr();
        mdseDeputizeHdr.iBrand = iBrand;
        mdseDeputizeHdr.iVendee = iVendee;
        mdseDeputizeHdr.iVender = iVender;


        // The header is BER-encoded into strData, so the remote side receives it as opaque bytes
        // inside the coder.
        mqc.strData = SKBERHelper.encode(mdseDeputizeHdr);
        IMCPQrcode.encode(mqc, handler, 4741);
    }


    /**
     * 处理二维码编码结果
     */
    private void resultDecodeRes(SKMessageResponder sr) {
        // Both branches read the response, so it is cast before the error code is checked.
        XResultInfo xResultInfo = ((XResultInfo) sr.m_Response);


        // Success needs both a zero transport error code and a zero result code in the payload.
        if (0 == sr.m_iErrorCode) {
            if (0 == xResultInfo.iCode.longValue()) {
                MdseQRCode mqc = new MdseQRCode();
                mqc = SKBERHelper.decode(mqc, xResultInfo.pValue);
                String s = new String(mqc.strEncode);

                callbacks .change(s);

            } else {
                MyToast.getInstence().showErrorToast("失败:" + new String(xResultInfo.pValue));
                callbacks.change("");
            }
        } else {
            // On a transport error the payload may carry no message, so a plain failure toast is
            // shown instead.
            if (null != xResultInfo.pValue) {
                MyToast.getInstence().showErrorToast("失败:" + new String(xResultInfo.pValue));
            } else {
                MyToast.getInstence().showErrorToast("失败");
            }
            callbacks .change("");
        }
    }
    /**
     * Receives the encoded QR string, or an empty string on any failure.
     */
    public interface OnDataChangeCallBack {
        void change(String decbrand);
    }

    public void setOnDataChangeListening(OnDataChangeCallBack callback) {
        this.callbacks = callback;
    }

}
