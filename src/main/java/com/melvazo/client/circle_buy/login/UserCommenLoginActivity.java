/*
 * Runs the group-buying login screen. A name and password, or an automatic login by user id
 * through listUserExt, go to the server; a match leads through doToUserExtList to a version check
 * and then to makeData. makeData stores the user in IMCPContext and in the "weijia" preferences
 * and opens MainTabActivity. mPreferences is loaded in initData and written in makeData, so the
 * name saved after one login fills the name box on the next visit. Giving the password box focus
 * while a name is entered fetches that user's avatar.
 */
package com.melvazo.client.circle_buy.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDate;
import com.eltezo.asn.user.SoftwareVersion;
import com.eltezo.asn.user.SoftwareVersionCondition;
import com.eltezo.asn.user.SoftwareVersionList;
import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExt;
import com.eltezo.asn.user.UserExtList;
import com.eltezo.asn.user.UserIdentifier;
import com.eltezo.asn.user.WechatUserIdentifier;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.torvovio.kernel.android.SKTerminalCommunity;
import com.melvazo.client.MainTabActivity;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.ui.base.ActivityManager;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.user.UserForgetActivity;
import com.melvazo.client.ui.vbusiness.news.GetNewsDataUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.widget.LoadImageView;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 圈子买登陆界面
 *
 */

public class UserCommenLoginActivity extends MdseActivityBase {
    /**
     * Triggers the password login; it is a TextView made clickable in initListener, not a Button.
     */
    private TextView bt_login;
    private EditText et_user_name, et_psd;
    /**
     * Shows the password length next to the input; textWatcher keeps it up to date.
     */
    private TextView tv_number;
    private TextView tv_forget_psd;
    /**
     * Private "weijia" preferences, assigned in initData; makeData relies on it being set first.
     */
    private SharedPreferences mPreferences;

    /**
     * Root of the inflated layout; every findViewById call and setTitleView go through this view
     * rather than the activity.
     */
    private View view;
    private LoadImageView login_user_icon;

    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated into a field before super.onCreate, so initView and the title can
        // look up widgets through view.
        view = LayoutInflater.from(this).inflate(R.layout.activity_user_commen_login, null);
        setContentView(view);
        setTitleView("登录", view);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initIntent() {

    }

    @Override
    protected void setTitleView(String title, View views) {
        super.setTitleView(title, views);
    }

    @Override
    public void initView() {
        login_user_icon = (LoadImageView) view.findViewById(R.id.login_user_icon);
        et_user_name = (EditText) view.findViewById(R.id.et_user_name);
        et_psd = (EditText) view.findViewById(R.id.et_psd);
        tv_forget_psd = (TextView) view.findViewById(R.id.tv_forget_psd);
        bt_login = (TextView) view.findViewById(R.id.bt_login);
        tv_number = (TextView) view.findViewById(R.id.tv_number);
    }

    @Override
    public void initListener() {
        et_psd.addTextChangedListener(textWatcher);
        bt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nameAndPsd();
            }
        });

        // 忘记密码
        tv_forget_psd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getSelfActivity(), UserForgetActivity.class);
                startActivity(intent);
            }
        });

        // Loading the avatar on focus, not on each keystroke, sends one lookup per visit to the
        // password box instead of one per typed character.
        et_psd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !CircleUtils.isEmpty(et_user_name)) {
                    setImageFile();
                }
            }
        });
    }

    @Override
    public void initData() {
        // The preferences must be opened here, before any login callback can reach makeData, which
        // writes through this reference.
        mPreferences = getSelfActivity().getSharedPreferences("weijia", Context.MODE_PRIVATE);
        IMCPContext.set("mdse.news", 0);
        ActivityManager.getInstance().addActivity(this);
        // A disconnected terminal is started from scratch; a connected one has its message buffer
        // closed and restarted, so this screen always begins with a fresh buffer.
        if (!SKTerminalCommunity.getInstance().isTerminalConnected()) {
            SKTerminalCommunity.getInstance().startTerminalInitializer();
        } else {
            SKTerminalCommunity.getInstance().getMessageBuffer().fireMessageBufferClose();
            SKTerminalCommunity.getInstance().getMessageBuffer().restart();
        }
        // The "uerName" key matches the one makeData writes, so a name saved by an earlier login
        // is filled in; with no saved name the box stays empty.
        et_user_name.setText(mPreferences.getString("uerName", ""));
        if (!TextUtils.isEmpty(et_user_name.getText().toString())) {
            // Moves the cursor to the end of the filled-in name so typing appends instead of
            // inserting at the start.
            et_user_name.setSelection(et_user_name.getText().toString().length());
        }
    }

    @Override
    public void initMethod() {

    }

    /**
     * Looks up the user by the typed name and shows the first match's image as a round avatar; an
     * empty result or an error leaves the icon as it was.
     */
    private void setImageFile() {
        final NetCallback netCallback = new NetCallback();
        UserCondition condition = new UserCondition();
        // The toast is turned off so a failed avatar lookup stays silent while the user is still
        // typing the password.
        netCallback.setShowToast(false);
        condition.pstrName = CircleUtils.getText(et_user_name).getBytes();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___BASIC_USER_EXT, condition,
                new UserExtList(), getSelfActivity(), null);
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                UserExtList extList = (UserExtList) asn1Responder;
                if (extList.size() > 0) {
                    UserExt ext = (UserExt) extList.get(0);
                    login_user_icon.setLocalRoundFile(ext.user.iImage);
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String errMsg) {

            }

        });
    }

    /**
     * Automatic login by user id: it fetches the user record, then logs in with the stored name
     * and password when CircleUtils calls the record complete, or else with the WeChat union id
     * when one is present.
     */
    public void listUserExt(long userid) {
        NetCallback netCallback = new NetCallback();
        UserCondition condition = new UserCondition();
        // Only the user id is set on the condition, so the lookup matches by id rather than by
        // name.
        condition.piUser = BigInteger.valueOf(userid);
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___BASIC_USER_EXT, condition,
                new UserExtList(), getSelfActivity(), "正在自动登录....");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                UserExtList list = (UserExtList) asn1Responder;
                if (list.size() > 0) {
                    UserExt ext = (UserExt) list.get(0);
                    if (CircleUtils.isCompleteUserInfo(ext)) {
                        // The stored password bytes are sent as they are, with no getPsd step;
                        // nameAndPsd runs typed passwords through getPsd first.
                        queryUserInfo(new String(ext.user.pstrName), new String(ext.user.pstrPassword));
                    }else if (!CircleUtils.isByteEmpty(ext.pWechat.strUnionId)){
                        weiChatCheck(new String(ext.pWechat.strUnionId));// 请求数据
                    }else {
                        errLogin();
                    }
                } else {
                    errLogin();
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String errMsg) {
                MyToast.getInstence().showErrorToast(errMsg);
                errLogin();
            }
        });
    }

    // 登录
    private void queryUserInfo(String username, String password) {
        NetCallback netCallback = new NetCallback();
        UserIdentifier identifier = new UserIdentifier();
        identifier.strName = username.getBytes();
        identifier.strPassword = password.getBytes();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LOGIN_BASIC_USER, identifier,
                new UserExtList(), getSelfActivity(), "正在登录,请稍后..");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                doToUserExtList(asn1Responder);
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String errMsg) {
                MyToast.getInstence().showErrorToast(errMsg);
                errLogin();
            }
        });
    }

    //微信登录
    private void weiChatCheck(String unionid) {
        NetCallback netCallback = new NetCallback();
        WechatUserIdentifier identifier = new WechatUserIdentifier();
        identifier.strUnionId = unionid.getBytes();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LOGIN_WECHAT_USER, identifier,
                new UserExtList(), getSelfActivity(), "正在微信登录,请稍后....");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                doToUserExtList(asn1Responder);
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String errMsg) {
                MyToast.getInstence().showErrorToast(errMsg);
                errLogin();
            }
        });
    }

    // 请求版本信息
    private void listSoftwareVersion(final UserExt userext) {
        NetCallback netcallback = new NetCallback();
        SoftwareVersionCondition condition = new SoftwareVersionCondition();
        String version = getAppVersion(this);
        int major = 0;
        int minor = 0;
        int revision = 0;
        int build = 0;
        String[] arr = version.trim().split("\\.");
        // Three parts, or more than four, fill major, minor and revision from the first three;
        // exactly four parts also fill build. Each interval has equal ends, e.g. major 2 becomes
        // the range 2..2, so only that exact number matches.
        if (arr.length >= 3 && arr.length != 4) {
            major = Integer.parseInt(arr[0]);
            minor = Integer.parseInt(arr[1]);
            revision = Integer.parseInt(arr[2]);
            condition.piMajor = IMCPHelper.makeIntervalInt32(major, major);
            condition.piMinor = IMCPHelper.makeIntervalInt32(minor, minor);
            condition.piRevision = IMCPHelper.makeIntervalInt32(revision, revision);
        } else if (arr.length == 4) {
            major = Integer.parseInt(arr[0]);
            minor = Integer.parseInt(arr[1]);
            revision = Integer.parseInt(arr[2]);
            build = Integer.parseInt(arr[3]);
            condition.piMajor = IMCPHelper.makeIntervalInt32(major, major);
            condition.piMinor = IMCPHelper.makeIntervalInt32(minor, minor);
            condition.piRevision = IMCPHelper.makeIntervalInt32(revision, revision);
            condition.piBuild = IMCPHelper.makeIntervalInt32(build, build);
        } else {
            // Fewer than three parts, such as the "1" returned by getAppVersion when the package
            // is not found, stop here; makeData is never called and the user stays on this screen.
            MyToast.getInstence().showErrorToast("未检测到有效版本");
            return;
        }

        netcallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___SOFTWARE_VERSION, condition, new SoftwareVersionList(),
                getSelfActivity(), "检查版本信息");
        netcallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                SoftwareVersionList list = (SoftwareVersionList) asn1Responder;
                if (list.size() > 0) {
                    // The first matching version record is kept in MyApplication.ext; with no
                    // match the login still goes on, just without setting it.
                    MyApplication.ext = (SoftwareVersion) list.get(0);
                    makeData(userext);
                } else {
                    makeData(userext);
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String errMsg) {
                // On a failed version query only a toast is shown, and makeData is not called.
                MyToast.getInstence().showErrorToast(errMsg);
            }
        });
    }


    //登陆
    private void nameAndPsd() {
        // The name is checked before the password, so an empty name is reported even when both
        // boxes are empty.
        if (CircleUtils.isEmpty(et_user_name)) {
            MyToast.getInstence().showWarningToast("用户名不能为空");
        } else if (CircleUtils.isEmpty(et_psd)) {
            MyToast.getInstence().showWarningToast("密码不能为空");
        } else {
            // The typed password is passed through CircleUtils.getPsd before sending, while the
            // name is sent exactly as CircleUtils.getText returns it.
            queryUserInfo(CircleUtils.getText(et_user_name), CircleUtils.getPsd(CircleUtils.getText(et_psd)));
        }
    }

    /**
     * Takes the first user from a login response, reports that user's id to the terminal
     * community, then starts the version check; an empty list counts as a wrong account or
     * password.
     */
    private void doToUserExtList(ASN1Type asn1Responder) {
        UserExtList extlist = (UserExtList) asn1Responder;
        if (extlist.size() > 0) {
            final UserExt ext = (UserExt) extlist.get(0);
            // The id is narrowed with intValue before it goes to the message buffer, while
            // makeData stores the full value with longValue.
            SKTerminalCommunity.getInstance().fireMessageBufferLogin(ext.user.header.iId.intValue());
            listSoftwareVersion(ext);
        } else {
            MyToast.getInstence().showInfoToast("账户或密码输入错误!");
            errLogin();
        }

    }

    // 存储数据
    private void makeData(UserExt ext) {
        // Publishes the WeChat binding flag and the user object in IMCPContext for other screens,
        // then saves the id, name and password hash in preferences.
        IMCPContext.set("login.user.chat", CircleUtils.IsBindWeichatUid(ext));
        IMCPContext.set("login.user", ext.user);

        // Each value is written and committed through its own editor, so every key is on disk
        // before the next write starts.
        mPreferences.edit().putLong("user_id", ext.user.header.iId.longValue()).commit();
        mPreferences.edit().putString("uerName", CircleUtils.isByteEmpty(ext.user.pstrName) ? "" : new String(ext.user.pstrName)).commit();
        // The saved password is replaced only when the server returns a non-empty one, so a login
        // that returns no password keeps the earlier stored value.
        if (ext.user.pstrPassword != null && !"".equals(new String(ext.user.pstrPassword))) {
            mPreferences.edit().putString("pass.word.md5", new String(ext.user.pstrPassword)).commit();
        }
        mPreferences.edit().putBoolean("is.first", true).commit();
        IMCPContext.set("is.from", true);
        GetNewsDataUtils.getInstence();
        GetNewsDataUtils.getMdseList();

        if (CircleUtils.isNeedBangWeiChat(ext)) {
        }
        Intent intent = new Intent();
        startActivityForIntent(MainTabActivity.class, intent);
        // finish and finishCurrentActivity are both called after MainTabActivity starts, so this
        // login screen is closed either way.
        finish();
        finishCurrentActivity();
    }

    private void errLogin() {
    }

    /**
     * Returns the package's versionName, or "1" when the package lookup fails; listSoftwareVersion
     * parses the result.
     */
    public String getAppVersion(Context context) {
        String v = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            v = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            v = "1";
        }
        return v;
    }

    // 添加输入框右侧个数显示
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An empty box clears the counter; otherwise the length is shown in parentheses, e.g.
            // six characters give "(6)".
            if (s.length() == 0) {
                tv_number.setText("");
            } else {
                tv_number.setText("(" + s.length() + ")");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    private void showQQBrowser() {
        if (checkQQorUC("com.tencent.mtt")) {
            //调用应用
            Intent it = new Intent();
            it.setClassName("com.tencent.mtt",
                    "com.tencent.mtt.MainActivity");
            it.setAction(Intent.ACTION_VIEW);
            it.addCategory(Intent.CATEGORY_DEFAULT);
            Uri content_url = Uri.parse("https://www.pgyer.com/yRyf");
            it.setData(content_url);
            startActivity(it);

        } else {
            MyToast.getInstence().showInfoToast("建议使用QQ浏览器更新安装");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse("https://www.pgyer.com/yRyf");
            intent.setData(content_url);
            startActivity(intent);
        }
    }

    private boolean checkQQorUC(String packagename) {
        boolean hasInstalled = false;
        //获取所有已安装程序的包信息
        PackageManager packageMgr = getPackageManager();
        List<PackageInfo> list = packageMgr.getInstalledPackages(0);
        for (int i = 0; i < list.size(); i++) {
            PackageInfo info = list.get(i);
            String temp = info.packageName;
            if (temp.equals(packagename)) {
                hasInstalled = true;
                break;
            }
        }
        return hasInstalled;
    }

    private String getTimeStr(XDate iCTime) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(IMCPHelper.Numeric.valueOf(iCTime).toDate());
    }
}
