/*
 * Runs a scanning screen that keeps decoding QR codes against one child logistics record, whose id
 * arrives in the "iChild" extra. The "mode" extra picks which server request each newly decoded
 * code sends: a lookup, a create, a remove, or a create that reports a verification message. A
 * timer restarts the camera preview every few seconds so scanning continues without user action.
 * Successful create or remove calls set the shared ChangeUtils.QRisNeedRefash flag, which
 * setFinish turns into result code 1023 instead of 1022. A second chain of calls, createSecureCode
 * through restoreSecureCode, creates, binds, deactivates, looks up and reactivates one secure
 * code, then opens ErweimaXActivity to display it.
 */
package com.melvazo.client.ui.vbusiness.vb.vb_change;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.express.ExpressAllCatalogueExt;
import com.eltezo.asn.express.ExpressChildSecureCodeCondition;
import com.eltezo.asn.express.ExpressChildSecureCodeExt;
import com.eltezo.asn.express.ExpressChildSecureCodeExtList;
import com.eltezo.asn.express.ExpressChildSecureQRCode;
import com.eltezo.asn.scode.SecureCodeBinder;
import com.eltezo.asn.scode.SecureCodeCondition;
import com.eltezo.asn.scode.SecureCodeCreation;
import com.eltezo.asn.scode.SecureCodeDeactiver;
import com.eltezo.asn.scode.SecureCodeExt;
import com.eltezo.asn.scode.SecureCodeExtList;
import com.eltezo.asn.scode.SecureCodeReactiver;
import com.torvovio.kernel.helper.SKBERHelper;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.melvazo.client.R;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.BaseFragmentActivity;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.integral.callback.MdseCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.widget.MyDialog;

import java.math.BigInteger;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 连续扫描
 */
public class QRContinueActivity extends BaseFragmentActivity {
    private CaptureFragment captureFragment; // 二维码 fragment
    private TextView tv_close;
    /**
     * Static, so the torch state is shared by every instance; cleared when this screen is
     * created.
     */
    public static boolean isOpen = false;
    private MyDialog myDialog;
    private View view;
    /**
     * Holds the last decoded text so that a code seen again straight away is ignored; a different
     * code replaces it, so scanning A, B, then A sends A twice.
     */
    private String results = "";
    /**
     * Child record id as a string; each request converts it with ChangeUtils.StringToXint64.
     */
    private String ichild = "";
    private TimerTask timerTask;
    /**
     * Milliseconds used as both the first delay and the repeat period of the preview-restart
     * timer.
     */
    private int sleepTime = 3000;
    Timer timer = new Timer();
    private int position = -1;
    /**
     * Scan mode from the intent, compared against ChangeUtils.QRTypeEnum values; -1 means the
     * extra was absent.
     */
    private int mode = -1;

    @Override
    protected BaseFragmentActivity getSelfActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_second, null);
        setContentView(view);

         /*扫描二维码相关*/
        captureFragment = new CaptureFragment();
        // The camera layout is put into the fragment's arguments before the fragment is added, so
        // it is in place when the fragment builds its view.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);

        // The callback is registered before the commit, so no decode result can arrive without a
        // handler.
        captureFragment.setAnalyzeCallback(analyzeCallback);


        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
        Intent intent = getIntent();
        //获取扫码类型
        mode = intent.getIntExtra("mode", -1);
        ichild = intent.getStringExtra("iChild");
        position = intent.getIntExtra("position", position);
        // A missing or empty iChild, or a missing mode, leaves nothing to scan against, so the
        // user is told and the screen closes.
        if (ichild == null || ichild.length() == 0 || mode == -1) {
            MyToast.getInstence().showInfoToast("数据错误");
            setFinish();
        }
        // The static flag is cleared so that the result code reflects only changes made while this
        // screen is open.
        ChangeUtils.QRisNeedRefash = false;
        isOpen = false;
        initView();
    }

    private void initView() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linear1);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Past the reset in onCreate, only this listener changes isOpen, so it flips the
                // torch on and off in step with the flag.
                if (isOpen == false) {
                    CodeUtils.isLightEnable(true);
                    isOpen = true;
                } else {
                    CodeUtils.isLightEnable(false);
                    isOpen = false;
                }
            }
        });
        tv_close = (TextView) findViewById(R.id.tv_close);
        TextView tv_back = (TextView) view.findViewById(R.id.tv_back);
        tv_back.setVisibility(View.VISIBLE);
        tv_close.setText("");
        tv_close.setVisibility(View.GONE);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFinish();
            }
        });
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFinish();
            }
        });
        // The Timer runs this task on its own thread, and the preview restart is a view operation,
        // so it is posted back to the UI thread.
        timerTask = new TimerTask() {
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        captureFragment.continuePreview();
                    }
                });
            }
        };
        // With sleepTime at 3000, the first restart comes 3 s after the screen opens and then
        // every 3 s until onDestroy cancels the timer.
        timer.schedule(timerTask, sleepTime, sleepTime);
    }


    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            // Only a result that differs from the previous one is sent to the server, which keeps
            // the repeated decodes from the restarted preview from sending the same request again.
            if (!results.equals(result)) {
                results = result;
                // VEEDERREXEIVE and VEEDEERECEIVE are separate enum values; the first checks
                // membership and the second sends a create request. A mode matching none of the
                // four branches still updates results but sends nothing.
                if (mode == ChangeUtils.QRTypeEnum.VEEDERREXEIVE.getValue()) {
                    checkChildIsExist(result);
                } else if (mode == ChangeUtils.QRTypeEnum.INPUT.getValue()) {
                    checkReslt(result);
                } else if (mode == ChangeUtils.QRTypeEnum.OUTLAY.getValue()) {
                    removeExpressChildSecureCode(result);
                } else if (mode == ChangeUtils.QRTypeEnum.VEEDEERECEIVE.getValue()) {
                    checkResltForVeedee(result);
                }
            }
        }

        @Override
        public void onAnalyzeFailed() {
            showInfoDialog(getSelfActivity(), "解码失败");
        }
    };
    //加入子物流二维码
    private void checkReslt(final String result) {
        // Sends the child id and the scanned text to the create command. An iCode of 0 means
        // success, and pValue then holds a BER-encoded SecureCodeExtList whose first entry's name
        // is shown; on failure pValue is shown as text.
        MdseCallback callback = new MdseCallback();
        ExpressChildSecureQRCode qrcode = new ExpressChildSecureQRCode();
        qrcode.iChild = ChangeUtils.StringToXint64(ichild);
        qrcode.strQRCode = result.getBytes();
        callback.initNetMdse(IMCPCommandCode.REQUEST_CREATE_EXPR_CHILD_SCODE, qrcode, new XResultInfo());
        callback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
            @Override
            public void getDataResponderNet(ASN1Type responder) {
                XResultInfo resultInfo = (XResultInfo) responder;
                if (resultInfo.iCode.intValue() == 0) {
                    // The flag is set before decoding the list, so setFinish reports a change even
                    // if the list comes back empty.
                    ChangeUtils.QRisNeedRefash = true;
                    SecureCodeExtList list = (SecureCodeExtList) SKBERHelper.decode(new SecureCodeExtList(), resultInfo.pValue);
                    captureFragment.playBeepSoundAndVibrate();
                    if (list.size() > 0) {
                        SecureCodeExt ext = (SecureCodeExt) list.get(0);
                        showLocationInScreen("加入成功: " + new String(ext.pMarque.strName));
                    }
                } else {
                    showInfoDialog(getSelfActivity(), "失败" + new String(resultInfo.pValue));
                }
            }
        });
    }
    /**
     * 移除子物流二维码
     *
     * @param result
     */
    public void removeExpressChildSecureCode(final String result) {
        // Mirrors checkReslt but uses the remove command. On success it sets the refresh flag,
        // decodes the returned list and shows the first entry's name.
        MdseCallback callback = new MdseCallback();
        ExpressChildSecureQRCode qrcode = new ExpressChildSecureQRCode();
        qrcode.iChild = ChangeUtils.StringToXint64(ichild);
        qrcode.strQRCode = result.getBytes();
        callback.initNetMdse(IMCPCommandCode.REQUEST_REMOVE_EXPR_CHILD_SCODE, qrcode, new XResultInfo());
        callback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
            @Override
            public void getDataResponderNet(ASN1Type responder) {
                XResultInfo resultInfo = (XResultInfo) responder;
                if (resultInfo.iCode.intValue() == 0) {
                    ChangeUtils.QRisNeedRefash = true;
                    SecureCodeExtList list = (SecureCodeExtList) SKBERHelper.decode(new SecureCodeExtList(), resultInfo.pValue);
                    captureFragment.playBeepSoundAndVibrate();

                    if (list.size() > 0) {
                        SecureCodeExt ext = (SecureCodeExt) list.get(0);
                        showLocationInScreen("移除成功: " + new String(ext.pMarque.strName));
                    }

                } else {
                    showInfoDialog(getSelfActivity(), "移除失败" + new String(resultInfo.pValue));
                }
            }
        });
    }

    /**
     * 物品收货校验
     */
    private void checkResltForVeedee(final String result) {
        MdseCallback callback = new MdseCallback();
        ExpressChildSecureQRCode qrcode = new ExpressChildSecureQRCode();
        // Builds the same request as checkReslt with the same create command. It differs only in
        // its message and in leaving the refresh flag untouched, so this mode never produces
        // result code 1023.
        qrcode.iChild = ChangeUtils.StringToXint64(ichild);
        qrcode.strQRCode = result.getBytes();
        callback.initNetMdse(IMCPCommandCode.REQUEST_CREATE_EXPR_CHILD_SCODE, qrcode, new XResultInfo());
        callback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
            @Override
            public void getDataResponderNet(ASN1Type responder) {
                XResultInfo resultInfo = (XResultInfo) responder;
                if (resultInfo.iCode.intValue() == 0) {
                    captureFragment.playBeepSoundAndVibrate();
                    SecureCodeExtList list = (SecureCodeExtList) SKBERHelper.decode(new SecureCodeExtList(), resultInfo.pValue);
                    if (list.size() > 0) {
                        SecureCodeExt ext = (SecureCodeExt) list.get(0);
                        showLocationInScreen("验码成功: " + new String(ext.pMarque.strName));
                    }
                } else {
                    showInfoDialog(getSelfActivity(), "失败" + new String(resultInfo.pValue));
                }
            }
        });
    }


    /**
     * 检查子物流二维码
     *
     * @param result
     */
    private void checkChildIsExist(final String result) {
        // Lists the child's secure codes, filtered by the scanned text. A non-empty list means the
        // code belongs to this record, and the success dialog's button then closes the screen
        // through setFinish.
        MdseCallback callback = new MdseCallback();
        ExpressChildSecureCodeCondition condition = new ExpressChildSecureCodeCondition();
        condition.pstrQRCode = result.getBytes();
        condition.piChild = ChangeUtils.StringToXint64(ichild);

        callback.initNetMdse(IMCPCommandCode.REQUEST_LIST___EXPR_CHILD_SCODE_EXT, condition, new ExpressChildSecureCodeExtList());

        callback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
            @Override
            public void getDataResponderNet(ASN1Type responder) {
                ExpressChildSecureCodeExtList extList = (ExpressChildSecureCodeExtList) responder;
                if (extList.size() > 0) {
                    ExpressChildSecureCodeExt ext = (ExpressChildSecureCodeExt) extList.get(0);
                    captureFragment.playBeepSoundAndVibrate();
                    showInfoDialogSuccess(getSelfActivity(), "此商品在此物流单中,验货成功");
                    showLocationInScreen("验货成功: " + new String(ext.marque.strName));
                } else {
                    showInfoDialog(getSelfActivity(), "此商品不在此物流单中,验货失败");
                }
            }
        });
    }

    /**
     * Result code 1023 tells the caller that at least one create or remove succeeded during this
     * session; otherwise it gets 1022.
     */
    private void setFinish() {
        if(ChangeUtils.QRisNeedRefash){
            setResult(1023);
        }else{
            setResult(1022);
        }
        getSelfActivity().finish();
    }

    /**
     * Any dialog still showing is dismissed first, so at most one dialog is visible and myDialog
     * always refers to the newest one.
     */
    public void showInfoDialog(Context context, String message) {
        if (myDialog != null && myDialog.mAlertDialog.isShowing()) {
            myDialog.dimiss();
        }
        myDialog = new MyDialog(getSelfActivity());
        myDialog.setDialogTitle("错误提醒");
        myDialog.setDialogMessage(message);
        myDialog.setOnAlonePositiveListener("确定", new MyDialog.OnAlonePositiveListener() {
            @Override
            public void onAlonePositiveClick(View view) {
                myDialog.dimiss();
            }
        });
    }

    /**
     * Same single-dialog handling as showInfoDialog, except that confirming also ends the screen
     * with the current result code.
     */
    public void showInfoDialogSuccess(Context context, String message) {
        if (myDialog != null && myDialog.mAlertDialog.isShowing()) {
            myDialog.dimiss();
        }
        myDialog = new MyDialog(getSelfActivity());
        myDialog.setDialogTitle("验货成功");
        myDialog.setDialogMessage(message);
        myDialog.setOnAlonePositiveListener("确定", new MyDialog.OnAlonePositiveListener() {
            @Override
            public void onAlonePositiveClick(View view) {
                myDialog.dimiss();
                setFinish();
            }
        });
    }


    /**
     * Cancelling both the task and the timer stops any further continuePreview posts once the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        timerTask = null;
        timer = null;
    }

    /**
     * 显示Snackbar
     *
     * @param des
     */
    private void showLocationInScreen(String des) {
        // The Snackbar is attached to the inflated root view and uses the btn_complete colour as
        // its background.
        Snackbar snackbar = Snackbar.make(view, des, Snackbar.LENGTH_LONG);
        View mView = snackbar.getView();
        mView.setBackgroundColor(getSelfActivity().getResources().getColor(R.color.btn_complete));
        snackbar.show();
    }

    /**
     * A first back press while the flag is set goes through setFinish so the caller receives 1023.
     * Otherwise the default back handling runs without calling setFinish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                event.getRepeatCount() == 0 && ChangeUtils.QRisNeedRefash) {
            setFinish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    //创建防伪码
    public void createSecureCode(final ExpressAllCatalogueExt mCatalogueExt) {
        MdseCallback callback = new MdseCallback();
        SecureCodeCreation creation = new SecureCodeCreation();
        creation.iBrand = BigInteger.valueOf(1);
        creation.iQuantity = BigInteger.valueOf(1);
        callback.setDes("创建");
        callback.initNetMdse(IMCPCommandCode.REQUEST_CREATE_SECURE_CODE, creation, new XResultInfo());
        callback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
            @Override
            public void getDataResponderNet(ASN1Type responder) {
                XResultInfo info = (XResultInfo) responder;
                if (info.iCode.intValue() == 0) {
                    getSrtring(mCatalogueExt);
                }
            }
        });
    }

    /**
     * Lists codes with status 1 for brand 1 and carries the QR text of the first one forward. An
     * empty list ends the chain silently.
     */
    private void getSrtring(final ExpressAllCatalogueExt mCatalogueExt) {
        MdseCallback callback = new MdseCallback();
        SecureCodeCondition condition = new SecureCodeCondition();
        condition.plstStatus = new XInt32List();
        condition.plstStatus.add(BigInteger.valueOf(1));
        condition.piBrand = BigInteger.valueOf(1);
        callback.initNetMdse(IMCPCommandCode.REQUEST_LIST___SECURE_CODE_EXT, condition, new SecureCodeExtList());
        callback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
            @Override
            public void getDataResponderNet(ASN1Type responder) {
                SecureCodeExtList list = (SecureCodeExtList) responder;
                if (list.size() > 0) {
                    SecureCodeExt ext = (SecureCodeExt) list.get(0);
                    bindSecureCode(new String(ext.scode.strQRCode), mCatalogueExt);
                }
            }
        });
    }

    /**
     * Binds that code to the catalogue entry's merchandise and marque ids. The next step starts on
     * any response, because the result is not inspected.
     */
    public void bindSecureCode(final String qrcode, final ExpressAllCatalogueExt mCatalogueExt) {
        MdseCallback callback = new MdseCallback();
        SecureCodeBinder binder = new SecureCodeBinder();
        binder.iMdse = mCatalogueExt.merchandise.header.iMdse;
        binder.iMarque = mCatalogueExt.marque.header.iMarque;
        binder.lstQRCode.add(qrcode.getBytes());
        callback.setDes("绑定");
        callback.initNetMdse(IMCPCommandCode.REQUEST_BIND___SECURE_CODE, binder, new XResultInfo());
        callback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
            @Override
            public void getDataResponderNet(ASN1Type responder) {
                discardSecureCode(qrcode);
            }
        });
    }

    /**
     * The request carries brand 1 and deputy 1, and the qrcode argument is only passed on to the
     * following lookup.
     */
    public void discardSecureCode(final String qrcode) {
        MdseCallback callback = new MdseCallback();
        SecureCodeDeactiver deactiver = new SecureCodeDeactiver();
        deactiver.iBrand = BigInteger.valueOf(1);
        deactiver.iDeputy = BigInteger.valueOf(1);
        callback.setDes("回收");
        callback.initNetMdse(IMCPCommandCode.REQUEST_DISCARD_SECURE_CODE, deactiver, new XResultInfo());
        callback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
            @Override
            public void getDataResponderNet(ASN1Type responder) {
                getSrtringFor(qrcode);
            }
        });
    }

    /**
     * Looks the code up by its QR text and goes on to reactivation only if at least one match is
     * returned.
     */
    private void getSrtringFor(final String qrcode) {
        MdseCallback callback = new MdseCallback();
        SecureCodeCondition condition = new SecureCodeCondition();
        condition.pstrQRCode = qrcode.getBytes();
        callback.initNetMdse(IMCPCommandCode.REQUEST_LIST___SECURE_CODE_EXT, condition, new SecureCodeExtList());
        callback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
            @Override
            public void getDataResponderNet(ASN1Type responder) {
                SecureCodeExtList list = (SecureCodeExtList) responder;
                if (list.size() > 0) {
                    SecureCodeExt ext = (SecureCodeExt) list.get(0);
                    restoreSecureCode(qrcode);
                }
            }
        });
    }


    /**
     * Reactivates the code with transfer 1 for the current user. Whatever the response, it then
     * opens ErweimaXActivity with the code under the "erweima" key that that screen reads.
     */
    public void restoreSecureCode(final String qrcode) {
        MdseCallback callback = new MdseCallback();
        SecureCodeReactiver reactiver = new SecureCodeReactiver();
        reactiver.iTransfer = BigInteger.valueOf(1);
        reactiver.iReceiver = MyApplication.getUserId_2();
        callback.setDes("激活");
        reactiver.lstQRCode.add(qrcode.getBytes());
        callback.initNetMdse(IMCPCommandCode.REQUEST_RESTORE_SECURE_CODE, reactiver, new XResultInfo());
        callback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
            @Override
            public void getDataResponderNet(ASN1Type responder) {
                Intent intent = new Intent(getSelfActivity(), ErweimaXActivity.class);
                intent.putExtra("erweima", qrcode);
                getSelfActivity().startActivity(intent);
            }
        });
    }
}
