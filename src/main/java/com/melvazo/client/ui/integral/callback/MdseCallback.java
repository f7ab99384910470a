/*
 * Sends requests through the SKTerminalCommunity singleton and routes each reply, which arrives on
 * an anonymous Handler, to the listener registered on this object. initMdse and
 * initMdseShowProgress pass the raw SKMessageResponder to OnDataChangeCallBack. initNetMdse and
 * initNetMdseShowProgress check the error code and the response themselves, show toasts, and pass
 * only the ASN.1 response to OnDataChangeCallBackNet. canTouch, des and cancleProgtessDismiss are
 * read when a request is sent or its reply arrives, so set them before calling an init method.
 * getUserId resolves the current user id from the login context, falling back to a stored
 * preference.
 */
package com.melvazo.client.ui.integral.callback;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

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

public class MdseCallback {
    /**
     * Becomes the progress dialog's cancel-on-touch-outside flag; false keeps the dialog up until
     * the reply handler dismisses it.
     */
    private boolean canTouch = false;
    /**
     * Action label that the Net variants use to build success and failure toasts; when it is null
     * or empty no result toast is shown, only the network-error toasts.
     */
    private String des = "";
    /**
     * Only initMdseShowProgress reads this; when true its dialog stays open after the reply so the
     * caller can close it later, while initNetMdseShowProgress always dismisses.
     */
    private boolean cancleProgtessDismiss = false;

    /**
     * Holds one listener per instance, so every request made on this object reports to whichever
     * listener was registered last.
     */
    OnDataChangeCallBack callbacks = null;
    OnDataChangeCallBackNet callbacksnet = null;
    /**
     * Caches the result of getUserId; it keeps the last value found, so it can still hold an
     * earlier id, or null, when no new id is found.
     */
    private java.math.BigInteger userid;

    public boolean isCanTouch() {
        return canTouch;
    }

    public void setCanTouch(@NonNull boolean canTouch) {
        this.canTouch = canTouch;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public boolean isCancleProgtessDismiss() {
        return cancleProgtessDismiss;
    }

    public void setCancleProgtessDismiss(@Nullable boolean cancleProgtessDismiss) {
        this.cancleProgtessDismiss = cancleProgtessDismiss;
    }

    public interface OnDataChangeCallBackNet {
        public void getDataResponderNet(ASN1Type responder);
    }

    public interface OnDataChangeCallBack {
        public void getDataResponder(SKMessageResponder responder);
    }

    /**
     * 请求数据....
     */
    public <Z extends ASN1Type> void initMdse(final short iCommandCode, @NonNull ASN1Type requestCode, @NonNull final Z responseCode) {
        // The Handler is created on the calling thread, so the call must come from a thread with a
        // Looper, normally the UI thread, and listeners run on that thread. Only
        // REMOTE_PROCESS_HANDLED is acted on; any other message code skips the switch.
        SKTerminalCommunity.getInstance().sendMessage(iCommandCode, requestCode, responseCode, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case SKMessageKey.REMOTE_PROCESS_HANDLED: {
                        SKMessageResponder responder = (SKMessageResponder) msg.obj;
                        // A null responder is shown as a network error and the listener is not
                        // called; a non-null responder is passed on even when its error code is
                        // non-zero.
                        if (responder != null) {
                            if (callbacks != null) {
                                callbacks.getDataResponder(responder);
                            }
                        } else {
                            MyToast.getInstence().showErrorToast("网络异常,请稍后重试....");
                        }
                        break;
                    }
                }
                removeCallbacks(null);
                // Drops any queued messages with the same code from this handler, so each request
                // is handled once.
                removeMessages(msg.what);
            }
        });
    }

    // 请求数据... 带进度框
    public <Z extends ASN1Type> void initMdseShowProgress(final short iCommandCode, @NonNull ASN1Type requestCode, @NonNull final Z responseCode, @NonNull Context context, String progress) {
        // The context is cast to Activity, so callers must pass an Activity; when context or
        // progress is null the request still goes out, just without a dialog.
        if (context != null && progress != null) {
            Activity activity = (Activity) context;
            // Skips showing the dialog for an activity that is already finishing.
            if (!activity.isFinishing()) {
                ShowProgress.getInstance().showActivityAnimation(context, progress);
                ShowProgress.getInstance().setCanceledOnTouchOutsid(canTouch);
            }
        }

        SKTerminalCommunity.getInstance().sendMessage(iCommandCode, requestCode, responseCode, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case SKMessageKey.REMOTE_PROCESS_HANDLED: {
                        SKMessageResponder responder = (SKMessageResponder) msg.obj;
                        if (responder != null) {
                            if (callbacks != null) {
                                callbacks.getDataResponder(responder);
                            }
                        } else {
                            MyToast.getInstence().showErrorToast("网络异常,请稍后重试....");
                        }
                        break;
                    }
                }
                // Runs for every message the handler receives, not only matched replies, so the
                // dialog closes even when the switch did nothing, unless the flag keeps it open.
                if (!cancleProgtessDismiss) {
                    ShowProgress.getInstance().dismiss();
                }
                removeCallbacks(null);
                removeMessages(msg.what);
            }
        });
    }

    // 请求数据.... 方法里有弹框
    public <Z extends ASN1Type> void initNetMdse(final short iCommandCode, @NonNull ASN1Type requestCode, @NonNull final Z responseCode) {
        SKTerminalCommunity.getInstance().sendMessage(iCommandCode, requestCode, responseCode, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case SKMessageKey.REMOTE_PROCESS_HANDLED: {
                        SKMessageResponder responder = (SKMessageResponder) msg.obj;
                        if (responder != null) {
                            // Example: error code 0 with an XResultInfo response whose iCode is 0
                            // and des "Save" gives a success toast built from "Save". An iCode of
                            // 5 gives a failure toast with the pValue text, and both cases still
                            // reach the listener.
                            if (responder.m_iErrorCode == 0) {
                                // The check is made on the caller-supplied response template, and
                                // on that basis the responder's m_Response is cast to XResultInfo.
                                if (responseCode instanceof XResultInfo) {
                                    XResultInfo xresult = (XResultInfo) responder.m_Response;
                                    if (xresult != null) {
                                        if (xresult.iCode.longValue() == 0L) {
                                            if (des != null && !des.equals("") && des.length() != 0) {
                                                MyToast.getInstence().showSuccessToast(des + "成功");
                                            }
                                        } else {
                                            if (des != null && !des.equals("") && des.length() != 0) {
                                                // pValue bytes are turned into text with the
                                                // platform default charset.
                                                MyToast.getInstence().showErrorToast(des + "失败" + ":" + new String(xresult.pValue));
                                            }
                                        }

                                        // The listener gets the XResultInfo whether iCode reports
                                        // success or failure, so it must check iCode itself.
                                        if (callbacksnet != null) {
                                            callbacksnet.getDataResponderNet(xresult);
                                        }
                                    } else {
                                        MyToast.getInstence().showErrorToast("网络异常,未获取到数据");
                                    }
                                } else {
                                    // For other response types no result code is inspected; a
                                    // non-null response goes straight to the listener.
                                    if (responder.m_Response != null) {
                                        if (callbacksnet != null) {
                                            callbacksnet.getDataResponderNet(responder.m_Response);
                                        }
                                    } else {
                                        MyToast.getInstence().showErrorToast("网络异常,未获取到数据");
                                    }
                                }
                            } else {
                                // A non-zero transport error code only produces a toast, and the
                                // listener is not called.
                                MyToast.getInstence().showErrorToast("网络异常,请稍后重试....");
                            }
                        } else {
                            MyToast.getInstence().showErrorToast("网络异常,请稍后重试....");
                        }
                        break;
                    }
                }
                removeCallbacks(null);
                removeMessages(msg.what);
            }
        });
    }

    // 请求数据.... 方法里有弹框
    public <Z extends ASN1Type> void initNetMdseShowProgress(final short iCommandCode, @NonNull ASN1Type requestCode, @NonNull final Z responseCode, @NonNull Context context, String progress) {
        // Unlike initMdseShowProgress, this makes no Activity cast and no finishing check before
        // showing the dialog.
        if (context != null && progress != null) {
            ShowProgress.getInstance().showActivityAnimation(context, progress);
            ShowProgress.getInstance().setCanceledOnTouchOutsid(canTouch);
        }

        SKTerminalCommunity.getInstance().sendMessage(iCommandCode, requestCode, responseCode, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case SKMessageKey.REMOTE_PROCESS_HANDLED: {
                        SKMessageResponder responder = (SKMessageResponder) msg.obj;
                        if (responder != null) {
                            if (responder.m_iErrorCode == 0) {
                                if (responseCode instanceof XResultInfo) {
                                    XResultInfo xresult = (XResultInfo) responder.m_Response;
                                    if (xresult != null) {
                                        if (xresult.iCode.longValue() == 0L) {
                                            if (des != null && !des.equals("") && des.length() != 0) {
                                                MyToast.getInstence().showSuccessToast(des + "成功");
                                            }
                                        } else {
                                            if (des != null && !des.equals("") && des.length() != 0) {
                                                MyToast.getInstence().showErrorToast(des + "失败" + ":" + new String(xresult.pValue));
                                            }
                                        }

                                        if (callbacksnet != null) {
                                            callbacksnet.getDataResponderNet(xresult);
                                        }
                                    } else {
                                        MyToast.getInstence().showErrorToast("网络异常,未获取到数据");
                                    }
                                } else {
                                    if (responder.m_Response != null) {
                                        if (callbacksnet != null) {
                                            callbacksnet.getDataResponderNet(responder.m_Response);
                                        }
                                    } else {
                                        MyToast.getInstence().showErrorToast("网络异常,未获取到数据");
                                    }
                                }
                            } else {
                                MyToast.getInstence().showErrorToast("网络异常,请稍后重试....");
                            }
                        } else {
                            MyToast.getInstence().showErrorToast("网络异常,请稍后重试....");
                        }
                        break;
                    }
                }
                // Dismissed after every message, whatever the value of cancleProgtessDismiss.
                ShowProgress.getInstance().dismiss();
                removeCallbacks(null);
                removeMessages(msg.what);
            }
        });
    }

    public void setOnDataCallbackListening(OnDataChangeCallBack callback) {
        // Null arguments are ignored, so this setter cannot clear a listener once it is
        // registered.
        if (callback != null) {
            this.callbacks = callback;
        }
    }

    public void setOnDataCallbackListeningNet(OnDataChangeCallBackNet callbacknet) {
        if (callbacknet != null) {
            this.callbacksnet = callbacknet;
        }
    }

    /**
     * Prefers the User stored under "login.user"; otherwise reads "user_id" from the "weijia"
     * preferences, where -1 means absent. Example: a stored 42 yields BigInteger 42 and 0 is
     * accepted, while -1 calls reLoginIn with the view and returns whatever userid already held.
     */
    public BigInteger getUserId(@NonNull View view) {
        if (IMCPContext.getFor("login.user")!=null) {
            java.math.BigInteger Iid = ((User) IMCPContext.getFor("login.user")).header.iId;
            userid = Iid;
        } else if (IMCPContext.getFor("login.user") == null) {
            long user_id = MyApplication.mContext.getSharedPreferences("weijia", Context.MODE_PRIVATE).getLong("user_id", -1);
            if (user_id >= 0) {
                // Converts the long through its decimal string form.
                userid = new BigInteger(user_id + "");
            } else {
                MyApplication.reLoginIn(view);
            }
        }
        return userid;
    }

    /**
     * Same lookup as getUserId(View) but with no re-login when the id is missing; it returns the
     * cached userid, which may be null.
     */
    public BigInteger getUserId() {
        if (IMCPContext.getFor("login.user")!=null) {
            java.math.BigInteger Iid = ((User) IMCPContext.getFor("login.user")).header.iId;
            userid = Iid;
        } else if (IMCPContext.getFor("login.user") == null) {
            long user_id = MyApplication.mContext.getSharedPreferences("weijia", Context.MODE_PRIVATE).getLong("user_id", -1);
            if (user_id >= 0) {
                userid = new BigInteger(user_id + "");
            }
        }
        return userid;
    }

}
