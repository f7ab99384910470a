/*
 * Lets a signed-in user set an account name and password once, and change the avatar. After the
 * views are built, the user's extended record is fetched through IMCPUser.listExt, and the reply
 * comes back as a message to PersonalSettingHanler; that handler stores the first UserExt and
 * fills the form. When CircleUtils reports the record complete, the name and password fields are
 * locked. Saving validates the fields, sends a repair request and, on success, stores the name in
 * preferences and closes. Avatar changes run camera or gallery, then system crop into a fixed
 * file, then decode, PNG upload and a modify request, whose success triggers a fresh query that
 * redraws the form.
 */
package com.melvazo.client.ui.vmine.personal;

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
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.user.User;
import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExt;
import com.eltezo.asn.user.UserExtList;
import com.eltezo.asn.user.UserRepairation;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.AbortableFuture;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.datasource.IMCPUser;
import com.melvazo.client.file.IMCPFileHolder;
import com.melvazo.client.file.IMCPFileUploadHandler;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vteam.TX.DensityUtil;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.ui.widget.WeiXinDialog;
import com.melvazo.client.ui.zxing_scanner.ImageUtil;
import com.melvazo.client.util.IMCPByteBufferUploader;
import com.melvazo.client.util.ShowProgress;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 个人信息完善
 */
public class PersonalSettingActivityEditor extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Request codes passed to startActivityForResult (114, 116) or used as the IMCPUser callback
     * code (117); the crop step uses the literal 25 and permission requests use 405, so none of
     * these codes overlap.
     */
    public static final int REQUEST_IMAGE = 114;    // 相册
    public static final int REQUEST_IMAGE_CAMERA = 116;     // 相机
    public static final int REQUEST_USER_INFO = 117;        // 查询用户资料

    private View view;
    private LoadImageView activity_personal_setting_image;
    private TextView activity_personal_txt_account;
    private EditText et_setting_name;      // 账号
    private EditText setting_nickName_edt;
    private EditText setting_password_edt;   // 密码
    private EditText setting_new_password_edt;   // 确认密码
    private Button setting_save_btn;         // 提交修改

    /**
     * Created in a field initializer with the no-argument Handler constructor, so it is bound to
     * the Looper of the thread building the activity, and query replies are handled on that
     * thread.
     */
    private PersonalSettingHanler handler = new PersonalSettingHanler();

    /**
     * Stays null until the first successful query reply; the save button refuses to submit while
     * it is null.
     */
    private UserExt iUserExt;

    /**
     * Evaluated once when the class loads; this is the crop output file, separate from the camera
     * capture file weijia.jpg.
     */
    private static final String IMAGE_FILE_LOCATION = Environment.getExternalStorageDirectory() + "/temp.jpg";
    private Uri fileUri;

    /**
     * The crop branch of onActivityResult assigns this before handing it to the upload.
     */
    private Bitmap bitmap;          // 截取到的照片位图
    /**
     * Passed to the crop intent as outputX and outputY, so the crop activity is asked for a 480 by
     * 480 square.
     */
    private static int output_X = 480;      // 图片大小
    private static int output_Y = 480;

    private String nickName="";
    private GoogleApiClient client;

    /**
     * Order matters: the layout must be inflated and set before initView looks up children in
     * view, and queryUserInfo runs last so its reply finds every field already bound.
     */
    @Override
    protected void initContentViews() {
        super.initContentViews();
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_personal_setting_editor, null);
        setContentView(view);
        initView();
        setTitleView();
        setBtnOnClickListener();
        queryUserInfo();
    }

    // 根据用户信息显示UI
    private void setViewData() {
        // The avatar is drawn from the record's image id, and the name field is filled only when
        // the stored name bytes are non-empty.
        if (iUserExt != null) {
            if (iUserExt.user.iImage != null) {
                activity_personal_setting_image.setLocalRoundFile(iUserExt.user.iImage);
            }
            if (!CircleUtils.isByteEmpty(iUserExt.user.pstrName)){
                et_setting_name.setText(new String(iUserExt.user.pstrName));
            }
        }
        // Only the name and both password fields become non-focusable; the nickname field and the
        // avatar stay editable.
        if (CircleUtils.isCompleteUserInfo(iUserExt)){
            MyToast.getInstence().showInfoToast("您已经完善过个人信息,不可再次更改");
            et_setting_name.setFocusable(false);
            et_setting_name.setFocusableInTouchMode(false);
            setting_password_edt.setFocusable(false);
            setting_password_edt.setFocusableInTouchMode(false);
            setting_new_password_edt.setFocusable(false);
            setting_new_password_edt.setFocusableInTouchMode(false);
        }

    }


    /**
     * 初始化view
     */
    private void initView() {
        activity_personal_setting_image = (LoadImageView) view.findViewById(R.id.activity_personal_setting_image);
        activity_personal_txt_account = (TextView) view.findViewById(R.id.activity_personal_txt_account);
        et_setting_name = (EditText) view.findViewById(R.id.et_setting_name);
        setting_nickName_edt = (EditText) view.findViewById(R.id.setting_nickName_edt);
        setting_password_edt = (EditText) view.findViewById(R.id.setting_password_edt);
        setting_new_password_edt = (EditText) view.findViewById(R.id.setting_new_password_edt);
        setting_save_btn = (Button) view.findViewById(R.id.setting_save_btn);
    }

    /**
     * 按钮点击事件
     */
    private void setBtnOnClickListener() {
        activity_personal_setting_image.setOnClickListener(new View.OnClickListener() {   // 设置用户头像
            @Override
            public void onClick(View v) {
                setOnWeiXinDialogListener(view);
            }
        });
        setting_save_btn.setOnClickListener(new View.OnClickListener() {     // 修改资料按钮事件
            @Override
            public void onClick(View v) {
                String password = setting_password_edt.getText().toString();
                String newPassword = setting_new_password_edt.getText().toString();
                // Checks run in order: all three fields non-empty, both passwords equal, name
                // length 6 to 20 inclusive, then password length at least 8. For example, a
                // five-character name gets the length toast, while a password of exactly 8
                // characters passes.
                if (!CircleUtils.isEmpty(et_setting_name) && !CircleUtils.isEmpty(setting_password_edt) && !CircleUtils.isEmpty(setting_new_password_edt)) {
                    if (!password.equals(newPassword)) {
                        MyToast.getInstence().showWarningToast("两次密码输入不一致");
                    } else if (CircleUtils.getText(et_setting_name).length() < 6 || CircleUtils.getText(et_setting_name).length() > 20) {
                        MyToast.getInstence().showWarningToast("账号在6-20位之间");
                    } else if (password.length() < 8) {
                        MyToast.getInstence().showWarningToast("密码必须大于8位");
                    }  else if (iUserExt != null) {
                        modifyWeChatUserAll(password);
                    } else {
                        MyToast.getInstence().showWarningToast("未找到用户信息");
                    }
                } else {
                    MyToast.getInstence().showWarningToast("请完善所有信息");
                }
            }
        });
    }


    // 相册 相机 选择
    private void setOnWeiXinDialogListener(View v) {
        // Each item starts its flow and then dismisses the dialog.
        WeiXinDialog weiXinDialog = new WeiXinDialog(getSelfActivity());
        weiXinDialog.setTitle("选取头像");
        weiXinDialog.setFirstItemTxt("打开相机");
        weiXinDialog.setSecondItemTxt("选择相册");
        weiXinDialog.setOnFirstItemClick(new WeiXinDialog.OnFirstItemClick() {       // 跳转相机
            @Override
            public void OnFirstItemClickListener(View view) {
                intipremissCamera();
                weiXinDialog.dismiss();
            }
        });
        weiXinDialog.setOnSecondItemClick(new WeiXinDialog.OnSecondItemClick() {    // 跳转相册
            @Override
            public void OnSecondItemClickListener(View view) {
                intipremiss();
                weiXinDialog.dismiss();
            }
        });

    }

    /**
     * 设置标题
     */
    private void setTitleView() {
        // The back area finishes the activity, and the forward area is hidden but still takes up
        // layout space.
        IMCPTitleViewHelper.setTitleText(view, "完善信息");
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.INVISIBLE);
        IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSelfActivity().finish();
            }
        });
    }

    /**
     * 查询用户信息
     */
    private void queryUserInfo() {
        // The query is keyed by the id from MyApplication.getUserId_2.
        UserCondition userCondition = new UserCondition();
        userCondition.piUser = MyApplication.getUserId_2();
        // The reply is delivered to handler with REQUEST_USER_INFO as its callback code, which is
        // how handleMessage routes it to queryUserInfoHandlerResult.
        IMCPUser.listExt(userCondition, handler, REQUEST_USER_INFO);
    }

    /**
     * 完善用户账号和密码
     *
     * @param password
     */
    private void modifyWeChatUserAll(String password) {
        // Sends REQUEST_REPAIR_BASIC_USER with the id from NetCallback, the name's bytes and
        // CircleUtils.getPsd(password) as bytes, using the platform default charset. Each call
        // builds its own NetCallback.
        NetCallback netCallback = new NetCallback();
        UserRepairation repairation=new UserRepairation();
        repairation.iUser=netCallback.getUserId();
        repairation.strName=CircleUtils.getText(et_setting_name).getBytes();
        repairation.strPassword = CircleUtils.getPsd(password).getBytes();
        netCallback.setDes("完善");
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_REPAIR_BASIC_USER,repairation,new XResultInfo(), getSelfActivity(), "正在完善...");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                // On success the name is saved under the key uerName in the private preferences
                // file weijia before the activity closes.
                SharedPreferences mPreferences = getSelfActivity().getSharedPreferences("weijia", MODE_PRIVATE);
                mPreferences.edit().putString("uerName", CircleUtils.getText(et_setting_name)).commit();
                finish();
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
            }
        });
    }

    /*****************************************
     * 相机获取照片
     *************************************************/

    private void intipremissCamera() {
        // The capture is told to write to weijia.jpg at the external storage root;
        // onActivityResult rebuilds the same path to find it, so the two strings must stay equal.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 指定调用相机拍照后照片的储存路径
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "/weijia" + ".jpg")));
            startActivityForResult(intent, REQUEST_IMAGE_CAMERA);
        } else {
            // Uses code 405, the same code the settings dialog in onPermissionsDenied is built
            // with.
            EasyPermissions.requestPermissions(this, "需要读取内存,相机权限", 405, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }
    }

    /**
     * 相册获取照片
     */
    private void intipremiss() {

        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest
                .permission.READ_EXTERNAL_STORAGE)) {
            // ACTION_PICK over the external media store, limited to the image MIME type; the
            // chosen URI comes back in the result intent's data.
            Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
            intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intentFromGallery, REQUEST_IMAGE);
        } else {
            EasyPermissions.requestPermissions(this, "需要读取内存,相机权限", 405, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }
    }


    /**
     * Sends the picked or captured image to the system crop activity with a 1:1 aspect ratio,
     * writing the result to IMAGE_FILE_LOCATION. Because return-data is false, the image is not in
     * the result intent. fileUri is set here and read in the crop branch, so this must run before
     * that branch.
     */
    public void BitmapanalyzeBitmap(Uri data) {
        fileUri = Uri.fromFile(new File(IMAGE_FILE_LOCATION));
        final Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1); // 这两项为裁剪框的比例.
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", output_X); // 输出图片大小
        intent.putExtra("outputY", output_Y);
        intent.putExtra("noFaceDetection", true); // 关闭人脸识别
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        // 25 is the request code that onActivityResult matches for the crop result.
        startActivityForResult(intent, 25);
    }

    /**
     * The camera branch runs when the capture succeeded and the fixed capture file exists, the
     * gallery branch whenever data is non-null, and the crop branch when the crop succeeded; it
     * reads the cropped image from the file. Request codes are distinct, so only one branch runs
     * per result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 相机获取照片
        {
            if (requestCode == REQUEST_IMAGE_CAMERA) {
                // Same path as in intipremissCamera. A cancelled capture or a missing file skips
                // cropping.
                File f = new File(Environment.getExternalStorageDirectory() + "/weijia" + ".jpg");
                if (resultCode == RESULT_OK && f.exists()) {
                    Uri uri = Uri.fromFile(f);
                    BitmapanalyzeBitmap(uri);
                }
            }
            // 相册获取照片
            else if (requestCode == REQUEST_IMAGE) {
                // The gallery branch does not check resultCode; a cancelled pick is skipped only
                // because data is null.
                if (data != null) {
                    Uri uri = data.getData();
                    BitmapanalyzeBitmap(uri);
                }
            }
            // 图片裁剪
            if (requestCode == 25) {
                if (resultCode == RESULT_OK) {
                    // The path is resolved from fileUri through ImageUtil, and the file is deleted
                    // after decoding, so the next crop writes to a fresh file.
                    File f = new File(ImageUtil.getImageAbsolutePath(PersonalSettingActivityEditor.this, fileUri));
                    if (f.exists()) {
                        bitmap = BitmapFactory.decodeFile(ImageUtil.getImageAbsolutePath(PersonalSettingActivityEditor.this, fileUri));
                        modifyWeChatUserIcon(bitmap);
                        f.delete();
                    }
                }
            }
        }
    }

    /**
     * Scales the source to the avatar view's size minus 10dp on each axis, possibly distorting it,
     * then masks the result to a circle. A filled circle is drawn first, and SRC_IN then keeps the
     * scaled image only where the circle is. Example: with a 110x90 px view and 10dp equal to 10
     * px, the photo is 100x80, the diameter is 80, and the draw offsets are (80-100)/2 = -10 and
     * 0, so 10 px is trimmed from each side.
     */
    public Bitmap cut2Circular(Bitmap source, boolean recycleSource) {
        int photoWidth = activity_personal_setting_image.getWidth() - DensityUtil.dip2px(PersonalSettingActivityEditor.this, 10);
        int photoHeight = activity_personal_setting_image.getHeight() - DensityUtil.dip2px(PersonalSettingActivityEditor.this, 10);
        int width = source.getWidth();
        int height = source.getHeight();
        float scaleWidth = ((float) photoWidth) / width;
        float scaleHeight = ((float) photoHeight) / height;
        Matrix mx = new Matrix();
        mx.postScale(scaleWidth, scaleHeight);
        Bitmap b = Bitmap.createBitmap(source, 0, 0, width, height, mx, true);

        int diameter = Math.min(photoWidth, photoHeight);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap bitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
        if (bitmap != null) {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawCircle(diameter / 2, diameter / 2, diameter / 2, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(b, (diameter - photoWidth) / 2, (diameter - photoHeight) / 2, paint);

            // recycleSource recycles the scaled copy b and the bitmap passed in.
            if (recycleSource) {
                b.recycle();
                source.recycle();
            }
        } else {
            // If no output bitmap was made, the scaled, unmasked copy is returned instead.
            bitmap=b;
        }

        return bitmap;
    }

    /**
     * Bitmap 转 bytes
     *
     * @param bm
     * @return
     */
    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the encoded bytes.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Hashes the string's bytes in the platform default charset.
     */
    public static byte[] md5(String strDisplay) {
        return md5Ser(strDisplay.getBytes());
    }

    /**
     * Returns the 16-byte MD5 digest, or null if the runtime has no MD5 provider.
     */
    public static byte[] md5Ser(byte[] value) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(value);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        return messageDigest.digest();
    }

    /**
     * 修改用户头像
     */
    private void modifyWeChatUserIcon(final Bitmap bitmap) {
        // The bitmap is uploaded as PNG bytes, and the file id returned by a successful upload is
        // then written into the user record; a failed upload is told. A null bitmap only shows a
        // toast.
        if (bitmap == null) {
            Toast.makeText(PersonalSettingActivityEditor.this, "获取图片失败,请重试...", Toast.LENGTH_SHORT).show();
        } else {
            // 显示转圈界面
            ShowProgress.getInstance().showActivityAnimation(getSelfActivity(), "正在上传,请耐心等候..");
            ShowProgress.getInstance().setCanceledOnTouchOutsid(false);
            // Only the XInt64 callback acts; error code 0 means the upload succeeded and xFile
            // holds the new file id.
            IMCPByteBufferUploader uploader = new IMCPByteBufferUploader(Bitmap2Bytes(bitmap), new IMCPFileUploadHandler() {
                @Override
                public void handleFileUploadResult(IMCPFileHolder holder, int iErrorCode) {

                }

                @Override
                public void handleXFileUploadResult(XInt64 xFile, int iErrorCode) {  // 图片信息提交
                    if (iErrorCode == 0) {
                        modifyWeChatUserAll(xFile);
                    } else {
                        // On failure the progress overlay opened above is dismissed before the
                        // error toast.
                        ShowProgress.getInstance().dismiss();
                        MyToast.getInstence().showErrorToast("头像上传失败");
                    }
                }
            });
            uploader.upload();
        }

    }


    /**
     * 修改用户资料
     *
     * @param imageFile
     */
    private void modifyWeChatUserAll(XInt64 imageFile) {
        // Builds a User carrying the NetCallback user id, an empty nickname byte array and the
        // uploaded image id, and sends it as REQUEST_MODIFY_BASIC_USER. On success queryUserInfo
        // runs again, so setViewData redraws the avatar from the new record.
        NetCallback netCallback = new NetCallback();
        User userext = new User();
        userext.header.iId = netCallback.getUserId();
        userext.strNickName = "".getBytes();
        userext.iImage = imageFile;

        netCallback.setDes("修改");
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_MODIFY_BASIC_USER,userext,new XResultInfo(), getSelfActivity(), "正在修改,请稍后..");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                queryUserInfo();
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * The settings dialog appears only when at least one of the denied permissions was permanently
     * denied; otherwise the denial is dropped.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, "当前App需要申请读取内存,相机权限,需要打开设置页面么?")
                    .setTitle("权限申请")
                    .setPositiveButton("确认")
                    .setNegativeButton("取消", null /* click listener */)
                    .setRequestCode(405)
                    .build()
                    .show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here because onCreate runs before onStart, which connects this client.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    /**
     * Builds the App Indexing view action that onStart starts and onStop ends; a fresh but equal
     * action is built for each call.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("PersonalSetting Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder("http://schema.org/ViewAction")
                .setObject(object)
                .setActionStatus("http://schema.org/CompletedActionStatus")
                .build();
    }

    /**
     * Handles only REMOTE_PROCESS_HANDLED messages whose responder callback code is
     * REQUEST_USER_INFO; any other message is ignored.
     */
    class PersonalSettingHanler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED:
                    SKMessageResponder responder = (SKMessageResponder) msg.obj;
                    switch (responder.m_iCallbackCode) {
                        case PersonalSettingActivityEditor.REQUEST_USER_INFO:    // 请求资料
                            queryUserInfoHandlerResult(responder);
                            break;
                    }
                    break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        client.connect();
        // The client connects before the action starts, and onStop undoes these steps in reverse:
        // end the action, then disconnect.
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();
        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

    /**
     * 查询用户资料时的业务处理
     *
     * @param responder
     */
    private void queryUserInfoHandlerResult(SKMessageResponder responder) {
        // A null response or a nonzero error code gets the network toast; otherwise only the first
        // record is used, and an empty list gets the account-not-found toast.
        UserExtList userExtList = (UserExtList) responder.m_Response;
        if (userExtList != null && responder.m_iErrorCode == 0) {
            if (userExtList.size() != 0) {
                iUserExt = (UserExt) userExtList.get(0);
                setViewData();
            } else {
                MyToast.getInstence().showWarningToast("未找到账户信息");
            }
        } else {
            MyToast.getInstence().showConfusingToast("网络异常");
        }
    }

    /**
     * Writes two lowercase hex digits per byte, padding single digits with a leading 0. For
     * example, byte 0x0A gives "a", padded to "0a", and byte -1 masks to 255, giving "ff".
     */
    public String toHexString(byte[] b) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < b.length; ++i) {
            int current = b[i] & 0xff;
            String str = Integer.toHexString(current);
            if (str.length() < 2) {
                sb.append(0);
            }
            sb.append(str);
        }
        return sb.toString();
    }

    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }


    /**
     * The first back press finishes the activity, and the event is still passed to the superclass
     * afterwards; repeat events from a held key skip the explicit finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handle the back button
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            getSelfActivity().finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Holds a pending upload future; it is null when there is nothing to cancel.
     */
    AbortableFuture<String> uploadAvatarFuture;

    /**
     * Does nothing when no future is pending; otherwise it aborts the future, shows the given
     * string resource as a toast and clears state through onUpdateDone.
     */
    private void cancelUpload(int resId) {
        if (uploadAvatarFuture != null) {
            uploadAvatarFuture.abort();
            MyToast.getInstence().showInfoToast(resId);
            onUpdateDone();
        }
    }

    /**
     * Clears the future so a later cancelUpload call has no effect, and closes the DialogMaker
     * progress dialog.
     */
    private void onUpdateDone() {

        uploadAvatarFuture = null;
        DialogMaker.dismissProgressDialog();
    }
}
