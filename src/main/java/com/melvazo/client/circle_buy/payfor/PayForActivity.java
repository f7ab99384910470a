/*
 * Pays for an order document whose id arrives in the intent. It shows the amount, lets the user
 * pick WeChat or Alipay, and on the pay button runs WeChat payment through PayWeChatUtils. It then
 * asks the server to mark the document as paid. Confirmation ends in setFinish, which returns a
 * pay_mode result to the caller. For fashionType 1, setFinish first shows invitation dialogs that
 * can open ShareProductActivity or abandon the order on the server. onCreate inflates the layout
 * into the view field before calling super.onCreate, and the init methods look up widgets in that
 * field.
 */
package com.melvazo.client.circle_buy.payfor;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XBooleanValue;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.trade.MdseDocumentCleaner;
import com.eltezo.asn.trade.MdseDocumentRemark;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.share.ShareProductActivity;
import com.melvazo.client.common.IMCPErrorCode;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.util.StrTransformUtils;
import com.melvazo.client.widget.MyDialog;
import com.melvazo.client.wpay.WXPay;

import java.util.ArrayList;

public class PayForActivity extends MdseActivityBase {

	private View view;
	private Button bt_pay;
	private TextView tv_money;
	/**
	 * Order document id as text, converted with ChangeUtils.StringToXint64 for each request. A
	 * null or empty value stops payment in payOnclickDone.
	 */
	private String idoc = "";
	private ImageView iv_weipay, iv_alipay;
	private RelativeLayout rl_weipay, rl_alipay;
	private ArrayList<ImageView> mlist = new ArrayList<ImageView>();
	/**
	 * Selected payment method: 0 for WeChat, 1 for Alipay. It is also the index into mlist of the
	 * icon to mark checked.
	 */
	private int modeType = 0;
	private MyDialog myDialog;
	/**
	 * Returned to the caller as pay_mode. -1 means nothing reported yet, 0 that WeChat reported
	 * success, and 1 that the server confirmed the document.
	 */
	private int paymode = -1;
	/**
	 * Amount shown in fen-style units, formatted by StrTransformUtils.strImoneyTransForm before
	 * display.
	 */
	private long iFreeMoney = 0;

	private Long iActivity = -1l;
	private Long iCoupon = -1l;
	private Long iBonus = 0l;
	@Override
	protected BaseActivity getSelfActivity() {
		return this;
	}

	/**
	 * When 1, setFinish shows the invitation dialogs. Any other value returns the result at once.
	 */
	private int fashionType = 0;
	private long iMdse=-1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		view = LayoutInflater.from(this).inflate(R.layout.activity_payfor_weichat, null);
		setContentView(view);
		WXPay.init(getSelfActivity(), "YOUR_WX_APP_ID");
		setTitleView("确认支付", view);
		super.onCreate(savedInstanceState);
	}

	/**
	 * 设置自定义标题栏的显示
	 */
	@Override
	protected void setTitleView(String title, View views) {
		// Uses the view field rather than the views argument, which are the same view when called
		// from onCreate.
		IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);

		IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The title's back button goes through the same finish flow as a handled back key.
				setFinish();
			}
		});

		IMCPTitleViewHelper.setTitleText(view, title);
		IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);

	}

	@Override
	public void initIntent() {
		Intent intent = getIntent();
		idoc = intent.getStringExtra("iDoc");
		// Each default is the field's current value, so a missing extra keeps the initial value.
		// For example, iCoupon stays -1.
		iFreeMoney = intent.getLongExtra("iFreeMoney", iFreeMoney);
		iActivity = intent.getLongExtra("iActivity", iActivity);
		iCoupon = intent.getLongExtra("iCoupon", iCoupon);
		iBonus = intent.getLongExtra("iBonus", iBonus);
		fashionType = intent.getIntExtra("fashionType", fashionType);
		iMdse = intent.getLongExtra("iMdse", iMdse);
	}

	@Override
	public void initView() {
		bt_pay = (Button) view.findViewById(R.id.bt_pay);
		tv_money = (TextView) view.findViewById(R.id.tv_money);
		rl_weipay = (RelativeLayout) view.findViewById(R.id.rl_weipay);
		rl_alipay = (RelativeLayout) view.findViewById(R.id.rl_alipay);
		iv_weipay = (ImageView) view.findViewById(R.id.iv_weipay);
		iv_alipay = (ImageView) view.findViewById(R.id.iv_alipay);
	}

	@Override
	public void initListener() {
		bt_pay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				payOnclickDone();
			}
		});
		rl_weipay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setSelectPayType(0);
			}
		});
		rl_alipay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setSelectPayType(1);
			}
		});
	}

	@Override
	public void initData() {
		// The order matters: index 0 is WeChat and index 1 is Alipay, matching the modeType values
		// used in setSelectPayType.
		mlist.add(iv_weipay);
		mlist.add(iv_alipay);
		tv_money.setText("¥" + StrTransformUtils.strImoneyTransForm(iFreeMoney + ""));
		bt_pay.setText("确认支付 ¥" + StrTransformUtils.strImoneyTransForm(iFreeMoney + ""));
	}

	@Override
	public void initMethod() {
	}

	/**
	 * 订单支付成功后确认支付
	 */
	public void defrayMdseDocument() {
		NetCallback netCallback = new NetCallback();
		MdseDocumentRemark pMdseDocumentRemark = new MdseDocumentRemark();
		pMdseDocumentRemark.iDoc = ChangeUtils.StringToXint64(idoc);
		// The remark is always sent as empty bytes.
		pMdseDocumentRemark.strRemark = "".getBytes();
		netCallback.getNetResponder(IMCPCommandCode.REQUEST_DEFRAY_MDSE_DOC,// 确认订单付款
				pMdseDocumentRemark,// 请求实体
				new XResultInfo(),// 应答实体
				getSelfActivity(), "正在校验付款信息...");
		netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {

			@Override
			public void successResponder(ASN1Type asn1Responder) {
				// Server confirmation overrides the 0 set by the WeChat callback.
				paymode = 1;
				setFinish();
			}

			@Override
			public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
				// A not-defrayed error still finishes and returns the current paymode. Other
				// errors open a dialog whose refresh button retries this confirmation.
				if (netCallback.getErrCode() == IMCPErrorCode.ERR_DOC_NOT_DEFRAYED) {
					setFinish();
				} else {
					setErrorInfoShow(info, 1);
				}
			}
		});
	}

	/**
	 * 团购单付款成功确认
	 */
	public void defrayGrouponMdseDocument() {
		NetCallback netCallback = new NetCallback();
		netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {

			@Override
			public void successResponder(ASN1Type asn1Responder) {
				paymode = 1;
				setFinish();
			}

			@Override
			public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
				if (netCallback.getErrCode() == IMCPErrorCode.ERR_DOC_NOT_DEFRAYED) {
					setFinish();
				} else {
					setErrorInfoShow(info, 1);
				}
			}
		});
	}

	/**
	 * 微信支付
	 * 
	 * @param idoc
	 */
	private void payForWeichat(String idoc) {
		PayWeChatUtils weChatUtils = new PayWeChatUtils();
		// The bonus and coupon ids from the intent go with the document to the WeChat helper.
		weChatUtils.payForWeichat(ChangeUtils.StringToXint64(idoc), getSelfActivity(), iBonus, iCoupon);
		weChatUtils.setOnDataCallbackListening(new PayWeChatUtils.OnPayCallBack() {

			@Override
			public void callbackPaySuccess() {
				paymode = 0;
				defrayMdseDocument();
			}

			@Override
			public void callbackPayFail() {
				// A failure still asks the server to confirm, leaving paymode unchanged, so it
				// stays -1 unless set before.
				defrayMdseDocument();
			}
		});
	}

	private void payOnclickDone() {
		if (idoc != null && idoc.length() > 0) {
			// With modeType 1, a dialog says Alipay is unsupported; infomode 0 makes its button
			// only close it.
			if (modeType == 0) {
				payForWeichat(idoc);
			} else if (modeType == 1) {
				setErrorInfoShow("暂不支持支付宝付款方式", 0);
			}
		} else {
			MyToast.getInstence().showInfoToast("数据异常");
		}
	}

	/**
	 * 更新选择支付类型UI
	 * 
	 * @param type
	 */
	private void setSelectPayType(int type) {
		// Reselecting the current type does nothing. For type 1, index 0 gets the normal drawable
		// and index 1 gets the checked one.
		if (type != modeType) {
			modeType = type;
			for (int i = 0; i < mlist.size(); i++) {
				ImageView iv = mlist.get(i);
				if (i == type) {
					iv.setBackgroundResource(R.drawable.circle_check);
				} else {
					iv.setBackgroundResource(R.drawable.circle_normal);
				}
			}
		}
	}

	/**
	 * With infomode 1 the positive button reads 刷新 and retries defrayMdseDocument. Any other value
	 * gives 确定, which only closes. A showing earlier dialog is closed first so that only one
	 * remains.
	 */
	private void setErrorInfoShow(String info, final int infomode) {
		String buttoninfo = "确定";
		if (infomode == 1) {
			buttoninfo = "刷新";
		}
		if (myDialog != null) {
			if (myDialog.mAlertDialog.isShowing()) {
				myDialog.dimiss();
			}
		}
		myDialog = new MyDialog(getSelfActivity());
		myDialog.setDialogTitle("信息提示");
		myDialog.setDialogMessage(info);
		myDialog.setOnPositiveListener(buttoninfo, new MyDialog.OnPositiveListener() {
			@Override
			public void onPositiveClick(View view) {
				myDialog.dimiss();
				if (infomode == 1) {
					// 刷新付款信息
					defrayMdseDocument();
				}
			}
		});
		myDialog.setOnNegativeListenr("取消", new MyDialog.OnNegativeListenr() {

			@Override
			public void onNegativeClick(View view) {
				myDialog.dimiss();
			}
		});
	}

	private void setFinish() {
		if (1 == fashionType) {
			// The first dialog offers to invite now or give up. Giving up opens a second dialog
			// instead of abandoning directly.
			final MyDialog myDialog = new MyDialog(getSelfActivity());
			myDialog.setDialogTitle("恭喜下单成功!");
			myDialog.setDialogMessage("仅差一步,只需要邀请1名新好友,就能加入排队!");
			myDialog.setOnNegativeListenr("忍痛放弃", new MyDialog.OnNegativeListenr() {

				@Override
				public void onNegativeClick(View view) {
					final MyDialog myDialog = new MyDialog(getSelfActivity());
					myDialog.setDialogTitle("确定忍痛放弃?");
					myDialog.setDialogMessage("您是否要放弃参与此次活动的机会?放弃后视为普通购买,没有资格参与活动!");
					// Only this second give-up button calls abandonHotOrder. Its invite button
					// repeats the share-and-finish steps of the outer dialog.
					myDialog.setOnNegativeListenr("忍痛放弃", new MyDialog.OnNegativeListenr() {

						@Override
						public void onNegativeClick(View view) {
							abandonHotOrder(idoc);
						}
					});
					myDialog.setOnPositiveListener("立即邀请", new MyDialog.OnPositiveListener() {

						@Override
						public void onPositiveClick(View view) {
							myDialog.dimiss();
							Intent _Intent = new Intent(PayForActivity.this, ShareProductActivity.class);
							_Intent.putExtra("iMdse", iMdse);
							_Intent.putExtra("iFashionActivityID", iActivity);
							startActivity(_Intent);
							// Finishes with the pay result only after starting the share screen,
							// so the caller still receives pay_mode.
							Intent intent = new Intent();
							intent.putExtra("pay_mode", paymode);
							setResult(ChangeUtils.pay_result, intent);
							getSelfActivity().finish();
						}
					});
				}
			});
			myDialog.setOnPositiveListener("立即邀请", new MyDialog.OnPositiveListener() {

				@Override
				public void onPositiveClick(View view) {
					myDialog.dimiss();
					Intent _Intent = new Intent(PayForActivity.this, ShareProductActivity.class);
					_Intent.putExtra("iMdse", iMdse);
					_Intent.putExtra("iFashionActivityID", iActivity);
					startActivity(_Intent);
					Intent intent = new Intent();
					intent.putExtra("pay_mode", paymode);
					setResult(ChangeUtils.pay_result, intent);
					getSelfActivity().finish();
				}
			});
		} else {
			Intent intent = new Intent();
			intent.putExtra("pay_mode", paymode);
			setResult(ChangeUtils.pay_result, intent);
			getSelfActivity().finish();
		}

	}

	/**
	 * 重写系统返回键事件，调用setFinish方法
	 * 
	 * @param keyCode
	 * @param event
	 * @return
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When ChangeUtils.isNeedRefash is false, keys take default handling and skip setFinish,
		// so this method sets no pay_mode result.
		if (!ChangeUtils.isNeedRefash) {
			return super.onKeyDown(keyCode, event);
		}

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setFinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 热销单放弃接口
	 * @param idoc
	 */
	public void abandonHotOrder(String idoc) {
		NetCallback netCallback = new NetCallback();
		MdseDocumentCleaner pMdseDocumentCleaner = new MdseDocumentCleaner();
		pMdseDocumentCleaner.iDoc = ChangeUtils.StringToXint64(idoc);
		// Requests a non-forced removal: XBooleanValue(0) means false.
		pMdseDocumentCleaner.piForcely = new XBooleanValue(0);
		netCallback.getNetResponder(IMCPCommandCode.REQUEST_REMOVE_FSHN_DOC,
				pMdseDocumentCleaner, // 请求内容
				new XResultInfo(), // 应答内容
				getSelfActivity(), "正在放弃...");
		netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
			@Override
			public void successResponder(ASN1Type asn1Responder) {
				Intent intent = new Intent();
				intent.putExtra("pay_mode", paymode);
				setResult(ChangeUtils.pay_result, intent);
				getSelfActivity().finish();
				finish();
			}

			@Override
			public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
				// When reached from the abandon dialog, fashionType is 1, so setFinish shows the
				// invitation dialogs again after the error toast.
				MyToast.getInstence().showErrorToast(info);
				setFinish();
			}
		});
	}

}
