/*
 * Binds each purchase-order record from an MdseDocumentExtList into a recycled list row, showing
 * totals, creation time, counterpart name and image, order number and a status label. getView
 * first resets the row's action buttons, then branches on the document's integer iStatus to show,
 * label, style and wire the buttons for that state. Taps either go straight to the MyBuyClick
 * callbacks supplied through setMyBuyClick, or open confirm dialogs that start BusinessTradeUtils
 * and BusinessExpressUtils requests whose listeners show results or ask myBuyFragment to reload
 * the row. isRefundType and postponeIfAllowed are helpers used by the status 4 branch. Tapping the
 * row, or an item in its nested list, opens PayforOrderInfoActivity for that order.
 */
package com.melvazo.client.ui.themeorder.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDate;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.express.ExpressBundle;
import com.eltezo.asn.express.ExpressBundleType;
import com.eltezo.asn.express.ExpressChildCondition;
import com.eltezo.asn.express.ExpressChildExt;
import com.eltezo.asn.express.ExpressChildExtList;
import com.eltezo.asn.fashion.FashionType;
import com.eltezo.asn.payment.TradePayment;
import com.eltezo.asn.trade.MdseDocumentExt;
import com.eltezo.asn.trade.MdseDocumentExtList;
import com.eltezo.asn.trade.MdseTradeSetting;
import com.eltezo.asn.trade.MdseTradeSettingList;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.utils.TimeTransformUtils;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.ui.base.BaseFragmentActivity;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.themeorder.PayforOrderInfoActivity;
import com.melvazo.client.ui.themeorder.mybuy.MyBuyFragment;
import com.melvazo.client.ui.themeorder.utils.PayforStatusUtils;
import com.melvazo.client.ui.themeorder.widget.MyBuyItemCatListView;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessExpressUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessTradeUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.widget.DialogPopup;
import com.melvazo.client.widget.MyDialog;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Apart from positions, the adapter keeps no per-row state: getView rebuilds everything shown from
 * the record each time, so a changed record appears after notifyDataSetChanged.
 */
public class MyBuyAdapter extends BaseAdapter {
    private Context context;
    private BaseFragmentActivity mBaseActivity;
    private MdseDocumentExtList mdseDocumentExtList;
    private MyBuyClick mMyBuyClick;
    /**
     * Set to the row position when that row's pay button is tapped in status 1. It stays -1 until
     * the first such tap and is never reset here, so it always holds the last row sent to
     * PayforOrder.
     */
    public int positions = -1;
    /**
     * Asked to reload one row through queryDeliveryOrderItem(position) after a rollback request
     * reports success.
     */
    public MyBuyFragment myBuyFragment;
    /**
     * context must be a BaseFragmentActivity, because it is cast here and the row tap calls its
     * startActivityForIntent; any other Context type makes this constructor throw
     * ClassCastException. The list is kept by reference, so later changes the caller makes to it
     * show up after notifyDataSetChanged.
     */
    public MyBuyAdapter(Context context, MdseDocumentExtList list, MyBuyFragment myBuyFragment) {
        this.context = context;
        this.mBaseActivity = (BaseFragmentActivity) context;
        this.mdseDocumentExtList = list;
        this.myBuyFragment = myBuyFragment;
    }

    @Override
    public int getCount() {
        // Reads the size on every call, so the list passed to the constructor must not be null.
        return mdseDocumentExtList.size();
    }

    @Override
    public Object getItem(int position) {
        return mdseDocumentExtList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the row index, so an id does not stay with its record when the list is
        // reordered or filtered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Every bind step below reads from this one record, and the anonymous listeners capture
        // it, so each listener acts on the order the row showed when it was bound.
        final MdseDocumentExt mdseDocumentExt = (MdseDocumentExt) mdseDocumentExtList.get(position);
        ViewHolder viewHolder = null;
        // Inflation and view lookups happen only for a fresh row. A recycled convertView already
        // carries its ViewHolder in the tag, so findViewById runs once per row view rather than
        // once per bind.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Passing null as the parent means the item root gets no layout params from the list
            // at inflate time.
            convertView = LayoutInflater.from(context).inflate(R.layout.my_buy_list_item, null);
            viewHolder.activity_subscribe_iQuantity = (TextView) convertView.findViewById(R.id.activity_subscribe_iQuantity);
            viewHolder.activity_subscribe_order_payfor = (Button) convertView.findViewById(R.id.activity_subscribe_order_payfor);
            viewHolder.activity_subscribe_order_state = (TextView) convertView.findViewById(R.id.activity_subscribe_order_state);
            viewHolder.activity_subscribe_itime = (TextView) convertView.findViewById(R.id.activity_subscribe_itime);
            viewHolder.activity_subscribe_exchangeOrder = (Button) convertView.findViewById(R.id.activity_subscribe_exchangeOrder);
            viewHolder.activity_subscribe_barter = (Button) convertView.findViewById(R.id.activity_subscribe_barter);
            viewHolder.activity_subscribe_ipayment = (TextView) convertView.findViewById(R.id.activity_subscribe_ipayment);
            viewHolder.rootView = (RelativeLayout) convertView.findViewById(R.id.rootView);
            viewHolder.activity_statistics_btn = (TextView) convertView.findViewById(R.id.activity_statistics_btn);
            viewHolder.activity_retail_name = (TextView) convertView.findViewById(R.id.activity_retail_name);
            viewHolder.activity_retail_imageView = (LoadImageView) convertView.findViewById(R.id.activity_retail_imageView);
            viewHolder.activity_subscribe_iDoc = (TextView) convertView.findViewById(R.id.activity_subscribe_iDoc);
            viewHolder.retail_layout = (RelativeLayout) convertView.findViewById(R.id.retail_layout);
            viewHolder.tv_groupon = (TextView) convertView.findViewById(R.id.tv_groupon);
            // Saves the statistics button's original background and text colors at inflate time.
            // The status 4 branch can replace them with a grey rectangle, and the reset block
            // restores these saved values so a recycled row does not keep the grey look.
            viewHolder.statisticsBackground = viewHolder.activity_statistics_btn.getBackground();
            viewHolder.statisticsTextColors = viewHolder.activity_statistics_btn.getTextColors();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }
        if (null != mdseDocumentExt) {

            // When the record carries pFshnActivity, the tag is shown and its text is picked by
            // the activity's iType (IFASHION or IGROUPON). Without it the tag is GONE and takes no
            // space.
            if (mdseDocumentExt.pFshnActivity != null) {
                viewHolder.tv_groupon.setVisibility(View.VISIBLE);
                if (mdseDocumentExt.pFshnActivity.iType.value == FashionType.IFASHION) {
                    viewHolder.tv_groupon.setText("-新年有礼");
                } else if (mdseDocumentExt.pFshnActivity.iType.value == FashionType.IGROUPON) {
                    viewHolder.tv_groupon.setText("-拼单");
                }
            } else {
                viewHolder.tv_groupon.setVisibility(View.GONE);
            }
            // The total line is the summation string, a yuan sign, then the text that
            // BusinessTradeUtils.mdsePaymentStr builds from the payment list with argument 1.
            viewHolder.activity_subscribe_ipayment.setText(context.getString(R.string.summation) + "￥"
                    + BusinessTradeUtils.mdsePaymentStr(mdseDocumentExt.lstPayment, 1));
            // Built as the total string, then document.iQuantity, then the piece string, then a
            // fixed suffix. With iQuantity 3, the number 3 sits between the two resource strings.
            viewHolder.activity_subscribe_iQuantity.setText(context.getString(R.string.total) + mdseDocumentExt.document.iQuantity + context.getString(R.string.piece) + "商品");
            // The nested item list is not kept in the ViewHolder, so it is looked up on every
            // bind. It then gets the order number and document type and loads its own items.
            MyBuyItemCatListView mMyBuyItemCatListView = (MyBuyItemCatListView) convertView.findViewById(R.id.activity_subscribe_order_listView);
            mMyBuyItemCatListView.setOrderData(context, mdseDocumentExt.document.header.iDoc, mdseDocumentExt.document.iType);
            // A tap on any nested item opens the same details screen as the row tap, passing the
            // order id as a long under "orderDoc" and the status int under "iStatus". This path
            // calls startActivity directly, not startActivityForIntent.
            mMyBuyItemCatListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int itemPosition, long id) {
                    Intent intentMyorders = new Intent(mBaseActivity, PayforOrderInfoActivity.class);
                    long orderID = IMCPHelper.Numeric.valueOf(mdseDocumentExt.document.header.iDoc).toInt64();
                    intentMyorders.putExtra("orderDoc", orderID);
                    intentMyorders.putExtra("iStatus", mdseDocumentExt.document.iStatus.value);
                    mBaseActivity.startActivity(intentMyorders);
                }
            });

            // A new formatter is made on each bind. It formats in the device's default time zone,
            // so the creation time shown follows the phone's zone setting.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = format.format(IMCPHelper.Numeric.valueOf(mdseDocumentExt.document.iCTime).toDate());

            viewHolder.activity_subscribe_itime.setText(context.getString(R.string.create_time) + time);
            // The vendee header id picks the party shown. When it is 0, the row shows the vendee
            // image and, if a location exists, the contact name with a consignee label. Otherwise
            // it shows the vender's image and name with a seller suffix.
            if (mdseDocumentExt.vendee.header.iId.longValue() == 0) {
                if (mdseDocumentExt.vendee.iImage != null) {
                    viewHolder.activity_retail_imageView.setLocalRoundFile(mdseDocumentExt.vendee.iImage);
                }

                if (mdseDocumentExt.document.pLocation != null) {
                    String cs = new String(mdseDocumentExt.document.pLocation.strContact);
                    viewHolder.activity_retail_name.setText("收货人：" + cs + "");
                }
            } else {
                if (mdseDocumentExt.vender != null) {
                    if (mdseDocumentExt.vender.iImage != null) {
                        viewHolder.activity_retail_imageView.setLocalRoundFile(mdseDocumentExt.vender.iImage);
                    }
                    // Name fallback: a non-null, non-empty nickname is used. A null nickname, or
                    // one that converts to an empty string, falls back to pstrName.
                    if (null != mdseDocumentExt.vender.strNickName) {
                        if (!"".equals(new String(mdseDocumentExt.vender.strNickName))) {
                            viewHolder.activity_retail_name.setText(new String(mdseDocumentExt.vender.strNickName) + "(卖家)");
                        } else {
                            viewHolder.activity_retail_name.setText(new String(mdseDocumentExt.vender.pstrName) + "(卖家)");
                        }
                    } else {
                        viewHolder.activity_retail_name.setText(new String(mdseDocumentExt.vender.pstrName) + "(卖家)");
                    }
                }
            }

            viewHolder.activity_subscribe_iDoc.setText("订单编号:" + mdseDocumentExt.document.header.iDoc.iLValue.intValue());
            // Tapping the counterpart area opens a one-to-one chat using the vender's pstrName as
            // the key. It returns without action when there is no vender or no pstrName.
            viewHolder.retail_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mdseDocumentExt.vender == null || mdseDocumentExt.vender.pstrName == null) {
                        return;
                    }
                    String strName = new String(mdseDocumentExt.vender.pstrName);
                    MyApplication.setP2PChat(context, strName);
                }
            });

            // Kept final so the listeners below compare against the status read at bind time.
            final int iStatus = mdseDocumentExt.document.iStatus.value;//订单状态
            // timeType is fixed at 0 for every row and passed with the status to
            // PayforStatusUtils.judgeStatus for the label text. Several branches below overwrite
            // that label.
            final int timeType = 0;
            viewHolder.activity_subscribe_order_state.setText(PayforStatusUtils.judgeStatus(iStatus, timeType));

            // Statuses 5 and 7 get grey state text. Every other value, including ones that no
            // branch below handles, gets red.
            if (iStatus == 5 || iStatus == 7) {
                viewHolder.activity_subscribe_order_state.setTextColor(context.getResources().getColor(R.color.view_gray));
            } else {
                viewHolder.activity_subscribe_order_state.setTextColor(context.getResources().getColor(R.color.red));
            }

            // Rows are recycled through convertView, so every action button is first reset to
            // hidden, enabled and its default style. Each status branch below then shows or restyles only what
            // it needs. Without this reset, a row would keep another order's buttons, labels or
            // disabled state.
            viewHolder.activity_subscribe_order_payfor.setVisibility(View.INVISIBLE);
            viewHolder.activity_subscribe_exchangeOrder.setVisibility(View.INVISIBLE);
            viewHolder.activity_subscribe_barter.setVisibility(View.INVISIBLE);

            viewHolder.activity_subscribe_exchangeOrder.setEnabled(true);
            viewHolder.activity_subscribe_exchangeOrder.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.activity_subscribe_exchangeOrder.setBackgroundResource(R.drawable.btn_selector_white);

            viewHolder.activity_subscribe_barter.setEnabled(true);
            viewHolder.activity_subscribe_barter.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.activity_subscribe_barter.setBackgroundResource(R.drawable.btn_selector_white);

            viewHolder.activity_subscribe_order_payfor.setEnabled(true);
            viewHolder.activity_subscribe_order_payfor.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.activity_subscribe_order_payfor.setBackgroundResource(R.drawable.btn_selector_white);

            // The statistics button is restored from the values saved at inflate time rather than
            // from a resource, so it returns to whatever look the layout gave it.
            viewHolder.activity_statistics_btn.setVisibility(View.INVISIBLE);
            viewHolder.activity_statistics_btn.setEnabled(true);
            viewHolder.activity_statistics_btn.setBackgroundDrawable(viewHolder.statisticsBackground);
            viewHolder.activity_statistics_btn.setTextColor(viewHolder.statisticsTextColors);

            // Status 1 has two forms, chosen by ChangeUtils.IsPaySuccess on the payment list. One
            // is a single refresh button; the other is cancel plus pay buttons.
            if (iStatus == 1) {
                if (ChangeUtils.IsPaySuccess(mdseDocumentExt.lstPayment)) {
                    viewHolder.activity_subscribe_exchangeOrder.setVisibility(View.INVISIBLE);
                    viewHolder.activity_subscribe_barter.setVisibility(View.INVISIBLE);
                    viewHolder.activity_subscribe_order_payfor.setVisibility(View.VISIBLE);
                    viewHolder.activity_subscribe_order_payfor.setText("立即刷新");
                    // In this case the label from judgeStatus is replaced by
                    // PayforStatusUtils.payforStatic.
                    viewHolder.activity_subscribe_order_state.setText(PayforStatusUtils.payforStatic);
                    viewHolder.activity_subscribe_order_payfor
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Each tap creates a new BusinessTradeUtils and calls
                                    // defrayMdseDocument for this order. The listener shows an
                                    // info dialog only on success. It passes every outcome,
                                    // success or not, to UpDataItem with the row position whenever
                                    // a callback is set.
                                    final BusinessTradeUtils businessTradeUtils = new BusinessTradeUtils();
                                    businessTradeUtils.defrayMdseDocument(context, mdseDocumentExt.document.header.iDoc);
                                    businessTradeUtils.setOnSucceedListener(new BusinessTradeUtils.OnSucceedListener() {
                                        @Override
                                        public void onResult(Boolean isSucceed) {
                                            if (isSucceed) {
                                                businessTradeUtils.showInfoDialog(context, "刷新成功");
                                            }
                                            if (mMyBuyClick != null) {
                                                mMyBuyClick.UpDataItem(mdseDocumentExt.document.header.iDoc, position, isSucceed);
                                            }
                                        }
                                    });
                                }
                            });
                } else {
                    viewHolder.activity_subscribe_exchangeOrder.setVisibility(View.INVISIBLE);
                    viewHolder.activity_subscribe_barter.setVisibility(View.VISIBLE);
                    viewHolder.activity_subscribe_order_payfor.setVisibility(View.VISIBLE);
                    viewHolder.activity_subscribe_barter.setText("取消订单");
                    viewHolder.activity_subscribe_order_payfor.setText("立即付款");
                    viewHolder.activity_subscribe_order_payfor
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // positions is written before PayforOrder runs, so it already
                                    // holds this row's index during that call.
                                    if (iStatus == 1) {
                                        positions = position;
                                        if (mMyBuyClick != null) {
                                            mMyBuyClick.PayforOrder(mdseDocumentExt.document.header.iDoc, position);
                                        }
                                    }
                                }
                            });
                    viewHolder.activity_subscribe_barter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The cancel button asks for confirmation in a DialogPopup placed over
                            // the list's parent view. Only the confirm button calls DeleteOrder,
                            // and both buttons dismiss the popup before anything else.
                            final DialogPopup dialogPopup = new DialogPopup(context, "确认");
                            dialogPopup.showAtLocation(parent, 0, 0, 0);
                            dialogPopup.setTitle("是否取消该订单？");
                            dialogPopup.setAffirmBtnListener(new DialogPopup.setAffirmBtnListener() {

                                @Override
                                public void setAffirmClick(View v) {
                                    dialogPopup.dismiss();
                                    if (mMyBuyClick != null) {
                                        mMyBuyClick.DeleteOrder(mdseDocumentExt.document.header.iDoc, position);
                                    }
                                }
                            });
                            dialogPopup.setCancelBtnListener(new DialogPopup.setCancelBtnListener() {

                                @Override
                                public void setCancelClick(View v) {
                                    dialogPopup.dismiss();
                                }
                            });

                        }
                    });
                }
            } else if (iStatus == 2) {
                // Status 2 shows only the pay button. A vendee id of 0 makes it a confirmed
                // rollback; any other id makes it call CancelOrder.
                viewHolder.activity_subscribe_order_payfor.setVisibility(View.VISIBLE);
                viewHolder.activity_subscribe_exchangeOrder.setVisibility(View.INVISIBLE);
                viewHolder.activity_subscribe_barter.setVisibility(View.INVISIBLE);
                if (mdseDocumentExt.vendee.header.iId.longValue() == 0) {
                    viewHolder.activity_subscribe_order_payfor.setText("订单回退");
                    viewHolder.activity_subscribe_order_payfor
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Two-step confirmation. The negative button only dismisses.
                                    // The positive button dismisses, then calls
                                    // rollbackDocPersonal with argument 2. Only on success is a
                                    // toast shown and myBuyFragment asked to reload this row by
                                    // position; a failure shows nothing here.
                                    final MyDialog myDialog = new MyDialog(context);
                                    myDialog.setDialogTitle("回退");
                                    myDialog.setDialogMessage("是否回退此订单？");
                                    myDialog.setOnNegativeListenr("取消", new MyDialog.OnNegativeListenr() {
                                        @Override
                                        public void onNegativeClick(View v) {
                                            myDialog.dimiss();
                                        }
                                    });
                                    myDialog.setOnPositiveListener("回退", new MyDialog.OnPositiveListener() {
                                        @Override
                                        public void onPositiveClick(View v) {
                                            myDialog.dimiss();
                                            final BusinessTradeUtils businessTradeUtils = new BusinessTradeUtils();
                                            businessTradeUtils.rollbackDocPersonal(context, mdseDocumentExt.document.header.iDoc, 2);
                                            businessTradeUtils.setOnSucceedListener(new BusinessTradeUtils.OnSucceedListener() {
                                                @Override
                                                public void onResult(Boolean isSucceed) {
                                                    if (isSucceed) {
                                                        MyToast.getInstence().showSuccessToast("订单回退成功！");
                                                        myBuyFragment.queryDeliveryOrderItem(position);

                                                    }
                                                }
                                            });
                                        }
                                    });
                                }
                            });
                } else {
                    viewHolder.activity_subscribe_order_payfor.setText("申请退款");
                    viewHolder.activity_subscribe_order_payfor
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mMyBuyClick != null) {
                                        mMyBuyClick.CancelOrder(mdseDocumentExt.document.header.iDoc, position);
                                    }
                                }
                            });
                }
            } else if (iStatus == 3) {
                // Status 3 shows no action buttons. The reset above has already hidden them, so
                // these calls repeat that state.
                viewHolder.activity_subscribe_order_payfor.setVisibility(View.INVISIBLE);
                viewHolder.activity_subscribe_exchangeOrder.setVisibility(View.INVISIBLE);
                viewHolder.activity_subscribe_barter.setVisibility(View.INVISIBLE);
            } else if (iStatus == 4) {
                // type starts at 0 and becomes 1 only when the bundle has zero quantity and a
                // non-null piETime. It later decides what a tap on the barter button does.
                int type = 0;
                viewHolder.activity_subscribe_order_payfor.setVisibility(View.VISIBLE);
                viewHolder.activity_subscribe_exchangeOrder.setVisibility(View.VISIBLE);
                viewHolder.activity_subscribe_barter.setVisibility(View.VISIBLE);
                // Status 4 starts with the three action buttons visible and labelled. The bundle
                // returned by isRefundType then narrows which ones stay usable.
                viewHolder.activity_subscribe_order_payfor.setText("确认收货");
                viewHolder.activity_subscribe_barter.setText("查看物流");
                if (mdseDocumentExt.vendee.header.iId.longValue() == 0) {
                    viewHolder.activity_subscribe_exchangeOrder.setText("订单回退");
                } else {
                    viewHolder.activity_subscribe_exchangeOrder.setText("申请退款");
                }
                viewHolder.activity_statistics_btn.setText("延期收货");
                boolean isExpress = false;

                // Three cases by bundle. With no INORMAL bundle, every button is hidden. A bundle
                // with iQuantity 0 keeps confirm and barter enabled and shows the extend button.
                // Any other quantity greys and disables confirm and barter and hides the extend
                // button; for example, iQuantity 2 takes this greyed path.
                ExpressBundle expressBundle = isRefundType(mdseDocumentExt);
                if (null != expressBundle) {
                    if (expressBundle.iQuantity.intValue() == 0) {
                        isExpress = true;

                        // These repeat the reset values. The real change in this case is making
                        // the statistics button visible.
                        viewHolder.activity_subscribe_order_payfor.setEnabled(true);
                        viewHolder.activity_subscribe_order_payfor.setBackgroundResource(R.drawable.btn_selector_white);
                        viewHolder.activity_subscribe_order_payfor.setTextColor(context.getResources().getColor(R.color.white));

                        viewHolder.activity_subscribe_barter.setEnabled(true);
                        viewHolder.activity_subscribe_barter.setBackgroundResource(R.drawable.btn_selector_white);
                        viewHolder.activity_subscribe_barter.setTextColor(context.getResources().getColor(R.color.white));

                        viewHolder.activity_statistics_btn.setVisibility(View.VISIBLE);
                        viewHolder.activity_statistics_btn.setEnabled(true);

                        // With piETime set, the state label is overwritten and confirm and extend
                        // are disabled and greyed with btn_ischecked_rectangle. The barter button
                        // is relabelled and type becomes 1, so its tap shows when the points
                        // arrive instead of opening logistics.
                        if (null != expressBundle.piETime) {
                            type = 1;
                            viewHolder.activity_subscribe_order_state.setText("等待平台结算");
                            viewHolder.activity_subscribe_order_payfor.setEnabled(false);
                            viewHolder.activity_subscribe_order_payfor.setBackgroundResource(R.drawable.btn_ischecked_rectangle);
                            viewHolder.activity_subscribe_order_payfor.setTextColor(context.getResources().getColor(R.color.view_gray));

                            viewHolder.activity_statistics_btn.setEnabled(false);

                            viewHolder.activity_subscribe_barter.setText("积分");
                            viewHolder.activity_statistics_btn.setBackgroundResource(R.drawable.btn_ischecked_rectangle);
                            viewHolder.activity_statistics_btn.setTextColor(context.getResources().getColor(R.color.view_gray));
                        }

                    } else {
                        // In this case the exchange button stays visible and enabled, while
                        // confirm and barter are greyed and the extend button is hidden.
                        viewHolder.activity_statistics_btn.setVisibility(View.INVISIBLE);
                        viewHolder.activity_subscribe_order_payfor.setEnabled(false);
                        viewHolder.activity_subscribe_order_payfor.setBackgroundResource(R.drawable.btn_ischecked_rectangle);
                        viewHolder.activity_subscribe_order_payfor.setTextColor(context.getResources().getColor(R.color.view_gray));

                        viewHolder.activity_subscribe_barter.setEnabled(false);
                        viewHolder.activity_subscribe_barter.setBackgroundResource(R.drawable.btn_ischecked_rectangle);
                        viewHolder.activity_subscribe_barter.setTextColor(context.getResources().getColor(R.color.view_gray));
                    }
                } else {
                    viewHolder.activity_subscribe_order_payfor.setVisibility(View.INVISIBLE);
                    viewHolder.activity_subscribe_exchangeOrder.setVisibility(View.INVISIBLE);
                    viewHolder.activity_subscribe_barter.setVisibility(View.INVISIBLE);
                    viewHolder.activity_statistics_btn.setVisibility(View.INVISIBLE);
                }
                // Copied into final locals because the anonymous listeners below capture it.
                final boolean finalIsExpress = isExpress;
                // The exchange label is chosen again from finalIsExpress, replacing the text set a
                // few lines above. For vendee id 0, the rollback label is used without a
                // zero-quantity bundle and the return label with one. Any other vendee gets the
                // refund label.
                if (mdseDocumentExt.vendee.header.iId.longValue() == 0) {
                    if (!finalIsExpress) {
                        viewHolder.activity_subscribe_exchangeOrder.setText("订单回退");
                    } else {
                        viewHolder.activity_subscribe_exchangeOrder.setText("申请退货");
                    }
                } else {
                    viewHolder.activity_subscribe_exchangeOrder.setText("申请退款");
                }
                // The confirm tap passes the whole record to AffirmOrder, not only iDoc.
                viewHolder.activity_subscribe_order_payfor
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mMyBuyClick != null) {
                                    mMyBuyClick.AffirmOrder(mdseDocumentExt, position);
                                }
                            }
                        });
                final int finalType = type;
                viewHolder.activity_subscribe_barter
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // On the type 1 path, the payments are scanned for the first one
                                // whose iMask is 3. Trade setting 16 is then fetched to show when
                                // the points arrive, and break ensures only one request is sent.
                                // With no such payment, or a null or empty list, the tap does
                                // nothing.
                                if (finalType == 1) {
                                    if (mdseDocumentExt.lstPayment != null
                                            && mdseDocumentExt.lstPayment.size() != 0) {
                                        for (int j = 0; j < mdseDocumentExt.lstPayment.size(); j++) {
                                            final TradePayment tradePayment = (TradePayment) mdseDocumentExt.lstPayment.get(j);
                                            if (3 == tradePayment.iMask.value) {
                                                BusinessTradeUtils businessTradeUtils = new BusinessTradeUtils();
                                                businessTradeUtils.listTradeSetting(context, BigInteger.valueOf(0), 16);
                                                businessTradeUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
                                                    @Override
                                                    public void onResult(ASN1Type asn1Type) {

                                                        // The arrival time starts as now and moves only when
                                                        // the setting list is non-empty: it becomes the
                                                        // payment's iCTime plus the setting's strValue read
                                                        // as seconds. For example, strValue "604800" adds
                                                        // 604,800,000 ms, seven days after the payment time.
                                                        // A strValue that is not a decimal long makes
                                                        // parseLong throw NumberFormatException.
                                                        Date dateT = new Date();
                                                        MdseTradeSettingList mdseTradeSettingList = (MdseTradeSettingList) asn1Type;
                                                        if (mdseTradeSettingList.size() != 0) {
                                                            MdseTradeSetting mdseTradeSetting = (MdseTradeSetting) mdseTradeSettingList.get(0);
                                                            Long.parseLong(new String(mdseTradeSetting.strValue));
                                                            dateT.setTime(IMCPHelper.Numeric.valueOf(tradePayment.iCTime).toDate().getTime() + Long.parseLong(new String(mdseTradeSetting.strValue)) * 1000);
                                                        }
                                                        String express_end_time = TimeTransformUtils.getDateText(dateT, "yyyy-MM-dd HH:mm:ss");

                                                        final MyDialog myDialog = new MyDialog(context);
                                                        myDialog.setDialogTitle("信息提示");
                                                        myDialog.setDialogMessage("该订单获得的积分将在\n" + express_end_time + "到账");
                                                        myDialog.setOnAlonePositiveListener("确认", new MyDialog.OnAlonePositiveListener() {
                                                            @Override
                                                            public void onAlonePositiveClick(View v) {
                                                                myDialog.dimiss();

                                                            }
                                                        });

                                                    }
                                                });
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    // Without type 1, the tap goes to LogisticsInfo with the row
                                    // position.
                                    if (mMyBuyClick != null) {
                                        mMyBuyClick.LogisticsInfo(position);
                                    }
                                }
                            }
                        });

                viewHolder.activity_subscribe_exchangeOrder
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The rollback path needs both a vendee id of 0 and no
                                // zero-quantity bundle; everything else goes to CancelOrder. After
                                // confirmation it calls rollbackDocPersonal twice in order: first
                                // with 4, then with 2 only after the first reports success. The
                                // toast and row reload happen only when the second call also
                                // succeeds.
                                if (mdseDocumentExt.vendee.header.iId.longValue() == 0 && !finalIsExpress) {
                                    final MyDialog myDialog = new MyDialog(context);
                                    myDialog.setDialogTitle("回退");
                                    myDialog.setDialogMessage("是否回退此订单？");
                                    myDialog.setOnNegativeListenr("取消",
                                            new MyDialog.OnNegativeListenr() {
                                                @Override
                                                public void onNegativeClick(View v) {
                                                    myDialog.dimiss();
                                                }
                                            });
                                    myDialog.setOnPositiveListener("回退",
                                            new MyDialog.OnPositiveListener() {
                                                @Override
                                                public void onPositiveClick(View v) {
                                                    myDialog.dimiss();

                                                    final BusinessTradeUtils businessTradeUtils = new BusinessTradeUtils();
                                                    businessTradeUtils.rollbackDocPersonal(context, mdseDocumentExt.document.header.iDoc, 4);
                                                    businessTradeUtils.setOnSucceedListener(new BusinessTradeUtils.OnSucceedListener() {
                                                        @Override
                                                        public void onResult(Boolean isSucceed) {
                                                            if (isSucceed) {
                                                                BusinessTradeUtils businessTradeUtils = new BusinessTradeUtils();
                                                                businessTradeUtils.rollbackDocPersonal(context, mdseDocumentExt.document.header.iDoc, 2);
                                                                businessTradeUtils.setOnSucceedListener(new BusinessTradeUtils.OnSucceedListener() {
                                                                    @Override
                                                                    public void onResult(Boolean isSucceed) {
                                                                        if (isSucceed) {
                                                                            MyToast.getInstence().showSuccessToast("订单回退成功！");
                                                                            myBuyFragment.queryDeliveryOrderItem(position);

                                                                        }
                                                                    }
                                                                });

                                                            }
                                                        }
                                                    });
                                                }
                                            });

                                } else {
                                    if (mMyBuyClick != null) {
                                        mMyBuyClick.CancelOrder(mdseDocumentExt.document.header.iDoc, position);
                                    }
                                }
                            }
                        });
                // The extend-receipt tap asks for confirmation first. On confirm it queries this
                // order's express children and applies the delay rules below.
                viewHolder.activity_statistics_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final MyDialog myDialog = new MyDialog(context);
                        myDialog.setDialogTitle("延期收货");
                        myDialog.setDialogMessage("确定延长收货时间？\n每笔订单只能延长一次哦");
                        myDialog.setOnNegativeListenr("取消", new MyDialog.OnNegativeListenr() {
                            @Override
                            public void onNegativeClick(View v) {
                                myDialog.dimiss();
                            }
                        });

                        myDialog.setOnPositiveListener("确认", new MyDialog.OnPositiveListener() {
                            @Override
                            public void onPositiveClick(View v) {

                                // Query condition: the bundle id is the order's iDoc, the type
                                // list holds the single value 1, and piDTime is an interval that
                                // IMCPHelper.makeIntervalDateEx builds from the current time in
                                // milliseconds.
                                ExpressChildCondition expressChildCondition = new ExpressChildCondition();

                                expressChildCondition.piBundle = mdseDocumentExt.document.header.iDoc;
                                expressChildCondition.plstType = new XInt32List();
                                expressChildCondition.plstType.add(BigInteger.valueOf(1));
                                expressChildCondition.piDTime = IMCPHelper.makeIntervalDateEx(null, Calendar.getInstance().getTimeInMillis(), false);

                                final BusinessExpressUtils businessExpressUtils1 = new BusinessExpressUtils();
                                businessExpressUtils1.listExpressChildExt(context, expressChildCondition);
                                businessExpressUtils1.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
                                    @Override
                                    public void onResult(ASN1Type asn1Type) {
                                        // A null result is ignored with no message. An empty list
                                        // shows an info dialog and stops. Otherwise only the first
                                        // child returned is used.
                                        if (asn1Type != null) {
                                            ExpressChildExtList expressChildeLists = (ExpressChildExtList) asn1Type;

                                            if (expressChildeLists.size() == 0) {
                                                businessExpressUtils1.showInfoDialog(context, "暂无物流单");
                                                return;
                                            }
                                            final ExpressChildExt expressChildExt = (ExpressChildExt) expressChildeLists.get(0);
                                            final BusinessTradeUtils businessTradeUtils = new BusinessTradeUtils();
                                            // Trade setting 18 is read next. If present, its
                                            // strValue in seconds goes to postponeIfAllowed for
                                            // the window check. If the list is empty, the delay is
                                            // requested at once with no time check.
                                            businessTradeUtils.listTradeSetting(context, BigInteger.valueOf(0), 18);
                                            businessTradeUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
                                                @Override
                                                public void onResult(ASN1Type asn1Type) {
                                                    MdseTradeSettingList mdseTradeSettingList = (MdseTradeSettingList) asn1Type;
                                                    if (mdseTradeSettingList.size() != 0) {
                                                        MdseTradeSetting mdseTradeSetting = (MdseTradeSetting) mdseTradeSettingList.get(0);
                                                        postponeIfAllowed(expressChildExt, Long.parseLong(new String(mdseTradeSetting.strValue)));

                                                    } else {
                                                        final BusinessExpressUtils businessExpressUtils2 = new BusinessExpressUtils();
                                                        businessExpressUtils2.delayExpressChild(context, expressChildExt.child.header.iChild);
                                                        businessExpressUtils2.setOnSucceedListener(new BusinessTradeUtils.OnSucceedListener() {
                                                            @Override
                                                            public void onResult(Boolean isSucceed) {
                                                                if (isSucceed) {
                                                                    businessExpressUtils2.showInfoDialog(context, "延期收货成功！");
                                                                }
                                                            }
                                                        });

                                                    }
                                                }
                                            });
                                        }
                                    }
                                });
                                // The dialog is dismissed right after the query starts, without
                                // waiting for its result, so any result dialog appears after the
                                // confirm dialog has closed.
                                myDialog.dimiss();
                            }
                        });

                    }
                });
            } else if (iStatus == 5) {
                // In status 5 the pay button is reused as a black-outlined logistics button that
                // calls LogisticsInfo with the row position.
                viewHolder.activity_statistics_btn.setVisibility(View.INVISIBLE);
                viewHolder.activity_subscribe_order_payfor.setVisibility(View.INVISIBLE);
                viewHolder.activity_subscribe_exchangeOrder.setVisibility(View.INVISIBLE);
                viewHolder.activity_subscribe_barter.setVisibility(View.VISIBLE);

                viewHolder.activity_subscribe_order_payfor.setText("查看物流");
                viewHolder.activity_subscribe_order_payfor.setVisibility(View.VISIBLE);
                viewHolder.activity_subscribe_order_payfor.setClickable(true);
                viewHolder.activity_subscribe_order_payfor.setBackgroundResource(R.drawable.btn_rectangle_black);
                viewHolder.activity_subscribe_order_payfor.setTextColor(context.getResources().getColor(R.color.black));

                viewHolder.activity_subscribe_barter.setText("申请退货");
                viewHolder.activity_subscribe_barter.setVisibility(View.INVISIBLE);
                viewHolder.activity_subscribe_barter.setClickable(true);
                viewHolder.activity_subscribe_barter.setBackgroundResource(R.drawable.btn_rectangle_black);
                viewHolder.activity_subscribe_barter.setTextColor(context.getResources().getColor(R.color.black));

                viewHolder.activity_subscribe_order_payfor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mMyBuyClick != null) {
                            mMyBuyClick.LogisticsInfo(position);
                        }
                    }
                });

                viewHolder.activity_subscribe_barter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mMyBuyClick != null) {
                            mMyBuyClick.CancelOrder(mdseDocumentExt.document.header.iDoc, position);
                        }
                    }
                });
            } else if (iStatus == 7) {
                // Status 7 keeps every action button hidden.
                viewHolder.activity_subscribe_exchangeOrder.setVisibility(View.INVISIBLE);
                viewHolder.activity_subscribe_barter.setVisibility(View.INVISIBLE);
                viewHolder.activity_subscribe_order_payfor.setVisibility(View.INVISIBLE);
            }
        }

        // Set on every bind, so a recycled row always gets a listener for its current record. It
        // sends the same two extras as the nested-list tap, but goes through the activity's
        // startActivityForIntent.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intentMyorders = new Intent();
                long orderID = IMCPHelper.Numeric.valueOf(mdseDocumentExt.document.header.iDoc).toInt64();
                intentMyorders.putExtra("orderDoc", orderID);
                intentMyorders.putExtra("iStatus", mdseDocumentExt.document.iStatus.value);
                mBaseActivity.startActivityForIntent(PayforOrderInfoActivity.class, intentMyorders);
            }
        });

        return convertView;
    }

    /**
     * Caches one row's views so that rebinding needs no lookups. It also holds the statistics
     * button's original background and text colors, read once at inflate time so the reset block
     * can restore them.
     */
    class ViewHolder {
        private TextView activity_subscribe_iQuantity;
        private TextView activity_subscribe_order_state;
        private TextView activity_subscribe_itime;
        private TextView activity_retail_name;
        private Button activity_subscribe_order_payfor;
        private Button activity_subscribe_exchangeOrder;
        private Button activity_subscribe_barter;
        private TextView activity_subscribe_ipayment;
        private TextView activity_subscribe_iDoc;
        private RelativeLayout rootView;
        private TextView activity_statistics_btn;

        private LoadImageView activity_retail_imageView;
        private RelativeLayout retail_layout;
        private TextView tv_groupon;
        /**
         * Written only when the row is inflated, before any status branch restyles the button, so
         * they keep the layout's original look across every rebind.
         */
        private Drawable statisticsBackground;
        private ColorStateList statisticsTextColors;

    }

    /**
     * @param refundDocumentExt
     * @return 订单中最后一个类型为 1 的物流包，没有则为 null
     */
    public ExpressBundle isRefundType(MdseDocumentExt refundDocumentExt) {
        // The loop runs over all bundles without stopping, so each later INORMAL match replaces
        // the earlier one and the last one wins. For example, bundles [INORMAL A, other B, INORMAL
        // C] return C. A null or empty list, or one with no INORMAL bundle, returns null.
        ExpressBundle expressBundle = null;
        if (refundDocumentExt.lstExprBundle != null && refundDocumentExt.lstExprBundle.size() != 0) {
            for (int i = 0; i < refundDocumentExt.lstExprBundle.size(); i++) {
                ExpressBundle expressBundles = (ExpressBundle) refundDocumentExt.lstExprBundle.get(i);
                if (expressBundles.header.iType.value == ExpressBundleType.INORMAL) {
                    expressBundle = expressBundles;
                }
            }
        }
        return expressBundle;
    }

    /**
     * @param expressChildExt 判断是否可以延期收货
     */
    public void postponeIfAllowed(final ExpressChildExt expressChildExt, final Long time) {

        // The deadline is the child's piDTime plus time seconds. For example, time 864000 puts it
        // 864,000,000 ms (ten days) after piDTime. TimeTransformUtils.calDiffs then gives the gap
        // from now to that deadline in DAY_IN_MILLIS units, and a result of 3 or less allows the
        // delay.
        final XDate iDTime = expressChildExt.child.piDTime;
        Calendar cal = Calendar.getInstance();
        Date date = new Date();
        date.setTime(IMCPHelper.Numeric.valueOf(iDTime).toDate().getTime() + time * 1000);
        if (TimeTransformUtils.calDiffs(cal.getTime(), date, DateUtils.DAY_IN_MILLIS) <= 3) {
            // 走调用接口
            BusinessTradeUtils businessTradeUtils = new BusinessTradeUtils();
            // Inside the window, trade setting 20 is read first. The delay request is sent only if
            // that list is non-empty; when it is empty, nothing is sent or shown.
            businessTradeUtils.listTradeSetting(context, BigInteger.valueOf(0), 20);
            businessTradeUtils.setOnResultListener(new BusinessTradeUtils.OnResultListener() {
                @Override
                public void onResult(ASN1Type asn1Type) {
                    MdseTradeSettingList mdseTradeSettingList = (MdseTradeSettingList) asn1Type;
                    if (mdseTradeSettingList.size() != 0) {
                        final MdseTradeSetting mdseTradeSetting = (MdseTradeSetting) mdseTradeSettingList.get(0);
                        final BusinessExpressUtils businessExpressUtils2 = new BusinessExpressUtils();
                        businessExpressUtils2.delayExpressChild(context, expressChildExt.child.header.iChild);
                        businessExpressUtils2.setOnSucceedListener(new BusinessTradeUtils.OnSucceedListener() {
                            @Override
                            public void onResult(Boolean isSucceed) {
                                if (isSucceed) {
                                    // The new auto-sign time shown is piDTime plus setting 20's
                                    // seconds plus the earlier time seconds. For example, a
                                    // setting of "259200" with time 864000 gives piDTime plus
                                    // thirteen days.
                                    Date date = new Date();
                                    date.setTime(IMCPHelper.Numeric.valueOf(iDTime).toDate().getTime() + Long.parseLong(new String(mdseTradeSetting.strValue)) * 1000 + time * 1000);
                                    String express_end_time = TimeTransformUtils.getDateText(date, "yyyy-MM-dd HH:mm:ss");
                                    businessExpressUtils2.showInfoDialog(context, "延期收货成功！此订单将在\n" + express_end_time + "\n自动签收");
                                }
                            }
                        });
                    }
                }
            });

        } else {
            // Outside the window, only an info dialog with a single confirm button is built, and
            // no request is sent.
            final MyDialog myDialog = new MyDialog(context);
            myDialog.setDialogTitle("延期收货");
            myDialog.setDialogMessage("距离收货时间结束前3天才可以点击成功");
            myDialog.setOnAlonePositiveListener("确认", new MyDialog.OnAlonePositiveListener() {
                @Override
                public void onAlonePositiveClick(View v) {
                    myDialog.dimiss();
                }
            });


        }

    }

    /**
     * Until this is called, every MyBuyClick path does nothing, because each call site checks the
     * field for null.
     */
    public void setMyBuyClick(MyBuyClick myBuyClick) {
        mMyBuyClick = myBuyClick;
    }

    /**
     * Host callbacks for actions the adapter does not carry out itself. Each method receives the
     * row position captured at bind time. Four of them also receive the order's iDoc, and
     * AffirmOrder receives the whole record instead.
     */
    public interface MyBuyClick {
        void PayforOrder(XInt64 iDoc, int position);

        void AffirmOrder(MdseDocumentExt mdseDocumentExt, int position);

        void CancelOrder(XInt64 iDoc, int position);

        void LogisticsInfo(int position);

        void DeleteOrder(XInt64 iDoc, int position);

        void UpDataItem(XInt64 iDoc, int position, Boolean isSucceed);
    }


}
