/*
 * Shows a paged list of inventory change log entries for the log id passed in the launching Intent
 * under "logId". initContentViews inflates the layout into view, and initView and initData use it,
 * so it must run first. initData binds the adapter to the shared lists, and getData requests one
 * page using offSet and max and appends what comes back. Reaching the bottom of the list advances
 * offSet by max and fetches the next page, and a failed request rolls that advance back.
 */
package com.melvazo.client.ui.vteam.inventory;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.inventory.MdseInventoryLogCatalogueCondition;
import com.eltezo.asn.inventory.MdseInventoryLogCatalogueExtList;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vteam.inventory.adapter.BsIvnLogInfoAdapter;
import com.melvazo.client.ui.widget.MyListView;

import java.math.BigInteger;

/***
 * 库存变动明细
 */
public class BsIvnLogInfoActivity extends MdseActivityBase {

	private MyListView activity_delivery_place_order_listView;
	private BsIvnLogInfoAdapter ivnAdapter;
	private View view;
	/**
	 * Log id from the Intent. It stays 0 if the extra is absent.
	 */
	private long orderID = 0;

	/**
	 * Owned here and handed to the adapter, so pages appended in successResponder show up after
	 * notifyDataSetChanged.
	 */
	private MdseInventoryLogCatalogueExtList lists = new MdseInventoryLogCatalogueExtList();
	/**
	 * Offsets are 1-based. With max 20, pages start at 1, 21, 41 and so on.
	 */
	private int offSet = 1;
	private int max = 20;

	@Override
	protected BaseActivity getSelfActivity() {
		return this;
	}

	@Override
	protected void initContentViews() {
		view = LayoutInflater.from(getSelfActivity()).inflate(
				R.layout.activity_bs_limit_log_info, null);
		setContentView(view);
		super.initContentViews();

	}

	@Override
	public void initIntent() {
		Intent intent=this.getIntent();
		orderID = intent.getLongExtra("logId", orderID);

	}

	@Override
	public void initView() {

		activity_delivery_place_order_listView = (MyListView) view
				.findViewById(R.id.activity_delivery_place_order_listView);
	}

	@Override
	public void initListener() {

		activity_delivery_place_order_listView.setMyPullUpListViewCallBack(new MyListView.MyPullUpListViewCallBack() {

			@Override
			public void scrollBottomState() {
				// Advances before the request so the condition built in getData asks for the next
				// page.
				offSet += max;
				getData();
			}
		});

	}

	@Override
	public void initData() {
		setTitleView("库存变动明细", view);

		// Resets paging so the first getData call starts at offset 1.
		offSet = 1;
		max = 20;

		ivnAdapter = new BsIvnLogInfoAdapter(getSelfActivity(), lists);

		activity_delivery_place_order_listView.setAdapter(ivnAdapter);

	}

	@Override
	public void initMethod() {

		getData();
	}

	/**
	 * 获取网络数据
	 */
	private void getData() {
		MdseInventoryLogCatalogueCondition condition = new MdseInventoryLogCatalogueCondition();
		condition.piLog = new XInt64();
		// The long id goes into the low part and the high part is set to 0. For example, logId
		// 12345 gives iLValue 12345 and iHValue 0.
		condition.piLog.iLValue = new BigInteger(orderID+"");
		condition.piLog.iHValue = new BigInteger("0");
		condition.pLimit = IMCPHelper.makeDBRowLimit(offSet, max);

		NetCallback netCallback = new NetCallback();
		netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST____MDSE_INV_LOG_CAT_EXT,
				condition, new MdseInventoryLogCatalogueExtList(),
				getSelfActivity(), "正在查询,请稍后...");

		netCallback
				.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {

					@Override
					public void successResponder(ASN1Type asn1Responder) {
						MdseInventoryLogCatalogueExtList mdseDepositLogCatalogueExtList = (MdseInventoryLogCatalogueExtList) asn1Responder;
						// 显示数据
						lists.addAll(mdseDepositLogCatalogueExtList);
						ivnAdapter.notifyDataSetChanged();
					}

					@Override
					public void errorResponder(NetUtils.ErrorTypeEnum typeEnum,
							String info) {
						// Undoes the advance made by scrollBottomState, so a retry asks for the
						// same page again. For example, a failed request at 21 goes back to 1, and
						// a failed first page stays at 1.
						if (offSet > 1) {
							offSet -= max;
						}
					}
				});

	}

}
