package com.melvazo.client.circle_buy.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.bonus.BonusSimulate;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.trade.MdseDocumentExt;
import com.eltezo.asn.trade.MdseDocumentExtList;
import com.eltezo.asn.trade.MdseDocumentHdr;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.torvovio.kernel.helper.SKBERHelper;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.circle_buy.utils.OrderImageItemListView;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.themeorder.PayforOrderInfoActivity;
import com.melvazo.client.ui.vbusiness.utils.DynamicHeight;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.ui.zizhi.AccountListUtils;

import java.text.SimpleDateFormat;

/**
 * 支付订单的listView
 *
 */
public class OderpayPrePareDetailsInfoAdapt extends BaseAdapter {

	private Context mcontext;
	private MdseDocumentExtList xlist;
	private OnEditAddresssListener mOnEditAddresssListener;

	/**
	 * xlist must not be null, since getCount reads its size directly.
	 */
	public OderpayPrePareDetailsInfoAdapt(Context context, MdseDocumentExtList xlist) {
		this.mcontext = context;
		this.xlist = xlist;
	}

	@Override
	public int getCount() {
		return xlist.size();
	}

	@Override
	public Object getItem(int position) {
		return xlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mcontext).inflate(R.layout.prepare_details_idoc_item, null);
			viewHolder.tv_order_name = (TextView) convertView.findViewById(R.id.tv_order_name);
			viewHolder.tv_payfor_address = (TextView) convertView.findViewById(R.id.tv_payfor_address);
			viewHolder.tv_more = (TextView) convertView.findViewById(R.id.tv_more);
			viewHolder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
			viewHolder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
			viewHolder.payfor_address_lv = (RelativeLayout) convertView.findViewById(R.id.payfor_address_lv);
			viewHolder.lv_order_iamge = (OrderImageItemListView) convertView.findViewById(R.id.lv_order_iamge);
			viewHolder.rl_more = (RelativeLayout) convertView.findViewById(R.id.rl_more);
			viewHolder.iv_local_file = (LoadImageView) convertView.findViewById(R.id.iv_local_file);
			viewHolder.tv_nick_name = (TextView) convertView.findViewById(R.id.tv_nick_name);
			viewHolder.red_point_show = (TextView) convertView.findViewById(R.id.red_point_show);
			viewHolder.change_item_status_layout = (RelativeLayout) convertView.findViewById(R.id.change_item_status_layout);
			viewHolder.phoneNumberTextView = (TextView) convertView.findViewById(R.id.tv_phone_number);
			viewHolder.orderNumberTextView = (TextView) convertView.findViewById(R.id.tv_order_number);
			viewHolder.orderCreateTimeTextView = (TextView) convertView.findViewById(R.id.tv_order_create_time);
			viewHolder.backMoneyTextView = (TextView) convertView.findViewById(R.id.tv_back_money);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final MdseDocumentExt ext = (MdseDocumentExt) xlist.get(position);
		if (ext != null) {
			// Only the first row shows the delivery block, filled from that row's own document
			// location. Every other row hides it.
			if (position == 0) {
				viewHolder.payfor_address_lv.setVisibility(View.VISIBLE);
				viewHolder.tv_order_name.setText(new String(ext.document.pLocation.strContact));
				viewHolder.phoneNumberTextView.setText(new String(ext.document.pLocation.strMobile));

				viewHolder.tv_payfor_address
						.setText("收货地址:" + new String(ext.document.pLocation.strLocation));
			} else {
				viewHolder.payfor_address_lv.setVisibility(View.GONE);
			}
			int num = AccountListUtils.isNeedShow(new String(ext.vender.pstrName));
			// The unread badge is capped in text: 150 shows "99+" and 7 shows "7". Zero or less
			// makes it INVISIBLE, so it keeps its layout space.
			if (num > 0) {
				viewHolder.red_point_show.setVisibility(View.VISIBLE);
				if (num > 99) {
					viewHolder.red_point_show.setText("99+");
				} else {
					viewHolder.red_point_show.setText("" + num);
				}
			} else {
				viewHolder.red_point_show.setVisibility(View.INVISIBLE);
			}
			viewHolder.change_item_status_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String strName = new String(ext.vender.pstrName);
					// For the brand user's own vendor, the server chat is set before the P2P chat.
					// The P2P chat is set in every case.
					if (ext.vender.header.iId.equals(ChangeUtils.getBrandUserId(mcontext))) {
						MyApplication.setServerChat(mcontext, strName);
					}
					MyApplication.setP2PChat(mcontext, strName);
				}
			});

			viewHolder.tv_nick_name.setText(ChangeUtils.getNikeName(ext.vender));

			viewHolder.iv_local_file.setLocalRoundFile(ext.vender.iImage);
			viewHolder.tv_number.setText("共计" + ext.document.iQuantity.intValue() + "件商品");
			// The money text is written only when the payment state check returns true.
			if (ChangeUtils.getPaymentState(ext.lstPayment)) {
				viewHolder.tv_money.setText("" + ChangeUtils.getDecimal(ChangeUtils.getPaymentValue(ext.lstPayment)));
			}

			viewHolder.lv_order_iamge.setOrderData(mcontext, ext.document.header.iDoc);
			// A final copy, so the listener below can reach this row's views.
			final ViewHolder holder = viewHolder;
			viewHolder.lv_order_iamge.setOnVisabletListening(new OrderImageItemListView.OnVisableListening() {

				@Override
				public void visableChangeListening(int size) {
					// "More" appears once the image list reports 5 or more entries.
					if (size >= 5) {
						holder.tv_more.setVisibility(View.VISIBLE);
					} else {
						holder.tv_more.setVisibility(View.GONE);
					}
				}
			});
			viewHolder.tv_more.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					turnToActivity(ext);
				}

			});

			viewHolder.rl_more.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					turnToActivity(ext);
				}

			});
			DynamicHeight.setDynamicHeight(viewHolder.lv_order_iamge);

			viewHolder.payfor_address_lv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOnEditAddresssListener != null) {
						mOnEditAddresssListener.onResult();
					}
				}
			});

			// Shows only the int value of iLValue as the order number.
			viewHolder.orderNumberTextView.setText(ext.document.header.iDoc.iLValue.intValue() + "");
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String orderCreateTimeStr = simpleDateFormat.format(IMCPHelper.Numeric.valueOf(ext.document.iCTime).toDate());
			viewHolder.orderCreateTimeTextView.setText(orderCreateTimeStr);

			// Each getView call sends one bonus request for its document.
			simulateDocumentBonus(ext.document.header.iDoc, viewHolder.backMoneyTextView);
		}

		return convertView;
	}

	class ViewHolder {
		OrderImageItemListView lv_order_iamge;
		RelativeLayout payfor_address_lv;
		TextView tv_order_name, tv_payfor_address, tv_more, tv_number, tv_money, tv_nick_name;
		RelativeLayout rl_more, change_item_status_layout;
		LoadImageView iv_local_file;
		private TextView red_point_show;
		// 订单编号
		private TextView orderNumberTextView;
		private TextView phoneNumberTextView;
		// 下单时间
		private TextView orderCreateTimeTextView;
		// 返现
		private TextView backMoneyTextView;
	}

	/**
	 * Opens the order details. The document id goes as a long under "orderDoc" and the status
	 * value goes under "iStatus".
	 */
	public void turnToActivity(MdseDocumentExt ext) {
		Intent intent = new Intent(mcontext, PayforOrderInfoActivity.class);
		long orderID = IMCPHelper.Numeric.valueOf(ext.document.header.iDoc).toInt64(); // 订单号
		intent.putExtra("orderDoc", orderID);
		intent.putExtra("iStatus", ext.document.iStatus.value);
		mcontext.startActivity(intent);
	}

	public interface OnEditAddresssListener {

		void onResult();
	}

	public void setOnEditAddresssListener(OnEditAddresssListener onEditAddresssListener) {
		mOnEditAddresssListener = onEditAddresssListener;
	}

	/**
	 * 模拟测算返现获得积分多少
	 */
	public void simulateDocumentBonus(XInt64 iDoc, final TextView backMoneyTextView) {
		MdseDocumentHdr mdseDocumentHdr = new MdseDocumentHdr();
		mdseDocumentHdr.iDoc = iDoc;

		NetCallback netCallback = new NetCallback();
		netCallback.getNetResponder(IMCPCommandCode.REQUEST_SMLT___MDSE_DOC_BONUS, mdseDocumentHdr,
				new XResultInfo(), mcontext, "正在查询,请稍后...");
		netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {

			@Override
			public void successResponder(ASN1Type asn1Responder) {
				XResultInfo xResultInfo = (XResultInfo) asn1Responder;
				if (null != xResultInfo) {
					BonusSimulate bonusSimulate = SKBERHelper.decode(new BonusSimulate(),
							xResultInfo.pValue);
					if (null != bonusSimulate && null != bonusSimulate.iUserBonus) {
						if (IMCPHelper.Numeric.valueOf(bonusSimulate.iUserBonus).toInt64() > 0) {
							backMoneyTextView.setText("恭喜您！本次下单获得了"
									+ CircleUtils.getDecimal(IMCPHelper.Numeric.valueOf(bonusSimulate.iUserBonus).toInt64())
									+ "元返现，将在收货3天后转入积分账户。");
						} else {
							backMoneyTextView.setText("本次下单暂无积分返现");
						}
					}
				}
			}

			@Override
			public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {

			}
		});
	}
}
