/*
 * Shows a monthly points ranking and the current user's own place in it, under the title "收益排名".
 * initMethod starts two lookups, each through its own NetCallback: listMonthBonus fills the
 * ranking list, and listThisMonthBonus fills the header card for the signed-in user. When the user
 * has no record this month, the header falls back to getUserIcon, which fills only the avatar and
 * name. listlastMonthBonus reads the previous month's points and reports them through
 * showInfoDialog. The rl_1 to rl_3 rows toggle their detail texts through setTextViewShow.
 */
package com.melvazo.client.circle_buy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.bonus.MonthBonus;
import com.eltezo.asn.bonus.MonthBonusCondition;
import com.eltezo.asn.bonus.MonthBonusExt;
import com.eltezo.asn.bonus.MonthBonusExtList;
import com.eltezo.asn.bonus.MonthBonusList;
import com.eltezo.asn.common.XDBOrder;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBOrderType;
import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExt;
import com.eltezo.asn.user.UserExtList;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.adapter.CircleBonusOrderAdapter;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.LoadMoreListView;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.widget.MyDialog;

import java.math.BigInteger;

public class CircleBonusOrderActivity extends MdseActivityBase {
    private View view;
    /**
     * Header card for the signed-in user's rank and points; it is made visible only when this
     * month's lookup returns a record.
     */
    private RelativeLayout rl_kuang;
    private LoadMoreListView lv_order;
    private RelativeLayout rl_1, rl_2, rl_3;
    private TextView tv_1, tv_2, tv_3, tv_time,tv_name,tv_number,tv_dimon,tv_mine_order;
    private LoadImageView iv_user;
    private TextView image_1, image_2, image_3;
    /**
     * Most recent dialog; it is kept so that showInfoDialog can dismiss a dialog that is still
     * showing before it builds another.
     */
    private MyDialog myDialog;

    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated and assigned to view before super.onCreate, because initView
        // looks up every widget through this field.
        view = LayoutInflater.from(this).inflate(R.layout.activity_circle_bonus_order, null);
        setContentView(view);
        setTitleView("收益排名", view);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitleView(String title, View views) {
        super.setTitleView(title, views);
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initView() {
        lv_order = (LoadMoreListView) view.findViewById(R.id.lv_order);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        iv_user = (LoadImageView) view.findViewById(R.id.iv_user);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_mine_order = (TextView) view.findViewById(R.id.tv_mine_order);
        tv_dimon = (TextView) view.findViewById(R.id.tv_dimon);
        tv_number = (TextView) view.findViewById(R.id.tv_number);
        rl_kuang = (RelativeLayout) view.findViewById(R.id.rl_kuang);

        rl_1 = (RelativeLayout) view.findViewById(R.id.rl_1);
        rl_2 = (RelativeLayout) view.findViewById(R.id.rl_2);
        rl_3 = (RelativeLayout) view.findViewById(R.id.rl_3);
        tv_1 = (TextView) view.findViewById(R.id.tv_1);
        tv_2 = (TextView) view.findViewById(R.id.tv_2);
        tv_3 = (TextView) view.findViewById(R.id.tv_3);
        image_1 = (TextView) view.findViewById(R.id.image_1);
        image_2 = (TextView) view.findViewById(R.id.image_2);
        image_3 = (TextView) view.findViewById(R.id.image_3);

    }

    @Override
    public void initListener() {
        // Row 1 only toggles its text and image, while rows 2 and 3 also flip their image's
        // clickable flag on each tap.
        rl_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextViewShow(tv_1, image_1);
            }
        });
        rl_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextViewShow(tv_2, image_2);
                image_2.setClickable(!image_2.isClickable());
            }
        });
        rl_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextViewShow(tv_3, image_3);
                image_3.setClickable(!image_3.isClickable());
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initMethod() {
        // getCurrentTime has an empty body, so only the two lookups do any work here; each writes
        // to different views.
        listMonthBonus();
        getCurrentTime();
        listThisMonthBonus();

    }

    private void getCurrentTime() {
    }

    /**
     * 计划收益排名查询
     */
    public void listMonthBonus() {
        NetCallback netCallback = new NetCallback();
        MonthBonusCondition condition = new MonthBonusCondition();
        // Restricts the query to the month interval that CircleUtils.getXIntervalDate builds, the
        // same interval listThisMonthBonus uses, so the list and the header card cover the same
        // month.
        condition.piMonth = CircleUtils.getXIntervalDate();
        // Net bonus interval with a lower value of 1 and no upper value; the rank field is given
        // an interval with both ends null.
        condition.piBonusNet = IMCPHelper.makeIntervalInt64(1L, null);
        condition.piRankBonusNet = IMCPHelper.makeIntervalInt32Ex(null, null, false);
        // Two sort keys are sent in list order: column 7 with order type 2 first, then column 1
        // with order type 1.
        condition.plstOrder = new XDBOrderList();
        XDBOrder xdOrder = new XDBOrder();
        xdOrder.iColumn = BigInteger.valueOf(7L);
        xdOrder.piType = new XDBOrderType();
        xdOrder.piType.value = 2;
        condition.plstOrder.add(xdOrder);
        XDBOrder xdOrder2 = new XDBOrder();
        xdOrder2.iColumn = BigInteger.valueOf(1L);
        xdOrder2.piType = new XDBOrderType();
        xdOrder2.piType.value = 1;
        condition.plstOrder.add(xdOrder2);
        // Asks for one page of 20 rows starting at row 1; the offset and size are fixed, so only
        // the first 20 ranked entries are ever fetched.
        condition.pLimit = IMCPHelper.makeDBRowLimit(1, 20);
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___VENDEE_VRTL_BONUS_EXT, condition, new MonthBonusExtList(), getSelfActivity(),
                "正在查询,请稍后...");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                MonthBonusExtList list = (MonthBonusExtList) asn1Responder;
                // A new adapter is built on every success, and setHeightAdapet then resizes the
                // list to its rows. The error handler is empty, so a failed request leaves the
                // list as it was.
                CircleBonusOrderAdapter adapter = new CircleBonusOrderAdapter(getSelfActivity(), list);
                lv_order.setAdapter(adapter);
                lv_order.setHeightAdapet();
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {

            }
        });
    }

   public void listThisMonthBonus(){
       NetCallback netCallback=new NetCallback();
       MonthBonusCondition condition=new MonthBonusCondition();
       // Filters by the signed-in user's id from NetCallback, so the result is at most this user's
       // record for the month.
       condition.piUser=netCallback.getUserId();
       condition.piMonth= CircleUtils.getXIntervalDate();
       netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___VENDEE_BONUS_EXT,
               condition, new MonthBonusExtList(),getSelfActivity(),"正在查询月积分");
       netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
           @Override
           public void successResponder(ASN1Type asn1Responder) {
               MonthBonusExtList list=(MonthBonusExtList)asn1Responder;
               // Only the first record is read. On an empty result the header card keeps its
               // layout visibility and only the avatar and name are filled by getUserIcon.
               if (list.size()>0){
                   MonthBonusExt ext=(MonthBonusExt)list.get(0);
                   rl_kuang.setVisibility(View.VISIBLE);
                   iv_user.setLocalRoundFile(ext.user.iImage);
                   tv_name.setText(ChangeUtils.getNikeName(ext.user));
                   // The rank is shown with a "Top" prefix, so a rank of 3 displays as "Top3".
                   tv_mine_order.setText("Top"+ext.bonus.piRankBonusNet.longValue());
                   tv_dimon.setText("积分 :  "+ CircleUtils.getDecimal(ext.bonus.iBonusNet.iLValue.longValue()));
               }else {
                   //获取个人头像
                   getUserIcon();
               }
           }

           @Override
           public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {

           }
       });
   }




    /**
     * 获取个人头像以及名字
     */
    private void getUserIcon() {
        NetCallback netCallback = new NetCallback();
        UserCondition condition1 = new UserCondition();
        // Looks up the basic profile of the same user id that the monthly query used.
        condition1.piUser = netCallback.getUserId();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___BASIC_USER_EXT, condition1, new UserExtList(), getSelfActivity(),
                "正在自动登录....");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                UserExtList userlist = (UserExtList) asn1Responder;
                // When the list is empty nothing is updated, and the avatar and name keep whatever
                // they showed before.
                if (userlist.size()>0){
                    UserExt ext=(UserExt) userlist.get(0);
                    iv_user.setLocalRoundFile(ext.user.iImage);
                    tv_name.setText(ChangeUtils.getNikeName(ext.user));
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {

            }
        });
    }

    /**
     * 查询上月
     */
    public void listlastMonthBonus() {
        NetCallback netCallback = new NetCallback();
        MonthBonusCondition condition = new MonthBonusCondition();
        condition.piUser = netCallback.getUserId();
        // Uses the previous month's interval from getLastXIntervalDate instead of the current one,
        // and the plain bonus list type instead of the extended one.
        condition.piMonth = CircleUtils.getLastXIntervalDate();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___VENDEE_BONUS, condition, new MonthBonusList(), getSelfActivity(),
                "正在查询月积分");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                MonthBonusList list = (MonthBonusList) asn1Responder;
                // The dialog opens only when the user has a record for last month, and it shows
                // the net points of the first record formatted by CircleUtils.getDecimal.
                if (list.size() > 0) {
                    MonthBonus ext = (MonthBonus) list.get(0);
                    showInfoDialog("上月 : "+ CircleUtils.getDecimal(ext.iBonusNet.iLValue.longValue())+"积分已发");
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {

            }
        });
    }


    public void showInfoDialog(String message) {
        // Dismissing a dialog that is still showing before replacing the reference keeps two
        // dialogs from being stacked.
        if(myDialog != null && myDialog.mAlertDialog.isShowing())
        {
            myDialog.dimiss();
        }
        // The dialog has one positive button, and that button only dismisses the dialog.
        myDialog = new MyDialog(getSelfActivity());
        myDialog.setDialogTitle("领积分啦");
        myDialog.setDialogMessage(message);
        myDialog.setOnAlonePositiveListener("确定领取", new MyDialog.OnAlonePositiveListener() {
            @Override
            public void onAlonePositiveClick(View view) {
                myDialog.dimiss();
            }
        });
    }

    private void setTextViewShow(TextView tv, TextView image) {
        // Any state other than VISIBLE, including INVISIBLE, is treated as hidden and switched to
        // VISIBLE.
        if (tv.getVisibility() == View.VISIBLE) {
            tv.setVisibility(View.GONE);
            // Both branches flip the image's enabled flag, so every call inverts it. For example,
            // a visible text with an enabled image becomes a gone text with a disabled image.
            image.setEnabled(image.isEnabled() ? false : true);
        } else {
            tv.setVisibility(View.VISIBLE);
            image.setEnabled(image.isEnabled() ? false : true);
        }
    }
}
