/*
 * Runs a password reset screen in which the user enters a phone number, requests an SMS code,
 * types the code and a new password twice, then submits. Sending a code first checks two runtime
 * permissions. Submitting validates the fields locally, has SMSManager verify the code, asks
 * IMCPUser for the account tied to that phone number, and sends a password change for the first
 * matching account. The account lookup answers through the inner Handler, which routes on the
 * callback code, while the change request answers through a NetCallback listener. The activity
 * registers as the SMS countdown listener on setup and unregisters on destroy, so the send button
 * can show the remaining wait.
 */
package com.melvazo.client.ui.user;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.smssdk.SMSSDK;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExt;
import com.eltezo.asn.user.UserExtList;
import com.eltezo.asn.user.UserPasswordModifier;
import com.jude.smssdk_mob.Callback;
import com.jude.smssdk_mob.SMSManager;
import com.jude.smssdk_mob.TimeListener;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.datasource.IMCPUser;
import com.melvazo.client.ui.base.ActivityManager;
import com.melvazo.client.ui.base.BaseActivityNew;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.util.ShowProgress;
import com.melvazo.client.util.StatusBarUtils;
import com.melvazo.client.util.ToastUtils;

/**
 * Implements TimeListener so SMSManager can push countdown ticks and enable or disable the send
 * button.
 */
public class UserForgetActivity extends BaseActivityNew implements TimeListener {


    /**
     * Created with the activity, so with no Looper argument it binds to the thread that builds the
     * activity; IMCPUser.list posts the lookup result here.
     */
    private LoginActivityHandler mHandler = new LoginActivityHandler();

    private View view;

    private EditText login_userName_det;

    private EditText login_cord_yanzheng;

    private EditText login_password_edt;

    private EditText et_confirm_password;

    private Button login_create_btn;

    private Button bt_send_msg;

    /**
     * Tag passed to IMCPUser.list and matched again in LoginActivityHandler, so a response is
     * routed to handleLoadQuerUserLogoResult only when it carries this value.
     */
    private static final int  CALLBACK_LOAD_QUERY_USER_LOGO =3 ;



    @Override
    protected BaseActivityNew getSelfActivity() {
        return this;
    }

    @Override
    protected void initContentViews() {
        StatusBarUtils.setStatusBarColor(getSelfActivity());
        //添加当前Activity
        ActivityManager.getInstance().addActivity(this);
        // Inflated by hand and kept in the view field because IMCPTitleViewHelper needs this root
        // view to find the title bar.
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_user_fotget, null);
        setContentView(view);

        setTitleView();

        initUserLoginActivityViews();
        // Registration must follow initUserLoginActivityViews, because the countdown callbacks
        // write to bt_send_msg.
        SMSManager.getInstance().registerTimeListener(this);


    }

    private void initUserLoginActivityViews() {
        login_userName_det = (EditText) findViewById(R.id.login_userName_edt);
        login_password_edt = (EditText) findViewById(R.id.login_password_edt);
        et_confirm_password = (EditText) findViewById(R.id.et_confirm_password);
        login_cord_yanzheng = (EditText) findViewById(R.id.login_cord_yanzheng);
        login_create_btn = (Button) findViewById(R.id.login_create_btn);
        bt_send_msg= (Button) findViewById(R.id.bt_send_msg);
        login_create_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickChange();
            }
        });

        bt_send_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });

    }
    /**
     * Request code shared by requestPermissions and onRequestPermissionsResult; the permissions it
     * asks for are contacts and phone state.
     */
    public static final int EXTERNAL_STORAGE_REQ_CODE = 10;



    /**
     * Does nothing until requestPermission reports both permissions granted; the send is then
     * retried from onRequestPermissionsResult. An empty phone field shows an info toast and stops.
     */
    public void sendCode()
    {

        if (requestPermission()){


            if (getUserName() == null || "".equals(getUserName())) {
                MyToast.getInstence().showInfoToast("\u624b\u673a\u53f7\u7801\u4e0d\u80fd\u4e3a\u7a7a");
                return;
            }  if (!isMobileNumber(getUserName())) {
                ToastUtils.ToastShortInfo(getSelfActivity(), "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
                return;
            }

            // The activity and the digits from the phone field go to SMSManager, which sends the
            // code and later drives the countdown through onLastTimeNotify and onAbleNotify.
            SMSManager.getInstance().sendMessage(UserForgetActivity.this, "86", getUserName());

            SMSSDK.getSupportedCountries();


        }

    }

    /**
     * Returns true only when READ_CONTACTS and READ_PHONE_STATE are both granted. Otherwise it
     * shows a hint if the system says a rationale is due, starts the request for both permissions,
     * and returns false so the caller stops.
     */
    public boolean requestPermission()
    {
        //判断当前Activity是否已经获得了该权限
        if(ContextCompat.checkSelfPermission(this,Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED)
        {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                //如果App的权限申请曾经被用户拒绝过，就需要在这里跟用户做出解释
                MyToast.getInstence().showInfoToast("\u9700\u8981\u53d1\u9001\u77ed\u4fe1\u6743\u9650");
            }
            //进行权限请求
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_CONTACTS,Manifest.permission.READ_PHONE_STATE},
                    EXTERNAL_STORAGE_REQ_CODE);
            return false;
        }
        return true;
    }
    /**
     * When both results are granted, calls sendCode again; that call re-checks the permissions and
     * now goes on to send. An empty result array, which the inline comment links to a cancelled
     * request, falls to the warning toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case EXTERNAL_STORAGE_REQ_CODE: {
                // 如果请求被取消，则结果数组为空
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    //权限被用户同意了
                    sendCode();


                } else {
                    //权限被用户拒绝了
                    MyToast.getInstence().showWarningToast( "\u672a\u83b7\u53d6\u5230\u77ed\u4fe1\u6743\u9650" );
                }
                return;
            }
        }
    }
    /**
     * Checks run in a fixed order and the first failure shows a toast and returns: phone, code,
     * phone again, new password, confirmation, length, then match. Only input that passes every
     * check shows the progress dialog and reaches the network.
     */
    public void onClickChange() {
        if (getUserName() == null || "".equals(getUserName())) {
            ToastUtils.ToastShortInfo(getSelfActivity(), "\u8bf7\u8f93\u5165\u7528\u6237\u624b\u673a\u53f7");
            return;
        }

        if (getPasswordcord() == null || "".equals(getPasswordcord())) {
            ToastUtils.ToastShortInfo(getSelfActivity(), "\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
            return;
        }

        if (!isMobileNumber(getUserName())) {
            ToastUtils.ToastShortInfo(getSelfActivity(), "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
            return;
        }


        if (getPassword() == null || "".equals(getPassword())) {
            ToastUtils.ToastShortInfo(getSelfActivity(), getString( R.string.again_userlogin_password ));
            return;
        }  if (getPasswordConfirm() == null || "".equals(getPasswordConfirm())) {
            ToastUtils.ToastShortInfo(getSelfActivity(), "\u8bf7\u8f93\u5165\u786e\u8ba4\u5bc6\u7801");
            return;
        }
        // The length is measured after trim, so "  abc1234 " becomes "abc1234", 7 characters, and
        // is rejected.
        if (getPassword().length() < 8) {
            ToastUtils.ToastShortInfo(getSelfActivity(), "\u5bc6\u7801\u957f\u5ea6\u4e0d\u80fd\u5c0f\u4e8e8\u4f4d\u6709\u6548\u5b57\u7b26");
            return;
        }

        if (!getPasswordConfirm().equals( getPassword() )) {
            ToastUtils.ToastShortInfo(getSelfActivity(), "\u4e24\u6b21\u5bc6\u7801\u4e0d\u4e00\u81f4,\u8bf7\u91cd\u65b0\u8f93\u5165");
            return;
        }

        // The dialog stays up through code verification and the account lookup; the error callback
        // below and the failure branches of handleLoadQuerUserLogoResult dismiss it.
        ShowProgress.getInstance().showActivityAnimation(getSelfActivity(), "\u6b63\u5728\u4fee\u6539\u5bc6\u7801,\u8bf7\u7a0d\u540e");
        // On success the account is looked up before anything changes, so a valid code for a phone
        // number with no account never reaches the password change.
        SMSManager.getInstance().verifyCode(this, "86", getUserName(), getPasswordcord(),new Callback() {
            @Override
            public void success() {
                //应该验证用户是否存在
                queryUserIsExicte(getUserName());
            }

            @Override
            public void error(Throwable throwable) {
                ShowProgress.getInstance().dismiss();

                MyToast.getInstence().showErrorToast("\u9a8c\u8bc1\u7801\u9519\u8bef,\u8bf7\u68c0\u67e5\u624b\u673a\u53f7\u662f\u5426\u6b63\u786e");

            }
        });

    }

    /**
     * 判断手机号是否非空
     *
     * @param mobiles
     * @return
     */
    public static boolean isMobileNumber(String mobiles) {
        // Only checks that the text is non-empty; the number's format is not checked.
        return !TextUtils.isEmpty(mobiles);
    }

    /**
     * Sets the title, shows a back control that finishes the activity, and hides the forward
     * control.
     */
    private void setTitleView() {
        IMCPTitleViewHelper.setTitleText(view, "\u4fee\u6539\u5bc6\u7801");
        //返回
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
        IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSelfActivity().finish();
            }
        });

        //前进
        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);


    }

    /**
     * 查询此用户是否存在,
     * @param userNameString
     */
    private void queryUserIsExicte(String userNameString){

        // The trimmed phone number is the only lookup condition, encoded with the platform default
        // charset.
        UserCondition userCondition=new UserCondition();

        userCondition.pstrMobile=userNameString.getBytes();

        // Returns at once; the result arrives later on mHandler as a REMOTE_PROCESS_HANDLED
        // message tagged CALLBACK_LOAD_QUERY_USER_LOGO.
        IMCPUser.list(userCondition,mHandler,CALLBACK_LOAD_QUERY_USER_LOGO);

    }

    /**
     * 修改用户数据 (3005)
     */
    private void modifyWeChatUserAll(UserExt userExtMap)
    {


        // Builds the change request from the account found by the lookup and sends it under
        // REQUEST_PASSWD_BASIC_USER; the success listener shows a toast and closes the activity.
        NetCallback callback = new NetCallback();
        callback.setDes("\u4fee\u6539\u5bc6\u7801" );


        UserPasswordModifier lineCourseModifier = new UserPasswordModifier();

        // A null or empty stored name or password becomes an empty byte array; the stored password
        // bytes are re-encoded through the platform default charset.
        lineCourseModifier.strName = CircleUtils.isByteEmpty( userExtMap.user.pstrName ) ? "".getBytes() :  userExtMap.user.pstrName ;
        lineCourseModifier.strPassword =  CircleUtils.isByteEmpty( userExtMap.user.pstrPassword  ) ? "".getBytes() : new String ( userExtMap.user.pstrPassword   ).getBytes() ;
        // The new password goes through CircleUtils.getPsd before being sent, while the old
        // password field carries the account's stored bytes.
        lineCourseModifier.strPasswordNew = CircleUtils.getPsd(getPassword()).getBytes() ;

        callback.getNetResponder(IMCPCommandCode.REQUEST_PASSWD_BASIC_USER,lineCourseModifier, new XResultInfo(), getSelfActivity() , "\u6b63\u5728\u4fee\u6539\u5bc6\u7801" );
        callback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum type, String info) {
            }

            @Override
            public void successResponder(ASN1Type response) {
                MyToast.getInstence().showSuccessToast( "\u4fee\u6539\u5bc6\u7801\u6210\u529f!" );
                finish();
            }
        });

    }


    /**
     * 用户名
     *
     * @return
     */
    private String getUserName() {
        // Each field getter trims the text, so input made only of spaces counts as empty in the
        // checks.
        return login_userName_det.getText().toString().trim();
    }

    /**
     * 密码
     *
     * @return
     */
    private String getPassword() {
        return login_password_edt.getText().toString().trim();
    }

    /**
     * 确认密码
     *
     * @return
     */
    private String getPasswordConfirm() {
        return et_confirm_password.getText().toString().trim();
    }

    /**
     * 验证码
     *
     * @return
     */
    private String getPasswordcord() {
        return login_cord_yanzheng.getText().toString().trim();
    }

    /**
     * Error code 0 with at least one result means the account exists; any non-zero code shows a
     * network error toast and dismisses the progress dialog.
     */
    private void handleLoadQuerUserLogoResult(SKMessageResponder responder) {

        UserExtList userExtMaps = (UserExtList) responder.m_Response;
        if (responder.m_iErrorCode == 0) {
            if(userExtMaps != null && userExtMaps.size() > 0) {

                // Only the first account in the list is used, even when the phone number matches
                // several.
                UserExt userMap= (UserExt) userExtMaps.get(0);
                if (userMap != null) {
                     modifyWeChatUserAll(userMap);
                }
            }else {

                MyToast.getInstence().showInfoToast("\u7528\u6237\u672a\u67e5\u8be2\u5230,\u8bf7\u68c0\u67e5\u624b\u673a\u53f7\u662f\u5426\u6b63\u786e");
                ShowProgress.getInstance().dismiss();
            }
        } else {

            ToastUtils.ToastShortInfo(getSelfActivity(), "\u7f51\u7edc\u9519\u8bef");
            ShowProgress.getInstance().dismiss();
        }


    }


    /**
     * Ignores messages other than REMOTE_PROCESS_HANDLED, and within those ignores any callback
     * code this screen did not send.
     */
    class LoginActivityHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED: {
                    SKMessageResponder responder = (SKMessageResponder) msg.obj;
                    switch (responder.m_iCallbackCode) {
                        case CALLBACK_LOAD_QUERY_USER_LOGO: {
                            //验证用户数据
                            handleLoadQuerUserLogoResult(responder);
                            break;
                        }
                    }
                    break;
                }
            }
        }

    }
    /**
     * The first back press finishes the activity and returns false; repeated key events fall
     * through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            getSelfActivity().finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finishCurrentActivity() {
        ActivityManager.getInstance().finishCurrentActivity();
    }



    /**
     * Receives the seconds left before another code can be sent; for 42 the button shows 42
     * followed by the wait text, and at 0 it returns to its send label.
     */
    @Override
    public void onLastTimeNotify(int lastTime) {
        if (lastTime > 0)
            bt_send_msg.setText(lastTime+"\u79d2\u540e\u91cd\u65b0\u53d1\u9001");
        else
            bt_send_msg.setText("\u53d1\u9001\u9a8c\u8bc1\u7801");
    }

    @Override
    public void onAbleNotify(boolean isAble) {
        bt_send_msg.setEnabled(isAble);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initContentViews, so SMSManager no longer holds this
        // activity as a listener once it is destroyed.
        SMSManager.getInstance().unRegisterTimeListener(this);
    }
}
