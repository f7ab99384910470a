/*
 * Binds each entry of an MdseCatalogueExtList to a theme_order_payfor_item row inside a
 * MyListViewPayfor, showing image, spec name, quantity, product name and price. A flag fixed at
 * construction decides whether each row's edit control and right-hand panel are visible. Tapping
 * them opens a quantity-edit popup or a delete confirmation, and a confirmed action is reported
 * with the row's position to the PayforEditorOrder registered through setPayforEditorOrder. The
 * adapter never changes the list itself; that is left to the listener.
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

public class ThemeOrderPayforAdapter extends BaseAdapter {

	private Context context;
	
	/**
	 * Read directly by getCount, getItem and getView, so it must not be null; entries are cast to
	 * MdseCatalogueExt when bound.
	 */
	private MdseCatalogueExtList mdseCatExtList;
	
	/**
	 * Constant after construction: true shows the edit control and right panel on every row, false
	 * hides both with GONE so they take no space.
	 */
	private boolean  isShow=false;
	
	
	public ThemeOrderPayforAdapter(Context context, MdseCatalogueExtList mdseCatExtList,boolean isShow) {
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
		// The id is the position, so ids shift when an earlier entry is deleted.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ViewHolder viewHolder=null;
		// Child views are looked up only when a row is first inflated; recycled rows get their
		// holder back from the view tag.
		if(convertView==null){
			viewHolder=new ViewHolder();
			// Inflated with a null parent, so the inflater applies no layout params from the list.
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
			viewHolder=(ViewHolder)convertView.getTag();
		}	
		// The cast means this adapter only works inside a MyListViewPayfor; any other parent
		// throws ClassCastException. hiddenRight runs on every bind, recycled rows included.
		MyListViewPayfor shopCartListView=(MyListViewPayfor)parent;
		shopCartListView.hiddenRight(convertView);
		if(isShow){
			viewHolder.payfor_item_editor.setVisibility(View.VISIBLE);
			viewHolder.item_right.setVisibility(View.VISIBLE);
		}else{
			viewHolder.payfor_item_editor.setVisibility(View.GONE);
			viewHolder.item_right.setVisibility(View.GONE);
		}
		// A null entry skips all binding and listener setup below.
		final MdseCatalogueExt mdseCatExt=(MdseCatalogueExt)mdseCatExtList.get(position);
		if(mdseCatExt!=null){
			viewHolder.payfor_item_liv.setLocalFile(mdseCatExt.marque.iImage);
			viewHolder.payfor_item_standard.setText(new String(mdseCatExt.marque.strName));
			// Quantity gets an x prefix; for example iQuantity 3 shows "x3".
			viewHolder.payfor_item_number.setText("x"+mdseCatExt.catalogue.iQuantity.intValue());
			viewHolder.payfor_item_iMdseName.setText(new String(mdseCatExt.merchandise.strName));
			if(null!=mdseCatExt.merchandise.iRCost){
				viewHolder.payfor_item_iMoney.setText("￥"+StrTransformUtils.strImoneyTransForm(mdseCatExt.merchandise.iRCost));
			}else{
				viewHolder.payfor_item_iMoney.setText("");
			}
			// Listeners are set again on every bind so that the final position and mdseCatExt they
			// capture match the row now shown, not the entry a recycled view showed before.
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
							// The edited number and the bound position go to the callback; the
							// popup is dismissed only inside this check, after the callback
							// returns.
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
					// The dialog is shown at the list's origin before its title and button
					// listeners are set.
					dialogPopup.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
					dialogPopup.setTitle("是否删除该条目？");
					dialogPopup.setAffirmBtnListener(new DialogPopup.setAffirmBtnListener() {
						@Override
						public void setAffirmClick(View view) {
							dialogPopup.dismiss();
							// Only the position is reported; removing the entry and refreshing the
							// list is up to the callback.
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
	 * Null until setPayforEditorOrder is called; the field shares its name with the interface
	 * type.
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
	 * Row action callbacks; position is the adapter position captured when the row was last bound.
	 */
	public interface PayforEditorOrder{
		public void PayforEditorNumber(int position,int number);
		public void deleteOrderItem(int position);
	}

	public void setPayforEditorOrder(PayforEditorOrder payforEditorOrder) {
		PayforEditorOrder = payforEditorOrder;
	}
	
	

}
