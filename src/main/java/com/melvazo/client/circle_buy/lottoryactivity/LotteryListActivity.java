/*
 * Shows a paged list of trade activities in a load-more RecyclerView. initMethod calls
 * listTradeActivityExt, which requests one page of enabled entries, sized by Offset and MaxRows,
 * with one sort order. Each page that comes back is appended to the shared xlist, which the
 * adapter also reads. Scrolling to the bottom moves Offset forward one page and requests again,
 * and a failed request moves it back. When the static CircleUtils.addmdse flag is set, onResume
 * clears the list and reloads from the first page.
 */
package com.melvazo.client.circle_buy.lottoryactivity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.activity.TradeActivityExtList;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.lottoryactivity.adapter.LotteryRecleViewAdatper;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.LoadMoreRecycleView;
import com.melvazo.client.widget.MyDialog;

import java.math.BigInteger;

/**
 * 活动列表
 */
public class LotteryListActivity extends MdseActivityBase {
	private LoadMoreRecycleView rc_mdse;
	LotteryRecleViewAdatper mAdapter;
	private int MaxRows = 20;
	/**
	 * Offset starts at 1 and moves in steps of MaxRows, so with 20 rows it goes 1, 21, 41.
	 */
	private int Offset = 1;
	private View view;
	TradeActivityExtList xlist = new TradeActivityExtList();
	private MyDialog myDialog;
	/**
	 * Screen width in pixels, set in initData and passed to the adapter when the adapter is
	 * created.
	 */
	private int wigth=0;
	@Override
	protected BaseActivity getSelfActivity() {
		return LotteryListActivity.this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The inflated view is kept in a field because initView looks up rc_mdse inside it.
		view = LayoutInflater.from(this).inflate(R.layout.activity_lottery_list, null);
		setContentView(view);
		setTitleView("活动", view);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setTitleView(String title, View views) {
		super.setTitleView(title, views);
	}

	@Override
	public void initIntent() {
		getIntent();
	}

	@Override
	public void initView() {
		rc_mdse = (LoadMoreRecycleView) view.findViewById(R.id.rc_mdse);
	}

	@Override
	public void initListener() {
		rc_mdse.setMyPullUpListViewCallBack(new LoadMoreRecycleView.MyPullUpListViewCallBack() {
			@Override
			public void scrollBottomState() {
				// Moves to the next page before requesting it, for example from 1 to 21;
				// errorResponder undoes this if the request fails.
				Offset = Offset + MaxRows;
				listTradeActivityExt();
			}
		});

	}

	@Override
	public void initData() {
		DisplayMetrics dm = new DisplayMetrics();
		getSelfActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		wigth = dm.widthPixels;
	}

	@Override
	public void initMethod() {
listTradeActivityExt();
	}

	public void listTradeActivityExt() {
		NetCallback netCallback = new NetCallback();

		com.eltezo.asn.activity.TradeActivityCondition input = new com.eltezo.asn.activity.TradeActivityCondition();
		input.pLimit = IMCPHelper.makeDBRowLimit(Offset, MaxRows);
		input.plstOrder = new com.eltezo.asn.common.XDBOrderList();
		com.eltezo.asn.common.XDBOrder xo = new com.eltezo.asn.common.XDBOrder();
		xo.iColumn = BigInteger.valueOf(10L);
		xo.piType = new com.eltezo.asn.common.XDBOrderType();
		xo.piType.value = 2;

		input.plstOrder.add(xo);
		input.piEnable = new com.eltezo.asn.common.XBooleanValue();
		input.piEnable.value=1;

		netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___TRD_ACTIVITY_EXT, input, new TradeActivityExtList(), getSelfActivity(), "正在查询,请稍后...");
		netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
			@Override
			public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String errMsg) {
				// Steps back to the page that failed, so 21 returns to 1 and the next scroll asks
				// for the same page again. The first page at 1 is left as it is.
				if (Offset > 1) {
					Offset = Offset - MaxRows;
				}
				rc_mdse.setErrorFinsh();
			}

			@Override
			public void successResponder(ASN1Type asnMsg) {
				com.eltezo.asn.activity.TradeActivityExtList rebackl = (com.eltezo.asn.activity.TradeActivityExtList) asnMsg;
				rc_mdse.loadingComplete();
				// An empty page adds nothing and leaves the adapter untouched.
				if (rebackl.size() > 0) {
					xlist.addAll(rebackl);
					// The adapter and the one-column grid are created on the first non-empty page
					// only. The adapter holds xlist itself, so later pages only need a change
					// notification.
					if (mAdapter == null) {
						mAdapter = new LotteryRecleViewAdatper(getSelfActivity(), xlist, wigth);
						rc_mdse.setLayoutManager(new GridLayoutManager(getSelfActivity(), 1));
						rc_mdse.setAdapter(mAdapter);
					} else {
						mAdapter.notifyDataSetChanged();
					}
				}

				// The empty text depends on the total gathered in xlist, not on this page alone.
				if (xlist.size() == 0) {
					rc_mdse.setEmptyTextShowing(null);
				} else {
					rc_mdse.setEmptyTextGone();
				}

			}
		});

	}

	public void showInfoDialogDelete(final BigInteger istore, final BigInteger imdse) {

		// A dialog still showing is dismissed first, so a new one does not stack over it.
		if (myDialog != null && myDialog.mAlertDialog.isShowing()) {
			myDialog.dimiss();
		}
		myDialog = new MyDialog(getSelfActivity());
		myDialog.setDialogTitle("信息提示");
		myDialog.setDialogMessage("确认删除此商品");
		myDialog.setOnNegativeListenr("取消", new MyDialog.OnNegativeListenr() {

			@Override
			public void onNegativeClick(View v) {
				myDialog.dimiss();

			}
		});
		myDialog.setOnPositiveListener("确认", new MyDialog.OnPositiveListener() {

			@Override
			public void onPositiveClick(View v) {
				myDialog.dimiss();

			}
		});

	}

	/**
	 * Restores the paging values and clears xlist in place, which the adapter shares, then
	 * notifies before requesting the first page again.
	 */
	private void reSet() {
		MaxRows = 20;
		Offset = 1;
		xlist.clear();
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
		initMethod();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The static flag is cleared before reSet, so one setting causes one reload.
		if (CircleUtils.addmdse) {
			CircleUtils.addmdse = false;
			reSet();
		}
	}

}
