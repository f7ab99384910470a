/*
 * Lets a user complete an account by choosing a new account name and password. The user id and an
 * optional store id come from the launching intent. On submit, the three fields are checked
 * through getEditStr and matched against each other, then the repair request and a user-modify
 * request are sent. When the name field loses focus, the server is queried and the name is cleared
 * if that account already exists. After a successful repair the main tab screen opens, tracked
 * activities are finished, and a passed store id triggers the agency-status lookup that picks an
 * apply screen.
 */
package com.melvazo.client.circle_buy.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.eltezo.asn.brand.MdseDeputizeDocumentStatus;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.brand.MdseDeputizeDocumentCondition;
import com.eltezo.asn.brand.MdseDeputizeDocumentExt;
import com.eltezo.asn.brand.MdseDeputizeDocumentExtList;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.user.User;
import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExtList;
import com.eltezo.asn.user.UserRepairation;
import com.eltezo.asn.user.UserType;
import com.melvazo.client.MainTabActivity;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.ActivityManager;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.zxing_scanner.ApplyActivityForNew;
import com.melvazo.client.ui.zxing_scanner.ApplyActivityForReject;
import com.melvazo.client.widget.MyDialog;

import java.math.BigInteger;

/**
 * 完善资料
 */


public class RepairUserActivity extends MdseActivityBase {

    private EditText edt_repair_name, edt_repair_password, edt_repair_password_affirm;
    private Button btn_repair_submit;
    private String nameStr, passwordStr, passwordAffirmStr;
    /**
     * A value of -1 means no user id was received, and submit then shows the re-login dialog
     * instead of sending anything.
     */
    private Long iUser = (long) -1;
    /**
     * Stays at -1 unless the intent carries "istore"; only values above -1 start the agency-status
     * lookup after a successful repair.
     */
    private long istore = -1;
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The inflated root is kept in view so initData can pass that same view to setTitleView.
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_repair_user, null);
        setContentView(view);
        super.onCreate(savedInstanceState);

    }


    /**
     * 初始化Intent
     */
    @Override
    public void initIntent() {
        // The current value serves as the default, so a missing extra leaves iUser at -1.
        iUser = getIntent().getLongExtra("iUser", iUser);
        if (getIntent().hasExtra("istore")){
            istore = getIntent().getLongExtra("istore", istore);
        }
    }

    /**
     * 初始化View
     */
    @Override
    public void initView() {
        edt_repair_name = (EditText) findViewById(R.id.edt_repair_name);
        edt_repair_password = (EditText) findViewById(R.id.edt_repair_password);
        edt_repair_password_affirm = (EditText) findViewById(R.id.edt_repair_password_affirm);
        btn_repair_submit = (Button) findViewById(R.id.btn_repair_submit);

    }

    /**
     * 初始化监听
     */
    @Override
    public void initListener() {
        /**
         * 按钮
         */
        btn_repair_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // iUser is a Long, so this compares its unboxed value with -1, the value it keeps
                // when initIntent found no id.
                if (iUser == -1) {
                    final MyDialog myDialog = new MyDialog(getSelfActivity());
                    myDialog.setDialogTitle("提示");
                    myDialog.setDialogMessage("未找到账户信息，请重新登录");
                    // Confirming closes both the dialog and this activity, sending the user back
                    // out to log in again.
                    myDialog.setOnAlonePositiveListener("确定", new MyDialog.OnAlonePositiveListener() {
                        @Override
                        public void onAlonePositiveClick(View v) {
                            myDialog.dimiss();
                            getSelfActivity().finish();
                        }
                    });
                } else {
                    // getEditStr returns null for empty text and for lengths outside 6 to 20, so
                    // isEmpty catches both. For example, a 4-character name shows "请输入正确信息" and
                    // then "输入信息不能为空".
                    nameStr = getEditStr(edt_repair_name);
                    passwordStr = getEditStr(edt_repair_password);
                    passwordAffirmStr = getEditStr(edt_repair_password_affirm);
                    if (TextUtils.isEmpty(nameStr)) {
                        MyToast.getInstence().showWarningToast("输入信息不能为空");
                    } else if (TextUtils.isEmpty(passwordStr)) {
                        MyToast.getInstence().showWarningToast("输入信息不能为空");
                    } else if (TextUtils.isEmpty(passwordAffirmStr)) {
                        MyToast.getInstence().showWarningToast("输入信息不能为空");
                    } else if (!passwordStr.equals(passwordAffirmStr)) {
                        MyToast.getInstence().showWarningToast("两次密码不一致");
                    } else {
                        // Both requests go out one after the other without waiting for the first
                        // reply; the second one's outcome is never shown.
                        repairBaseUser();
                        modifyWeChatUserAll();
                    }


                }


            }
        });
        /**
         * 输入框
         */
        edt_repair_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The lookup runs only when focus leaves the field and the name passes the 6–20
                // length check.
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(getEditStr(edt_repair_name))) {
                        listUserExt(getEditStr(edt_repair_name));
                    }

                }
            }
        });

    }

    @Override
    public void initData() {
        /**
         * title
         */
        setTitleView("完善账号", view);
    }

    /**
     * 初始化方法
     */
    @Override
    public void initMethod() {

    }

    /**
     * 修改用户名密码   3003协议
     */
    public void repairBaseUser() {
        NetCallback callback = new NetCallback();
        UserRepairation request = new UserRepairation();
        // Name and password are encoded with the platform default charset; the password is first
        // transformed by CircleUtils.getPsd.
        request.strName = nameStr.getBytes();
        request.iUser = BigInteger.valueOf(iUser);
        request.strPassword = CircleUtils.getPsd(passwordStr).getBytes();
        XResultInfo response = new XResultInfo();
        callback.getNetResponder(IMCPCommandCode.REQUEST_REPAIR_BASIC_USER, request, response, getSelfActivity(),
                "正在查询,请稍后");
        callback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type Responder) {
                XResultInfo resultInfo = (XResultInfo) Responder;
                // Only a result code of 0 counts as success; any other code leaves the user on
                // this screen with no message.
                if (resultInfo.iCode.intValue() == 0) {
                    // The main tab screen is started before finishAllActivity runs, and the store
                    // lookup is issued after that.
                    startActivityForIntent(MainTabActivity.class, new Intent());
                    ActivityManager.getInstance().finishAllActivity();

                    // Runs only when initIntent received a store id.
                    if (istore >-1){//店铺跳转
                        listMdseDeputizeDocument();
                    }
                }


            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum type, String error) {
                // Concatenating with "" turns a null error into the text "null" rather than
                // failing.
                MyToast.getInstence().showErrorToast("" + error);
            }
        });

    }

    /**
     * 修改注册用户  3004协议
     */
    private void modifyWeChatUserAll() {

        NetCallback callback = new NetCallback();
        User request = new User();
        // The user id goes into the header id. The type is fixed to normal, the nickname is an
        // empty byte array, and the image id is 0.
        request.header.iId = BigInteger.valueOf(iUser);
        request.iType = new UserType();
        request.iType.value = UserType.INORMAL;
        request.strNickName = "".getBytes();
        request.iImage = new IMCPHelper.Numeric(0).toXInt64();

        XResultInfo response = new XResultInfo();
        callback.getNetResponder(IMCPCommandCode.REQUEST_MODIFY_BASIC_USER, request, response, getSelfActivity(),
                "正在修改,请稍后..");
        callback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            // Both callbacks are empty, so the 3004 reply is neither displayed nor acted upon.
            @Override
            public void successResponder(ASN1Type Responder) {
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum type, String content) {
            }
        });
    }

    /**
     * 查询注册用户用户  3007协议
     */
    public void listUserExt(String strName) {
        NetCallback callback = new NetCallback();
        UserCondition request = new UserCondition();
        // The entered name is the only condition, sent as default-charset bytes.
        request.pstrName = strName.getBytes();

        UserExtList response = new UserExtList();
        callback.getNetResponder(IMCPCommandCode.REQUEST_LIST___BASIC_USER_EXT, request, response, getSelfActivity(),
                "正在自动登录....");
        callback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type Responder) {
                UserExtList userExtList = (UserExtList) Responder;

                // Any returned entry means the name is taken. Clearing the field makes the next
                // submit stop at the empty-input check.
                if (userExtList.size() > 0) {
                    edt_repair_name.setText("");
                    MyToast.getInstence().showInfoToast("该账号已存在，请输入新账号");
                }

            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum type, String error) {
                MyToast.getInstence().showErrorToast(error);
            }
        });
    }


    /**
     * 获取editStr.长度可控,不让录入过多的字符,和不合乎要求的输入。
     * 错误返回null，正确返回editStr
     */
    public String getEditStr(EditText rl_edt_input) {
        // For example, "abcdef" (6 characters) is returned as is, while "abcde" (5) or a
        // 21-character string gives null after a warning toast.
        String editStr = rl_edt_input.getText().toString();
        if (TextUtils.isEmpty(editStr)) {
            editStr = null;
        } else if (editStr.length() < 6 || editStr.length() > 20) {
            MyToast.getInstence().showWarningToast("请输入正确信息");
            editStr = null;
        }
        return editStr;
    }
    /*******************************  接入3228协议 查询代理开通状态    *****************************************************************/
    /**
     * 查询代理开通状态
     */
    public void listMdseDeputizeDocument() {
        final MdseDeputizeDocumentCondition request = new MdseDeputizeDocumentCondition();
        // The query is filtered by the vendee id from UserIdUtils, not by istore.
        request.piVendee = UserIdUtils.getInstance().getVendeeId(getSelfActivity());//销售单位

        NetCallback callback = new NetCallback();
        MdseDeputizeDocumentExtList response = new MdseDeputizeDocumentExtList();
        callback.getNetResponder(IMCPCommandCode.REQUEST_LIST___MDSE_DEPUTIZE_DOC_EXT, request, response, getSelfActivity(),"正在查询,请稍后...");
        callback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type Responder) {

                // A null response starts no screen.
                if (Responder != null) {
                    MdseDeputizeDocumentExtList mdseDeputizeDocumentList = (MdseDeputizeDocumentExtList) Responder;
                    if (mdseDeputizeDocumentList.size() > 0) {
                        // Only the first document in the list decides which screen opens.
                        MdseDeputizeDocumentExt mdseDeputizeDocumentExt = (MdseDeputizeDocumentExt) mdseDeputizeDocumentList.get(0);

                        // IINITIALIZE opens ApplyActivityForNew. ISUBMITED, IREJECTED and ICLOSED
                        // all open ApplyActivityForReject, and any other status opens nothing.
                        if (mdseDeputizeDocumentExt.document.iStatus.value == MdseDeputizeDocumentStatus.IINITIALIZE) {
                            Intent intent = new Intent(getSelfActivity(), ApplyActivityForNew.class);
                            // The store id is passed as a string under "veederid"; for example,
                            // istore 42 becomes "42".
                            intent.putExtra("veederid", "" + istore);
                            startActivity(intent);
                        } else if (mdseDeputizeDocumentExt.document.iStatus.value == MdseDeputizeDocumentStatus.ISUBMITED) {
                            Intent intent = new Intent(getSelfActivity(), ApplyActivityForReject.class);
                            intent.putExtra("veederid", "" + istore);
                            startActivity(intent);
                        } else if (mdseDeputizeDocumentExt.document.iStatus.value == MdseDeputizeDocumentStatus.IREJECTED) {

                            Intent intent = new Intent(getSelfActivity(), ApplyActivityForReject.class);
                            intent.putExtra("veederid", "" + istore);
                            startActivity(intent);
                        } else if (mdseDeputizeDocumentExt.document.iStatus.value == MdseDeputizeDocumentStatus.ICLOSED) {
                            Intent intent = new Intent(getSelfActivity(),ApplyActivityForReject.class);
                            intent.putExtra("veederid", "" + istore);
                            startActivity(intent);

                        }
                    } else {

                        // No document for this vendee means nothing has been filed yet, so the
                        // new-application screen opens.
                        Intent intent = new Intent(getSelfActivity(), ApplyActivityForNew.class);
                        intent.putExtra("veederid", "" + istore);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum type, String error) {
                // Empty error texts are dropped so that no blank toast appears.
                if (!TextUtils.isEmpty(error)){
                    MyToast.getInstence().showInfoToast(error);
                }
            }
        });

    }

}
