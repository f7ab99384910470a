package com.melvazo.client.datasource;

import android.os.Handler;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.qrcode.MdseQRCode;
import com.eltezo.asn.qrcode.MdseQRCoder;
import com.torvovio.kernel.android.SKTerminalCommunity;

/**
 * 二维码业务模块
 */
public class IMCPQrcode {

    /**
     * [p1 @ code] 二维码解码
     * @param code
     * @param response
     * @param iCallbackCode
     */
    public static void decode(MdseQRCode code, Handler response, int iCallbackCode) {
        // Decode and encode both reply with only an XResultInfo. They differ in body type and in
        // code, 4051 against 4052.
        SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_DECODE_QRCODE, code,
                new XResultInfo(), response, iCallbackCode);
    }

    /**
     * [p1 @ code] 二维码编码
     * @param code
     * @param response
     * @param iCallbackCode
     */
    public static void encode(MdseQRCoder code, Handler response, int iCallbackCode) {
        SKTerminalCommunity.getInstance().sendMessage(IMCPCommandCode.REQUEST_ENCODE_QRCODE, code,
                new XResultInfo(), response, iCallbackCode);
    }
}
