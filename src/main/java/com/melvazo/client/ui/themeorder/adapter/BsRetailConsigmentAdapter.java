/*
 * Lists the catalogue lines of a consignment, one row per MarketCatalogueBean, with name, spec,
 * image, original and actual delivery counts and stock, drawing stock in red when it is below the
 * actual delivery. The edit popup and the checkbox each send a replacement quantity for the row's
 * child document through BusinessExpressUtils. After a successful reply the hosting
 * BusinessRetailConsignmentActivity is asked to refresh that position. Each bean's delivery type
 * decides which controls appear and what the actual-delivery column shows.
 */
package com.melvazo.client.ui.themeorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltezo.asn.express.ExpressAllCatalogueExt;
import com.eltezo.asn.trade.MdseQuantityList;
import com.melvazo.client.R;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.themeorder.retail.BusinessRetailConsignmentActivity;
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

public class BsRetailConsigmentAdapter extends BaseAdapter{
	private Context context;
	private List<MarketCatalogueBean> marketCatBeanList;
	private BusinessRetailConsignmentActivity mActivity;
	
	public BsRetailConsigmentAdapter( Context context,List<MarketCatalogueBean> post){
		super();
		this.context = context;
		marketCatBeanList = post;
		// The context is cast to the hosting activity, so the adapter can only be built from a
		// BusinessRetailConsignmentActivity; any other context throws ClassCastException here.
		this.mActivity = (BusinessRetailConsignmentActivity) context;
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
		return position;
	}

	@Override
	public View getView( final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder; 

			// New rows are inflated and their views looked up once; recycled rows take their
			// holder back from the tag.
			if(convertView == null){
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.bs_market_csm_listitem, null);
				viewHolder.marketCheckBox = (CheckBox)convertView.findViewById(R.id.market_checkBox);
				viewHolder.marketIMdseName = (TextView)convertView.findViewById(R.id.market_imdse_name);
				viewHolder.marketEditorTxt = (TextView)convertView.findViewById(R.id.market_editor_txt);
				viewHolder.marketStandardTxt = (TextView)convertView.findViewById(R.id.market_standard_txt);
				viewHolder.marketSDeliver = (TextView)convertView.findViewById(R.id.market_s_deliver);
				viewHolder.marketRealDeliver = (TextView)convertView.findViewById(R.id.market_real_deliver);
				viewHolder.marketInventory = (TextView) convertView.findViewById(R.id.market_iInventory);
				viewHolder.marketLiv = (LoadImageView) convertView.findViewById(R.id.market_liv);
				viewHolder.marketInventoryLayout = (LinearLayout) convertView.findViewById(R.id.market_inventory_layout);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) convertView.getTag();
			}
		
			final MarketCatalogueBean marketCatalogueBean = marketCatBeanList.get(position);
			// A null bean skips all binding, leaving a recycled row with the previous item's
			// content; otherwise the catalogue ext and its merchandise, marque and image fields
			// are dereferenced without checks.
			if(marketCatalogueBean != null){
				final ExpressAllCatalogueExt mCatalogueExt = marketCatalogueBean.getCatalogueExt();
				viewHolder.marketIMdseName.setText(new String(mCatalogueExt.merchandise.strName));//设置商品名
				viewHolder.marketStandardTxt.setText(new String(mCatalogueExt.marque.strName));//设置规格
				
				ImageView imgv = (ImageView) convertView.findViewById(R.id.market_liv);
				// The marque image id is stored as a tag on the row's image view before the local
				// image file is loaded into it.
				imgv.setTag(R.id.imageid, Integer.valueOf(mCatalogueExt.marque.iImage.iLValue.intValue()));
				if (imgv.getTag(R.id.imageid) != null
						&& ((Integer) imgv.getTag(R.id.imageid)).intValue() == mCatalogueExt.marque.iImage.iLValue.intValue()) {
					MerchandiseImageView merchandiseImageView = new MerchandiseImageView(context);
					merchandiseImageView.setLocalFile(imgv,mCatalogueExt.marque.iImage);
				}
				
				viewHolder.marketSDeliver.setText("X" + marketCatalogueBean.getsDelvier());//设置原有配数
				
				viewHolder.marketInventory.setText("X" + marketCatalogueBean.getiInventory());//设置库存
				//比较库存
				if(marketCatalogueBean.getiInventory() < marketCatalogueBean.getRealDeliver()){
					viewHolder.marketInventory.setTextColor(context.getResources().getColor(R.color.red));
				}else{
					viewHolder.marketInventory.setTextColor(context.getResources().getColor(R.color.black));
				}
				
				//设置编辑点击监听
				viewHolder.marketEditorTxt.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Each click builds a new popup showing the model's original catalogue
						// quantity; its handlers close over this row's bean, catalogue ext and
						// position.
						final InitInventoryInfoPopupWindow infoPopupWindow = new InitInventoryInfoPopupWindow(context);
						infoPopupWindow.setTitle("修改该型号商品数量");
						infoPopupWindow.setOrderName(new String(mCatalogueExt.marque.strName)+":"+
								mCatalogueExt.catalogue.iQuantity.intValue()+"件");
						infoPopupWindow.setSetAffirmBtnListener(new InitInventoryInfoPopupWindow.setAffirmBtnListener() {
							
							@Override
							public void setAffirmBtnClick() {
								int number = infoPopupWindow.getEditorNumber();
								// Checks run in order: with stock 4 and original 6, entering 5
								// gives the stock warning; with stock 10, entering 7 gives the
								// original-quantity warning; 0 or less is refused last.
								if(number > marketCatalogueBean.getiInventory()){
									MyToast.getInstence().showWarningToast("超出库存数量");
								}else if(number > mCatalogueExt.catalogue.iQuantity.intValue()){
									MyToast.getInstence().showWarningToast("超出原有数量");
								}else if(number <= 0){
									MyToast.getInstence().showWarningToast("数量最少一件");
								}else{
									
									// A valid number is sent as the new quantity for this
									// merchandise and marque in the row's child document; the
									// popup stays open until the reply reports success, and a
									// failed reply leaves it open with no message.
									final MdseQuantityList mdseQuantityList = OrderCreateConditionUtils.balanceItem(mCatalogueExt.merchandise.header.iMdse, 
											mCatalogueExt.marque.header.iMarque, BigInteger.valueOf(number));
									
									BusinessExpressUtils businessExpressUtils = new BusinessExpressUtils();
									businessExpressUtils.replExpressChildCatalogue(context, marketCatalogueBean.getChildIDoc(), mdseQuantityList);
									businessExpressUtils.setOnSucceedListener(new BusinessTradeUtils.OnSucceedListener() {
										
										@Override
										public void onResult(Boolean isSucceed) {
											if (isSucceed) {
												// Success closes the popup, shows a confirmation
												// dialog and has the activity refresh this row.
												infoPopupWindow.dimiss();
												showInfoDialog(context, "编辑成功");
												mActivity.updateItemData(position);
											}
										}
									});
									
								}
								
							}
						});
						
						// Cancel only closes the popup; nothing is sent.
						infoPopupWindow.setSetCancleBtnListener(new InitInventoryInfoPopupWindow.setCancleBtnListener() {
							
							@Override
							public void setCancleClick() {
								infoPopupWindow.dimiss();
								
							}
						});
						
					}
				});
				
				//选择配货是否显示编辑
					viewHolder.marketCheckBox.setChecked(marketCatalogueBean.getChecked());
					// Each listed delivery type hides the edit button and disables the checkbox;
					// types 0 and 3 show the original delivery count as the actual one, while 1, 2
					// and 4 show the bean's real delivery. Type 0 hides the checkbox, 3 and 4 show
					// it, and 1 and 2 leave its visibility as it was.
					if(marketCatalogueBean.getDeliverType() == 0){
						viewHolder.marketEditorTxt.setVisibility(View.GONE);
						viewHolder.marketCheckBox.setEnabled(false);
						viewHolder.marketCheckBox.setVisibility(View.GONE);
						viewHolder.marketRealDeliver.setText("X" + marketCatalogueBean.getsDelvier());
					}else if (marketCatalogueBean.getDeliverType() == 2) {
						viewHolder.marketEditorTxt.setVisibility(View.GONE);
						viewHolder.marketCheckBox.setEnabled(false);
						viewHolder.marketRealDeliver.setText("X" + marketCatalogueBean.getRealDeliver());//设置实际配货
					}else if (marketCatalogueBean.getDeliverType() == 1) {
						viewHolder.marketEditorTxt.setVisibility(View.GONE);
						viewHolder.marketCheckBox.setEnabled(false);
						viewHolder.marketRealDeliver.setText("X" + marketCatalogueBean.getRealDeliver());
					}else if (marketCatalogueBean.getDeliverType() == 3) {
						viewHolder.marketEditorTxt.setVisibility(View.GONE);
						viewHolder.marketCheckBox.setEnabled(false);
						viewHolder.marketCheckBox.setVisibility(View.VISIBLE);
						viewHolder.marketRealDeliver.setText("X" + marketCatalogueBean.getsDelvier());
					}else if (marketCatalogueBean.getDeliverType() == 4) {
						viewHolder.marketEditorTxt.setVisibility(View.GONE);
						viewHolder.marketCheckBox.setEnabled(false);
						viewHolder.marketCheckBox.setVisibility(View.VISIBLE);
						viewHolder.marketRealDeliver.setText("X" + marketCatalogueBean.getRealDeliver());//设置实际配货
					}
				
				// The box mirrors the bean, not the tap: each click is undone at once and a
				// request is sent, and only a successful reply makes the activity refresh the row.
				viewHolder.marketCheckBox.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View view) {
						viewHolder.marketCheckBox.setChecked(((CheckBox)view).isChecked());
						boolean checkdd = ((CheckBox)view).isChecked();
						if(checkdd){
							//调用选择函数
							viewHolder.marketCheckBox.setChecked(false);
							// A tap that checks the box asks for the original delivery count as
							// the quantity, e.g. an original count of 5 sends 5.
							final MdseQuantityList mdseQuantityList = OrderCreateConditionUtils.balanceItem(mCatalogueExt.merchandise.header.iMdse, 
									mCatalogueExt.marque.header.iMarque, BigInteger.valueOf(marketCatalogueBean.getsDelvier()));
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
							//调用取消配货
							viewHolder.marketCheckBox.setChecked(true);
							// A tap that unchecks it sends quantity 0 for the same merchandise and
							// marque.
							final MdseQuantityList mdseQuantityList = OrderCreateConditionUtils.balanceItem(mCatalogueExt.merchandise.header.iMdse, 
									mCatalogueExt.marque.header.iMarque, BigInteger.valueOf(0));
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
	   * Shows a single-button information dialog with the given message; the button only dismisses
	   * it.
	   */
	  public void showInfoDialog(Context context, String msg) {
	    	final MyDialog myDialog = new MyDialog(context);
	    	myDialog.setDialogTitle("信息提示");
	    	myDialog.setDialogMessage(msg);
	    	myDialog.setOnAlonePositiveListener("确定", new MyDialog.OnAlonePositiveListener() {
				
				@Override
				public void onAlonePositiveClick(View view) {
					myDialog.dimiss();
					
				}
			});
	    }
	/**
	 * Views found once per inflated row and kept in its tag for reuse.
	 */
	class ViewHolder{
		private TextView marketIMdseName;
		private TextView marketSDeliver;
		private CheckBox marketCheckBox;
		private TextView marketEditorTxt;
		private TextView marketStandardTxt;
		private LoadImageView marketLiv;
		private TextView marketInventory;
		private LinearLayout marketInventoryLayout;
		private TextView marketRealDeliver;
	}

}
