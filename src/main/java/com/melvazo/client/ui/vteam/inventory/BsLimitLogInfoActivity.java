/*
 * Shows a paged list of deposit (remaining balance) log entries for the id passed as "logId" in
 * the launching Intent. initContentViews must inflate view before initView looks up the list.
 * initData then attaches an adapter over lists, and getData fetches one page per call using offSet
 * and max. Scrolling to the bottom moves offSet forward by max and fetches again, and an error
 * response moves it back.
 */
package com.melvazo.client.ui.vteam.inventory;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.inventory.MdseDepositLogCatalogueCondition;
import com.eltezo.asn.inventory.MdseDepositLogCatalogueExtList;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vteam.inventory.adapter.BsLimitLogInfoAdapter;
import com.melvazo.client.ui.widget.MyListView;

import java.math.BigInteger;

/***
 * 余量变动明细
 */
public class BsLimitLogInfoActivity extends MdseActivityBase {

	private MyListView activity_delivery_place_order_listView;
	private BsLimitLogInfoAdapter ivnAdapter;
	private View view;
	/**
	 * Filled from the "logId" extra. It stays 0 when the extra is missing.
	 */
	private long orderID = 0;

	/**
	 * Shared with the adapter. Successful pages are appended to this list, never replaced.
	 */
	private MdseDepositLogCatalogueExtList lists = new MdseDepositLogCatalogueExtList();
	/**
	 * Offsets start at 1, so with max 20 the pages requested are at 1, 21, 41 and so on.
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
				// Incremented before getData so the request targets the following page.
				offSet += max;
				getData();
			}
		});

	}

	@Override
	public void initData() {
		setTitleView("余量变动明细", view);

		// Restores first-page paging before initMethod issues the first request.
		offSet = 1;
		max = 20;

		ivnAdapter = new BsLimitLogInfoAdapter(getSelfActivity(), lists);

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
		MdseDepositLogCatalogueCondition condition = new MdseDepositLogCatalogueCondition();
		condition.piLog = new XInt64();
		// The id is split into a 64-bit pair: the value goes in iLValue and iHValue is 0. For
		// example, logId 77 gives (77, 0).
		condition.piLog.iLValue = new BigInteger(orderID+"");
		condition.piLog.iHValue = new BigInteger("0");
		condition.pLimit = IMCPHelper.makeDBRowLimit(offSet, max);

		NetCallback netCallback = new NetCallback();
		netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST____MDSE_DPT_LOG_CAT_EXT,
				condition, new MdseDepositLogCatalogueExtList(),
				getSelfActivity(), "正在查询,请稍后...");

		netCallback
				.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {

					@Override
					public void successResponder(ASN1Type asn1Responder) {
						MdseDepositLogCatalogueExtList mdseDepositLogCatalogueExtList = (MdseDepositLogCatalogueExtList) asn1Responder;
						// 显示数据
						lists.addAll(mdseDepositLogCatalogueExtList);
						ivnAdapter.notifyDataSetChanged();
					}

					@Override
					public void errorResponder(NetUtils.ErrorTypeEnum typeEnum,
							String info) {
						// Reverts the page advance on failure so the next pull-up retries the same
						// offset. The guard keeps offSet from dropping below 1 when the very first
						// page fails.
						if (offSet > 1) {
							offSet -= max;
						}
					}
				});

	}

}
