/*
 * Lets a signed-in user finish their profile: it loads the user's extended record, shows the
 * account name, takes a nickname and a password typed twice, and sends the changed record back to
 * the server. It also lets the user take or pick a picture, crop it square, clip it to a circle
 * and upload it as the avatar. Server requests go through IMCPUser with a callback code, and
 * replies come back on the inner handler, which routes them by that code. The loaded record
 * iUserExt is the shared state: the load fills it, and saving is refused until it exists.
 * Skipping, the back key and a successful save all open MainTabActivity with the same extra and
 * close this screen.
 */
package com.melvazo.client.ui.vmine.personal;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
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
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.user.User;
import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExt;
import com.eltezo.asn.user.UserExtList;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.nos.NosService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.MainTabActivity;
import com.melvazo.client.R;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPUser;
import com.melvazo.client.file.IMCPFileHolder;
import com.melvazo.client.file.IMCPFileUploadHandler;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.chat_nim.helper.UserUpdateHelper;
import com.melvazo.client.ui.chat_nim.preference.Preferences;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.vteam.TX.DensityUtil;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.ui.widget.WeiXinDialog;
import com.melvazo.client.ui.zxing_scanner.ImageUtil;
import com.melvazo.client.util.IMCPByteBufferUploader;
import com.melvazo.client.util.ShowProgress;
import com.melvazo.client.util.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 用来完善用户信息
 */
public class PersonalSettingActivityFor extends BaseActivity implements EasyPermissions.PermissionCallbacks {

	/**
	 * Avatar view: tapping it opens the picture-source dialog, and its laid-out size sets the
	 * diameter that cut2Circular produces.
	 */
	private LoadImageView activity_personal_setting_image;
	private View view;

	private TextView activity_personal_txt_account;
	private EditText setting_nickName_edt;
	private EditText setting_password_edt;
	private EditText setting_new_password_edt;
	private Button setting_save_btn;

	/**
	 * Request codes must differ so onActivityResult can tell the camera, gallery and crop results
	 * (0x19) apart; REQUEST_USER_INFO is also the server callback code for the profile load.
	 */
	public static final int REQUEST_IMAGE = 0x72;// 打开相册
	public static final int REQUEST_IMAGE_CAMERA = 0X74;// 打开相机
	public static final int REQUEST_USER_INFO = 0x75;// 获取用户信息

	/**
	 * Crop output size in pixels, sent to the crop intent together with a 1:1 aspect ratio.
	 */
	private static int output_X = 480;
	private static int output_Y = 480;
	/**
	 * Evaluated once, when the class loads; the crop activity writes its result to this path.
	 */
	private static final String IMAGE_FILE_LOCATION = Environment
			.getExternalStorageDirectory() + "/temp.jpg";// temp file
	/**
	 * Set by BitmapanalyzeBitmap and read when the crop result arrives and in the NIM avatar
	 * callback, so a crop must have been started before either runs.
	 */
	private Uri fileUri;
	private Bitmap bitmap;

	/**
	 * Created with the activity, so replies are handled on the thread that built it, which lets
	 * them touch views directly.
	 */
	private PersonalSettingHanler handler = new PersonalSettingHanler();

	private String nickName = "";
	private static final String plainTextPassword = "00000000000000000000000000000000";
	/**
	 * Lowercase hex MD5 of the entered password; it is sent with the record and, after a
	 * successful save, stored as the login token.
	 */
	private String strPassword = "";

	@Override
	protected void initContentViews() {
		// Order matters: the layout must be inflated before initView looks up its children, and
		// the profile query goes last so its reply finds the views already set up.
		super.initContentViews();

		view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_personal_setting_for, null);
		setContentView(view);
		initView();
		setTitleView();
		setBtnOnClickListener();

		queryUserInfo();
	}

	/**
	 * Null until queryUserInfoHandlerResult stores the first record of the reply; it stays null if
	 * the load fails or returns nothing.
	 */
	private UserExt iUserExt;

	/**
	 * Shows the nickname if it is non-null and non-empty, and otherwise the account name pstrName;
	 * for example, an empty nickname byte array decodes to "" and falls back to the account name.
	 */
	private void setViewData() {

		if (iUserExt != null) {
			if (iUserExt.user.strNickName != null) {
				if (!TextUtils.isEmpty(new String(iUserExt.user.strNickName))) {

					activity_personal_txt_account.setText(new String(
							iUserExt.user.strNickName));

				} else {
					activity_personal_txt_account.setText(new String(
							iUserExt.user.pstrName));
				}
			} else {
				activity_personal_txt_account.setText(new String(
						iUserExt.user.pstrName));
			}
		}
	}

	private void initView() {
		activity_personal_setting_image = (LoadImageView) view
				.findViewById(R.id.activity_personal_setting_image);
		activity_personal_txt_account = (TextView) view
				.findViewById(R.id.activity_personal_txt_account);
		setting_nickName_edt = (EditText) view
				.findViewById(R.id.setting_nickName_edt);
		setting_password_edt = (EditText) view
				.findViewById(R.id.setting_password_edt);
		setting_new_password_edt = (EditText) view
				.findViewById(R.id.setting_new_password_edt);
		setting_save_btn = (Button) view.findViewById(R.id.setting_save_btn);
	}

	private void setBtnOnClickListener() {

		activity_personal_setting_image.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				setOnWeiXinDialogListener(view);
			}
		});

		setting_save_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Needs a nickname and at least one password field, and then both fields must
				// match; for example "abc" plus an empty second field passes the first check but
				// fails the equality check and shows the mismatch warning.
				String s = setting_password_edt.getText().toString();
				String s2 = setting_new_password_edt.getText().toString();
				if (TextUtils.isEmpty(setting_nickName_edt.getText().toString())
						|| (TextUtils.isEmpty(s) && TextUtils.isEmpty(s2))) {
					MyToast.getInstence().showInfoToast("需要完善信息");
					return;
				}
				
				if (!TextUtils.isEmpty(setting_nickName_edt.getText()
						.toString())) {
					nickName = setting_nickName_edt.getText().toString();
				}
				
				if (TextUtils.isEmpty(s) && TextUtils.isEmpty(s2)) {

					strPassword = plainTextPassword;
				} else {
					if (!s.equals(s2)) {
						MyToast.getInstence().showWarningToast("两次密码输入不一致");
						return;
					}
					// MD5 of the password's bytes in the default charset, written as 32 hex
					// characters.
					strPassword = toHexString(md5(s));
				}

				
				// Saving needs the loaded record, because modifyWeChatUserAll writes into it in
				// place.
				if (iUserExt != null) {
					modifyWeChatUserAll();
				}else{
					MyToast.getInstence().showWarningToast("未找到用户信息");
				}
			}
		});
	}

	private void setOnWeiXinDialogListener(View showView) {
		// First item starts the camera flow and second the gallery flow; each closes the dialog
		// once the permission check or picker launch has been made.
		final WeiXinDialog weiXinDialog = new WeiXinDialog(getSelfActivity());
		weiXinDialog.setTitle("选取头像");
		weiXinDialog.setFirstItemTxt("打开相机");
		weiXinDialog.setSecondItemTxt("选择相册");

		weiXinDialog
				.setOnFirstItemClick(new WeiXinDialog.OnFirstItemClick() {

					@Override
					public void OnFirstItemClickListener(View view) {
						intipremissCamera();
						weiXinDialog.dismiss();
					}
				});
		weiXinDialog
				.setOnSecondItemClick(new WeiXinDialog.OnSecondItemClick() {

					@Override
					public void OnSecondItemClickListener(View view) {
						intipremiss();
						weiXinDialog.dismiss();
					}
				});
	}

	private void setTitleView() {
		// Hides back and shows a red "skip" action that goes straight to the main tab, like a
		// successful save.
		IMCPTitleViewHelper.setTitleText(view, "完善信息");
		IMCPTitleViewHelper.setBackLayoutVisibility(view,
				LinearLayout.INVISIBLE);

		IMCPTitleViewHelper.setForwardLayoutVisibility(view,
				LinearLayout.VISIBLE);
		IMCPTitleViewHelper.setForwardLayoutText(view, "跳过");
		IMCPTitleViewHelper.setForwardLayoutTextColor(view, Color.RED);
		IMCPTitleViewHelper.setForwardClickListener(view,
				new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// 跳过直接登入主页
						Intent intent = new Intent(PersonalSettingActivityFor.this, MainTabActivity.class);
						intent.putExtra("addFriendname", "addFriendname");
						startActivity(intent);
						finish();
					}
				});
	}

	/**
	 * Takes the user id from the "login.user" context object if one is set, otherwise from the
	 * "user_id" key in the "weijia" preferences; the default -1 means no stored id, which sends
	 * the user to log in again and sends no request.
	 */
	private void queryUserInfo() {

		UserCondition iCondition = new UserCondition();

		if (IMCPContext.get("login.user") != null) { // 首次登录有值
			iCondition.piUser = ((User) IMCPContext.get("login.user")).header.iId;
		} else if (IMCPContext.get("login.user") == null) { // 二次登录

			long userID = getSelfActivity()
					.getSharedPreferences("weijia", Context.MODE_PRIVATE)
					.getLong("user_id", -1L);

			if (userID < 0L) {
				MyApplication.reLoginIn(view);
				return;
			}

			iCondition.piUser = BigInteger.valueOf(userID);
		}

		// The reply comes back on handler with callback code REQUEST_USER_INFO.
		IMCPUser.listExt(iCondition, handler, REQUEST_USER_INFO);

	}

	private void modifyWeChatUserAll() {
		// The progress shown here is dismissed in handlemodifyWeChatUserAll once callback code 101
		// returns.
		ShowProgress.getInstance().showActivityAnimation(getSelfActivity(), "正在修改,请稍后..");
		// Overwrites the nickname and password in the cached record before it is sent, using the
		// default charset.
		iUserExt.user.strNickName = nickName.getBytes();
		iUserExt.user.pstrPassword = strPassword.getBytes();
		IMCPUser.modifyWeChatUserAll(iUserExt, handler, 101);
	}

	/**
	 * 相机权限
	 */
	private void intipremissCamera() {

		// The camera flow needs external storage write and camera permission; the photo goes to a
		// fixed weijia.jpg in the external storage root, which onActivityResult looks for.
		if (EasyPermissions.hasPermissions(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.CAMERA)) {

			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "/weijia.jpg")));
			startActivityForResult(intent, REQUEST_IMAGE_CAMERA);

		} else {
			// onPermissionsGranted does nothing, so after granting, the user has to tap the option
			// again to start the camera.
			EasyPermissions.requestPermissions(this, "需要读取内存,相机权限",
					REQUEST_CAMERA_PERM, Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.CAMERA);
		}
	}

	/**
	 * 打开手机内存
	 */
	private void intipremiss() {
		if (EasyPermissions.hasPermissions(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.CAMERA,
				Manifest.permission.READ_EXTERNAL_STORAGE)) {
			// Asks any app handling ACTION_PICK for an image from external media; the chosen URI
			// comes back in the result data.
			Intent localIntent = new Intent(Intent.ACTION_PICK, null);
			localIntent
					.setDataAndType(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							"image/*");
			startActivityForResult(localIntent, REQUEST_IMAGE);
		} else {
			EasyPermissions.requestPermissions(this, "需要读取内存,相机权限",
					REQUEST_CAMERA_PERM, Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.CAMERA);
		}
	}

	/**
	 * 相册裁剪图片
	 * 
	 * @param uri
	 */
	public void BitmapanalyzeBitmap(Uri uri) {

		// Starts the system crop activity with a 1:1 ratio at output_X by output_Y and has it
		// write to IMAGE_FILE_LOCATION instead of returning the bitmap in the intent
		// ("return-data" false); its result uses request code 0x19.
		fileUri = Uri.fromFile(new File(IMAGE_FILE_LOCATION));
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", output_X);
		intent.putExtra("outputY", output_Y);
		intent.putExtra("noFaceDetection", true);// 关闭人脸检测
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
		startActivityForResult(intent, 0x19);
	}

	/**
	 * activity 结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// 相机
		if (requestCode == REQUEST_IMAGE_CAMERA) {
			File fil = new File(Environment.getExternalStorageDirectory(), "/weijia.jpg");
			// Only continues if the capture succeeded and the photo file was really written.
			if (resultCode == RESULT_OK && fil.exists()) {
				Uri outputFileUri = Uri.fromFile(fil);
				BitmapanalyzeBitmap(outputFileUri);
			}
		} else if (requestCode == REQUEST_IMAGE) {
			// 相册
			if (data != null) {
				// The gallery result data is null when the user backs out, which the check above
				// handles.
				final Uri uri = data.getData();
				BitmapanalyzeBitmap(uri);
			}
		}

		// 裁剪图片
		if (requestCode == 0x19) {
			// A separate if, not an else-if; the request codes differ, so at most one branch runs
			// per result.
			if (resultCode == RESULT_OK) {
				File fil = new File(ImageUtil.getImageAbsolutePath(this,
						fileUri));
				if (fil.exists()) {
					// Decodes the cropped file, clips it to a circle, shows it, uploads it, then
					// deletes the temporary crop file.
					bitmap = BitmapFactory.decodeFile(ImageUtil
							.getImageAbsolutePath(this, fileUri));
					if (bitmap != null)
						bitmap = cut2Circular(bitmap, false);
					activity_personal_setting_image.setImageBitmap(bitmap);
					modifyWeChatUserIcon(bitmap);
					fil.delete();
				}

			}
		}
	}

	public Bitmap cut2Circular(Bitmap bitmap, boolean isRecycled) {

		// Target box is the avatar view less 10dp; for example a 200x160 px view at density 2
		// gives 180x140, so a 480x480 crop scales by 0.375 across and about 0.29 down.
		int containViewWidth = activity_personal_setting_image.getWidth()
				- DensityUtil.dip2px(this, 10);
		int containViewHeight = activity_personal_setting_image.getHeight()
				- DensityUtil.dip2px(this, 10);
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();

		float scaleWidth = ((float) containViewWidth) / bitmapWidth;
		float scaleHeight = ((float) containViewHeight) / bitmapHeight;

		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);

		Bitmap zoomImage = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth,
				bitmapHeight, matrix, true);
		// Diameter is the shorter side of the box, 140 in that example.
		int diamaterString = Math.min(containViewWidth, containViewHeight);
		Bitmap resultBitmap = null;

		Paint paint = new Paint();
		paint.setAntiAlias(true);// 去锯齿

		// ARGB_8888 gives transparent pixels outside the circle.
		resultBitmap = Bitmap.createBitmap(diamaterString, diamaterString,
				Bitmap.Config.ARGB_8888);
		if (null != resultBitmap) {
			Canvas canvas = new Canvas(resultBitmap);

			// The circle is drawn first as the destination; SRC_IN then keeps the image's pixels
			// only where that circle is opaque.
			canvas.drawCircle(diamaterString / 2, diamaterString / 2,
					diamaterString / 2, paint);

			PorterDuffXfermode xfermode = new PorterDuffXfermode(
					PorterDuff.Mode.SRC_IN);// 显示交集部分
			paint.setXfermode(xfermode);

			// Centres the scaled image on the circle; in the example the x offset is (140-180)/2 =
			// -20 and the y offset is 0.
			canvas.drawBitmap(zoomImage, (diamaterString - containViewWidth)
					/ 2, (diamaterString - containViewHeight) / 2, paint);

			// When the flag is false the scaled copy is left for garbage collection.
			if (isRecycled) {
				zoomImage.recycle();
			}
		} else {
			resultBitmap = zoomImage;
		}
		return resultBitmap;
	}

	/**
	 * bitmap 转 byte[]
	 * 
	 * @param bm
	 * @return
	 */
	public byte[] Bitmap2Bytes(Bitmap bm) {
		// PNG is lossless and keeps the transparent corners; Android ignores the quality value for
		// PNG.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	private void CreateIMCPBand(String phone, String pass, BigInteger userid,
			Map<String, String> Params) {

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * @return MD5 摘要字节
	 */
	public static byte[] md5(String strDisplay) {

		// Encodes the string with the platform default charset before hashing.
		byte[] I = strDisplay.getBytes();
		return md5Ser(I);

	}

	/**
	 * 加密
	 * 
	 * @param value
	 * @return
	 */
	public static byte[] md5Ser(byte[] value) {
		// Returns the 16-byte MD5 digest, or null if the MD5 algorithm is not available.
		MessageDigest iMd5;
		byte[] byM5Value = null;
		try {
			iMd5 = MessageDigest.getInstance("MD5");
			iMd5.update(value);
			byM5Value = iMd5.digest();
		} catch (NoSuchAlgorithmException e) {
		}
		return byM5Value;

	}

	/**
	 * Only REMOTE_PROCESS_HANDLED messages are handled; m_iCallbackCode carries the code passed to
	 * the IMCPUser call, and codes other than 101, 102 and REQUEST_USER_INFO are ignored.
	 */
	class PersonalSettingHanler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case SKMessageKey.REMOTE_PROCESS_HANDLED:
					SKMessageResponder reponment = (SKMessageResponder) msg.obj;

					switch (reponment.m_iCallbackCode) {
						case 101 :
							handlemodifyWeChatUserAll(reponment);
							break;
						// 修改头像
						case 102 :
							handlemodifyWeChatUserAllImage(reponment);
							break;
						// 获取用户信息
						case REQUEST_USER_INFO :
							queryUserInfoHandlerResult(reponment);
							break;

					}
					break;
			}

		}
	}

	private void queryUserInfoHandlerResult(SKMessageResponder rsp) {
		UserExtList list = (UserExtList) rsp.m_Response;
		// A null list or a non-zero error code means the request failed; a non-empty list sets
		// iUserExt to its first record, and an empty list leaves it null.
		if (list == null || rsp.m_iErrorCode != 0) {
			MyToast.getInstence().showConfusingToast("网络异常");
		} else if (list.size() != 0) {

			iUserExt = (UserExt) list.get(0);

			setViewData();
		} else {// 表示没有获取到用户账户详情信息
			MyToast.getInstence().showWarningToast("未找到账户信息");
		}
	}

	/**
	 * Each byte is masked to 0..255 and padded to two digits, for example -1 becomes 255 and then
	 * "ff", and 10 becomes "a" and then "0a"; the output is twice the input length.
	 */
	public String toHexString(byte[] b) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < b.length; ++i) {
			String plainText = Integer.toHexString(0xFF & b[i]);
			if (plainText.length() < 2)
				buffer.append("0");
			buffer.append(plainText);
		}

		return buffer.toString();
	}

	private void handlemodifyWeChatUserAll(SKMessageResponder rsp) {
		// Dismisses the progress shown by modifyWeChatUserAll whatever the outcome.
		ShowProgress.getInstance().dismiss();
		XResultInfo res = (XResultInfo) rsp.m_Response;
		if (res == null) {
			MyToast.getInstence().showErrorToast("网络异常");
			return;
		}
		// Code 0 means success; any other code shows the server's pValue message and keeps the
		// user here.
		if (res.iCode.intValue() == 0) {
			// Stores the account name and the hashed password as the saved account and token.
			saveLoginInfo(new String(iUserExt.user.pstrName), strPassword);
			Intent intent = new Intent(PersonalSettingActivityFor.this, MainTabActivity.class);
			intent.putExtra("addFriendname", "addFriendname");
			startActivity(intent);
			finish();
		} else {
			ToastUtils.ToastErrorInfo(getSelfActivity(), res.pValue);
		}
	}

	private void handlemodifyWeChatUserAllImage(SKMessageResponder rsp) {
		ShowProgress.getInstance().dismiss();
		XResultInfo res = (XResultInfo) rsp.m_Response;
		// Same success test as the profile save, but it only shows a toast.
		if (res.iCode.intValue() == 0) {
			MyToast.getInstence().showSuccessToast("修改成功");
		} else {
			ToastUtils.ToastErrorInfo(getSelfActivity(), res.pValue);
		}
	}

	@Override
	protected BaseActivity getSelfActivity() {
		return this;
	}

	/**
	 * Used for both permission requests and for the settings dialog shown after a permanent
	 * denial.
	 */
	private static final int REQUEST_CAMERA_PERM = 405;
	/**
	 * Built lazily the first time update runs.
	 */
	private Map<Integer, UserInfoFieldEnum> fieldMap;

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {

	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		// Does nothing unless a permission was permanently denied, in which case it offers to open
		// the app settings page.
		if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
			new AppSettingsDialog.Builder(this,"当前App需要申请读取内存,相机权限,需要打开设置页面么?")
					.setTitle("权限申请").setPositiveButton("确认")
					.setNegativeButton("取消", null).setRequestCode(REQUEST_CAMERA_PERM).build().show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built here so it already exists when onStart connects it; onStop ends the index action
		// and then disconnects.
		client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
	}

	private GoogleApiClient client;

	public Action getIndexApiAction() {
		// Describes this page as a viewed, completed item for app indexing; onStart and onStop
		// each build a new copy.
		Thing object = new Thing.Builder()
				.setName("PersonalSetting Page")
				.setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]")).build();
		return new Action.Builder(Action.TYPE_VIEW).setObject(object)
				.setActionStatus(Action.STATUS_TYPE_COMPLETED).build();
	}

	@Override
	public void onStart() {
		super.onStart();

		client.connect();
		AppIndex.AppIndexApi.start(client, getIndexApiAction());
	}

	@Override
	public void onStop() {
		super.onStop();

		AppIndex.AppIndexApi.end(client, getIndexApiAction());
		client.disconnect();
	}

	/**
	 * Non-null only while an NIM avatar upload is pending; cancelUpload acts only then, and
	 * onUpdateDone clears it.
	 */
	AbortableFuture<String> uploadAvatarFuture;
	/**
	 * Runs 30 s after an upload begins; if the upload has already finished or failed the future is
	 * null and this does nothing.
	 */
	private Runnable outimeTask = new Runnable() {
		@Override
		public void run() {
			cancelUpload(R.string.user_info_update_failed);
		}
	};

	/**
	 * Sets the NIM user's Name field (map key 1) to value; code 200 then calls
	 * modifyWeChatUserAll, 408 shows a failure toast, and any other code only closes the progress
	 * dialog.
	 */
	private void update(Serializable value) {
		RequestCallbackWrapper callback = new RequestCallbackWrapper() {

			@Override
			public void onResult(int code, Object result, Throwable exception) {
				DialogMaker.dismissProgressDialog();
				if (code == 200) {
					modifyWeChatUserAll();
				} else if (code == 408) {
					MyToast.getInstence().showErrorToast(
							R.string.user_info_update_failed);
				}
			}
		};
		// The map is filled once, and only key 1 is looked up here.
		if (fieldMap == null) {
			fieldMap = new HashMap<Integer, UserInfoFieldEnum>();
			fieldMap.put(1, UserInfoFieldEnum.Name);
			fieldMap.put(4, UserInfoFieldEnum.MOBILE);
			fieldMap.put(6, UserInfoFieldEnum.SIGNATURE);
			fieldMap.put(5, UserInfoFieldEnum.EMAIL);
			fieldMap.put(3, UserInfoFieldEnum.BIRTHDAY);
			fieldMap.put(2, UserInfoFieldEnum.GENDER);
		}

		DialogMaker.showProgressDialog(this, null, true);
		UserUpdateHelper.update(fieldMap.get(1), value, callback);
	}

	private void cancelUpload(int resId) {
		// Aborts the pending upload, shows the given message and resets the upload state.
		if (uploadAvatarFuture != null) {
			uploadAvatarFuture.abort();
			MyToast.getInstence().showInfoToast(resId);
			onUpdateDone();
		}
	}

	private void onUpdateDone() {
		uploadAvatarFuture = null;
		DialogMaker.dismissProgressDialog();
	}

	/**
	 * 上传头像
	 * 
	 * @param file
	 */
	private void updateAvatar(final String file) {
		// An empty path does nothing; otherwise it shows a cancellable progress dialog, where
		// cancelling or the 30 s timeout aborts the upload, and uploads the file as a JPEG through
		// NosService.
		if (!TextUtils.isEmpty(file)) {
			final File file1 = new File(file);
			if (file1 != null) {
				DialogMaker.showProgressDialog(this, null, null, true,
						new DialogInterface.OnCancelListener() {

							@Override
							public void onCancel(DialogInterface dialog) {
								cancelUpload(R.string.user_info_update_cancel);

							}
						}).setCanceledOnTouchOutside(true);
				new Handler().postDelayed(outimeTask, 30 * 1000);
				uploadAvatarFuture = NIMClient.getService(NosService.class)
						.upload(file1, "image/jpeg");

				// callback

				uploadAvatarFuture
						.setCallback(new RequestCallbackWrapper<String>() {

							@Override
							public void onResult(int code, String url,
									Throwable exception) {
								// The upload gives a URL only on success; it then becomes the NIM
								// AVATAR field, and a failed upload resets the state.
								if (code == 200
										&& !TextUtils.isEmpty(url)) {
									UserUpdateHelper
											.update(UserInfoFieldEnum.AVATAR,
													url,
													new RequestCallbackWrapper<Void>() {

														@Override
														public void onResult(
																int code,
																Void result,
																Throwable exception) {
															// On success it decodes the crop file at fileUri
															// again, clips it to a circle, shows it, sends it
															// through modifyWeChatUserIcon and deletes the
															// uploaded file.
															if (code == 200) {
																MyToast.getInstence()
																		.showSuccessToast(
																				R.string.head_update_success);
																onUpdateDone();
																bitmap = BitmapFactory
																		.decodeFile(ImageUtil
																				.getImageAbsolutePath(
																						PersonalSettingActivityFor.this,
																						fileUri));
																bitmap = cut2Circular(
																		bitmap,
																		false);
																activity_personal_setting_image
																		.setImageBitmap(bitmap);
																modifyWeChatUserIcon(bitmap);
																file1.delete();
															} else {
																MyToast.getInstence()
																		.showErrorToast(
																				R.string.head_update_failed);
															}
														}
													});

								} else {
									MyToast.getInstence()
											.showErrorToast(
													R.string.user_info_update_failed);
									onUpdateDone();
								}

							}

						});
			}

		}
	}

	private void modifyWeChatUserIcon(Bitmap cut2Circular) {
		// A null bitmap means decoding failed; the user is asked to try again and nothing is
		// uploaded.
		if (cut2Circular == null) {
			Toast.makeText(this, "获取图片失败,请重试...", Toast.LENGTH_SHORT).show();
		} else {

			ShowProgress.getInstance().showActivityAnimation(
					getSelfActivity(), "正在上传,请耐心等候..");
			// The upload progress cannot be closed by touching outside it.
			ShowProgress.getInstance().setCanceledOnTouchOutsid(false);
			// Both result callbacks are empty, so the upload outcome does not reach this screen.
			IMCPFileUploadHandler imageUploadHandler = new IMCPFileUploadHandler() {

				@Override
				public void handleFileUploadResult(IMCPFileHolder holder, int iErrorCode) {
				}

				@Override
				public void handleXFileUploadResult(XInt64 xFile, int iErrorCode) {
				}
			};

			// Sends the circular avatar as PNG bytes from Bitmap2Bytes.
			IMCPByteBufferUploader ec = new IMCPByteBufferUploader(Bitmap2Bytes(cut2Circular),
					imageUploadHandler);

			ec.upload();
		}
	}

	private void saveLoginInfo(final String account, final String token) {
		// Stores the account and token through the chat preferences, for the next login.
		Preferences.saveUserAccount(account);
		Preferences.saveUserToken(token);
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) is taken over: it opens the main tab, closes
        // this screen and returns true; repeats and other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            Intent intent = new Intent(PersonalSettingActivityFor.this, MainTabActivity.class);
            intent.putExtra("addFriendname", "addFriendname");
            startActivity(intent);
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
		return true;
    }

}
