/*
 * Shows each parcel (express child) of a market order as a list row with its total pieces,
 * courier, send time, tracking code and status, and routes row actions elsewhere. getView formats
 * these fields, collapses rows whose quantity is 0, and asks ExpressChildStatusUtils whether the
 * scan icon, the send or confirm button and the return button appear. Row and nested-list taps
 * open BusinessInvoiceInfoActivity; the send button records the row in positions and opens
 * BusinessMarketExpressInfoActivity; scan and layout taps go to the optional callbacks.
 */
package com.melvazo.client.ui.vbusiness.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltezo.asn.express.ExpressChild;
import com.eltezo.asn.express.ExpressChildList;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.vbusiness.BusinessInvoiceInfoActivity;
import com.melvazo.client.ui.vbusiness.BusinessMarketExpressInfoActivity;
import com.melvazo.client.ui.vbusiness.utils.ExpressChildStatusUtils;
import com.melvazo.client.ui.widget.ExpressChildCatListView;
import com.melvazo.client.widget.DialogPopup;

import java.text.SimpleDateFormat;

public class BsMarketExpressAdapter extends BaseAdapter {

	private ExpressChildList expressChildeList;
	private Context context;
	/**
	 * Readable from outside; -1 means no send button has been tapped yet, otherwise it is the
	 * position of the last tapped row.
	 */
	public int positions = -1;
	/**
	 * The context cast to BaseActivity; every screen launch goes through its
	 * startActivityForIntent, and a context of another type makes the constructor throw.
	 */
	private BaseActivity mBaseActivity;
	
	/** 条目布局点击回调 */
	private OnLayoutClick mOnLayoutClick;	
	/**
	 * Both callbacks are optional: taps are dropped while they are null, and each setter replaces
	 * the previous one.
	 */
	private OnSaoyisaoClick mOnSaoyisaoClick;	
	
	public BsMarketExpressAdapter(Context context,
			ExpressChildList expressChildeList) {
		super();
		this.context = context;
		this.expressChildeList = expressChildeList;
		mBaseActivity = (BaseActivity) context;
	}

	public void setOnLayoutClick(OnLayoutClick onLayoutClick){
		this.mOnLayoutClick = onLayoutClick;
	}
	
	public void setOnSaoyisaoClick(OnSaoyisaoClick onSaoyisaoClick){
		this.mOnSaoyisaoClick = onSaoyisaoClick;
	}
	
	@Override
	public int getCount() {
		return expressChildeList.size();
	}

	@Override
	public Object getItem(int postion) {
		return expressChildeList.get(postion);
	}

	@Override
	public long getItemId(int postion) {
		return postion;
	}

	@Override
	public View getView(final int position, View view, final ViewGroup parent) {
		// Read before the holder is prepared; a null entry leaves the recycled row untouched apart
		// from hiding the quantity label.
		final ExpressChild expressChild = (ExpressChild) expressChildeList.get(position);
		final ViewHolder viewHolder;
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.bs_market_express, null);
			viewHolder.activity_subscribe_iQuantity = (TextView) view
					.findViewById(R.id.activity_subscribe_iQuantity);
			viewHolder.activity_subscribe_order_payfor = (Button) view
					.findViewById(R.id.activity_subscribe_order_payfor);
			viewHolder.activity_subscribe_order_state = (TextView) view
					.findViewById(R.id.activity_subscribe_order_state);
			viewHolder.activity_subscribe_itime = (TextView) view
					.findViewById(R.id.activity_subscribe_itime);
			viewHolder.activity_subscribe_exchangeOrder = (Button) view
					.findViewById(R.id.activity_subscribe_exchangeOrder);
			viewHolder.activity_subscribe_delete = (Button) view
					.findViewById(R.id.activity_subscribe_delete);
			viewHolder.activity_subscribe_ipayment = (TextView) view
					.findViewById(R.id.activity_subscribe_ipayment);
			viewHolder.activity_subscribe_iDoc = (TextView) view
					.findViewById(R.id.activity_subscribe_iDoc);
			viewHolder.activity_subscribe_order_iDoc = (TextView) view
					.findViewById(R.id.activity_subscribe_order_iDoc);
			viewHolder.rootView = (RelativeLayout) view
					.findViewById(R.id.rootView);
			viewHolder.activity_subscribe_company = (TextView) view
					.findViewById(R.id.activity_subscribe_company);
			viewHolder.adapter_saoyisao = (ImageView) view.findViewById(R.id.adapter_saoyisao);
			viewHolder.adapter_layout = (LinearLayout) view.findViewById(R.id.adapter_layout);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}	
		viewHolder.activity_subscribe_iQuantity.setVisibility(View.INVISIBLE);
		if (expressChild != null) {
			// A parcel with 0 pieces is shrunk to a 1x1 pixel row, yet getCount still counts it
			// and it keeps its position; the else branch restores full width and wrapped height
			// because a recycled view may have been shrunk before.
			if (expressChild.iQuantity.intValue() == 0) {
				RelativeLayout.LayoutParams LP = new RelativeLayout.LayoutParams(1, 1);
				viewHolder.rootView.setLayoutParams(LP);
			} else {
				RelativeLayout.LayoutParams LP = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				viewHolder.rootView.setLayoutParams(LP);
				// 总计
				viewHolder.activity_subscribe_ipayment
						.setText(context.getString(R.string.total)
								+ expressChild.iQuantity.toString()
								+ context.getString(R.string.piece));
				// 快递公司
				if (expressChild.pstrCompany != null) {
					// A missing company name still prints the label with nothing after it, which
					// also clears a name left from a recycled row.
					viewHolder.activity_subscribe_company.setText("快递公司："
							+ new String(expressChild.pstrCompany));
				} else {
					viewHolder.activity_subscribe_company.setText("快递公司："
							+ "");
				}
				// 发货时间
				String iDTime = "";
				// The send time is converted through IMCPHelper.Numeric to a Date and printed as
				// year-month-day hour:minute:second in the default locale; without it only the
				// label is shown.
				if (null != expressChild.piDTime) {
					SimpleDateFormat format = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					iDTime = format.format(IMCPHelper.Numeric.valueOf(
							expressChild.piDTime).toDate());
				}
				viewHolder.activity_subscribe_itime
						.setText(context.getString(R.string.send_order)
								+ iDTime);
				// 快递单号
				if (expressChild.pstrCode != null) {
					viewHolder.activity_subscribe_iDoc
							.setText(context
									.getString(R.string.express_number)
									+ new String(
											expressChild.pstrCode));
				} else {
					// Without a tracking code the label alone is shown, again replacing any old
					// code.
					viewHolder.activity_subscribe_iDoc.setText(""
							+ context.getString(R.string.express_number));
				}
				// The status text comes entirely from ExpressChildStatusUtils, which also supplies
				// the three flags used below.
				viewHolder.activity_subscribe_order_state
						.setText(ExpressChildStatusUtils.getExpressChildExtSatus(expressChild));
				ExpressChildCatListView expressListView = (ExpressChildCatListView) view
						.findViewById(R.id.activity_subscribe_order_listView);
				// Tapping an item in the nested list opens the invoice screen of the parcel, the
				// same as tapping the whole row.
				expressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int point, long id) {
						Intent intent = new Intent();
						// This screen gets the parcel's own id as a 64-bit number under "iDoc",
						// while the send button below passes ids as strings to a different screen.
						intent.putExtra("iDoc", IMCPHelper.Numeric.valueOf(expressChild.header.iChild).toInt64());
						intent.putExtra("position", position);
						mBaseActivity.startActivityForIntent(BusinessInvoiceInfoActivity.class, intent);
					}
				});	
				
				/**
				 * 扫一扫按钮是否显示出来.
				 */
				viewHolder.adapter_saoyisao.setVisibility(View.GONE);
				// Scan icon and layout click are first reset to hidden and disabled so a recycled
				// row never keeps them from an earlier parcel; only a true layout status turns
				// them back on.
				viewHolder.adapter_layout.setEnabled(false);
				if (ExpressChildStatusUtils.getExpressChildExtLayoutSatus(expressChild)) {
					/** 
					 * 显示扫一扫，并设置扫一扫和布局的点击事件。
					 */
					
					viewHolder.adapter_layout.setEnabled(true);
					viewHolder.adapter_saoyisao.setVisibility(View.VISIBLE);
					// Both taps pass the row position to the host's callback, if one is set.
					viewHolder.adapter_saoyisao.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if (mOnSaoyisaoClick != null) {
								mOnSaoyisaoClick.OnClickListener(v, position);
							}
						}
					});
					viewHolder.adapter_layout.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if (mOnLayoutClick != null) {
								mOnLayoutClick.OnClickListener(v, position);
							}
							
						}
					});
				}else {
					viewHolder.adapter_layout.setEnabled(false);
					viewHolder.adapter_saoyisao.setVisibility(View.GONE);
				}	
							
				/**
				 * 确认，回退按钮控制.
				 */
				if (ExpressChildStatusUtils.getExpressChldExtisCheck(expressChild)) {
					// Resulting states: check flag false hides both buttons; check and payfor true
					// give an enabled send button plus the return button; check true with payfor
					// false gives a disabled grey confirm button and hides the return button.
					viewHolder.activity_subscribe_order_payfor.setVisibility(View.VISIBLE);
					viewHolder.activity_subscribe_delete.setVisibility(View.VISIBLE);
					viewHolder.activity_subscribe_order_payfor.setEnabled(true);
					viewHolder.activity_subscribe_order_payfor.setTextColor(context.getResources().getColor(R.color.colorAccent));
					viewHolder.activity_subscribe_order_payfor.setBackgroundResource(R.drawable.btn_selector_white);					
					viewHolder.activity_subscribe_order_payfor.setText("发货");
					viewHolder.activity_subscribe_delete.setText("回退");
					if (!ExpressChildStatusUtils.getExpressChildExtPayforSatus(expressChild)) {
						viewHolder.activity_subscribe_order_payfor.setText("确认");	
						viewHolder.activity_subscribe_order_payfor.setEnabled(false);
						viewHolder.activity_subscribe_order_payfor.setTextColor(context.getResources().getColor(R.color.view_gray));
						viewHolder.activity_subscribe_order_payfor.setBackgroundResource(R.drawable.btn_ischecked_rectangle);
						viewHolder.activity_subscribe_delete.setVisibility(View.INVISIBLE);
					}					
					viewHolder.activity_subscribe_order_payfor
							.setOnClickListener(new View.OnClickListener() {		
								@Override
								public void onClick(View v) {
									// The row is stored in the public field and also passed as the
									// "position" extra, with the parcel and its bundle, before the
									// detail screen opens.
									positions = position;
									Intent intent = new Intent();
									intent.putExtra("position", position);
									// Here "iDoc" carries the parcel's bundle id and "iChild" the
									// parcel's own id, both as strings.
									intent.putExtra("iDoc", IMCPHelper.Numeric.valueOf(expressChild.iBundle).toString());
									intent.putExtra("iChild", IMCPHelper.Numeric.valueOf(expressChild.header.iChild).toString());
									mBaseActivity.startActivityForIntent(BusinessMarketExpressInfoActivity.class, intent);
								}
							});
					viewHolder.activity_subscribe_delete.setOnClickListener(new View.OnClickListener() {	
						@Override
						public void onClick(View v) {
							// The confirmation popup is placed over the list at offset 0,0 with no
							// gravity; its confirm and cancel handlers both only dismiss it.
							final DialogPopup dialogPopup = new DialogPopup(context, "确认");
							dialogPopup.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
							dialogPopup.setTitle("确认回退重新编辑发货量?");
							dialogPopup.setAffirmBtnListener(new DialogPopup.setAffirmBtnListener() {
								@Override
								public void setAffirmClick(View view) {
									dialogPopup.dismiss();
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
					
				} else {
					// Both action buttons still take up their space, since INVISIBLE is used
					// rather than GONE.
					viewHolder.activity_subscribe_order_payfor
							.setVisibility(View.INVISIBLE);
					viewHolder.activity_subscribe_delete
							.setVisibility(View.INVISIBLE);
				}
				
				/** 点击发货单，打开发货单详情。 **/
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Same screen and extras as a tap on the nested list.
						Intent intent = new Intent();
						intent.putExtra("iDoc", IMCPHelper.Numeric.valueOf(expressChild.header.iChild).toInt64());
						intent.putExtra("position", position);
						mBaseActivity.startActivityForIntent(BusinessInvoiceInfoActivity.class, intent);
					}
				});
			}
		}
		return view;
	}

	/**
	 * Receives the tapped view and the row position when the enabled row layout is clicked.
	 */
	public interface OnLayoutClick{
		void OnClickListener(View view,int point);
	}
	
	/**
	 * Receives the tapped scan icon and the row position; the icon is shown only when the layout
	 * status flag is true.
	 */
	public interface OnSaoyisaoClick{
		void OnClickListener(View view,int point);
	}
	
	/**
	 * Stored in each row's tag by getView; the nested list view is looked up again on every bind
	 * instead of being kept here.
	 */
	class ViewHolder {
		private TextView activity_subscribe_iQuantity;
		private Button activity_subscribe_order_payfor;
		private TextView activity_subscribe_order_state;
		private TextView activity_subscribe_itime;
		private Button activity_subscribe_exchangeOrder;
		private Button activity_subscribe_delete;
		private TextView activity_subscribe_ipayment;
		private TextView activity_subscribe_iDoc;
		private TextView activity_subscribe_order_iDoc;
		private RelativeLayout rootView;
		private TextView activity_subscribe_company;
		private ImageView adapter_saoyisao;
		private LinearLayout adapter_layout;
	}

}
