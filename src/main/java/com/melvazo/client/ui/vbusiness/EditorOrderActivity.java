/*
 * Order editing screen for one document, whose id string and type come from the intent. It loads
 * the document header first and shows its id and creation time. That header result then starts
 * paged loading of the document's catalogue rows, which are appended to one shared list and grow
 * when the list is pulled past its bottom. removeItemData and updateItemData keep that list in
 * step after a row changes, either by local edits or by re-querying. Leaving with the back button
 * or back key returns RESULT_EDITOR_ORDER_CODE; deleting the only row returns
 * RESULT_DELETE_ORDER_CODE.
 */
package com.melvazo.client.ui.vbusiness;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.trade.MdseCatalogueCondition;
import com.eltezo.asn.trade.MdseCatalogueExt;
import com.eltezo.asn.trade.MdseCatalogueExtList;
import com.eltezo.asn.trade.MdseDocumentCondition;
import com.eltezo.asn.trade.MdseDocumentExt;
import com.eltezo.asn.trade.MdseDocumentExtList;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.vbusiness.adapter.BsEditorOrderAdapter;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessTradeUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.OrderMyStrUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.OrderResultCode;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.ui.widget.ShopCartListView;
import com.melvazo.client.widget.MyDialog;

import java.math.BigInteger;
import java.text.SimpleDateFormat;

/**
 * @desc 订单编辑
 */
public class EditorOrderActivity extends BaseActivity{

	private TextView editorOrderIDoc;//单号
	private TextView editorOrderICTime;//创建时间
	private ShopCartListView editorOrderListView;
	/**
	 * Shared with the adapter: pages are appended to it, and it is cleared before any full reload.
	 */
	private MdseCatalogueExtList mMdseCatalogueExtList = new MdseCatalogueExtList();
	private BsEditorOrderAdapter adapter;
	private int mdseDocumentType = 0;
	private View view;
	private XInt64 iDoc;//单号
	private MdseDocumentExt mMdseDocumentExt;
	// 每页列表数据条数，默认10条
	private int offSet = 1;
	/**
	 * offSet starts at 1 and advances by maxRow for each page, giving 1, 11, 21 with the default
	 * of 10 rows.
	 */
	private int maxRow = 10;
	
	@Override
	protected BaseActivity getSelfActivity() {
		return this;
	}

	@Override
	protected void initContentViews() {
		super.initContentViews();
		view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_editor_order, null);
		setContentView(view);	
		initCreate();
	}

	private void initCreate() {
		// 初始化 intent  action
		initIntent();
		// 初始化 标题 action
		setTitleView();
		// 初始化 关联view   action
		initView();
		// 初始化 关联数据	   action
		initData();
		// 初始化 其它方法 	   action
		initMethod();
		// 初始化监听
		initListener();
	}
	private void initIntent() {
		Intent intent = getIntent();
		String  mdseDoc = intent.getStringExtra("iDoc");
		if (TextUtils.isEmpty(mdseDoc)) {
			MyToast.getInstence().showErrorToast("未查询到此订单信息");
			getSelfActivity().finish();
		}
		this.iDoc = IMCPHelper.Numeric.valueof(mdseDoc).toXInt64();
		// The default type 0 is treated as having no order and closes the screen.
		mdseDocumentType = intent.getIntExtra("mdseType", mdseDocumentType);
		if (mdseDocumentType == 0) {
			MyToast.getInstence().showErrorToast("未查询到此订单信息");
			getSelfActivity().finish();
		}
	}
	
	private void setTitleView() {
		// The title text is chosen from the document type.
		IMCPTitleViewHelper.setTitleText(view, OrderMyStrUtils.orderEditorTitleStr(mdseDocumentType));
		IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
		IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
		IMCPTitleViewHelper.setBackLayoutClickListtener(view,new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reports the same result code as the hardware back key.
				setResult(OrderResultCode.RESULT_EDITOR_ORDER_CODE);
				finish();
			}
		});
	}
	
	private void initView() {
		editorOrderIDoc = (TextView) view.findViewById(R.id.editor_order_iDoc);
		editorOrderICTime = (TextView) view.findViewById(R.id.editor_order_iCTime);
		editorOrderListView = (ShopCartListView) view.findViewById(R.id.editor_order_listViews);
	}

	private void initData() {
		offSet = 1;
		maxRow = 10;
		mMdseCatalogueExtList.clear();
		// The adapter gets the document type and id along with the shared row list.
		adapter = new BsEditorOrderAdapter(getSelfActivity(), mMdseCatalogueExtList, mdseDocumentType, iDoc);
		editorOrderListView.setAdapter(adapter);
	}

	private void initListener() {
		editorOrderListView.setMyPullUpListViewCallBack(new ShopCartListView.MyPullUpListViewCallBack() {
			@Override
			public void scrollBottomState() {
				// The next page is requested only when the last visible index is at least the row
				// count. For example, with 10 rows it needs index 10 or more, and then offSet
				// moves from 1 to 11.
				int lastVisiblePosition = editorOrderListView.getLastVisiblePosition();
				if (mMdseCatalogueExtList.size() <= lastVisiblePosition) {
					offSet += maxRow;
					listMdseCatalagueExt(offSet,maxRow,iDoc);//请求子订单
				}
			}
		});
	}
	
	// 进入此页面请求的方法
	private void initMethod() {
		// Only the header is requested here; the first page of rows is requested from its result.
		listMdseDocumentExt(iDoc);//请求订单详细数据
	}
	
	//查询订单详情信息
	private void listMdseDocumentExt(XInt64 iDoc) {
		MdseDocumentCondition condition = new MdseDocumentCondition();
		// The single id is wrapped in a list because the condition takes a list of documents.
		condition.plstDoc = ChangeUtils.getXint64List(iDoc);
		BusinessTradeUtils  businessTradeUtils = new BusinessTradeUtils();
		businessTradeUtils.listMdseDocumentExt(getSelfActivity(), condition);
		businessTradeUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
			
			@Override
			public void onResult(ASN1Type asn1Type) {
				if (asn1Type != null) {
					MdseDocumentExtList mdseDocumentExtList = (MdseDocumentExtList) asn1Type;
					// An empty result closes the screen; a null result leaves it open with nothing
					// loaded.
					if (mdseDocumentExtList.size() != 0) {
						mMdseDocumentExt = (MdseDocumentExt) mdseDocumentExtList.get(0);
						setMdseDocumentExtData();
						// Rows are fetched only after the header arrives, using the current paging
						// values.
						listMdseCatalagueExt(offSet, maxRow,iDoc);//请求子订单
					}else {
						MyToast.getInstence().showErrorToast("未查询到订单信息");
						EditorOrderActivity.this.getSelfActivity().finish();
					}
				}
			}
		});
	}
	
	// 给详情设置数据 action
	private void setMdseDocumentExtData() {
		if (mMdseDocumentExt != null) {
			editorOrderIDoc.setText(IMCPHelper.Numeric.valueOf(iDoc).toString());
			SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String time = simpleDateFormat.format(IMCPHelper.Numeric.valueOf(mMdseDocumentExt.document.iCTime).toDate());
			editorOrderICTime.setText(time);
		}
	}

	// 请求所有的子订单action
	private void listMdseCatalagueExt(int offSet,int maxRow,XInt64 iDoc) {
		MdseCatalogueCondition condition = new MdseCatalogueCondition();
		condition.piDoc = iDoc;
		// The page window is built from the offset and the row count, for example rows 11 to 20
		// for offSet 11 and maxRow 10.
		condition.pLimit = IMCPHelper.makeDBRowLimit(offSet, maxRow);
		BusinessTradeUtils  businessTradeUtils = new BusinessTradeUtils();
		businessTradeUtils.listMdseCatalogueExt(getSelfActivity(), condition, IMCPCommandCode.REQUEST_REPORT_MDSE_CAT_MARQUE_EXT);
		businessTradeUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
			@Override
			public void onResult(ASN1Type asn1Type) {
				if (asn1Type != null) {
					MdseCatalogueExtList mdseCatalogueExtList = (MdseCatalogueExtList) asn1Type;
					// Appends rather than replaces, so a reload works only because callers clear
					// the list first.
					mMdseCatalogueExtList.addAll(mdseCatalogueExtList);
					adapter.notifyDataSetChanged();
				}
			}
		});
	}
	
	/**
	 * An out-of-range position is ignored. A single row means the whole order is gone: a dialog
	 * reports it, and confirming returns RESULT_DELETE_ORDER_CODE. Fewer than 5 rows refetches
	 * from the first page. Otherwise the row is removed locally.
	 */
	public void removeItemData(int position){
		if (position >= 0 && position < mMdseCatalogueExtList.size()) {
			if (mMdseCatalogueExtList.size() == 1) {//单子只有一条
				final MyDialog myDialog = new MyDialog(getSelfActivity());
				myDialog.setDialogTitle("信息提示");
				myDialog.setDialogMessage("订单删除成功");  
				myDialog.setOnkey(true);
				myDialog.setOnAlonePositiveListener("确定", new MyDialog.OnAlonePositiveListener() {
					@Override
					public void onAlonePositiveClick(View view) {
						myDialog.dimiss();
						setResult(OrderResultCode.RESULT_DELETE_ORDER_CODE);
						getSelfActivity().finish();
					} 
				});
			}else if (mMdseCatalogueExtList.size() < 5) { // 订单当前页有子订单小于5
				// Paging restarts at the first page, so the refetch rebuilds the short list from
				// the server. For example, 3 rows are cleared and rows 1 to 10 are requested
				// again.
				offSet = 1;
				maxRow = 10;
				mMdseCatalogueExtList.clear();
				listMdseCatalagueExt(offSet,maxRow,iDoc);
			}else {
				// With 5 or more rows, the row is dropped in place without a server request.
				mMdseCatalogueExtList.remove(position);
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * Re-queries one row by document and marque and replaces the row at position. The position is
	 * checked when the request is sent and again when the result arrives.
	 */
	public void updateItemData(final int position, XInt64 iDoc, BigInteger iMarque) {
		if (position >= 0 && position < mMdseCatalogueExtList.size()) {
			// 修改当前的列表item成功之后 再去查询当前的最新的info 更改当前的status
			// 获取子订单概览  单个
			MdseCatalogueCondition condition = new MdseCatalogueCondition();
			condition.piDoc = iDoc;
			condition.piMarque = iMarque;
			BusinessTradeUtils  businessTradeUtils = new BusinessTradeUtils();
			businessTradeUtils.listMdseCatalogueExt(getSelfActivity(), condition, IMCPCommandCode.REQUEST_REPORT_MDSE_CAT_MARQUE_EXT);
			businessTradeUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
				@Override
				public void onResult(ASN1Type asn1Type) {
					if (asn1Type != null) {
						MdseCatalogueExtList mdseCatalogueExtList = (MdseCatalogueExtList) asn1Type;
						// The list may have been cleared or shortened by a reload while this
						// request was pending. Only the first returned row replaces the old one.
						if (mdseCatalogueExtList.size() != 0 && position < mMdseCatalogueExtList.size()) {
							MdseCatalogueExt mdseCatalogueExt = (MdseCatalogueExt) mdseCatalogueExtList.get(0);
							mMdseCatalogueExtList.set(position, mdseCatalogueExt);
							adapter.notifyDataSetChanged();
						}
					}
				}
			});
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Acts only on the first key press, not on auto-repeat. It sets the editor result code and
		// finishes with the right_in/right_out transition.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			setResult(OrderResultCode.RESULT_EDITOR_ORDER_CODE);
			getSelfActivity().finish();
			overridePendingTransition(R.anim.right_in, R.anim.right_out);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
