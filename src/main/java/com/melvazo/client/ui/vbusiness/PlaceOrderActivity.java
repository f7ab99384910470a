/*
 * Shows one merchandise document (an order) named by the "iDoc" string extra: a header with
 * status, consignee and remark, a paged list of its line items, and a footer with quantity,
 * payment total, id and creation time. initContentViews inflates the views. initCreate then reads
 * the intent and, only when the id is valid, wires the title bar, views, adapter, server requests
 * and listeners in that order. Two requests start together: a prepare call that, on result code 0,
 * fetches the document for the header and footer, and a paged catalogue query that fills the
 * shared item list. Address edits come back through onActivityResult and are sent to the server.
 */
package com.melvazo.client.ui.vbusiness;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.trade.MdseCatalogueCondition;
import com.eltezo.asn.trade.MdseCatalogueExtList;
import com.eltezo.asn.trade.MdseDocumentCondition;
import com.eltezo.asn.trade.MdseDocumentExt;
import com.eltezo.asn.trade.MdseDocumentExtList;
import com.eltezo.asn.trade.MdseDocumentHdr;
import com.eltezo.asn.trade.MdseDocumentLocation;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.mvp.IMCPModelPresenter;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.vbusiness.adapter.PlaceOrderListAdapter;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessTradeUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.OrderBtnOperateUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.OrderMyStrUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.OrderStatusUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.widget.OrderListView;
import com.melvazo.client.ui.vbusiness.vb.fenye.LocationUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.ui.vmine.location.LoactionManagerActivity;
import com.melvazo.client.ui.widget.RemarkPopWindow;
import com.melvazo.client.widget.MyDialog;

import java.math.BigInteger;
import java.text.SimpleDateFormat;

public class PlaceOrderActivity extends BaseActivity{

	/**
	 * Root layout; the title bar helpers, the list and the pay button are all looked up from it.
	 */
	private View view;
	private OrderListView orderListView;
	private Button  orderPayforBtn;

	/**
	 * Header and footer are inflated with no parent and are only attached to the list in initData,
	 * so their child views must be found from these roots, not from view.
	 */
	private View headerView,footerView;
	//头布局
	private TextView activity_place_order_state,activity_place_consignee
						,activity_place_consigneeAddress,retail_order_remark;
	
	private RelativeLayout relativeLayoutp,relativeLayouts;
	//尾布局
	private TextView orderIQuantity,orderPayment,orderIDoc,orderICTime;
	
	
	/**
	 * Document id parsed from the intent; while it is null the screen is finishing and initCreate
	 * stops before any request uses it.
	 */
	private XInt64 iDoc;
	/**
	 * Set only when the document query returns a non-empty list; the title forward button and the
	 * pay button do nothing until then.
	 */
	private MdseDocumentExt mdseDocumentExt;
	private PlaceOrderListAdapter adapter;

	/**
	 * The adapter holds this same instance, so pages appended here appear after
	 * notifyDataSetChanged; it is only cleared or added to, never replaced.
	 */
	private MdseCatalogueExtList mdseCatalogueExtList = new  MdseCatalogueExtList();
	/**
	 * Paging window: offSet starts at 1 and grows by maxRow for each extra page, giving 1, 21, 41
	 * with the default of 20.
	 */
	private int offSet = 1;
	private int maxRow = 20;;
	private int mdseDocumentType ;
	
	/**
	 * Last consignee values chosen on the address screen; the success callback in
	 * readdrMdseDocument reads these fields rather than its own parameters.
	 */
	private String  strContact,strMobile,strLocation;
	@Override
	protected BaseActivity getSelfActivity() {
		return this;
	}
	
	@Override
	protected void initContentViews() {
		super.initContentViews();
		
		view = LayoutInflater.from(this).inflate(R.layout.activity_place_order, null);
		//添加头布局和尾布局
		headerView = LayoutInflater.from(getSelfActivity()).inflate(R.layout.order_title, null);
		footerView = LayoutInflater.from(getSelfActivity()).inflate(R.layout.order_mdse_footer, null);
		
		setContentView(view);

		initCreate();
	}
	
	private void initCreate() {

		initIntent();
		// initIntent has already called finish() when the extra was empty; returning here stops
		// every later step, all of which use iDoc.
		if (iDoc == null) {
			return;
		}

		setTitleView();

		initView();

		initData();
		
		initMethod();
		
		initListener();
		
	}
	/**
	 * 获取传递过来的值
	 */
	private void initIntent() {
		// The field's current value, 0, is the default, so a missing type falls into the last
		// branch of setTypeVisiable.
		mdseDocumentType = this.getIntent().getIntExtra("mdseDocumentType", mdseDocumentType);
		String iDocStr = this.getIntent().getStringExtra("iDoc");
		if (TextUtils.isEmpty(iDocStr)) {
			MyToast.getInstence().showErrorToast("未查询到订单信息");
			finish();
		} else {
			// The string is parsed through IMCPHelper.Numeric into the 64-bit type that every
			// request below sends.
			iDoc = IMCPHelper.Numeric.valueof(iDocStr).toXInt64();
		}
	}

	/**
	 * 设置标题栏
	 */
	private void setTitleView() {
		// 返回按钮设置
		IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
		IMCPTitleViewHelper.setBackLayoutClickListtener(view,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getSelfActivity().finish();
					}
				});
		IMCPTitleViewHelper.setTitleText(view, OrderMyStrUtils
				.orderInfoTitleStr(mdseDocumentType));
		IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.VISIBLE);
		IMCPTitleViewHelper.setForwardLayoutText(view, "");
		IMCPTitleViewHelper.setForwardLayoutTextColor(view,
				getSelfActivity().getResources().getColor(R.color.red));
		IMCPTitleViewHelper.setForwardClickListener(view,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Needed because the document arrives asynchronously; the statistics
						// screen receives the id as a long under "overIDoc".
						if (mdseDocumentExt != null) {
							Intent intent = new Intent();
							intent.putExtra("overIDoc",
									mdseDocumentExt.document.header.iDoc.iLValue
											.longValue());
							getSelfActivity().startActivityForIntent(
									BusinessOrderStatisticsActivity.class,
									intent);
						}
					}
				});
	}

	private void initView() {
		orderListView = (OrderListView)view.findViewById(R.id.order_listView);
		orderPayforBtn = (Button)view.findViewById(R.id.order_payfor_btn);
		
		activity_place_order_state = (TextView)headerView.findViewById(R.id.activity_place_order_state);
		activity_place_consignee = (TextView)headerView.findViewById(R.id.activity_place_consignee);
		activity_place_consigneeAddress = (TextView)headerView.findViewById(R.id.activity_place_consigneeAddress);
		retail_order_remark = (TextView)headerView.findViewById(R.id.retail_order_remark);
		relativeLayoutp = (RelativeLayout)headerView.findViewById(R.id.relativeLayoutp);
		relativeLayouts = (RelativeLayout)headerView.findViewById(R.id.relativeLayouts);
		orderIQuantity = (TextView)footerView.findViewById(R.id.order_iQuantity);
		orderPayment = (TextView)footerView.findViewById(R.id.order_payment);
		orderIDoc = (TextView)footerView.findViewById(R.id.order_iDoc);
		orderICTime = (TextView)footerView.findViewById(R.id.order_iCTime);
	}
	
	/**
	 * Resets paging and empties the shared list so the first request starts at offset 1 with
	 * nothing stale in the adapter.
	 */
	private void initData() {
		offSet = 1;
		maxRow = 20;
		mdseCatalogueExtList.clear();
		adapter = new PlaceOrderListAdapter(getSelfActivity(), mdseCatalogueExtList, mdseDocumentType);
		orderListView.setAdapter(adapter);
		orderListView.addHeaderView(headerView);
		orderListView.addFooterView(footerView);
	}
	
	private void initListener() {
		orderListView.setOnLoadMoreListener(new OrderListView.OnLoadMoreListener() {
			@Override
			public void onLoad() {
				// With a header view, ListView positions shift by one: with 20 items loaded the
				// footer sits at position 21, and 20 < 21 asks for the next page at offset 21.
				int lastVisiblePosition = orderListView.getLastVisiblePosition();
				if (mdseCatalogueExtList.size() < lastVisiblePosition) {
					offSet = offSet + maxRow;
					listMdseCatalogueExt(iDoc, offSet, maxRow);
				}
			}
		});
		orderPayforBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Payment starts only after the document has loaded; on success the dialog's
				// confirm button closes the screen.
				if (mdseDocumentExt != null) {
					OrderBtnOperateUtils orderBtnOperateUtils = new OrderBtnOperateUtils();
					orderBtnOperateUtils.payForOrder(
							getSelfActivity(), 
							mdseDocumentExt.document.header.iDoc, 
							mdseDocumentExt.document.iType.value);
					orderBtnOperateUtils.setOnResultListener(new OrderBtnOperateUtils.OnResultListener() {
						@Override
						public void onResult(Boolean isSucceed) {
							if (isSucceed) {
								showInfoDialog(getSelfActivity(), "下单成功");
							}
						}
					});
				}
			}
		});
		retail_order_remark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup is prefilled below with the remark text as it is currently shown.
				final RemarkPopWindow remarkPopWindow = new RemarkPopWindow(getSelfActivity(),"确认",1);
				remarkPopWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
				remarkPopWindow.setTitle("编辑备注");
				remarkPopWindow.setRemarkStr(retail_order_remark.getText().toString().trim());
				//确定按钮
				remarkPopWindow.setAffirmBtnListener(new RemarkPopWindow.setAffirmBtnListener() {
					@Override
					public void setAffirmClick(View view) {
						final String dialogPopupMarketEdt = remarkPopWindow.getDialogPopupMarketEdt();
						// An empty entry sends nothing; either way the popup is dismissed right
						// after the request is sent, before its result arrives.
						if (!TextUtils.isEmpty(dialogPopupMarketEdt)) {
							BusinessTradeUtils businessTradeUtils  = new  BusinessTradeUtils();
							businessTradeUtils.remarkMdseDocument(getSelfActivity(), iDoc, dialogPopupMarketEdt);
							businessTradeUtils.setOnSucceedListener(new BusinessTradeUtils.OnSucceedListener() {
								@Override
								public void onResult(Boolean isSucceed) {
									if (isSucceed){
										MyToast.getInstence().showSuccessToast("修改成功");
										// The label changes only after the server reports success.
										retail_order_remark.setText(dialogPopupMarketEdt);
									}
								}
							});
						}
						remarkPopWindow.dismiss();
					}
				});
				remarkPopWindow.setCancelBtnListener(new RemarkPopWindow.setCancelBtnListener() {
					@Override
					public void setCancelClick(View view) {
						remarkPopWindow.dismiss();
					}
				});
			}
		});
	}
	
	private void initMethod() {
		// Visibility comes first from the intent type; the prepare call and the first page request
		// then run independently, so items may arrive before the header data.
		setTypeVisiable(mdseDocumentType);
		prepareMdseDocument();
		listMdseCatalogueExt(iDoc, offSet, maxRow);
	}

	/**
	 * 根据订单类型设置控件显示
	 * @param mdseDocumentType
	 */
	private void setTypeVisiable(int mdseDocumentType) {
		// Types 1 and 9 hide both header rows and differ only in showing the payment total; 4 and
		// 8 show relativeLayouts and again differ only in payment. Any other type, including the 0
		// default, enables the header, shows relativeLayoutp and keeps the payment view's space
		// with INVISIBLE.
		if (mdseDocumentType == 1){
			relativeLayoutp.setVisibility(View.GONE);
			headerView.setEnabled(false);
			orderPayment.setVisibility(View.VISIBLE);
			relativeLayouts.setVisibility(View.GONE);
		}else if (mdseDocumentType == 9){
			relativeLayoutp.setVisibility(View.GONE);
			headerView.setEnabled(false);
			orderPayment.setVisibility(View.GONE);
			relativeLayouts.setVisibility(View.GONE);
		}else if (mdseDocumentType == 4){
			headerView.setEnabled(false);
			relativeLayouts.setVisibility(View.VISIBLE);
			relativeLayoutp.setVisibility(View.GONE);
			orderPayment.setVisibility(View.VISIBLE);
		}else if (mdseDocumentType == 8){
			headerView.setEnabled(false);
			relativeLayouts.setVisibility(View.VISIBLE);
			relativeLayoutp.setVisibility(View.GONE);
			orderPayment.setVisibility(View.GONE);
		}else{
			headerView.setEnabled(true);
			orderPayment.setVisibility(View.INVISIBLE);
			relativeLayoutp.setVisibility(View.VISIBLE);
			relativeLayouts.setVisibility(View.GONE);
		}
	}
	
	private void prepareMdseDocument(){
		MdseDocumentHdr documentHdr = new  MdseDocumentHdr();
		documentHdr.iDoc = iDoc;
		IMCPModelPresenter imcpModelPresenter = new IMCPModelPresenter();
		imcpModelPresenter.sendMessage(documentHdr, new XResultInfo(), IMCPCommandCode.REQUEST_PREPARE_MDSE_DOC);
		imcpModelPresenter.setOnResultListener(new IMCPModelPresenter.OnResultListener() {
			@Override
			public void onResult(ASN1Type response, short iCommandCode) {
				// A null response is ignored and leaves the screen with no document data.
				if (response != null) {
					final XResultInfo xResultInfo = (XResultInfo) response;
					if (xResultInfo.iCode != null) {
						// Only code 0 goes on to load the document; any other code, or a missing
						// one, shows the server's pValue text, or "网络异常" when it has none, in a
						// dialog that closes the screen.
						if (xResultInfo.iCode.intValue() == 0) {
							listMdseDocumentExt(iDoc, mdseDocumentType);
						} else {
							if (getSelfActivity() != null && xResultInfo.pValue != null) {
								showInfoDialog(getSelfActivity(), new String(xResultInfo.pValue));
							} else {
								showInfoDialog(getSelfActivity(), "网络异常");
							}
						}
					} else {
						if (getSelfActivity() != null && xResultInfo.pValue != null) {
							showInfoDialog(getSelfActivity(), new String(xResultInfo.pValue));
						} else {
							showInfoDialog(getSelfActivity(), "网络异常");
						}
					}
				}
			}
		});
	}
	
	private void listMdseDocumentExt(XInt64 iDoc,int mdseDocumentType){
		MdseDocumentCondition condition = new  MdseDocumentCondition();
		// The condition filters on this single id and single type, and only the first returned
		// document is used.
		condition.plstDoc = ChangeUtils.getXint64List(iDoc);
		condition.plstType = new XInt32List();
		condition.plstType.add(BigInteger.valueOf(mdseDocumentType));
		BusinessTradeUtils businessTradeUtils = new BusinessTradeUtils();
		businessTradeUtils.listMdseDocumentExt(getSelfActivity(), condition);
		businessTradeUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
			@Override
			public void onResult(ASN1Type asn1Type) {
				if (asn1Type != null) {
					MdseDocumentExtList mdseList = (MdseDocumentExtList) asn1Type;
					if (mdseList.size() != 0) {
						mdseDocumentExt = (MdseDocumentExt) mdseList.get(0);
						setViewData(mdseDocumentExt);
					} else {
						// An empty result means the document could not be found; the dialog closes
						// the screen when confirmed.
						showInfoDialog(getSelfActivity(), "未查询到订单信息");
					}
				}
			}
		});
	}
	
	private void listMdseCatalogueExt(XInt64 iDoc, int offSet,int maxRow) {
		MdseCatalogueCondition mdseCatalogueCondition = new MdseCatalogueCondition();
		// The parameters shadow the fields, so the caller chooses the window; offSet and maxRow go
		// to IMCPHelper.makeDBRowLimit as the row limit.
		mdseCatalogueCondition.piDoc = iDoc;
		mdseCatalogueCondition.pLimit = IMCPHelper.makeDBRowLimit(offSet,maxRow);
		BusinessTradeUtils catalogueTradeUtils = new  BusinessTradeUtils();
		catalogueTradeUtils.listMdseCatalogueExt(getSelfActivity(), mdseCatalogueCondition, IMCPCommandCode.REQUEST_REPORT_MDSE_CAT_MARQUE_EXT);
		catalogueTradeUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
			@Override
			public void onResult(ASN1Type asn1Type) {
				if (asn1Type != null ) {
					MdseCatalogueExtList mdseCatalogueExtLists = (MdseCatalogueExtList) asn1Type;
					// Appending to the list the adapter already holds keeps earlier pages; a null
					// result adds nothing.
					mdseCatalogueExtList.addAll(mdseCatalogueExtLists);
					adapter.notifyDataSetChanged();
				}

			}
		});
	}
	
	/**
	 * 设置头布局和尾布局数据
	 * @param mdseDocumentExt
	 */
	private void setViewData(MdseDocumentExt mdseDocumentExt) {
		if (mdseDocumentExt != null) {
			// The id's low word is displayed. It is held as a signed 32-bit value, so intValue
			// loses nothing; the statistics screen receives the same value as a long.
			orderIDoc.setText(""+mdseDocumentExt.document.header.iDoc.iLValue.intValue());
			activity_place_order_state.setText(OrderStatusUtils.myStatus(mdseDocumentExt.document.iType.value, mdseDocumentExt.document.iStatus.value));
			if (mdseDocumentExt.document.pLocation != null) {
				// Location fields arrive as byte arrays and are decoded with the platform default
				// charset; without pLocation both consignee views keep their layout text.
				activity_place_consigneeAddress.setText(new String(mdseDocumentExt.document.pLocation.strLocation));
				activity_place_consignee.setText(new String(mdseDocumentExt.document.pLocation.strContact) +"\t"+new String(mdseDocumentExt.document.pLocation.strMobile));
			}
			
			orderIQuantity.setText(getString(R.string.total)+mdseDocumentExt.document.iQuantity+getString(R.string.piece));
			SimpleDateFormat format  =	new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// iCTime goes through IMCPHelper.Numeric to a Date and is formatted in the device's
			// default time zone.
			String format2 = format.format(IMCPHelper.Numeric.valueOf(mdseDocumentExt.document.iCTime).toDate());
			orderICTime.setText(format2);
			orderPayment.setText("合计:"+BusinessTradeUtils.mdsePaymentStr(mdseDocumentExt.lstPayment,1));

			// Only status 1 lets the header open the address picker, with request code 255;
			// onActivityResult looks only at the result code.
			if(mdseDocumentExt.document.iStatus.value == 1){
				headerView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getSelfActivity(), LoactionManagerActivity.class);
						intent.putExtra("isFormEdit", true);
						startActivityForResult(intent, 255);
					}
				});
			}

			// The remark prefix follows the type from the intent, not the type of the loaded
			// document.
			if (mdseDocumentType == 4) {//零售出库
				retail_order_remark.setText("零售出库单备注："+new String(mdseDocumentExt.document.strRemark));
			}else if (mdseDocumentType == 8) {//损耗单
				retail_order_remark.setText("损耗单备注："+new String(mdseDocumentExt.document.strRemark));
			}
		}
	}

	/**
	 * 修改收货人和收货地址
	 */
	public void readdrMdseDocument(XInt64 iDoc,String contactStr,String mobileStr,String locationStr) {
		final MdseDocumentLocation location = new MdseDocumentLocation();
		location.iDoc = iDoc;
		location.location.strContact = contactStr.getBytes();
		location.location.strMobile = mobileStr.getBytes();
		location.location.strLocation = locationStr.getBytes();
		BusinessTradeUtils businessTradeUtils = new BusinessTradeUtils();
		// The request sends the four strings; on success the header shows the strX fields, which
		// both callers set to the same values just before calling.
		businessTradeUtils.readdrMdseDocument(getSelfActivity(), iDoc, contactStr, mobileStr, locationStr);
		businessTradeUtils.setOnSucceedListener(new BusinessTradeUtils.OnSucceedListener() {
			@Override
			public void onResult(Boolean isSucceed) {
				if (isSucceed) {
					activity_place_consigneeAddress.setText(strLocation);
					// The consignee line is rewritten only when the loaded document already had a
					// location; the address line is always updated.
					if (mdseDocumentExt.document.pLocation != null) {
						activity_place_consignee.setText(strContact + "\t" + strMobile);
					}
				}
			}
		});
	}
	
	/**
	 * Every message dialog here ends the activity when its single button is pressed, so success
	 * messages close the screen as well as errors.
	 */
	public void showInfoDialog(Context context,String message) {
		final MyDialog dialog = new MyDialog(context);
		dialog.setDialogTitle("信息提示");
		dialog.setDialogMessage(message);
		dialog.setOnAlonePositiveListener("确定", new MyDialog.OnAlonePositiveListener() {
			@Override
			public void onAlonePositiveClick(View view) {
				dialog.dimiss();
				getSelfActivity().finish();
			}
		});
	}

	/**
	 * 接收返回值
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 300 reloads the location through LocationUtils and submits it once the data
		// arrives; result code 422 takes contact, mobile and location from the returned intent.
		// Both paths end in readdrMdseDocument.
		if (300 == resultCode) {
			LocationUtils locationUtils = new LocationUtils(getSelfActivity());
			locationUtils.GetLocationReq();
			locationUtils.setOnDataChangeListening(new LocationUtils.OnDataChangeListener() {
				@Override
				public void change(String contact, String mobile, String location) {
					strContact = contact;
					strMobile = mobile;
					strLocation = location;
					readdrMdseDocument(iDoc, strContact, strMobile, strLocation);
				}
			});
		}
		if (422 == resultCode) {
			if (data != null) {
				strContact = data.getStringExtra("contact");
				strMobile = data.getStringExtra("mobile");
				strLocation = data.getStringExtra("location");
				readdrMdseDocument(iDoc, strContact, strMobile, strLocation);
			}
		}
		// The base class still receives every result after the local handling.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
