/*
 * Shows one month's retail merchandise figures as a paged list that can be sorted either way. The
 * month and year arrive as intent extras and set the title. listMonthRetailMdse builds a query
 * from the shared paging fields Offset and MaxRows, the sort flag type and that month, then
 * appends each returned page to xlist, which the adapter displays. Scrolling to the bottom
 * advances Offset and fetches the next page. The two sort buttons flip type and call initSet,
 * which clears the list and restarts from row 1.
 */
package com.melvazo.client.circle_buy.buy;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.bonus.MonthRetailMdseCondition;
import com.eltezo.asn.bonus.MonthRetailMdseExtList;
import com.eltezo.asn.common.XDBOrder;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBOrderType;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.buy.adapter.CircleCountMdseBuyAdapter;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.LoadMoreListView;

import java.math.BigInteger;

/**
 * 圈圈交易统计--零售商品Activity
 * @ClassName: CircleCountMdseMembersActivity
 */
public class CircleCountMdseMembersActivity extends MdseActivityBase{
	private View view;
	private LoadMoreListView lv_mumbers;
	private TextView tv_up, tv_low;
	//每页数量
	private int MaxRows = 20;
	//标记
	private int Offset = 1;
	/**
	 * Holds every page loaded since the last reset; the adapter is bound to this same list, so
	 * adding rows and notifying is enough to refresh.
	 */
	MonthRetailMdseExtList xlist = new MonthRetailMdseExtList();
	private CircleCountMdseBuyAdapter adapter;
	//排序标记
	int type = 1;
	/**
	 * Both stay -1 when the extras are missing; month is zero-based, as initIntent adds 1 for
	 * display.
	 */
	private int month = -1, year = -1;

	@Override
	protected BaseActivity getSelfActivity() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		view = LayoutInflater.from(this).inflate(R.layout.activity_circle_mdse_buy_count, null);
		setContentView(view);
		setTitleView("零售商品统计", view);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void setTitleView(String title, View views) {
		super.setTitleView(title, views);
	}

	/**
	 * 初始化数据
	 */
	@Override
	public void initIntent() {
		Intent intent = getIntent();
		month = intent.getIntExtra("month", -1);
		year = intent.getIntExtra("year", -1);
		// If either extra is missing, the title keeps the text set in onCreate.
		if (month == -1 || year == -1) {
			return;
		}
		// A month extra of 4 displays as 5月.
		String data = year + "年" + (month + 1) + "月";
		IMCPTitleViewHelper.setTitleText(view, data);
	}
	
	/**
	 * 初始化控件
	 */
	@Override
	public void initView() {
		lv_mumbers = (LoadMoreListView) view.findViewById(R.id.lv_mumbers);
		tv_up = (TextView) view.findViewById(R.id.tv_up);
		tv_low = (TextView) view.findViewById(R.id.tv_low);
	}
	
	/**
	 * 添加控件监听事件
	 */
	@Override
	public void initListener() {
		//加载监听
		lv_mumbers.setMyPullUpListViewCallBack(new LoadMoreListView.MyPullUpListViewCallBack() {
			@Override
			public void scrollBottomState() {
				// Moves one page on, from 1 to 21 with MaxRows 20; errorResponder undoes this step
				// if the request fails.
				Offset += MaxRows;
				listMonthRetailMdse();
			}
		});
		//tv_up是升序，tv_low是降序
		tv_up.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only a change of direction reloads; tapping the button for the current order
				// does nothing.
				if(type == 0){
					type = 1;
					initSet();
				}
			}
		});
		tv_low.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(type == 1){
					type = 0;
					initSet();
				}
			}
		});

	}
	/**
	 * 子类可以在这个方法下完成数据初始化工作或者预加载数据
	 */
	@Override
	public void initData() {
		
	}
	/**
	 * 子类请求网络时的方法
	 */
	@Override
	public void initMethod() {
		listMonthRetailMdse();
	}
	/**
	 * 零售商品统计--接口
	 * @Title: listMonthRetailMdse 
	 */
	public void listMonthRetailMdse(){
		NetCallback netCallback = new NetCallback();
		MonthRetailMdseCondition condition = new MonthRetailMdseCondition();
		condition.piUser = netCallback.getUserId();
		condition.plstOrder = new XDBOrderList();
		XDBOrder xdOrder = new XDBOrder();
		// The row limit comes from the current Offset and MaxRows, so each call fetches the page
		// the paging fields point at.
		condition.pLimit = IMCPHelper.makeDBRowLimit(Offset, MaxRows);
		xdOrder.iColumn = BigInteger.valueOf(4);
		xdOrder.piType = new XDBOrderType();
		// type 0 sends order value 2 (tv_low, descending) and type 1 sends value 1 (tv_up,
		// ascending); column 4 is the sort key either way.
		if(type == 0){
			xdOrder.piType.value = 2;
		}else if(type == 1){
			xdOrder.piType.value = 1;
		}
		condition.piMonth = CircleUtils.getDataformonth(year, month);
		condition.plstOrder.add(xdOrder);
		netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___MONTH_RETAIL_MDSE_EXT,
		condition, new MonthRetailMdseExtList(), getSelfActivity(), "正在查询,请稍后...");
		netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
			@Override
			public void successResponder(ASN1Type asn1Responder) {
				MonthRetailMdseExtList list = (MonthRetailMdseExtList) asn1Responder;
				lv_mumbers.loadingComplete();
				// Pages are appended to xlist. The adapter is created on the first non-empty page
				// and bound to xlist, so later pages only need a notify.
				if (list.size() > 0) {
					xlist.addAll(list);
					if (adapter == null) {
						adapter = new CircleCountMdseBuyAdapter(
								getSelfActivity(), xlist);
						lv_mumbers.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}
					
				}
				// The empty text depends on the whole accumulated list, so an empty later page
				// keeps the earlier rows showing.
				if (xlist.size() == 0) {
					lv_mumbers.setEmptyTextShowing(null);
				} else {
					lv_mumbers.setEmptyTextGone();
				}
			}

			@Override
			public void errorResponder(NetUtils.ErrorTypeEnum errorType, String errorMessage) {
				// Steps Offset back so the next scroll retries the same page; at 1 there is no
				// earlier page to return to.
				if (Offset > 1) {
					Offset -= MaxRows;
				}
				lv_mumbers.setErrorFinsh();
			}
		});
	}
	/**
	 * Returns to the first page with an empty list and refetches with the current type; the
	 * adapter is notified first so old rows vanish before the response arrives.
	 */
	private void initSet() {
		MaxRows = 20;
		Offset = 1;
		xlist.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		listMonthRetailMdse();
	}
}
