/*
 * Shows the winners of one lottery group for one brand as an expandable list with one group per
 * visible prize level. queryChouJiangDetailsExt runs first. It collects the description and level
 * number of each visible level and records the lowest and highest level. It then calls
 * getTicketTimes, which requests tickets for that level range one page at a time and files them by
 * level in map. The first ticket response builds the adapter from map, descList and int_arr,
 * expands every group and blocks collapsing. A pull-up load moves OffSet forward and asks for the
 * next page until isLoadmore becomes true.
 */
package com.melvazo.client.ui.zhuanpan.gongge;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrder;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBOrderType;
import com.eltezo.asn.lottery.LotteryLevelCondition;
import com.eltezo.asn.lottery.LotteryLevelExt;
import com.eltezo.asn.lottery.LotteryLevelExtList;
import com.eltezo.asn.lottery.LotteryTicketColumns;
import com.eltezo.asn.lottery.LotteryTicketCondition;
import com.eltezo.asn.lottery.LotteryTicketExt;
import com.eltezo.asn.lottery.LotteryTicketExtList;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.integral.callback.MdseCallback;
import com.melvazo.client.ui.zhuanpan.gongge.adapt.MyExpandableListViewAdapter;
import com.melvazo.client.ui.zhuanpan.gongge.adapt.views.XExpandableListView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;

public class ChouJiangNamesActivity extends BaseActivity {
	private View view;
	private XExpandableListView expandablelistview;

	private MyExpandableListViewAdapter adapter;

	/**
	 * -1 is the value used when the intent extra is absent; initIntent shows a warning and
	 * finishes the activity if either id is still -1.
	 */
	private long iBrand = -1;//品牌ID
	private long piLottery = -1;// 组ID
	
	/**
	 * int_arr and descList grow together, so index i of each holds the level number and
	 * description of the same visible level, in response order; the adapter receives both.
	 */
	private ArrayList<Integer> int_arr = new ArrayList<Integer>();
	private ArrayList<String> descList=new ArrayList<String>();
	/**
	 * Keyed by level number; each value collects the tickets of that level across all loaded
	 * pages, so later pages append to the existing lists.
	 */
	private HashMap<Integer, LotteryTicketExtList> map = new HashMap<Integer, LotteryTicketExtList>();

	/**
	 * True means no further pages: it is set once a page comes back empty or a first page is
	 * short, after which onLoadMore only stops the footer and shows a toast.
	 */
	private boolean isLoadmore = false;
	/**
	 * First row offset passed to makeDBRowLimit, raised by MaxRow before each extra page: 1, then
	 * 101, 201, and so on.
	 */
	private int OffSet = 1;
	private int MaxRow = 100;
	
    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    @Override
    protected void initContentViews() {
        super.initContentViews();
        view = LayoutInflater.from(this).inflate(R.layout.activity_zhongjiang_names, null);
        setContentView(view);
        initCreate();
    }

    /**
     * initView must run before initListener because the listener is attached to
     * expandablelistview; initMethod runs last and starts the network requests.
     */
    private void initCreate() {
        initIntent();
        setTitleView();
        initView();
        initListener();
        initData();
        initMethod();
    }

    private void initIntent() {
		Intent intent=getIntent();
		iBrand=intent.getLongExtra("iBrand", -1);
		piLottery=intent.getLongExtra("piLottery", -1);
		
		if(piLottery==-1||iBrand==-1)
		{
			MyToast.getInstence().showWarningToast("未查询到有效数据");
			getSelfActivity().finish();
		}
	}

    /**
     * 设置标题
     */
    private void setTitleView() {
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
        IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getSelfActivity().finish();
            }
        });
        IMCPTitleViewHelper.setTitleText(view, "中奖名单");
        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
    }

    private void initView() {
        expandablelistview = (XExpandableListView) view.findViewById(R.id.expandablelistview);
       // 去掉默认的展开符号
        expandablelistview.setGroupIndicator(null);
    }

    private void initListener() {
        expandablelistview.setPullLoadEnable(true);
        expandablelistview.setXListViewListener(new XExpandableListView.IXListViewListener() {

            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                if (!isLoadmore) {
                    expandablelistview.setFooterVisible(true);
                    // The offset is advanced before the request, so the first pull-up asks for
                    // rows starting at 101 with MaxRow 100.
                    OffSet = OffSet + MaxRow;
                    // Reuses the level range stored by queryChouJiangDetailsExt so every page
                    // covers the same levels.
                    getTicketTimes(min,max);

                } else {
                    expandablelistview.stopLoadMore();
                    MyToast.getInstence().showInfoToast("没有更多数据");
                }
            }
        });
    }

    private void initData() {

    }

    private void initMethod() {
    	 
		queryChouJiangDetailsExt();
	}
	/**
	 * Lowest and highest visible level number, both 0 until the level response arrives; for
	 * visible levels 3, 1, 2 they end as min 1 and max 3.
	 */
	int max=0;
	int min=0;
    private void queryChouJiangDetailsExt() {
		LotteryLevelCondition condition = new LotteryLevelCondition();
		MdseCallback callback = new MdseCallback();
		condition.piBrand = BigInteger.valueOf(iBrand);
		condition.piLottery=BigInteger.valueOf(piLottery);
		callback.initNetMdse(IMCPCommandCode.REQUEST_LIST___LOTTERY_LEVEL_EXT, condition,
				new LotteryLevelExtList());
		callback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {

			@Override
			public void getDataResponderNet(ASN1Type responder) {
				LotteryLevelExtList xlist = (LotteryLevelExtList) responder;
				// An empty level list does nothing further, so no ticket request is made and no
				// adapter is created.
				if (xlist.size() > 0) {
					boolean isfirst = true;
					for (int i = 0; i < xlist.size(); i++) {
						LotteryLevelExt ext = (LotteryLevelExt) xlist.get(i);
						// Only levels with iVisible above zero become groups and widen the range.
						if(ext.level.iVisible.longValue()>0)
						{
							// The first visible level seeds both bounds so that the comparisons
							// below start from a real level and not from 0.
							if(isfirst)
							{
								max=ext.level.header.iLevel.intValue();
								min=ext.level.header.iLevel.intValue();
								isfirst=false;
							}
							
							descList.add(new String(ext.level.strDesc));
							int_arr.add(ext.level.header.iLevel.intValue());
							if(max<ext.level.header.iLevel.intValue())
							{
								max=ext.level.header.iLevel.intValue();
							}
							if(min>ext.level.header.iLevel.intValue())
							{
								min=ext.level.header.iLevel.intValue();
							}
						}
					
					}
					
					// Tickets are requested only when at least one level was visible.
					if(descList.size()>0)
					{
						getTicketTimes(min,max);
					}
				}
			}
		});
	}
    
    private void getTicketTimes(int min,int max) {
		LotteryTicketCondition condition = new LotteryTicketCondition();
		MdseCallback callback = new MdseCallback();
		condition.piBrand = BigInteger.valueOf(iBrand);
		// Time interval built with both bounds null and passed on to the ticket query.
		condition.piTime = IMCPHelper.makeIntervalDateEx(null, null, false);
		condition.piLottery = BigInteger.valueOf(piLottery);

		// Rows are sorted by ITIME ascending, and rows with equal ITIME are sorted by IRTIME
		// descending.
		condition.plstOrder = new XDBOrderList();
		XDBOrder xdOrder = new XDBOrder();
		xdOrder.iColumn = BigInteger.valueOf(LotteryTicketColumns.ITIME);
		xdOrder.piType = new XDBOrderType();
		xdOrder.piType.value = XDBOrderType.IASC;
		condition.plstOrder.add(xdOrder);
		XDBOrder xdOrder1 = new XDBOrder();
		xdOrder1.iColumn = BigInteger.valueOf(LotteryTicketColumns.IRTIME);
		xdOrder1.piType = new XDBOrderType();
		xdOrder1.piType.value = XDBOrderType.IDESC;
		condition.plstOrder.add(xdOrder1);
		condition.pLimit = IMCPHelper.makeDBRowLimit(OffSet, MaxRow);
		// Restricts tickets to levels min through max, as built by makeIntervalInt32Ex.
		condition.piLevel = IMCPHelper.makeIntervalInt32Ex(min, max, false);

		
		callback.initNetMdse(IMCPCommandCode.REQUEST_LIST___LOTTERY_TICKET_EXT, condition,
				new LotteryTicketExtList());
		callback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {

			@Override
			public void getDataResponderNet(ASN1Type responder) {
				LotteryTicketExtList list = (LotteryTicketExtList) responder;
				if (list.size() > 0) {	
					for (int i = 0; i < list.size(); i++) {
						LotteryTicketExt ext = (LotteryTicketExt) list.get(i);
						// Tickets with no piTime are skipped and never reach the list.
						if (ext.ticket.piTime != null) {
							// Creates the bucket for a level on its first ticket. The put after
							// add stores the same list object again.
							if (map.get(ext.pLevel.header.iLevel.intValue()) == null) {
								LotteryTicketExtList lever_list = new LotteryTicketExtList();
								map.put(ext.pLevel.header.iLevel.intValue(),
										lever_list);
							}
							LotteryTicketExtList lever_list = map.get(ext.pLevel.header.iLevel
									.intValue());
							lever_list.add(ext);
							map.put(ext.pLevel.header.iLevel.intValue(),
									lever_list);
						}
					}
					// The adapter exists only after the first response, so this branch refreshes
					// the list for later pages.
					if(adapter!=null)
					{	
						expandablelistview.stopLoadMore();
						adapter.notifyDataSetChanged();
					}
					
				}  else {
					// An empty page marks the end of the data, so later pull-ups stop without a
					// request.
					isLoadmore = true;
					MyToast.getInstence().showInfoToast("没有更多数据");
					expandablelistview.stopLoadMore();
				}
				// Runs only on the first response, even an empty one, and builds the list from the
				// shared collections that later pages fill.
				if (adapter == null) {

					adapter = new MyExpandableListViewAdapter(getSelfActivity(), map, descList,int_arr);
					expandablelistview.setAdapter(adapter);
					// One group is expanded for each entry of descList, which is also how many
					// groups the adapter is given.
					for (int i = 0; i < descList.size(); i++) {
						expandablelistview.expandGroup(i);
					}
					expandablelistview
							.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

								@Override
								public boolean onGroupClick(
										ExpandableListView parent, View v,
										int groupPosition, long id) {

									// Returning true consumes the click, so groups stay expanded.
									return true;
								}
							});
					// A first page with 1 to 99 rows (MaxRow 100) cannot have a follow-up page, so
					// loading is marked finished at once. An empty page was already handled above.
					if (list.size() <= MaxRow - 1&&list.size()>0) {
						isLoadmore = true;
						expandablelistview.stopLoadMore();
					}
				}
			}
		});
	}
	
}
