/*
 * Shows the details of one refund (after-sale) document whose id arrives as the "orderDoc" intent
 * extra. initContentViews binds the views, builds the goods adapter and then starts two
 * asynchronous queries, one for the refund document and one for its goods list; both answer
 * through PayforOrderHandler, which routes each reply by its callback code. The refund reply
 * stores refundDocumentExt, fills the header views, then starts a separate remark lookup and the
 * fee and bonus display. The click listeners read the same refundDocumentExt and do nothing until
 * that reply has arrived.
 */
package com.melvazo.client.ui.themeorder.retail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.express.ExpressBundle;
import com.eltezo.asn.express.ExpressBundleType;
import com.eltezo.asn.file.HyperTextCatalogue;
import com.eltezo.asn.file.HyperTextCatalogueCondition;
import com.eltezo.asn.file.HyperTextCatalogueList;
import com.eltezo.asn.payment.TradePayment;
import com.eltezo.asn.payment.TradePaymentList;
import com.eltezo.asn.payment.TradePaymentMask;
import com.eltezo.asn.trade.MdseCatalogueCondition;
import com.eltezo.asn.trade.MdseCatalogueExtList;
import com.eltezo.asn.trade.MdseDocumentExt;
import com.eltezo.asn.trade.RefundDocumentCondition;
import com.eltezo.asn.trade.RefundDocumentExt;
import com.eltezo.asn.trade.RefundDocumentExtList;
import com.eltezo.asn.trade.RefundDocumentStatus;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.circle_buy.utils.SpannableStringUtils;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.datasource.IMCPMdseCatalogue;
import com.melvazo.client.datasource.IMCPRfnd;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.themeorder.adapter.BsRetailRefundInfoAdapter;
import com.melvazo.client.ui.themeorder.utils.PayforStatusUtils;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.LookLogisticsUtils;
import com.melvazo.client.ui.vbusiness.utils.DynamicHeight;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.util.ShowProgress;
import com.melvazo.client.util.StrTransformUtils;
import com.melvazo.client.util.ToastUtils;
import com.melvazo.client.widget.DialogPopup;

import java.text.SimpleDateFormat;

/**
 * 营销单位进的  商品退款单详细信息
 */
public class BusinessRetailRefundInfoActivity extends BaseActivity {
    private View view;
	private TextView payfor_linkman_txt;//买主名称
	private TextView phoneNumberTextView;//联系电话
	private TextView payfor_address_txt;//收货地址
	private TextView payfor_remark_txt;//订单备注
	private TextView payfor_iQuantity_txt;//数量
	private TextView payfor_money_txt;//金额
	private TextView payfor_ctime_txt;//订单时间
	private ListView payfor_listView;//内容列表
	private TextView payfor_doc_txt;//订单号
	private TextView activity_place_order_state;//订单状态
	private BsRetailRefundInfoAdapter adapter;
	/**
	 * Receives every reply from IMCPRfnd and IMCPMdseCatalogue; the reply's m_iCallbackCode, set
	 * to one of the constants below, selects the result method.
	 */
	private PayforOrderHandler handler = new PayforOrderHandler();
	private TextView retail_refund_remark_txt;//退款说明
	private TextView retail_refund_payType;
	private TextView retail_refund_payCode;


	//物流信息
	private LinearLayout retail_refund_logistics_layout;
	//快递公司
	private TextView retail_refund_company;
	//运单号
	private TextView retail_refund_piCode;
	//预计到达时间
	private TextView retail_refund_time;
	//电子面单查看物流信息
	private TextView look_logistics_txt;

	/**
	 * Callback codes passed with each request so PayforOrderHandler can tell the replies apart;
	 * they must stay distinct from each other.
	 */
	private static final int DELIVERY_ORDER_LIST_CODE = 680;
	private static final int QUERYMDSE_ITEM_RESUTL_CODE = 681;
	private static final int REQUEST_LIST___HYPER_TEXT_CAT = 682;

	//用于存储获得商品分类信息的对象
	private MdseCatalogueExtList mdseCatExtLists = new MdseCatalogueExtList();
	/**
	 * Set only by retailRefundListHandlerResult from the first entry of the reply; stays null
	 * until then, and every listener checks it before use.
	 */
	private RefundDocumentExt refundDocumentExt;
	/**
	 * Paging for the goods query; initData overwrites both values to 1 and 10 before any request
	 * is sent, so these initial values are not the ones sent.
	 */
	private int offSet = 0;
	private int maxRow = 100 ;
	/**
	 * Refund document id from the intent; 0 means none was supplied.
	 */
	private long orderDoc = 0 ;

    private TextView txt_freeMoney;
    private Switch switch_bonus;
    private TextView txt_useBonus;
    private TextView txt_freeCoupon;


	@Override
	protected void initContentViews() {
		// The view must be inflated and set before initView, because every findViewById below runs
		// on this inflated view rather than on the activity.
		super.initContentViews();
		view= LayoutInflater.from(getSelfActivity())
				.inflate(R.layout.bs_retail_refund_info,null);
		this.setContentView(view);
		// The loading animation stays up until the refund reply arrives:
		// retailRefundListHandlerResult or showDailogFinishActivity dismisses it.
		ShowProgress.getInstance().showActivityAnimation(getSelfActivity(), "加载中...");
		ShowProgress.getInstance().setCanceledOnTouchOutsid(false);

		Intent intent = getIntent();
		// Falls back to 0 when the extra is absent. Both queries below treat 0 as "no order": the
		// refund query shows the not-found dialog once and neither request is sent.
		orderDoc=intent.getLongExtra("orderDoc",orderDoc);

		// Order matters: views are bound before initData attaches the adapter, and the adapter
		// exists before getMdseCatData, whose reply appends to the adapter's list.
		initView();
		setTitleView();
		initData();
		setBtnListener();

		queryDeliveryOrderList();
		getMdseCatData();

	}

	private void initView() {
		payfor_linkman_txt = (TextView) view.findViewById(R.id.payfor_linkman_txt);
		phoneNumberTextView = (TextView) view.findViewById(R.id.tv_phone_number);
		payfor_address_txt = (TextView) view.findViewById(R.id.payfor_address_txt);
		payfor_remark_txt = (TextView) view.findViewById(R.id.payfor_remark_txt);
		payfor_iQuantity_txt = (TextView) view.findViewById(R.id.payfor_iQuantity_txt);
		payfor_money_txt = (TextView) view.findViewById(R.id.payfor_money_txt);
		payfor_doc_txt = (TextView) view.findViewById(R.id.payfor_doc_txt);
		payfor_ctime_txt = (TextView) view.findViewById(R.id.payfor_ctime_txt);
		payfor_listView = (ListView) view.findViewById(R.id.payfor_listView);
		activity_place_order_state = (TextView) view.findViewById(R.id.activity_place_order_state);
		retail_refund_remark_txt = (TextView) view.findViewById(R.id.retail_refund_remark_txt);

		retail_refund_payType = (TextView) view.findViewById(R.id.retail_refund_payType);
		retail_refund_payCode = (TextView) view.findViewById(R.id.retail_refund_payCode);

		//退货物流信息
		retail_refund_logistics_layout=(LinearLayout)view.findViewById(R.id.retail_refund_logistics_layout);
		retail_refund_company=(TextView)view.findViewById(R.id.retail_refund_company);
		retail_refund_piCode=(TextView)view.findViewById(R.id.retail_refund_piCode);
		retail_refund_time=(TextView)view.findViewById(R.id.retail_refund_time);
		//电子面单物流信息
		look_logistics_txt=(TextView)view.findViewById(R.id.look_logistics_txt);

        txt_freeMoney = (TextView) view.findViewById(R.id.txt_freeMoney);
        switch_bonus = (Switch) view.findViewById(R.id.switch_bonus);
        txt_useBonus = (TextView) view.findViewById(R.id.txt_useBonus);
        txt_freeCoupon = (TextView) view.findViewById(R.id.txt_freeCoupon);
	}

	private void setTitleView() {
		IMCPTitleViewHelper.setTitleText(view, "售后单详情");
		IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
		IMCPTitleViewHelper.setBackLayoutClickListtener(view,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						getSelfActivity().finish();
					}
				});
		IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.VISIBLE);
	}

	private void setBtnListener() {

		retail_refund_remark_txt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Before the refund reply arrives the tap is ignored; afterwards the document id,
				// total payment value, quantity and remark id are handed to
				// RetailRefundRemarkActivity as int extras.
				if(refundDocumentExt!=null){
					Intent intent = new Intent();
					intent.putExtra("iDoc",refundDocumentExt.doc.document.header.iDoc.iLValue.intValue());
					intent.putExtra("iMoney", ChangeUtils.getPaymentValue(refundDocumentExt.doc.lstPayment));
					intent.putExtra("iQuantity",refundDocumentExt.doc.document.iQuantity.intValue());
					intent.putExtra("iRemark",refundDocumentExt.rdoc.iRemark.iLValue.intValue());
					getSelfActivity().startActivityForIntent(RetailRefundRemarkActivity.class, intent);
				}

			}
		});

		//电子面单退货物流信息查询
		look_logistics_txt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // Opens the logistics view only when the refund carries an express bundle of the
                // refund type; the literal 2 is passed as given to lookBundleLogistics.
                if(refundDocumentExt!=null){
                    ExpressBundle bundle=isRefundType(refundDocumentExt);
                    if(bundle!=null){
                        LookLogisticsUtils.lookBundleLogistics(getSelfActivity(),bundle.header.iBundle,
                                2);
                    }
                }
			}
		});
	}

	private void initData() {
		// Resets the goods list and builds a new adapter over the same mdseCatExtLists object, so
		// later addAll calls on that list show up after notifyDataSetChanged.
		payfor_remark_txt.setEnabled(true);
		offSet = 1;
		maxRow = 10 ;
		mdseCatExtLists.clear();
		//订单商品信息适配
		adapter = new BsRetailRefundInfoAdapter(getSelfActivity(),
				mdseCatExtLists);
		payfor_listView.setAdapter(adapter);

	}

	//查询退款说明内容
	private void getRemark(){
		// Runs only once the refund reply is in; the remark text is looked up by the rdoc.iRemark
		// id through NetCallback, not through PayforOrderHandler.
		if(refundDocumentExt!=null && refundDocumentExt.rdoc!=null){
			NetCallback netCallback=new NetCallback();
			HyperTextCatalogueCondition condition=new HyperTextCatalogueCondition();
			condition.piText= IMCPHelper.Numeric.valueOf(refundDocumentExt.rdoc.iRemark).toXInt64();
			netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___HYPER_TEXT_CAT,
					condition,new HyperTextCatalogueList(),getSelfActivity(),"正在查询,请稍后...");
			netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
				@Override
				public void successResponder(ASN1Type asn1Responder) {
					HyperTextCatalogueList hyperTextCatalogueList=(HyperTextCatalogueList)asn1Responder;
					// Only the first catalogue entry is used: its strDesc is appended after a red
					// label in black. An empty list leaves just the bare label; the error callback
					// does nothing, so the text is left as it was.
					if(hyperTextCatalogueList.size()>0){
						HyperTextCatalogue hyperTextCatalogue=(HyperTextCatalogue)hyperTextCatalogueList.get(0);
						SpannableStringBuilder
								builder = SpannableStringUtils.getBuilder("退款说明：")
								.setForegroundColor(CircleUtils.getColor(getSelfActivity(), R.color.red))
								.append(getSelfActivity(), new String(hyperTextCatalogue.strDesc))
								.setForegroundColor(CircleUtils.getColor(getSelfActivity(), R.color.black)).create(getSelfActivity());
						retail_refund_remark_txt.setText(builder );

					}else{
						retail_refund_remark_txt.setText("退款说明：");
					}


				}
				@Override
				public void errorResponder(NetUtils.ErrorTypeEnum errorTypeEnum, String errorMsg) {

				}
			});
		}
	}

	@Override
	protected BaseActivity getSelfActivity() {
		return this;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-queries only while adapter is still null; once initData has run, returning to this
		// screen does not reload the data.
		if(adapter == null){
			initData();
			queryDeliveryOrderList();
			getMdseCatData();
		}
	}

	/**
	 * 获取订单中的商品数据
	 */
	private void getMdseCatData() {
		// Without an order id no goods request is sent; queryDeliveryOrderList shows the not-found
		// dialog for the same case.
		if(orderDoc == 0){
			return;
		}
		//商品分类信息参数
		MdseCatalogueCondition conditionc = new MdseCatalogueCondition() ;
		conditionc.piDoc=IMCPHelper.Numeric.valueOf(orderDoc).toXInt64();
		// Uses the offSet and maxRow set in initData, so this asks for at most 10 rows starting at
		// offset 1.
		conditionc.pLimit=IMCPHelper.makeDBRowLimit(offSet, maxRow);
		IMCPMdseCatalogue.queryMdse(conditionc,handler,QUERYMDSE_ITEM_RESUTL_CODE);
	}

	/**
	 *订单列表信息
	 */
	private void queryDeliveryOrderList() {
		// A missing id ends here: the dialog closes the activity and no refund request is sent.
		if(orderDoc == 0){
			showDailogFinishActivity();
			return;
		}
		RefundDocumentCondition condition = new RefundDocumentCondition();
		condition.piDoc = IMCPHelper.Numeric.valueOf(orderDoc).toXInt64();
		IMCPRfnd.listExt(condition, handler, DELIVERY_ORDER_LIST_CODE);
	}


	/**
	 * 处理退款说明
	 */
	private void hyperTextCatHandlerResult(SKMessageResponder skMessageResponder) {
		HyperTextCatalogueList hyperTextCatalogueList = (HyperTextCatalogueList)skMessageResponder.m_Response;
		// A null response and a nonzero error code are both reported as a network error; an entry
		// with a null strDesc leaves the remark text unchanged.
		if(hyperTextCatalogueList != null && skMessageResponder.m_iErrorCode == 0){
			if(hyperTextCatalogueList.size() != 0){
				HyperTextCatalogue htc =(HyperTextCatalogue) hyperTextCatalogueList.get(0);
				if(htc.strDesc != null){
					retail_refund_remark_txt.setText("退款说明:" +new String(htc.strDesc));
				}
			}
		}else{
			MyToast.getInstence().showConfusingToast("网络异常");
		}
	}

	/**
	 *查询商品分/itemlist的回调结果
	 */
	private void QueryMdseItemHandlerResult(SKMessageResponder skMessageResponder){
		MdseCatalogueExtList mdseCatList = (MdseCatalogueExtList)skMessageResponder.m_Response;
		// Rows are appended, not replaced, so a repeated query adds its rows after the existing
		// ones; DynamicHeight resizes the ListView to fit them.
		if(mdseCatList != null && skMessageResponder.m_iErrorCode == 0){
			if(mdseCatList.size() != 0){
				mdseCatExtLists.addAll(mdseCatList);
				adapter.notifyDataSetChanged();
				DynamicHeight.setDynamicHeight(payfor_listView);
			}else{
				// An empty page shows the no-more-data toast only when the stored row count is at
				// most the last visible position; for example 0 stored rows with position 0 shows
				// it.
				int last = payfor_listView.getLastVisiblePosition();
				if(mdseCatExtLists.size() <= last){
					ToastUtils.ToastShortInfo(getSelfActivity(), "没有更多数据");
				}
			}
		}else{
			MyToast.getInstence().showConfusingToast("网络异常");
		}
	}

	/**
	 * 订单列表回调
	 */
	private void retailRefundListHandlerResult(SKMessageResponder skMessageResponder) {
		RefundDocumentExtList refundDocmentExtList = (RefundDocumentExtList) skMessageResponder.m_Response;
		// Only the first refund entry is used. An empty list shows the not-found dialog, which
		// also dismisses the progress. An error dismisses the progress and only shows a toast,
		// leaving the screen empty.
		if(refundDocmentExtList != null && skMessageResponder.m_iErrorCode == 0){
			if(refundDocmentExtList.size() != 0){
				refundDocumentExt=(RefundDocumentExt) refundDocmentExtList.get(0);
				setViewData();
				ShowProgress.getInstance().dismiss();
			}else{
				showDailogFinishActivity();
			}
		}else{
			ShowProgress.getInstance().dismiss();
			MyToast.getInstence().showConfusingToast("网络异常");
		}
	}

	/**
	 * 加载列表数据之后set布局上面的控件数据
	 */
	private void setViewData() {
		if(refundDocumentExt != null){
			// Picks the status wording by viewpoint: when the current user's vendee id equals the
			// document's iVendee the buyer text is used, otherwise the seller text.
			Integer iVendee= UserIdUtils.getInstance().getVendeeId(getSelfActivity()).intValue();
			ExpressBundle expressBundle=isRefundType(refundDocumentExt);
			if(refundDocumentExt.doc.document.iVendee.intValue() ==iVendee.intValue() ){
			//订单状态
			activity_place_order_state.setText(PayforStatusUtils.judgeRefundStatusVendee(refundDocumentExt.rdoc.iRStatus.value
                    ,expressBundle,refundDocumentExt ));
			}else{
			activity_place_order_state.setText(PayforStatusUtils.judgeRefundStatusVender(refundDocumentExt.rdoc.iRStatus.value
                    ,expressBundle,refundDocumentExt ));
			}

			//进行判断 状态
			if ((refundDocumentExt.rdoc.iRStatus.value==RefundDocumentStatus.IDEFRAYING)&&(ChangeUtils.IsPaySuccess(refundDocumentExt.doc.lstPayment))){
				activity_place_order_state.setText(PayforStatusUtils.payforStatic);
			}
			// Contact, phone and address are shown only when a location is present; otherwise
			// those views keep their layout defaults.
			if (refundDocumentExt.doc.document.pLocation != null) {
				//买主姓名
				payfor_linkman_txt.setText(new String(
						refundDocumentExt.doc.document.pLocation.strContact));
				//联系电话
				phoneNumberTextView
						.setText(new String(refundDocumentExt.doc.document.pLocation.strMobile));
				//收货地址
				payfor_address_txt.setText("收货地址:"
						+new String(refundDocumentExt.doc.document.pLocation.strLocation));
			}
            //编辑备注
			if (refundDocumentExt.doc.document.strRemark != null) {
				payfor_remark_txt.setText("编辑备注:"
						+new String(refundDocumentExt.doc.document.strRemark));
			}
			if(ChangeUtils.getPaymentState(refundDocumentExt.doc.lstPayment)){
				//合计金额
				payfor_money_txt.setText("合计:"
						+"￥"+ChangeUtils.getDecimal(ChangeUtils.getPaymentValue(refundDocumentExt.doc.lstPayment)));
			}
			//数量统计
			payfor_iQuantity_txt.setText("共计:"+refundDocumentExt.doc.document.iQuantity.intValue()+"件");
			//订单号
			payfor_doc_txt.setText(""+refundDocumentExt.doc.document.header.iDoc.iLValue.intValue());
			//下单时间
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			// The time shown is the refund document's own iCTime, not the order's, formatted to
			// the second.
			String responseTime = format.format(IMCPHelper.Numeric.valueOf(
					refundDocumentExt.rdoc.iCTime).toDate());
			payfor_ctime_txt.setText(responseTime);
			//退款方式
			if(ChangeUtils.getPaymentState(refundDocumentExt.doc.lstPayment)&&
					ChangeUtils.getPaymentPayMode(refundDocumentExt.doc.lstPayment)!=-1) {
				retail_refund_payType.setText(PaymentType(ChangeUtils.getPaymentPayMode(refundDocumentExt.doc.lstPayment)));
			}
			/**在特定支付方式下显示支付流水号**/
			if(ChangeUtils.getPaymentState(refundDocumentExt.doc.lstPayment)){
				// Every IDEFRAY payment that has a trade number writes to the same view, so when
				// several match the last one in the list is shown.
				for(int i=0;i<refundDocumentExt.doc.lstPayment.size();i++){
					TradePayment tradePayment=(TradePayment)refundDocumentExt.doc.lstPayment.get(i);
					if(tradePayment.iMask.value==TradePaymentMask.IDEFRAY&&tradePayment.pstrTradeNo!=null){
						retail_refund_payCode.setText(new String(tradePayment.pstrTradeNo));
					}
				}
			}

			//退货物流信息
			ExpressBundle bundle=isRefundType(refundDocumentExt);
			// The logistics link is shown only for a refund bundle whose iQuantity is 0; a nonzero
			// quantity or no refund bundle hides it.
			if(bundle!=null){
				if(bundle.iQuantity.intValue()==0){
					look_logistics_txt.setVisibility(View.VISIBLE);
				}
				else{
					look_logistics_txt.setVisibility(View.GONE);
				}
			}
			else{
				look_logistics_txt.setVisibility(View.GONE);
			}

			// Both follow-up steps need the stored refund: getRemark sends its own request, and
			// listBonus works from the payments already loaded.
			getRemark();
            listBonus(refundDocumentExt.doc);
		}
	}

	/**
	 * 查询无数据  弹出dialog提示
	 */
	public void showDailogFinishActivity(){
		// Dismisses the progress first, because this path is reached before any reply that would
		// dismiss it.
		ShowProgress.getInstance().dismiss();
		DialogPopup dialog = new DialogPopup(getSelfActivity(),"确认");
		dialog.showAtLocation(view, 0, 0, 0);
		dialog.setTitle("未找到订单信息");
		dialog.setIsAffirmBtnListener(new DialogPopup.setIsAffirmBtnListener() {
			@Override
			public void setIsAffirmClick(View view) {
				getSelfActivity().finish();
			}
		});
		// If the popup is not showing after showAtLocation, the activity finishes at once instead
		// of waiting for the confirm tap.
		if (dialog != null && !dialog.isShowing()) {
			getSelfActivity().finish();
		}
	}

	/**
	 * Turns a pay-mode code into a display label; codes 2 and 6 give the same label, and any code
	 * outside 1 to 6 gives an empty string.
	 */
	public String PaymentType(int i){
		String type="";
		if(i== 2){
			type="微信支付";
		}else if(i== 3){
			type="支付宝支付";
		}else if(i== 4){
			type="银联支付";
		}else if(i== 1){
			type="离线支付";
		}
		else if(i==6){
			type="微信支付";
		}
		else if(i==5){
			type="微信小程序";
		}
		return type;
	}

	//查找退货类型(2)的快递包裹
	public ExpressBundle isRefundType(RefundDocumentExt refundDocumentExt){
		// Returns the last bundle whose header type is IREFUND, since the loop keeps going after a
		// match; it returns null when the list is null, empty or has no such bundle.
		ExpressBundle expressBundle=null;
		if(refundDocumentExt.doc.lstExprBundle!=null&&refundDocumentExt.doc.lstExprBundle.size()!=0){
			for(int i=0;i<refundDocumentExt.doc.lstExprBundle.size();i++){
				ExpressBundle expressBundles=(ExpressBundle)refundDocumentExt.doc.lstExprBundle.get(i);
				if(expressBundles.header.iType.value==ExpressBundleType.IREFUND){
					expressBundle=expressBundles;
				}
			}
		}
		return expressBundle;
	}

    /**
     * Fee state written by listBonus: the total from StrTransformUtils and the bonus deduction of
     * the chosen payment.
     */
    private Long iFreeBonus =0l;//积分
    private Long iFreeAll =0l;//总费用
    private Long iBonus =0l;//积分抵扣价钱
    public void listBonus(MdseDocumentExt mdseDocumentExt){
        // Shows the full fee first, so with no payments the total stays undeducted and the bonus
        // and coupon views keep their defaults.
        iFreeAll= StrTransformUtils.getFreeMoney(mdseDocumentExt,1);
        txt_freeMoney.setText(StrTransformUtils.strImoneyTransForm(iFreeAll.toString())+"元");
        switch_bonus.setVisibility(View.GONE);
        TradePaymentList tradePaymentLists=mdseDocumentExt.lstPayment;
        if(tradePaymentLists==null||tradePaymentLists.size()==0){
            return;
        }
        for(int j=0;j<tradePaymentLists.size();j++){
            TradePayment mdsePayment=(TradePayment)tradePaymentLists.get(j);
            // Only the first payment whose mask value is 1 is used; the break stops the loop
            // there.
            if(1 ==mdsePayment.iMask.value){
                if(mdsePayment!=null){
                    //积分抵扣金额
                    iFreeBonus= IMCPHelper.Numeric.valueOf(mdsePayment.iFeeBonus).toInt64();
                }else{
                    iFreeBonus=0l;
                }
                iBonus =iFreeBonus;
                txt_useBonus.setText("积分抵扣："+StrTransformUtils.strImoneyTransForm(iFreeBonus.toString())+"元");
                // The displayed total is the fee less the bonus deduction, for example 1000 with
                // iFeeBonus 200 passes "800" to strImoneyTransForm.
                txt_freeMoney.setText(StrTransformUtils.strImoneyTransForm((iFreeAll-iFreeBonus)+"")+"元");
                //优惠券
                txt_freeCoupon.setText(StrTransformUtils.strImoneyTransForm(IMCPHelper.Numeric.valueOf(mdsePayment.iFeeCoupon).toString())+"元");
                break;
            }
        }
    }

	/**
	 * 一个Handler 用于处理所有的网络返回的消息
	 */
	@SuppressLint("HandlerLeak")
	class PayforOrderHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				// Only REMOTE_PROCESS_HANDLED messages carry an SKMessageResponder; other message
				// kinds fall through unhandled.
				case SKMessageKey.REMOTE_PROCESS_HANDLED:
					SKMessageResponder skMessageResponder=(SKMessageResponder)msg.obj;
					// Dispatches on the callback code given with each request, so a reply with an
					// unknown code is dropped.
					switch (skMessageResponder.m_iCallbackCode) {
						case QUERYMDSE_ITEM_RESUTL_CODE://查询商品详情  itemlist
							QueryMdseItemHandlerResult(skMessageResponder);
							break;
						//查询订单列表
						case DELIVERY_ORDER_LIST_CODE:
							retailRefundListHandlerResult(skMessageResponder);
							break;
						case REQUEST_LIST___HYPER_TEXT_CAT:
							hyperTextCatHandlerResult(skMessageResponder);
							break;
						default:
							break;
					}
					break;
			}
		}
	}

}
