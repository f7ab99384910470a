/*
 * Shows one month's retail figures, queried under the user id from NetCallback, as a paged list
 * that can be filtered by nickname or moved to another month. Two queries fill the same xlist and
 * adapter: listMonthRetail for the plain listing and listMonthRetailMix for a nickname search.
 * mixName records which query produced the list, so load-more can continue it. Both queries read
 * the shared Offset, MaxRows and xIntervalDate fields. Picking a month or searching first calls
 * initSet to reset paging and the list, then sends a fresh request. The merchandise button opens
 * CircleCountMdseMembersActivity with the picked month and year.
 */
package com.melvazo.client.circle_buy.buy;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.bonus.MonthRetailCondition;
import com.eltezo.asn.bonus.MonthRetailExtList;
import com.eltezo.asn.bonus.MonthRetailMixCondition;
import com.eltezo.asn.common.XDBOrder;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBOrderType;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.user.UserCondition;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.buy.adapter.CircleVeederBuyMumbersAdapter;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.LoadMoreListView;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.Date;

/**
 * 月采购统计
 * 
 */
public class CircleVeedeeBuyMembersActivity extends MdseActivityBase {
	private View view;
	private LoadMoreListView lv_mumbers;
	private int MaxRows = 20;// 每页数量
	private int Offset = 1;// 标记
	/**
	 * Shared by both queries; each successful page is appended here until initSet clears it.
	 */
	MonthRetailExtList xlist = new MonthRetailExtList();
	private CircleVeederBuyMumbersAdapter adapter;
	/**
	 * Month range chosen in the picker; it stays null until then, and both queries fall back to
	 * CircleUtils.getXIntervalDate() while it is null.
	 */
	private XIntervalDate xIntervalDate;
	private RelativeLayout search_layout;
	private EditText search_edt;
	private TextView search_txt;
	private TextView tv_mdse, tv_month;
	private InputMethodManager imm;
	/**
	 * Set only by the picker, with a zero-based month. Until a month is picked, tv_mdse passes -1,
	 * and CircleCountMdseMembersActivity then keeps its default title.
	 */
	private int month = -1, year = -1;
	/**
	 * The nickname pattern of the search that filled the list, or null when the list comes from
	 * listMonthRetail.
	 */
	private String mixName;

	@Override
	protected BaseActivity getSelfActivity() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		view = LayoutInflater.from(this).inflate(
				R.layout.activity_circle_month_buy, null);
		setContentView(view);
		setTitleView("零售统计--当月", view);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setTitleView(String title, View views) {
		super.setTitleView(title, views);
	}

	@Override
	public void initIntent() {

	}

	@SuppressWarnings("static-access")
	@Override
	public void initView() {
		imm = (InputMethodManager) getSelfActivity()
				.getSystemService(getSelfActivity().INPUT_METHOD_SERVICE);
		lv_mumbers = (LoadMoreListView) view.findViewById(R.id.lv_mumbers);
		search_layout = (RelativeLayout) view.findViewById(R.id.search_layout);
		search_layout.setVisibility(View.VISIBLE);
		search_edt = (EditText) view.findViewById(R.id.search_edt);
		search_txt = (TextView) view.findViewById(R.id.search_txt);
		tv_mdse = (TextView) view.findViewById(R.id.tv_mdse);
		tv_month = (TextView) view.findViewById(R.id.tv_month);
	}

	@Override
	public void initListener() {
		lv_mumbers.setMyPullUpListViewCallBack(new LoadMoreListView.MyPullUpListViewCallBack() {
			@Override
			public void scrollBottomState() {
				// Load more continues with the query that filled the list.
				Offset = Offset + MaxRows;
				// A non-null mixName means the list came from a search, so the next page must use
				// the same nickname pattern. Otherwise xIntervalDate, which may still be null,
				// picks the month.
				if (mixName != null) {
					listMonthRetailMix(mixName);
				} else {
					listMonthRetail(xIntervalDate);
				}
			}
		});
		// 搜索
		search_txt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				check();
			}
		});
		tv_month.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pickTime();
			}
		});
		tv_mdse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the merchandise view for the same month, passing the picker's values or -1
				// when nothing was picked.
				Intent intent = new Intent(getSelfActivity(), CircleCountMdseMembersActivity.class);
				intent.putExtra("month", month);
				intent.putExtra("year", year);
				startActivity(intent);
			}
		});
	}

	@Override
	public void initData() {

	}

	@Override
	public void initMethod() {
		// No month has been picked yet, so the first load uses the default range.
		listMonthRetail(null);
	}

	/**
	 * 列出当月零售商
	 * 
	 * @Title: listMonthRetail
	 */
	public void listMonthRetail(XIntervalDate xdata) {
		NetCallback netCallback = new NetCallback();
		MonthRetailCondition condition = new MonthRetailCondition();
		condition.piVender = netCallback.getUserId();
		condition.pLimit = IMCPHelper.makeDBRowLimit(Offset, MaxRows);
		condition.plstOrder = new XDBOrderList();
		XDBOrder xdOrder = new XDBOrder();
		xdOrder.iColumn = BigInteger.valueOf(6);
		xdOrder.piType = new XDBOrderType();
		xdOrder.piType.value = 2;
		XDBOrder xdOrder1 = new XDBOrder();
		xdOrder1.iColumn = BigInteger.valueOf(2);
		xdOrder1.piType = new XDBOrderType();
		xdOrder1.piType.value = 1;
		// The listing is sorted by column 6 with order value 2, the value the merchandise view
		// sends for descending.
		condition.plstOrder.add(xdOrder);
		// A null argument means no month was picked, so the default range is used.
		if (xdata == null) {
			condition.piMonth = CircleUtils.getXIntervalDate();
		} else {
			condition.piMonth = xdata;
		}

		netCallback
				.getNetResponder(
						IMCPCommandCode.REQUEST_LIST___MONTH_RETAIL_EXT,
						condition, new MonthRetailExtList(),
						getSelfActivity(), "正在查询,请稍后");
		netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
			@Override
			public void successResponder(ASN1Type asn1Responder) {
				MonthRetailExtList list = (MonthRetailExtList) asn1Responder;
				lv_mumbers.loadingComplete();
				// This is the same accumulation as the search: pages append to xlist, and one
				// adapter bound to xlist serves both queries.
				if (list.size() > 0) {
					xlist.addAll(list);
					if (adapter == null) {
						adapter = new CircleVeederBuyMumbersAdapter(
								getSelfActivity(), xlist);
						lv_mumbers.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}
					
				}
				if (xlist.size() == 0) {
					lv_mumbers.setEmptyTextShowing(null);
				} else {
					lv_mumbers.setEmptyTextGone();
				}
			}

			@Override
			public void errorResponder(NetUtils.ErrorTypeEnum errorType,
					String errorMessage) {
				// Rolls Offset back one page so the next scroll retries it; a first page at 1 is
				// left alone.
				if (Offset > 1) {
					Offset = Offset - MaxRows;
				}
				lv_mumbers.setErrorFinsh();
			}
		});
	}

	/**
	 * 按昵称搜索当月零售商
	 * 
	 * @Title: listMonthRetailMix
	 */
	public void listMonthRetailMix(String name) {
		NetCallback netCallback = new NetCallback();
		MonthRetailMixCondition condition = new MonthRetailMixCondition();
		condition.pRetail = new MonthRetailCondition();
		condition.pRetail.piVender = netCallback.getUserId();
		condition.pRetail.plstOrder = new XDBOrderList();
		XDBOrder xdOrder = new XDBOrder();
		// Search results are sorted by column 7, descending, within xIntervalDate or, if none was
		// picked, the default range.
		xdOrder.iColumn = BigInteger.valueOf(7);
		xdOrder.piType = new XDBOrderType();
		xdOrder.piType.value = 2;
		condition.pRetail.plstOrder.add(xdOrder);
		if (xIntervalDate == null) {
			condition.pRetail.piMonth = CircleUtils.getXIntervalDate();
		} else {
			condition.pRetail.piMonth = xIntervalDate;
		}
		condition.pVendee = new UserCondition();
		// name must be non-null, or getBytes throws. The pattern is encoded with the platform
		// default charset.
		condition.pVendee.pstrNickName = name.getBytes();
		// The row limit goes on the outer mix condition, not on pRetail, and uses the same Offset
		// and MaxRows as the plain listing.
		condition.pLimit = IMCPHelper.makeDBRowLimit(Offset, MaxRows);
		netCallback
				.getNetResponder(
						IMCPCommandCode.REQUEST_LIST___MONTH_RETAIL_MIX,
						condition, new MonthRetailExtList(),
						getSelfActivity(), "正在查询,请守稍后...");
		netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
			@Override
			public void successResponder(ASN1Type asn1Responder) {
				MonthRetailExtList list = (MonthRetailExtList) asn1Responder;
				lv_mumbers.loadingComplete();
				if (list.size() > 0) {
					xlist.addAll(list);
					if (adapter == null) {
						adapter = new CircleVeederBuyMumbersAdapter(
								getSelfActivity(), xlist);
						lv_mumbers.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}
				}
				if (xlist.size() == 0) {
					lv_mumbers.setEmptyTextShowing(null);
				} else {
					lv_mumbers.setEmptyTextGone();
				}
			}

			@Override
			public void errorResponder(NetUtils.ErrorTypeEnum errorType,
					String errorMessage) {
				if (Offset > 1) {
					Offset = Offset - MaxRows;
				}
				lv_mumbers.setErrorFinsh();
			}
		});
	}

	/**
	 * pickView--时间选择器
	 * @Title: pickTime 
	 */
	public void pickTime() {
		TimePickerView pvTime = new TimePickerView.Builder(getSelfActivity(),
				new TimePickerView.OnTimeSelectListener() {
					@Override
					public void onTimeSelect(Date date, View v) {// 选中事件回调
						// date.getYear() counts from 1900 and getMonth() is zero-based. month2 is
						// built for the picked month and month3 for the following one, so picking
						// June calls getMonth with months 5 and 6.
						Calendar month2 = CircleUtils.getMonth(date.getYear()+1900, date.getMonth());
						Calendar month3 = CircleUtils.getMonth(date.getYear()+1900, date.getMonth()+1);
						// The range runs from month2's time to one millisecond before month3's
						// time, so it never reaches the next month's start value.
						xIntervalDate = IMCPHelper.makeIntervalDate(month2.getTimeInMillis(),month3.getTimeInMillis()-1);
						String data = month2.get(Calendar.YEAR) + "年"
							+ (month2.get(Calendar.MONTH) + 1) + "月";
						IMCPTitleViewHelper.setTitleText(view, data);
						// initSet clears mixName, so picking a month leaves search mode. It runs
						// before the request so the new month starts from row 1 with an empty
						// list.
						initSet();
						month = date.getMonth();
						year = date.getYear() + 1900;
						listMonthRetail(xIntervalDate);
					}
				}).setType(TimePickerView.Type.YEAR_MONTH)
				.build();
		// The picker opens on the current time.
		pvTime.setDate(Calendar.getInstance());// 注：根据需求来决定是否使用该方法
		pvTime.show();
	}
	
	/**
	 * 输入框是否有值
	 * @Title: check 
	 */
	private void check() {
		// An empty field only shows a toast, and no request is sent.
		if (CircleUtils.isEmpty(search_edt)) {
			MyToast.getInstence().showInfoToast("不能为空");
		} else {
			String number = CircleUtils.getText(search_edt);
			if (imm != null)
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			// initSet must come before mixName is set, because it resets mixName to null;
			// reversed, the search would get a null name and fail in getBytes. Input "ab" becomes
			// "%ab%".
			initSet();
			mixName = "%" + number + "%";
			 listMonthRetailMix(mixName);
		}
	}

	/**
	 * Only resets paging, the list and the search. Callers send the next request themselves.
	 */
	private void initSet() {
		// Clearing mixName makes load-more fall back to listMonthRetail. The adapter is notified
		// so the emptied list shows at once.
		MaxRows = 20;
		Offset = 1;
		mixName = null;
		xlist.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

}
