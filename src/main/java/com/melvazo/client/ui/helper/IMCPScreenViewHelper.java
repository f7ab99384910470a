/*
 * Finds the filter-bar controls inside a given view once, in the constructor, and keeps references
 * to them. Callers then attach click or checked listeners and set the label text through the
 * setters. Every setter relies on the ids having been found in that view.
 */
package com.melvazo.client.ui.helper;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvazo.client.R;

/**
 *
 * 筛选vieHelper
 */

public class IMCPScreenViewHelper {

	private View view;
	private ImageView filter_stock_info;
	private CheckBox filter_stock_order;
	private ImageView filter_stock_data;
	private TextView filter_stock_txt;
	private ImageView filter_agency; //点击流转委托图标
	private Context context;
	
	/**
	 * If the view does not contain an id, findViewById returns null for that field, and the
	 * matching setter will fail when called.
	 */
	public IMCPScreenViewHelper(Context context, View view) {
		super();
		this.view = view;
		this.context = context;
		  filter_stock_info = (ImageView) view.findViewById(R.id.filter_stock_info);
		  filter_stock_order = (CheckBox) view.findViewById(R.id.filter_stock_order);
		  filter_stock_data = (ImageView) view.findViewById(R.id.filter_stock_data);
		  filter_stock_txt = (TextView) view.findViewById(R.id.filter_stock_txt);
		  filter_agency = (ImageView) view.findViewById(R.id.filter_agency);
	}
	/**
	 * 点击查看个股详情
	 */
	public void  setFilterStockInfo(View.OnClickListener onClickListener){
		filter_stock_info.setOnClickListener(onClickListener);
	}
	/**
	 * 点击切换委托明细
	 */
	public void  setFilterStockOrder(CompoundButton.OnCheckedChangeListener onClickListener){
		filter_stock_order.setOnCheckedChangeListener(onClickListener);
	}
	/**
	 * 点击筛选成交数据
	 */
	public void  setFilterStockData(View.OnClickListener onClickListener){
		filter_stock_data.setOnClickListener(onClickListener);
	}
	/**
	 * 设置筛选文字组合
	 */
	public void  setFilterStockText(String txt,String data){
		// With no data only a leading dash is kept; for example, txt "A" shows "-A", and with data
		// "X" it shows "X-A".
		if(data==null){
			filter_stock_txt.setText("-"+txt);
		}else{
			filter_stock_txt.setText(data+"-"+txt);
		}
	}
	/**
	 * 点击筛选流转委托
	 */
	public void  setFilterAgency(View.OnClickListener onClickListener){
		// This icon is made visible only when a listener is attached, so screens that never call
		// this method leave it as the layout defines it.
		filter_agency.setVisibility(View.VISIBLE);
		filter_agency.setOnClickListener(onClickListener);
	}
}
