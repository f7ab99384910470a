package com.melvazo.client.ui.vteam.inventory;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eltezo.asn.report.DeputizeMarqueInventoryReportCondition;
import com.eltezo.asn.report.DeputizeMarqueInventoryReportList;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.datasource.IMCPMarqueInventoryReport;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.vteam.inventory.adapter.TeamInitInventoryNewAdapter;
import com.melvazo.client.ui.widget.MyListView;

import java.math.BigInteger;

/**
 * Lists the per-marque inventory of the merchandise in the "iMdse" extra for the current user; each
 * row's edit button sets its quantity through TeamInitInventoryNewAdapter.
 */
public class TeamInitInventoryNewActivity extends BaseActivity {
	private static final int MARQUE_INVENTORY_LIST_CODE = 802;
	private View view;
	private MyListView activity_init_inventory_listView;
	private TextView activity_init_inventory_empty;
	private TeamInitInventoryNewHandler handler = new TeamInitInventoryNewHandler();

	@Override
	protected BaseActivity getSelfActivity() {
		return this;
	}

	@Override
	protected void initContentViews() {
		super.initContentViews();
		view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_team_init_inventory, null);
		setContentView(view);
		activity_init_inventory_listView = (MyListView) view.findViewById(R.id.activity_init_inventory_listView);
		activity_init_inventory_empty = (TextView) view.findViewById(R.id.activity_init_inventory_empty);
		IMCPTitleViewHelper.setTitleText(view, "库存调整");
		IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.INVISIBLE);
		IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
		IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		DeputizeMarqueInventoryReportCondition condition = new DeputizeMarqueInventoryReportCondition();
		condition.iMdse = BigInteger.valueOf(getIntent().getLongExtra("iMdse", 0));
		condition.iVendee = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
		IMCPMarqueInventoryReport.list(condition, handler, MARQUE_INVENTORY_LIST_CODE);
	}

	class TeamInitInventoryNewHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == SKMessageKey.REMOTE_PROCESS_HANDLED) {
				SKMessageResponder responder = (SKMessageResponder) msg.obj;
				if (responder.m_iCallbackCode == MARQUE_INVENTORY_LIST_CODE) {
					listResult(responder);
				}
			}
		}
	}

	private void listResult(SKMessageResponder responder) {
		DeputizeMarqueInventoryReportList list = (DeputizeMarqueInventoryReportList) responder.m_Response;
		if (list == null || responder.m_iErrorCode != 0) {
			MyToast.getInstence().showConfusingToast("网络异常");
		} else if (list.size() == 0) {
			activity_init_inventory_empty.setVisibility(View.VISIBLE);
			activity_init_inventory_listView.setEmptyView(activity_init_inventory_empty);
		} else {
			activity_init_inventory_listView.setAdapter(new TeamInitInventoryNewAdapter(getSelfActivity(), list));
		}
	}
}
