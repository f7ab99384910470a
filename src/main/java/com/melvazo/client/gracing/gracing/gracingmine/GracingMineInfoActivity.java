/*
 * Shows and edits the signed-in user's profile. On start, listUserExt loads the user's extended
 * record, fills the nickname, name, phone and avatar views, and stores it in mUserExt; the phone,
 * nickname and avatar actions do nothing until that record exists. Text edits go from a pop-up
 * through modifyWeChatUserAll, which sends a whole User and reloads the profile on success. Avatar
 * edits go from the chooser dialog to a permission check, then camera or gallery, then a crop
 * activity writing temp.jpg, then cut2Circular, PNG bytes and an upload whose returned file id is
 * sent through modifyWeChatUserAll.
 */
package com.melvazo.client.gracing.gracing.gracingmine;

import android.Manifest;
import android.content.Intent;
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
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.user.User;
import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExt;
import com.eltezo.asn.user.UserExtList;
import com.eltezo.asn.user.UserType;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.login.RepairUserActivity;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.file.IMCPFileHolder;
import com.melvazo.client.file.IMCPFileUploadHandler;
import com.melvazo.client.gracing.utils.StringUtils;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vmine.MySettingPasswordActivityPersonal;
import com.melvazo.client.ui.vmine.location.LoactionManagerActivity;
import com.melvazo.client.ui.vteam.TX.DensityUtil;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.ui.widget.PersonalPopWindow;
import com.melvazo.client.ui.widget.WeiXinDialog;
import com.melvazo.client.util.IMCPByteBufferUploader;
import com.melvazo.client.util.ShowProgress;

import java.io.ByteArrayOutputStream;
import java.io.File;

import pub.devrel.easypermissions.EasyPermissions;

public class GracingMineInfoActivity extends MdseActivityBase {

    /**
     * Root of the inflated layout, passed to setTitleView and used as the anchor for the edit
     * pop-up.
     */
    private View view;
    private RelativeLayout mineInfo_phone_rl, mineInfo_nickName_rl, mineInfo_userImage_rl, mineInfo_resetPsd_rl, mineInfo_address_rl;
    private TextView mineInfo_phone_tv, mineInfo_nickName_tv, mineInfo_strName_tv;
    /**
     * These values are also matched as the literals 0, 1 and 2 inside modifyWeChatUserAll, so the
     * two must change together.
     */
    public final static int MODIFY_USER_PHONE = 0;//修改电话
    public final static int MODIFY_USER_NICKNAME = 1;//修改用户昵称
    public final static int MODIFY_USER_IMAGE = 2;//修改头像

    /**
     * Holds the first record of the latest successful list response; it stays null until one
     * arrives and is replaced on every reload.
     */
    private UserExt mUserExt;
    private LoadImageView mineInfo_userImage_liv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated by hand so the root view can be kept for later use, and it is set
        // before super.onCreate runs.
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_gracing_mine_info, null);
        setContentView(view);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initView() {
        mineInfo_phone_rl = (RelativeLayout) findViewById(R.id.mineInfo_phone_rl);
        mineInfo_nickName_rl = (RelativeLayout) findViewById(R.id.mineInfo_nickName_rl);
        mineInfo_userImage_rl = (RelativeLayout) findViewById(R.id.mineInfo_userImage_rl);
        mineInfo_resetPsd_rl = (RelativeLayout) findViewById(R.id.mineInfo_resetPsd_rl);
        mineInfo_address_rl = (RelativeLayout) findViewById(R.id.mineInfo_address_rl);
        mineInfo_strName_tv = (TextView) findViewById(R.id.mineInfo_strName_tv);
        mineInfo_strName_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the repair screen only when the trimmed name is exactly 14 characters and
                // starts with "wu". The user id passed as the long extra "iUser" comes from
                // mUserExt, which is set in the same callback that fills this text.
                if (mineInfo_strName_tv.getText().toString().trim().length() == 14) {
                    if (mineInfo_strName_tv.getText().toString().trim().startsWith("wu")) {
                        Intent intent = new Intent();
                        intent.putExtra("iUser", mUserExt.user.header.iId.longValue());

                        startActivityForIntent(RepairUserActivity.class, intent);
                    }
                }
            }
        });
        mineInfo_phone_tv = (TextView) findViewById(R.id.mineInfo_phone_tv);
        mineInfo_nickName_tv = (TextView) findViewById(R.id.mineInfo_nickName_tv);
        mineInfo_userImage_liv = (LoadImageView) findViewById(R.id.mineInfo_userImage_liv);
    }


    @Override
    public void initListener() {
        mineInfo_phone_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until listUserExt has stored a record, because editUserInfo and the
                // request it sends need the loaded user.
                if (!StringUtils.isObjectEmpty(mUserExt))
                    editUserInfo(MODIFY_USER_PHONE);
            }
        });

        mineInfo_nickName_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isObjectEmpty(mUserExt))
                    editUserInfo(MODIFY_USER_NICKNAME);
            }
        });
        mineInfo_userImage_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isObjectEmpty(mUserExt))
                    setOnWeiXinDialogListener();
            }
        });

        // The address and password screens open without the loaded record.
        mineInfo_address_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                startActivityForIntent(LoactionManagerActivity.class, intent);
            }
        });

        mineInfo_resetPsd_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForIntent(MySettingPasswordActivityPersonal.class, new Intent());
            }
        });
    }

    @Override
    public void initData() {
        setTitleView("个人资料", view);
    }

    @Override
    public void initMethod() {
        // Loads the profile once the activity is set up; later reloads come from a successful
        // modification.
        listUserExt();
    }

    /**
     * desc:查询本人的信息
     */
    private void listUserExt() {
        // The condition filters by the current user's id, and the response is decoded into a
        // UserExtList. Only element 0 is used. An empty list leaves the views and mUserExt
        // unchanged, and errors are ignored.
        NetCallback netCallback = new NetCallback();
        //创建一个com.imcp.asn.user.UserCondition对象，并给它赋值
        UserCondition condition = new UserCondition();
        condition.piUser = netCallback.getUserId();
        //调用 如下方法，进行网络请求操作
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___BASIC_USER_EXT, condition, new UserExtList(), getSelfActivity(), "正在自动登录....");
        //实现netCallback中的 OnNetDataCallBack的服务器数据回调方法
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                UserExtList extList = (UserExtList) asn1Responder;
                if (extList.size() != 0) {
                    UserExt userExt = (UserExt) extList.get(0);
                    mUserExt = userExt;
                    // Each field falls back to an empty string when the server value is empty, so
                    // stale or layout text is always overwritten once a record arrives.
                    mineInfo_nickName_tv.setText((StringUtils.isObjectEmpty(userExt.user.strNickName)) ? "" : new String(userExt.user.strNickName));//昵称
                    mineInfo_strName_tv.setText((StringUtils.isObjectEmpty(userExt.user.pstrName)) ? "" : new String(userExt.user.pstrName));
                    mineInfo_phone_tv.setText((StringUtils.isObjectEmpty(userExt.user.pstrMobile)) ? "" : new String(userExt.user.pstrMobile));
                    // The avatar is loaded from the stored file id rather than from image bytes.
                    mineInfo_userImage_liv.setLocalFile(userExt.user.iImage);
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
            }
        });
    }

    /**
     * Shows the edit pop-up at 0,0 over the root view. Only the nickname and phone types set a
     * title.
     */
    private void editUserInfo(final int modifyType) {
        if (!StringUtils.isObjectEmpty(mUserExt)) {
            //自定义编辑对话框
            final PersonalPopWindow personalPopWindow = new PersonalPopWindow(getSelfActivity(), "确认", modifyType);
            personalPopWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
            if (modifyType == MODIFY_USER_NICKNAME) {
                personalPopWindow.setTitle("修改昵称\n");
            } else if (modifyType == MODIFY_USER_PHONE) {
                personalPopWindow.setTitle("修改手机号\n");
            }
            personalPopWindow.setAffirmBtnListener(new PersonalPopWindow.setAffirmBtnListener() {
                @Override
                public void setAffirmClick(View view) {
                    // Empty input keeps the pop-up open with a warning. Otherwise the pop-up
                    // closes, and the text is sent only if StringUtils.countLength gives 6 to 30
                    // inclusive. For example, "abc" counts 3, so the info toast is shown and
                    // nothing is sent. The same bounds and toast apply to phone numbers and
                    // nicknames.
                    String editStr = personalPopWindow.getDialogPopupMarketEdt();
                    if (!StringUtils.isObjectEmpty(editStr)) {
                        personalPopWindow.dismiss();
                        if (StringUtils.countLength(editStr) <= 30 && StringUtils.countLength(editStr) >= 6)
                            modifyWeChatUserAll(modifyType, editStr, null);
                        else
                            MyToast.getInstence().showInfoToast("请输入正确的昵称");
                    } else {
                        MyToast.getInstence().showWarningToast("输入内容不能为空");
                    }
                }
            });
            personalPopWindow.setCancelBtnListener(new PersonalPopWindow.setCancelBtnListener() {
                @Override
                public void setCancelClick(View view) {
                    personalPopWindow.dismiss();
                }
            });
        }
    }

    /**
     * desc:执行修改操作
     */
    private void modifyWeChatUserAll(final int modifyType, String editStr, XInt64 ifile) {
        // Builds a complete User for the current id with type INORMAL, an empty mobile, an empty
        // nickname and image 0. It then replaces only the one field chosen by modifyType, so each
        // request carries a single changed value. On success it shows a toast and calls
        // listUserExt to refresh the views and mUserExt. Errors are ignored here.
        NetCallback netCallback = new NetCallback();
        User user = new User();
        user.header.iId = netCallback.getUserId();
        user.iType = new UserType();
        user.iType.value = UserType.INORMAL;
        user.pstrMobile = "";
        user.strNickName = "".getBytes();
        user.iImage = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        if (modifyType == 0) {//修改電話
            user.pstrMobile = editStr;
        } else if (modifyType == 1) {//修改用户昵称
            // String.getBytes with no argument encodes using the platform default charset.
            user.strNickName = editStr.getBytes();
        } else if (modifyType == 2) {//修改头像
            // For the image type editStr is ignored, and the uploaded file id becomes the image.
            user.iImage = ifile;
        }
        netCallback.setDes("修改");
        //调用 如下方法，进行网络请求操作
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_MODIFY_BASIC_USER, user, new XResultInfo(), getSelfActivity(), "正在修改,请稍后..");
        //实现netCallback中的 OnNetDataCallBack的服务器数据回调方法
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                MyToast.getInstence().showSuccessToast("修改成功!");
                listUserExt();
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {

            }
        });
    }

    /**
     * 弹出面板选择状态
     */
    private void setOnWeiXinDialogListener() {
        // Two-item chooser: the first item starts the camera flow and the second the gallery flow.
        // Each starts its permission check before dismissing the dialog.
        final WeiXinDialog weiXinDialog = new WeiXinDialog(getSelfActivity());
        weiXinDialog.setTitle("选取头像");
        weiXinDialog.setFirstItemTxt("打开相机");
        weiXinDialog.setSecondItemTxt("选择相册");
        weiXinDialog.setOnFirstItemClick(new WeiXinDialog.OnFirstItemClick() {
            @Override
            public void OnFirstItemClickListener(View v) {
                intipremissCamera();
                weiXinDialog.dismiss();
            }
        });
        weiXinDialog.setOnSecondItemClick(new WeiXinDialog.OnSecondItemClick() {
            @Override
            public void OnSecondItemClickListener(View v) {
                intipremiss();
                weiXinDialog.dismiss();
            }
        });
    }

    private void intipremissCamera() {
        // The camera writes its photo to weijia.jpg in the external storage root, and
        // onActivityResult reads it back by the same path. Without storage-write and camera
        // permission it only asks for them, with request code 405.
        if (EasyPermissions.hasPermissions(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "/weijia.jpg")));
            startActivityForResult(intent, REQUEST_IMAGE_CAMERA);
        } else {
            //第二个参数是被拒绝后再申请时的提示，第三个参数是请求码，其后的Permission值可能为1个 也可能是多个
            EasyPermissions.requestPermissions(this, "需要读取内存,相机权限", 405,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA);
        }
    }

    private void intipremiss() {
        if (EasyPermissions.hasPermissions(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // Picks any image from external media. The chosen item's URI comes back in the result
            // intent's data.
            Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
            intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intentFromGallery, REQUEST_IMAGE);
        } else {
            //第二个参数是被拒绝后再申请时的提示，第三个参数是请求码，其后的Permission值可能为1个 也可能是多个
            EasyPermissions.requestPermissions(this, "需要读取内存,相机权限", 405,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA);
        }
    }

    /**
     * Result codes for gallery and camera. The crop step uses the literal 0x19, which must not
     * collide with these.
     */
    public final static int REQUEST_IMAGE = 0x72;
    public final static int REQUEST_IMAGE_CAMERA = 0x74;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A camera result is cropped only if it succeeded and the file exists; otherwise any
        // leftover photo file is deleted. A gallery result is cropped only when a result intent
        // came back.
        if (requestCode == REQUEST_IMAGE_CAMERA) {
            File tempFile = new File(Environment.getExternalStorageDirectory() + "/weijia.jpg");
            if (resultCode == RESULT_OK && tempFile.exists()) {
                BitmapanalyzeBitmap(Uri.fromFile(tempFile));
            } else {
                tempFile.delete();
            }
        } else if (requestCode == REQUEST_IMAGE && data != null) {
            Uri uri = data.getData();
            BitmapanalyzeBitmap(uri);
        }

        // Checked separately from the branches above, so the crop result is handled whichever way
        // the image came in.
        if (requestCode == 0x19 && resultCode == RESULT_OK) {
            File temp = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");
            if (temp.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/temp.jpg");
                if (bitmap != null)
                    bitmap = cut2Circular(bitmap, false);
                modifyWeChatUserIcon(bitmap);
                // Deleting here is fine, because modifyWeChatUserIcon has already copied the image
                // into PNG bytes before the upload starts.
                temp.delete();
            }
        }
    }

    /**
     * Must be the same path that onActivityResult reads after the crop, or the crop result is
     * never found.
     */
    private static final String IMAGE_FILE_LOCATION = Environment.getExternalStorageDirectory() + "/temp.jpg";

    public void BitmapanalyzeBitmap(Uri uri) {

        Uri photoFile = Uri.fromFile(new File(IMAGE_FILE_LOCATION));

        // Asks for a square 1:1 crop scaled to 300x300 and written to the temp file. Since
        // return-data is false, the result is read from that file and not from the returned
        // intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoFile);
        startActivityForResult(intent, 0x19);
    }

    /**
     * 裁剪圆形bitmap
     *
     * @param bitmap
     * @return
     */
    public Bitmap cut2Circular(Bitmap bitmap, boolean isRecycled) {
        // The target size is the avatar view's measured size minus 10dp on each side, so the view
        // must already be laid out and larger than 10dp in both dimensions for the sizes to be
        // positive. Width and height are scaled independently, so the aspect ratio follows the
        // view. For example, a 200x200 px view at density 3 gives 200 - 30 = 170, and a 300x300
        // crop is scaled by about 0.567.
        int bitmapWidth = mineInfo_userImage_liv.getWidth() - DensityUtil.dip2px(this, 10);
        int bitmapHeight = mineInfo_userImage_liv.getHeight() - DensityUtil.dip2px(this, 10);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = ((float) bitmapWidth) / width;
        float scaleHeight = ((float) bitmapHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap scaleBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        // The circle's diameter is the shorter target side; for a 170x150 target it is 150.
        int circlerCutSize = Math.min(bitmapWidth, bitmapHeight);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap output = Bitmap.createBitmap(circlerCutSize, circlerCutSize, Bitmap.Config.ARGB_8888);
        if (output != null) {
            Canvas canvas = new Canvas(output);
            // The center and radius use integer division. The opaque circle drawn first works as a
            // mask, and SRC_IN then keeps the bitmap's pixels only where that circle was drawn.
            canvas.drawCircle(circlerCutSize / 2, circlerCutSize / 2, circlerCutSize / 2, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // The offsets center the scaled bitmap on the circle. For a 170x150 target the x
            // offset is (150 - 170) / 2 = -10, and the y offset is 0.
            canvas.drawBitmap(scaleBitmap, (circlerCutSize - bitmapWidth) / 2, (circlerCutSize - bitmapHeight) / 2, paint);
            // Only the scaled intermediate can be recycled here, never the input bitmap. The
            // caller in this class passes false.
            if (isRecycled) {
                scaleBitmap.recycle();
            }
        } else {
            // Falls back to the uncropped scaled bitmap when no output bitmap was made.
            output = scaleBitmap;
        }
        return output;
    }

    /**
     * bitmap 转换成byte[]
     *
     * @param bm
     * @return
     */
    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }


    private void modifyWeChatUserIcon(Bitmap mBitmap) {

        if (mBitmap == null) {
            Toast.makeText(this, "获取图片失败,请重试...", Toast.LENGTH_SHORT).show();
        } else {
            // The progress overlay cannot be dismissed by touching outside it. In this method it
            // is closed only in the upload-failure branch below.
            ShowProgress.getInstance().showActivityAnimation(getSelfActivity(), "正在上传,请耐心等候..");
            ShowProgress.getInstance().setCanceledOnTouchOutsid(false);

            // Only the XFile callback is used; the file-holder callback is left empty.
            IMCPByteBufferUploader bufferUploader = new IMCPByteBufferUploader(Bitmap2Bytes(mBitmap), new IMCPFileUploadHandler() {
                @Override
                public void handleFileUploadResult(IMCPFileHolder fileHolder, int tid) {
                }

                @Override
                public void handleXFileUploadResult(XInt64 xFileId, int tid) {//得到图片的id
                    // The uploaded file id becomes the new image; a failed upload (nonzero tid)
                    // changes nothing and is told. editStr is unused for MODIFY_USER_IMAGE.
                    if (tid == 0) {
                        modifyWeChatUserAll(MODIFY_USER_IMAGE, "", xFileId);
                    } else {
                        ShowProgress.getInstance().dismiss();
                        MyToast.getInstence().showErrorToast("头像上传失败");
                    }
                }
            });
            // Starts the upload; the new avatar is applied only in handleXFileUploadResult once a
            // file id comes back.
            bufferUploader.upload();
        }
    }


}
