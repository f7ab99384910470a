/*
 * Wraps a stock-log header view: the constructor looks up five text views once, four setters
 * attach caller click listeners to four of them, and setStockLogShow writes a dash-joined label
 * into the fifth.
 */
package com.melvazo.client.ui.helper;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melvazo.client.R;

public class IMCPStockLogHelper {

	private View view;
	
	private Context context;

	private TextView stock_log_all;
	private TextView stock_log_out;
	private TextView stock_log_into;
	private TextView stock_log_time;
	private TextView stock_log_show;
	
	/**
	 * The header layout must contain all five ids; a missing one leaves its field null, and the
	 * matching setter then throws NullPointerException.
	 */
	public IMCPStockLogHelper(Context context,View headerView) {
		this.view = headerView;
		this.context = context;
		
		stock_log_all= (TextView) headerView.findViewById(R.id.stock_log_all);
		stock_log_out= (TextView) headerView.findViewById(R.id.stock_log_out);
		stock_log_into= (TextView) headerView.findViewById(R.id.stock_log_into);
		stock_log_time= (TextView) headerView.findViewById(R.id.stock_log_time);
		stock_log_show= (TextView) headerView.findViewById(R.id.stock_log_show);
	}
	
	public void allOnListener(View.OnClickListener onClickListener){
		stock_log_all.setOnClickListener(onClickListener);
	}
	public void outOnListener(View.OnClickListener onClickListener){
		stock_log_out.setOnClickListener(onClickListener);
	}
	public void intoOnListener(View.OnClickListener onClickListener){
		stock_log_into.setOnClickListener(onClickListener);
	}
	public void timeOnListener(View.OnClickListener onClickListener){
		stock_log_time.setOnClickListener(onClickListener);
	}
	/**
	 * Joins data and txt with a dash, e.g. data "A" and txt "B" show "A-B"; a null data drops only
	 * the prefix and shows "-B".
	 */
	public void setStockLogShow(String txt, String data){
		if(data == null)
			stock_log_show.setText("-"+txt);
		else
			stock_log_show.setText(data+"-"+txt);
	}
	
}
