/*
 * Shows the current user's friends by chaining three network requests, each started from the
 * success callback of the one before. The brands tied to the user are fetched first. For each
 * brand the user's store is looked up, and when exactly one store comes back, that store's
 * descendant share users are fetched. Those users are filtered to normal users and appended to the
 * shared list field, which a fresh MyFriendsAdapter then displays. Pull-to-refresh and load-more
 * are turned off, so the chain runs once from initMethod. Empty brand or descendant replies hide
 * the header, and a store count other than one also shows a dialog.
 */
package com.melvazo.client.circle_buy.friends;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltezo.asn.user.UserType;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.brand.MdseDeputize;
import com.eltezo.asn.brand.MdseDeputizeCondition;
import com.eltezo.asn.brand.MdseDeputizeList;
import com.eltezo.asn.store.FavouriteShareExt;
import com.eltezo.asn.store.FavouriteShareExtList;
import com.eltezo.asn.store.FavouriteShareHdr;
import com.eltezo.asn.store.VirtualStoreCondition;
import com.eltezo.asn.store.VirtualStoreExt;
import com.eltezo.asn.store.VirtualStoreExtList;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.friends.adapter.MyFriendsAdapter;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.widget.ListViewForScrollView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class MyFriendsActivity extends MdseActivityBase implements View.OnClickListener {
    private View view;
    private LinearLayout headerLinearLayout;
    private SmartRefreshLayout myFriendsSmartRefreshLayout;
    private ListViewForScrollView myFriendsListViewForScrollView;
    private TextView allFriendsTextView;
    private View recycle_empty;
    /**
     * Created on the first non-empty descendant reply and only appended to after that, so it
     * gathers users across all brands for the life of the activity; it stays null if no reply has
     * entries.
     */
    private List<FavouriteShareExt> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated and set as content before super.onCreate runs, and the same
        // inflated view is later handed to setTitleView.
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_my_friends, null);
        setContentView(view);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initIntent() {
    }

    @Override
    public void initView() {
        headerLinearLayout = findViewById(R.id.ll_header);
        myFriendsSmartRefreshLayout = findViewById(R.id.sl_my_friends);
        recycle_empty = findViewById(R.id.recycle_empty);
        ((TextView) recycle_empty.findViewById(R.id.tv_empty)).setText("暂无好友");
        setTitleView("我的好友", view);
        myFriendsListViewForScrollView = findViewById(R.id.lv_my_friends);
        // The list shows this empty view while its adapter is null or has no rows, including when
        // the replies hold no normal users.
        myFriendsListViewForScrollView.setEmptyView(recycle_empty);
        allFriendsTextView = findViewById(R.id.tv_all_friends);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Both gestures are off, so the list is filled only by the request chain started in
        // initMethod.
        myFriendsSmartRefreshLayout.setEnableRefresh(false);
        myFriendsSmartRefreshLayout.setEnableLoadmore(false);
    }

    @Override
    public void initMethod() {
        // The vendee id from UserIdUtils starts the chain and is used again as the store keeper in
        // the second step.
        listMdseBrand(UserIdUtils.getInstance().getVendeeId(getSelfActivity()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    //根据用户获取品牌
    private void listMdseBrand(BigInteger piUser) {
        MdseDeputizeCondition sendPacket = new MdseDeputizeCondition();
        sendPacket.piVendee = piUser;
        NetCallback netCallback = new NetCallback();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___MDSE_DEPUTIZE, sendPacket, new MdseDeputizeList(), getSelfActivity(), "正在查询,请稍后...");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                // A null reply ends the chain here and leaves the header and list as they are.
                if (asn1Responder == null) {
                    return;
                }
                MdseDeputizeList mdseDeputizeList = (MdseDeputizeList) asn1Responder;
                if (mdseDeputizeList.size() > 0) {
                    // Each brand starts its own request chain, and each chain sets a fresh
                    // adapter over the shared list, so with several brands the list shown holds
                    // the friends of every brand that has replied.
                    for (int i = 0; i < mdseDeputizeList.size(); i++) {
                        MdseDeputize mdseDeputize = (MdseDeputize) mdseDeputizeList.get(i);
                        listVirtualStoreBrand(mdseDeputize.header.iBrand);
                    }
                } else {
                    //暂无好友
                    headerLinearLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum responderErrorTypeEnum, String errorStr) {
                // A failed brand query only shows a toast; no store or descendant request is made.
                MyToast.getInstence().showErrorToast("查询系统品牌失败!" + errorStr);
            }
        });
    }

    public void listVirtualStoreBrand(BigInteger info) {
        final BigInteger iBrand = info;
        VirtualStoreCondition requestPacket = new VirtualStoreCondition();
        requestPacket.piKeeper = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
        // Brand id 1 asks for store type 2, and any other brand asks for type 1.
        if (1 == (iBrand.longValue())) {
            requestPacket.piType = BigInteger.valueOf(2);
        } else {
            requestPacket.piType = BigInteger.valueOf(1);
        }
        NetCallback netCallback = new NetCallback();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___VRTL_STORE_EXT, requestPacket, new VirtualStoreExtList(), getSelfActivity(), "正在查询数据,请稍后...");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                VirtualStoreExtList packet = (VirtualStoreExtList) asn1Responder;
                // Exactly one store is expected; zero or several stop the chain for this brand
                // with a dialog and hide the header, while chains for other brands carry on.
                if (packet.size() == 1) {
                    VirtualStoreExt virtualStoreExt = (VirtualStoreExt) packet.get(0);

                    listFavouriteShareDescendant(iBrand, virtualStoreExt.basic.header.iStore);

                } else {
                    showDialog(getSelfActivity(), "团店数量非法!");
                    headerLinearLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum responderErrorTypeEnum, String errorStr) {
                showDialog(getSelfActivity(), errorStr);
            }
        });
    }


    public void listFavouriteShareDescendant(BigInteger iBrand, BigInteger iStore) {
        FavouriteShareHdr sendPacket = new FavouriteShareHdr();
        sendPacket.iBrand = iBrand;
        // The store id, not the user id, is sent in the iUser field, so descendants are looked up
        // under the user's store for this brand.
        sendPacket.iUser = iStore;
        NetCallback calllBack = new NetCallback();
        calllBack.getNetResponder(IMCPCommandCode.REQUEST_LIST___FVRT_SHARE_DSNT_EXT, sendPacket, new FavouriteShareExtList(), getSelfActivity(), "正在查询数据,请稍后...");
        calllBack.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                FavouriteShareExtList packet = (FavouriteShareExtList) asn1Responder;
                if (packet.size() > 0) {
                    // One list shared by all replies, so a later brand's results extend the
                    // earlier ones rather than replace them.
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    for (int i = 0; i < packet.size(); i++) {
                        FavouriteShareExt favouriteShareExt = (FavouriteShareExt) packet.get(i);
                        // Only users of the normal type are kept; the others are skipped but still
                        // count toward the last-element check below.
                        if (favouriteShareExt.user.iType.value == UserType.INORMAL) {
                            list.add(favouriteShareExt);
                        }
                        // The adapter is built once per reply, on the last element, after all kept
                        // users of this reply are appended; it wraps the shared list, so it shows
                        // the users of every brand gathered so far, and if this reply held no
                        // normal users it may still show the empty view.
                        if (i == packet.size() - 1) {
                            //数据装填
                            MyFriendsAdapter myFriendsAdapter = new MyFriendsAdapter(getSelfActivity(), list);
                            myFriendsListViewForScrollView.setAdapter(myFriendsAdapter);
                        }
                    }
                } else {
                    //暂无下级分享用户
                    headerLinearLayout.setVisibility(View.GONE);
                }
            }

            // Errors at the store and descendant steps only show a dialog; the header and list
            // keep whatever earlier replies set.
            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum responderErrorTypeEnum, String errorStr) {
                showDialog(getSelfActivity(), errorStr);
            }
        });
    }
}
