/*
 * Shows a paged list of per-marque stock reports for one merchandise. The merchandise id and the
 * "edu" figure come from the intent, and "edu" is shown in a text view. onResume resets paging and
 * calls initData. Pull-up calls initData again after moving Offset forward. initData sends an
 * asynchronous request, and BusinessStockInfoHandlerFor routes the reply to
 * listMGMTMarqueRespsonse, which filters the rows, appends them to xlist and creates or refreshes
 * the adapter. Offset is the shared paging state: a pull-up moves it forward by MaxRows and a
 * failed reply moves it back.
 */
package com.melvazo.client.manager.bs;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.report.MgmtMarqueReport;
import com.eltezo.asn.report.MgmtMarqueReportCondition;
import com.eltezo.asn.report.MgmtMarqueReportList;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPMarqueInventoryReport;
import com.melvazo.client.manager.bs.adapt.BsStockInfoIistAdapterNew;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.widget.MyListView;
import com.melvazo.client.util.ShowProgress;

import java.math.BigInteger;

/**
 * Stock details of a merchandise, listed per marque with paging.
 */
public class BsStockInfoActivityNew extends BaseActivity {
	private ListView lv_location;
	/**
	 * Merchandise id read from extra "imdse"; it is -1 when the extra is missing, and it is sent
	 * unchanged as the condition's iMdse.
	 */
	private long imdse;
	/**
	 * Read from extra "edu" (default 0). It is shown in tv_edu_num and handed to each new adapter;
	 * the list screen fills it with the report's iDptDeliver.
	 */
	private long edu;
	private TextView tv_edu_num;
	private View mView;
	private MyListView business_stock_info_listView;
	private BsStockInfoIistAdapterNew adapter;
	/**
	 * Page size sent as iMaxRows; it is also the step Offset moves by, so pages start at offsets
	 * 1, 6, 11 and so on.
	 */
	private int MaxRows = 5;
	private int Offset = 1;
	private BusinessStockInfoHandlerFor handler = new BusinessStockInfoHandlerFor();
	/**
	 * Collects the rows of every loaded page. The adapter holds this same object, so an addAll
	 * followed by notifyDataSetChanged makes the new rows appear.
	 */
	private MgmtMarqueReportList xlist;
	/**
	 * Sent with each request and matched against the reply's callback code to pick the handler
	 * branch.
	 */
	private final int BS_LIST_RESULT_CODE = 1345;

	@Override
	protected BaseActivity getSelfActivity() {
		return this;
	}

	@Override
	protected void initContentViews() {
		super.initContentViews();
		mView = LayoutInflater.from(this).inflate(
				R.layout.activity_business_info_stock, null);
		setContentView(mView);
		xlist = new MgmtMarqueReportList();
		Intent intent = getIntent();
		imdse = intent.getLongExtra("imdse", -1);
		edu = intent.getLongExtra("edu", 0);
		setTitleView();
		setView();

	}

	private void setTitleView() {
		IMCPTitleViewHelper.setBackLayoutVisibility(mView , View.VISIBLE);
		IMCPTitleViewHelper.setTitleText(mView, "库存明细");
		IMCPTitleViewHelper.setForwardLayoutVisibility(mView , View.GONE);
		IMCPTitleViewHelper.setBackLayoutClickListtener(mView , new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				IMCPContext.setFor("com.from", true);
				getSelfActivity().finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every resume reloads from the first page into a new, empty xlist and a new adapter, so
		// the shown adapter's rows never change under the list before the reply.
		Offset = 1;
		xlist = new MgmtMarqueReportList();
		adapter = null;
		initData();
	}

	private void setView() {
		tv_edu_num = (TextView) mView.findViewById(R.id.tv_edu_num);
		tv_edu_num.setText(edu + "");
		business_stock_info_listView = (MyListView) mView.findViewById(R.id.business_stock_info_listView);
		business_stock_info_listView.setMyPullUpListViewCallBack(new MyListView.MyPullUpListViewCallBack() {
			@Override
			public void scrollBottomState() {
				// load the next page
				Offset = Offset + MaxRows;
				initData();

			}
		});
	}

	public void initData() {

		MgmtMarqueReportCondition condition = new MgmtMarqueReportCondition();

		condition.iMdse = new BigInteger("" + imdse);
		XDBRowLimit lRows = new XDBRowLimit();
		lRows.iMaxRows = BigInteger.valueOf(MaxRows);

		lRows.piOffset = BigInteger.valueOf(Offset);
		condition.pLimit = lRows;
		// Asynchronous: nothing comes back here, and the result arrives later as a message on
		// handler.
		IMCPMarqueInventoryReport.listMGMTMarque(condition, handler,
				BS_LIST_RESULT_CODE);

	}

	

	/**
	 * Acts only on REMOTE_PROCESS_HANDLED messages whose callback code is BS_LIST_RESULT_CODE and
	 * ignores every other message.
	 */
	public class BusinessStockInfoHandlerFor extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SKMessageKey.REMOTE_PROCESS_HANDLED:
				SKMessageResponder responder = (SKMessageResponder) msg.obj;
				switch (responder.m_iCallbackCode) {
				case BS_LIST_RESULT_CODE:
					listMGMTMarqueRespsonse(responder);
					break;

				default:
					break;
				}
				break;

			default:
				break;
			}
		}
	}

	private void listMGMTMarqueRespsonse(SKMessageResponder responder) {
		// The progress indicator is dismissed first, so it closes on success and on error alike.
		ShowProgress.getInstance().dismiss();
		MgmtMarqueReportList list = (MgmtMarqueReportList) responder.m_Response;
		// An error code of 0 means success; any other value shows an error toast and undoes the
		// Offset step.
		if (responder.m_iErrorCode == 0) {
			if (list.size() > 0) {
				// drop entries without a valid marque
				for (int i = 0; i < list.size(); i++) {
					MgmtMarqueReport marqueReport = (MgmtMarqueReport) list.get(i);
					// After a removal the next row shifts into index i, and i-- makes the loop
					// check it. With iMarque values [0, 7], 0 is removed, 7 moves to index 0 and
					// is still checked.
					if (marqueReport.marque.header.iMarque.longValue() < 1) {
						list.remove(i);
						i--;
					}
				}
				// If every row was filtered out, nothing is appended, yet the page still counted
				// as non-empty, so no "no more data" toast appears.
				xlist.addAll(list);
				// onResume sets adapter to null, so the first reply after a resume binds a new
				// adapter to the fresh xlist.
				if (adapter == null) {
					adapter = new BsStockInfoIistAdapterNew( getSelfActivity() , xlist , edu);
					business_stock_info_listView.setAdapter(adapter);
				}else{
					adapter.notifyDataSetChanged();
				}
			} else {
				// An empty page shows the no-more-data toast only when the last visible position
				// is at or beyond the row count, meaning the list is already scrolled to its end.
				int lastVisiblePosition = business_stock_info_listView.getLastVisiblePosition();
				if ( xlist.size() <= lastVisiblePosition) {
					MyToast.getInstence().showInfoToast("没有更多数据..");
				}
			}
		} else {
			MyToast.getInstence().showErrorToast("网络错误,请稍后再试...");
			// Moves back so the next pull-up asks for the same page again: a failed request at
			// offset 6 returns Offset to 1, and the next pull-up requests 6 once more. At 1 it
			// stays, since it never goes below the first page.
			if (Offset > 1) {
				Offset = Offset - MaxRows;
			}
		}
	}
}
