/*
 * Lists the current user's inventory report rows in pages of 6 and lets the user open
 * TeamInitInventoryNewActivity to edit a row. Requests go through
 * IMCPMarqueInventoryReport.getListInfo, and the results come back through the handler tagged with
 * one of two callback codes. BS_STOCK_RESULT_CODE appends a page to the shared list.
 * BS_STOCK_ITEM_RESULT_CODE replaces a single row. Two fields carry state across onResume: a null
 * adapter means a full reload from the first page is needed, and position, unless it is -1, names
 * the row that was edited and must be fetched again.
 */
package com.melvazo.client.ui.vteam.inventory;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.report.DeputizeMdseInventoryReport;
import com.eltezo.asn.report.DeputizeMdseInventoryReportCondition;
import com.eltezo.asn.report.DeputizeMdseInventoryReportList;
import com.eltezo.asn.user.User;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPMarqueInventoryReport;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.integral.callback.MdseCallback;
import com.melvazo.client.ui.vteam.inventory.adapter.TeamInitInventoryAdapter;
import com.melvazo.client.ui.widget.MyListView;
import com.melvazo.client.util.ShowProgress;
import com.melvazo.client.util.ToastUtils;

import java.math.BigInteger;

public class TeamInitInventoryActivity extends BaseActivity {
	/**
	 * The responder carries these codes back as m_iCallbackCode, which tells full-page results
	 * apart from single-row refreshes.
	 */
	private static final int BS_STOCK_RESULT_CODE = 800;
	private static final int BS_STOCK_ITEM_RESULT_CODE = 801;
	private View view;
	private MyListView activity_init_inventory_listView;
	private TeamInitInventoryHandler handler = new TeamInitInventoryHandler();
	private DeputizeMdseInventoryReportList deputizeMdseInventoryReportList;
	private TeamInitInventoryAdapter adapter;
	/**
	 * Paging state. Offset is 1-based and advances by MaxRows, giving 1, 7, 13 and so on.
	 */
	private int MaxRows = 6;
	private int Offset = 1;
	private TextView activity_init_inventory_empty;
	/**
	 * Index of the row sent for editing. -1 means no row is waiting to be refreshed.
	 */
	private int position = -1;
	
	MdseCallback callback = new MdseCallback();

	@Override
	protected void initContentViews() {
		// The base setup runs first. The local setup steps that follow all depend on view, so
		// inflation must come before them.
		super.initContentViews();
		view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_team_init_inventory, null);
		setContentView(view);
		initView();
		initTitleView();
		setBtnListener();
	}

	private void initView() {
		activity_init_inventory_listView = (MyListView) view.findViewById(R.id.activity_init_inventory_listView);
		activity_init_inventory_empty = (TextView) view.findViewById(R.id.activity_init_inventory_empty);
		deputizeMdseInventoryReportList = new DeputizeMdseInventoryReportList();
	}

	private void initTitleView() {
		IMCPTitleViewHelper.setTitleText(view, "库存调整");
		IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.INVISIBLE);
		IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
		IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getSelfActivity().finish();
			}
		});
	}

	private void setBtnListener() {

		activity_init_inventory_listView.setMyPullUpListViewCallBack(new MyListView.MyPullUpListViewCallBack() {

			@Override
			public void scrollBottomState() {
				Offset +=MaxRows;
				getInitListCatExt();
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The adapter is created only when the first non-empty page arrives, so a null adapter
		// means nothing has loaded yet and everything restarts from offset 1.
		if(adapter==null){
			position=-1;
			MaxRows = 6;
			Offset = 1;
			if(deputizeMdseInventoryReportList!=null){
				deputizeMdseInventoryReportList.clear();
			}
			getInitListCatExt();
		}else if(position != -1){
			getInitItemListCatExt();
		}else{
			adapter.notifyDataSetChanged();
		}
		
	}

	private void getInitListCatExt() {
		ShowProgress.getInstance().showActivityAnimation(getSelfActivity(), "正在加载中...");
		// The progress dialog is dismissed in businessListHandlerResult once the response arrives.
		ShowProgress.getInstance().setCanceledOnTouchOutsid(false);
		DeputizeMdseInventoryReportCondition condition = new DeputizeMdseInventoryReportCondition();
		// The user id comes from the logged-in User when there is one. Otherwise it comes from the
		// stored "user_id", and a missing or negative value forces a re-login and skips the
		// request.
		if (IMCPContext.get("login.user") != null) {
			BigInteger Iid = ((User) IMCPContext.get("login.user")).header.iId;
			condition.piVendee = Iid;
		} else if (IMCPContext.get("login.user") == null) {
			long user_id = getSelfActivity().getSharedPreferences("weijia", BaseActivity.MODE_PRIVATE).getLong("user_id", -1);
			if (user_id < 0) {
				MyApplication.reLoginIn(view);
				MyToast.getInstence().showConfusingToast("用户信息过期,请重新登录");
				return;
			}
			condition.piVendee = new BigInteger("" + user_id);
		}

		XDBRowLimit xdbRowLimit = new XDBRowLimit();
		xdbRowLimit.iMaxRows = BigInteger.valueOf(MaxRows);
		xdbRowLimit.piOffset = BigInteger.valueOf(Offset);
		condition.pLimit = xdbRowLimit;
		IMCPMarqueInventoryReport.getListInfo(condition, handler, BS_STOCK_RESULT_CODE);
	}
	
	// 重新查询当前编辑位置的单条记录
	private void getInitItemListCatExt() {
		DeputizeMdseInventoryReportCondition condition = new DeputizeMdseInventoryReportCondition();
		if (IMCPContext.get("login.user") != null) {
			BigInteger Iid = ((User) IMCPContext.get("login.user")).header.iId;
			condition.piVendee = Iid;
		} else if (IMCPContext.get("login.user") == null) {
			long user_id = getSelfActivity().getSharedPreferences("weijia", BaseActivity.MODE_PRIVATE).getLong("user_id", -1);
			if (user_id < 0) {
				MyApplication.reLoginIn(view);
				MyToast.getInstence().showConfusingToast("用户信息过期,请重新登录");
				return;
			}
			condition.piVendee = new BigInteger("" + user_id);
		}
		
		XDBRowLimit xdbRowLimit = new XDBRowLimit();
		xdbRowLimit.iMaxRows = BigInteger.valueOf(1);
		// List positions are 0-based while offsets are 1-based. For example, editing position 3
		// asks for 1 row at offset 4.
		xdbRowLimit.piOffset = BigInteger.valueOf(position+1);
		condition.pLimit = xdbRowLimit;
		IMCPMarqueInventoryReport.getListInfo(condition, handler, BS_STOCK_ITEM_RESULT_CODE);
	}
	

	@Override
	protected BaseActivity getSelfActivity() {
		return this;
	}

	class TeamInitInventoryHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Only remote-process results are handled, and they are routed by the callback code
			// set when the request was made.
			case SKMessageKey.REMOTE_PROCESS_HANDLED:
				SKMessageResponder responder = (SKMessageResponder) msg.obj;
				int type = responder.m_iCallbackCode;
				switch (type) {
				case BS_STOCK_RESULT_CODE:
					businessListHandlerResult(responder);
					break;
				case BS_STOCK_ITEM_RESULT_CODE:
					businessItemHandlerResult(responder);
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

	private void businessListHandlerResult(SKMessageResponder responder) {
		DeputizeMdseInventoryReportList deputizeMdseInventoryReportLists = (DeputizeMdseInventoryReportList) responder.m_Response;
		// A response counts as success only when it is non-null and has error code 0. Anything
		// else goes to the rollback branch.
		if (deputizeMdseInventoryReportLists != null && responder.m_iErrorCode == 0) {
			if (deputizeMdseInventoryReportLists.size() != 0) {
				deputizeMdseInventoryReportList.addAll(deputizeMdseInventoryReportLists);
				// The first non-empty page creates the adapter. From then on, onResume stops doing
				// full reloads.
				if (adapter == null) {
					adapter = new TeamInitInventoryAdapter(getSelfActivity(), deputizeMdseInventoryReportList);
					activity_init_inventory_listView.setAdapter(adapter);
					ShowProgress.getInstance().dismiss();
				} else {
					adapter.notifyDataSetChanged();
				}
				activity_init_inventory_listView.loadingComplete();
				// Re-registers the edit listener after each load so taps map to indices in the
				// current list.
				setItemButtonClick();
				ShowProgress.getInstance().dismiss();
			} else {
				activity_init_inventory_listView.loadingComplete();
				ShowProgress.getInstance().dismiss();
				// The empty view appears only when no rows were loaded at all, not when a later
				// page comes back empty.
				if (deputizeMdseInventoryReportList.size() == 0) {
					activity_init_inventory_empty.setVisibility(View.VISIBLE);
					activity_init_inventory_listView.setEmptyView(activity_init_inventory_empty);
				}
				// When an empty page arrives and the accumulated rows do not reach past the list's
				// last visible index, the user is told there is no more data.
				int lastVisiblePosition = activity_init_inventory_listView.getLastVisiblePosition();
				if (deputizeMdseInventoryReportList.size() <= lastVisiblePosition) {
					ToastUtils.ToastShortInfo(getSelfActivity(), "没有更多数据");
				}
				ShowProgress.getInstance().dismiss();
			}
		} else {
			// Undoes the advance from scrollBottomState, for example 7 back to 1, so the page can
			// be requested again. The first page stays at 1.
			if (Offset > 1) {
				Offset -= MaxRows;
			}
			ShowProgress.getInstance().dismiss();
			MyToast.getInstence().showConfusingToast("网络异常");
		}
	}
	
	private void businessItemHandlerResult(SKMessageResponder responder){
		DeputizeMdseInventoryReportList deputizeMdseInventoryReportLists = (DeputizeMdseInventoryReportList) responder.m_Response;
		if (deputizeMdseInventoryReportLists != null && responder.m_iErrorCode == 0) {
			if (deputizeMdseInventoryReportLists.size() != 0) {
				DeputizeMdseInventoryReport DeputizeMdse = (DeputizeMdseInventoryReport) deputizeMdseInventoryReportLists.get(0);
				// Bounds check against the current list. If the index is no longer valid, dropping
				// the adapter and calling onResume falls through to a full reload from offset 1.
				if(position >= 0 && position < deputizeMdseInventoryReportList.size()){
				deputizeMdseInventoryReportList.set(position, DeputizeMdse);
				adapter.notifyDataSetChanged();
				setItemButtonClick();
				// Clears the pending edit so the next resume only redraws. An empty reply leaves
				// position set, so the next onResume queries the same row again.
				position = -1;
				}else{
					adapter = null;
					onResume();
				}
			}
		} else {
			MyToast.getInstence().showConfusingToast("网络异常");
		}
	}

	private void setItemButtonClick() {
		if (adapter != null) {
			adapter.setEditorListener(new TeamInitInventoryAdapter.onStockEditorListener() {

				@Override
				public void OnStockEditorClick(View view, int positions) {
					// Saves the index before launching the editor so onResume knows which row to
					// fetch again on return.
					if (positions >= 0 && positions < deputizeMdseInventoryReportList.size()) {
						DeputizeMdseInventoryReport deputizeMdse = (DeputizeMdseInventoryReport) deputizeMdseInventoryReportList.get(positions);
						Intent intent = new Intent();
						intent.putExtra("iMdse", deputizeMdse.merchandise.header.iMdse.longValue());
						position = positions;
						getSelfActivity().startActivityForIntent(TeamInitInventoryNewActivity.class, intent);
					} else {
						MyToast.getInstence().showErrorToast("未找到编辑条目");
					}
				}
			});
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops queued responses so none are handled after the activity is gone.
		handler.removeCallbacksAndMessages(null);
	}
	
	public BigInteger getUserId_2(){
		return callback.getUserId(view);
	}
}
