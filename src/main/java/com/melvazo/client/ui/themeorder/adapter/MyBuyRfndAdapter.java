/*
 * Binds each refund document in a RefundDocumentExtList to a recycled list row. Each row shows the
 * amount, quantity, creation time, counterparty name and image, an activity tag and a status text,
 * and the refund status value iStatus decides which single action button appears. Clicking the
 * row, or an item in its nested list, opens BusinessRetailRefundInfoActivity with the order id,
 * and tapping the counterparty block starts a chat through MyApplication.setP2PChat. Cancelling is
 * confirmed in a DialogPopup and then handed to the MyBuyClick registered with setMyBuyClick.
 * Shipping a return creates an express child record and opens BusinessMarketExpressInfoActivity
 * from the owning fragment with request code 1000.
 */
package com.melvazo.client.ui.themeorder.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.express.ExpressBundle;
import com.eltezo.asn.express.ExpressBundleType;
import com.eltezo.asn.express.ExpressChildCreation;
import com.eltezo.asn.fashion.FashionType;
import com.eltezo.asn.payment.TradePayment;
import com.eltezo.asn.trade.RefundDocumentExt;
import com.eltezo.asn.trade.RefundDocumentExtList;
import com.torvovio.kernel.helper.SKBERHelper;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.BaseFragmentActivity;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.themeorder.mybuy.MyBuyRfndFragment;
import com.melvazo.client.ui.themeorder.retail.BusinessRetailRefundInfoActivity;
import com.melvazo.client.ui.themeorder.utils.PayforStatusUtils;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.themeorder.widget.MyBuyItemCatListView;
import com.melvazo.client.ui.vbusiness.BusinessMarketExpressInfoActivity;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessExpressUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessTradeUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.LookLogisticsUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.util.StrTransformUtils;
import com.melvazo.client.widget.DialogPopup;

import java.text.SimpleDateFormat;

/**
 * 我买 - 退款 适配
 */
public class MyBuyRfndAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference and read directly by getCount and getItem, so the owner must call
	 * notifyDataSetChanged after changing this list.
	 */
	private RefundDocumentExtList RefundDocumentExtList;
	private BaseFragmentActivity mBaseActivity;
	private MyBuyClick mMyBuyClick;
	public int positions = -1;
	/**
	 * Used only to start the return-shipping screen, so that this fragment's onActivityResult
	 * receives request code 1000.
	 */
	private MyBuyRfndFragment mMyBuyRfndFragment;

	public MyBuyRfndAdapter(Context context, RefundDocumentExtList RefundDocumentExtList,
			MyBuyRfndFragment mMyBuyRfndFragment) {
		this.context = context;
		// The Context passed in must be a BaseFragmentActivity, or construction throws
		// ClassCastException; it later opens the refund detail screen.
		mBaseActivity = (BaseFragmentActivity) context;
		this.RefundDocumentExtList = RefundDocumentExtList;
		this.mMyBuyRfndFragment = mMyBuyRfndFragment;
	}

	@Override
	public int getCount() {
		return RefundDocumentExtList.size();
	}

	@Override
	public Object getItem(int position) {
		return RefundDocumentExtList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row index serves as the id, so an id identifies a document only while the list order
		// stays unchanged.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		// Elements come out of the list untyped, so each must be a RefundDocumentExt for this cast
		// to succeed.
		final RefundDocumentExt refundDocumentExt = (RefundDocumentExt) RefundDocumentExtList.get(position);
		ViewHolder viewHolder;
		// View holder pattern: findViewById runs only when a row is first inflated, and recycled
		// rows reuse the holder stored as the view's tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.my_buy_list_item, null);
			viewHolder.activity_subscribe_iQuantity = (TextView) convertView
					.findViewById(R.id.activity_subscribe_iQuantity);
			viewHolder.activity_subscribe_order_payfor = (Button) convertView
					.findViewById(R.id.activity_subscribe_order_payfor);
			viewHolder.activity_subscribe_order_state = (TextView) convertView
					.findViewById(R.id.activity_subscribe_order_state);
			viewHolder.activity_subscribe_itime = (TextView) convertView.findViewById(R.id.activity_subscribe_itime);
			viewHolder.activity_subscribe_exchangeOrder = (Button) convertView
					.findViewById(R.id.activity_subscribe_exchangeOrder);
			viewHolder.activity_subscribe_barter = (Button) convertView.findViewById(R.id.activity_subscribe_barter);
			viewHolder.activity_subscribe_ipayment = (TextView) convertView
					.findViewById(R.id.activity_subscribe_ipayment);
			viewHolder.rootView = (RelativeLayout) convertView.findViewById(R.id.rootView);
			viewHolder.activity_statistics_btn = (TextView) convertView.findViewById(R.id.activity_statistics_btn);
			viewHolder.activity_retail_name = (TextView) convertView.findViewById(R.id.activity_retail_name);
			viewHolder.activity_retail_imageView = (LoadImageView) convertView
					.findViewById(R.id.activity_retail_imageView);
			viewHolder.activity_subscribe_iDoc = (TextView) convertView.findViewById(R.id.activity_subscribe_iDoc);
			viewHolder.retail_layout = (RelativeLayout) convertView.findViewById(R.id.retail_layout);
			viewHolder.tv_groupon = (TextView) convertView.findViewById(R.id.tv_groupon);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (refundDocumentExt != null) {
			// The total is shown only when ChangeUtils.getPaymentState accepts lstPayment, and it
			// takes iFeeAll from the first payment alone; otherwise the text is cleared so a
			// recycled row does not keep another order's amount.
			if (ChangeUtils.getPaymentState(refundDocumentExt.doc.lstPayment)) {
				viewHolder.activity_subscribe_ipayment.setText(context.getString(R.string.summation) + "\uffe5"
						+ StrTransformUtils.strImoneyTransForm(((TradePayment) refundDocumentExt.doc.lstPayment.get(0)).iFeeAll));
			} else {
				viewHolder.activity_subscribe_ipayment.setText("");
			}
			viewHolder.activity_subscribe_iQuantity.setText(context.getString(R.string.total)
					+ refundDocumentExt.doc.document.iQuantity + context.getString(R.string.piece));
			// The nested item list is looked up on every bind rather than kept in the ViewHolder,
			// and is reloaded from the order's iDoc and iType each time.
			final MyBuyItemCatListView orderItemListView = (MyBuyItemCatListView) convertView
					.findViewById(R.id.activity_subscribe_order_listView);
			orderItemListView.setOrderData(context, refundDocumentExt.doc.document.header.iDoc,
					refundDocumentExt.doc.document.iType);
			// A tap on an item inside the nested list opens the same detail screen as the row
			// click at the end of getView, keyed by the order iDoc converted to a long.
			orderItemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent();
					long orderID = IMCPHelper.Numeric.valueOf(refundDocumentExt.doc.document.header.iDoc).toInt64();
					intent.putExtra("orderDoc", orderID);
					mBaseActivity.startActivityForIntent(BusinessRetailRefundInfoActivity.class, intent);
				}
			});
			// A new formatter is built on every bind with the device's default locale and time
			// zone; the time comes from rdoc.iCTime, not from the order document.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String time = format.format(IMCPHelper.Numeric.valueOf(refundDocumentExt.rdoc.iCTime).toDate());
			viewHolder.activity_subscribe_itime.setText(context.getString(R.string.create_time) + time);
			viewHolder.activity_subscribe_iDoc
					.setText("订单编号:" + refundDocumentExt.doc.document.header.iDoc.iLValue.intValue());
			viewHolder.activity_statistics_btn.setVisibility(View.INVISIBLE);
			// A vendee header id of zero selects the vendee image and the contact name from the
			// delivery location; any other id shows the vender's image and name instead.
			if (refundDocumentExt.doc.vendee.header.iId.longValue() == 0L) {
				if (refundDocumentExt.doc.vendee.iImage != null) {
					viewHolder.activity_retail_imageView.setLocalRoundFile(refundDocumentExt.doc.vendee.iImage);
				}
				viewHolder.activity_retail_name
						.setText("收货人:" + new String(refundDocumentExt.doc.document.pLocation.strContact));
			} else {
				if (refundDocumentExt.doc.vender != null) {
					if (refundDocumentExt.doc.vender.iImage != null) {
						viewHolder.activity_retail_imageView.setLocalRoundFile(refundDocumentExt.doc.vender.iImage);
					}
					// Name choice: a non-empty strNickName wins, otherwise pstrName is used, both
					// followed by the seller suffix. For example, an empty nickname with pstrName
					// "abc" shows "abc(卖家)".
					if (refundDocumentExt.doc.vender.strNickName != null) {
						if (!"".equals(new String(refundDocumentExt.doc.vender.strNickName))) {
							viewHolder.activity_retail_name
									.setText(new String(refundDocumentExt.doc.vender.strNickName) + "(卖家)");
						} else {
							viewHolder.activity_retail_name
									.setText(new String(refundDocumentExt.doc.vender.pstrName) + "(卖家)");
						}
					} else {
						viewHolder.activity_retail_name
								.setText(new String(refundDocumentExt.doc.vender.pstrName) + "(卖家)");
					}
				}
			}
			// The vender and its pstrName are checked again at click time, because the vendee
			// branch above binds a row without requiring a vender.
			viewHolder.retail_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (refundDocumentExt.doc.vender == null || refundDocumentExt.doc.vender.pstrName == null) {
						return;
					}
					String strName = new String(refundDocumentExt.doc.vender.pstrName);
					MyApplication.setP2PChat(context, strName);
				}
			});
			// iStatus picks the status colour and which button appears; values 1 to 4 each have a
			// branch, and any other value leaves all three buttons hidden.
			int iStatus = refundDocumentExt.rdoc.iRStatus.value;
			// refundDocumentExt.doc.pFshnActivity.iType.value 1 新年有礼, 2 拼单
			if (refundDocumentExt.doc.pFshnActivity != null) {
				viewHolder.tv_groupon.setVisibility(View.VISIBLE);
				if (refundDocumentExt.doc.pFshnActivity.iType.value == FashionType.IFASHION) {
					viewHolder.tv_groupon.setText("-新年有礼");
				} else if (refundDocumentExt.doc.pFshnActivity.iType.value == FashionType.IGROUPON) {
					viewHolder.tv_groupon.setText("-拼单");
				}
			} else {
				viewHolder.tv_groupon.setVisibility(View.GONE);
			}
			// The status text is computed from iStatus and the last refund-type express bundle;
			// the status 3 branch may replace it later.
			viewHolder.activity_subscribe_order_state.setText(
					PayforStatusUtils.judgeRefundStatusVendee(iStatus, isRefundType(refundDocumentExt), refundDocumentExt));
			// Status 4 is drawn gray and every other status red; the colour is set on every bind
			// so recycled rows do not keep the old one.
			if (iStatus == 4) {
				viewHolder.activity_subscribe_order_state.setTextColor(context.getResources().getColor(R.color.view_gray));
			} else {
				viewHolder.activity_subscribe_order_state.setTextColor(context.getResources().getColor(R.color.red));
			}
			// Every bind first resets all three buttons to hidden, enabled, white text and white
			// selector, because recycled rows may still carry the state an earlier row set. Only
			// activity_subscribe_order_payfor is ever made visible below.
			viewHolder.activity_subscribe_order_payfor.setVisibility(View.INVISIBLE);
			viewHolder.activity_subscribe_exchangeOrder.setVisibility(View.INVISIBLE);
			viewHolder.activity_subscribe_barter.setVisibility(View.INVISIBLE);
			viewHolder.activity_subscribe_exchangeOrder.setEnabled(true);
			viewHolder.activity_subscribe_exchangeOrder.setTextColor(context.getResources().getColor(R.color.white));
			viewHolder.activity_subscribe_exchangeOrder.setBackgroundResource(R.drawable.btn_selector_white);
			viewHolder.activity_subscribe_barter.setEnabled(true);
			viewHolder.activity_subscribe_barter.setTextColor(context.getResources().getColor(R.color.white));
			viewHolder.activity_subscribe_barter.setBackgroundResource(R.drawable.btn_selector_white);
			viewHolder.activity_subscribe_order_payfor.setEnabled(true);
			viewHolder.activity_subscribe_order_payfor.setTextColor(context.getResources().getColor(R.color.white));
			viewHolder.activity_subscribe_order_payfor.setBackgroundResource(R.drawable.btn_selector_white);
			// Status 1 shows only the payfor button with a cancel label, and the action runs only
			// after confirmation in a popup.
			if (iStatus == 1) {
				viewHolder.activity_subscribe_exchangeOrder.setVisibility(View.INVISIBLE);
				viewHolder.activity_subscribe_barter.setVisibility(View.INVISIBLE);
				viewHolder.activity_subscribe_order_payfor.setVisibility(View.VISIBLE);
				viewHolder.activity_subscribe_order_payfor.setText("取消退款");
				viewHolder.activity_subscribe_order_payfor.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						final DialogPopup dialogPopup = new DialogPopup(context, "确认");
						// The popup is placed relative to the list's parent view at offset 0,0
						// with no gravity.
						dialogPopup.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
						dialogPopup.setTitle("是否取消该售后单");
						// 取消
						dialogPopup.setCancelBtnListener(new DialogPopup.setCancelBtnListener() {
							@Override
							public void setCancelClick(View v) {
								dialogPopup.dismiss();
							}
						});
						// 确认
						dialogPopup.setAffirmBtnListener(new DialogPopup.setAffirmBtnListener() {
							@Override
							public void setAffirmClick(View v) {
								// The dialog closes before the callback runs, and with no
								// MyBuyClick registered the confirmation only closes it. position
								// is the index captured when this row was bound, so it matches the
								// document only while the list is unchanged.
								dialogPopup.dismiss();
								if (mMyBuyClick != null) {
									mMyBuyClick.CancelRefund(refundDocumentExt.doc.document.header.iDoc, position);
								}
							}
						});
					}
				});
			} else if (iStatus == 2) {
				viewHolder.activity_subscribe_order_payfor.setVisibility(View.INVISIBLE);
				viewHolder.activity_subscribe_exchangeOrder.setVisibility(View.INVISIBLE);
				viewHolder.activity_subscribe_barter.setVisibility(View.INVISIBLE);
				// Status 2 shows a button only when a refund-type bundle exists. A bundle whose
				// iQuantity is 3 gets the ship-back action; one whose iQuantity is 0 gets the
				// logistics lookup instead.
				final ExpressBundle refundType = isRefundType(refundDocumentExt);
				if (refundType != null) {
					viewHolder.activity_subscribe_order_payfor.setVisibility(View.VISIBLE);
					if (refundType.iQuantity.intValue() != 0) {
						viewHolder.activity_subscribe_order_payfor.setText("寄回商品");
						viewHolder.activity_subscribe_order_payfor.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The request creates an express child of type IREFUND under the
								// order's iDoc, with the current vendee id as iEmployee, and is
								// sent with REQUEST_CREATE_WORK_CHILD.
								ExpressChildCreation creation = new ExpressChildCreation();
								creation.iBundle = refundDocumentExt.doc.document.header.iDoc;
								creation.iType.value = ExpressBundleType.IREFUND;
								creation.iEmployee = UserIdUtils.getInstance().getVendeeId(context);
								BusinessExpressUtils businessExpressUtils = new BusinessExpressUtils();
								businessExpressUtils.createExpressChild(context, creation, IMCPCommandCode.REQUEST_CREATE_WORK_CHILD);
								businessExpressUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
									@Override
									public void onResult(ASN1Type info) {
										if (info != null) {
											// pValue of the result is BER-decoded into an XInt64,
											// the new child's id, and is sent as a string together
											// with the order id; a null result opens nothing.
											XInt64 iDoc = SKBERHelper.decode(new XInt64(), ((XResultInfo) info).pValue);
											Intent intent = new Intent(context, BusinessMarketExpressInfoActivity.class);
											intent.putExtra("iDoc",
													IMCPHelper.Numeric.valueOf(refundDocumentExt.doc.document.header.iDoc).toString());
											intent.putExtra("iChild", IMCPHelper.Numeric.valueOf(iDoc).toString());
											intent.putExtra("isWorkChild", true);
											intent.putExtra("iExpressType", 2);
											// Started from the fragment rather than the activity,
											// so the fragment's onActivityResult receives request
											// code 1000.
											mMyBuyRfndFragment.startActivityForResult(intent, 1000);
										}
									}
								});
							}
						});
					} else {
						viewHolder.activity_subscribe_order_payfor.setText("查看物流");
						viewHolder.activity_subscribe_order_payfor.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The lookup uses the bundle's own iBundle and type from its
								// header, not the order iDoc.
								LookLogisticsUtils.lookBundleLogistics(context, refundType.header.iBundle,
										refundType.header.iType.value);
							}
						});
					}
				}
			} else if (iStatus == 3) {
				viewHolder.activity_subscribe_order_payfor.setVisibility(View.INVISIBLE);
				viewHolder.activity_subscribe_exchangeOrder.setVisibility(View.INVISIBLE);
				viewHolder.activity_subscribe_barter.setVisibility(View.INVISIBLE);
				// Status 3 offers only a logistics lookup, and only when a refund-type bundle
				// exists.
				final ExpressBundle refundType = isRefundType(refundDocumentExt);
				if (refundType != null) {
					viewHolder.activity_subscribe_order_payfor.setVisibility(View.VISIBLE);
					viewHolder.activity_subscribe_order_payfor.setText("查看物流");
					viewHolder.activity_subscribe_order_payfor.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							LookLogisticsUtils.lookBundleLogistics(context, refundType.header.iBundle,
									refundType.header.iType.value);
						}
					});
				}
				// When ChangeUtils.IsPaySuccess accepts the payments,
				// PayforStatusUtils.payforStatic replaces the text from judgeRefundStatusVendee;
				// the red colour stays.
				if (ChangeUtils.IsPaySuccess(refundDocumentExt.doc.lstPayment)) {
					viewHolder.activity_subscribe_order_state.setText(PayforStatusUtils.payforStatic);
				}
			} else if (iStatus == 4) {
				viewHolder.activity_subscribe_order_payfor.setVisibility(View.INVISIBLE);
				viewHolder.activity_subscribe_exchangeOrder.setVisibility(View.INVISIBLE);
				viewHolder.activity_subscribe_barter.setVisibility(View.INVISIBLE);
				// Status 4 shows the same logistics-only button as status 3, with no payment
				// override and the gray text set earlier.
				final ExpressBundle refundType = isRefundType(refundDocumentExt);
				if (refundType != null) {
					viewHolder.activity_subscribe_order_payfor.setVisibility(View.VISIBLE);
					viewHolder.activity_subscribe_order_payfor.setText("查看物流");
					viewHolder.activity_subscribe_order_payfor.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							LookLogisticsUtils.lookBundleLogistics(context, refundType.header.iBundle,
									refundType.header.iType.value);
						}
					});
				}
			}
		}
		// This listener is set on every call, outside the null check, so each recycled row opens
		// the detail screen for the document it currently shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				long orderID = IMCPHelper.Numeric.valueOf(refundDocumentExt.doc.document.header.iDoc).toInt64();
				intent.putExtra("orderDoc", orderID);
				mBaseActivity.startActivityForIntent(BusinessRetailRefundInfoActivity.class, intent);
			}
		});
		return convertView;
	}

	/**
	 * Non-static inner class whose fields hold one inflated row's widget references, found once
	 * and reused through the view tag.
	 */
	class ViewHolder {
		private TextView activity_subscribe_iQuantity;
		private TextView activity_subscribe_itime;
		private Button activity_subscribe_exchangeOrder;
		private TextView activity_subscribe_ipayment;
		private Button activity_subscribe_barter;
		private Button activity_subscribe_order_payfor;
		private TextView activity_subscribe_order_state;// 状态
		private RelativeLayout rootView;
		private TextView activity_statistics_btn;
		private TextView activity_retail_name;
		private LoadImageView activity_retail_imageView;
		private TextView activity_subscribe_iDoc;// 订单编号

		private RelativeLayout retail_layout;
		private TextView tv_groupon;

	}

	/**
	 * 取最后一个类型为 2 的快递包裹, 没有时返回 null
	 */
	public ExpressBundle isRefundType(RefundDocumentExt refundDocumentExt) {
		// The list is scanned fully and each IREFUND match overwrites the previous one. For
		// example, types [IREFUND A, other B, IREFUND C] give C, and a null or empty list returns
		// before the loop. getView calls this up to twice per bind.
		ExpressBundle expressBundle = null;
		if (refundDocumentExt.doc.lstExprBundle == null || refundDocumentExt.doc.lstExprBundle.size() == 0) {
			return expressBundle;
		}
		for (int i = 0; i < refundDocumentExt.doc.lstExprBundle.size(); i++) {
			ExpressBundle expressBundles = (ExpressBundle) refundDocumentExt.doc.lstExprBundle.get(i);
			if (expressBundles.header.iType.value == ExpressBundleType.IREFUND) {
				expressBundle = expressBundles;
			}
		}
		return expressBundle;
	}

	/**
	 * Replaces any earlier listener; null leaves the cancel confirmation with no effect beyond
	 * closing the popup.
	 */
	public void setMyBuyClick(MyBuyClick myBuyClick) {
		this.mMyBuyClick = myBuyClick;
	}

	/**
	 * The owner implements this to carry out the cancel itself, receiving the order iDoc and the
	 * row position it was bound at.
	 */
	public interface MyBuyClick {
		void CancelRefund(XInt64 iDoc, int position);
	}
}
