/*
 * Gathers an account name and a password typed twice, checks them, and asks the server to create
 * an employee account under the current user. A tap on the confirm button runs checkIsEmpty, which
 * shows one toast for the first failed check or calls createManagerUser. createManagerUser builds
 * an Employee whose password is the hex MD5 of the typed password and sends it with
 * REQUEST_CREATE_EMPLOYEE through an MdseCallback. When the reply's result code is zero, a popup
 * shows the name and plain password. md5, md5Ser and toHexString are static helpers and keep no
 * state.
 */
package com.melvazo.client.manager.brand;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.user.Employee;
import com.eltezo.asn.user.EmployeeHdr;
import com.torvovio.kernel.helper.SKBERHelper;
import com.torvovio.kernel.helper.SKLoggerHelper;
import com.melvazo.client.R;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.integral.callback.MdseCallback;
import com.melvazo.client.ui.vteam.frump.DialogPopupGuide;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class BrandManagerEmpleeCreateActivity extends MdseActivityBase {
	// 员工账号
	private EditText et_ctrate_name;
	// 设置密码
	private EditText et_psd_create;
	// 确认密码
	private EditText et_psd_confirm;
	private Button bt_create_comfirm;
	/**
	 * Root of the inflated layout: initView finds the inputs in it, and it anchors the success
	 * popup and is passed to getUserId.
	 */
	private View view;

	// 重写Baseactivity中的方法
	@Override
	protected BaseActivity getSelfActivity() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is inflated by hand so the root can be kept in view for the later lookups and
		// for anchoring the popup.
		view = LayoutInflater.from(this).inflate(
				R.layout.activity_add_emploee_brand_manager, null);
		setContentView(view);
		setTitleView("增加账号", view);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setTitleView(String title, View views) {
		super.setTitleView(title, views);
	}

	@Override
	public void initIntent() {

	}

	@Override
	public void initView() {
		et_ctrate_name = (EditText) view.findViewById(R.id.et_ctrate_name);
		et_psd_create = (EditText) view.findViewById(R.id.et_psd_create);
		et_psd_confirm = (EditText) view.findViewById(R.id.et_psd_confirm);
		bt_create_comfirm = (Button) view.findViewById(R.id.bt_create_comfirm);
	}

	@Override
	public void initListener() {
		// 监听创建点击事件
		bt_create_comfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 验证是否为空
				checkIsEmpty();
			}

		});
	}

	@Override
	public void initData() {
	}

	@Override
	public void initMethod() {
	}

	/**
	 * 
	 * @检查账号密码
	 */
	private void checkIsEmpty() {
		// The checks run in this order and stop at the first failure, so a tap shows at most one
		// toast. The passwords are compared after trimming, so "abc " and "abc" count as equal.
		if (isEmpty(et_ctrate_name)) {
			MyToast.getInstence().showInfoToast("用户名不能为空");
		} else if (isEmpty(et_psd_create)) {
			MyToast.getInstence().showInfoToast("密码不能为空");
		} else if (isEmpty(et_psd_confirm)) {
			MyToast.getInstence().showInfoToast("确认密码不能为空");
		} else if (!et_psd_create.getText().toString().trim()
				.equals(et_psd_confirm.getText().toString().trim())) {
			MyToast.getInstence().showInfoToast("2次密码输入不一致");
		} else {
			createManagerUser();
		}
	}

	/**
	 * 验证是否为空
	 * 
	 * @param et
	 * @return
	 */
	private boolean isEmpty(EditText et) {
		// Text made only of spaces counts as empty, because it is trimmed before the length test.
		if (TextUtils.isEmpty((et).getText().toString().trim())) {
			// 说明为空
			return true;
		} else {
			// 说明不为空
			return false;
		}
	}

	/**
	 * 创建账号
	 */
	private void createManagerUser() {
		MdseCallback callback = new MdseCallback();
		Employee employee = new Employee();
		// A new account is sent with header id 0. On success the reply's pValue is decoded as an
		// EmployeeHdr.
		employee.header.iEmployee = BigInteger.valueOf(0);
		employee.iEmployer = callback.getUserId(view);
		employee.strName = et_ctrate_name.getText().toString().trim().getBytes();
		// The password is sent as the lowercase hex of the MD5 of the trimmed text's
		// default-charset bytes. This is always 32 characters, for example "abc" becomes
		// "900150983cd24fb0d6963f7d28e17f72".
		employee.strPassword = toHexString(md5(et_psd_create.getText().toString().trim())).getBytes();
		employee.strMobile = "".getBytes();
		employee.strTeam = "".getBytes();
		employee.strDesc = "".getBytes();
		// 提示语句
		callback.setDes("创建");
		callback.initNetMdseShowProgress(IMCPCommandCode.REQUEST_CREATE_EMPLOYEE, employee,
				new XResultInfo(), getSelfActivity(), "正在加载,请稍后...");
		callback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
			@Override
			public void getDataResponderNet(ASN1Type responder) {
				XResultInfo xinfo = ((XResultInfo) responder);
				// Only result code 0 opens the popup. For any other code this listener does
				// nothing.
				if (xinfo.iCode.longValue() == 0) {
					EmployeeHdr hdr = SKBERHelper.decode(
							new EmployeeHdr(), xinfo.pValue);
					final DialogPopupGuide dialogPopup = new DialogPopupGuide(
							getSelfActivity(), "确认");
					dialogPopup.showAtLocation(view, 0, 0, 0);
					dialogPopup.setCancle("取消");
					dialogPopup.setTitle("创建成功!\n"+"用户名:"+
							et_ctrate_name.getText().toString().trim() +"\n"+"密码:"+et_psd_create
							.getText().toString()
							.trim());
					dialogPopup.setAffirmBtnListener(new DialogPopupGuide.setAffirmBtnListener() {
						@Override
						public void setAffirmClick(View view) {
							dialogPopup.dismiss();

						}
					});
					dialogPopup
							.setCancelBtnListener(new DialogPopupGuide.setCancelBtnListener() {
								@Override
								public void setCancelClick(View view) {
									dialogPopup.dismiss();
								}
							});
				}
			}
		});
	}

	/**
	 * MD5加密
	 * 
	 * @param strDisplay
	 * @return
	 */
	public static byte[] md5(String strDisplay) {
		return md5Ser(strDisplay.getBytes());
	}

	/**
	 * Returns the 16-byte digest, or null after logging if no MD5 implementation is found.
	 */
	public static byte[] md5Ser(byte[] value) {
		byte[] returnByte = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(value);
			returnByte = md.digest();
		} catch (NoSuchAlgorithmException e) {
			SKLoggerHelper.error(e.toString());
		}
		return returnByte;
	}

	/**
	 * 将字节数组转换为16进制字符串(把现在的字节数组转换成一个16进制的字符串)
	 * 
	 * @param b
	 * @return
	 */
	public static String toHexString(byte[] b) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < b.length; i++) {
			// Masking with 0xFF maps the signed byte to 0..255, so byte -1 gives "ff" and not
			// "ffffffff". Values below 16 give a single digit: byte 10 gives "a", and the zero
			// appended first makes it "0a".
			String s = Integer.toHexString(b[i] & 0xFF);
			if (s.length() < 2) {
				sb.append(0);
			}
			sb.append(s);
		}
		return sb.toString();
	}

}
