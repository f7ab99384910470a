/*
 * Drives the rows of an exchange-detail list, one per RefCatalogueExt, grouped by the refMarque
 * name so that only the first row of each name shows the group header. Each row shows the target
 * marque name and quantity beside the ref marque's image and name, plus a group count taken from
 * the caller's mapnum. In mode 2 the edit and add buttons open a SelectPopupWindowBootonChange,
 * check the choice, request the matching marque through AddXMarqueUtils, and report the result to
 * ChangeDetailsItemInfoListView, which also receives deletes from the swipe menu. The context must
 * be a BusinessChangeDetalisActivity, and clearMap must be called whenever xlist changes.
 */
package com.melvazo.client.ui.vbusiness.vb.vb_change.adaper;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltezo.asn.report.DeputizeMarqueInventoryReport;
import com.eltezo.asn.trade.RefCatalogueExt;
import com.eltezo.asn.trade.RefCatalogueExtList;
import com.melvazo.client.R;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.integral.callback.MdseCallback;
import com.melvazo.client.ui.vbusiness.vb.utils.AddXMarqueUtils;
import com.melvazo.client.ui.vbusiness.vb.utils.SlideDelete;
import com.melvazo.client.ui.vbusiness.vb.vb_change.BusinessChangeDetalisActivity;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeDetailsItemInfoListView;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.SelectPopupWindowBootonChange;
import com.melvazo.client.ui.vteam.TX.DensityUtil;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.widget.DialogPopup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;

public class ChangeItemDetailsListViewAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied, so changes the caller makes show after notifyDataSetChanged,
     * but they also make the cached positions in map stale.
     */
    private RefCatalogueExtList xlist;
    /**
     * Only the value 2 shows the add and edit buttons; any other value hides them, moves the
     * quantity text and gives ll_side zero width.
     */
    private int mode;
    /**
     * Holds the popup last opened by an edit or add button; its enter listener reads the selection
     * back from this field.
     */
    private SelectPopupWindowBootonChange stockPopupWindow;
    /**
     * SlideDelete rows currently open, kept so that opening one row can close the others.
     */
    private List<SlideDelete> slideDeleteArrayList = new ArrayList<SlideDelete>();
    /**
     * Maps each refMarque name to its first position in the list. It lasts across getView
     * calls, so clearMap must run when the list changes.
     */
    private LinkedHashMap<String, Integer> map = new LinkedHashMap<String, Integer>();
    /**
     * Receives every delete, edit and add result as a reSetCatologue or reSetCatologueForSet call.
     */
    ChangeDetailsItemInfoListView listView;
    /**
     * Group quantities keyed by refMarque name; the constructor replaces this empty map with the
     * caller's map, so changes the caller makes to it appear on the next getView.
     */
    private LinkedHashMap<String, Integer> mapnum = new LinkedHashMap<String, Integer>();

    /**
     * Stores references only; nothing is computed until getView, and map starts empty.
     */
    public ChangeItemDetailsListViewAdapter(Context context, RefCatalogueExtList xmdseCatalogueExtList, int mode, ChangeDetailsItemInfoListView changeDetailsItemInfoListView, LinkedHashMap<String, Integer> mapnum) {
        this.context = context;
        this.mode = mode;
        this.xlist = xmdseCatalogueExtList;
        this.listView = changeDetailsItemInfoListView;
        this.mapnum = mapnum;

    }

    @Override
    public int getCount() {
        // getCount reads xlist directly, and the same size decides whether a swipe delete removes
        // the last row.
        return xlist.size();
    }

    @Override
    public Object getItem(int position) {
        return xlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when entries are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.change_list_details_item_slide_info, null);
            viewHolder.ll_side = (LinearLayout) convertView.findViewById(R.id.ll_side);
            viewHolder.ll_mianmune = (LinearLayout) convertView.findViewById(R.id.ll_mianmune);
            viewHolder.ll_tuan = (LinearLayout) convertView.findViewById(R.id.ll_tuan);
            viewHolder.mSlideDelete = (SlideDelete) convertView.findViewById(R.id.slide_delete);
            viewHolder.change_number = (TextView) convertView.findViewById(R.id.tv_number);
            viewHolder.tv_edit_change = (TextView) convertView.findViewById(R.id.tv_edit_change);
            viewHolder.change_style = (TextView) convertView.findViewById(R.id.tv_color);
            viewHolder.tv_imdse_title_name = (TextView) convertView.findViewById(R.id.tv_imdse_title_name);
            viewHolder.tv_mdsd_number = (TextView) convertView.findViewById(R.id.tv_mdsd_number);
            viewHolder.tv_mdse_standard = (TextView) convertView.findViewById(R.id.tv_mdse_standard);
            viewHolder.tv_add_item = (TextView) convertView.findViewById(R.id.tv_add_item);
            viewHolder.iv_icon = (LoadImageView) convertView.findViewById(R.id.iv_icon);
            // The holder is stored as the tag so recycled rows skip the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final RefCatalogueExt ext = (RefCatalogueExt) xlist.get(position);
        // The refMarque name is both the group key for map and mapnum and the value that a new
        // color and size choice may not equal.
        String names = new String(ext.refMarque.strName);
        // The first position in the list for a name wins. For example, names "A","A","B" at 0,1,2 give
        // {A:0, B:2}, so headers show at 0 and 2 only.
        if (map.get(names) == null) {
            // firstPosition scans xlist linearly; caching its result means each name is scanned
            // once until clearMap.
            map.put(names, firstPosition(names));
        }
        // The cached Integer is unboxed and compared with position; both branches set visibility
        // because a recycled row may carry the other state.
        if (map.get(names) == position) {
            viewHolder.ll_tuan.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ll_tuan.setVisibility(View.GONE);
        }
        if (mode == 2) {
            viewHolder.tv_add_item.setVisibility(View.VISIBLE);
            viewHolder.tv_edit_change.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_add_item.setVisibility(View.GONE);
            viewHolder.tv_edit_change.setVisibility(View.GONE);
            // Outside mode 2 the quantity text gets a 15dp right margin and ll_side gets zero
            // width; mode never changes after construction, so recycled rows never need these
            // undone.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.change_number.getLayoutParams();
            layoutParams.rightMargin = DensityUtil.dip2px(context, 15f);
            viewHolder.change_number.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams params = viewHolder.ll_side.getLayoutParams();
            params.width = 0;
            viewHolder.ll_side.setLayoutParams(params);
        }
        // change_style and change_number show the target marque; the fields below show the ref
        // marque, and tv_mdsd_number falls back to this row's own quantity when mapnum has no
        // entry for the name.
        viewHolder.change_style.setText(new String(ext.marque.strName));
        viewHolder.change_number.setText(new String("" + ext.catalogue.iQuantity));
        // The image comes from the ref marque, matching tv_mdse_standard, not from the target
        // marque shown in change_style.
        viewHolder.iv_icon.setLocalFile(ext.refMarque.iImage);
        viewHolder.tv_imdse_title_name.setText(new String(ext.merchandise.strName));
        viewHolder.tv_mdse_standard.setText(new String(ext.refMarque.strName));
        viewHolder.tv_mdsd_number.setText(mapnum.get(names) == null ? ext.catalogue.iQuantity.toString() : "" + String.valueOf(mapnum.get(names)));
        // Throws ClassCastException unless the adapter was built with a
        // BusinessChangeDetalisActivity as its context.
        final BusinessChangeDetalisActivity mactivity = (BusinessChangeDetalisActivity) context;
        final ViewHolder finalViewHolder = viewHolder;
        final View finalConvertView = convertView;
        // All listeners are set again on each getView because the row may be recycled; each
        // closure captures this position's ext and position.
        viewHolder.ll_side.setOnClickListener(new View.OnClickListener() {

                                                  @Override
                                                  public void onClick(View v) {

                                                      // Deleting the only remaining row asks for
                                                      // confirmation and then removes the whole document
                                                      // through the activity; with more rows the entry is
                                                      // removed directly.
                                                      if (xlist.size() == 1) {
                                                          final DialogPopup dialogPopup = new DialogPopup(context, "确认");
                                                          // The dialog is shown before its title and listeners
                                                          // are set; confirm dismisses it and calls
                                                          // removeIDoc, cancel only dismisses it.
                                                          dialogPopup.showAtLocation(finalConvertView, Gravity.NO_GRAVITY, 0, 0);
                                                          dialogPopup.setTitle("确认全部删除？");
                                                          dialogPopup.setAffirmBtnListener(new DialogPopup.setAffirmBtnListener() {

                                                              @Override
                                                              public void setAffirmClick(View v) {
                                                                  dialogPopup.dismiss();
                                                                  if (!mactivity.isFinishing()) {
                                                                      mactivity.removeIDoc();
                                                                  }
                                                              }
                                                          });
                                                          dialogPopup.setCancelBtnListener(new DialogPopup.setCancelBtnListener() {

                                                              @Override
                                                              public void setCancelClick(View view) {
                                                                  dialogPopup.dismiss();
                                                              }
                                                          });
                                                      } else {
                                                          // The swipe menu is closed first, then the entry is
                                                          // reported with its quantity negated, e.g. a
                                                          // quantity of 3 is sent as -3 together with its
                                                          // merchandise, marque and ref marque ids and the
                                                          // position.
                                                          finalViewHolder.mSlideDelete.isShowDelete(false);
                                                          listView.reSetCatologue(ext.merchandise.header.iMdse.intValue(), ext.marque.header.iMarque.intValue(), ext.refMarque.header.iMarque.intValue(), -ext.catalogue.iQuantity.intValue(), "删除", position);
                                                      }
                                                  }
                                              }
        );

        viewHolder.tv_edit_change.setOnClickListener(new View.OnClickListener() {


                                                         @Override
                                                         public void onClick(View v) {
                                                             // refMarque.strName holds color and size
                                                             // separated by a space; a one-spec name has no
                                                             // size. The first two tokens preselect the popup.
                                                             String[] arr = new String(ext.refMarque.strName).split(" ");
                                                             final String Color = arr[0];
                                                             // Example: "Red M" gives Color "Red" and Size "M";
                                                             // "Red" alone gives Size "", so arr[1] is read only
                                                             // when it exists.
                                                             final String Size = arr.length > 1 ? arr[1] : "";
                                                             // The popup gets the merchandise, this entry and the
                                                             // parsed color and size as its starting selection,
                                                             // and is anchored at the bottom center of the list.
                                                             stockPopupWindow = new SelectPopupWindowBootonChange(context, ext.merchandise, ext, Color, Size);
                                                             stockPopupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                                             stockPopupWindow.setOnEnterBtnListener(new SelectPopupWindowBootonChange.onEnterBtnListener() {

                                                                 @Override
                                                                 public void onEnterBtnClick(View v) {
                                                                     // Checks run in order and stop at the first failure:
                                                                     // a color or size still showing its placeholder, a
                                                                     // choice equal to the ref marque name, then a
                                                                     // quantity below one.
                                                                     if (stockPopupWindow.colorCheckedStr.equals("请选择颜色") || stockPopupWindow.sizeCheckedStr.equals("请选择尺码")) {
                                                                         MyToast.getInstence().showWarningToast("颜色或尺码不能为空");
                                                                     } else if (names.equals(stockPopupWindow.colorCheckedStr + " " + stockPopupWindow.sizeCheckedStr)) {
                                                                         MyToast.getInstence().showWarningToast("不能与被换商品相同");
                                                                     } else {
                                                                         int iQuantity = stockPopupWindow.getiQuantity();
                                                                         if (iQuantity <= 0) {
                                                                             MyToast.getInstence().showWarningToast("数量不能小于一件");
                                                                         } else if (("" + iQuantity).contains(".")) {
                                                                             MyToast.getInstence().showWarningToast("只能输入整数");
                                                                         } else {
                                                                             String changename = new String(ext.marque.strName);
                                                                             // An edit that keeps both the current target marque
                                                                             // name and its quantity is rejected, e.g. "Red M"
                                                                             // with 2 left at "Red M" and 2.
                                                                             if (changename.equals(stockPopupWindow.colorCheckedStr + " " + stockPopupWindow.sizeCheckedStr) && iQuantity == ext.catalogue.iQuantity.intValue()) {
                                                                                 MyToast.getInstence().showWarningToast("未更改如何数据");
                                                                             } else {
                                                                                 // The row text changes at once, before the marque
                                                                                 // request returns; the list itself is updated only
                                                                                 // when the change listener fires.
                                                                                 viewHolder.change_number.setText("" + iQuantity);
                                                                                 viewHolder.change_style.setText(stockPopupWindow.colorCheckedStr + " " + stockPopupWindow.sizeCheckedStr);
                                                                                 // A new AddXMarqueUtils on each confirm gives each
                                                                                 // request its own change listener.
                                                                                 final AddXMarqueUtils utils = new AddXMarqueUtils(context);
                                                                                 MdseCallback callback = new MdseCallback();
                                                                                 // Asks for the marque matching the merchandise and
                                                                                 // the chosen color and size spec and param ids; the
                                                                                 // popup is dismissed only after its selection fields
                                                                                 // have been read.
                                                                                 utils.AddRequestMarque(ext.merchandise.header.iMdse, callback.getUserId(), stockPopupWindow.mdseSpecColor.header.iSpec, stockPopupWindow.mdseParamColor.header.iParam, stockPopupWindow.mdseSpecSize.header.iSpec, stockPopupWindow.mdseParamSize.header.iParam);
                                                                                 stockPopupWindow.dismiss();
                                                                                 utils.setOnDataChangeListening(new AddXMarqueUtils.onDataChangeListener() {

                                                                                     @Override
                                                                                     public void change(DeputizeMarqueInventoryReport MarqueReport) {
                                                                                         // Sends the old target marque id, the ref marque id
                                                                                         // and the returned marque id with the new quantity,
                                                                                         // so the list receives both the old and the new
                                                                                         // target marque.
                                                                                         listView.reSetCatologueForSet(ext.merchandise.header.iMdse.intValue(), ext.marque.header.iMarque.intValue(), ext.refMarque.header.iMarque.intValue(), MarqueReport.marque.header.iMarque.intValue(), iQuantity, "修改", position);
                                                                                     }
                                                                                 });
                                                                             }
                                                                         }
                                                                     }
                                                                 }
                                                             });
                                                         }
                                                     }
        );

        viewHolder.tv_add_item.setOnClickListener(new View.OnClickListener() {

                                                      @Override
                                                      public void onClick(View v) {
                                                          // The same "color size" name as in the edit handler,
                                                          // whose first two tokens preselect the popup.
                                                          String[] arr = new String(ext.refMarque.strName).split(" ");
                                                          final String Color = arr[0];
                                                          final String Size = arr.length > 1 ? arr[1] : "";
                                                          stockPopupWindow = new SelectPopupWindowBootonChange(context, ext.merchandise, ext, Color, Size);
                                                          stockPopupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                                          stockPopupWindow.setOnEnterBtnListener(new SelectPopupWindowBootonChange.onEnterBtnListener() {

                                                              @Override
                                                              public void onEnterBtnClick(View v) {
                                                                  // Same checks as in the edit handler, except there
                                                                  // is no test against the current target marque and
                                                                  // quantity.
                                                                  if (stockPopupWindow.colorCheckedStr.equals("请选择颜色") || stockPopupWindow.sizeCheckedStr.equals("请选择尺码")) {
                                                                      MyToast.getInstence().showWarningToast("颜色或尺码不能为空");
                                                                  } else if (names.equals(stockPopupWindow.colorCheckedStr + " " + stockPopupWindow.sizeCheckedStr)) {
                                                                      MyToast.getInstence().showWarningToast("不能与被换商品相同");
                                                                  } else {
                                                                      // Declared final so the change listener below can
                                                                      // read it.
                                                                      final int iQuantity = stockPopupWindow.getiQuantity();
                                                                      if (iQuantity <= 0) {
                                                                          MyToast.getInstence().showWarningToast("数量最少为一件");
                                                                      } else if (("" + iQuantity).contains(".")) {
                                                                          MyToast.getInstence().showWarningToast("只能为整数");
                                                                      } else {
                                                                          final AddXMarqueUtils utils = new AddXMarqueUtils(context);
                                                                          MdseCallback callback = new MdseCallback();
                                                                          // Unlike the edit handler, the row text is left
                                                                          // unchanged here, and getUserId receives the row
                                                                          // view.
                                                                          utils.AddRequestMarque(ext.merchandise.header.iMdse, callback.getUserId(finalConvertView), stockPopupWindow.mdseSpecColor.header.iSpec, stockPopupWindow.mdseParamColor.header.iParam, stockPopupWindow.mdseSpecSize.header.iSpec, stockPopupWindow.mdseParamSize.header.iParam);
                                                                          stockPopupWindow.dismiss();
                                                                          utils.setOnDataChangeListening(new AddXMarqueUtils.onDataChangeListener() {

                                                                              @Override
                                                                              public void change(DeputizeMarqueInventoryReport MarqueReport) {
                                                                                  // The same reSetCatologue used for deletes, here
                                                                                  // with the returned marque id in the marque slot and
                                                                                  // a positive quantity under the add label.
                                                                                  listView.reSetCatologue(ext.merchandise.header.iMdse.intValue(), MarqueReport.marque.header.iMarque.intValue(), ext.refMarque.header.iMarque.intValue(), iQuantity, "新增", position);
                                                                              }
                                                                          });
                                                                      }
                                                                  }
                                                              }
                                                          });
                                                      }
                                                  }
        );

        // 设置删除监听
        viewHolder.mSlideDelete.setOnSlideDeleteListener(new SlideDelete.OnSlideDeleteListener() {

                                                             @Override
                                                             public void onOpen(SlideDelete slideDelete) {
                                                                 // Opening a row closes all others first, so at most
                                                                 // one tracked row stays open; onClose drops the row
                                                                 // from the list.
                                                                 closeOtherItem();
                                                                 slideDeleteArrayList.add(slideDelete);
                                                             }

                                                             @Override
                                                             public void onClose(SlideDelete slideDelete) {
                                                                 slideDeleteArrayList.remove(slideDelete);

                                                             }


                                                         }
        );


        return convertView;
    }

    class ViewHolder {
        TextView change_number;
        TextView change_style;
        TextView tv_mdse_standard;
        TextView tv_edit_change;
        TextView tv_imdse_title_name;
        TextView tv_mdsd_number;
        TextView tv_add_item;
        SlideDelete mSlideDelete;
        LoadImageView iv_icon;
        LinearLayout ll_side;
        LinearLayout ll_mianmune;
        LinearLayout ll_tuan;
    }

    //清除map
    public void clearMap() {
        // Afterwards each name's first position is recomputed lazily on its next getView.
        map.clear();
    }

    /**
     * Returns the index of the first entry whose refMarque name equals name, or -1 when none does;
     * -1 matches no position, so no header would show for that name.
     */
    private int firstPosition(String name) {
        for (int i = 0; i < xlist.size(); i++) {
            if (name.equals(new String(((RefCatalogueExt) xlist.get(i)).refMarque.strName))) {
                return i;
            }
        }
        return -1;
    }


    /**
     * 关闭所有处于开启状态的滑动删除item
     */
    private void closeOtherItem() {
        // Closes every tracked row and then empties the list, leaving onOpen to add the row that
        // was just opened.
        ListIterator<SlideDelete> mIterator = slideDeleteArrayList.listIterator();
        while (mIterator.hasNext()) {
            SlideDelete slideDelete = mIterator.next();
            slideDelete.isShowDelete(false);
        }
        slideDeleteArrayList.clear();
    }

}
