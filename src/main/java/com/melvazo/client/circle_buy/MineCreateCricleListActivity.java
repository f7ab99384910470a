/*
 * Shows a paged list of circle stores in one of two modes chosen by the "join" intent extra: mode
 * 0 lists stores kept by the current user, mode 1 lists favourite stores. initMethod sends the
 * first request. Each scroll to the bottom of sv_more moves Offset on by MaxRows and sends the
 * next request through NetCallback. Pages that arrive are appended to that mode's list and shown
 * through one shared adapter, while a failed request moves Offset back. Rows can be shared to
 * WeChat through WeichatShareUtils, using the UMShareAPI instance made in onCreate.
 */
package com.melvazo.client.circle_buy;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrder;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBOrderType;
import com.eltezo.asn.store.FavouriteStoreCondition;
import com.eltezo.asn.store.FavouriteStoreExtList;
import com.eltezo.asn.store.VirtualStoreCondition;
import com.eltezo.asn.store.VirtualStoreExtList;
import com.eltezo.asn.user.User;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.adapter.MIineCreateCircleAdapter;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.circle_buy.utils.LoadMoreScrollView;
import com.melvazo.client.circle_buy.utils.WeichatShareUtils;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vteam.TX.UtilsAdapt;

import java.math.BigInteger;

public class MineCreateCricleListActivity extends MdseActivityBase {

    private View view;
    /**
     * Page size passed to makeDBRowLimit, and also the step by which Offset moves on each
     * load-more and on each failure.
     */
    private int MaxRows = 10;
    /**
     * Start row of the next request, counting from 1. With MaxRows at 10, the first page asks from
     * 1, the second from 11 and the third from 21.
     */
    private int Offset = 1;

    private TextView tv_detete_mdse;
    private ListView lv;
    private TextView tv_add;
    /**
     * Null until the first non-empty page arrives. From then on it wraps the list of whichever
     * list method created it, and later pages only notify it.
     */
    private MIineCreateCircleAdapter adapter;
    /**
     * Mode read from the "join" extra: 0 for the user's own stores, 1 for favourite stores. Any
     * other value sets no title and loads nothing.
     */
    private int type = 0;
    /**
     * Pages pile up here in mode 0, and in flist in mode 1. The adapter holds these list objects,
     * so they are appended to and never replaced.
     */
    VirtualStoreExtList mineXList = new VirtualStoreExtList();
    FavouriteStoreExtList flist = new FavouriteStoreExtList();
    private Bitmap mBitmap;
    private UMShareAPI mShareAPI;
    private LoadMoreScrollView sv_more;
    private LinearLayout ll_group;

    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The root view is inflated and stored before super.onCreate. initView and setTitleView
        // look up widgets in this stored view, not through the activity.
        view = LayoutInflater.from(this).inflate(R.layout.activity_circle_list_create,
                null);
        mShareAPI =  UMShareAPI.get( this );
        api = WXAPIFactory.createWXAPI(getSelfActivity(), "YOUR_WEIXIN_APP_ID",false);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        setContentView(view);
        super.onCreate(savedInstanceState);
    }

    protected void setTitleView(String title, View views) {
        super.setTitleView(title, views);
    }

    @Override
    public void initIntent() {
        // A missing extra gives 0, the own-stores mode.
        type = getIntent().getIntExtra("join", 0);

        if (type == 0) {
            setTitleView("我创建的团", view);
        } else if (type == 1) {
            setTitleView("请选择要加入的团", view);
        }
    }

    @Override
    public void initView() {
        lv = (ListView) view.findViewById(R.id.lv_circle_list);
        tv_add = (TextView) view.findViewById(R.id.tv_add);
        tv_detete_mdse = (TextView) view.findViewById(R.id.tv_detete_mdse);
        sv_more = (LoadMoreScrollView) view.findViewById(R.id.sv_more);
        ll_group = (LinearLayout) view.findViewById(R.id.ll_group);
        // The group button is made visible only in own-stores mode. In the other mode it keeps
        // whatever visibility the layout gives it.
        if (type == 0) {
            ll_group.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {

        sv_more.setMyPullUpListViewCallBack(new LoadMoreScrollView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
                // Offset is moved on before the request, so the request asks for the next page.
                // errorResponder takes this step back if the request fails.
                Offset = Offset + MaxRows;
                if (type == 0) {

                    listVirtualStoreExt();
                } else if (type == 1) {
                    listFavouriteStoreExt();
                }
            }
        });
        ll_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               CircleUtils.addCircle(getSelfActivity());
            }
        });

    }


    @Override
    public void initData() {

    }

    @Override
    public void initMethod() {
        if (type == 0) {
            listVirtualStoreExt();
        } else if (type == 1) {
            listFavouriteStoreExt();
        }
    }

    public void listVirtualStoreExt() {
        NetCallback callback = new NetCallback();
        VirtualStoreCondition condition = new VirtualStoreCondition();
        // Only mode 0 narrows the query to stores whose keeper is the current user and adds one
        // ordering entry on column 8. In any other mode the query has neither the filter nor the
        // ordering.
        if (type == 0) {
            condition.piKeeper = callback.getUserId();
            condition.plstOrder = new XDBOrderList();
            XDBOrder xdOrder = new XDBOrder();
            xdOrder.iColumn = BigInteger.valueOf(8);
            xdOrder.piType = new XDBOrderType();
            xdOrder.piType.value = 1;
            condition.plstOrder.add(xdOrder);
        }
        condition.pLimit = IMCPHelper.makeDBRowLimit(Offset, MaxRows);//设置页数

        callback.getNetResponder(IMCPCommandCode.REQUEST_LIST___VRTL_STORE_EXT,
                condition, new VirtualStoreExtList(),
                getSelfActivity(), "正在查询数据,请稍后...");
        callback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {

                // The loading state is ended before the size check, so it also ends when the page
                // comes back with no rows.
                sv_more.loadingComplete();
                VirtualStoreExtList mineList = (VirtualStoreExtList) asn1Responder;
                if (mineList.size() > 0) {
                    mineXList.addAll(mineList);
                    // The adapter is built once around the shared list. Later pages notify it,
                    // and the ListView height is measured again after each page.
                    if (adapter == null) {
                        adapter = new MIineCreateCircleAdapter(getSelfActivity(), mineXList, type);
                        lv.setAdapter(adapter);
                        UtilsAdapt.setListViewHeightBasedOnChildren(lv);
                    } else {
                        adapter.notifyDataSetChanged();
                        UtilsAdapt.setListViewHeightBasedOnChildren(lv);
                    }
                }
                /**
                 * 列表为空时隐藏 tv_detete_mdse
                 */
                if (mineXList.size() == 0) {
                    // The check looks at the list built up so far, not at the page just received.
                    // Once earlier rows exist, an empty later page leaves the view visible.
                    tv_detete_mdse.setVisibility(View.GONE);
                } else {
                    if (type == 0) {
                    }
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                // Ends the loading state on failure and moves a load-more offset back.
                if (Offset > 1) {
                    // Example: a load-more that set Offset to 21 and failed brings it back to 11,
                    // so the next scroll asks for the same page again. A failed first load leaves
                    // Offset at 1.
                    Offset = Offset - MaxRows;
                }
                sv_more.setErrorFinsh();
            }
        });
    }

    public void adjustVirtualStore(BigInteger istore) {

    }


    public void listFavouriteStoreExt() {
        NetCallback netCallback = new NetCallback();
        FavouriteStoreCondition condition = new FavouriteStoreCondition();
        condition.plstOrder = new XDBOrderList();
        XDBOrder xdOrder;
        xdOrder = new XDBOrder();
        // Favourite stores always get one ordering entry on column 4 and no keeper filter, unlike
        // the mode 0 query.
        xdOrder.iColumn = BigInteger.valueOf(4);
        xdOrder.piType = new XDBOrderType();
        xdOrder.piType.value = 1;
        condition.plstOrder.add(xdOrder);
        condition.pLimit = IMCPHelper.makeDBRowLimit(Offset, MaxRows);//设置页数
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___FVRT_STORE_EXT, condition
                , new FavouriteStoreExtList(), getSelfActivity(), "正在查询");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                FavouriteStoreExtList mineList = (FavouriteStoreExtList) asn1Responder;
                // Unlike mode 0, this success path never changes tv_detete_mdse, even when no rows
                // have come back.
                sv_more.loadingComplete();
                if (mineList.size() > 0) {
                    flist.addAll(mineList);
                    if (adapter == null) {
                        adapter = new MIineCreateCircleAdapter(getSelfActivity(), flist, type);
                        lv.setAdapter(adapter);
                        UtilsAdapt.setListViewHeightBasedOnChildren(lv);
                    } else {
                        adapter.notifyDataSetChanged();
                        UtilsAdapt.setListViewHeightBasedOnChildren(lv);
                    }

                }
            }


            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                if (Offset > 1) {
                    Offset = Offset - MaxRows;
                }
                sv_more.setErrorFinsh();
            }
        });
    }


    public void shareToWeichat(String ID, User keeper) {
        WeichatShareUtils utils = new WeichatShareUtils();
        // Hands the activity and the UMShareAPI created in onCreate to WeichatShareUtils, so
        // onCreate must have run before a share.
        utils.shareToWeichat(getSelfActivity(), mShareAPI,ID,keeper);
    }


    /**
     * Set in onCreate, once the activity has its context.
     */
    IWXAPI api;


    /**
     * Goes back to the first page: page size and Offset are reset, mineXList is emptied and the
     * adapter is told, and then initMethod fetches the first page again for the current mode.
     */
    private void reSet() {
        MaxRows = 10;
        Offset = 1;
        mineXList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        initMethod();
    }


}
