/*
 * Shows the user's saved addresses and sends delete and set-default requests. Each request goes
 * through IMCPUserAddress with its own callback code, and AddressMangerHandler routes the reply by
 * that code. onResume runs initData each time the screen comes forward, so the list is reloaded
 * after returning from the add or edit screens. A list reply builds a LocationMangeradapter over
 * the returned AddressExtList; delete and set-default replies show toasts.
 */
package com.melvazo.client.ui.vmine.location;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.eltezo.asn.common.XDBOrder;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBOrderType;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.user.AddressCondition;
import com.eltezo.asn.user.AddressExtList;
import com.eltezo.asn.user.AddressHdr;
import com.eltezo.asn.user.User;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPUserAddress;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.vmine.location.adapt.LocationMangeradapter;
import com.melvazo.client.widget.ListViewForScrollView;

import java.math.BigInteger;

public class LoactionManagerActivity extends BaseActivity {
	/**
	 * Codes 420 to 422 tell the list, delete and set-default replies apart on the shared handler.
	 */
	private static final int ADDRESS_MANAGER_LIST_CODE = 420;
	private static final int ADDRESS_MANAGER_REMOVE_CODE = 421;
	private static final int ADDRESS_MANAGER_REQUEIR_CODE = 422;
	private View mView;
	private ListViewForScrollView lv_location;
	private Button bt_location_add;
	private AddressMangerHandler handler = new AddressMangerHandler();
	/**
	 * Read from the "isFormEdit" extra, false when absent, and passed on to each adapter.
	 */
	private boolean isfromedit;
	private LocationMangeradapter adapter;
	private AddressExtList list;

	@Override
	protected BaseActivity getSelfActivity() {
		return LoactionManagerActivity.this;
	}

	@Override
	protected void initContentViews() {
		super.initContentViews();
		Intent data = getIntent();
		isfromedit = data.getBooleanExtra("isFormEdit", false);
		mView = LayoutInflater.from(this).inflate(
				R.layout.location_manger_activity, null);
		setContentView(mView);
		setTitleView();
		setView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on the first showing and after any screen opened from here closes.
		initData();
	}

	class AddressMangerHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SKMessageKey.REMOTE_PROCESS_HANDLED:
				SKMessageResponder responder = (SKMessageResponder) msg.obj;
				// Callback codes without a case are ignored.
				switch (responder.m_iCallbackCode) {
				case ADDRESS_MANAGER_LIST_CODE:
					queryListExt(responder);

					break;
				case ADDRESS_MANAGER_REMOVE_CODE:
					deleteAddressExt(responder);
					break;
				case ADDRESS_MANAGER_REQUEIR_CODE:
					AcquiesceAddressExt(responder);
					break;
				}
			}
		}
	}

	private void setView() {
		lv_location = (ListViewForScrollView) mView
				.findViewById(R.id.lv_location);
		bt_location_add = (Button) mView.findViewById(R.id.bt_location_add);

		bt_location_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Adding goes to another screen; its result shows up through the reload in
				// onResume.
				startActivityForIntent(LoactionAddDetilsActivity.class,
						new Intent());
			}
		});

	}

	/**
	 * Requests addresses for the user id from MyApplication.getUserId_2, ordered by one ascending
	 * entry on column 2, with a row limit built by IMCPHelper.makeDBRowLimit(1, 20). The reply
	 * returns tagged 420.
	 */
	public void initData() {
		AddressCondition condition = new AddressCondition();
		condition.piUser = MyApplication.getUserId_2();
		condition.plstOrder = new XDBOrderList();
		XDBOrder xdOrder = new XDBOrder();
		xdOrder.iColumn = BigInteger.valueOf(2);
		xdOrder.piType = new XDBOrderType();
		xdOrder.piType.value = XDBOrderType.IASC;
		condition.plstOrder.add(xdOrder);
		condition.pLimit = IMCPHelper.makeDBRowLimit(1, 20);
		IMCPUserAddress.listExt(condition, handler, ADDRESS_MANAGER_LIST_CODE);
	}

	/**
	 * 删除地址
	 * 
	 * @param iaddr
	 */
	public void delete(BigInteger iaddr) {
		// Resolves the user from the login context or the stored "user_id"; a stored value below
		// zero leads to the login screen and sends no request.
		AddressHdr addr = new AddressHdr();
		if (IMCPContext.get("login.user") != null) {
			BigInteger Iid = ((User) IMCPContext.get("login.user")).header.iId;
			addr.iUser = Iid;
		} else if (IMCPContext.get("login.user") == null) {
			long user_id = getSelfActivity().getSharedPreferences(
					"weijia",
					getSelfActivity().MODE_PRIVATE).getLong("user_id", -1);
			// -1默认值，无意义，若生效，则跳转到登陆界面提醒用户登录
			if (user_id < 0) {
				MyApplication.reLoginIn(mView);
				return;
			}
			addr.iUser = new BigInteger("" + user_id);
		}
		addr.iAddr = iaddr;
		IMCPUserAddress.remove(addr, handler, ADDRESS_MANAGER_REMOVE_CODE);
	}

	/**
	 * 设置默认
	 * 
	 * @param iaddr
	 */
	public void acquiesce(BigInteger iaddr) {
		// Uses the same user resolution as delete; the reply returns tagged 422 and reaches
		// AcquiesceAddressExt.
		AddressHdr addr = new AddressHdr();
		if (IMCPContext.get("login.user") != null) {
			BigInteger Iid = ((User) IMCPContext.get("login.user")).header.iId;
			addr.iUser = Iid;
		} else if (IMCPContext.get("login.user") == null) {
			long user_id = getSelfActivity().getSharedPreferences(
					"weijia",
					getSelfActivity().MODE_PRIVATE).getLong("user_id", -1);
			// -1默认值，无意义，若生效，则跳转到登陆界面提醒用户登录
			if (user_id < 0) {
				MyApplication.reLoginIn(mView);
				return;
			}
			addr.iUser = new BigInteger("" + user_id);
		}
		addr.iAddr = iaddr;
		IMCPUserAddress.Acquiesce(addr, handler, ADDRESS_MANAGER_REQUEIR_CODE);
	}

	/**
	 * 地址列表
	 * 
	 * @param responder
	 */
	private void queryListExt(SKMessageResponder responder) {
		// An empty result clears any previous adapter. The add button is made visible in
		// every branch.
		list = (AddressExtList) responder.m_Response;
		// A non-zero error code only shows a toast and leaves the current list on screen.
		if (responder.m_iErrorCode == 0) {
			if (list.size() != 0) {
				// Each successful reply gets a new adapter that replaces the old one.
				adapter = new LocationMangeradapter(this, list, isfromedit);
				lv_location.setAdapter(adapter);
				if (isfromedit) {
					bt_location_add.setVisibility(View.VISIBLE);
				} else {
					if (list != null && list.size() > 0) {
						bt_location_add.setVisibility(View.VISIBLE);
					} else {
						bt_location_add.setVisibility(View.VISIBLE);
					}
				}
			} else {
				adapter = null;
				lv_location.setAdapter(null);
				if (isfromedit) {
					bt_location_add.setVisibility(View.VISIBLE);
				} else {
					bt_location_add.setVisibility(View.VISIBLE);
				}
			}
		} else {
			MyToast.getInstence().showErrorToast("网络错误");
		}
	}

	/**
	 * 删除地址
	 * 
	 * @param responder
	 */
	private void deleteAddressExt(SKMessageResponder responder) {
		XResultInfo xresult = (XResultInfo) responder.m_Response;
		if (responder.m_iErrorCode == 0) {
			// Success only shows a toast; a server refusal shows pValue and calls initData, so the
			// list is fetched again from the server.
			if (xresult.iCode.longValue() == 0) {
				MyToast.getInstence().showSuccessToast("删除成功");
			} else {
				MyToast.getInstence().showErrorToast(
						"删除失败,请稍后重试...." + ":"
								+ new String(xresult.pValue));
				initData();
			}
		}
	}

	/**
	 * 设置默认
	 * 
	 * @param responder
	 */
	private void AcquiesceAddressExt(SKMessageResponder responder) {
		XResultInfo xresult = (XResultInfo) responder.m_Response;
		if (responder.m_iErrorCode == 0) {
			// Only toasts are shown here; the list is not reloaded by this method.
			if (xresult.iCode.longValue() == 0) {
				MyToast.getInstence().showSuccessToast("设置成功");
			} else {
				MyToast.getInstence().showErrorToast(
						"设置失败,请稍后重试...." + ":"
								+ new String(xresult.pValue));
			}
		}
	}

	private void setTitleView() {
		IMCPTitleViewHelper.setBackLayoutVisibility(mView, View.VISIBLE);
		IMCPTitleViewHelper.setBackLayoutClickListtener(mView,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The title back arrow sets result code 300 before closing, while the
						// hardware back key in onKeyDown closes without setting a result.
						setResult(300);
						finish();
					}
				});
		IMCPTitleViewHelper.setTitleText(mView, "地址列表");
		// The forward area of the title bar is hidden on this screen.
		IMCPTitleViewHelper.setForwardLayoutVisibility(mView, View.GONE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
