/*
 * Screen where the logged-in user adds a friend by mobile number, either typed in or picked from
 * the contacts list. The confirm button validates the input and then sends a user query by mobile.
 * Its reply reaches the handler and goes to isfriendExiect, which on a match calls addFriend to
 * send a create-with-mobile request. That reply goes to AddFriendSuccess, which shows a toast and
 * closes the screen on success. The handler routes both replies by the callback code that was
 * passed with each request. Contact picking needs READ_CONTACTS through EasyPermissions, and the
 * picked number returns through onActivityResult into the input field.
 */
package com.melvazo.client.ui.vfriend;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.user.FriendWithMobile;
import com.eltezo.asn.user.User;
import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExt;
import com.eltezo.asn.user.UserExtList;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPUser;
import com.melvazo.client.datasource.IMCPUserFriend;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.vfriend.contacts.MimeContanctsActivity;
import com.melvazo.client.util.ShowProgress;
import com.melvazo.client.util.ToastUtils;

import java.math.BigInteger;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MineFriendAddActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity, so
     * replies are handled on that thread.
     */
    private AddFriendActivityHandler handler = new AddFriendActivityHandler();
    private View view;
    private EditText et_add_friend;
    private TextView tv_add_from_phone;
    private Button bt_add_confirm;
    /**
     * Cached logged-in user, read only by isCkecked to block adding oneself; it may be null when
     * no user is in the context.
     */
    private User user;

    @Override
    protected void initContentViews() {
        super.initContentViews();
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_add_friend, null);
        setContentView(view);
        user = (User) IMCPContext.get("login.user");
        setTitleView();
        initView();
    }

    private void initView() {
        et_add_friend = view.findViewById(R.id.et_add_friend);
        tv_add_from_phone = view.findViewById(R.id.tv_add_from_phone);
        tv_add_from_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the contacts picker when permission is already granted; otherwise it asks
                // for permission.
                intipremiss();
            }
        });
        bt_add_confirm = view.findViewById(R.id.bt_add_confirm);
        bt_add_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On failure the validation has already shown its own toast, so a false result
                // just skips the query.
                if (isCkecked()) {
                    queryUserexcet(et_add_friend.getText().toString().trim());
                }

            }
        });

    }

    /**
     * The mobile goes out as bytes in the platform default charset, and the reply is tagged
     * REQUEST_QRUER_FRIEND so the handler passes it to isfriendExiect.
     */
    private void queryUserexcet(String s) {
        UserCondition cond = new UserCondition();
        cond.pstrMobile = s.getBytes();
        IMCPUser.list(cond, handler, REQUEST_QRUER_FRIEND);
    }

    /**
     * The owner id comes from the context user, or failing that from the stored user_id
     * preference. The friend's mobile is taken from the found user record, not from the typed
     * text.
     */
    private void addFriend(UserExt userExt) {
        FriendWithMobile friendWithMobile = new FriendWithMobile();
        if (IMCPContext.get("login.user") != null) {
            User user = (User) IMCPContext.get("login.user");
            BigInteger user_id = user.header.iId;
            friendWithMobile.iUser = user_id;
        } else if (IMCPContext.get("login.user") == null) {
            // A default of -1 marks a missing stored id, which the check below catches.
            long user_id = getSelfActivity().getSharedPreferences("weijia", Context.MODE_PRIVATE).getLong("user_id", -1);
            if (user_id < 0) {
                // With no id available, the user is sent to log in again and the method returns
                // without sending the request.
                MyApplication.reLoginIn(view);
                MyToast.getInstence().showConfusingToast("用户信息过期,请重新登录");
                return;
            } else {
                // The long is converted through its decimal string, so 42 becomes BigInteger 42.
                friendWithMobile.iUser = new BigInteger(user_id + "");
            }

        }
        friendWithMobile.strMobile = userExt.user.pstrMobile;
        // Alias and description are always sent as empty byte arrays.
        friendWithMobile.strAlias = "".getBytes();
        friendWithMobile.strDesc = "".getBytes();
        IMCPUserFriend.createWithMobile(friendWithMobile, handler, REQUEST_ADD_FRIEND);
    }

    /**
     * 添加用户
     */
    private void AddFriendSuccess(SKMessageResponder response) {
        XResultInfo xResultInfo = (XResultInfo) response.m_Response;
        // There are two levels of failure: a non-zero m_iErrorCode is a transport error, and a
        // non-zero iCode is a server refusal whose pValue bytes are appended to the toast.
        if (response.m_iErrorCode == 0) {
            if (xResultInfo.iCode.longValue() == 0L) {
                MyToast.getInstence().showSuccessToast("添加成功");
                finish();
            } else {
                MyToast.getInstence().showErrorToast("添加好友失败,请稍后重试....:" + new String(xResultInfo.pValue));
            }
        } else {
            MyToast.getInstence().showErrorToast("网络错误,请稍后重试...");
        }
        // The progress indicator is dismissed whatever the outcome.
        ShowProgress.getInstance().dismiss();
    }

    /**
     * 查询用户是否存在
     */
    private void isfriendExiect(SKMessageResponder response) {
        UserExtList userExt = (UserExtList) response.m_Response;
        if (response.m_iErrorCode == 0) {
            // Only the first match is used, and a null or empty list counts as no such user.
            if (userExt != null && userExt.size() > 0) {
                UserExt userExt1 = (UserExt) userExt.get(0);
                if (userExt1 != null) {
                    // The progress indicator is dismissed before the add request is sent, and
                    // AddFriendSuccess dismisses it again later.
                    ShowProgress.getInstance().dismiss();
                    addFriend(userExt1);
                }
            } else {
                ToastUtils.ToastShortInfo(getSelfActivity(), "您添加的用户不存在");
            }
        } else {
            ToastUtils.ToastShortInfo(getSelfActivity(), "网络错误");
        }


    }

    /**
     * The trimmed input must be non-empty and look like a mobile number. When a user is logged in, it
     * must also differ from that user's pstrName, which means that field must be set.
     */
    private boolean isCkecked() {

        // Each check re-reads and trims the field, so " 13812345678 " is tested as "13812345678".
        if (TextUtils.isEmpty(et_add_friend.getText().toString().trim())) {
            MyToast.getInstence().showInfoToast("好友用户名不能为空");
            return false;
        } else if (!isMobileNumber(et_add_friend.getText().toString().trim())) {
            MyToast.getInstence().showInfoToast("请输入正确的好友用户名");
            return false;
        } else if (user != null && et_add_friend.getText().toString().trim().equals(new String(user.pstrName))) {
            MyToast.getInstence().showInfoToast("不能添加自己为好友");
            return false;
        }
        return true;
    }

    public static boolean isMobileNumber(String mobiles) {
        // The pattern needs 11 digits: a 1, then 3, 5 or 8, then nine more digits. Because
        // matches() must cover the whole string, "13812345678" passes while "12812345678" and the
        // 12-digit "138123456789" fail.
        String telRegex = "[1][358]\\d{9}";
        if (TextUtils.isEmpty(mobiles)) return false;
        else return mobiles.matches(telRegex);
    }

    private void intipremiss() {
        String per = Manifest.permission.READ_CONTACTS;
        if (EasyPermissions.hasPermissions(this, per)) {
            Intent intent = new Intent(this, MimeContanctsActivity.class);
            // A picked number comes back as result code 301, which onActivityResult handles.
            startActivityForResult(intent, 300);
        } else {
            ///权限
            EasyPermissions.requestPermissions(this, "需要请求联系人权限", REQUEST_CONTANS_PERM, per);
        }
    }

    /**
     * 添加标题
     */
    private void setTitleView() {
        IMCPTitleViewHelper.setTitleText(view, "添加联系人");
        IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSelfActivity().finish();
            }
        });
    }

    /**
     * The codes 103 and 105 also come back as SKMessageResponder.m_iCallbackCode, which tells the
     * handler which request a reply belongs to.
     */
    public static final int REQUEST_CONTANS_PERM = 101;
    public static final int REQUEST_QRUER_FRIEND = 103;
    public static final int REQUEST_ADD_FRIEND = 105;

    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    class AddFriendActivityHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Only REMOTE_PROCESS_HANDLED messages are acted on, and unknown callback codes fall
            // through with no effect.
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED:
                    SKMessageResponder responder = (SKMessageResponder) msg.obj;
                    switch (responder.m_iCallbackCode) {
                        case REQUEST_QRUER_FRIEND:
                            isfriendExiect(responder);
                            break;
                        case REQUEST_ADD_FRIEND:
                            AddFriendSuccess(responder);
                            break;
                    }
                    break;
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means a held back key finishes the screen only once, and the event
        // is still passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            getSelfActivity().finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog appears only after a permanent denial; after an ordinary denial
        // nothing happens, and tapping again asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, "当前App需要申请读取联系人权限,需要打开设置页面么?")
                    .setTitle("权限申请")
                    .setPositiveButton("确认")
                    .setNegativeButton("取消", null).setRequestCode(REQUEST_CONTANS_PERM).build().show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker puts the number in the "number" extra. It only fills the field; the user must
        // still tap confirm, which runs the usual validation.
        if (resultCode == 301) {
            String number = data.getStringExtra("number");
            et_add_friend.setText(number);
        }
    }
}
