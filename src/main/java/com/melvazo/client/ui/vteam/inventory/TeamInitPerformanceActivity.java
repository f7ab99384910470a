/*
 * Shows the quantity from the first deputize document found for a vendee/vender pair, and lets the
 * user edit, submit, approve, reject or create one depending on userType and the document's
 * status. initContentViews inflates the layout and runs initCreate, which reads the intent extras,
 * sets up the title bar, looks up the views and starts the query. The list arrives asynchronously
 * in setTypeOperate, which sets what is visible and then calls myOperateListener to bind click
 * handlers to that document. After a successful submit, close, reject or create, the query runs
 * again, so the screen is redrawn for the new status.
 */
package com.melvazo.client.ui.vteam.inventory;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.eltezo.asn.initialize.InitializeDocumentStatus;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.initialize.DeputizeDocument;
import com.eltezo.asn.initialize.DeputizeDocumentCondition;
import com.eltezo.asn.initialize.DeputizeDocumentList;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.widget.InitInventoryInfoPopupWindow;
import com.melvazo.client.widget.MyDialog;

import java.math.BigInteger;

public class TeamInitPerformanceActivity extends BaseActivity {
	
	/**
	 * Root of the inflated layout. The title-bar helper calls and every findViewById go through
	 * it, so it must be set before initCreate runs.
	 */
	private View view;
	/**
	 * 0 takes one branch in both the query and setTypeOperate. Any other value takes the else
	 * branches, but only 1 gets the create button when no document exists.
	 */
	private int userType = 0;
	private TextView init_performance_number;
	private TextView init_performance_editor;
	private Button activity_init_performance_submit;
	private Button activity_init_performance_reject;
	/**
	 * Read from the "vendee" extra. It is used as piVendee when userType is non-zero, and it is
	 * always the argument to createDeputizeDocument.
	 */
	private long iVendee = 0;

	@Override
	protected BaseActivity getSelfActivity() {
		return this;
	}
	
	/**************************** 初期化 ****************************/
	@Override
	protected void initContentViews() {
		super.initContentViews();
		view = LayoutInflater.from(this).inflate(
				R.layout.activity_team_init_performance, null);
		setContentView(view);
		// Must come after setContentView, because initCreate reads the fields through view.
		initCreate();
	}

	/**
	 * Order matters: initIntent must run before initMethod because the query reads userType and
	 * iVendee, and initView must run before it because the result callback writes to the looked-up
	 * views.
	 */
	private void initCreate() {
		// 初期化参数
		this.initIntent();
		// 初期化标题
		this.setTitleView();
		// 初期化view
		this.initView();
		// 初期化Data
		this.initData();
		// 初期化方法
		this.initMethod();
		// 初期化监听器
		this.initListener();
	}
	
	private void initIntent() {
		// The current field value is the default, so a missing extra leaves 0.
		userType = getIntent().getIntExtra("userType", userType);
		iVendee = getIntent().getLongExtra("vendee", iVendee);
	}

	private void setTitleView() {
		// 设置返回
		IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
		IMCPTitleViewHelper.setBackLayoutClickListtener(view,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getSelfActivity().finish();
					}
				});
		// 设置标题
		IMCPTitleViewHelper.setTitleText(view, "业绩初始化");
		// 隐藏新建/重开按钮
		IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
	}

	private void initView() {
		init_performance_number = (TextView) view.findViewById(R.id.init_performance_number);
		init_performance_editor = (TextView) view.findViewById(R.id.init_performance_editor);
		activity_init_performance_submit = (Button) view.findViewById(R.id.activity_init_performance_submit);
		activity_init_performance_reject = (Button) view.findViewById(R.id.activity_init_performance_reject);
	}

	private void initData() {
	}

	private void initListener() {
	}

	private void initMethod() {
		initPerformanceData(userType);
	}

	/**************************** end ****************************/
	
	
	/************************** 数据获取 *****************************/
	private void initPerformanceData(int userType) {
		DeputizeDocumentCondition condition = new DeputizeDocumentCondition();
		// For userType 0 both ids come from UserIdUtils; otherwise the user's own vendee id
		// becomes the vender and the intent's vendee becomes the vendee.
		if(userType == 0) {
			condition.piVendee = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
			condition.piVender = UserIdUtils.getInstance().getVenderId(getSelfActivity());
			condition.pLimit = IMCPHelper.makeDBRowLimit(1, 1);
		}else {
			condition.piVender = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
			condition.piVendee = BigInteger.valueOf(iVendee);
			condition.pLimit = IMCPHelper.makeDBRowLimit(1, 1);
		}
		
		final TeamInitInventoryUtils teamInitInventoryUtils = new TeamInitInventoryUtils();
		// The list comes back through onResult below; a null result is ignored, so the views keep
		// their layout defaults.
		teamInitInventoryUtils.listDeputizeDocument(getSelfActivity(), condition);
		teamInitInventoryUtils
				.setOnResultListener(new TeamInitInventoryUtils.OnResultListener() {
					@Override
					public void onResult(ASN1Type result) {

						if (result != null) {
							DeputizeDocumentList dl = (DeputizeDocumentList) result;
							setTypeOperate(dl);
						}
					}
				});
	}
	
	/**
	 * Example: userType 0 with status IINITIALIZE shows the editor and a submit button bound with
	 * btnType 0. userType 1 with status IPREPARED shows reject and a submit button bound with
	 * btnType 1, which asks for confirmation and then sends the close command.
	 */
	public void setTypeOperate(DeputizeDocumentList dl) {
		if(dl != null) {
			// No document: hide the editing controls. Only a userType 1 viewer gets the
			// create/reopen button.
			if(dl.size() == 0) {
				IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.INVISIBLE);
				init_performance_editor.setVisibility(View.GONE);
				activity_init_performance_submit.setVisibility(View.GONE);
				if(userType == 1) {
					IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.VISIBLE);
					IMCPTitleViewHelper.setForwardLayoutText(view, "新建/重开");
					IMCPTitleViewHelper.setForwardLayoutTextColor(view, getResources().getColor(R.color.red));
					// Passing null makes the editor, submit and reject handlers do nothing; only
					// the forward (create) handler acts.
					myOperateListener(null, 1);
				}
				return;
			}
			// Only the first element is read; the query's row limit asks for one row.
			DeputizeDocument deputize = (DeputizeDocument) dl.get(0);
			// The quantity is shown as an int; intValue keeps only the low 32 bits of the
			// BigInteger.
			init_performance_number.setText(""+deputize.iQuantity.intValue());
			if(userType == 0) {
				IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.INVISIBLE);
				if(deputize.iStatus.value == InitializeDocumentStatus.IINITIALIZE) {
					init_performance_editor.setVisibility(View.VISIBLE);
					activity_init_performance_submit.setVisibility(View.VISIBLE);
					activity_init_performance_submit.setText("确认提交");
				}else if(deputize.iStatus.value == InitializeDocumentStatus.IPREPARED) {
					init_performance_editor.setVisibility(View.GONE);
					activity_init_performance_submit.setVisibility(View.GONE);
				}else {
					init_performance_editor.setVisibility(View.GONE);
					activity_init_performance_submit.setVisibility(View.GONE);
					IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.INVISIBLE);
					IMCPTitleViewHelper.setForwardLayoutText(view, "新建/重开");
					IMCPTitleViewHelper.setForwardLayoutTextColor(view, getResources().getColor(R.color.red));
				}
				
				myOperateListener(deputize, 0);
			}else {
				// Every control is reset on each call, because a previous refresh may have shown
				// any of them.
				IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.INVISIBLE);
				init_performance_editor.setVisibility(View.GONE);
				activity_init_performance_submit.setVisibility(View.GONE);
				activity_init_performance_reject.setVisibility(View.GONE);
				if(deputize.iStatus.value == InitializeDocumentStatus.ICLOSED) {
					IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.VISIBLE);
					IMCPTitleViewHelper.setForwardLayoutText(view, "新建/重开");
					IMCPTitleViewHelper.setForwardLayoutTextColor(view, getResources().getColor(R.color.red));
				}else if(deputize.iStatus.value == InitializeDocumentStatus.IPREPARED){
					activity_init_performance_reject.setVisibility(View.VISIBLE);
					activity_init_performance_reject.setText("驳回");
					activity_init_performance_submit.setVisibility(View.VISIBLE);
					activity_init_performance_submit.setText("确认审核");
				}
				myOperateListener(deputize, 1);
			}
		}
	}
	
	/**
	 * Rebinds all four click handlers on each call, replacing the previous ones, so the handlers
	 * always act on the latest document and btnType. A null document disables the editor, submit
	 * and reject handlers; the create handler does not use the document.
	 */
	private void myOperateListener(final DeputizeDocument deputizeDocument, final int btnType) {
		//数字编辑
		init_performance_editor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(deputizeDocument != null) {
					final InitInventoryInfoPopupWindow infoPopupWindow = new InitInventoryInfoPopupWindow(getSelfActivity());
					infoPopupWindow.setTitle("修改累计拿货数量");
					infoPopupWindow.setSetAffirmBtnListener(new InitInventoryInfoPopupWindow.setAffirmBtnListener() {
						@Override
						public void setAffirmBtnClick() {
							infoPopupWindow.dimiss();
							final int showNumber = infoPopupWindow.getEditorNumber();
							// Rejects negative input; 0 is accepted.
							if(showNumber <= -1) {
								MyToast.getInstence().showConfusingToast("数量不得小于0");
							}else {
								final TeamInitInventoryUtils teamInitInventoryUtils = new TeamInitInventoryUtils();
								// The document is addressed by header.iDoc and the new quantity is
								// sent as a BigInteger.
								teamInitInventoryUtils.modifyDeputizeDocument(getSelfActivity(),deputizeDocument.header.iDoc,BigInteger.valueOf(showNumber));
								teamInitInventoryUtils.setOnSucceedListener(new TeamInitInventoryUtils.OnSucceedListener() {
									@Override
									public void onResult(Boolean isSucceed) {
										if(isSucceed) {
											teamInitInventoryUtils.showInfoDialog(getSelfActivity(),"修改成功！");
											// Updates the number locally instead of querying
											// again, so the visible buttons stay as they were.
											init_performance_number.setText(""+showNumber);
										}
									}
								});
							}
						}
					});
					infoPopupWindow.setSetCancleBtnListener(new InitInventoryInfoPopupWindow.setCancleBtnListener() {
						@Override
						public void setCancleClick() {
							infoPopupWindow.dimiss();
						}
					});
				}
			}
		});
		
		//确认
		activity_init_performance_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(deputizeDocument != null) {
					// btnType 0 submits at once without confirmation; any other value asks first
					// and then sends the close command.
					if(btnType == 0) {
						final TeamInitInventoryUtils teamInitInventoryUtils = new TeamInitInventoryUtils();
						teamInitInventoryUtils.deputizeDocument(getSelfActivity(),deputizeDocument.header.iDoc,IMCPCommandCode.REQUEST_SUBMIT_DEPUTIZE_DOC);
						teamInitInventoryUtils.setOnSucceedListener(new TeamInitInventoryUtils.OnSucceedListener() {
							@Override
							public void onResult(Boolean isSucceed) {
								if(isSucceed) {
									teamInitInventoryUtils.showInfoDialog(getSelfActivity(),"提交成功！");
									// Querying again lets setTypeOperate redraw for the status the
									// server now reports.
									initPerformanceData(userType);
								}
							}
						});
					}else {
						//信息审核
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
								teamInitInventoryUtils.deputizeDocument(getSelfActivity(),deputizeDocument.header.iDoc,IMCPCommandCode.REQUEST_CLOSE__DEPUTIZE_DOC);
								teamInitInventoryUtils.setOnSucceedListener(new TeamInitInventoryUtils.OnSucceedListener() {
									@Override
									public void onResult(Boolean isSucceed) {
										if(isSucceed) {
											teamInitInventoryUtils.showInfoDialog(getSelfActivity(),"业绩审核成功！");
											initPerformanceData(userType);
										}
									}
								});
							}
						});
					}
				}
			}
		});
		
		//驳回
		activity_init_performance_reject.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(deputizeDocument != null) {
					final TeamInitInventoryUtils teamInitInventoryUtils = new TeamInitInventoryUtils();
					// Rejects directly with no confirmation dialog, then refreshes on success.
					teamInitInventoryUtils.deputizeDocument(getSelfActivity(),deputizeDocument.header.iDoc,IMCPCommandCode.REQUEST_REJECT_DEPUTIZE_DOC);
					teamInitInventoryUtils.setOnSucceedListener(new TeamInitInventoryUtils.OnSucceedListener() {
						@Override
						public void onResult(Boolean isSucceed) {
							if(isSucceed) {
								teamInitInventoryUtils.showInfoDialog(getSelfActivity(),"驳回成功！");
								initPerformanceData(userType);
							}
						}
					});
				}
			}
		});
		
		//新建/重开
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
						// Always uses iVendee from the intent, whatever the userType, then
						// refreshes on success.
						teamInitInventoryUtils.createDeputizeDocument(getSelfActivity(),BigInteger.valueOf(iVendee));
						teamInitInventoryUtils.setOnSucceedListener(new TeamInitInventoryUtils.OnSucceedListener() {
							@Override
							public void onResult(Boolean isSucceed) {
								if(isSucceed) {
									teamInitInventoryUtils.showInfoDialog(getSelfActivity(),"操作成功！");
									initPerformanceData(userType);
								}
							}
						});
					}
				});
			}
		});
	}
	/************************** end *****************************/
}
