/*
 * Binds a StoreWareExtList to RecyclerView cards, each showing a square image, a name, a price, a
 * struck-through comparison price and a promotion badge. onCreateViewHolder registers the adapter
 * as each card's click listener. onBindViewHolder stores the position as a string tag, and onClick
 * parses it back for the OnItemClickListener. For IFASHION items the badge gets a bitmap read from
 * external storage, and searchHotOrderActivityId sends a list request whose callbacks show or hide
 * that badge. A per-bind token kept in the badge's tag guards those callbacks.
 */
package com.melvazo.client.circle_buy.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XIntervalDateEx;
import com.eltezo.asn.fashion.FashionActivityCondition;
import com.eltezo.asn.fashion.FashionActivityList;
import com.eltezo.asn.fashion.FashionType;
import com.eltezo.asn.store.StoreWareExt;
import com.eltezo.asn.store.StoreWareExtList;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vteam.TX.DensityUtil;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.util.StrTransformUtils;

import java.math.BigInteger;
import java.util.Calendar;

public class MdsesRecleViewAdatper extends RecyclerView.Adapter<MdsesRecleViewAdatper.MyViewHolder>
		implements View.OnClickListener {

	/**
	 * Stays null until setOnItemClickListener is called, and clicks are dropped while it is null.
	 */
	private OnItemClickListener mOnItemClickListener = null;
	private Context mContext;
	private StoreWareExtList mList;
	/**
	 * Available width in pixels, from the constructor, from which each image side is derived.
	 */
	private int wigth;

	public MdsesRecleViewAdatper(Context context, StoreWareExtList list, int wight) {
		super();
		this.mContext = context;
		this.mList = list;
		this.wigth = wight;

	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.mOnItemClickListener = listener;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.circlemdse_rc_adapter_item, parent, false);

		// One listener serves every card, so the position must travel in the view tag set during
		// binding.
		view.setOnClickListener(this);

		return new MyViewHolder(view);
	}

	@Override
	public void onClick(View v) {
		if (mOnItemClickListener != null) {
			// Reads back the tag written in onBindViewHolder, so "3" becomes position 3; a view
			// with no tag would throw here.
			mOnItemClickListener.onClick(v, Integer.parseInt((String) v.getTag()));
		}
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		// Written on every bind because recycled holders move between positions.
		holder.itemView.setTag("" + position);
		ViewGroup.LayoutParams para = holder.iv_big_img.getLayoutParams();
		// Subtracts two 12dp margins and halves the rest. Example: width 1080 and dip2px returning
		// 36 gives (1080 - 72) / 2 = 504, and the height copies it to make a square.
		para.width = (wigth - DensityUtil.dip2px(mContext, 12) * 2) / 2;
		para.height = para.width;
		holder.iv_big_img.setLayoutParams(para);
		StoreWareExt xStoreWareExt = (StoreWareExt) mList.get(position);
		if (xStoreWareExt != null) {
			holder.iv_big_img.setLocalFile(xStoreWareExt.merchandise.iLogoFile);
			holder.tv_mdse_name.setText(new String(xStoreWareExt.merchandise.strName));
			holder.tv_mdse_price.setText("¥" + StrTransformUtils.strImoneyTransForm(xStoreWareExt.merchandise.iRCost));
			// The comparison price is shown only when iECost exists and differs from iRCost.
			if (xStoreWareExt.merchandise.iECost != null) {
				holder.tv_mdse_rMoney.setVisibility(View.VISIBLE);
				holder.tv_mdse_rMoney
						.setText("¥" + StrTransformUtils.strImoneyTransForm(xStoreWareExt.merchandise.iECost));
				holder.tv_mdse_rMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 加删除线
				holder.tv_mdse_rMoney.getPaint().setAntiAlias(true);// 抗锯齿

				// Compares only intValue of the two amounts. Example: 1999 and 1999 hide the
				// struck-through price, while 1999 and 2599 show it.
				if (xStoreWareExt.merchandise.iRCost.iLValue.intValue() == xStoreWareExt.merchandise.iECost.iLValue
						.intValue()) {
					holder.tv_mdse_rMoney.setVisibility(View.GONE);
				} else {
					holder.tv_mdse_rMoney.setVisibility(View.VISIBLE);
				}
			} else {
				holder.tv_mdse_rMoney.setVisibility(View.GONE);
			}

			// 拼单标志
			holder.mdse_groupon_txt.setTag(null);
			// The badge tag was cleared just above, so any request still pending for an earlier
			// item bound to this view fails its token check.
			if (null != xStoreWareExt.pFashion && FashionType.IGROUPON == xStoreWareExt.pFashion.header.iType.value) {
				holder.mdse_groupon_txt.setVisibility(View.VISIBLE);
				// Clears a hot bitmap left by an IFASHION bind, then restores the badge size
				// captured when the holder was created.
				holder.mdse_groupon_txt.setImageDrawable(null);
				ViewGroup.LayoutParams badgeParams = holder.mdse_groupon_txt.getLayoutParams();
				badgeParams.width = holder.badgeWidth;
				badgeParams.height = holder.badgeHeight;
				holder.mdse_groupon_txt.setLayoutParams(badgeParams);
				holder.mdse_groupon_txt.setBackgroundResource(R.drawable.share_the_bill);
			} else if (null != xStoreWareExt.pFashion && FashionType.IFASHION == xStoreWareExt.pFashion.header.iType.value) {
				// Hidden first; it becomes visible only if the request below finds activities.
				holder.mdse_groupon_txt.setVisibility(View.GONE);
				holder.mdse_groupon_txt.setBackgroundResource(0);

				String headPath = Environment.getExternalStorageDirectory().getAbsolutePath();
				// Decodes a file at the root of external storage on each bind; it gives null when
				// the file is missing or unreadable.
				Bitmap bmpDefaultPic = BitmapFactory.decodeFile(headPath + "/hot.png", null);

				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mdse_groupon_txt.getLayoutParams();
				layoutParams.width = DensityUtil.dip2px(mContext, 40);
				layoutParams.height = DensityUtil.dip2px(mContext, 40);
				holder.mdse_groupon_txt.setLayoutParams(layoutParams);
				// With no bitmap no request is sent, so the badge stays hidden.
				if (bmpDefaultPic != null) {
					holder.mdse_groupon_txt.setImageBitmap(bmpDefaultPic);
					searchHotOrderActivityId(xStoreWareExt.pFashion.header.iMdse, holder.mdse_groupon_txt);
				}
			} else {
				holder.mdse_groupon_txt.setVisibility(View.GONE);
				holder.mdse_groupon_txt.setBackgroundResource(0);
			}

		}
	}

	@Override
	public int getItemCount() {
		// A null list shows as empty.
		return mList != null ? mList.size() : 0;
	}

	static class MyViewHolder extends RecyclerView.ViewHolder {
		LoadImageView iv_big_img;
		TextView tv_mdse_price, tv_mdse_name, tv_mdse_rMoney;
		TextView tv_share;
		ImageView mdse_groupon_txt;
		/**
		 * Layout size of the badge at inflation, kept so the groupon branch can undo the 40dp
		 * resize made for IFASHION items.
		 */
		int badgeWidth, badgeHeight;
		View itemView;

		public MyViewHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			iv_big_img = (LoadImageView) itemView.findViewById(R.id.iv_big_img);
			tv_mdse_price = (TextView) itemView.findViewById(R.id.tv_mdse_price);
			tv_mdse_name = (TextView) itemView.findViewById(R.id.tv_mdse_name);
			tv_share = (TextView) itemView.findViewById(R.id.tv_share);
			tv_mdse_rMoney = (TextView) itemView.findViewById(R.id.tv_mdse_rMoney);
			mdse_groupon_txt = (ImageView) itemView.findViewById(R.id.mdse_groupon_txt);
			// Read before any bind changes the layout params.
			badgeWidth = mdse_groupon_txt.getLayoutParams().width;
			badgeHeight = mdse_groupon_txt.getLayoutParams().height;
		}
	}

	/**
	 * 商圈推荐 热团
	 * 
	 * @param piMdse
	 * @param imageView
	 */
	private void searchHotOrderActivityId(final BigInteger piMdse, final ImageView imageView) {
		FashionActivityCondition pCondition = new FashionActivityCondition();
		pCondition.piMdse = piMdse;
		pCondition.piType = new FashionType();
		pCondition.piType.value = FashionType.IFASHION;
		// Restricts the query to the given merchandise, type IFASHION, and an interval built from
		// the current time.
		pCondition.piETime = IMCPHelper.makeIntervalDate(Calendar.getInstance().getTimeInMillis(), null);
		pCondition.piDTime = new XIntervalDateEx();
		pCondition.piDTime = IMCPHelper.makeIntervalDateEx(null, null, true);
		// A fresh object for each call, so only the latest request made for this view passes the
		// identity check in the callbacks.
		final Object token = new Object();
		imageView.setTag(token);
		NetCallback netCallback = new NetCallback();
		netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___FSHN_ACT,
				pCondition, new FashionActivityList(), mContext, "正在查询,请稍后...");
		netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {

			@Override
			public void successResponder(ASN1Type asn1Responder) {
				// A recycled or rebound view now holds another token or null, so this response is
				// ignored.
				if (imageView.getTag() != token) {
					return;
				}
				if (null != asn1Responder) {
					FashionActivityList fashionActivityList = (FashionActivityList) asn1Responder;
					// An empty list leaves the badge hidden, as the bind set it.
					if (fashionActivityList.size() > 0) {
						imageView.setVisibility(View.VISIBLE);
					}
				} else {
					imageView.setVisibility(View.GONE);
				}
			}

			@Override
			public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
				// The toast comes before the token check, so errors from superseded requests are
				// still shown.
				MyToast.getInstence().showErrorToast(info);
				if (imageView.getTag() != token) {
					return;
				}
				imageView.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Receives the clicked card view and the position parsed from its tag.
	 */
	public interface OnItemClickListener {
		/**
		 * 在ItemView上点击
		 * 
		 * @param view
		 * @param position
		 */
		void onClick(View view, int position);
	}
}
