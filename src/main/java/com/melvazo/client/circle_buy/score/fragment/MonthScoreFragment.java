/*
 * Shows a monthly bonus ranking and the user's own standing. onCreateView inflates the layout,
 * initViews binds the widgets, and initData then starts two separate requests whose callbacks fill
 * those widgets, so the binding must come first. listMonthBonus fills lv_order with up to 20
 * ranked rows. listThisMonthBonus fills the rl_kuang header from the user's own entry and falls
 * back to getUserIcon for just the avatar and name when no entry comes back. listlastMonthBonus
 * reads a second month range and reports the total through showInfoDialog. Each request uses its
 * own NetCallback, and error callbacks leave the views as they were.
 */
package com.melvazo.client.circle_buy.score.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.melvazo.client.ui.base.BaseFragment;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.LoadMoreListView;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.widget.MyDialog;

import java.math.BigInteger;

public class MonthScoreFragment extends BaseFragment {
    private View view;
    private TextView tv_time;
    private LoadImageView iv_user;
    private TextView tv_name;
    private TextView tv_mine_order;
    private TextView tv_dimon;
    private TextView tv_number;
    private LoadMoreListView lv_order;
    private RelativeLayout rl_kuang;
    private RelativeLayout rl_1;
    private RelativeLayout rl_2;
    private RelativeLayout rl_3;
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private TextView image_1;
    private TextView image_2;
    private TextView image_3;
    private MyDialog myDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so layout params on the layout's root element are not applied
        // against any parent.
        view = inflater.inflate(R.layout.activity_circle_bonus_order, null);
        initViews();
        initData();
        return view;
    }

    private void initViews() {
        // The layout's own title bar is hidden, so only the hosting activity's title bar is shown.
        view.findViewById(R.id.title_layout).setVisibility(View.GONE);
        lv_order = (LoadMoreListView) view.findViewById(R.id.lv_order);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        iv_user = (LoadImageView) view.findViewById(R.id.iv_user);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_mine_order = (TextView) view.findViewById(R.id.tv_mine_order);
        tv_dimon = (TextView) view.findViewById(R.id.tv_dimon);
        tv_number = (TextView) view.findViewById(R.id.tv_number);
        rl_kuang = (RelativeLayout) view.findViewById(R.id.rl_kuang);

        rl_1 = (RelativeLayout) view.findViewById(R.id.rl_1);
        rl_2 = (RelativeLayout) view.findViewById(R
                .id.rl_2);
        rl_3 = (RelativeLayout) view.findViewById(R.id.rl_3);
        tv_1 = (TextView) view.findViewById(R.id.tv_1);
        tv_2= (TextView) view.findViewById(R.id.tv_2);
        tv_3= (TextView) view.findViewById(R.id.tv_3);

        image_1 = (TextView) view.findViewById(R.id.image_1);
        image_2= (TextView) view.findViewById(R.id.image_2);
        image_3= (TextView) view.findViewById(R.id.image_3);

        // Each of the three rows toggles its own text and image pair through setTextViewShow; rows
        // 2 and 3 also flip their image's clickable flag.
        rl_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextViewShow(tv_1,image_1);
            }
        });
        rl_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                setTextViewShow(tv_2,image_2);
                // Clickable is inverted on each tap, separately from the enabled flag that
                // setTextViewShow inverts, so both flags alternate together from their starting
                // values.
                image_2.setClickable(!image_2.isClickable());

            }
        });
        rl_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                setTextViewShow(tv_3,image_3);
                image_3.setClickable(!image_3.isClickable());

            }
        });

    }

    private void initData() {
        listMonthBonus();
        getCurrentTime();
        listThisMonthBonus();
    }

    //List Month Bonus
    public void listMonthBonus() {
        NetCallback netCallback = new NetCallback();
        MonthBonusCondition pParam = new MonthBonusCondition();
        pParam.piMonth = CircleUtils.getXIntervalDate();
        pParam.piBonusNet = IMCPHelper.makeIntervalInt64(1L,null);
        pParam.piRankBonusNet = IMCPHelper.makeIntervalInt32Ex(null,null,false);
        // Each XDBOrder added to plstOrder is one sort entry, and they are added in list order:
        // column 7 first, then column 1.
        pParam.plstOrder = new XDBOrderList();
        XDBOrder xOrder = new XDBOrder();
        xOrder.iColumn = BigInteger.valueOf(7);
        xOrder.piType = new XDBOrderType();
        xOrder.piType.value = 2;
        pParam.plstOrder.add(xOrder);
        // A new XDBOrder is created for the second entry; reusing the first object would overwrite
        // the entry already in the list.
        xOrder = new XDBOrder();
        xOrder.iColumn = BigInteger.valueOf(1);
        xOrder.piType = new XDBOrderType();
        xOrder.piType.value = 1;
        pParam.plstOrder.add(xOrder);
        // The row limit is built from 1 and 20, which matches the 20 entries named in the activity
        // title.
        pParam.pLimit = IMCPHelper.makeDBRowLimit(1,20);
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___VENDEE_VRTL_BONUS_EXT, pParam, new MonthBonusExtList(), getSelfActivity(), "正在查询,请稍后...");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                // The cast relies on the response having the type of the MonthBonusExtList passed
                // as the template in getNetResponder.
                MonthBonusExtList list = (MonthBonusExtList) asn1Responder;
                CircleBonusOrderAdapter adapter = new CircleBonusOrderAdapter(getSelfActivity(), list);
                lv_order.setAdapter(adapter);
                lv_order.setHeightAdapet();
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
            }
        });
    }

    //list This Month Bonus
    public void listThisMonthBonus() {
        NetCallback netCallback = new NetCallback();
        MonthBonusCondition pParam = new MonthBonusCondition();
        // Unlike the ranking query, this one is narrowed to the id that NetCallback reports, so at
        // most the caller's own entry is expected.
        pParam.piUser = netCallback.getUserId();
        pParam.piMonth = CircleUtils.getXIntervalDate();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___VENDEE_BONUS_EXT, pParam, new MonthBonusExtList(), getSelfActivity(), "正在查询月积分");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                MonthBonusExtList list = (MonthBonusExtList) asn1Responder;
                // Only the first entry is used. rl_kuang is made visible only on this branch; the
                // fallback fills the avatar and name but leaves the header's visibility as the
                // layout set it.
                if (list.size() > 0) {
                    MonthBonusExt ext = (MonthBonusExt) list.get(0);
                    rl_kuang.setVisibility(View.VISIBLE);
                    iv_user.setLocalRoundFile(ext.user.iImage);
                    tv_name.setText(ChangeUtils.getNikeName(ext.user));
                    // The rank is appended as a plain number; for example, a piRankBonusNet of 5
                    // shows as "Top5".
                    tv_mine_order.setText("Top" + ext.bonus.piRankBonusNet.longValue());
                    tv_dimon.setText("积分 :  " + CircleUtils.getDecimal(ext.bonus.iBonusNet.iLValue.longValue()));
                } else {
                    // When there is no bonus entry for the month, a separate user lookup still
                    // gets the avatar and nickname shown.
                    getUserIcon();
                }

            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {

            }
        });
    }

    //user Icon

    private void getUserIcon() {
        NetCallback netCallback = new NetCallback();
        UserCondition condition = new UserCondition();
        condition.piUser = netCallback.getUserId();

        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___BASIC_USER_EXT, condition, new UserExtList(), getSelfActivity(), "正在自动登录....");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                UserExtList userlist = (UserExtList) asn1Responder;
                // An empty user list leaves the avatar and name untouched.
                if (userlist.size() > 0) {
                    UserExt ext = (UserExt) userlist.get(0);
                    iv_user.setLocalRoundFile(ext.user.iImage);
                    tv_name.setText(ChangeUtils.getNikeName(ext.user));

                }

            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {

            }
        });
    }


    //List LAST Month Bonus
    public void listlastMonthBonus() {
        NetCallback netCallback = new NetCallback();
        MonthBonusCondition pParam = new MonthBonusCondition();
        pParam.piUser = netCallback.getUserId();
        pParam.piMonth = CircleUtils.getLastXIntervalDate();
        // This request returns a MonthBonusList rather than the extended list, so only the bonus
        // fields are read and no user data is shown.
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___VENDEE_BONUS, pParam, new MonthBonusList(), getSelfActivity(), "正在查询月积分");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                MonthBonusList list = (MonthBonusList) asn1Responder;
                // Only the first entry's net bonus goes into the dialog; an empty result shows no
                // dialog.
                if (list.size() > 0) {
                    MonthBonus ext = (MonthBonus) list.get(0);
                    showInfoDialog("上月 : " + CircleUtils.getDecimal(ext.iBonusNet.iLValue.longValue()) + "积分已发");
                }

            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {

            }
        });
    }


    private void getCurrentTime() {
    }

    /**
     * Builds a dialog with a title, the given message and a single positive button.
     */
    public void showInfoDialog(String message) {
        // A dialog that is still showing from an earlier call is dismissed before myDialog is
        // replaced, so the field never loses track of a visible dialog.
        if (myDialog != null && myDialog.mAlertDialog.isShowing()) {
            myDialog.dimiss();
        }
        myDialog = new MyDialog(getSelfActivity());
        myDialog.setDialogTitle("领积分啦");
        myDialog.setDialogMessage(message);

        myDialog.setOnAlonePositiveListener("确定领取", new MyDialog.OnAlonePositiveListener() {
            @Override
            public void onAlonePositiveClick(View view) {
                // The button reads the myDialog field, so it dismisses whichever dialog the field
                // holds when the button is clicked.
                myDialog.dimiss();

            }
        });

    }

    /**
     * Toggles tv between VISIBLE and GONE and inverts image's enabled flag in both branches. For
     * example, a visible tv with an enabled image becomes GONE with the image disabled, and the
     * next call restores both. An INVISIBLE tv counts as not visible and becomes VISIBLE.
     */
    private void setTextViewShow(TextView tv, TextView image){
        if (tv.getVisibility() == View.VISIBLE) {
            tv.setVisibility(View.GONE);
            image.setEnabled(image.isEnabled() ? false : true);
        } else {
            tv.setVisibility(View.VISIBLE);
            image.setEnabled(image.isEnabled() ? false : true);
        }

    }
}
