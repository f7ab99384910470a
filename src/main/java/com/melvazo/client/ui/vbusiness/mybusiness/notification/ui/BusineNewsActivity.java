/*
 * Shows a summary screen of business notifications, with one row each for orders, refunds, funds
 * moved to retail and the ledger, plus a points row that starts hidden. On creation, each visible
 * category is fetched with its own BusinessNotificationUtils. Each result goes to
 * notificationInfoShow for the badge and layout, and then the first entry, converted to a
 * NotificationBean, fills that row's title and time. Tapping a row opens BusinessNewsInfoActivity
 * with the category code as both extra and request code. On return, onActivityResult uses that
 * code to refetch only the matching category.
 */
package com.melvazo.client.ui.vbusiness.mybusiness.notification.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.notification.Notification;
import com.eltezo.asn.notification.NotificationList;
import com.eltezo.asn.trade.MdseDocumentHdr;
import com.eltezo.asn.trade.RefundDocumentCondition;
import com.eltezo.asn.trade.RefundDocumentExt;
import com.eltezo.asn.trade.RefundDocumentExtList;
import com.torvovio.kernel.helper.SKBERHelper;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.integral.callback.MdseCallback;
import com.melvazo.client.ui.vbusiness.mybusiness.bean.NotificationBean;
import com.melvazo.client.ui.vbusiness.mybusiness.notification.utils.BusinessNotificationUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.notification.utils.NotificationStatusCode;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;

import java.util.List;

/**
* 业务消息
*/
public class BusineNewsActivity extends BaseActivity {
	/**
	 * Each category has a clickable row, a badge TextView, an info layout and title and time
	 * TextViews. All are bound once in initView from the root view.
	 */
	private LinearLayout orderLL;				//订单消息
	private LinearLayout refundLL;				//退款消息
	private TextView orderRedPoint;				//订单消息	--角标
	private TextView refundRedPoint;			//退款消息	--角标
	private LinearLayout integralLinearLayout;	//积分消息
	private TextView integralRedPointTextView;	//积分消息	--角标
	private View view;							//根布局
	private LinearLayout orderInfoLayout;		//订单消息	--外层布局
	private LinearLayout refundInfoLayout;		//退款消息	--外层布局
	private LinearLayout integralInfoLayout;	//积分消息	--外层布局
	private TextView orderInfoTxt;				//订单消息	--消息标题
	private TextView refundInfoTxt;				//退款消息	--消息标题
	private TextView integralInfoTxt;			//积分消息	--消息标题
	private TextView orderTimeTxt;				//订单消息	--消息时间
	private TextView refundTimeTxt;				//退款消息	--消息时间
	private TextView integralTimeTxt;			//积分消息	--消息时间
	
	/**
	 * The l2_ and t2_ fields belong to the funds-to-retail category. Its title is built from a
	 * second request in retailsMoney, not from the bean text.
	 */
	private LinearLayout l2_ll;					//向零售流转资金
	private TextView t2_red_point;				//向零售流转资金角标
	private LinearLayout l2_info_layout;		//向零售流转资金布局
	private TextView t2_info_txt;				//向零售流转资金消息内容
	private TextView t2_time_txt;				//向零售流转资金消息时间
	
	/**
	 * The transfer fields belong to the ledger category, filled by transferList.
	 */
	private LinearLayout transferLL;			//流水
	private TextView transferRedPoint;			//流水角标
	private LinearLayout transferInfoLayout;	//流水布局
	private TextView transferInfoTxt;			//流水消息
	private TextView transferTimeTxt;			//流水消息时间
	@Override
	protected BaseActivity getSelfActivity() {
		return this;
	}
	@Override
	protected void initContentViews() {
		super.initContentViews();
		// The root is inflated once and kept in view, because the title-bar helpers and every
		// findViewById below look up through it.
		view = LayoutInflater.from(this)
        .inflate(R.layout.activity_business_news, null);
		setContentView(view);
		initCreate();
	}
	/**
	 * initView must run before initMethod and initListener, because both use the fields it sets.
	 */
	private void initCreate() {
		setTitleView();
		initView();
		initMethod();
		initListener();
	}
	/** 
	* 设置标题栏
	 */
	private void setTitleView() {
		// The back area finishes this screen; the forward area is hidden and the title is fixed.
		IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
		IMCPTitleViewHelper.setBackLayoutClickListtener(view,
        new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSelfActivity().finish();
            }
        });
		IMCPTitleViewHelper.setTitleText(view, "消息");
		IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
	}
	private void initView() {
		//积分（隐藏）
		integralLinearLayout = (LinearLayout)view.findViewById(R.id.ll_integral);
		integralLinearLayout.setVisibility(View.GONE);
		orderLL = (LinearLayout)view.findViewById(R.id.order_ll);
		refundLL = (LinearLayout)view.findViewById(R.id.refund_ll);
		integralRedPointTextView = (TextView)view.findViewById(R.id.tv_integral_red_point);
		orderRedPoint = (TextView)view.findViewById(R.id.order_red_point);
		refundRedPoint = (TextView)view.findViewById(R.id.refund_red_point);
		integralInfoLayout = (LinearLayout)view.findViewById(R.id.integral_info_layout);
		orderInfoLayout = (LinearLayout)view.findViewById(R.id.order_info_layout);
		refundInfoLayout = (LinearLayout)view.findViewById(R.id.refund_info_layout);
		integralInfoTxt = (TextView)view.findViewById(R.id.integral_info_txt);
		orderInfoTxt = (TextView)view.findViewById(R.id.order_info_txt);
		refundInfoTxt = (TextView)view.findViewById(R.id.refund_info_txt);
		integralTimeTxt = (TextView)view.findViewById(R.id.integral_time_txt);
		orderTimeTxt = (TextView)view.findViewById(R.id.order_time_txt);
		refundTimeTxt = (TextView)view.findViewById(R.id.refund_time_txt);
		
		//向零售流转资金
		l2_ll = (LinearLayout)view.findViewById(R.id.l2_ll);
		t2_red_point = (TextView)view.findViewById(R.id.t2_red_point);
		l2_info_layout = (LinearLayout)view.findViewById(R.id.l2_info_layout);
		t2_info_txt = (TextView)view.findViewById(R.id.t2_info_txt);
		t2_time_txt = (TextView)view.findViewById(R.id.t2_time_txt);
		
		//流水
		transferLL = (LinearLayout)view.findViewById(R.id.transfer_ll);
		transferRedPoint = (TextView)view.findViewById(R.id.transfer_red_point);
		transferInfoLayout = (LinearLayout)view.findViewById(R.id.transfer_info_layout);
		transferInfoTxt = (TextView)view.findViewById(R.id.transfer_info_txt);
		transferTimeTxt = (TextView)view.findViewById(R.id.transfer_time_txt);
	}
	private void initListener() {
		
		// Every row follows the same pattern. The category code goes in as the notificationType
		// extra and also as the request code, and onActivityResult matches that code to know which
		// row to refresh.
		integralLinearLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getSelfActivity(), BusinessNewsInfoActivity.class);
				intent.putExtra("notificationType", NotificationStatusCode.NOTIFICATION_INTEGRAL_CODE);
				BusineNewsActivity.this.startActivityForResult(intent, NotificationStatusCode.NOTIFICATION_INTEGRAL_CODE);
			}	
		});
		
		orderLL.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getSelfActivity(), BusinessNewsInfoActivity.class);
				intent.putExtra("notificationType", NotificationStatusCode.NOTIFICATION_ORDER_CODE);
				BusineNewsActivity.this.startActivityForResult(intent, NotificationStatusCode.NOTIFICATION_ORDER_CODE);
			}
		});
		
		refundLL.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getSelfActivity(), BusinessNewsInfoActivity.class);
				intent.putExtra("notificationType", NotificationStatusCode.NOTIFICATION_REFUND_CODE);
				BusineNewsActivity.this.startActivityForResult(intent, NotificationStatusCode.NOTIFICATION_REFUND_CODE);
			}
		});
		
		transferLL.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getSelfActivity(), BusinessNewsInfoActivity.class);
				intent.putExtra("notificationType", NotificationStatusCode.NOTIFICATION_TRANSFER);
				BusineNewsActivity.this.startActivityForResult(intent, NotificationStatusCode.NOTIFICATION_TRANSFER);
			}
		});
		
		l2_ll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getSelfActivity(), BusinessNewsInfoActivity.class);
				intent.putExtra("notificationType", NotificationStatusCode.NOTIFICATION_RETIAL_MONEY_CODE);
				BusineNewsActivity.this.startActivityForResult(intent, NotificationStatusCode.NOTIFICATION_RETIAL_MONEY_CODE);
			}
		});
	}
	
	/**
	 * Starts four separate fetches: orders, refunds, funds to retail and ledger. Each result
	 * updates only its own row's views.
	 */
	private void initMethod() {
		//订单
		orderNotificationList();
		//退款
		refundNotificationList();
		//向零售流转资金
		retailsMoney();
		//流水
		transferList();
	}
	/** 
	* 积分流水消息列表
	 */
	private void integralNotificationList() {
		// A separate utils object per fetch keeps each category's listeners apart, because the
		// listeners are set on the instance.
		final BusinessNotificationUtils businessNotificationUtils = new BusinessNotificationUtils();
		businessNotificationUtils.listNotification(getSelfActivity(), NotificationStatusCode.NOTIFICATION_ORDER_CODE, true, null, 1, 100);
		businessNotificationUtils.setOnResultListener(new BusinessNotificationUtils.OnResultListener() {
			
			@Override
			public void onResult(ASN1Type asn1Type) {
				if(asn1Type != null){
					final NotificationList notificationList = (NotificationList)asn1Type;
					notificationInfoShow(NotificationStatusCode.NOTIFICATION_ORDER_CODE, notificationList);
					if(notificationList.size() != 0){
						NotificationList notificationListItem = new NotificationList();
						notificationListItem.add(notificationList.get(0));
						// The first bean handed to this agency listener fills the points title and
						// time; an empty or null list changes nothing.
						businessNotificationUtils.setOnAgencyListener(new BusinessNotificationUtils.OnAgencyListener() {
							
							@Override
							public void onAgency(List<NotificationBean> notificationBeanList) {
								if(notificationBeanList != null && notificationBeanList.size() != 0){
									NotificationBean notificationBean = notificationBeanList.get(0);
									integralInfoTxt.setText(notificationBean.getInfoStr());
									integralTimeTxt.setText(notificationBean.getTime());
								}
							}
						});
					}
				}
			}
		});
	}
	
	/** 
	* 订单消息列表
	 */
	private void orderNotificationList() {
		// A new utils instance is made on every call, including refreshes from onActivityResult. A
		// fetch never reuses listeners set by an earlier one.
		final BusinessNotificationUtils businessNotificationUtils = new BusinessNotificationUtils();
		businessNotificationUtils.listNotification(getSelfActivity(), NotificationStatusCode.NOTIFICATION_ORDER_CODE, true, null, 1, 100);
		businessNotificationUtils.setOnResultListener(new BusinessNotificationUtils.OnResultListener() {
			
			@Override
			public void onResult(ASN1Type asn1Type) {
				// A null result leaves the row untouched. An empty list still goes to
				// notificationInfoShow, which hides the badge and the info layout.
				if(asn1Type != null){
					final NotificationList notificationList = (NotificationList)asn1Type;
					notificationInfoShow(NotificationStatusCode.NOTIFICATION_ORDER_CODE, notificationList);
					if(notificationList.size() != 0){
						// Only the first notification is wrapped in a one-item list and converted,
						// since the row shows a single entry. The badge still counts the whole
						// list.
						NotificationList notificationListItem = new NotificationList();
						notificationListItem.add(notificationList.get(0));
						// orderExchangeBean returns the beans directly. Refunds arrive later
						// through OnRefundListener instead.
						List<NotificationBean> notificationBeanList = businessNotificationUtils.orderExchangeBean(notificationListItem);
						if(notificationBeanList != null && notificationBeanList.size() != 0){
						
							NotificationBean notificationBean = notificationBeanList.get(0);
							
							orderInfoTxt.setText(notificationBean.getInfoStr()); 
							orderTimeTxt.setText(notificationBean.getTime());
						}
					}
				}
			}
		});
	}
	/** 
	* 退款消息列表
	 */
	private void refundNotificationList() {
		final BusinessNotificationUtils businessNotificationUtils = new BusinessNotificationUtils();
		businessNotificationUtils.listNotification(getSelfActivity(), NotificationStatusCode.NOTIFICATION_REFUND_CODE, true, null, 1, 100);
		businessNotificationUtils.setOnResultListener(new BusinessNotificationUtils.OnResultListener() {
			
			@Override
			public void onResult(ASN1Type asn1Type) {
				if(asn1Type != null){
					NotificationList notificationList = (NotificationList)asn1Type;
					notificationInfoShow(NotificationStatusCode.NOTIFICATION_REFUND_CODE, notificationList);
					if(notificationList.size() != 0 ){
						NotificationList notificationListItem = new NotificationList();
						notificationListItem.add(notificationList.get(0));
						// refundExchangeBean takes the activity, and its beans come back through
						// the refund listener registered right after.
						businessNotificationUtils.refundExchangeBean(getSelfActivity(), notificationListItem);
						businessNotificationUtils.setOnRefundListener(new BusinessNotificationUtils.OnRefundListener() {
							//退款
							@Override
							public void onRefund(List<NotificationBean> notificationBeanList) {
								if(notificationBeanList != null && notificationBeanList.size() != 0){
									NotificationBean notificationBean = notificationBeanList.get(0);
									refundInfoTxt.setText(notificationBean.getInfoStr());
									refundTimeTxt.setText(notificationBean.getTime());
								}
							}
						});
						
					}
				}
			}
		}); 
	}
	/** 
	* 流水消息列表
	 */
	private void transferList() {
		final BusinessNotificationUtils businessNotificationUtils = new BusinessNotificationUtils(); 
		businessNotificationUtils.listNotification(getSelfActivity(), NotificationStatusCode.NOTIFICATION_TRANSFER, true, null, 1, 100);
		businessNotificationUtils.setOnResultListener(new BusinessNotificationUtils.OnResultListener() {
			
			@Override
			public void onResult(ASN1Type asn1Type) {
				if(asn1Type != null){
					final NotificationList notificationList = (NotificationList)asn1Type;
					notificationInfoShow(NotificationStatusCode.NOTIFICATION_TRANSFER, notificationList);
					if(notificationList.size() != 0){
						NotificationList notificationListItem = new NotificationList();
						notificationListItem.add(notificationList.get(0));
						// transferExchangeBean returns beans directly, like the order path; the
						// first one fills the ledger title and time.
						List<NotificationBean> notificationBeanList = businessNotificationUtils.transferExchangeBean(notificationListItem);
						if(notificationBeanList != null && notificationBeanList.size() != 0){
							NotificationBean notificationBean = notificationBeanList.get(0);
							transferInfoTxt.setText(notificationBean.getInfoStr());
							transferTimeTxt.setText(notificationBean.getTime());
						}
					}
				}
			}
		});
	}
	/** 
	* 按消息类型显示角标与消息布局
	 */
	private void notificationInfoShow(int notificationStatusCode,NotificationList notificationList) {
		// Sets one category's badge and info layout from its list size. A null list does nothing,
		// and a code with no branch changes nothing. An empty list makes the badge INVISIBLE,
		// which keeps its space, and the info layout GONE, which drops it. A non-empty list shows
		// both with the count.
		if(notificationList == null){
			return;
		}else if(notificationList.size() == 0){
			if(notificationStatusCode == NotificationStatusCode.NOTIFICATION_INTEGRAL_CODE){
				integralRedPointTextView.setVisibility(View.INVISIBLE);
				integralInfoLayout.setVisibility(View.GONE);
			}else if(notificationStatusCode == NotificationStatusCode.NOTIFICATION_ORDER_CODE){
				orderRedPoint.setVisibility(View.INVISIBLE);
				orderInfoLayout.setVisibility(View.GONE);
			}else if(notificationStatusCode == NotificationStatusCode.NOTIFICATION_REFUND_CODE){
				refundRedPoint.setVisibility(View.INVISIBLE);
				refundInfoLayout.setVisibility(View.GONE);
			}else if(notificationStatusCode == NotificationStatusCode.NOTIFICATION_RETIAL_MONEY_CODE){
				//向零售流转资金
				t2_red_point.setVisibility(View.INVISIBLE);
				l2_info_layout.setVisibility(View.GONE);
			}else if(notificationStatusCode == NotificationStatusCode.NOTIFICATION_TRANSFER){
				//流水消息
				transferRedPoint.setVisibility(View.INVISIBLE);
				transferInfoLayout.setVisibility(View.GONE);
			}
			
		}else {
			if(notificationStatusCode == NotificationStatusCode.NOTIFICATION_ORDER_CODE){
			//订单消息
				if(notificationList.size() >= 99){
					orderRedPoint.setText("99+");
				}else{
					orderRedPoint.setText(notificationList.size()+""); 
				}
				orderRedPoint.setVisibility(View.VISIBLE);
				orderInfoLayout.setVisibility(View.VISIBLE);
			}else if(notificationStatusCode == NotificationStatusCode.NOTIFICATION_REFUND_CODE){
			//退款消息
				if(notificationList.size() >= 99){
					refundRedPoint.setText("99+");
				}else{
					refundRedPoint.setText(notificationList.size()+""); 
				}
				refundRedPoint.setVisibility(View.VISIBLE);
				refundInfoLayout.setVisibility(View.VISIBLE);
			}else if(notificationStatusCode == NotificationStatusCode.NOTIFICATION_INTEGRAL_CODE){
			//积分消息
				if(notificationList.size() >= 99){
					integralRedPointTextView.setText("99+");
				}else{
					integralRedPointTextView.setText(notificationList.size()+""); 
				}
				integralRedPointTextView.setVisibility(View.VISIBLE);
				integralInfoLayout.setVisibility(View.VISIBLE);
			}else if(notificationStatusCode == NotificationStatusCode.NOTIFICATION_RETIAL_MONEY_CODE){
				//向零售流转资金
				if(notificationList.size() >= 99){
					t2_red_point.setText("99+");
				}else{
					t2_red_point.setText(notificationList.size()+""); 
				}
				t2_red_point.setVisibility(View.VISIBLE);
				l2_info_layout.setVisibility(View.VISIBLE);
				
			}else if(notificationStatusCode == NotificationStatusCode.NOTIFICATION_TRANSFER){
				//流水消息
				if(notificationList.size() >= 99){
					transferRedPoint.setText("99+");
				}else{
					transferRedPoint.setText(notificationList.size()+""); 
				}
				transferRedPoint.setVisibility(View.VISIBLE);
				transferInfoLayout.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/** 
	* 向零售流转资金信息
	 */
	private void retailsMoney() {
		// Funds to retail needs two requests. The notification list gives the time and the
		// document, and a refund-document request then builds the title.
		final BusinessNotificationUtils businessNotificationUtils = new BusinessNotificationUtils();
		businessNotificationUtils.listNotification(getSelfActivity(), NotificationStatusCode.NOTIFICATION_RETIAL_MONEY_CODE, true, null, 1, 100);
		businessNotificationUtils.setOnResultListener(new BusinessNotificationUtils.OnResultListener() {
			
			@Override
			public void onResult(ASN1Type asn1Type) {
				if(asn1Type != null){
					final NotificationList notificationList = (NotificationList)asn1Type;
					notificationInfoShow(NotificationStatusCode.NOTIFICATION_RETIAL_MONEY_CODE, notificationList);
					// The badge is set from the whole list before this check, so an empty list
					// hides the row and skips the second request.
					if(notificationList.size() != 0){
						NotificationList notificationListItem = new NotificationList();
						notificationListItem.add(notificationList.get(0));
						List<NotificationBean> notificationBeanList = businessNotificationUtils.retalisMoneyBean(notificationListItem);
						if(notificationBeanList != null && notificationBeanList.size() != 0){
							NotificationBean notificationBean = notificationBeanList.get(0);
							// The first raw Notification holds an encoded MdseDocumentHdr in
							// strData.strValue. SKBERHelper decodes it, and its iDoc becomes the
							// piDoc of the refund document condition.
							Notification notification = (Notification) notificationList.get(0);
							final MdseDocumentHdr document = SKBERHelper.decode(new MdseDocumentHdr(), notification.strData.strValue);
							RefundDocumentCondition condition = new RefundDocumentCondition();
							condition.piDoc = document.iDoc;
							final MdseCallback callback = new MdseCallback();
							// This second request shows a progress dialog while fetching refund
							// document extensions for that one document.
							callback.initNetMdseShowProgress(IMCPCommandCode.REQUEST_LIST___RFND_DOC_EXT, condition, new RefundDocumentExtList(),getSelfActivity(), "请稍后..");
							callback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
								
								@Override
								public void getDataResponderNet(ASN1Type ASN1Typeresponder) {
									RefundDocumentExtList rlist = (RefundDocumentExtList) ASN1Typeresponder;
						    		// Only the first extension is used. The title joins the
						    		// document number, the refund amount and payment mode read
						    		// from lstPayment, and a fixed refunding status. An empty list
						    		// leaves the title as it was.
						    		if (rlist.size() > 0) {
						    			RefundDocumentExt ext = (RefundDocumentExt) rlist.get(0);
						    			t2_info_txt.setText(
						    					"零售单号: " + IMCPHelper.Numeric.valueOf(document.iDoc).toString()
						    					+ ",退款金额: " + ChangeUtils.getDecimal(ChangeUtils.getPaymentValue(ext.doc.lstPayment)) + "元"
						    					+ ",付款方式: " + CircleUtils.getPaymentMode(ext.doc.lstPayment)
						    					+ ",状态: " + "正在退款,请注意查收"); 
						    		}
								}
							}); 
							// The time is set right away from the bean, while the title waits for
							// the second response.
							t2_time_txt.setText(notificationBean.getTime());
						}
					}
				}
			}
		});
	}
	
	
	/** 
	* 返回后刷新对应消息列表
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// resultCode and data are not checked, so every return refetches whatever the other screen
		// did.
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == NotificationStatusCode.NOTIFICATION_INTEGRAL_CODE){
			// The points fetch only updates views that initView hid, so this branch changes
			// nothing visible unless that row is shown elsewhere.
			integralNotificationList();
		}else if(requestCode == NotificationStatusCode.NOTIFICATION_ORDER_CODE){
			orderNotificationList();
		}else if(requestCode == NotificationStatusCode.NOTIFICATION_REFUND_CODE){
			refundNotificationList();
		}else if(requestCode == NotificationStatusCode.NOTIFICATION_RETIAL_MONEY_CODE){
			retailsMoney();
		}else if(requestCode == NotificationStatusCode.NOTIFICATION_TRANSFER){
			transferList();
		}else {
			// Any other request code refreshes orders, refunds and funds to retail. The ledger row
			// is not refreshed in this branch.
			orderNotificationList();
			refundNotificationList();
			retailsMoney();
		}
	}	
}
