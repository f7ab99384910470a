/*
 * Sends one request through SKTerminalCommunity and turns its reply into a call on the registered
 * OnNetDataCallBack. Optionally a progress dialog is shown while waiting. When the request has
 * been handled, the reply is sorted into success or one of the NetUtils error types, each with its
 * message. Toasts are shown only while isShowToast is true. The description, toast flag and
 * listener are read when the reply arrives, so they must be set before getNetResponder. getUserId
 * finds the current user's id from the login context, or else from shared preferences.
 */
package com.melvazo.client.ui.vbusiness.vb.vb_change.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.user.User;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.torvovio.kernel.android.SKTerminalCommunity;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.util.ShowProgress;

import java.math.BigInteger;

public class NetCallback {

    /**
     * Prefix for the success toast; when it is empty, no success toast is shown.
     */
    private String des = "";
    /**
     * Whether a touch outside the progress dialog cancels it; it is read when the request starts.
     */
    private boolean canTouch = false;
    /**
     * Stays -1 until an XResultInfo reply arrives, then holds that reply's iCode.
     */
    private int errCode = -1;
    private boolean isShowToast = true;

    /**
     * 回调监听
     */
    OnNetDataCallBack callbacks = null;

    /**
     * Cached result of getUserId; a later lookup that finds nothing returns the last id found, or
     * -1.
     */
    private BigInteger userid = BigInteger.valueOf(-1);

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setShowToast(boolean showToast) {
        isShowToast = showToast;
    }

    public <Z extends ASN1Type> void getNetResponder(final short iCommandCode,
                                                     ASN1Type asn1RequestData, final Z asn1ResponseData, Context context, String tip) {

        // The progress dialog is shown only when both a context and a tip are given.
        if (context != null && tip != null) {
            ShowProgress.getInstance().showActivityAnimation(context, tip);
            ShowProgress.getInstance().setCanceledOnTouchOutsid(canTouch);
        }

        // The Handler is created without a Looper, so it uses the calling thread's Looper; this
        // method must be called from a thread that has one, such as the main thread.
        SKTerminalCommunity.getInstance().sendMessage(iCommandCode, asn1RequestData, asn1ResponseData, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case SKMessageKey.REMOTE_PROCESS_HANDLED:
                        SKMessageResponder m_Responder = (SKMessageResponder) msg.obj;

                        if (m_Responder != null) {
                            // Error code 0 means the call went through; a nonzero code reports
                            // ERRORDATA, and a missing responder reports NORESPONDER, each with a
                            // toast.
                            if (m_Responder.m_iErrorCode == 0) {// 解析正确的返回值
                                // The type of the response object passed in decides the branch:
                                // XResultInfo replies carry their own result code, and any other
                                // type succeeds whenever a response is present.
                                if (asn1ResponseData instanceof XResultInfo) {
                                    XResultInfo xresult = (XResultInfo) m_Responder.m_Response;
                                    if (xresult != null) {
                                        setErrCode(xresult.iCode.intValue());
                                        // Example: iCode 0 with des set to a prefix toasts that
                                        // prefix plus the success suffix; a nonzero iCode sends
                                        // FAILEDDONE with the text from pValue and shows no toast.
                                        if (xresult.iCode.longValue() == 0L) {
                                            if (des != null && des.length() != 0) {
                                                showSuccessToast(des + "成功");
                                            }
                                            if (callbacks != null)
                                                callbacks.successResponder(xresult);


                                        } else {
                                            if (des != null && des.length() != 0) {
                                            }
                                            if (callbacks != null)
                                                callbacks.errorResponder(NetUtils.ErrorTypeEnum.FAILEDDONE, new String(xresult.pValue));
                                        }
                                    } else {
                                        //无结果
                                        if (callbacks != null)
                                            callbacks.errorResponder(NetUtils.ErrorTypeEnum.NODATA, NetUtils.infos[NetUtils.ErrorTypeEnum.NODATA.getValue()]);
                                        showErrorToast("网络异常,未获取到数据");
                                    }

                                } else {
                                    if (m_Responder.m_Response != null) {
                                        if (callbacks != null)
                                            callbacks.successResponder(m_Responder.m_Response);
                                    } else {
                                        if (callbacks != null)
                                            callbacks.errorResponder(NetUtils.ErrorTypeEnum.NODATA, NetUtils.infos[NetUtils.ErrorTypeEnum.NODATA.getValue()]);
                                        showErrorToast("网络异常,未获取到数据");
                                    }

                                }

                            } else {
                                //获取数据异常
                                if (callbacks != null)
                                    callbacks.errorResponder(NetUtils.ErrorTypeEnum.ERRORDATA, NetUtils.infos[NetUtils.ErrorTypeEnum.ERRORDATA.getValue()]);
                                showErrorToast("网络异常,请稍后重试....");

                            }
                        } else {
                            //无响应
                            if (callbacks != null)
                                callbacks.errorResponder(NetUtils.ErrorTypeEnum.NORESPONDER, NetUtils.infos[NetUtils.ErrorTypeEnum.NORESPONDER.getValue()]);
                            showErrorToast("网络异常,请稍后重试...");
                        }

                        break;
                    default:
                        break;
                }
                // Dismissal runs after any message, whatever its what value, so the dialog closes
                // even for message kinds that are not handled above.
                ShowProgress.getInstance().dismiss();
                removeCallbacks(null);
                removeMessages(msg.what);
            }
        });

    }

    /**
     * Every failure toast passes through here, so setShowToast(false) silences them while the
     * listener is still called.
     */
    private void showErrorToast(String errorMessage) {
        if (isShowToast) {
            MyToast.getInstence().showErrorToast(errorMessage);
        }
    }

    private void showSuccessToast(String successMessage) {
        if (isShowToast) {
            MyToast.getInstence().showSuccessToast(successMessage);
        }
    }

    /**
     * Only one of the two methods is called per handled reply; errorResponder gets a NetUtils
     * error type and its message.
     */
    public interface OnNetDataCallBack {
        void successResponder(ASN1Type responseData);

        void errorResponder(NetUtils.ErrorTypeEnum errorCodeT, String error);
    }

    /**
     * 设置回调监听
     *
     * @param callback
     */
    public void setOnDataCallbackListening(OnNetDataCallBack callback) {
        // A null listener is ignored, so an existing listener cannot be cleared this way; a
        // non-null one replaces the previous one.
        if (callback != null)
            callbacks = callback;

    }

    /**
     * 获取当前用户的ID
     *
     * @return -1 则未登录成功
     */
    public BigInteger getUserId() {


        // A logged-in user in the context wins; the stored id is read only when there is none.
        if (IMCPContext.getFor("login.user") != null) {
            BigInteger Iid = ((User) IMCPContext.getFor("login.user")).header.iId;
            userid = Iid;
        } else {
            long user_id = MyApplication.mContext.getSharedPreferences("weijia", Context.MODE_PRIVATE).getLong("user_id", -1);
            // Negative stored ids, including the -1 default, are ignored, so the cached field
            // keeps its last value; a stored 42 gives 42.
            if (user_id >= 0) {
                userid = new BigInteger(user_id + "");
            }
        }
        return userid;
    }
}
