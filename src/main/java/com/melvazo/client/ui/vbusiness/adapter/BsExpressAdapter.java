/*
 * Backs the express screen's list of shipment records, one MdseExpressBean per row. getView binds
 * a row from the bean's ExpressChildExt: quantity, courier, tracking code, send time, order number
 * and status, plus a header for the other party with an unread-message badge. Each row nests a
 * ListView of goods lines fed by BsExpressItemAdapter. Which action buttons appear depends on the
 * status from ExpressChildExtStatusUtils and on whether the current user is the sending (transfer)
 * party. Every action calls back into the hosting BusinessExpressActivity, which the constructor
 * requires as the Context, to start screens, remove or repair items and confirm receipt.
 */
package com.melvazo.client.ui.vbusiness.adapter;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.express.ExpressChildCatalogueExtList;
import com.eltezo.asn.express.ExpressChildExt;
import com.eltezo.asn.user.User;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPNotificationCmdCode;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.vbusiness.BusinessExpressActivity;
import com.melvazo.client.ui.vbusiness.BusinessMarketConsignmentActivity;
import com.melvazo.client.ui.vbusiness.mybusiness.BusinessExpressInfoActivity;
import com.melvazo.client.ui.vbusiness.mybusiness.adapter.BsExpressItemAdapter;
import com.melvazo.client.ui.vbusiness.mybusiness.bean.MdseExpressBean;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessExpressUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.BusinessTradeUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.utils.OrderResultCode;
import com.melvazo.client.ui.vbusiness.utils.DynamicHeight;
import com.melvazo.client.ui.vbusiness.utils.ExpressChildExtStatusUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.QRContinueActivity;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.ui.widget.MarketCompanyDialog;
import com.melvazo.client.ui.widget.PersonalPopWindow;
import com.melvazo.client.ui.zizhi.AccountListUtils;
import com.melvazo.client.util.QRCodeUtils;
import com.melvazo.client.widget.DialogPopup;
import com.melvazo.client.widget.MyDialog;

import java.text.SimpleDateFormat;
import java.util.List;

public class BsExpressAdapter extends BaseAdapter{
    private Context context;
    /**
     * Public, and set to the row index just before the edit screen or the QR scan screen is
     * started from a row, so the index can still be read after the started activity returns.
     * Nothing in this class reads it.
     */
    public int positions;
    /**
     * Held by reference rather than copied, so getCount and getView always see the caller's
     * current list.
     */
    private List<MdseExpressBean> mMdseExpressBeenList;
    /**
     * Same object as context, cast once in the constructor. Every button and row action calls back
     * through it.
     */
    private BusinessExpressActivity mExpressActivity;
    /**
     * Passed unchanged to the consignment editor and to initpremiss, except that -1 is replaced by
     * 0 for the scan inspection action.
     */
    private int mode;

    public BsExpressAdapter(Context context, List<MdseExpressBean> mdseExpressBeen,int mode) {
        this.context = context;
        this.mMdseExpressBeenList = mdseExpressBeen;
        // Precondition: the adapter may only be built with a BusinessExpressActivity as context,
        // or this cast throws ClassCastException at construction.
        this.mExpressActivity = (BusinessExpressActivity) context;
        this.mode=mode;
    }

    @Override
    public int getCount() {
        return mMdseExpressBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return mMdseExpressBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are removed or inserted.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Child views are looked up once per inflated row and cached in a ViewHolder tag. Recycled
        // rows reuse the holder, which is why widgets below are reset or rebound on each call.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.bs_express_item, null);
            viewHolder.activity_subscribe_itime = (TextView) convertView.findViewById(R.id.activity_subscribe_itime);
            viewHolder.activity_subscribe_ipayment = (TextView) convertView.findViewById(R.id.activity_subscribe_ipayment);
            viewHolder.activity_subscribe_iDoc = (TextView) convertView.findViewById(R.id.activity_subscribe_iDoc);
            viewHolder.order_base_load_more = (TextView) convertView.findViewById(R.id.order_base_load_more);
            viewHolder.activity_subscribe_order_iDoc = (TextView) convertView.findViewById(R.id.activity_subscribe_order_iDoc);
            viewHolder.activity_subscribe_company = (TextView) convertView.findViewById(R.id.activity_subscribe_company);

            viewHolder.orderBaseTitleRl=(RelativeLayout)convertView.findViewById(R.id.order_base_title_rl);
            viewHolder.orderBaseUserLiv = (LoadImageView) convertView.findViewById(R.id.order_base_user_liv);
            viewHolder.orderBaseNewsPoint = (TextView) convertView.findViewById(R.id.order_base_news_point);
            viewHolder.orderBaseUserName = (TextView) convertView.findViewById(R.id.order_base_username);
            viewHolder.orderBaseOrderStatus = (TextView) convertView.findViewById(R.id.order_base_order_status);

            viewHolder.orderListView = (ListView) convertView.findViewById(R.id.order_listView);
            viewHolder.expressFirstBtn=(Button)convertView.findViewById(R.id.express_First_btn);
            viewHolder.expressSecondBtn=(Button)convertView.findViewById(R.id.express_second_btn);
            viewHolder.expressThirdBtn=(Button)convertView.findViewById(R.id.express_third_btn);
            viewHolder.expressFourBtn=(Button)convertView.findViewById(R.id.express_four_btn);
            viewHolder.adapter_saoyisao =(ImageView) convertView.findViewById(R.id.adapter_saoyisao);

            viewHolder.express_child_info=(LinearLayout)convertView.findViewById(R.id.express_child_info);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // All four buttons are hidden first because a recycled row may still show buttons from
        // another status; only the branches below make the third and fourth visible again. The
        // first and second stay hidden in this class.
        viewHolder.expressThirdBtn.setVisibility(View.INVISIBLE);
        viewHolder.expressFourBtn.setVisibility(View.INVISIBLE);
        viewHolder.expressSecondBtn.setVisibility(View.INVISIBLE);
        viewHolder.expressFirstBtn.setVisibility(View.INVISIBLE);
        final MdseExpressBean mdseExpressBean = mMdseExpressBeenList.get(position);
        // A null bean or a null ExpressChildExt skips all of the binding below, so only the button
        // reset above is applied.
        if (mdseExpressBean != null) {
            final ExpressChildExt expressChildExt = mdseExpressBean.getExpressChildExt();
            if (expressChildExt != null) {
                // Example: a quantity of 3 renders as the total string, then "3", then the piece
                // string.
                viewHolder.activity_subscribe_ipayment.setText(context.getString(R.string.total)+expressChildExt.child.iQuantity+context.getString(R.string.piece));
                // Byte fields from the message become text with the platform default charset. A
                // null company shows only the courier-company label.
                if (expressChildExt.child.pstrCompany != null) {
                    viewHolder.activity_subscribe_company.setText("快递公司："+new String(expressChildExt.child.pstrCompany));
                } else {
                    viewHolder.activity_subscribe_company.setText("快递公司："+"");
                }
                if (expressChildExt.child.pstrCode != null) {
                    viewHolder.activity_subscribe_iDoc.setText(context.getString(R.string.express_number)+new String(expressChildExt.child.pstrCode));
                } else {
                    viewHolder.activity_subscribe_iDoc.setText(context.getString(R.string.express_number));
                }
                // The send time is converted through IMCPHelper.Numeric to a Date and shown as
                // year-month-day hour:minute:second. Without a time, only the label is shown.
                if (expressChildExt.child.piDTime != null) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String time = dateFormat.format(IMCPHelper.Numeric.valueOf(expressChildExt.child.piDTime).toDate());
                    viewHolder.activity_subscribe_itime.setText(context.getString(R.string.send_order)+time);
                } else {
                    viewHolder.activity_subscribe_itime.setText(context.getString(R.string.send_order));
                }
                // The order number shown here comes from the bean's bundle id, not from the
                // express child.
                viewHolder.activity_subscribe_order_iDoc.setText(IMCPHelper.Numeric.valueOf(mdseExpressBean.getiBundle()).toString());
                viewHolder.orderBaseOrderStatus.setText(ExpressChildExtStatusUtils.getExpressChildExtSatus(expressChildExt));

                // The current user is the sender when their vendee id equals the transfer party's
                // id, compared as int values. In that case the header shows the receiver;
                // otherwise it shows the transfer party. Tapping the header opens a chat with
                // whichever party is shown.
                if (UserIdUtils.getInstance().getVendeeId(context).intValue() == expressChildExt.transfer.header.iId.intValue()) {
                    viewHolder.orderBaseUserLiv.setLocalRoundFile(expressChildExt.receiver.iImage);
                    viewHolder.orderBaseUserName.setText(userNameTransForm(expressChildExt.receiver));
                    viewHolder.orderBaseTitleRl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String strName = new String(expressChildExt.receiver.pstrName);
                            MyApplication.setP2PChat(context, strName);
                        }
                    });

                    // Unread count for the shown receiver; an empty receiver name is looked up as
                    // an empty string. Example: 150 shows "99+", 7 shows "7", and 0 hides the
                    // badge.
                    int unReadMsgCount = AccountListUtils.isNeedShow(CircleUtils.isByteEmpty(expressChildExt.receiver.pstrName) ? "" : new String(expressChildExt.receiver.pstrName));
                    if (unReadMsgCount > 0) {
                        viewHolder.orderBaseNewsPoint.setVisibility(View.VISIBLE);
                        if (unReadMsgCount > 99)
                            viewHolder.orderBaseNewsPoint.setText("99+");
                        else
                            viewHolder.orderBaseNewsPoint.setText("" + unReadMsgCount);
                    } else {
                        viewHolder.orderBaseNewsPoint.setVisibility(View.INVISIBLE);
                    }
                } else {
                    viewHolder.orderBaseUserLiv.setLocalRoundFile(expressChildExt.transfer.iImage);
                    viewHolder.orderBaseUserName.setText(userNameTransForm(expressChildExt.transfer));
                    viewHolder.orderBaseTitleRl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String strName = new String(expressChildExt.transfer.pstrName);
                            MyApplication.setP2PChat(context, strName);
                        }
                    });

                    // Same badge rule for the transfer party, whose name bytes are converted
                    // directly.
                    int unReadMsgCount = AccountListUtils.isNeedShow(new String(expressChildExt.transfer.pstrName));
                    if (unReadMsgCount > 0) {
                        viewHolder.orderBaseNewsPoint.setVisibility(View.VISIBLE);
                        if (unReadMsgCount > 99)
                            viewHolder.orderBaseNewsPoint.setText("99+");
                        else
                            viewHolder.orderBaseNewsPoint.setText("" + unReadMsgCount);
                    } else {
                        viewHolder.orderBaseNewsPoint.setVisibility(View.INVISIBLE);
                    }
                }
                ExpressChildCatalogueExtList expressChildCatalogueExtList = mdseExpressBean.getCatalogueExtList();
                if (expressChildCatalogueExtList != null) {
                    // The load-more hint appears once there are five or more goods lines: 5 shows
                    // it, 4 hides it.
                    if (expressChildCatalogueExtList.size() >= 5) {
                        viewHolder.order_base_load_more.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.order_base_load_more.setVisibility(View.GONE);
                    }
                    // The nested list is tagged with the child's id, and a fresh goods adapter is
                    // set on every bind, so a recycled row shows this shipment's goods.
                    viewHolder.orderListView.setTag(R.id.imageid,Integer.valueOf(mdseExpressBean.getiChild().iLValue.intValue()));
                    if (viewHolder.orderListView.getTag(R.id.imageid) != null&&(Integer)viewHolder.orderListView.getTag(R.id.imageid)==mdseExpressBean.getiChild().iLValue.intValue()) {

                    BsExpressItemAdapter expressItemAdapter = new BsExpressItemAdapter(context, expressChildCatalogueExtList);
                    viewHolder.orderListView.setAdapter(expressItemAdapter);
                    DynamicHeight.setDynamicHeight((ListView)viewHolder.orderListView);
                    }
                    // Tapping a goods line opens the same detail screen as tapping the row,
                    // passing the bundle id as iDoc and the child id as iChild.
                    viewHolder.orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent();
                            intent.putExtra("iDoc", IMCPHelper.Numeric.valueOf(mdseExpressBean.getiBundle()).toString());
                            intent.putExtra("iChild", IMCPHelper.Numeric.valueOf(mdseExpressBean.getiChild()).toString());
                            mExpressActivity.startActivityForResult(BusinessExpressInfoActivity.class, intent, OrderResultCode.REQUEST_CODE);

                        }
                    });
                } else {
                    // Without goods data the nested list is cleared, so it does not keep the lines
                    // of the row it was recycled from.
                    viewHolder.orderListView.setAdapter(null);
                }
                // The info area's listener and clickability are cleared before the status branch,
                // so only the delivered case for the sender enables it again.
                int status=ExpressChildExtStatusUtils.expressChildStatus(expressChildExt);
                viewHolder.express_child_info.setOnClickListener(null);
                viewHolder.express_child_info.setClickable(false);
                // Just-created shipments: only the sender gets the Delete and Edit buttons, and
                // the scan icon is hidden for everyone.
                if(status==ExpressChildExtStatusUtils.EXPRESS_CHILD_CREATED){
                    viewHolder.adapter_saoyisao.setVisibility(View.GONE);
                    if(UserIdUtils.getInstance().getVendeeId(context).intValue() == expressChildExt.transfer.header.iId.intValue()){
                        viewHolder.expressThirdBtn.setVisibility(View.VISIBLE);
                        viewHolder.expressFourBtn.setVisibility(View.VISIBLE);
                        viewHolder.expressThirdBtn.setText("删除");
                        viewHolder.expressFourBtn.setText("编辑");
                        viewHolder.expressThirdBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Delete asks for confirmation first; the cancel button only
                                // dismisses the dialog.
                                final MyDialog myDialog=new MyDialog(context);
                                myDialog.setDialogTitle("信息提示");
                                myDialog.setDialogMessage("是否删除此物流单");
                                myDialog.setOnkey(true);
                                myDialog.setOnNegativeListenr("取消",new MyDialog.OnNegativeListenr() {
                                    @Override
                                    public void onNegativeClick(View v) {
                                        myDialog.dimiss();
                                    }
                                });
                                myDialog.setOnPositiveListener("删除",new MyDialog.OnPositiveListener() {
                                    @Override
                                    public void onPositiveClick(View v) {
                                        myDialog.dimiss();
                                      final  BusinessExpressUtils businessExpressUtils=new BusinessExpressUtils();
                                        // Sends the removal request for this child id. On a true
                                        // result a success dialog is built and the item is removed
                                        // through the activity; a false result does nothing.
                                        businessExpressUtils.removeExpressChild(context,mdseExpressBean.getiChild());
                                        businessExpressUtils.setOnSucceedListener(new BusinessTradeUtils.OnSucceedListener() {
                                            @Override
                                            public void onResult(Boolean isSucceed) {
                                                if(isSucceed){
                                                   showInfoDialog(context,"删除成功");
                                                    // The index is looked up from the bean when the
                                                    // callback fires, instead of using the captured
                                                    // position, so it matches the list as it stands when
                                                    // the result arrives.
                                                    mExpressActivity.removeItemData(mMdseExpressBeenList.indexOf(mdseExpressBean));
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                        });
                        viewHolder.expressFourBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Edit records the row in positions and opens the consignment
                                // screen with the current mode and the bundle id as iDoc.
                                positions=position;
                                Intent intent=new Intent();
                                intent.putExtra("mode",mode);
                                intent.putExtra("iDoc",IMCPHelper.Numeric.valueOf(mdseExpressBean.getiBundle()).toString());
                                mExpressActivity.startActivityForResult(BusinessMarketConsignmentActivity.class,intent,OrderResultCode.REQUEST_CODE);
                            }
                        });
                    }else{
                        viewHolder.expressThirdBtn.setVisibility(View.INVISIBLE);
                        viewHolder.expressFourBtn.setVisibility(View.INVISIBLE);
                    }
                }else if(status==IMCPNotificationCmdCode.NOTIFY_EXPR_CHILD_DELIVER){
                    if(UserIdUtils.getInstance().getVendeeId(context).intValue() == expressChildExt.transfer.header.iId.intValue()){
                        viewHolder.expressFourBtn.setVisibility(View.INVISIBLE);
                        viewHolder.adapter_saoyisao.setVisibility(View.VISIBLE);
                        viewHolder.express_child_info.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog collects a courier company and a tracking code and
                                // hands them, with this row's position, to repairExpressChild.
                                final MarketCompanyDialog companyDialog=new MarketCompanyDialog(context);
                                companyDialog.setCancelBtnListener(new PersonalPopWindow.setCancelBtnListener() {
                                    @Override
                                    public void setCancelClick(View v) {
                                        companyDialog.dimsiss();
                                    }
                                });
                                companyDialog.setAffirmBtnListener(new PersonalPopWindow.setAffirmBtnListener() {
                                    @Override
                                    public void setAffirmClick(View v) {
                                        companyDialog.dimsiss();
                                        String company=companyDialog.getCompanyEdtStr();
                                        String idocstr=companyDialog.getIdocEdtStr();
                                        mExpressActivity.repairExpressChild(position,company,idocstr);
                                    }
                                });
                            }
                        });
                    }else{
                        viewHolder.expressFourBtn.setVisibility(View.VISIBLE);
                        viewHolder.adapter_saoyisao.setVisibility(View.GONE);
                        viewHolder.expressFourBtn.setText("确认收货");
                        // convertView is a reassigned parameter, so this final copy is what lets
                        // the anonymous listener anchor the popup on the row.
                        final View finalConvertView = convertView;
                        viewHolder.expressFourBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final DialogPopup dialogPopup=new DialogPopup(context,"确认");
                                dialogPopup.setTitle("确认收货?");
                                // The popup is shown at offset 0,0 with no gravity over this row's
                                // view. Confirming calls StrenthReceiveDoc with true, the bean and
                                // the row position.
                                dialogPopup.showAtLocation(finalConvertView, Gravity.NO_GRAVITY,0,0);
                                dialogPopup.setAffirmBtnListener(new DialogPopup.setAffirmBtnListener() {
                                    @Override
                                    public void setAffirmClick(View v) {
                                        dialogPopup.dismiss();
                                        mExpressActivity.StrenthReceiveDoc(true,mdseExpressBean,position);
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
                        viewHolder.expressThirdBtn.setVisibility(View.VISIBLE);
                        viewHolder.expressThirdBtn.setText("扫码验货");
                        viewHolder.expressThirdBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(!mExpressActivity.isFinishing()){
                                    // Scan inspection runs only while the activity is not
                                    // finishing. Mode -1 is passed as 0 and any other mode as is,
                                    // together with the child id and row position.
                                    if(mode==-1){
                                        mExpressActivity.initpremiss(0,expressChildExt.child.header.iChild,position);
                                    }else {
                                        mExpressActivity.initpremiss(mode,expressChildExt.child.header.iChild,position);
                                    }
                                }
                            }
                        });
                    }
                }else{
                    // Any other status hides the scan icon and both action buttons.
                    viewHolder.adapter_saoyisao.setVisibility(View.GONE);
                    viewHolder.expressThirdBtn.setVisibility(View.INVISIBLE);
                    viewHolder.expressFourBtn.setVisibility(View.INVISIBLE);
                }
                //订单扫码验货
                viewHolder.adapter_saoyisao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The scan icon records the row in positions and starts QRCodeUtils for a
                        // result with the shared request code. The icon is visible only in the
                        // delivered case for the sender.
                        positions=position;
                        Intent intent = new Intent();
                        mExpressActivity.startActivityForResult(QRCodeUtils.class, intent, OrderResultCode.REQUEST_CODE);
                    }
                });
                // Tapping anywhere on the row opens the detail screen with the bundle and child
                // ids, just as a goods-line tap does.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("iDoc", IMCPHelper.Numeric.valueOf(mdseExpressBean.getiBundle()).toString());
                        intent.putExtra("iChild", IMCPHelper.Numeric.valueOf(mdseExpressBean.getiChild()).toString());
                        mExpressActivity.startActivityForResult(BusinessExpressInfoActivity.class, intent, OrderResultCode.REQUEST_CODE);

                    }
                });
            }
        }
        return convertView;
    }

    /**
     * Holds the row's child views, looked up once at inflation and reused through the view tag.
     */
    class ViewHolder {
        private ImageView adapter_saoyisao;
        private TextView activity_subscribe_itime;
        private TextView activity_subscribe_ipayment;
        private TextView activity_subscribe_iDoc;
        private TextView activity_subscribe_order_iDoc;
        private TextView activity_subscribe_company;
        private TextView order_base_load_more;

        public RelativeLayout orderBaseTitleRl;
        public LoadImageView orderBaseUserLiv;
        public TextView orderBaseNewsPoint;
        public TextView orderBaseUserName;
        public TextView orderBaseOrderStatus;
        private Button expressFirstBtn;
        private Button expressSecondBtn;
        private Button expressThirdBtn;
        private Button expressFourBtn;
        private LinearLayout express_child_info;
        private ListView orderListView;
    }
    /**
     * Prefers the nickname when it is non-null and not empty, otherwise the account name. Example:
     * empty nickname bytes give the text of pstrName.
     */
    private String userNameTransForm(User pStruser) {
        if (pStruser.strNickName != null) {
            return !TextUtils.isEmpty(new String(pStruser.strNickName)) ? new String(pStruser.strNickName) : new String(pStruser.pstrName);
        } else
            return new String(pStruser.pstrName);
    }
    /**
     * Builds a dialog with a fixed title, the given message and a single confirm button that
     * dismisses it. It is used after a successful delete.
     */
    public void showInfoDialog(Context context, String msg){
        final MyDialog myDialog=new MyDialog(context);
        myDialog.setDialogTitle("信息提示");
        myDialog.setDialogMessage(msg);
        myDialog.setOnAlonePositiveListener("确定",new MyDialog.OnAlonePositiveListener() {
            @Override
            public void onAlonePositiveClick(View v) {
                myDialog.dimiss();
            }
        });
    }
    /**
     * Opens QRContinueActivity for a result with request code 1019, passing the child id as a
     * string, the scan type's value as mode, and the row position. Nothing is started while the
     * host activity is finishing.
     */
    public void QrCodeGoFor(XInt64 XIn64,ChangeUtils.QRTypeEnum QRTypeEnum,int position) {
        if(!mExpressActivity.isFinishing()){
            Intent intent = new Intent(context, QRContinueActivity.class);
            intent.putExtra("iChild", ChangeUtils.XIn64ToString(XIn64));
            intent.putExtra("mode", QRTypeEnum.getValue());
            intent.putExtra("position", position);
            mExpressActivity.startActivityForResult(intent, 1019);
        }

    }
}
