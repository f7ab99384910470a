/*
 * Lets the signed-in user set a new password. After the two entries match, it fetches the user's
 * extended record from the server. Only if that record is complete does it send a change request
 * carrying the user name, the current stored password and the new password transformed by
 * CircleUtils.getPsd. On success it saves login info, stores a digest in private preferences and
 * shows a popup that closes the screen. The field passwordStr is shared by the click handler and
 * both success paths. The handler path repeats that success and failure handling for responder
 * messages, and the static helpers produce MD5 bytes and hex text.
 */
package com.melvazo.client.ui.vmine;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExt;
import com.eltezo.asn.user.UserExtList;
import com.eltezo.asn.user.UserPasswordModifier;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.chat_nim.preference.Preferences;
import com.melvazo.client.ui.chat_nim.teamavchat.DemoCache;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.util.InputMethodUtils;
import com.melvazo.client.util.ToastUtils;
import com.melvazo.client.widget.DialogPopup;
import com.melvazo.client.wp.MD5;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MySettingPasswordActivityPersonal extends BaseActivity{

    private View view;
    private EditText my_setting_NewPassword;
    private EditText my_setting_NextPassword;
    private Button my_setting_save;
    private SharedPreferences mPreferences;

    /**
     * Routes REMOTE_PROCESS_HANDLED messages with callback code 101 to handlemodifyWeChatUserAll;
     * its pending messages are dropped in onDestroy.
     */
    private PersonalSettingHanler handler = new PersonalSettingHanler();
    /**
     * Trimmed new password, set on a valid save click; both success paths derive the login token
     * and the stored digest from it, so it must be assigned before modifyWeChatUserAll runs.
     */
    private String passwordStr;

    @Override
    protected void initContentViews() {
        super.initContentViews();
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_my_setting_password_personal, null);
        setContentView(view);
        // The success paths write key "pass.word.md5" into these preferences.
        mPreferences = getSelfActivity().getSharedPreferences("weijia", Activity.MODE_PRIVATE);
        // All lookups go through view, so inflation must come first, and initView must precede
        // setBtnClickListener, which dereferences my_setting_save.
        initView();
        initTitleView();
        initData();
        setBtnClickListener();
    }

    private void initTitleView() {
        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
        IMCPTitleViewHelper.setTitleText(view, "修改密码");
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
        IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSelfActivity().finish();
            }
        });
    }

    private void initView() {
        my_setting_NewPassword = (EditText) view.findViewById(R.id.my_setting_NewPassword);
        my_setting_NextPassword = (EditText) view.findViewById(R.id.my_setting_NextPassword);
        my_setting_save = (Button) view.findViewById(R.id.my_setting_save);
    }

    private void setBtnClickListener() {
        //保存
        my_setting_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the soft keyboard before any toast or request.
                InputMethodUtils.hide(getSelfActivity());
                if (my_setting_NewPassword.getText().toString()==null&&my_setting_NextPassword.getText().toString() == null){
                    ToastUtils.ToastShortInfo(getSelfActivity(), "密码不能为空");
                }else if (my_setting_NewPassword.getText().toString().length()<8&&my_setting_NextPassword.getText().toString().length()<8){
                    ToastUtils.ToastShortInfo(getSelfActivity(), "请输入大于等于8位的新密码");
                }else if (my_setting_NewPassword.getText().toString().trim().equals(my_setting_NextPassword.getText().toString().trim())){
                    passwordStr = my_setting_NewPassword.getText().toString().trim();   //新密码
                   //修改密码前获取用户信息
                    NetCallback callback = new NetCallback();
                    // Asks for the extended record of the user id that NetCallback reports; the
                    // result listener is attached right after the request call.
                    UserCondition condition = new UserCondition();
                    condition.piUser = callback.getUserId();
                    callback.getNetResponder(IMCPCommandCode.REQUEST_LIST___BASIC_USER_EXT, condition,  new UserExtList(), null, null);
                    callback .setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
                        @Override
                        public void successResponder(ASN1Type obj) {
                            UserExtList userlist = (UserExtList)obj;
                            // Only the first entry is used; an empty list shows a prompt to log in
                            // again.
                            if (userlist.size()>0){
                                UserExt userExt = (UserExt) userlist.get(0);
                                // The change request goes out only when
                                // CircleUtils.isCompleteUserInfo accepts the record; otherwise the
                                // user is asked to set up the account first.
                                if (CircleUtils.isCompleteUserInfo(userExt)) {
                                    modifyWeChatUserAll(userExt);
                                }else{
                                    MyToast.getInstence().showInfoToast("需要先进行账号设置");
                                }
                            }else{
                                MyToast.getInstence().showInfoToast("数据异常,请重新登录");
                            }
                        }

                        @Override
                        public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String errorInfo) {

                        }
                    });
                }else{
                    ToastUtils.ToastShortInfo(getSelfActivity(), "新密码两次不一致，重新输入");
                    return;
                }
            }
        });
    }

    private void initData() {
    }

    //修改密码
    private void modifyWeChatUserAll(UserExt userExt) {
        String userName = new String(userExt.user.pstrName);
        NetCallback callback = new NetCallback();
        callback.setDes("修改密码");
        UserPasswordModifier userPasswordModifier = new UserPasswordModifier();
        // The request pairs the record's name and current stored password (empty bytes when
        // isByteEmpty reports none) with the new password as CircleUtils.getPsd output, the same
        // value later saved to preferences.
        userPasswordModifier.strName = userName==null? "".getBytes(): userName.getBytes();
        userPasswordModifier.strPassword = CircleUtils.isByteEmpty(userExt.user.pstrPassword)? "".getBytes():new String(userExt.user.pstrPassword).getBytes();
        userPasswordModifier.strPasswordNew = CircleUtils.getPsd(passwordStr).getBytes();
        callback.getNetResponder(IMCPCommandCode.REQUEST_PASSWD_BASIC_USER, userPasswordModifier,  new XResultInfo(), getSelfActivity(),"正在修改密码");
        callback .setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type obj) {
                // Two different values come from the new password: the login token is
                // MD5.getStringMD5 of the plain text, while the preferences hold the getPsd form
                // that was sent to the server.
                saveLoginInfo(DemoCache.getAccount(), MD5.getStringMD5(passwordStr));
                mPreferences.edit().putString("pass.word.md5",CircleUtils.getPsd(passwordStr)).commit();
            /*******************修改成功的弹窗****************/
                final DialogPopup dialogPopup = new DialogPopup(getSelfActivity(),"确认");
                // Popup is placed at offset 0,0 of the root view; tapping its confirm button
                // finishes the activity.
                dialogPopup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
                dialogPopup.setTitle("密码修改成功");
                dialogPopup.setIsAffirmBtnListener(new DialogPopup.setIsAffirmBtnListener() {
                    @Override
                    public void setIsAffirmClick(View view) {
                        getSelfActivity().finish();
                    }
                });
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String errorInfo) {
                // Only FAILEDDONE errors are shown, with the server's text appended; other error
                // types stay silent.
                if (typeEnum == NetUtils.ErrorTypeEnum.FAILEDDONE)
                    MyToast.getInstence().showErrorToast("修改失败:" + errorInfo);
            }
        });
    }

    class PersonalSettingHanler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Outer switch picks the message kind and the inner one the responder's callback code;
            // any other value is ignored.
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED:
                    SKMessageResponder responder = (SKMessageResponder) msg.obj;
                    switch (responder.m_iCallbackCode) {
                        case 101:// 修改密码
                            handlemodifyWeChatUserAll(responder);
                            break;
                    }
                    break;
            }
        }
    }

    private void handlemodifyWeChatUserAll(SKMessageResponder responder) {
        XResultInfo info1 = (XResultInfo) responder.m_Response;
        // An iCode of 0 means success; any other code shows pValue, decoded with the platform
        // charset.
        if (info1.iCode.intValue() == 0) {
            saveLoginInfo(DemoCache.getAccount(), MD5.getStringMD5(passwordStr));
            mPreferences.edit().putString("pass.word.md5",CircleUtils.getPsd(passwordStr)).commit();
           /*******************修改成功的弹窗****************/
            final DialogPopup dialogPopup = new DialogPopup(getSelfActivity(),"确认");
            dialogPopup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
            dialogPopup.setTitle("密码修改成功");
            dialogPopup.setIsAffirmBtnListener(new DialogPopup.setIsAffirmBtnListener() {
                @Override
                public void setIsAffirmClick(View view) {
                    getSelfActivity().finish();
                }
            });
        } else {
            MyToast.getInstence().showErrorToast("修改失败:" + new String(info1.pValue));
        }
    }

    /**
     * Writes the account and token through Preferences; both callers pass the MD5 hex of the plain
     * new password as the token.
     */
    private void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    /**
     * MD5加密
     */
    public static byte[] md5(String strDisplay) {
        // getBytes uses the platform default charset, so the digest of non-ASCII text depends on
        // it.
        byte[] byteDisplay = strDisplay.getBytes();
        return md5Ser(byteDisplay);
    }

    /**
     * MD5加密
     * @return MD5摘要，算法不可用时为null
     */
    public static byte[] md5Ser(byte[] byteDisplay) {
        byte[] bResults = null;
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.update(byteDisplay);
            bResults = md5.digest();
        } catch (NoSuchAlgorithmException e2) {
        }
        return bResults;
    }


    /**
     * byte转成16进制
     */
    public String toHexString(byte[] tmp) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < tmp.length; i++) {
            // Masking with 0xff turns a negative byte into 0..255: byte -1 gives 255 and "ff",
            // while byte 10 gives "a", padded to "0a" by the next check.
            int tmpInt = tmp[i] & 0xff;
            String retStringHex = Integer.toHexString(tmpInt);
            if (retStringHex.length() < 2) {
                result.append(0);
            }
            result.append(retStringHex);
        }
        return result.toString();
    }


    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // A first back press finishes the activity, and the event is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            getSelfActivity().finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears all pending messages and callbacks so none reach the destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }
}
