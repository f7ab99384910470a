/*
 * Binds each consignment catalogue entry of a market order to a list row and lets the user edit or
 * toggle the quantity sent for that entry. getView fills the row from the entry's catalogue
 * extension and its delivery counts, then attaches an edit button handler and a checkbox handler.
 * Both handlers build a one-item quantity list with OrderCreateConditionUtils.balanceItem and send
 * it through BusinessExpressUtils.replExpressChildCatalogue for the entry's child document. On a
 * reported success they call updateItemData(position) on the hosting activity, so the context
 * passed in must be a BusinessMarketConsignmentActivity.
 */
package com.melvazo.client.ui.vbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltezo.asn.express.ExpressAllCatalogueExt;
import com.eltezo.asn.trade.MdseQuantityList;
import com.melvazo.client.R;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.vbusiness.BusinessMarketConsignmentActivity;
import com.melvazo.client.ui.vbusiness.mybusiness.bean.MarketCatalogueBean;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessExpressUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessTradeUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.OrderCreateConditionUtils;
import com.melvazo.client.ui.widget.InitInventoryInfoPopupWindow;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.ui.widget.MerchandiseImageView;
import com.melvazo.client.widget.MyDialog;

import java.math.BigInteger;
import java.util.List;

public class BsMarketCSMListAdapter extends BaseAdapter {
	
	/**
	 * Held by reference, not copied: getCount, getItem and getView read the caller's list
	 * directly, and position indexes straight into it.
	 */
	private List<MarketCatalogueBean> marketCatBeanList = null;
	private Context context ;
	/**
	 * The same object as context, cast once in the constructor; a context of any other type makes
	 * the constructor throw ClassCastException. Every successful quantity change is reported to it
	 * by row position.
	 */
	private BusinessMarketConsignmentActivity mActivity;
	
	public BsMarketCSMListAdapter(Context context ,List<MarketCatalogueBean> marketCatBeanList) {
		super();
		this.context  = context;
		this.marketCatBeanList  = marketCatBeanList;
		mActivity = (BusinessMarketConsignmentActivity) context;
	}

	@Override
	public int getCount() {
		return marketCatBeanList.size();
	}

	@Override
	public Object getItem(int position) {
		return marketCatBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position, so it belongs to the row slot rather than to the entry.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder ;
		// Views are inflated and looked up only for a fresh row; a recycled row reuses the holder
		// stored in its tag, so any view not set below keeps the value of the entry it showed
		// before.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.bs_market_csm_listitem, null);
			viewHolder.marketCheckBox = (CheckBox) convertView.findViewById(R.id.market_checkBox);
			viewHolder.marketIMdseName = (TextView) convertView.findViewById(R.id.market_imdse_name);
			viewHolder.marketEditorTxt = (TextView) convertView.findViewById(R.id.market_editor_txt);
			viewHolder.marketStandardTxt = (TextView) convertView.findViewById(R.id.market_standard_txt);
			viewHolder.marketSDeliver = (TextView) convertView.findViewById(R.id.market_s_deliver);
			viewHolder.marketRealDeliver = (TextView) convertView.findViewById(R.id.market_real_deliver);
			viewHolder.marketInventory = (TextView) convertView.findViewById(R.id.market_iInventory);
			viewHolder.marketLiv = (LoadImageView) convertView.findViewById(R.id.market_liv);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final MarketCatalogueBean marketCatalogueBean  = marketCatBeanList.get(position);
		// A null entry leaves the row, including recycled text and listeners, exactly as it was.
		if (marketCatalogueBean != null) {
			final ExpressAllCatalogueExt mCatalogueExt  = marketCatalogueBean.getCatalogueExt();
			viewHolder.marketIMdseName.setText(new String(mCatalogueExt.merchandise.strName));//商品名称
			viewHolder.marketStandardTxt.setText(new String(mCatalogueExt.marque.strName));//规格	
			/**
			 * 型号商品图片
			 */
			ImageView imageView = (ImageView) convertView.findViewById(R.id.market_liv);				
			imageView.setTag(R.id.imageid,mCatalogueExt.marque.iImage.iLValue.intValue());	// 异步加载此imageView匹配相应的图片。
			// 判断imageView的图片是否最后加载那个图片，是则加载。防止图片的错乱。
			if (imageView.getTag(R.id.imageid) != null &&
					((Integer)imageView.getTag(R.id.imageid)).intValue() == mCatalogueExt.marque.iImage.iLValue.intValue()){
				// A new MerchandiseImageView helper on each bind loads the marque's image from its
				// local file into the row's image view.
				MerchandiseImageView merchandiseImageView = new MerchandiseImageView(context);
				merchandiseImageView.setLocalFile(imageView, mCatalogueExt.marque.iImage);
			}
			
			viewHolder.marketSDeliver.setText("X"+marketCatalogueBean.getsDelvier());//实际销售数
			viewHolder.marketInventory.setText("X"+marketCatalogueBean.getiInventory());//库存数
			// Inventory turns red when it cannot cover the deliverable count, e.g. inventory 3
			// against a real deliver of 5; the else branch sets black again because a recycled row
			// may still be red.
			if (marketCatalogueBean.getiInventory() < marketCatalogueBean.getRealDeliver()) {
				viewHolder.marketInventory.setTextColor(context.getResources().getColor(R.color.red));
			}else {
				viewHolder.marketInventory.setTextColor(context.getResources().getColor(R.color.black));
			}
			viewHolder.marketEditorTxt.setOnClickListener(new View.OnClickListener() {//编辑按钮
				@Override
				public void onClick(View v) {
					final InitInventoryInfoPopupWindow infoPopupWindow = new InitInventoryInfoPopupWindow(context);
					infoPopupWindow.setTitle("修改该型号商品数量");
					infoPopupWindow.setOrderName(new String(mCatalogueExt.marque.strName) +":"+mCatalogueExt.catalogue.iQuantity.intValue()+"件");
					infoPopupWindow.setSetAffirmBtnListener(new InitInventoryInfoPopupWindow.setAffirmBtnListener() {
						@Override
						public void setAffirmBtnClick() {
							// Checks run in order and the first failure wins: with inventory 10
							// and catalogue quantity 8, entering 12 warns about inventory, 9 warns
							// about the original quantity, 0 warns that at least one piece is
							// needed, and 1 to 8 are sent.
							final int number = infoPopupWindow.getEditorNumber();
							if (number > marketCatalogueBean.getiInventory()) {
								MyToast.getInstence().showWarningToast("超出库存数量");
							} else if (number > mCatalogueExt.catalogue.iQuantity.intValue()) {
								MyToast.getInstence().showWarningToast("超出原有数量");
							}else if (number <= 0) {
								MyToast.getInstence().showWarningToast("数量最少一件");
							}else {
								// The new count replaces the entry's quantity in its child
								// document; the popup closes only on a reported success, and a
								// failure shows nothing here.
								MdseQuantityList mdseQuantityList = OrderCreateConditionUtils.balanceItem(mCatalogueExt.merchandise.header.iMdse, mCatalogueExt.marque.header.iMarque, BigInteger.valueOf(number));	
								BusinessExpressUtils businessExpressUtils = new BusinessExpressUtils();
								businessExpressUtils.replExpressChildCatalogue(context, marketCatalogueBean.getChildIDoc(), mdseQuantityList);
								businessExpressUtils.setOnSucceedListener(new BusinessTradeUtils.OnSucceedListener() {
									@Override
									public void onResult(Boolean isSucceed) {
										if (isSucceed) {
											infoPopupWindow.dimiss();
											showInfoDialog(context, "编辑成功");
											// position is the one captured when this row was
											// bound, so the activity is told which row's data to
											// update.
											mActivity.updateItemData(position);
										}
									}
								});							
							}								
						}
					});
					infoPopupWindow.setSetCancleBtnListener(new InitInventoryInfoPopupWindow.setCancleBtnListener() {
						@Override
						public void setCancleClick() {
							infoPopupWindow.dimiss();
						}
					});
				}
			});	

			/**
			 * 设置checkBox  并获得可调仓数
			 */
			if (marketCatalogueBean.getDeliverType() == 0) {
				// Delivery types 0 and 1 show the edit button and allow the checkbox; 2 and 3 hide
				// the button and lock the checkbox, and 3 shows the sold count in place of the
				// real deliverable count. Any other type leaves these views as the recycled row
				// had them.
				viewHolder.marketEditorTxt.setVisibility(View.VISIBLE);//编辑按钮
				viewHolder.marketCheckBox.setEnabled(true);//全选框 可选中
				viewHolder.marketRealDeliver.setText("X"+marketCatalogueBean.getRealDeliver());//可调仓数
			}else  if (marketCatalogueBean.getDeliverType() == 2) {
				viewHolder.marketEditorTxt.setVisibility(View.GONE);//编辑按钮
				viewHolder.marketCheckBox.setEnabled(false);//全选框 不可选中
				viewHolder.marketRealDeliver.setText("X"+marketCatalogueBean.getRealDeliver());//可调仓数
			}else if (marketCatalogueBean.getDeliverType() == 1) {
				viewHolder.marketEditorTxt.setVisibility(View.VISIBLE);//编辑按钮
				viewHolder.marketCheckBox.setEnabled(true);//全选框 可选中
				viewHolder.marketRealDeliver.setText("X"+marketCatalogueBean.getRealDeliver());//可调仓数
			}else if (marketCatalogueBean.getDeliverType() == 3) {
				viewHolder.marketEditorTxt.setVisibility(View.GONE);//编辑按钮
				viewHolder.marketCheckBox.setEnabled(false);//全选框 不可选中
				viewHolder.marketCheckBox.setVisibility(View.VISIBLE);//显示
				viewHolder.marketRealDeliver.setText("X"+marketCatalogueBean.getsDelvier());//可调仓数
			}
			// The box mirrors the entry's stored flag, so what it shows changes only when the
			// entry changes and the row is bound again.
			viewHolder.marketCheckBox.setChecked(marketCatalogueBean.getChecked());			
			viewHolder.marketCheckBox.setOnClickListener(new View.OnClickListener() {//设置选中事件
				@Override
				public void onClick(View v) {						
					viewHolder.marketCheckBox.setChecked(((CheckBox)v).isChecked());			
					// The tap has already flipped the box; after reading the new state the box is
					// put back to its previous state, so a failed request leaves it unchanged.
					// Checking sends the sold count getsDelvier as the quantity, unchecking sends
					// 0.
					boolean isChecked = ((CheckBox)v).isChecked();
					if (isChecked) {
						viewHolder.marketCheckBox.setChecked(false);
						MdseQuantityList mdseQuantityList = OrderCreateConditionUtils.balanceItem(mCatalogueExt.merchandise.header.iMdse, mCatalogueExt.marque.header.iMarque, BigInteger.valueOf(marketCatalogueBean.getsDelvier()));	
						BusinessExpressUtils businessExpressUtils = new BusinessExpressUtils();
						businessExpressUtils.replExpressChildCatalogue(context, marketCatalogueBean.getChildIDoc(), mdseQuantityList);
						businessExpressUtils.setOnSucceedListener(new BusinessTradeUtils.OnSucceedListener() {
							@Override
							public void onResult(Boolean isSucceed) {
								if (isSucceed) {
									mActivity.updateItemData(position);
								}
							}
						});
					}else{
						viewHolder.marketCheckBox.setChecked(true);
						MdseQuantityList mdseQuantityList = OrderCreateConditionUtils.balanceItem(mCatalogueExt.merchandise.header.iMdse, mCatalogueExt.marque.header.iMarque, BigInteger.valueOf(0));	
						BusinessExpressUtils businessExpressUtils = new BusinessExpressUtils();
						businessExpressUtils.replExpressChildCatalogue(context, marketCatalogueBean.getChildIDoc(), mdseQuantityList);
						businessExpressUtils.setOnSucceedListener(new BusinessTradeUtils.OnSucceedListener() {
							@Override
							public void onResult(Boolean isSucceed) {
								if (isSucceed) {
									mActivity.updateItemData(position);
								}																			
							}
						});
					}	
				}
			});					
		}
		return convertView;
	}
	
	/**
	 * Stored in the row's tag by getView so that recycled rows skip the findViewById lookups.
	 */
	class ViewHolder {
		private CheckBox marketCheckBox;//全选按钮
		private TextView marketIMdseName;//商品名称
		private TextView marketEditorTxt;//编辑按钮
		private TextView marketStandardTxt;//规格
		private TextView marketSDeliver;//销售数量
		private TextView marketRealDeliver;//可调仓数量
		private TextView marketInventory;//库存数量
		private LoadImageView marketLiv;//商品图片
	}
	
	/**
	 * Shows a titled message dialog whose single confirm button only dismisses it; the edit
	 * handler calls it after a successful change.
	 */
	public void showInfoDialog(Context context , String String){
		final MyDialog  myDialog = new MyDialog(context);
		myDialog.setDialogTitle("信息提示");
		myDialog.setDialogMessage(String);
		myDialog.setOnAlonePositiveListener("确定", new MyDialog.OnAlonePositiveListener() {
			
			@Override
			public void onAlonePositiveClick(View view) {
				myDialog.dimiss();
			}
		});
	}

}
