/*
 * A single WXPay, made once by init, registers the app id with the WeChat SDK. doPay keeps the
 * callback, checks that WeChat is installed, copies seven JSON fields into a PayReq and sends it.
 * The result later arrives through handleIntent, which the SDK routes to onResp, and onResp
 * reports to the kept callback. getInstance returns null until init runs.
 */
package com.melvazo.client.wpay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付：init登记应用，doPay把服务器给出的支付参数交给微信；微信带回WXPayEntryActivity的
 * 支付结果由handleIntent交给doPay的回调。
 * 错误码：1 未安装微信，2 支付参数有误，3 支付请求发送失败或支付失败。
 */
public class WXPay implements IWXAPIEventHandler {

    public static final int NO_OR_LOW_WX = 1;
    public static final int ERROR_PAY_PARAM = 2;
    public static final int ERROR_PAY = 3;

    private static WXPay mWXPay;
    private IWXAPI mWXApi;
    private WXPayResultCallBack mCallback;

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }

    private WXPay(Context context, String wx_appid) {
        mWXApi = WXAPIFactory.createWXAPI(context, null);
        mWXApi.registerApp(wx_appid);
    }

    public static void init(Context context, String wx_appid) {
        // Later calls keep the first instance and ignore their context and app id.
        if (mWXPay == null) {
            mWXPay = new WXPay(context, wx_appid);
        }
    }

    public static WXPay getInstance() {
        return mWXPay;
    }

    /**
     * pay_param为JSON：appid、partnerid、prepayid、package、noncestr、timestamp、sign
     */
    public void doPay(String pay_param, WXPayResultCallBack callback) {
        // Kept before any check, so onResp reports to the latest doPay caller.
        mCallback = callback;
        if (!mWXApi.isWXAppInstalled()) {
            callback.onError(NO_OR_LOW_WX);
            return;
        }
        PayReq req = new PayReq();
        try {
            JSONObject param = new JSONObject(pay_param);
            req.appId = param.getString("appid");
            req.partnerId = param.getString("partnerid");
            req.prepayId = param.getString("prepayid");
            req.packageValue = param.getString("package");
            req.nonceStr = param.getString("noncestr");
            req.timeStamp = param.getString("timestamp");
            // getString throws on any missing key, so one absent field fails the whole request
            // with ERROR_PAY_PARAM.
            req.sign = param.getString("sign");
        } catch (JSONException e) {
            callback.onError(ERROR_PAY_PARAM);
            return;
        }
        // Fields that are present but empty count as bad parameters too, though only these three
        // are checked.
        if (TextUtils.isEmpty(req.appId) || TextUtils.isEmpty(req.prepayId) || TextUtils.isEmpty(req.sign)) {
            callback.onError(ERROR_PAY_PARAM);
            return;
        }
        // False means the request never reached WeChat; on true nothing is reported now and the
        // result comes later through onResp.
        if (!mWXApi.sendReq(req)) {
            callback.onError(ERROR_PAY);
        }
    }

    public void handleIntent(Intent intent) {
        mWXApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any code other than success or user cancel becomes ERROR_PAY.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            mCallback.onSuccess();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            mCallback.onCancel();
        } else {
            mCallback.onError(ERROR_PAY);
        }
    }
}
