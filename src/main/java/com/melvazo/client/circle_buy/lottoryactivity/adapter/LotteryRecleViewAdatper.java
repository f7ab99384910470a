/*
 * Binds a RecyclerView of trading activities, each shown as one banner image whose height is a
 * quarter of the width given to the constructor. A tap on a row reports its position to an
 * optional OnItemClickListener, recovered from a position string stored as the row's tag. A tap on
 * the image opens a screen chosen from the activity data. Only normal lottery activities open
 * anything: without an algorithm object LotteryActivity opens, otherwise LotteryDatilsActivity
 * does, and both get the lottery id decoded from the activity's hex attachment.
 */
package com.melvazo.client.circle_buy.lottoryactivity.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eltezo.asn.activity.TradeActivityExt;
import com.eltezo.asn.activity.TradeActivityExtList;
import com.eltezo.asn.activity.TradeActivityType;
import com.eltezo.asn.lottery.LotteryHdr;
import com.torvovio.kernel.helper.SKBERHelper;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.lottoryactivity.LotteryDatilsActivity;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.personalclient.lottery.LotteryActivity;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.ui.widget.LoadImageView;

/**
 * 抽奖活动列表的Adapter
 * 
 */
public class LotteryRecleViewAdatper extends RecyclerView.Adapter<LotteryRecleViewAdatper.MyViewHolder>implements View.OnClickListener {
	private OnItemClickListener mOnItemClickListener = null;

	private Context mContext;
	private TradeActivityExtList mList;
	/**
	 * Used only to size the banner: the height is this value divided by four in integer math, so
	 * 1080 gives 270 and 1083 also gives 270.
	 */
	private int wigth;

	public LotteryRecleViewAdatper(Context context,
			TradeActivityExtList mlist,int wight) {
		super();
		this.mContext = context;
		this.mList = mlist;
		this.wigth = wight;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.mOnItemClickListener = listener;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.lottery_list_adapter_item, parent,false);
		// The adapter itself handles row clicks, so each click goes through onClick below.
		view.setOnClickListener(this);
		return new MyViewHolder(view);
	}

	@Override
	public void onClick(View v) {
		if (mOnItemClickListener != null) {
			// Relies on the tag written in onBindViewHolder, which is the bound position as a
			// decimal String. For example, "3" is parsed back to 3.
			mOnItemClickListener.onClick(v, Integer.parseInt((String) (v.getTag())));
		}

	}
	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		// Rewritten on every bind, so a recycled row reports its current position rather than the
		// one it was created for.
		holder.itemView.setTag(""+position);
		
		ViewGroup.LayoutParams para = holder.iv_big_img.getLayoutParams();
		para.height = wigth/4;
		holder.iv_big_img.setLayoutParams(para);
		
		// Null elements skip both the image and its click listener.
		final TradeActivityExt ext = (TradeActivityExt) mList.get(position);
		if (null != ext) {
			holder.iv_big_img.setLocalFile(ext.activity.iAnimation);
			holder.iv_big_img.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(ext.activity.iType.value == TradeActivityType.ILOTTERYNORMAL){
						// Without an algorithm object the plain lottery screen opens with lottery
						// and brand ids. With one, the details screen opens with lottery, remark
						// and activity ids.
						if(ext.pAlgorithm == null){
							Intent intent = new Intent(mContext, LotteryActivity.class);
							if(null != ext.activity.strAttach){
								// strAttach holds hex text; its bytes are parsed by
								// CircleUtils.parseHexString and decoded by SKBERHelper into a
								// LotteryHdr, whose iLottery is sent as a long.
								LotteryHdr hdr = SKBERHelper.decode(new LotteryHdr(), CircleUtils.parseHexString(new String(ext.activity.strAttach)));
								intent.putExtra("lottery", hdr.iLottery.longValue());
								intent.putExtra("iBrand", ext.brand.header.iBrand.longValue());
								mContext.startActivity(intent);
							}else{
								MyToast.getInstence().showInfoToast("数据异常");
							}
						}else{
							if(null != ext.activity.strAttach){
								LotteryHdr hdr = SKBERHelper.decode(new LotteryHdr(), CircleUtils.parseHexString(new String(ext.activity.strAttach)));
								Intent intent = new Intent(mContext, LotteryDatilsActivity.class);
								intent.putExtra("lottery", hdr.iLottery.longValue());
								intent.putExtra("iRemark", IMCPHelper.Numeric.valueOf(ext.activity.iRemark).toInt64());
								// The activity id travels as a String made by
								// ChangeUtils.XIn64ToString, while lottery and remark travel as
								// longs.
								intent.putExtra("activity", ChangeUtils.XIn64ToString(ext.activity.header.iActivity));
								mContext.startActivity(intent);
							}else{
								MyToast.getInstence().showInfoToast("数据异常");
							}
						}
					}else{
						// Any activity type other than ILOTTERYNORMAL only gets this toast.
						MyToast.getInstence().showInfoToast("功能暂未开放");
					}
				}
			});
		}

	}

	@Override
	public int getItemCount() {
		// A null list counts as empty instead of throwing.
		return mList != null ? mList.size() : 0;
	}

	static class MyViewHolder extends RecyclerView.ViewHolder {
		LoadImageView iv_big_img;
		/**
		 * Holds the same view as the base class's itemView.
		 */
		View itemView;

		public MyViewHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			iv_big_img = (LoadImageView) itemView.findViewById(R.id.iv_big_img);
		}
	}
	public static interface OnItemClickListener {
		public void onClick(View view, int position);
	}
}
