/*
 * Binds each shopping-cart entry in goodsList to a reusable row and turns taps on that row into
 * calls on the AdapterOperate callback: confirmed delete, edit quantity, check or uncheck, and
 * open product details. getView reuses rows through ChildHolder, fills name, image, spec, quantity
 * and price from goodsInfo.getExt(), and attaches fresh listeners on every bind so each one
 * captures the current position and goodsInfo. The adapter never changes goodsList size itself;
 * whoever implements the callback must update the list and refresh the adapter. The check state
 * lives in ShopCartGoodsInfo, so it survives row recycling.
 */
package com.melvazo.client.ui.themeorder.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvazo.client.R;
import com.melvazo.client.ui.themeorder.shopcart.ShopCartGoodsInfo;
import com.melvazo.client.ui.themeorder.widget.MyListViewPayfor;
import com.melvazo.client.ui.themeorder.widget.PayforEditorPopupWindow;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.util.StrTransformUtils;
import com.melvazo.client.widget.DialogPopup;

import java.util.List;

public class MyBuyShopCartAdapter extends BaseAdapter {
	private Context context;
	private List<ShopCartGoodsInfo> goodsList;
	//操作接口
	private AdapterOperate AdapterOperate;
	
	/**
	 * Callbacks receive the adapter position of the row, which indexes goodsList; EditorItemNumber
	 * only ever gets a number above zero.
	 */
	public interface AdapterOperate {
		void DeleteItem(int position);
		void EditorItemNumber(int position,int number);
		void ItemIsCheck(int position,boolean isCheck);
		void jumpProductDetail(int position);
	}
	
	/**
	 * 设置适配器事件
	 * @param AdapterOperate
	 */
	public void setAdapterOperate(AdapterOperate AdapterOperate) {
		this.AdapterOperate = AdapterOperate;
	}
	
	/**
	 * The list is kept by reference, so callers that change it must call notifyDataSetChanged for
	 * getCount and getView to see the change.
	 */
	public MyBuyShopCartAdapter(Context context,List<ShopCartGoodsInfo> goodsList) {
		this.context = context;
		this.goodsList = goodsList;
	}

	@Override
	public int getCount() {
		return goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ChildHolder holder;
		if (convertView == null) {
			holder = new ChildHolder();
			// Inflating with a null root ignores the layout's own root layout params; the holder
			// caches all child views so recycled rows skip findViewById.
			convertView = LayoutInflater.from(context).inflate(R.layout.my_shop_child, null);
			holder.my_shop_child_checkBox = (CheckBox) convertView.findViewById(R.id.my_shop_child_checkBox);
			holder.my_shop_child_liv = (LoadImageView) convertView.findViewById(R.id.my_shop_child_liv);
			holder.my_shop_child_iMdseName = (TextView) convertView.findViewById(R.id.my_shop_child_iMdseName);
			holder.my_shop_child_standard = (TextView) convertView.findViewById(R.id.my_shop_child_standard);
			holder.my_shop_child_iMoney = (TextView) convertView.findViewById(R.id.my_shop_child_iMoney);
			holder.my_shop_child_editor = (TextView) convertView.findViewById(R.id.my_shop_child_editor);
			holder.my_shop_child_number = (TextView) convertView.findViewById(R.id.my_shop_child_number);
			holder.item_right = (LinearLayout) convertView.findViewById(R.id.item_right);
			holder.itemLinearLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();
		}
		((MyListViewPayfor)parent).hiddenRight(convertView);
		final ShopCartGoodsInfo goodsInfo = goodsList.get(position);
		// A null entry leaves the recycled row showing its previous content and listeners.
		if (goodsInfo != null) {
			holder.my_shop_child_iMdseName.setText(new String(goodsInfo.getExt().merchandise.strName));
			holder.my_shop_child_liv.setLocalFile(goodsInfo.getExt().marque.iImage);
			// Quantity is shown as an integer prefixed with X, e.g. 3 becomes "X3".
			holder.my_shop_child_number.setText("X"+goodsInfo.getExt().catalogue.iQuantity.intValue());
			holder.my_shop_child_standard.setText(new String(goodsInfo.getExt().marque.strName));
			// Without a cost the price view is cleared.
			if (goodsInfo.getExt().merchandise.iRCost != null) {
				holder.my_shop_child_iMoney.setText("￥"+StrTransformUtils.strImoneyTransForm(goodsInfo.getExt().merchandise.iRCost));
			} else {
				holder.my_shop_child_iMoney.setText("");
			}
			// Final copy of the holder so the anonymous listeners below can reach this row's
			// views.
			final ChildHolder myHolder=holder;
			holder.item_right.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					((MyListViewPayfor)parent).hiddenRight(myHolder.item_right);
					final DialogPopup dialogPopup = new DialogPopup(context, "删除");
					dialogPopup.showAtLocation(parent,Gravity.NO_GRAVITY, 0, 0);
					dialogPopup.setTitle("是否删除该商品？");
					dialogPopup.setCancelBtnListener(new DialogPopup.setCancelBtnListener() {
						
						@Override
						public void setCancelClick(View v) {
							dialogPopup.dismiss();
						}
					});
					
					dialogPopup.setAffirmBtnListener(new DialogPopup.setAffirmBtnListener() {
						
						@Override
						public void setAffirmClick(View v) {
							dialogPopup.dismiss();
							if (AdapterOperate != null) {
								AdapterOperate.DeleteItem(position);
							}
						}
					});
				}
			});
			
			holder.my_shop_child_editor.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final PayforEditorPopupWindow popupWindow = new PayforEditorPopupWindow(context);
					popupWindow.setTitle("编辑数量");
					popupWindow.setOrderName(new String(goodsInfo.getExt().marque.strName));
					popupWindow.setSetCancleBtnListener(new PayforEditorPopupWindow.setCancleBtnListener() {
						@Override
						public void setCancleClick() {
							popupWindow.dimiss();
						}
					});
					popupWindow.setSetAffirmBtnListener(new PayforEditorPopupWindow.setAffirmBtnListener() {
						@Override
						public void setAffirmBtnClick() {
							// Only a positive number is forwarded: entering 0 simply closes the
							// popup with no callback, while 2 calls EditorItemNumber(position, 2)
							// and then closes.
							if (popupWindow.getEditorNumber() > 0) {
								if (AdapterOperate != null) {
									AdapterOperate.EditorItemNumber(position, popupWindow.getEditorNumber());
								}
								popupWindow.dimiss();
							}else {
								popupWindow.dimiss();
							}
						}
					});
				}
			});
			
			// Setting the state programmatically does not fire the click listener below, so
			// restoring a recycled row never triggers ItemIsCheck.
			holder.my_shop_child_checkBox.setChecked(goodsInfo.isCheck());
			holder.my_shop_child_checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The new state is written to the model first so the row shows it again after
					// being scrolled away and rebound.
					goodsInfo.setCheck(((CheckBox) v).isChecked());
					myHolder.my_shop_child_checkBox.setChecked(((CheckBox) v).isChecked());
					if (AdapterOperate != null) {
						AdapterOperate.ItemIsCheck(position, ((CheckBox)v).isChecked());
					}
				}
			});
			
			holder.itemLinearLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (AdapterOperate != null) {
						AdapterOperate.jumpProductDetail(position);
					}
				}
			});
		}
		return convertView;
	}
	
	/**
	 * Caches one row's child views in the row's tag.
	 */
	class ChildHolder {
		private CheckBox my_shop_child_checkBox;
		private LoadImageView my_shop_child_liv;
		private TextView my_shop_child_number;
		private TextView my_shop_child_standard;
		private TextView my_shop_child_iMoney;
		private TextView my_shop_child_editor;
		private TextView my_shop_child_iMdseName;
		private LinearLayout item_right;
		private LinearLayout itemLinearLayout;
	}
}
