/*
 * Binds one list row per refund document for the vendor side. Each row shows the buyer, the refund
 * number, its creation time, the quantity, the payment total, a nested list of goods and up to
 * four action buttons. getView recycles rows through ViewHolder, resets every widget to a neutral
 * state, fills the row from the MdseRefundBean at that position, and then hands off to
 * baseOperate, which picks the buttons from the refund status. Button handlers call
 * BusinessTradeUtils or BusinessExpressUtils and report results to the hosting
 * BusinessReFundActivity through removeItemData, updateItemData, StrenthReceiveDoc or initpremiss.
 * isRefundType finds the return-shipment bundle that the status text and the logistics buttons
 * both depend on.
 */
package com.melvazo.client.ui.vbusiness.mybusiness.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDate;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.express.ExpressBundle;
import com.eltezo.asn.express.ExpressChildCondition;
import com.eltezo.asn.express.ExpressChildExt;
import com.eltezo.asn.express.ExpressChildExtList;
import com.eltezo.asn.trade.MdseCatalogueExtList;
import com.eltezo.asn.trade.RefundDocumentExt;
import com.eltezo.asn.user.User;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.themeorder.retail.BusinessRetailRefundInfoActivity;
import com.melvazo.client.ui.themeorder.utils.PayforStatusUtils;
import com.melvazo.client.ui.vbusiness.BusinessOrderStatisticsActivity;
import com.melvazo.client.ui.vbusiness.mybusiness.BusinessReFundActivity;
import com.melvazo.client.ui.vbusiness.mybusiness.bean.MdseRefundBean;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessExpressUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessTradeUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.LookLogisticsUtils;
import com.melvazo.client.ui.vbusiness.utils.DynamicHeight;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.ui.widget.RemarkPopWindow;
import com.melvazo.client.ui.zizhi.AccountListUtils;
import com.melvazo.client.widget.MyDialog;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 商家-申请退货
 */
public class BsRefundListAdapter extends BaseAdapter {

    /**
     * Backing list shared with the caller; getCount, getItem and the callbacks that look up a
     * bean's index all read it directly, so changes made by the activity show once the adapter is
     * notified.
     */
    public List<MdseRefundBean> mRefundBeanList;
    public Context context;
    public int positions;
    public XInt64 iDoc;
    /**
     * Same object as context, cast once so handlers can call the activity's own row-update and
     * navigation methods.
     */
    private BusinessReFundActivity mActivity;

    public BsRefundListAdapter(Context context, List<MdseRefundBean> mdseDocBeen) {
        this.context = context;
        mRefundBeanList = mdseDocBeen;
        // The cast ties this adapter to BusinessReFundActivity; any other Context throws
        // ClassCastException here, at construction time.
        mActivity = (BusinessReFundActivity) context;
    }

    @Override
    public int getCount() {
        // Requires a non-null list; an empty list yields no rows.
        return mRefundBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mRefundBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the activity removes a row.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Views are inflated and looked up only for a fresh row; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.bs_order_base_item_view, null);
            viewHolder.orderBaseTitleRl = (RelativeLayout) convertView.findViewById(R.id.order_base_title_rl);
            viewHolder.orderBaseUserLiv = (LoadImageView) convertView.findViewById(R.id.order_base_user_liv);
            viewHolder.orderBaseNewsPoint = (TextView) convertView.findViewById(R.id.order_base_news_point);
            viewHolder.orderBaseUserName = (TextView) convertView.findViewById(R.id.order_base_username);
            viewHolder.orderBaseOrderStatus = (TextView) convertView.findViewById(R.id.order_base_order_status);
            viewHolder.orderBaseOrderCatListview = (ListView) convertView.findViewById(R.id.order_base_cat_listview);
            viewHolder.orderBaseLoadMore = (TextView) convertView.findViewById(R.id.order_base_load_more);
            viewHolder.orderBaseIQuantity = (TextView) convertView.findViewById(R.id.order_base_iQuantity);
            viewHolder.orderBaseIPayment = (TextView) convertView.findViewById(R.id.order_base_ipayment);
            viewHolder.orderBaseIDoc = (TextView) convertView.findViewById(R.id.order_base_iDoc);
            viewHolder.orderBaseCTime = (TextView) convertView.findViewById(R.id.order_base_ctime);
            viewHolder.orderBaseFirstBtn = (Button) convertView.findViewById(R.id.order_base_first_btn);
            viewHolder.orderBaseSecondBtn = (Button) convertView.findViewById(R.id.order_base_second_btn);
            viewHolder.orderBaseThirdBtn = (Button) convertView.findViewById(R.id.order_base_third_btn);
            viewHolder.orderBaseFourBtn = (Button) convertView.findViewById(R.id.order_base_four_btn);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Recycled rows keep the previous document's text, badge, button visibility and listeners,
        // so everything is cleared first. baseOperate then shows only the buttons the current
        // status needs, and a row whose refund document is null stays blank.
        viewHolder.orderBaseNewsPoint.setVisibility(View.INVISIBLE);
        viewHolder.orderBaseLoadMore.setVisibility(View.GONE);
        viewHolder.orderBaseUserName.setText("");
        viewHolder.orderBaseOrderStatus.setText("");
        viewHolder.orderBaseIQuantity.setText("");
        viewHolder.orderBaseIPayment.setText("");
        viewHolder.orderBaseIDoc.setText("");
        viewHolder.orderBaseCTime.setText("");
        viewHolder.orderBaseFirstBtn.setVisibility(View.INVISIBLE);
        viewHolder.orderBaseFirstBtn.setEnabled(true);
        viewHolder.orderBaseFirstBtn.setTextColor(context.getResources().getColor(R.color.white));
        viewHolder.orderBaseFirstBtn.setBackgroundResource(R.drawable.btn_selector_white);
        viewHolder.orderBaseSecondBtn.setVisibility(View.INVISIBLE);
        viewHolder.orderBaseSecondBtn.setEnabled(true);
        viewHolder.orderBaseSecondBtn.setTextColor(context.getResources().getColor(R.color.white));
        viewHolder.orderBaseSecondBtn.setBackgroundResource(R.drawable.btn_selector_white);
        viewHolder.orderBaseThirdBtn.setVisibility(View.INVISIBLE);
        viewHolder.orderBaseThirdBtn.setEnabled(true);
        viewHolder.orderBaseThirdBtn.setTextColor(context.getResources().getColor(R.color.white));
        viewHolder.orderBaseThirdBtn.setBackgroundResource(R.drawable.btn_selector_white);
        viewHolder.orderBaseFourBtn.setVisibility(View.INVISIBLE);
        viewHolder.orderBaseFourBtn.setEnabled(true);
        viewHolder.orderBaseFourBtn.setTextColor(context.getResources().getColor(R.color.white));
        viewHolder.orderBaseFourBtn.setBackgroundResource(R.drawable.btn_selector_white);

        /** 拿到bean,赋值 **/
        final RefundDocumentExt refundDocumentExt = mRefundBeanList.get(position).getRefundDocumentExt();
        // Every field below is read only when the bean carries a refund document.
        if (refundDocumentExt != null) {
            /**bean初始化**/
            viewHolder.orderBaseIDoc.setText(IMCPHelper.Numeric.valueOf(refundDocumentExt.rdoc.header.iDoc).toString());
            // rdoc supplies the refund's own number and time, while doc supplies the underlying
            // order's quantity, payments and buyer (vendee).
            viewHolder.orderBaseCTime.setText("创建时间：" + orderCTime(refundDocumentExt.rdoc.iCTime));
            viewHolder.orderBaseIQuantity.setText("共计：" + refundDocumentExt.doc.document.iQuantity.intValue() + " 件");
            viewHolder.orderBaseIPayment.setText("合计：" + BusinessTradeUtils.mdsePaymentStr(refundDocumentExt
                    .doc.lstPayment,1));
            viewHolder.orderBaseUserLiv.setLocalRoundFile(refundDocumentExt.doc.vendee.iImage);
            viewHolder.orderBaseUserName.setText(userNameTransForm(refundDocumentExt.doc.vendee));

            // Tapping the header opens a one-to-one chat with the buyer. It is keyed by the same
            // user name that the unread badge below uses.
            viewHolder.orderBaseTitleRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String strName = CircleUtils.getUserName(refundDocumentExt.doc.vendee);
                    MyApplication.setP2PChat(context, strName);
                }
            });
            int num = AccountListUtils.isNeedShow(CircleUtils.getUserName(refundDocumentExt.doc.vendee));
            // The badge shows the unread count capped at two digits: 7 shows "7", 150 shows "99+",
            // and 0 or less keeps it hidden.
            if (num > 0) {
                viewHolder.orderBaseNewsPoint.setVisibility(View.VISIBLE);
                if (num > 99) {
                    viewHolder.orderBaseNewsPoint.setText("99+");
                } else {
                    viewHolder.orderBaseNewsPoint.setText("" + num);
                }
            } else {
                viewHolder.orderBaseNewsPoint.setVisibility(View.INVISIBLE);
            }

            /**商品数据填充**/
            MdseCatalogueExtList mdseCatalogueExt = mRefundBeanList.get(position).getMdseCatalogueExtList();
            if (mdseCatalogueExt != null) {
                // "Load more" appears from five goods upwards. With 5 items it shows; with 4 it
                // stays gone from the reset above.
                if (mdseCatalogueExt.size() >= 5) {
                    viewHolder.orderBaseLoadMore.setVisibility(View.VISIBLE);
                }
                /**解决listview错乱问题**/
                viewHolder.orderBaseOrderCatListview.setTag(R.id.imageid, refundDocumentExt.doc.document.header.iDoc.iLValue.intValue());
                if (viewHolder.orderBaseOrderCatListview.getTag(R.id.imageid) == null ||
                        (int) viewHolder.orderBaseOrderCatListview.getTag(R.id.imageid)
                                !=
                                refundDocumentExt.doc.document.header.iDoc.iLValue.intValue()) {

                } else {

                    // A new goods adapter is built on every bind. DynamicHeight then sizes the
                    // nested ListView to its content so all goods show inside the outer row.
                    OrderBaseItemAdapter orderBaseItemAdapter = new OrderBaseItemAdapter(context, mdseCatalogueExt, refundDocumentExt.doc
                            .document.iType);
                    viewHolder.orderBaseOrderCatListview.setAdapter(orderBaseItemAdapter);
                    DynamicHeight.setDynamicHeight(viewHolder.orderBaseOrderCatListview);
                }
            }

            /**统计**/
            viewHolder.orderBaseFirstBtn.setVisibility(View.INVISIBLE);
            // Opens order statistics for the underlying order, passing its document id as a long
            // under "overIDoc".
            viewHolder.orderBaseFirstBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, BusinessOrderStatisticsActivity.class);
                    intent.putExtra("overIDoc", refundDocumentExt.doc.document.header.iDoc.iLValue.longValue());
                    mActivity.startActivity(intent);
                }
            });

            // The status label defaults to the accent colour and turns gray only for status 4.
            // baseOperate runs after this and, for a paid status 3, replaces the text set here.
            int iStatus = refundDocumentExt.rdoc.iRStatus.value;
            // Used here only for the status text; each branch of baseOperate looks the bundle up
            // again.
            ExpressBundle refundType = isRefundType(refundDocumentExt);
            viewHolder.orderBaseOrderStatus.setTextColor(context.getResources().getColor(R.color.colorAccent));
            /**订单状态转换**/
            viewHolder.orderBaseOrderStatus.setText(PayforStatusUtils.judgeRefundStatusVender(iStatus, refundType
                    ,refundDocumentExt));
            if (iStatus == 4) {
                viewHolder.orderBaseOrderStatus.setTextColor(context.getResources().getColor(R.color.view_gray));
            }
            /**button 按钮填充**/
            baseOperate(viewHolder, convertView, refundDocumentExt, position);
        }

        return convertView;
    }

    /**
     * Caches a row's child views so that binding a recycled row skips findViewById.
     */
    public class ViewHolder {
        public RelativeLayout orderBaseTitleRl;
        public LoadImageView orderBaseUserLiv;
        public TextView orderBaseNewsPoint;
        public TextView orderBaseUserName;
        public TextView orderBaseOrderStatus;
        public ListView orderBaseOrderCatListview;
        public TextView orderBaseLoadMore;
        public TextView orderBaseIQuantity;
        public TextView orderBaseIPayment;
        public TextView orderBaseIDoc;
        public TextView orderBaseCTime;
        public Button orderBaseFirstBtn;
        public Button orderBaseSecondBtn;
        public Button orderBaseThirdBtn;
        public Button orderBaseFourBtn;
    }

    /**
     * Formats the refund creation time as year-month-day with 24-hour time in the device's default
     * time zone. A new formatter is made on each call, so no SimpleDateFormat instance is shared
     * between calls.
     */
    public String orderCTime(XDate cTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(IMCPHelper.Numeric.valueOf(cTime).toDate());
    }

    /**
     * 用户名转换，优先转昵称
     *
     * @param user
     * @return
     */
    private String userNameTransForm(User user) {

        // The nickname is used only when it is non-null and non-empty after conversion to String;
        // otherwise pstrName is used, and it must then be non-null.
        return user.strNickName != null ?
                !TextUtils.isEmpty(new String(user.strNickName)) ?
                        new String(user.strNickName) :
                        new String(user.pstrName)
                :
                new String(user.pstrName);
    }

    /**
     * Sets the action buttons, the row click and the goods click for one document. Status 1 gets
     * reject and agree; status 2 gets receive and logistics buttons only when a return bundle with
     * iQuantity 0 exists. Status 3 gets a refund button; status 4 gets only a logistics button
     * when a return bundle exists. Any other value leaves every button hidden.
     */
    public void baseOperate(final ViewHolder viewHolder,
                            final View convertView,
                            final RefundDocumentExt refundDocumentExt, final int position) {
        //退款状态（1 待确认，2 已确认，3待退款，4 退款成功）
        final MdseRefundBean refundBean = mRefundBeanList.get(position);
        // Reads the same status field getView used; the comment above lists the four meanings.
        int iRStatus = refundDocumentExt.rdoc.iRStatus.value;
        if (iRStatus == 1) {
            /**商家申请退货,需要商家确认**/
            viewHolder.orderBaseThirdBtn.setVisibility(View.VISIBLE);
            // Only the third and fourth buttons are used here; the first and second stay hidden
            // from the reset in getView.
            viewHolder.orderBaseFourBtn.setVisibility(View.VISIBLE);

            viewHolder.orderBaseThirdBtn.setText("驳回");
            viewHolder.orderBaseFourBtn.setText("同意");

            // Reject asks for a reason in a popup. An empty reason just closes the popup without
            // sending anything.
            viewHolder.orderBaseThirdBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //拒绝
                    final RemarkPopWindow remarkPopWindow = new RemarkPopWindow(context, "确认", 1);
                    // The popup is shown centred over this row before its title and hint are set.
                    remarkPopWindow.showAtLocation(convertView, Gravity.CENTER, 0, 0);
                    remarkPopWindow.setTitle("拒绝说明");
                    remarkPopWindow.setHintStr("请填写拒绝理由");
                    remarkPopWindow.setAffirmBtnListener(new RemarkPopWindow.setAffirmBtnListener() {
                        @Override
                        public void setAffirmClick(View view) {
                            String dialogPopupMarketEdt = remarkPopWindow.getDialogPopupMarketEdt();
                            if(TextUtils.isEmpty(dialogPopupMarketEdt)){
                                remarkPopWindow.dismiss();
                            }else {
                                remarkPopWindow.dismiss();
                                BusinessTradeUtils businessTradeUtils = new BusinessTradeUtils();
                                businessTradeUtils.refuseRefundDocument(context, refundDocumentExt.rdoc.header.iDoc,dialogPopupMarketEdt);
                                businessTradeUtils.setOnSucceedListener(new BusinessTradeUtils.OnSucceedListener() {
                                    @Override
                                    public void onResult(Boolean isSucceed) {
                                        if (isSucceed) {
                                            showInfoDialog(context, "拒绝成功!");
                                            // On success the row is removed using the bean's index
                                            // looked up at callback time, not the position
                                            // captured when the row was bound.
                                            mActivity.removeItemData(mRefundBeanList.indexOf(refundBean));
                                        }
                                    }
                                });
                            }

                        }
                    });
                    remarkPopWindow.setCancelBtnListener(new RemarkPopWindow.setCancelBtnListener() {
                        @Override
                        public void setCancelClick(View view) {
                            remarkPopWindow.dismiss();
                        }
                    });
                }
            });
            viewHolder.orderBaseFourBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //同意
                    BusinessTradeUtils businessTradeUtils = new BusinessTradeUtils();
                    // Agree submits the refund document. On success the activity refreshes this
                    // row by position and document id; on failure nothing changes on screen.
                    businessTradeUtils.submitRefundDocument(context, refundDocumentExt.rdoc.header.iDoc);
                    businessTradeUtils.setOnSucceedListener(new BusinessTradeUtils.OnSucceedListener() {
                        @Override
                        public void onResult(Boolean isSucceed) {
                            if (isSucceed) {
                                showInfoDialog(context, "确认成功！");
                                mActivity.updateItemData(position, refundDocumentExt.rdoc.header.iDoc);
                            }
                        }
                    });
                }
            });
        } else if (iRStatus == 2) {
            /**商家同意退货**/
            /**判断是否确认收货**/
            viewHolder.orderBaseThirdBtn.setVisibility(View.INVISIBLE);
            // Status 2 actions need a return bundle whose iQuantity is 0. Otherwise the third and
            // fourth buttons stay hidden, and the reset left the second button hidden too.
            ExpressBundle refundType = isRefundType(refundDocumentExt);
            if (refundType != null) {
                if (refundType.iQuantity.intValue() == 0) {
                    viewHolder.orderBaseFourBtn.setVisibility(View.VISIBLE);
                    viewHolder.orderBaseFourBtn.setText("确认收货");
                    viewHolder.orderBaseFourBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Lists the express children of this refund, filtered by type value 2.
                            ExpressChildCondition condition = new ExpressChildCondition();
                            condition.piBundle = refundDocumentExt.rdoc.header.iDoc;
                            condition.plstType = new XInt32List();
                            condition.plstType.add(BigInteger.valueOf(2));
                            BusinessExpressUtils businessExpressUtils = new BusinessExpressUtils();
                            businessExpressUtils.listExpressChildExt(context, condition);
                            businessExpressUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
                                @Override
                                public void onResult(ASN1Type result) {
                                    if (result != null) {
                                        final ExpressChildExtList expressChildExtList = (ExpressChildExtList) result;
                                        for (int i = 0; i < expressChildExtList.size(); i++) {
                                            final ExpressChildExt expressChildExt = (ExpressChildExt) expressChildExtList.get(i);
                                            // A confirm dialog is built for each child whose
                                            // piDTime is set, so several such children give
                                            // several dialogs. Confirming one passes that child's
                                            // id and this row's position to
                                            // StrenthReceiveDoc(true, ...).
                                            if (expressChildExt.child.piDTime != null) {
                                                /**强行收货**/
                                                final MyDialog myDialog = new MyDialog(context);
                                                myDialog.setDialogTitle("收货信息");
                                                myDialog.setDialogMessage("确认收货？");
                                                myDialog.setOnNegativeListenr("取消", new MyDialog.OnNegativeListenr() {
                                                    @Override
                                                    public void onNegativeClick(View view) {
                                                        myDialog.dimiss();
                                                    }
                                                });
                                                myDialog.setOnPositiveListener("收货", new MyDialog.OnPositiveListener() {
                                                    @Override
                                                    public void onPositiveClick(View view) {
                                                        myDialog.dimiss();
                                                        mActivity.StrenthReceiveDoc(true, expressChildExt.child.header.iChild,
                                                                position);
                                                    }
                                                });
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    });
                    viewHolder.orderBaseThirdBtn.setVisibility(View.VISIBLE);
                    // Scan receipt runs the same child query as the button above, but also
                    // restricts it by a date interval built from the current time.
                    viewHolder.orderBaseThirdBtn.setText("扫码收货");
                    viewHolder.orderBaseThirdBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final ExpressChildCondition condition = new ExpressChildCondition();
                            condition.piBundle = refundDocumentExt.rdoc.header.iDoc;
                            condition.plstType = new XInt32List();
                            condition.plstType.add(BigInteger.valueOf(2));
                            condition.piDTime = IMCPHelper.makeIntervalDateEx(null,
                                    Calendar.getInstance().getTimeInMillis(), false);
                            BusinessExpressUtils businessExpressUtils = new BusinessExpressUtils();
                            businessExpressUtils.listExpressChildExt(context, condition);
                            businessExpressUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
                                @Override
                                public void onResult(ASN1Type result) {
                                    if (result != null) {
                                        ExpressChildExtList expressChildList = (ExpressChildExtList) result;
                                        if (expressChildList.size() != 0) {//有数据
                                            // Only the first matching child is used, passed with
                                            // mode 1 and this row's position to initpremiss, and
                                            // only while the activity is not finishing. An empty
                                            // result shows a notice instead, and a null result
                                            // does nothing.
                                            ExpressChildExt expressChildExt = (ExpressChildExt) expressChildList.get(0);
                                            if (!mActivity.isFinishing())
                                                //收货，同意后需要更新数据
                                                mActivity.initpremiss(1, expressChildExt.child.header.iChild, position);
                                        } else {
                                            showInfoDialog(context, "未查询到快递单据");
                                        }
                                    }
                                }
                            });
                        }
                    });
                    viewHolder.orderBaseSecondBtn.setVisibility(View.VISIBLE);
                    viewHolder.orderBaseSecondBtn.setText("查看物流");
                    viewHolder.orderBaseSecondBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // refundType here is the local from the branch start; being
                            // effectively final, it can be captured by the listener.
                            LookLogisticsUtils.lookBundleLogistics(context, refundType.header.iBundle, refundType.header.iType.value);
                        }
                    });
                }
            }
        } else if (iRStatus == 3) {
            /**商家待退款**/
            if (ChangeUtils.IsPaySuccess(refundDocumentExt.doc.lstPayment)) {
                // Replaces the label getView set, because baseOperate runs after it.
                viewHolder.orderBaseOrderStatus.setText(PayforStatusUtils.payforStatic);
                /**已支付**/
                viewHolder.orderBaseFourBtn.setVisibility(View.VISIBLE);
                viewHolder.orderBaseFourBtn.setText("退款");
                viewHolder.orderBaseFourBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //退款
                        BusinessTradeUtils businessTradeUtils = new BusinessTradeUtils();
                        // In the paid case the row is refreshed whether or not the refund call
                        // reports success; only success shows the confirmation dialog.
                        businessTradeUtils.defrayRefundDocument(context, refundDocumentExt.rdoc.header.iDoc);
                        businessTradeUtils.setOnSucceedListener(new BusinessTradeUtils.OnSucceedListener() {
                            @Override
                            public void onResult(Boolean isSucceed) {
                                if (isSucceed) {
                                    showInfoDialog(context, "退款成功！");
                                }
                                mActivity.updateItemData(position, refundDocumentExt.rdoc.header.iDoc);
                            }
                        });
                    }
                });
            } else {
                /**未支付**/
                viewHolder.orderBaseFourBtn.setVisibility(View.VISIBLE);
                // In the unpaid case the same refund call is used, but the row is refreshed only
                // on success. A logistics button is added when a return bundle exists.
                viewHolder.orderBaseFourBtn.setText("退款");
                final ExpressBundle refundType = isRefundType(refundDocumentExt);
                if (refundType != null) {
                    viewHolder.orderBaseThirdBtn.setVisibility(View.VISIBLE);
                    viewHolder.orderBaseThirdBtn.setText("查看物流");
                } else {
                    viewHolder.orderBaseThirdBtn.setVisibility(View.INVISIBLE);
                }
                viewHolder.orderBaseFourBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //退款
                        BusinessTradeUtils businessTradeUtils = new BusinessTradeUtils();
                        businessTradeUtils.defrayRefundDocument(context, refundDocumentExt.rdoc.header.iDoc);
                        businessTradeUtils.setOnSucceedListener(new BusinessTradeUtils.OnSucceedListener() {
                            @Override
                            public void onResult(Boolean isSucceed) {
                                if (isSucceed) {
                                    showInfoDialog(context, "退款成功！");
                                    mActivity.updateItemData(position, refundDocumentExt.rdoc.header.iDoc);
                                }
                            }
                        });
                    }
                });

                viewHolder.orderBaseThirdBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reachable only when refundType is non-null, because only then is the
                        // third button made visible; an invisible view receives no clicks.
                        LookLogisticsUtils.lookBundleLogistics(context, refundType.header.iBundle, refundType.header.iType.value);
                    }
                });
            }
        } else if (iRStatus == 4) {
            /**退款成功**/
            /**查询物流**/
            ExpressBundle refundType = isRefundType(refundDocumentExt);
            // A finished refund shows one logistics button when a return bundle was recorded, and
            // no button otherwise.
            if (refundType != null) {
                /** 退货订单--已经出现物流单，需要显示，已完成**/
                viewHolder.orderBaseFourBtn.setVisibility(View.VISIBLE);
                viewHolder.orderBaseFourBtn.setText("查看物流");
                // Final copy, so the listener below can capture it.
                final ExpressBundle finalRefundType = refundType;
                viewHolder.orderBaseFourBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LookLogisticsUtils.lookBundleLogistics(context, finalRefundType.header.iBundle, finalRefundType.header.iType.value);
                    }
                });

            }
        }
        //订单详情
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Tapping anywhere on the row opens the refund detail screen, passing the refund
                // document id as a long under "orderDoc".
                long orderID = IMCPHelper.Numeric.valueOf(refundDocumentExt.rdoc.header.iDoc).toInt64();
                intent.putExtra("orderDoc", orderID);
                mActivity.startActivityForIntent(BusinessRetailRefundInfoActivity.class, intent);
            }
        });

        // Taps on the nested goods list open the same detail screen as a row tap. The item's own
        // position, which shadows the outer parameter, is ignored.
        viewHolder.orderBaseOrderCatListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转
                Intent intent = new Intent();
                long orderID = IMCPHelper.Numeric.valueOf(refundDocumentExt.rdoc.header.iDoc).toInt64();
                intent.putExtra("orderDoc", orderID);
                mActivity.startActivityForIntent(BusinessRetailRefundInfoActivity.class, intent);
            }
        });
    }

    /**判断是否是退货物流**/
    public ExpressBundle isRefundType(RefundDocumentExt refundDocumentExt) {
        // Returns the last bundle in lstExprBundle whose header type is 2, or null when the list
        // is null, empty or has no such bundle. For example, types 1, 2, 2 yield the third bundle,
        // and types 1, 3 yield null.
        ExpressBundle expressBundle = null;
        if (refundDocumentExt.doc.lstExprBundle != null && refundDocumentExt.doc.lstExprBundle.size() != 0) {
            for (int i = 0; i < refundDocumentExt.doc.lstExprBundle.size(); i++) {
                ExpressBundle expressBundles = (ExpressBundle) refundDocumentExt.doc.lstExprBundle.get(i);
                if (expressBundles.header.iType.value == 2) {
                    expressBundle = expressBundles;
                }
            }
        }
        return expressBundle;
    }

    /**提示**/
    public void showInfoDialog(Context context, String message) {
        // Builds a notice dialog with a fixed title, the caller's message and a single button that
        // only dismisses it.
        final MyDialog myDialog = new MyDialog(context);
        myDialog.setDialogTitle("信息提示");
        myDialog.setDialogMessage(message);
        myDialog.setOnAlonePositiveListener("确定", new MyDialog.OnAlonePositiveListener() {
            @Override
            public void onAlonePositiveClick(View view) {
                myDialog.dimiss();
            }
        });
    }
}
