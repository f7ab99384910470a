/*
 * Collects and submits the winner's delivery details for one lottery ticket. On start it fills the
 * name, phone and address fields from the user's default address, fetched through
 * LotteryEditorInfoPresenter. The forward title button validates the three trimmed fields and
 * sends them with the brand, lottery and ticket ids from the intent. Leaving by the back key or
 * the title back button goes through dialogInfoHint, whose content depends on the shared strHint
 * and isSucceed fields. Before a successful submit it asks whether to quit; after one, its single
 * button sets result 101 and closes.
 */
package com.melvazo.client.personalclient.lottery;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.user.Address;
import com.melvazo.client.R;
import com.melvazo.client.personalclient.lotterypresenter.LotteryEditorInfoPresenter;
import com.melvazo.client.personalclient.lotterypresenter.LotteryRecordPresenter;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.widget.MyDialog;

public class LotteryEditorInfoActivity extends BaseActivity {
	private View view;

	private EditText lotteryEditorName;
	private EditText lotteryEditorPhone;
	private EditText lotteryEditorAddress;

	private LotteryEditorInfoPresenter mLotteryEditorInfoPresenter;

	/**
	 * These defaults apply when the launching intent lacks the matching extra;
	 * LotteryRecordActivity supplies all three from the ticket header.
	 */
	private long iBrand = 1;
	private long iLottery = 0;
	private long iTicket = 0;
	/**
	 * Together with strHint, decides which dialog the back actions show; it becomes true only when
	 * a submit returns a non-null result.
	 */
	private boolean isSucceed = false;
	private String strHint;

	@Override
	protected BaseActivity getSelfActivity() {
		return this;
	}

	@Override
	protected void initContentViews() {
		super.initContentViews();
		view = LayoutInflater.from(this).inflate(R.layout.activity_lottery_editor_info, null);
		setContentView(view);
		initCreate();
	}

	private void initCreate() {
		initIntent();
		setTitleView();
		initView();
		// initData must precede initMethod, because lookDefaultAdd uses the presenter that
		// initData creates, and initView must come earlier still so the prefill callback has
		// fields to write into.
		initData();
		initMethod();
		initListener();
	}

	private void initIntent() {
		iBrand = getIntent().getLongExtra("iBrand", iBrand);
		iLottery = getIntent().getLongExtra("iLottery", iLottery);
		iTicket = getIntent().getLongExtra("iTicket", iTicket);
	}

	private void setTitleView() {
		IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
		IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogInfoHint(strHint, isSucceed);
			}
		});
		IMCPTitleViewHelper.setTitleText(view, "提交中奖人信息");
		IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.VISIBLE);
		IMCPTitleViewHelper.setForwardLayoutTextColor(view, getResources().getColor(R.color.red));
		IMCPTitleViewHelper.setForwardLayoutText(view, "确认提交");
		IMCPTitleViewHelper.setForwardClickListener(view, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitEditorInfo();
			}
		});
	}

	private void initView() {
		lotteryEditorName = (EditText) view.findViewById(R.id.lottery_editor_name);
		lotteryEditorPhone = (EditText) view.findViewById(R.id.lottery_editor_phone);
		lotteryEditorAddress = (EditText) view.findViewById(R.id.lottery_editor_address);
	}

	private void initListener() {
	}

	private void initData() {
		isSucceed = false;
		strHint = "领奖信息尚未提交\n是否立即退出?";
		mLotteryEditorInfoPresenter = new LotteryEditorInfoPresenter(getSelfActivity());
	}

	private void initMethod() {
		lookDefaultAdd();
	}

	private void lookDefaultAdd() {
		mLotteryEditorInfoPresenter.lookDefaultAdd();
		mLotteryEditorInfoPresenter.setOnLookDefaultAddListener(new LotteryEditorInfoPresenter.OnLookDefaultAddListener() {
			@Override
			public void lookAddress(Address address) {
				if (address != null) {
					setStrEditorName(new String(address.strName));
					setStrEditorPhone(address.strMobile);
					// The address parts are joined with no separator, so province, city, county
					// and location run together in one field.
					setStrEditorAddress(new String(address.strProvince) + new String(address.strCity) + new String(address.strCounty) + new String(address.strLocation));
				}
			}
		});
	}

	private void submitEditorInfo() {
		// Fields are checked in the order name, phone, address, and only the first empty one is
		// reported; whitespace-only input counts as empty because the getters trim.
		if (TextUtils.isEmpty(getStrEditorName())) {
			MyToast.getInstence().showWarningToast("请填写收货人姓名");
		} else if (TextUtils.isEmpty(getStrEditorPhone())) {
			MyToast.getInstence().showWarningToast("请填写收货人电话");
		} else if (TextUtils.isEmpty(getStrEditorAddress())) {
			MyToast.getInstence().showWarningToast("请填写收货人地址");
		} else {
			mLotteryEditorInfoPresenter.readdrLotteryTicket(iBrand, iLottery, iTicket, getStrEditorName(), getStrEditorPhone(), getStrEditorAddress());
			mLotteryEditorInfoPresenter.setOnReaddrTicketListener(new LotteryRecordPresenter.OnReaddrTicketListener() {
				@Override
				public void readdrTicket(XResultInfo xResultInfo) {
					// A null result leaves isSucceed false, so the back actions still offer to
					// quit without setting the success result.
					if (xResultInfo != null) {
						isSucceed = true;
						strHint = "恭喜您领奖成功";
						dialogInfoHint(strHint, isSucceed);
					}
				}
			});
		}
	}

	public void dialogInfoHint(String strHint, boolean isSucceed) {
		final MyDialog myDialog = new MyDialog(getSelfActivity());
		myDialog.setDialogTitle("信息提示");
		myDialog.setDialogMessage(strHint);
		if (isSucceed) {
			myDialog.setOnkey(true);
			myDialog.setOnAlonePositiveListener("确认", new MyDialog.OnAlonePositiveListener() {
				@Override
				public void onAlonePositiveClick(View view) {
					myDialog.dimiss();
					// Result code 101 reports a completed submission, though the record screen
					// refreshes the ticket on request code 100 whatever this code is.
					setResult(101);
					finish();
				}
			});
		} else {
			myDialog.setOnNegativeListenr("取消", new MyDialog.OnNegativeListenr() {
				@Override
				public void onNegativeClick(View view) {
					myDialog.dimiss();
				}
			});
			myDialog.setOnPositiveListener("退出", new MyDialog.OnPositiveListener() {
				@Override
				public void onPositiveClick(View view) {
					myDialog.dimiss();
					finish();
				}
			});
		}
	}

	public String getStrEditorName() {
		return lotteryEditorName.getText().toString().trim();
	}

	private void setStrEditorName(String strEditorName) {
		lotteryEditorName.setText(strEditorName);
	}

	public String getStrEditorPhone() {
		return lotteryEditorPhone.getText().toString().trim();
	}

	private void setStrEditorPhone(String strEditorPhone) {
		lotteryEditorPhone.setText(strEditorPhone);
	}
	
	public String getStrEditorAddress() {
		return lotteryEditorAddress.getText().toString().trim();
	}

	private void setStrEditorAddress(String strEditorAddress) {
		lotteryEditorAddress.setText(strEditorAddress);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press event is handled, so holding the key does not open a dialog per
		// repeat; every key event returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			dialogInfoHint(strHint, isSucceed);
		}
		return false;
	}

}
