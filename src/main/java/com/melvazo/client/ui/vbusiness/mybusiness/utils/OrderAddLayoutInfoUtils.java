/*
 * Fills the header and footer views of an order detail screen from order data held in an
 * ExpressChildExt. Each static method looks up its child views by resource id inside the view it
 * is given and sets their text, so that view must contain those ids. Status text and the status
 * icon come from ExpressChildExtStatusUtils. Times go through IMCPHelper.Numeric before they are
 * formatted. One footer variant can fill its total later, inside a BusinessExpressUtils result
 * listener, after the method has already returned. The class keeps no state between calls.
 */
package com.melvazo.client.ui.vbusiness.mybusiness.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.express.ExpressBundle;
import com.eltezo.asn.express.ExpressBundleList;
import com.eltezo.asn.express.ExpressChildExt;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.ui.vbusiness.BusinessLogisticsInfoActivity;
import com.melvazo.client.ui.vbusiness.utils.ExpressChildExtStatusUtils;

import java.text.SimpleDateFormat;

/**
 * 订单详情数据布局
 */
public class OrderAddLayoutInfoUtils {
	

	/**
	 * Plain-string variant: the three strings go straight into the state, consignee and address
	 * views, with no null checks and no prefix; context is never read.
	 */
	@SuppressLint("SetTextI18n")
	public static void setAddHeaderInfo(final Context context, View headerView, String iStatus, String strContact,
			String strLoaction) {

		TextView activity_msrket_expressInfo_state = (TextView) headerView.
				findViewById(R.id.activity_place_order_state);
		
		TextView activity_msrket_expressInfo_consignee = (TextView) headerView.
				findViewById(R.id.activity_place_consignee);
		
		TextView activity_msrket_expressInfo_consigneeAddress = (TextView) headerView.
				findViewById(R.id.activity_place_consigneeAddress);
		
		activity_msrket_expressInfo_state.setText(iStatus);
		activity_msrket_expressInfo_consignee.setText(strContact);
		activity_msrket_expressInfo_consigneeAddress.setText(strLoaction);
	}

	/**
	 * Status text and icon are always set. Contact, phone and address are set only when
	 * bundle.location is non-null, so without a location those three views keep whatever text they
	 * held before.
	 */
	@SuppressLint("SetTextI18n")
	public static void setAddHeaderInfo(final Context context, View headerView, final ExpressChildExt expressChildExt) {

		TextView activity_msrket_expressInfo_state = (TextView) headerView.
				findViewById(R.id.activity_place_order_state);
		TextView activity_msrket_expressInfo_consignee = (TextView) headerView.
				findViewById(R.id.activity_place_consignee);
		TextView phoneNumberTextView = (TextView) headerView.
				findViewById(R.id.tv_phone_number);
		ImageView orderStatusImageView = (ImageView) headerView.
				findViewById(R.id.order_title_image);
		TextView activity_msrket_expressInfo_consigneeAddress = (TextView) headerView.
				findViewById(R.id.activity_place_consigneeAddress);
		activity_msrket_expressInfo_state.setText(ExpressChildExtStatusUtils.
				getExpressChildExtSatus(expressChildExt));
		orderStatusImageView.setBackgroundResource(ExpressChildExtStatusUtils.
				orderStatusIcon(expressChildExt));
		if (expressChildExt.bundle.location != null) {
			// The location fields are byte arrays, decoded here with the platform default charset
			// through new String.
			activity_msrket_expressInfo_consignee.setText(new String(expressChildExt.
					bundle.location.strContact));
			phoneNumberTextView.setText(new String(expressChildExt.bundle.location.strMobile));
			activity_msrket_expressInfo_consigneeAddress.setText("收货地址："+new String(expressChildExt.bundle.location.
					strLocation));
		}
	}

	/**
	 * Fills the quantity, creation time and iChild views. The company, code and image views are
	 * looked up but never written, so they keep the layout's content.
	 */
	@SuppressLint("SetTextI18n")
	public static void setAddFooterInfo(Context context,View footerView, ExpressChildExt expressChildExt) {
		final TextView orderFootIQuantity = (TextView) footerView.
				findViewById(R.id.order_foot_iQuantity);
		final TextView orderFootIChild = (TextView) footerView.
				findViewById(R.id.order_foot_iChild);
		final TextView orderFootICtime = (TextView) footerView.
				findViewById(R.id.order_foot_iCTime);
		TextView orderFootCompany = (TextView) footerView.
				findViewById(R.id.order_foot_company);
		TextView orderFootStrCode = (TextView) footerView.
				findViewById(R.id.order_foot_strcode);
		ImageView orderFootImage = (ImageView) footerView.
				findViewById(R.id.order_foot_image);

		// The total uses intValue, so an iQuantity of 3 shows as the label, a tab, 3, a tab and
		// the unit; a value outside int range would wrap.
		orderFootIQuantity.setText("合计：\t"+expressChildExt.child.iQuantity.intValue()+"\t件");
		// A new formatter is built on each call, so no SimpleDateFormat instance is shared between
		// calls; it formats in the device's default time zone.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = format.format(IMCPHelper.Numeric.valueOf(expressChildExt.child.iCTime).toDate()); 
		orderFootICtime.setText(time);
		orderFootIChild.setText(IMCPHelper.Numeric.valueOf(expressChildExt.child.header.iChild).toString());
	}

	/**
	 * When isWorkChild is true, the quantity view is not written during this call. It is filled
	 * only if the bundle list for iBundle later arrives and contains a bundle whose header type
	 * equals expressType. A null isWorkChild throws NullPointerException on unboxing.
	 */
	public static void setAddFooterInfo(final Context context, final XInt64 iBundle, View footerView,
								 final ExpressChildExt expressChildExt, Boolean isWorkChild, final int expressType) {
		final TextView orderFootIQuantity = (TextView) footerView.
				findViewById(R.id.order_foot_iQuantity);
		final TextView orderFootIChild = (TextView) footerView.
				findViewById(R.id.order_foot_iChild);
		final TextView orderFootICtime = (TextView) footerView.
				findViewById(R.id.order_foot_iCTime);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = format.format(IMCPHelper.Numeric.valueOf(expressChildExt.child.iCTime).toDate());
		orderFootICtime.setText(time);
		orderFootIChild.setText(IMCPHelper.Numeric.valueOf(expressChildExt.child.header.iChild).toString());
		if (isWorkChild) {
			BusinessExpressUtils businessExpressUtils = new BusinessExpressUtils();
			businessExpressUtils.listExpressBundle(context, iBundle);
			// The callback keeps the final quantity view and expressChildExt, so it can update the
			// footer after this method has returned. A null or empty result leaves the quantity
			// view untouched.
			businessExpressUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
				@Override
				public void onResult(ASN1Type asn1Type) {
					if (asn1Type != null) {
						ExpressBundleList bundleList = (ExpressBundleList) asn1Type;
						if (bundleList.size() != 0) {
							for (int i = 0; i < bundleList.size(); i++) {
								ExpressBundle expressBundle = (ExpressBundle) bundleList.get(i);
								if (expressBundle.header.iType.value == expressType) {
									// The matched bundle's quantity is added to the child's
									// quantity in long arithmetic, e.g. bundle 5 plus child 2
									// shows a total of 7.
									orderFootIQuantity.setText("合计：\t"+((expressBundle.iQuantity.longValue())
											+(expressChildExt.child.iQuantity.longValue()))+"\t件");
									// Only the first bundle with a matching type counts; later
									// matches are ignored.
									break;
								}
							}
						}
					}
				}
			});
		}else {
			// Not a work child: the total is just the child's own quantity, as in the simpler
			// footer.
			orderFootIQuantity.setText("合计：\t"+expressChildExt.child.iQuantity.intValue()+"\t件");
		}
	}


	/**
	 * The fullest footer: besides quantity, creation time and iChild it shows delivery time,
	 * company, tracking code and bundle id, and wires a link to the logistics page.
	 */
	@SuppressLint("SetTextI18n")
	public static void setAddExpressInfoFooter(final Context context,View footerView, final ExpressChildExt expressChildExt) {
		TextView orderFootIQuantity = (TextView) footerView.
				findViewById(R.id.order_foot_iQuantity);
		TextView orderFootIChild = (TextView) footerView.
				findViewById(R.id.order_foot_iChild);
		TextView orderFootICtime = (TextView) footerView.
				findViewById(R.id.order_foot_iCTime);
		TextView orderFootCompany = (TextView) footerView.
				findViewById(R.id.order_foot_company);
		TextView orderFootStrCode = (TextView) footerView.
				findViewById(R.id.order_foot_strcode);
		ImageView orderFootImage = (ImageView) footerView.
				findViewById(R.id.order_foot_image);
		TextView orderFootIBundle = (TextView) footerView.
				findViewById(R.id.order_foot_iBundle);
		TextView order_foot_iDTime = (TextView) footerView.
				findViewById(R.id.order_foot_iDTime);
		TextView look_logistics_txt = (TextView) footerView.
				findViewById(R.id.look_logistics_txt);
		orderFootIQuantity.setText("合计：\t"+expressChildExt.child.iQuantity.intValue()+"\t件");
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = format.format(IMCPHelper.Numeric.valueOf(expressChildExt.child.iCTime).toDate()); 
		orderFootICtime.setText(time);
		// piDTime is optional; when it is null the delivery-time view keeps its previous text.
		if (expressChildExt.child.piDTime != null) {
			SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			time = format1.format(IMCPHelper.Numeric.valueOf(expressChildExt.child.piDTime).toDate());
			order_foot_iDTime.setText(time);
		}
		
		orderFootIChild.setText(IMCPHelper.Numeric.valueOf(expressChildExt.child.header.iChild).toString());
		// The link is hidden first and shown again if either company or code is present, so either
		// one alone is enough to show it.
		look_logistics_txt.setVisibility(View.GONE);
		if (expressChildExt.child.pstrCompany != null) {
			orderFootCompany.setText("快递公司："+new String(expressChildExt.child.pstrCompany));
			look_logistics_txt.setVisibility(View.VISIBLE);
		}
		if (expressChildExt.child.pstrCode != null) {
			orderFootStrCode.setText("快递单号："+new String(expressChildExt.child.pstrCode));
			look_logistics_txt.setVisibility(View.VISIBLE);
		}
		// The listener is attached even while the link is hidden. It reads the fields at click
		// time and sends any that are missing as empty strings.
		look_logistics_txt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String strCompany = "",strCode = "";
				if (expressChildExt.child.pstrCompany != null) {
					strCompany = new String(expressChildExt.child.pstrCompany);
				}
				if (expressChildExt.child.pstrCode != null) {
					strCode = new String(expressChildExt.child.pstrCode);
				}
				Intent intent = new Intent(context, BusinessLogisticsInfoActivity.class);
				// The extra key "iDoc" carries the tracking code, and "company" carries the
				// company name.
				intent.putExtra("iDoc",strCode);
				intent.putExtra("company",strCompany);
				context.startActivity(intent);
			}
		});
		// bundle.header.iBundle is read without a null check, unlike location in the header
		// method.
		orderFootIBundle.setText(IMCPHelper.Numeric.valueOf(expressChildExt.bundle.header.iBundle).toString());
	}

}
