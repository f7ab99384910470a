/*
 * Shows one express child order: it reads the order id from the launching Intent, fills a list
 * header and footer with the order summary, then pages the order's catalogue lines into the list
 * body. initContentViews runs a fixed sequence of intent parsing, title, view lookup, adapter
 * setup and the summary request, whose callback starts loading the first catalogue page. Scrolling
 * to the end appends further pages to the shared marketCatBeanList. Buttons send the delivery
 * using the footer's company and code, confirm receipt (offering a forced retry when the server
 * reports unscanned goods), or open a scan screen. Leaving through the title back button or the
 * back key opens a comment screen when a comment flag was passed in.
 */
package com.melvazo.client.ui.vbusiness.mybusiness;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XBooleanValue;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.express.ExpressChildCatalogueCondition;
import com.eltezo.asn.express.ExpressChildCatalogueExt;
import com.eltezo.asn.express.ExpressChildCatalogueExtList;
import com.eltezo.asn.express.ExpressChildCondition;
import com.eltezo.asn.express.ExpressChildExt;
import com.eltezo.asn.express.ExpressChildExtList;
import com.eltezo.asn.express.ExpressChildReceiption;
import com.eltezo.asn.express.ExpressDeliveration;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPErrorCode;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.integral.callback.MdseCallback;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.adapter.BsExpressInfoListAdapter;
import com.melvazo.client.ui.vbusiness.mybusiness.bean.MarketCatalogueBean;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessExpressUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessTradeUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.OrderAddLayoutInfoUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.OrderResultCode;
import com.melvazo.client.ui.vbusiness.mybusiness.widget.OrderListView;
import com.melvazo.client.ui.vbusiness.vb.rs.QRCommentActivity;
import com.melvazo.client.ui.vbusiness.vb.rs.utils.RSUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.QRContinueActivity;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.ui.widget.MarketCompanyDialog;
import com.melvazo.client.ui.widget.PersonalPopWindow;
import com.melvazo.client.widget.DialogPopup;
import com.melvazo.client.widget.MyDialog;

import java.util.ArrayList;
import java.util.List;

public class BusinessExpressInfoActivity extends BaseActivity{
		
	/**
	 * Backing list shared with the adapter. Catalogue pages are appended to this same instance and
	 * the adapter is then notified, so it must not be replaced by a new list.
	 */
	private List<MarketCatalogueBean> marketCatBeanList = new ArrayList<MarketCatalogueBean>();
	private OrderListView expressInfoListView;
	private View headerView;//头布局
	private View footerView;//尾部局
	private View view;
	private Button expressInfoDeliver;
	private BsExpressInfoListAdapter adapter;
	/**
	 * Read from the iExpressType extra and 1 by default. Only the value 2 shows the scan-check
	 * button, and only when a comment flag is also present.
	 */
	private int expressType = 1;
	private TextView orderFootCompany;//配送公司
	private TextView orderFootStrCode;//物流码
	private XInt64 iDoc;//单据id
	private XInt64 iChild;//子单id
	private ExpressChildExt expressChildExt;
	private Button bt_get_thing;
	private Button bt_check;
	private LinearLayout ll_get_thing;
	/**
	 * 1-based start row of the next catalogue page. Each load-more adds maxRow, so with the
	 * default page size of 30 the requests start at rows 1, 31 and 61.
	 */
	private int offSet = 1;//偏移位置
	private int maxRow = 30;//每页行数
	/**
	 * -1 means no comment flag was passed. Any other value from the RSUtils.QRCOMMENT extra shows
	 * the receipt area in initView and makes leaving the screen open QRCommentActivity.
	 */
	private int qrcomment = -1;//物流是否需要评论按钮
	@Override
	protected BaseActivity getSelfActivity() {
		return BusinessExpressInfoActivity.this;
	}
	
	@Override
	protected void initContentViews() {
		super.initContentViews();
		// Header and footer are inflated without a parent so they can later be attached to the
		// list with addHeaderView and addFooterView.
		view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_business_express_info, null);
		headerView = LayoutInflater.from(getSelfActivity()).inflate(R.layout.order_title, null);
		footerView = LayoutInflater.from(getSelfActivity()).inflate(R.layout.order_express_info_footer, null);
		setContentView(view);
		initCreate();
	}
	
	/**
	 * The order matters. initView needs qrcomment and expressType from initIntent, initData needs
	 * the list view found in initView, and the network callback started by initMethod writes into
	 * the header, footer and adapter set up before it.
	 */
	private void initCreate(){
		initIntent();
		setTitleView();
		initView();
		initData();
		initMethod();
		initListener();
	}
	
	private void initIntent(){
		String iChildStr = getIntent().getStringExtra("iChild");
		// A missing or empty iChild extra shows an error and calls finish. finish only schedules
		// the close, so the later init steps in initCreate still run.
		if(TextUtils.isEmpty(iChildStr)){
			MyToast.getInstence().showErrorToast("未查询到物流单信息");
			finish();
		}else{
			iChild = IMCPHelper.Numeric.valueof(iChildStr).toXInt64();
		}
		qrcomment = getIntent().getIntExtra(RSUtils.QRCOMMENT, qrcomment);
		expressType = getIntent().getIntExtra("iExpressType", expressType);
	}
	/**
	 * 设置头标题
	 */
	private void setTitleView(){
		IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
		IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setfinish();
			}
		});
		IMCPTitleViewHelper.setTitleText(view, "物流单详情");
		IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
	}
	
	private void initView(){
		expressInfoDeliver = (Button) view.findViewById(R.id.express_info_deliver);
		expressInfoListView = (OrderListView) view.findViewById(R.id.express_info_listview);
		orderFootCompany = (TextView) footerView.findViewById(R.id.order_foot_company);
		orderFootStrCode = (TextView) footerView.findViewById(R.id.order_foot_strcode);
		ll_get_thing = (LinearLayout) view.findViewById(R.id.ll_get_thing);
		bt_get_thing = (Button) view.findViewById(R.id.bt_get_thing);
		bt_check = (Button) view.findViewById(R.id.bt_check);
		
		// Shows the receipt area up front when the screen is opened with a comment flag.
		// setExpressInfoData later recomputes this visibility from the loaded order and overrides
		// it.
		if(qrcomment!=-1){
			ll_get_thing.setVisibility(View.VISIBLE);
			if(expressType == 2){
				bt_check.setVisibility(View.VISIBLE);
			}
		}
	}
	/**
	 * Resets paging to the first page and clears the shared list. The header and footer are then
	 * added before setAdapter is called.
	 */
	private void initData(){
		offSet = 1;
		maxRow = 30;
		marketCatBeanList.clear();
		expressInfoListView.addHeaderView(headerView);
		expressInfoListView.addFooterView(footerView);
		adapter = new BsExpressInfoListAdapter(getSelfActivity(), marketCatBeanList);
		expressInfoListView.setAdapter(adapter);
	}
	private void initListener() {
		expressInfoListView.setOnLoadMoreListener(new OrderListView.OnLoadMoreListener() {
			@Override
			public void onLoad() {
				// Another page is requested only while the list holds fewer rows than the last
				// visible position. For example, 30 loaded rows with position 31 visible gives 30
				// < 31, so the next page starting at offSet 31 is requested.
				int lastVp = expressInfoListView.getLastVisiblePosition();
				if(marketCatBeanList.size()<lastVp){
					offSet=offSet+maxRow;
					listExpressChildCatalogueExt(iChild, offSet, maxRow);
				}
			}
		});
		
		expressInfoDeliver.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The delivery request takes the company and code as the footer currently displays
				// them, whether they came from the server or from editExpressData. The trimmed
				// strings are sent as bytes in the platform default charset.
				ExpressDeliveration deliveration = new ExpressDeliveration();
				deliveration.iChild = iChild;
				// The employee is the current vendee id from UserIdUtils, the same id that
				// setExpressInfoData compares against the receiver.
				deliveration.iEmployee = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
				deliveration.strCompany = orderFootCompany.getText().toString().trim().getBytes();
				deliveration.strCode = orderFootStrCode.getText().toString().trim().getBytes();
				
				BusinessExpressUtils businessExpressUtils = new BusinessExpressUtils();
				businessExpressUtils.deliverExpressChild(getSelfActivity(), deliveration);
				// The success listener is attached after deliverExpressChild is called. On
				// success, the type-1 dialog sets the normal result code and closes the screen; a
				// false result does nothing here.
				businessExpressUtils.setOnSucceedListener(new BusinessTradeUtils.OnSucceedListener() {
					
					@Override
					public void onResult(Boolean isSucceed) {
						if(isSucceed){
							showDialogFinish(getSelfActivity(), "发货成功", 1);
						}
					}
				});
			}
		});
		
		orderFootCompany.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				editExpressData();
			}
		});
		
		orderFootStrCode.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				editExpressData();
			}
		});
		//确认收货
		bt_get_thing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Once the user agrees, receipt confirmation from this button always sends the
				// forced flag.
				final DialogPopup dialogPopup=new DialogPopup(getSelfActivity(),"确认");
				dialogPopup.setTitle("确认收货?");
				dialogPopup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
				dialogPopup.setAffirmBtnListener(new DialogPopup.setAffirmBtnListener() {
					@Override
					public void setAffirmClick(View view) {
						dialogPopup.dismiss();
						StrenthReceiveDoc(true);
					}
				});
				dialogPopup.setCancelBtnListener(new DialogPopup.setCancelBtnListener() {
					@Override
					public void setCancelClick(View view) {
						dialogPopup.dismiss();
					}
				});
			}
		});
		//扫码验货
		bt_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			// Opens the scan screen in receipt mode for this child order at position 0, using
			// request code 1019.
			Intent intent = new Intent(getSelfActivity(),QRContinueActivity.class);
			intent.putExtra("iChild", ChangeUtils.XIn64ToString(iChild));
			intent.putExtra("mode", ChangeUtils.QRTypeEnum.VEEDEERECEIVE.getValue());
			intent.putExtra("position", 0);
			startActivityForResult(intent, 1019);
			}
		});
	}
	private void initMethod() {
		// listExpressChildExt queries by iChild alone. Passing true makes its success callback
		// also load the first catalogue page.
		listExpressChildExt(iDoc,iChild,true);
	}
	//签收
		public void StrenthReceiveDoc(final Boolean isStenth){
			final MdseCallback callback = new MdseCallback();
			ExpressChildReceiption request = new ExpressChildReceiption();
			request.iChild = iChild;
			if(isStenth){
				request.piForcely = new XBooleanValue(1);
			}else{
				request.piForcely = new XBooleanValue(0);
			}
			XResultInfo responder = new XResultInfo();
			callback.initNetMdseShowProgress(IMCPCommandCode.REQUEST_RECEIPT_EXPR_CHILD, request, responder, getSelfActivity(), "正在签收,请稍后");
			callback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
				@Override
				public void getDataResponderNet(ASN1Type responder) {
					XResultInfo res = (XResultInfo)responder;
					if(res.iCode.intValue() == 0){
						final MyDialog myDialog = new MyDialog(getSelfActivity());
						myDialog.setDialogTitle("签收物流");
						myDialog.setDialogMessage("签收成功！");
						myDialog.setOnAlonePositiveListener("确认", new MyDialog.OnAlonePositiveListener() {
							@Override
							public void onAlonePositiveClick(View v) {
								myDialog.dimiss();
								finish();
							}
						});
					}else if(res.iCode.intValue() == IMCPErrorCode.ERR_CHILD_NOT_SUBMITED){
						AskForStrenthReceive(new String(res.pValue), isStenth);
					}else{
						showInfoDialog(getSelfActivity(),"签收失败"+ new String(res.pValue));
					}
				}
			});
		}
		
		/**
		 * Shared exit path for the title back button and the back key. With a comment flag it
		 * starts QRCommentActivity before finishing; otherwise it only finishes.
		 */
		private void setfinish(){
			if(qrcomment!=-1){
				Intent intent = new Intent(getSelfActivity(), QRCommentActivity.class);
				getSelfActivity().startActivity(intent);
				getSelfActivity().finish();
				
			}else {
				getSelfActivity().finish();
			}
		}
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			boolean flag=false;
			// Only the first back-key event (repeat count 0) is consumed here. Repeats from a held
			// key and all other keys go to the superclass.
			if (keyCode == KeyEvent.KEYCODE_BACK  
			        && event.getRepeatCount() == 0) {
				setfinish();
				flag=true;
			}else {
				flag=super.onKeyDown(keyCode, event);
			}
			return flag;
		}
		
	
		/**
		 * Info is the server's message, prefixed to the question. Confirming resends the receipt
		 * with the forced flag set.
		 */
		public void AskForStrenthReceive(String Info,Boolean isStenth){
			final DialogPopup dialogPopup=new DialogPopup(getSelfActivity(),"确认");
			dialogPopup.setTitle(Info + ",还有商品未扫码验货,是否强制收货?");
			dialogPopup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
			dialogPopup.setAffirmBtnListener(new DialogPopup.setAffirmBtnListener() {
				@Override
				public void setAffirmClick(View view) {
					dialogPopup.dismiss();
					StrenthReceiveDoc(true);
				}
			});
			dialogPopup.setCancelBtnListener(new DialogPopup.setCancelBtnListener() {
				@Override
				public void setCancelClick(View view) {
					dialogPopup.dismiss();
				}
			});
		}
/**
 * Single-button dialog whose button only dismisses it. Unlike showDialogFinish, it leaves the
 * screen open.
 */
public void showInfoDialog(Context context,String message){
	final	MyDialog myDialog = new MyDialog(context);
		myDialog.setDialogTitle("信息提示");
		myDialog.setDialogMessage(message);
		myDialog.setOnAlonePositiveListener("确定", new MyDialog.OnAlonePositiveListener() {

			@Override
			public void onAlonePositiveClick(View v) {
				myDialog.dimiss();
			}
		});
	}
	/**
	 * 查询物流信息
	 * @param iDoc
	 * @param iChild
	 */
	private void listExpressChildExt(XInt64 iDoc,final XInt64 iChild,final Boolean isRefresh){
		// The request filters by child id only, and only element 0 of the response is used.
		ExpressChildCondition request = new ExpressChildCondition();
		request.piChild = iChild;
		BusinessExpressUtils businessExpressUtils = new BusinessExpressUtils();
		businessExpressUtils.listExpressChildExt(getSelfActivity(), request);
		businessExpressUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
			@Override
			public void onResult(ASN1Type responder) {
				// A null responder is ignored and the screen stays empty. An empty list is treated
				// as a missing order and closes the screen through showDialogFinish with type 1.
				if(responder!=null){
					ExpressChildExtList list = (ExpressChildExtList)responder;
					if(list.size()==0){
						showDialogFinish(getSelfActivity(), "未查询到物流单信息", 1);
					}else{
						expressChildExt = (ExpressChildExt) list.get(0);
						setExpressInfoData(expressChildExt);
						if(isRefresh){
							listExpressChildCatalogueExt(iChild, offSet, maxRow);
						}
					}
					
				}
			}
		});
	}
	
	/**
	 * 查询物流明细信息
	 * @param iChild
	 */
	private void listExpressChildCatalogueExt(XInt64 iChild,int offSet,int maxRow){
		// makeDBRowLimit builds the request's row limit from the 1-based offset and page size, for
		// example (31, 30) for the second page.
		ExpressChildCatalogueCondition request = new ExpressChildCatalogueCondition();
		request.piChild = iChild;
		request.pLimit = IMCPHelper.makeDBRowLimit(offSet, maxRow);
		BusinessExpressUtils businessExpressUtils = new BusinessExpressUtils();
		businessExpressUtils.listExpressChildCatalogueExt(getSelfActivity(), request);
		businessExpressUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
			@Override
			public void onResult(ASN1Type responder) {
				// Each returned entry is wrapped in a MarketCatalogueBean and appended, so pages
				// accumulate in the shared list. A null responder leaves the list unchanged.
				if(responder!=null){
					 ExpressChildCatalogueExtList expressList = (ExpressChildCatalogueExtList) responder;
					 for(int i = 0;i < expressList.size();i++){
						 ExpressChildCatalogueExt expressChildCatalogueExt = (ExpressChildCatalogueExt) expressList.get(i);
						 MarketCatalogueBean marketCatalogueBean= new MarketCatalogueBean();
						 marketCatalogueBean.setExpressChildCatalogueExt(expressChildCatalogueExt);
						 marketCatBeanList.add(marketCatalogueBean);
					 }
					 adapter.notifyDataSetChanged();
				}
			}
		});
	}
	
	private void setExpressInfoData(ExpressChildExt expressChildExt) {
		if(expressChildExt!=null){
			//header
			OrderAddLayoutInfoUtils.setAddHeaderInfo(getSelfActivity(), headerView, expressChildExt);
			//footer
			OrderAddLayoutInfoUtils.setAddExpressInfoFooter(getSelfActivity(), footerView, expressChildExt);
			/**
			 * 收货人是登陆人并发货时间不为空，并且收货时间为空，可操作'确认收货'按钮
			 */
			if(expressChildExt.receiver.header.iId.longValue()==UserIdUtils.getInstance().getVendeeId(getSelfActivity()).longValue()){
				if(expressChildExt.child.piDTime!=null && expressChildExt.child.piRTime==null){
					ll_get_thing.setVisibility(View.VISIBLE);
				}else{
					ll_get_thing.setVisibility(View.GONE);
				}
			}else{
				ll_get_thing.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Type 1 shows a single OK button that sets RESULT_NORMAL_CODE before finishing. Any other
	 * type shows Cancel, which only dismisses, and OK, which finishes without setting a result.
	 */
	public void showDialogFinish(Context context,
			String message, final int type) {
		final MyDialog myDialog = new MyDialog(context);
		myDialog.setDialogTitle("信息提示");
		myDialog.setDialogMessage(message);
		myDialog.setOnkey(true);
		if (type == 1) {// 确定
			myDialog.setOnAlonePositiveListener("确定",
					new MyDialog.OnAlonePositiveListener() {
						@Override
						public void onAlonePositiveClick(View v) {
							myDialog.dimiss();
							setResult(OrderResultCode.RESULT_NORMAL_CODE);
							getSelfActivity().finish();
						}
					});
		} else {
			myDialog.setOnNegativeListenr("取消", new MyDialog.OnNegativeListenr() {
				@Override
				public void onNegativeClick(View v) {
					myDialog.dimiss();
				}
			});
			myDialog.setOnPositiveListener("确定", new MyDialog.OnPositiveListener() {
				@Override
				public void onPositiveClick(View v) {
					myDialog.dimiss();
					getSelfActivity().finish();
				}
			});
		}
	}
	
	public void editExpressData(){
		// Prefills the dialog with the footer's current company and code. Confirming copies the
		// edited values back into the footer, where the deliver button reads them; cancelling
		// leaves the footer unchanged.
		final MarketCompanyDialog companyDialog = new MarketCompanyDialog(getSelfActivity());
		companyDialog.setCompanyStr(orderFootCompany.getText().toString().trim());
		companyDialog.setCodeStr(orderFootStrCode.getText().toString().trim());
		companyDialog.setCancelBtnListener(new PersonalPopWindow.setCancelBtnListener() {
			
			@Override
			public void setCancelClick(View v) {
				companyDialog.dimsiss();
			}
		});
		companyDialog.setAffirmBtnListener(new PersonalPopWindow.setAffirmBtnListener() {
			@Override
			public void setAffirmClick(View v) {
				companyDialog.dimsiss();
				String company = companyDialog.getCompanyEdtStr();
				String code = companyDialog.getIdocEdtStr();
				orderFootCompany.setText(company);
				orderFootStrCode.setText(code);
			}
		});
	}
}
