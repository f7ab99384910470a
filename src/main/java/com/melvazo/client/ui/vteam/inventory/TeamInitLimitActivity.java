/*
 * Shows a quota initialization document and its catalogue lines, either for the signed-in user
 * (userType 0) or for a subordinate (any other userType, with the vendee id taken from the
 * intent). initContentViews inflates the layout and runs initCreate, which reads the intent, sets
 * the title, binds views, builds the adapter and asks for the latest document. setTypeOperate
 * reads that reply, picks which buttons show from the document status, and calls
 * myOperateListener. myOperateListener stores the document, loads its lines page by page and wires
 * the submit, review, reject and create handlers. Every successful server action calls
 * initLimitData again, so the whole screen rebuilds from a fresh document query.
 */
package com.melvazo.client.ui.vteam.inventory;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltezo.asn.initialize.InitializeDocumentStatus;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.initialize.DepositCatalogueExt;
import com.eltezo.asn.initialize.DepositCatalogueExtList;
import com.eltezo.asn.initialize.DepositDocumentList;
import com.eltezo.asn.initialize.InitializeDocument;
import com.eltezo.asn.initialize.InitializeDocumentCondition;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.vteam.inventory.adapter.TeamInitLimitAdapter;
import com.melvazo.client.ui.widget.MyListView;
import com.melvazo.client.widget.MyDialog;

import java.math.BigInteger;

public class TeamInitLimitActivity extends BaseActivity {
	private View view;
	private TextView activity_init_inventory_empty;
	private Button activity_init_inventory_submit, activity_init_inventory_reject;
	private MyListView activity_init_inventory_listView;
	private LinearLayout init_inventory_layout;
	private TeamInitLimitAdapter adapter;
	/**
	 * Backing list for the adapter; the same instance is passed to it, and each clear, addAll or
	 * set here is followed by notifyDataSetChanged to refresh the view.
	 */
	private DepositCatalogueExtList depositMdseInventoryReportList = new DepositCatalogueExtList();
	/**
	 * Null until a non-empty document list arrives; myOperateListener sets it, and updataItemData
	 * needs it to know which document's lines to fetch.
	 */
	private InitializeDocument depositDocument;
	/**
	 * One-based start row of the next page; each pull-up adds maxRow, so pages start at 1, 11, 21
	 * and so on.
	 */
	private int offSet = 1;
	private int maxRow = 10;
	/**
	 * 0 means the user's own quota; any other value is treated as a subordinate, though the
	 * empty-result branch only offers creation when it is exactly 1.
	 */
	private int userType = 0;
	/**
	 * Subordinate vendee id from the "vendee" extra; it stays 0 when the extra is absent and is
	 * also the id sent when creating a new document.
	 */
	private long iVendee = 0;
	@Override
	protected BaseActivity getSelfActivity() {
		return this;
	}
	
	@Override
	protected void initContentViews() {
		super.initContentViews();
		// The inflated root is kept because the title helper and every findViewById work against
		// it rather than the activity window.
		view = LayoutInflater.from(this).inflate(R.layout.activity_team_init_limit, null);
		setContentView(view);
		initCreate();
	}
	
	/**
	 * Order matters: userType must be read before initData hands it to the adapter, and the views
	 * must be bound before initData attaches the adapter and empty view.
	 */
	private void initCreate(){
		initIntent();
		setTitleView();
		initView();
		initData();
		initMethod();
		initListener();
	}
	
	private void initIntent() {
		userType = getIntent().getIntExtra("userType", userType);
		iVendee = getIntent().getLongExtra("vendee", iVendee);
	}
	
	private void setTitleView() {
		IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
		IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getSelfActivity().finish();
			}
		});
		IMCPTitleViewHelper.setTitleText(view, "额度初始化");
		IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
	}
	
	private void initView() {
		activity_init_inventory_listView = (MyListView) view.findViewById(R.id.activity_init_inventory_listView);
		activity_init_inventory_empty = (TextView) view.findViewById(R.id.activity_init_inventory_empty);
		activity_init_inventory_submit = (Button) view.findViewById(R.id.activity_init_inventory_submit);
		init_inventory_layout = (LinearLayout) view.findViewById(R.id.init_inventory_layout);
		activity_init_inventory_reject = (Button) view.findViewById(R.id.activity_init_inventory_reject);
	}
	
	/**
	 * Resets paging to rows 1–10, clears old lines and builds a new adapter with the current
	 * depositDocument; myOperateListener calls this again once a document is known.
	 */
	private void initData() {
		offSet = 1;
		maxRow = 10;
		depositMdseInventoryReportList.clear();
		adapter = new TeamInitLimitAdapter(getSelfActivity(), depositMdseInventoryReportList ,userType, depositDocument);
		activity_init_inventory_listView.setAdapter(adapter);
		activity_init_inventory_listView.setEmptyView(activity_init_inventory_empty);
	}

	private void initListener() {
	}
	
	private void initMethod() {
		initLimitData(userType);
	}
	
	/**
	 * Own quota uses the user's vendee and vender ids; for a subordinate the user's vendee id
	 * becomes the vender and the intent's vendee the vendee. The row limit of 1, 1 matches how
	 * setTypeOperate reads only the first entry.
	 */
	private void initLimitData(int userType){
		InitializeDocumentCondition condition = new InitializeDocumentCondition();
		if (userType == 0) {//自己额度初始化
			condition.piVendee = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
			condition.piVender = UserIdUtils.getInstance().getVenderId(getSelfActivity());
			condition.pLimit = IMCPHelper.makeDBRowLimit(1, 1);
		}else {//下级额度初始化
			condition.piVender = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
			condition.piVendee = BigInteger.valueOf(iVendee);
			condition.pLimit = IMCPHelper.makeDBRowLimit(1, 1);
		}
		final TeamInitInventoryUtils teamInitInventoryUtils = new TeamInitInventoryUtils();
		teamInitInventoryUtils.listDepositDocument(getSelfActivity(), condition);
		teamInitInventoryUtils.setOnResultListener(new TeamInitInventoryUtils.OnResultListener() {
			@Override
			public void onResult(ASN1Type asn1Type) {
				// A null reply leaves the screen as it was; no buttons or lines change.
				if (asn1Type != null) {
					DepositDocumentList depositDocumentList = (DepositDocumentList) asn1Type;
					setTypeOperate(depositDocumentList);
				}
			}
		});
	}
	
	/**
	 * Chooses the screen mode from the first document's status. For own quota, IINITIALIZE shows
	 * "确认提交" and IPREPARED hides submit. For a subordinate, both buttons start hidden, ICLOSED
	 * shows the "新建/重开" title action, and IPREPARED shows reject plus "确认审核".
	 */
	public void setTypeOperate(DepositDocumentList depositDocumentList){
		if (depositDocumentList != null) {
			if (depositDocumentList.size()!= 0) {
				InitializeDocument depositDocument= (InitializeDocument) depositDocumentList.get(0);
				if (userType == 0) {//自己额度初始化
					IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.INVISIBLE);
					if (depositDocument.iStatus.value == InitializeDocumentStatus.IINITIALIZE) {//新建
						activity_init_inventory_submit.setVisibility(View.VISIBLE);
						activity_init_inventory_submit.setText("确认提交");
					} else if(depositDocument.iStatus.value == InitializeDocumentStatus.IPREPARED){//已提交
						activity_init_inventory_submit.setVisibility(View.GONE);
					}else {
						activity_init_inventory_submit.setVisibility(View.GONE);
						IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.INVISIBLE);
						IMCPTitleViewHelper.setForwardLayoutText(view, "新建/重开");
						IMCPTitleViewHelper.setForwardLayoutTextColor(view, this.getResources().getColor(R.color.red));
					}
					// btnType 0 makes the submit button send the submit command directly; 1 makes
					// it open a review confirmation instead.
					myOperateListener(depositDocument, 0);
				}else {//下级额度初始化
					IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.INVISIBLE);
					activity_init_inventory_submit.setVisibility(View.GONE);
					activity_init_inventory_reject.setVisibility(View.GONE);
					if (depositDocument.iStatus.value == InitializeDocumentStatus.ICLOSED) {
						IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.VISIBLE);
						IMCPTitleViewHelper.setForwardLayoutText(view, "新建/重开");
						IMCPTitleViewHelper.setForwardLayoutTextColor(view, this.getResources().getColor(R.color.red));
					} else if(depositDocument.iStatus.value == InitializeDocumentStatus.IPREPARED){//已提交
						activity_init_inventory_reject.setVisibility(View.VISIBLE);
						activity_init_inventory_reject.setText("驳回");
						activity_init_inventory_submit.setVisibility(View.VISIBLE);
						activity_init_inventory_submit.setText("确认审核");
					}
					myOperateListener(depositDocument, 1);
				}
			}else {
				// No document exists yet: only a subordinate view with userType 1 offers creation,
				// and it wires handlers with a null document so that only the title action does
				// anything.
				IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.INVISIBLE);
				activity_init_inventory_submit.setVisibility(View.GONE);
				if (userType == 1) {
					IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.VISIBLE);
					IMCPTitleViewHelper.setForwardLayoutText(view, "新建/重开");
					IMCPTitleViewHelper.setForwardLayoutTextColor(view, this.getResources().getColor(R.color.red));
					myOperateListener(null,1);
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * With a document, stores it, resets the list and paging through initData, loads the first
	 * page and registers pull-up paging. setOnClickListener replaces the previous handlers, so
	 * each reload rebinds the buttons to the newest document and btnType.
	 */
	private void myOperateListener(final InitializeDocument depositDocument, final int btnType) {
		if (depositDocument != null) {
			this.depositDocument = depositDocument;
			initData();
			getInitListCatExt(depositDocument.header.iDoc);
			activity_init_inventory_listView.setMyPullUpListViewCallBack(new MyListView.MyPullUpListViewCallBack() {
				@Override
				public void scrollBottomState() {
					// Advances one page before fetching, e.g. offSet 1 with maxRow 10 asks for
					// rows starting at 11; results are appended, not replaced.
					offSet = offSet + maxRow;
					getInitListCatExt(depositDocument.header.iDoc);
				}
			});
		}else {
			adapter.notifyDataSetChanged();
		}
		activity_init_inventory_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a document the submit button does nothing, which is the state after the
				// empty-result path.
				if (depositDocument != null) {
					if (btnType == 0) {
						final TeamInitInventoryUtils teamInitInventoryUtils = new TeamInitInventoryUtils();
						// Own-quota submit; on success it shows a message and reloads so the
						// status moves the buttons on.
						teamInitInventoryUtils.depositDocument(getSelfActivity(), depositDocument.header.iDoc,IMCPCommandCode.REQUEST_SUBMIT_DPT_DOC);
						teamInitInventoryUtils.setOnSucceedListener(new TeamInitInventoryUtils.OnSucceedListener() {
							@Override
							public void onResult(Boolean isSucceed) {
								if (isSucceed) {
									teamInitInventoryUtils.showInfoDialog(getSelfActivity(), "提交成功！");
									initLimitData(userType);
								}
							}
						});
					}else{
						final MyDialog myDialog = new MyDialog(getSelfActivity());
						myDialog.setDialogTitle("信息审核");
						myDialog.setDialogMessage("是否审核确认通过？");
						myDialog.setOnNegativeListenr("取消", new MyDialog.OnNegativeListenr() {
							@Override
							public void onNegativeClick(View view) {
								myDialog.dimiss();
							}
						});
						myDialog.setOnPositiveListener("确认", new MyDialog.OnPositiveListener() {
							@Override
							public void onPositiveClick(View view) {
								myDialog.dimiss();
								final TeamInitInventoryUtils teamInitInventoryUtils = new TeamInitInventoryUtils();
								// Approving a subordinate's document sends the close command only
								// after the user confirms in the dialog.
								teamInitInventoryUtils.depositDocument(getSelfActivity(), depositDocument.header.iDoc,IMCPCommandCode.REQUEST_CLOSE__DPT_DOC);
								teamInitInventoryUtils.setOnSucceedListener(new TeamInitInventoryUtils.OnSucceedListener() {
									@Override
									public void onResult(Boolean isSucceed) {
										if (isSucceed) {
											teamInitInventoryUtils.showInfoDialog(getSelfActivity(), "额度审核成功！");
											initLimitData(userType);
										}
									}
								});
							}
						});
					}
				}
			}
		});
		
		activity_init_inventory_reject.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (depositDocument != null) {
					final TeamInitInventoryUtils teamInitInventoryUtils = new TeamInitInventoryUtils();
					// Rejects the current document; like the other actions it reloads only when
					// the server reports success.
					teamInitInventoryUtils.depositDocument(getSelfActivity(), depositDocument.header.iDoc,IMCPCommandCode.REQUEST_REJECT_DPT_DOC);
					teamInitInventoryUtils.setOnSucceedListener(new TeamInitInventoryUtils.OnSucceedListener() {
						@Override
						public void onResult(Boolean isSucceed) {
							if (isSucceed) {
								teamInitInventoryUtils.showInfoDialog(getSelfActivity(), "驳回成功！");
								initLimitData(userType);
							}
						}
					});
				}
			}
		});
		
		IMCPTitleViewHelper.setForwardClickListener(view, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final MyDialog myDialog = new MyDialog(getSelfActivity());
				myDialog.setDialogTitle("业绩信息提示");
				myDialog.setDialogMessage("是否新建/重开业绩初始化");
				myDialog.setOnNegativeListenr("取消", new MyDialog.OnNegativeListenr() {
					@Override
					public void onNegativeClick(View view) {
						myDialog.dimiss();
					}
				});
				myDialog.setOnPositiveListener("确认", new MyDialog.OnPositiveListener() {
					@Override
					public void onPositiveClick(View view) {
						myDialog.dimiss();
						final TeamInitInventoryUtils teamInitInventoryUtils = new TeamInitInventoryUtils();
						// Creation always sends iVendee, so for own quota this is whatever the
						// intent supplied or 0.
						teamInitInventoryUtils.createDepositDocument(getSelfActivity(), BigInteger.valueOf(iVendee));
						teamInitInventoryUtils.setOnSucceedListener(new TeamInitInventoryUtils.OnSucceedListener() {
							@Override
							public void onResult(Boolean isSucceed) {
								if (isSucceed) {
									teamInitInventoryUtils.showInfoDialog(getSelfActivity(), "操作成功！");
									// Paging and the list are reset before the reload so the new
									// document's lines do not mix with the old ones.
									offSet = 1;
									maxRow = 10;
									depositMdseInventoryReportList.clear();
									initLimitData(userType);
								}
							}
						});
					}
				});
			}
		});
		
	}
	
	/**
	 * 额度初始化信息
	 */
	private void getInitListCatExt(XInt64 iDoc) {
		final TeamInitInventoryUtils teamInitInventoryUtils = new TeamInitInventoryUtils();
		teamInitInventoryUtils.listDepositCatalogueExt(getSelfActivity(), iDoc, offSet, maxRow);
		teamInitInventoryUtils.setOnResultListener(new TeamInitInventoryUtils.OnResultListener() {
			@Override
			public void onResult(ASN1Type asn1Type) {
				if (asn1Type != null) {
					DepositCatalogueExtList depositCatalogueExtLists = (DepositCatalogueExtList) asn1Type;
					depositMdseInventoryReportList.addAll(depositCatalogueExtLists);
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * 更新单条数据
	 */
	public void updataItemData(final int position) {
		if (position < 0 || position >= depositMdseInventoryReportList.size()) {
			initLimitData(userType);
			return;
		}
		if (depositDocument!=null) {
			final TeamInitInventoryUtils teamInitInventoryUtils = new TeamInitInventoryUtils();
			teamInitInventoryUtils.listDepositCatalogueExt(getSelfActivity(), depositDocument.header.iDoc, position+1, 1);
			teamInitInventoryUtils.setOnResultListener(new TeamInitInventoryUtils.OnResultListener() {
				@Override
				public void onResult(ASN1Type asn1Type) {
					if (asn1Type != null) {
						DepositCatalogueExtList depositCatalogueExtLists = (DepositCatalogueExtList) asn1Type;
						if (depositCatalogueExtLists.size() != 0) {
							DepositCatalogueExt depositCatalogueExt = (DepositCatalogueExt) depositCatalogueExtLists.get(0);
							depositMdseInventoryReportList.set(position, depositCatalogueExt);
							adapter.notifyDataSetChanged();
						}else {
							initLimitData(userType);
						}
					}else {
						initLimitData(userType);
					}
				}
			});
		}else {
			initLimitData(userType);
		}
	}
}
