/*
 * Adapts an MdseCatalogueExtList to theme_order_payfor_item rows in a MyListViewPayfor, filling in
 * each row's image, spec name, quantity, product name and optional price. Whether rows show the
 * edit control and right-hand panel is set once by the constructor flag. The edit control opens a
 * quantity popup and the right panel opens a delete confirmation; each confirmation calls the
 * PayforEditorOrder set by setPayforEditorOrder with the row's position and, for edits, the new
 * number. Any change to the backing list is left to that listener.
 */
package com.melvazo.client.ui.themeorder.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltezo.asn.trade.MdseCatalogueExt;
import com.eltezo.asn.trade.MdseCatalogueExtList;
import com.melvazo.client.R;
import com.melvazo.client.ui.themeorder.widget.MyListViewPayfor;
import com.melvazo.client.ui.themeorder.widget.PayforEditorPopupWindow;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.util.StrTransformUtils;
import com.melvazo.client.widget.DialogPopup;

public class ThemeOrderPayforInfoAdapter extends BaseAdapter {

	private Context context;
	
	/**
	 * Backing list used directly by the count, item and view methods; a null list fails on the
	 * first getCount call.
	 */
	private MdseCatalogueExtList mdseCatExtList;
	
	/**
	 * Applied on every bind: true makes the edit control and right panel VISIBLE, false sets both
	 * GONE.
	 */
	private boolean  isShow=false;
	
	
	public ThemeOrderPayforInfoAdapter(Context context, MdseCatalogueExtList mdseCatExtList,boolean isShow) {
		super();
		this.context = context;
		this.mdseCatExtList=mdseCatExtList;
		this.isShow=isShow;
	}

	@Override
	public int getCount() {
		return mdseCatExtList.size();
	}

	@Override
	public Object getItem(int position) {
		return mdseCatExtList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id, so ids are not stable across deletions.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ThemeOrderPayforInfoAdapter.ViewHolder viewHolder=null;
		// View holder pattern: findViewById runs only for newly inflated rows, and recycled rows
		// reuse the holder kept in the tag.
		if(convertView==null){
			viewHolder=new ThemeOrderPayforInfoAdapter.ViewHolder();
			// No parent is passed to the inflater, so no list layout params are applied here.
			convertView=LayoutInflater.from(context).inflate(R.layout.theme_order_payfor_item, null);
			viewHolder.payfor_item_editor=(TextView)convertView.findViewById(R.id.payfor_item_editor);
			viewHolder.payfor_item_iMdseName=(TextView)convertView.findViewById(R.id.payfor_item_iMdseName);
			viewHolder.payfor_item_liv=(LoadImageView)convertView.findViewById(R.id.payfor_item_liv);
			viewHolder.payfor_item_number=(TextView)convertView.findViewById(R.id.payfor_item_number);
			viewHolder.payfor_item_standard=(TextView)convertView.findViewById(R.id.payfor_item_standard);
			viewHolder.item_left=(LinearLayout)convertView.findViewById(R.id.item_left);
			viewHolder.item_right=(LinearLayout)convertView.findViewById(R.id.item_right);
			viewHolder.payfor_item_iMoney=(TextView)convertView.findViewById(R.id.payfor_item_iMoney);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ThemeOrderPayforInfoAdapter.ViewHolder)convertView.getTag();
		}	
		// Requires the parent to be a MyListViewPayfor, or the cast throws; hiddenRight is called
		// for each row as it is bound, including reused views.
		MyListViewPayfor shopCartListView=(MyListViewPayfor)parent;
		shopCartListView.hiddenRight(convertView);
		if(isShow){
			viewHolder.payfor_item_editor.setVisibility(View.VISIBLE);
			viewHolder.item_right.setVisibility(View.VISIBLE);
		}else{
			viewHolder.payfor_item_editor.setVisibility(View.GONE);
			viewHolder.item_right.setVisibility(View.GONE);
		}
		// When the entry is null, nothing below runs and the row keeps whatever it showed before.
		final MdseCatalogueExt mdseCatExt=(MdseCatalogueExt)mdseCatExtList.get(position);
		if(mdseCatExt!=null){
			viewHolder.payfor_item_liv.setLocalFile(mdseCatExt.marque.iImage);
			viewHolder.payfor_item_standard.setText(new String(mdseCatExt.marque.strName));
			// Quantity is written as "x" plus its int value, e.g. 2 gives "x2".
			viewHolder.payfor_item_number.setText("x"+mdseCatExt.catalogue.iQuantity.intValue());
			viewHolder.payfor_item_iMdseName.setText(new String(mdseCatExt.merchandise.strName));
			// The price text is written when iRCost is present, and cleared otherwise.
			if(null!=mdseCatExt.merchandise.iRCost){
				viewHolder.payfor_item_iMoney.setText("￥"+StrTransformUtils.strImoneyTransForm(mdseCatExt.merchandise.iRCost));
			}else{
				viewHolder.payfor_item_iMoney.setText("");
			}
			// Listeners are replaced on each bind because they capture the final position and
			// mdseCatExt of this call; a recycled view must not keep the previous row's values.
			viewHolder.payfor_item_editor.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final PayforEditorPopupWindow popupWindow=new PayforEditorPopupWindow(context);
					popupWindow.setTitle("编辑商品数量");
					popupWindow.setOrderName(new String(mdseCatExt.marque.strName));
					popupWindow.setSetCancleBtnListener(new PayforEditorPopupWindow.setCancleBtnListener() {
						@Override
						public void setCancleClick() {
							popupWindow.dimiss();
						}
					});
					popupWindow.setSetAffirmBtnListener(new PayforEditorPopupWindow.setAffirmBtnListener() {
						@Override
						public void setAffirmBtnClick() {
							// The popup closes only when a listener is registered, after it has
							// received the bound position and the edited number.
							if(PayforEditorOrder!=null){
								PayforEditorOrder.PayforEditorNumber(position,popupWindow.getEditorNumber());
								popupWindow.dimiss();
							}
						}
					});
				}
			});
			viewHolder.item_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final DialogPopup dialogPopup=new DialogPopup(context,"删除");
					// Shown at the parent's top-left with NO_GRAVITY before the title and
					// listeners are attached.
					dialogPopup.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
					dialogPopup.setTitle("是否删除该条目？");
					dialogPopup.setAffirmBtnListener(new DialogPopup.setAffirmBtnListener() {
						@Override
						public void setAffirmClick(View view) {
							dialogPopup.dismiss();
							// The adapter passes only the position; the callback must remove the
							// entry and refresh the list.
							if(PayforEditorOrder!=null){
								PayforEditorOrder.deleteOrderItem(position);
							}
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
		}
		return convertView;
	}

	/**
	 * Stays null until setPayforEditorOrder runs; the field name matches the interface type name.
	 */
	private PayforEditorOrder PayforEditorOrder;
	class ViewHolder{
		private LoadImageView payfor_item_liv;
		private TextView payfor_item_editor;
		private TextView payfor_item_iMdseName;
		private TextView payfor_item_standard;
		private TextView payfor_item_number;
		private TextView payfor_item_iMoney;
		private LinearLayout item_left;
		private LinearLayout item_right;
	}
	
	/**
	 * Callbacks for the two row actions, both keyed by the position captured at bind time.
	 */
	public interface PayforEditorOrder{
		public void PayforEditorNumber(int position,int number);
		public void deleteOrderItem(int position);
	}

	public void setPayforEditorOrder(PayforEditorOrder payforEditorOrder) {
		PayforEditorOrder = payforEditorOrder;
	}

}
