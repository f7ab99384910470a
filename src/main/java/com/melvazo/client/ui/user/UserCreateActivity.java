/*
 * Registers a new account from a form holding a name, a password, its confirmation and a terms
 * checkbox, plus an avatar. The create button checks the fields, shows a progress overlay and asks
 * the server through IMCPUser.list whether the name is taken; the reply returns through
 * LoginActivityHandler, which dispatches on the callback code. A free name leads to a PNG upload
 * of the avatar and then to createBasicUser, which needs the uploaded file id. The avatar comes
 * from the camera or the gallery, passes through the system crop and cut2Circular, and is kept in
 * the bitmap field that the upload reads; without it the bundled default image is uploaded.
 */
package com.melvazo.client.ui.user;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.user.User;
import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExt;
import com.eltezo.asn.user.UserExtList;
import com.eltezo.asn.user.UserType;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.torvovio.kernel.android.SKTerminalCommunity;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.datasource.IMCPUser;
import com.melvazo.client.file.IMCPFileHolder;
import com.melvazo.client.file.IMCPFileUploadHandler;
import com.melvazo.client.ui.base.ActivityManager;
import com.melvazo.client.ui.base.BaseActivityNew;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vteam.TX.DensityUtil;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.ui.widget.WeiXinDialog;
import com.melvazo.client.util.IMCPByteBufferUploader;
import com.melvazo.client.util.ShowProgress;
import com.melvazo.client.util.StatusBarUtils;
import com.melvazo.client.util.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * @ClassName: UserCreateActivity
 */
public class UserCreateActivity extends BaseActivityNew implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Callback codes sent with server requests and matched in LoginActivityHandler to choose the
     * result handler: 3 goes to handleLoadQuerUserLogoResult and 5 to handleCreateIMCPResult.
     */
    private static final int CALLBACK_LOAD_QUERY_USER_LOGO = 3;
    private static final int CALLBACK_LOAD_CREATE_USER_LOGO = 5;
    /**
     * Request codes for onActivityResult: 112 marks a gallery pick and 113 a camera shot, while
     * the crop step uses the literal 25.
     */
    public static final int REQUEST_IMAGE = 112;
    public static final int REQUEST_IMAGE_CAMERA = 113;
    private LoadImageView login_user_icon;
    private EditText login_userName_det;
    private EditText login_password_edt;
    private EditText et_confirm_password;
    private Button login_create_btn;
    private SharedPreferences mPreferences;
    /**
     * Pixel size asked of the crop activity; with aspectX and aspectY both 1 the crop comes back
     * as a 480 by 480 square.
     */
    private static int output_X = 480;
    private static int output_Y = 480;
    /**
     * Crop output path; onActivityResult rebuilds this same path from the storage root, decodes
     * the file and then deletes it.
     */
    private static final String IMAGE_FILE_LOCATION = Environment.getExternalStorageDirectory() + "/temp.jpg";
    private View view;
    /**
     * Created together with the activity, so the handler is bound to the looper of the thread that
     * builds the activity, and server replies are handled there.
     */
    private LoginActivityHandler mHandler = new LoginActivityHandler();
    /**
     * Set in BitmapanalyzeBitmap as the crop output location.
     */
    private Uri fileUri;
    /**
     * Circular avatar from the last successful crop; it stays null until then, and CreateIMCP
     * uploads the default drawable in that case.
     */
    private Bitmap bitmap;
    private TextView tv_tioakaun;
    private CheckBox cb_confirm;

    @Override
    protected BaseActivityNew getSelfActivity() {
        return this;
    }

    @Override
    protected void initContentViews() {
        StatusBarUtils.setStatusBarColor(getSelfActivity());
        ActivityManager.getInstance().addActivity(this);
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_user_create, null);
        setContentView(view);
        setTitleView();
        // A connected terminal has its message buffer closed and restarted, otherwise the terminal
        // initializer is started, and both happen before any request from this screen can be sent.
        if (SKTerminalCommunity.getInstance().isTerminalConnected()) {
            SKTerminalCommunity.getInstance().getMessageBuffer().fireMessageBufferClose();
            SKTerminalCommunity.getInstance().getMessageBuffer().restart();
        } else {
            SKTerminalCommunity.getInstance().startTerminalInitializer();
        }
        initUserLoginActivityViews();
    }

    private void initUserLoginActivityViews() {
        // The registered name is later written into this preferences file under the key uerName.
        mPreferences = getSelfActivity().getSharedPreferences("weijia", getSelfActivity().MODE_PRIVATE);
        login_user_icon = (LoadImageView) findViewById(R.id.login_user_icon);
        login_userName_det = (EditText) findViewById(R.id.login_userName_edt);
        login_password_edt = (EditText) findViewById(R.id.login_password_edt);
        et_confirm_password = (EditText) findViewById(R.id.et_confirm_password);
        login_create_btn = (Button) findViewById(R.id.login_create_btn);
        login_create_btn.setOnClickListener(this);
        tv_tioakaun = (TextView) findViewById(R.id.tv_tioakaun);
        tv_tioakaun.setOnClickListener(this);
        cb_confirm = (CheckBox) findViewById(R.id.cb_confirm);
        // The outer view field is passed to the picker method, and the clicked view is ignored.
        login_user_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnWeiXinDialogListener(view);
            }
        });
    }

    /**
     * Clicks on tv_tioakaun also arrive here but match no case. The checks run in order and stop
     * at the first failure with a toast: empty name, empty password, empty confirmation, password
     * shorter than 8 after trimming, mismatch, unchecked terms. For example, a 7-character
     * password that equals its confirmation still stops at the length check.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_create_btn:
                if (getUserName() == null || "".equals(getUserName())) {
                    ToastUtils.ToastShortInfo(getSelfActivity(), "请输入用户名");
                    return;
                }
                if (getPassword() == null || "".equals(getPassword())) {
                    ToastUtils.ToastShortInfo(getSelfActivity(), getString(R.string.again_userlogin_password));
                    return;
                }
                if (getPasswordConfirm() == null || "".equals(getPasswordConfirm())) {
                    ToastUtils.ToastShortInfo(getSelfActivity(), "请输入确认密码");
                    return;
                }
                if (getPassword().length() < 8) {
                    ToastUtils.ToastShortInfo(getSelfActivity(), "密码长度不能小于8位有效字符");
                    return;
                }
                if (!getPasswordConfirm().equals(getPassword())) {
                    ToastUtils.ToastShortInfo(getSelfActivity(), "两次密码不一致,请重新输入");
                    return;
                }
                if (!cb_confirm.isChecked()) {
                    ToastUtils.ToastShortInfo(getSelfActivity(), "请同意服务条款");
                    return;
                }
                // The overlay stays up until a result handler or an upload failure dismisses it.
                ShowProgress.getInstance().showActivityAnimation(getSelfActivity(), "正在注册");
                queryUserIsExicte(getUserName());

                break;
        }

    }

    private void setTitleView() {
        IMCPTitleViewHelper.setTitleText(view, "注册");
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
        // The back arrow in the title bar only finishes this activity.
        IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSelfActivity().finish();
            }
        });
        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
    }

    /**
     * 登录选中图片
     */
    private void setOnWeiXinDialogListener(View v) {
        // Each item first runs its permission check and then closes the dialog, so the picker is
        // gone whether or not permission had to be requested.
        final WeiXinDialog weiXinDialog = new WeiXinDialog(getSelfActivity());
        weiXinDialog.setTitle("选取头像");
        weiXinDialog.setFirstItemTxt("打开相机");
        weiXinDialog.setSecondItemTxt("选择相册");
        weiXinDialog.setOnFirstItemClick(new WeiXinDialog.OnFirstItemClick() {
            @Override
            public void OnFirstItemClickListener(View view) {
                intipremissCamera();
                weiXinDialog.dismiss();
            }
        });
        weiXinDialog.setOnSecondItemClick(new WeiXinDialog.OnSecondItemClick() {
            @Override
            public void OnSecondItemClickListener(View view) {
                // 选择照片
                intipremiss();
                weiXinDialog.dismiss();
            }
        });
    }

    /**
     * Needs both storage write and camera permission. The camera writes to weijia.jpg at the
     * storage root, which onActivityResult reads back under REQUEST_IMAGE_CAMERA. When a
     * permission is missing, a request with code 405 is made, and because onPermissionsGranted
     * does nothing the user must tap the item again after granting.
     */
    private void intipremissCamera() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "/weijia.jpg")));
            startActivityForResult(intent, REQUEST_IMAGE_CAMERA);
        } else {
            EasyPermissions.requestPermissions(this, "需要读取内存,相机权限", 405, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }
    }

    /**
     * The same pair of permissions is checked before the gallery pick, and the picker is limited
     * to images in external media.
     */
    private void intipremiss() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
            intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intentFromGallery, REQUEST_IMAGE);
        } else {
            EasyPermissions.requestPermissions(this, "需要读取内存,相机权限", 405, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * Only a permanent denial brings up the dialog that leads to app settings, and it reuses
     * request code 405; an ordinary denial has no visible effect.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Some permissions have been denied
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, "当前App需要申请读取内存,相机权限,需要打开设置页面么?").setTitle("权限申请").setPositiveButton("确认").setNegativeButton("取消", null).setRequestCode(405).build().show();
        }
    }

    /**
     * 1.得到imageView
     * 2.得到需要修改的图片
     * 3.处理图片成圆形
     * 4.返回处理后的图片Bitmap
     */
    public Bitmap cut2Circular(Bitmap bipMap, boolean needRecycle) {
        // Target size is the icon's current pixel size less 10dp on each axis. Example: vw 180, vh
        // 160 and a 480x480 source give scales 0.375 and about 0.333, a scaled copy of 180x160, a
        // length of 160 and a draw offset of (-10, 0), so the image is centered and 10px are cut
        // from each side.
        int vw = login_user_icon.getWidth() - DensityUtil.dip2px(UserCreateActivity.this, 10);
        int vh = login_user_icon.getHeight() - DensityUtil.dip2px(UserCreateActivity.this, 10);

        int width = bipMap.getWidth();
        int height = bipMap.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) vw) / width;
        float scaleHeight = ((float) vh) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        // Each axis is scaled on its own, so a source that is not square is stretched to exactly
        // vw by vh rather than keeping its proportions.
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bipMap, 0, 0, width, height, matrix, true);

        int length = Math.min(vw, vh);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // An opaque circle is drawn first, and SRC_IN then keeps the scaled image only where the
        // circle has pixels, so everything outside the disc stays transparent.
        Bitmap squareBitmap = Bitmap.createBitmap(length, length, Bitmap.Config.ARGB_8888);
        if (squareBitmap != null) {
            Canvas canvas = new Canvas(squareBitmap);
            canvas.drawCircle(length / 2, length / 2, length / 2, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(newbm, (length - vw) / 2, (length - vh) / 2, paint);
            // Only the scaled copy is recycled, never the input bitmap; onActivityResult passes
            // false here.
            if (needRecycle) {
                newbm.recycle();
            }
        } else {
            squareBitmap = newbm;
        }
        return squareBitmap;
    }

    /**
     * 裁剪图片
     */
    public void BitmapanalyzeBitmap(Uri uri) {
        // Hands the image to the system crop activity with a 1:1 ratio. Because return-data is
        // false, the result is written to IMAGE_FILE_LOCATION instead of coming back in the
        // intent, and the result arrives under request code 25.
        fileUri = Uri.fromFile(new File(IMAGE_FILE_LOCATION));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", output_X);
        intent.putExtra("outputY", output_Y);
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, 25);
    }

    /* 返回到此Activity后执行 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a non-null result intent is used, and the result code is not checked on this
        // branch.
        if (requestCode == REQUEST_IMAGE) {
            if (data != null) {
                Uri uri = data.getData();
                BitmapanalyzeBitmap(uri);
            }
        } else if (requestCode == REQUEST_IMAGE_CAMERA) {
            // The result code and the file's existence are checked, because the capture intent
            // returns no data when EXTRA_OUTPUT is set.
            File currentFile = new File(Environment.getExternalStorageDirectory() + "/weijia.jpg");
            if (resultCode == RESULT_OK && currentFile.exists()) {
                BitmapanalyzeBitmap(Uri.fromFile(currentFile));
            }
        } else if (requestCode == 25) {
            // 处理截取后的图片
            if (resultCode == RESULT_OK) {
                File file = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");
                // The crop result is used only when the crop succeeded and the file exists.
                // The file is deleted afterwards, so a later crop never picks up an old image.
                if (file.exists()) {
                    // A file that fails to decode leaves bitmap null, and setImageBitmap(null)
                    // then clears the icon, so CreateIMCP falls back to the default image.
                    bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/temp.jpg");
                    if (bitmap != null)
                        bitmap = cut2Circular(bitmap, false);
                    login_user_icon.setImageBitmap(bitmap);
                    file.delete();
                }
            }
        }
    }

    /**
     * Bitmap 转换成 byte
     */
    public byte[] Bitmap2Bytes(Bitmap bm) {
        // PNG is lossless, so the quality value of 100 does not change the output, and
        // transparency from the circular cut is kept.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    // 验证手机号是否合法
    public static boolean isMobileNumber(String mobiles) {
        // Needs exactly 11 digits: a 1, then 3, 5 or 8, then nine more, because matches tests the
        // whole string. For example 13812345678 passes and 14712345678 fails.
        String telRegex = "[1][358]\\d{9}";
        if (TextUtils.isEmpty(mobiles))
            return false;
        else
            return mobiles.matches(telRegex);
    }

    /**
     * 首先验证用户唯一性
     */
    private void queryUserIsExicte(String userNameString) {
        // The name is sent as bytes in the platform default charset. The reply reaches mHandler
        // with callback code 3.
        UserCondition userCondition = new UserCondition();
        userCondition.pstrName = userNameString.getBytes();
        IMCPUser.list(userCondition, mHandler, CALLBACK_LOAD_QUERY_USER_LOGO);
    }

    /**
     * All three getters trim, so leading and trailing spaces are ignored both in the checks and in
     * the values sent.
     */
    private String getUserName() {
        return login_userName_det.getText().toString().trim();
    }

    private String getPassword() {
        return login_password_edt.getText().toString().trim();
    }

    private String getPasswordConfirm() {
        return et_confirm_password.getText().toString().trim();
    }

    /**
     * The avatar is uploaded before the account is made because the user record carries the
     * uploaded file id. Only handleXFileUploadResult acts: error code 0 moves on to
     * createBasicUser, and any other code shows a toast and dismisses the overlay.
     */
    private void CreateIMCP(final String userName, final String password) {
        if (bitmap != null) {
            IMCPByteBufferUploader uploader = new IMCPByteBufferUploader(Bitmap2Bytes(bitmap), new IMCPFileUploadHandler() {
                @Override
                public void handleFileUploadResult(IMCPFileHolder fileHolder, int iErrorCode) {

                }

                @Override
                public void handleXFileUploadResult(XInt64 xFile, int iErrorCode) {
                    if (iErrorCode == 0) {
                        createBasicUser(userName, password, xFile);
                    } else {
                        ToastUtils.ToastShortInfo(getSelfActivity(), "头像上传失败");
                        ShowProgress.getInstance().dismiss();
                    }
                }
            });
            uploader.upload();
        } else {
            // Setting the resource first makes getDrawable return the default image; the cast
            // relies on that resource loading as a BitmapDrawable.
            login_user_icon.setImageResource(R.drawable.user_im);
            BitmapDrawable drawable = (BitmapDrawable) login_user_icon.getDrawable();
            Bitmap bmp = drawable.getBitmap();
            IMCPByteBufferUploader uploader = new IMCPByteBufferUploader(Bitmap2Bytes(bmp), new IMCPFileUploadHandler() {
                @Override
                public void handleFileUploadResult(IMCPFileHolder fileHolder, int iErrorCode) {

                }

                @Override
                public void handleXFileUploadResult(XInt64 xFile, int iErrorCode) {
                    if (iErrorCode == 0) {
                        createBasicUser(userName, password, xFile);
                    } else {
                        ToastUtils.ToastShortInfo(getSelfActivity(), "头像上传失败");
                        ShowProgress.getInstance().dismiss();
                    }
                }
            });
            uploader.upload();
        }
    }

    /**
     * Nickname and login name both get the entered name, and the password goes through
     * CircleUtils.getPsd before it is sent. NetCallback shows its own progress text;
     * errorResponder is empty, so on a failed request the screen stays open with no action from
     * this class.
     */
    public void createBasicUser(String userName, String pasword, XInt64 file) {
        NetCallback netCallback = new NetCallback();
        User user = new User();
        user.header.iId = BigInteger.valueOf(0);
        user.iType.value = UserType.INORMAL;
        user.strNickName = userName.getBytes();
        user.iImage = file;
        user.pstrName = userName.getBytes();
        user.pstrPassword = CircleUtils.getPsd(pasword).getBytes();

        netCallback.setDes("创建");
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, user, new XResultInfo(), getSelfActivity(), "创建用户中...");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                // The name is read again from the field at reply time instead of using the
                // userName argument.
                mPreferences.edit().putString("uerName", getUserName()).commit();
                finish();
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
            }
        });
    }

    /**
     * Creates a new instance of MD5, encodes the given string, and returns the
     * encoded bytes.
     *
     * @param strDisplay the String to compute an MD5 digest for.
     * @return the MD5 digest value for the argument string.
     */
    public static byte[] md5(String strDisplay) {
        // String bytes use the platform default charset, so the digest depends on that encoding
        // for text that is not ASCII.
        byte[] value = strDisplay.getBytes();
        return md5Ser(value);
    }

    /**
     * Returns the 16-byte MD5 digest, or null when the MD5 algorithm is not available.
     */
    public static byte[] md5Ser(byte[] value) {
        byte[] bs = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(value);
            bs = messageDigest.digest();
        } catch (NoSuchAlgorithmException nse) {
        }
        return bs;
    }

    /**
     * Returns the hexadecimal value of the given byte array as a String.
     *
     * @param digest the byte array of computed digest.
     * @return the hexadecimal value as a String.
     */
    public static String toHexString(byte[] digest) {
        // Each byte turns into two lowercase hex digits: & 0xFF maps byte -1 to 255, giving ff,
        // and a single digit such as a for 10 gets a leading 0, giving 0a. A 16-byte digest gives
        // 32 characters.
        StringBuffer display = new StringBuffer();
        for (int i = 0; i < digest.length; i++) {
            String hex = Integer.toHexString(digest[i] & 0xFF);
            if (hex.length() < 2) {
                display.append(0);
            }
            display.append(hex);
        }
        return display.toString();
    }

    private void handleLoadQuerUserLogoResult(SKMessageResponder response) {
        UserExtList user = (UserExtList) response.m_Response;
        if (response.m_iErrorCode == 0) {
            // Error code 0 together with a null or empty list means the name is free, so the
            // avatar upload and the account creation start, with the overlay still shown.
            if (user == null || user.size() <= 0) {
                CreateIMCP(getUserName(), getPassword());
            } else {
                UserExt userExt = (UserExt) user.get(0);
                if (userExt != null) {
                    ToastUtils.ToastShortInfo(getSelfActivity(), "您注册的用户已经存在,请重新注册");
                    // The progress overlay is dismissed on this duplicate-name branch and on a
                    // query error. On success it stays up through upload and creation.
                    ShowProgress.getInstance().dismiss();
                }
            }
        } else {
            ToastUtils.ToastShortInfo(getSelfActivity(), "网络错误");
            ShowProgress.getInstance().dismiss();
        }

    }

    /**
     * 创建用户处理
     */
    private void handleCreateIMCPResult(SKMessageResponder response) {
        // Runs for callback code 5. A transport error code of 0 and a result code of 0 mean
        // success; a nonzero result code shows the server text from pValue. The overlay is
        // dismissed in every case, including transport errors, which show no toast.
        XResultInfo xresult = (XResultInfo) response.m_Response;
        if (response.m_iErrorCode == 0) {
            if (xresult.iCode.longValue() == 0) {
                MyToast.getInstence().showSuccessToast("注册成功,请首次登陆");
                mPreferences.edit().putString("uerName", getUserName()).commit();
                getSelfActivity().finish();
            } else {
                MyToast.getInstence().showErrorToast("注册失败,请稍后重试....:" + new String(xresult.pValue));
            }
        }
        ShowProgress.getInstance().dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press, with no repeat, finishes the activity and returns false, so the
        // event is not reported as handled; repeats from a held key go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            getSelfActivity().finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 数据回调
     */
    class LoginActivityHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED:
                    // msg.obj must be an SKMessageResponder, whose callback code chooses which
                    // handler reads the response.
                    SKMessageResponder response = (SKMessageResponder) msg.obj;
                    switch (response.m_iCallbackCode) {
                        case CALLBACK_LOAD_QUERY_USER_LOGO:
                            handleLoadQuerUserLogoResult(response);
                            break;
                        case CALLBACK_LOAD_CREATE_USER_LOGO:
                            handleCreateIMCPResult(response);
                            break;
                    }
                    break;
            }
        }

    }

    @Override
    public void finishCurrentActivity() {
        // Closing is handed to the shared ActivityManager, which this activity joined in
        // initContentViews.
        ActivityManager.getInstance().finishCurrentActivity();
    }

}
