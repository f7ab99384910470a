/*
 * Links a WeChat login, whose profile fields sit in the shared context under "weichat.bang", to an
 * existing account by name and password. On start it restarts or starts the terminal connection,
 * loads the profile picture on a worker thread and crops it to a circle. Whenever the password
 * field gains focus, it looks up the typed name and shows the account name or a not-found dialog.
 * The create button checks the three fields, shows a progress animation and asks IMCPUser.list for
 * the account. The reply reaches LoginActivityHandler with callback code 13, and a match opens a
 * confirmation dialog that calls repairWechatUser, which sends the name, the converted password
 * and the WeChat ids and closes the screen on success.
 */
package com.melvazo.client.ui.user;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.payment.TradePaymentTunnel;
import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExt;
import com.eltezo.asn.user.UserExtList;
import com.eltezo.asn.user.WechatUserRepairation;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.torvovio.kernel.android.SKTerminalCommunity;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.datasource.IMCPUser;
import com.melvazo.client.ui.base.ActivityManager;
import com.melvazo.client.ui.base.BaseActivityNew;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.integral.callback.MdseCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vteam.TX.DensityUtil;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.util.ShowProgress;
import com.melvazo.client.util.ToastUtils;
import com.melvazo.client.widget.DialogPopup;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * 微信账号绑定页面
 */
public class UserBangWeiChatActivity extends BaseActivityNew implements View.OnClickListener {

    private LoadImageView login_user_icon;
    private EditText login_userName_det;
    private EditText login_password_edt;
    private EditText et_confirm_password;
    private Button login_create_btn;
    private LinearLayout ll_tv_notic;
    private View view;
    /**
     * Written by the image worker thread and read on the UI thread inside runOnUiThread.
     */
    private Bitmap bitmap;
    /**
     * WeChat profile fields read from the context; this class uses the keys profile_image_url,
     * unionid and screen_name.
     */
    private Map<String, String> map;

    /**
     * Tag passed with the user lookup so LoginActivityHandler can tell its reply apart from other
     * responses.
     */
    private static final int CALLBACK_LOAD_QUERY_USER_LOGO = 13;
    private static Boolean isExit = false;

    // 创建主Handler
    private LoginActivityHandler mHandler = new LoginActivityHandler();

    @Override
    protected BaseActivityNew getSelfActivity() {
        return this;
    }

    @Override
    protected void initContentViews() {
        // Registers the screen with ActivityManager, which finishCurrentActivity later delegates
        // to.
        ActivityManager.getInstance().addActivity(this);

        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_user_create_bangweichat, null);
        // The inflated root is kept in a field because the title helper and every dialog anchor to
        // it.
        setContentView(view);
        setTitleView();

        // 初始化SNAN通信
        if (SKTerminalCommunity.getInstance().isTerminalConnected()) {
            SKTerminalCommunity.getInstance().getMessageBuffer().fireMessageBufferClose();
            SKTerminalCommunity.getInstance().getMessageBuffer().restart();
        } else {
            SKTerminalCommunity.getInstance().startTerminalInitializer();
        }

        initUserLoginActivityViews();
    }

    private void initUserLoginActivityViews() {

        map = (Map<String, String>) IMCPContext.get("weichat.bang");
        // 用户头像
        login_user_icon = (LoadImageView) findViewById(R.id.login_user_icon);

        // 用户名
        login_userName_det = (EditText) findViewById(R.id.login_userName_edt);

        // 用户密码
        login_password_edt = (EditText) findViewById(R.id.login_password_edt);

        // 确认密码
        et_confirm_password = (EditText) findViewById(R.id.et_confirm_password);

        // 登录
        login_create_btn = (Button) findViewById(R.id.login_create_btn);
        login_create_btn.setOnClickListener(this);

        ll_tv_notic = (LinearLayout) findViewById(R.id.ll_tv_notic);

        if (map.get("profile_image_url") != null) {

            // Fetching the image may hit the network, so it runs off the main thread; the result
            // is handed back with runOnUiThread because views may only be changed on the UI
            // thread.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    bitmap = Url2Bitmap.GetLocalOrNetBitmap(map.get("profile_image_url"));

                    // cut2Circular returns null when the image is no larger than the 10dp margin,
                    // and the icon is then set to no image.
                    bitmap = cut2Circular(bitmap, true);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            login_user_icon.setImageBitmap(bitmap);
                        }
                    });
                }
            }).start();

        }

        // This lookup is separate from the one started by the create button: it only informs the
        // user and never binds anything.
        login_password_edt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Only gaining focus starts a request; losing focus does nothing.
                if (hasFocus == true) {

                    MdseCallback mCallBack = new MdseCallback();
                    UserCondition mUser = new UserCondition();
                    mUser.pstrName = getUserName().getBytes();
                    mCallBack.initNetMdse(IMCPCommandCode.REQUEST_LIST___BASIC_USER_EXT, mUser, new UserExtList());
                    mCallBack.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
                        @Override
                        public void getDataResponderNet(ASN1Type responder) {

                            UserExtList mList = (UserExtList) responder;

                            // A non-empty list counts as a match, and only its first entry's name
                            // is shown; an empty list shows the not-found dialog.
                            if (mList.size() > 0) {
                                UserExt mUserExt = (UserExt) mList.get(0);
                                final DialogPopup dialogPopup = new DialogPopup(getSelfActivity(),
                                        "好的");
                                dialogPopup.showAtLocation(UserBangWeiChatActivity.this.view, Gravity.NO_GRAVITY,
                                        0, 0);
                                dialogPopup.setTitle("您绑定的微家账号为:" + new String(mUserExt.user.pstrName) + ",请输入此账号的密码");
                                dialogPopup.setIsAffirmBtnListener(new DialogPopup.setIsAffirmBtnListener() {
                                    @Override
                                    public void setIsAffirmClick(View view) {
                                        dialogPopup.dismiss();
                                    }
                                });
                            } else {
                                final DialogPopup dialogPopup = new DialogPopup(getSelfActivity(),
                                        "好的");
                                dialogPopup.showAtLocation(UserBangWeiChatActivity.this.view, Gravity.NO_GRAVITY,
                                        0, 0);
                                dialogPopup.setTitle("您输入的账号不存在");
                                dialogPopup.setIsAffirmBtnListener(new DialogPopup.setIsAffirmBtnListener() {
                                    @Override
                                    public void setIsAffirmClick(View view) {
                                        dialogPopup.dismiss();
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
    }

    // 获取圆形图片方法
    public Bitmap cut2Circular(Bitmap bitmap, boolean isRecycled) {

        //获取目标图片的宽和高
        int realWidth = bitmap.getWidth() - DensityUtil.dip2px(getSelfActivity(), 10.0F);
        // Both sides lose a 10dp margin; e.g. a 200x160 bitmap at 2 pixels per dp gives realWidth
        // 180 and realHeight 140.
        int realHeight = bitmap.getHeight() - DensityUtil.dip2px(getSelfActivity(), 10.0F);

        // Images no larger than the margin give null rather than a zero or negative size.
        if (realWidth <= 0 || realHeight <= 0)
            return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        if (width <= 0 || height <= 0)
            return null;
        // 计算缩放比例
        float scaleWidth = ((float) realWidth) / width;
        float scaleHeight = ((float) realHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // Scaling by real/full size on each axis yields a copy of about realWidth x realHeight,
        // e.g. 180x140 from 200x160.
        Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

        // The circle fits the shorter side, e.g. 140 for a 180x140 image.
        int diameter = Math.min(realWidth, realHeight);
        Paint paint = new Paint();
        paint.setAntiAlias(true);// 该字段表示抗锯齿
        // ARGB_8888 keeps an alpha channel, so pixels outside the circle stay transparent.
        Bitmap output = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);// 创建一个骑呢的bitmap作为画布
        if (null != output) {
            Canvas canvas = new Canvas(output);
            canvas.drawCircle(diameter / 2, diameter / 2, diameter / 2, paint);// 画圆形
            // SRC_IN draws the next bitmap only where the circle has already been painted.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));// 设置模式取bitmap交集
            // 在原始的图片上，新的图像与原位图的交叉部分显示，其余不显示
            canvas.drawBitmap(newbmp, (diameter - realWidth) / 2, (diameter - realHeight) / 2, paint);// 把原始对称绘制到画布的中央位置
            // Only the scaled copy is recycled; the bitmap passed in is left alone.
            if (isRecycled)
                newbmp.recycle(); // 销毁缩放后的位图资源
        } else {
            // If no square canvas is available, the scaled image is returned uncropped.
            output = newbmp;
        }

        return output;
    }

    /**
     * 设置TitleView的属性
     */
    private void setTitleView() {
        // 标题
        IMCPTitleViewHelper.setTitleText(view, "绑定用户");
        // 左按钮
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
        // The title's back button closes the screen without binding.
        IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSelfActivity().finish();
            }
        });
        // 右按钮
        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 登陆
            case R.id.login_create_btn:

                // The checks run in this order: name, password, confirmation, length of at least
                // 8, then matching; the first failure shows a toast and stops. All values are
                // trimmed, so input made only of spaces counts as empty.
                if (getUserName() != null && !"".equals(getUserName())) {

                    if (getPassword() != null && !"".equals(getPassword())) {

                        if (getPasswordConfirm() != null && !"".equals(getPasswordConfirm())) {

                            if (getPassword().length() < 8) {

                                ToastUtils.ToastShortInfo(getSelfActivity(), "密码长度不能小于8位有效字符");

                                return;
                            }

                            if (getPasswordConfirm().equals(getPassword()) == false) {

                                ToastUtils.ToastShortInfo(getSelfActivity(), "两次密码不一致,请重新输入");
                                return;
                            }

                            // The progress animation is dismissed in handleLoadQuerUserLogoResult
                            // once the lookup reports the account found or missing, or fails.
                            ShowProgress.getInstance().showActivityAnimation(getSelfActivity(), "正在绑定");
                            // Only the existence check is started here; binding waits for the user
                            // to confirm in the dialog that the lookup result opens.
                            queryUserIsExicte(getUserName());

                        } else {

                            ToastUtils.ToastShortInfo(getSelfActivity(), "请输入确认密码");
                        }

                    } else {

                        ToastUtils.ToastShortInfo(getSelfActivity(),
                                getString(R.string.again_userlogin_password));
                    }
                } else {
                    ToastUtils.ToastShortInfo(getSelfActivity(), "请输入用户名");
                }

                break;

            default:
                break;
        }
    }

    /**
     * @Description：验证是否为电话号码
     */
    public static boolean isMobileNumber(String mobiles) {

        // Accepts exactly 11 digits starting with 1 whose second digit is 3, 5 or 8; e.g.
        // 13812345678 matches and 12812345678 does not.
        String telRegex = "[1][358]\\d{9}";// "[1]"代表第1位为数字1，"[358]"代表第二位可以为3、5、8中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        if (TextUtils.isEmpty(mobiles))
            return false;
        else
            return mobiles.matches(telRegex);
    }

    /**
     * 查询用户是否存在,根据用户返回的数据作出其他进一步操作
     *
     * @param userNameString void
     */
    private void queryUserIsExicte(String userNameString) {
        UserCondition Qry = new UserCondition();
        Qry.pstrName = userNameString.getBytes();
        // The reply is posted to mHandler tagged with CALLBACK_LOAD_QUERY_USER_LOGO, which routes
        // it to handleLoadQuerUserLogoResult.
        IMCPUser.list(Qry, mHandler, CALLBACK_LOAD_QUERY_USER_LOGO);
    }

    /**
     * 获得用户名
     *
     * @return String
     */
    private String getUserName() {

        // trim never returns null, so the result is always the trimmed text.
        return login_userName_det.getText().toString().trim() == null ? "" : login_userName_det.getText().toString().trim();
    }

    /**
     * 获得密码
     *
     * @return String
     */
    private String getPassword() {

        return login_password_edt.getText().toString().trim();
    }

    /**
     * 获得确认密码
     *
     * @return String
     */
    private String getPasswordConfirm() {

        return et_confirm_password.getText().toString().trim();
    }

    // ----------------------获取数据----------------------------------------------------------

    /**
     * 绑定微信用户
     *
     * @param username
     * @param password void
     */
    public void repairWechatUser(String username, String password) {

            // NetCallback is given the request, an empty XResultInfo for the reply and a progress
            // text; the two callbacks below are registered after the request object is built.
            NetCallback mCallback = new NetCallback();
            mCallback.setDes("绑定");
            WechatUserRepairation mWechatUser = new WechatUserRepairation();
            mWechatUser.strName = username.getBytes();
            // The password is not sent as typed but after conversion by CircleUtils.getPsd.
            mWechatUser.strPassword = CircleUtils.getPsd(password).getBytes();
            // unionid and screen_name must be present in the map, since getBytes is called on them
            // directly.
            mWechatUser.strUnionId = map.get("unionid").getBytes();
            // The openid comes from Openid, which read the same "weichat.bang" map once when that
            // class was loaded.
            mWechatUser.strOpenId = Openid.openid.getBytes();
            mWechatUser.strNickName = map.get("screen_name").getBytes();
            // The image id is sent as zero and the payment tunnel as IWECHAT2.
            mWechatUser.iImage = IMCPHelper.Numeric.valueOf(0L).toXInt64();
            mWechatUser.iTunnel = new TradePaymentTunnel(TradePaymentTunnel.IWECHAT2);
            mCallback.getNetResponder(IMCPCommandCode.REQUEST_REPAIR_WECHAT_USER, mWechatUser, new XResultInfo(),
                    getSelfActivity(), "正在绑定...");

            mCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {

                @Override
                public void successResponder(ASN1Type asn1Responder) {

                    // A successful bind closes the screen.
                    getSelfActivity().finish();

                }

                @Override
                public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                    // On any error all three fields are cleared, so the user has to type them
                    // again.
                    login_password_edt.setText("");
                    et_confirm_password.setText("");
                    login_userName_det.setText("");
                }
            });
    }

    /**
     * 将bitmap转成byte[]
     *
     * @return byte[]
     */
    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * md5加密
     */
    public static byte[] md5(String strDisplay) {

        // The string is turned into bytes with the platform default charset before hashing.
        return md5Ser(strDisplay.getBytes());
    }

    // 创建Messge Callback
    class LoginActivityHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only REMOTE_PROCESS_HANDLED messages are handled; any other message type is
                // ignored.
                case SKMessageKey.REMOTE_PROCESS_HANDLED:
                    SKMessageResponder responder = (SKMessageResponder) msg.obj;
                    // Replies are dispatched by the callback code given when the request was made.
                    switch (responder.m_iCallbackCode) {
                        case CALLBACK_LOAD_QUERY_USER_LOGO:
                            handleLoadQuerUserLogoResult(responder);
                            break;
                        default:
                            break;
                    }
                    break;
            }
        }
    }

    // 计算MD5摘要
    public static byte[] md5Ser(byte[] value) {

        byte[] bs = null;

        try {

            // If MD5 is unavailable the exception is swallowed and the method returns null.
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(value);
            bs = messageDigest.digest();

        } catch (NoSuchAlgorithmException e) {
        }
        return bs;
    }

    public static String toHexString(byte[] digest) {

        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < digest.length; i++) {

            // Masking with 0xFF turns a signed byte into 0..255, e.g. byte -1 becomes "ff" instead
            // of a negative value.
            String hexString = Integer.toHexString(digest[i] & 0xFF);

            if (hexString.length() < 2) {
                // Single-digit values get a leading '0', e.g. 10 gives "a" and is written as "0a",
                // so every byte takes two characters.
                buffer.append(0);

            }

            buffer.append(hexString);

        }

        return buffer.toString();
    }

    /**
     * 查询用户结果处理
     *
     * @param responder void
     */
    private void handleLoadQuerUserLogoResult(SKMessageResponder responder) {
        // Each of the three outcomes (match, empty list, error code) dismisses the progress
        // animation and leaves the notice hidden.
        ll_tv_notic.setVisibility(View.GONE);

        UserExtList mList = (UserExtList) responder.m_Response;

        if (responder.m_iErrorCode == 0) {

            if (mList != null && mList.size() > 0) {

                UserExt mUserExt = (UserExt) mList.get(0);

                if (mUserExt != null) {
                    ll_tv_notic.setVisibility(View.GONE);
                    ShowProgress.getInstance().dismiss();
                    final DialogPopup dialogPopup = new DialogPopup(getSelfActivity(),
                            "确认");
                    dialogPopup.showAtLocation(view, Gravity.NO_GRAVITY,
                            0, 0);
                    dialogPopup.setTitle("确认绑定此账号？");
                    dialogPopup.setAffirmBtnListener(new DialogPopup.setAffirmBtnListener() {
                        @Override
                        public void setAffirmClick(View view) {
                            dialogPopup.dismiss();
                            ll_tv_notic.setVisibility(View.GONE);
                            // The name and password are read again at confirm time, so edits made
                            // after the lookup are what gets sent.
                            repairWechatUser(getUserName(), getPassword());
                        }
                    });
                    dialogPopup.setCancelBtnListener(new DialogPopup.setCancelBtnListener() {
                        @Override
                        public void setCancelClick(View view) {
                            dialogPopup.dismiss();
                        }
                    });
                }

            } else {
                ShowProgress.getInstance().dismiss();
                MyToast.getInstence().showInfoToast("此账号不存在");

            }

        } else {

            ShowProgress.getInstance().dismiss();
            ToastUtils.ToastShortInfo(getSelfActivity(), "网络错误");
            ll_tv_notic.setVisibility(View.GONE);

        }
    }

    /**
     * 重写实体按键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press closes the screen and returns false; repeated key events fall
        // through to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {

            getSelfActivity().finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finishCurrentActivity() {

        // Closing is delegated to ActivityManager, where this screen registered itself when its
        // views were created.
        ActivityManager.getInstance().finishCurrentActivity();
    }
}
