/*
 * Shows item quantity totals for one order document, split into A and B categories. Each time the
 * screen resumes it shows a progress dialog that cannot be dismissed by touching outside, resets
 * the three counters and requests the catalogue entries for the document id taken from the intent.
 * The reply arrives through the inner Handler, matched by request code. The handler fills the
 * shared list, sums quantities by merchandise type, writes the three totals and dismisses the
 * dialog. Pending messages are dropped on destroy.
 */
package com.melvazo.client.ui.vbusiness;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltezo.asn.trade.MdseCatalogueCondition;
import com.eltezo.asn.trade.MdseCatalogueExt;
import com.eltezo.asn.trade.MdseCatalogueExtList;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPMdseOverview;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.vbusiness.adapter.BsOrderStatisticsAdapter;
import com.melvazo.client.ui.vteam.TX.UtilsAdapt;
import com.melvazo.client.util.ShowProgress;

/**
 * @desc 企业订单详情里面的统计
 */
public class BusinessOrderStatisticsActivity extends BaseActivity{

	/**
	 * Built when the activity is constructed, so it takes that thread's looper. It is the callback
	 * target passed with every overview request.
	 */
	private BusinessOrderStatisticsHandler handler = new BusinessOrderStatisticsHandler();
	private ListView activity_statistics_ListView;
	private BsOrderStatisticsAdapter adapter;
	private TextView activity_statistics_number;//合计
	private TextView activity_statistics_A;//A类合计
	private TextView activity_statistics_B;//B类合计
	/**
	 * The adapter holds this same list, so the list is cleared and refilled in place rather than
	 * replaced.
	 */
	private MdseCatalogueExtList extLists = new MdseCatalogueExtList();
	/**
	 * Callback code sent with the request and matched again in handleMessage to route the reply.
	 */
	private static final int REQUEST_OVERVIEW_DOC_EXT = 0x302;
	private View view;
	private long iDoc = 0;
	private int number = 0;//总数
	private int a_number = 0;//a总数
	private int b_number = 0;//b总数
	
	@Override
	protected void initContentViews() {
		super.initContentViews();
		view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_business_order_statistics, null);
		setContentView(view);
		Intent intent = getIntent();
		// If the "overIDoc" extra is absent, the current value 0 is kept and the request is sent
		// for document 0.
		iDoc = intent.getLongExtra("overIDoc",iDoc);
		initView();
		setTitleView();
	}

	private void initView() {
		activity_statistics_ListView = (ListView) view.findViewById(R.id.activity_statistics_ListView);
		activity_statistics_number = (TextView) view.findViewById(R.id.activity_statistics_number);
		activity_statistics_A = (TextView) view.findViewById(R.id.activity_statistics_A);
		activity_statistics_B = (TextView) view.findViewById(R.id.activity_statistics_B);
	}
	private void setTitleView() {
		IMCPTitleViewHelper.setTitleText(view, "");
		IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
		IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getSelfActivity().finish();
			}
		});
	}

	@Override
	protected BaseActivity getSelfActivity() {
		return this;
	}

	@Override
	protected void onResume() {
		super.onResume();
		//转圈圈
		ShowProgress.getInstance().showActivityAnimation(getSelfActivity(), "加载中...");
		ShowProgress.getInstance().setCanceledOnTouchOutsid(false);
		// The handler adds to these counters, so they must be zeroed before each request. Without
		// the reset, returning to the screen would double the totals, for example 3 A items shown
		// as 6.
		number = 0;//总数
		a_number = 0;//a总数
		b_number = 0;//b总数
		//调接口
		getMdseOverviewExt();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	private void getMdseOverviewExt() {
		MdseCatalogueCondition condition = new MdseCatalogueCondition();
		condition.piDoc = IMCPHelper.Numeric.valueOf(iDoc).toXInt64();
		IMCPMdseOverview.overviewExt(condition,handler,REQUEST_OVERVIEW_DOC_EXT);
	}
	
	/**
	 * Error code 0 means success. An empty list shows a data-error toast, and a non-zero code
	 * shows a network-error toast. The progress dialog is dismissed on every branch.
	 */
	private void overviewDocExtHandlerReuslt(SKMessageResponder responder) {
		MdseCatalogueExtList extList = (MdseCatalogueExtList) responder.m_Response; 
		if (responder.m_iErrorCode == 0) {
			if (extList.size() != 0) {
				extLists.clear();
				extLists.addAll(extList);
				// The adapter is created on the first non-empty reply; later replies only notify
				// it of the refilled list.
				if (adapter == null) {
					adapter = new BsOrderStatisticsAdapter(getSelfActivity(), extLists);
					activity_statistics_ListView.setAdapter(adapter);
				}else {
					adapter.notifyDataSetChanged();
				}
				// Only types 1 and 2 are counted, and the grand total is their sum. Example: rows
				// of type 1 qty 3, type 2 qty 2 and type 3 qty 5 give A 3, B 2 and a total of 5.
				for (int i = 0; i < extLists.size(); i++) {
					MdseCatalogueExt mdseCatalogueExt = (MdseCatalogueExt) extLists.get(i);
					if (mdseCatalogueExt.merchandise.iType.value == 1) {
						a_number += mdseCatalogueExt.catalogue.iQuantity.intValue();
					}else if(mdseCatalogueExt.merchandise.iType.value == 2){
						b_number += mdseCatalogueExt.catalogue.iQuantity.intValue();
					}
				}
				activity_statistics_A.setText("A类:" + a_number + "件");
				activity_statistics_B.setText("B类:" + b_number + "件");
				number = a_number + b_number;
				activity_statistics_number.setText("合计：" + number + "件");
				// Called after the adapter is updated, so the list height is computed from the new
				// rows.
				UtilsAdapt.setListViewHeightBasedOnChildren(activity_statistics_ListView);
				ShowProgress.getInstance().dismiss();
			}else {
				ShowProgress.getInstance().dismiss();
				MyToast.getInstence().showConfusingToast("数据异常");
			}
		}else {
			ShowProgress.getInstance().dismiss();
			MyToast.getInstence().showConfusingToast("网络异常");
		}
	}
	
	/**
	 * Handles only REMOTE_PROCESS_HANDLED messages whose callback code is
	 * REQUEST_OVERVIEW_DOC_EXT; all other messages fall through unhandled.
	 */
	class BusinessOrderStatisticsHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SKMessageKey.REMOTE_PROCESS_HANDLED:
				SKMessageResponder responder = (SKMessageResponder) msg.obj;
				switch (responder.m_iCallbackCode) {
				case REQUEST_OVERVIEW_DOC_EXT:
					overviewDocExtHandlerReuslt(responder);//获取企业订单详情结果回调
					break;
				}
				break;
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A reply that arrives after destroy is removed from the queue, so it never updates the
		// views of a finished activity.
		handler.removeCallbacksAndMessages(null);
	}
}
