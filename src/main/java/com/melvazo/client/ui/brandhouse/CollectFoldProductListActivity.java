/*
 * Shows a two-column grid of products whose ids are stored as a JSON array in a trade-setting
 * record, and on a tap finds the current user and their store before opening the order screen.
 * onCreate runs initView, which reads the intent extras and sets up the title bar, and then
 * initData, which measures the screen and starts getMdseIds. Each step is an asynchronous request
 * whose success callback starts the next one: getMdseIds leads to getMdseDetail, and a tap runs
 * findUserNickName, then findStore, then ThemeOrderInfoActivity. The detail replies and the
 * adapter share merchandiseExtList, so replies that arrive later appear in the grid after a
 * refresh.
 */
package com.melvazo.client.ui.brandhouse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.merchandise.MerchandiseCondition;
import com.eltezo.asn.merchandise.MerchandiseExt;
import com.eltezo.asn.merchandise.MerchandiseExtList;
import com.eltezo.asn.store.StoreMemberCondition;
import com.eltezo.asn.store.StoreMemberExt;
import com.eltezo.asn.store.StoreMemberExtList;
import com.eltezo.asn.store.StoreMemberMixCondition;
import com.eltezo.asn.store.VirtualStoreCondition;
import com.eltezo.asn.trade.MdseTradeSetting;
import com.eltezo.asn.trade.MdseTradeSettingCondition;
import com.eltezo.asn.trade.MdseTradeSettingList;
import com.eltezo.asn.trade.MdseTradeSettingType;
import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExt;
import com.eltezo.asn.user.UserExtList;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.model.MdseBean;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.BaseFragmentActivity;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.brandhouse.adapter.BrandHouseAdatper;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.themeorder.ThemeOrderInfoActivity;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.widget.MyDialog;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CollectFoldProductListActivity extends BaseFragmentActivity {

    /**
     * Root of the inflated layout; the title-bar helpers and findViewById both work through this
     * reference.
     */
    private View view;
    /**
     * Created lazily by the first detail reply; while it is null the RecyclerView has no layout
     * manager or adapter.
     */
    private BrandHouseAdatper brandHouseAdatper;
    private RecyclerView brandHouseRecyclerView;
    /**
     * The same instance is handed to the adapter, so appending here and calling
     * notifyDataSetChanged is enough to show new items.
     */
    private MerchandiseExtList merchandiseExtList = new MerchandiseExtList();

    /**
     * Screen width in pixels, set in initData before any request is sent, so it is already filled
     * in when the adapter receives it.
     */
    private int wigth = 0;
    /**
     * Raw "mdselist" extra; getMdseIds parses it with Integer.valueOf as the trade-setting type,
     * so any non-numeric text throws NumberFormatException.
     */
    private String mdselist;
    /**
     * The default "1" is replaced by the intent extra in initView, and it becomes null if that
     * extra is missing.
     */
    private String VirtualStoreType = "1";
    /**
     * Holds the parsed entries in JSON array order, while merchandiseExtList follows the order in
     * which the replies arrive.
     */
    private ArrayList<MdseBean.Mdse> merchandiseList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated view is kept in a field because the title helpers need it, not only
        // setContentView.
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_collect_fold_product_list, null);
        setContentView(view);
        // initView must run first, because initData reads mdselist and the request callbacks use
        // brandHouseRecyclerView, and both are set there.
        initView();
        initData();
    }

    private void initView() {
        mdselist = getIntent().getStringExtra("mdselist");
        VirtualStoreType = getIntent().getStringExtra("VirtualStoreType");
        // The title is replaced only when the extra is present and non-empty; otherwise the title
        // from the layout stays.
        if (getIntent().hasExtra("title")
                && !TextUtils.isEmpty(getIntent().getStringExtra("title"))
                ) {
            IMCPTitleViewHelper.setTitleText(view, getIntent().getStringExtra("title"));
        }

        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
        IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSelfActivity().finish();
            }
        });

        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);


        brandHouseRecyclerView = (RecyclerView) view.findViewById(R.id.rv_brand_house);

    }

    private void initData() {
        DisplayMetrics dm = new DisplayMetrics();
        getSelfActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width is measured before any request starts, so the adapter never receives the
        // initial 0.
        wigth = dm.widthPixels;

        // If the extra is missing or empty, no request is made and the list stays blank.
        if (!TextUtils.isEmpty(mdselist)) {
            getMdseIds(mdselist);
        }
    }

    @Override
    protected BaseFragmentActivity getSelfActivity() {
        return this;
    }

    /**
     * Fetches one product's details and appends them to merchandiseExtList. It also builds the
     * grid on the first reply and refreshes it after later ones.
     */
    private void getMdseDetail(BigInteger piMdse, final int index, final JsonArray jsonArray) {

        // Each call creates its own NetCallback, so several detail queries can be in flight at
        // once without sharing listener state.
        final NetCallback netCallback = new NetCallback();
        MerchandiseCondition condition = new MerchandiseCondition();
        condition.piMdse = piMdse;
        // The row window may return more than one match, but only the first returned row is used
        // below.
        condition.pLimit = IMCPHelper.makeDBRowLimit(1, 20);
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___MERCHANDISE_EXT, condition, new MerchandiseExtList(), getSelfActivity(), "正在查询,请稍后");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                MerchandiseExtList responder = (MerchandiseExtList) asn1Responder;
                // An empty reply adds nothing, yet the code still falls through to build or
                // refresh the grid.
                if (responder.size() > 0) {
                    final MerchandiseExt merchandiseExt = (MerchandiseExt) responder.get(0);
                    merchandiseExtList.add(merchandiseExt);
                }
                // The grid is built on the first successful callback and refreshed on later ones.
                // merchandiseExtList holds details in the order the responses come back, and ids
                // whose query returns no row add nothing. An empty array starts no query, so the
                // grid is never set up.
                if (brandHouseAdatper == null) {
                    brandHouseAdatper = new BrandHouseAdatper(getSelfActivity(), merchandiseExtList, wigth);
                    brandHouseRecyclerView.setLayoutManager(new GridLayoutManager(getSelfActivity(), 2));
                    brandHouseRecyclerView.setAdapter(brandHouseAdatper);
                    brandHouseAdatper.setOnItemClickListener(new BrandHouseAdatper.OnItemClickListener() {
                        @Override
                        public void onClick(View view, int position) {
                            // The position must be below the list size; with 3 details, position 2
                            // passes and position 3 is ignored.
                            if (merchandiseExtList.size() >= (position + 1)) {
                                MerchandiseExt ext = (MerchandiseExt) merchandiseExtList.get(position);
                                findUserNickName(ext);
                            }
                        }
                    });
                } else {
                    brandHouseAdatper.notifyDataSetChanged();
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum errorType, String error) {
                // A failed detail query only shows a toast when the message is non-empty, and that
                // product is simply left out of the grid.
                if (!TextUtils.isEmpty(error)) {
                    MyToast.getInstence().showInfoToast(error);
                }
            }
        });
    }

    /**
     * 获取当前用户的用户信息
     *
     * @param ext
     */
    private void findUserNickName(final MerchandiseExt ext) {
        NetCallback netCallback = new NetCallback();
        UserCondition condition = new UserCondition();
        // The user id comes from NetCallback itself, not from the tapped product.
        condition.piUser = netCallback.getUserId();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___BASIC_USER_EXT, condition,
                new UserExtList(), getSelfActivity(), "正在自动登录....");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                UserExtList responder = (UserExtList) asn1Responder;
                // An empty user reply ends the tap silently, with no message and no navigation.
                if (responder.size() != 0) {
                    UserExt ext2 = (UserExt) responder.get(0);
                    findStore(ext, ext2);
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum errorType, String error) {
                if (!TextUtils.isEmpty(error)) {
                    MyToast.getInstence().showInfoToast(error);
                }
            }
        });
    }

    /**
     * 根据品牌查询店铺
     *
     * @param ext
     * @param ext2
     */
    private void findStore(final MerchandiseExt ext, final UserExt ext2) {
        StoreMemberMixCondition condition = new StoreMemberMixCondition();
        condition.pMember = new StoreMemberCondition();
        // The vendee id is used as the store member here, and again later as the iKeeper extra.
        condition.pMember.piMember = UserIdUtils.getInstance().getVendeeId(getSelfActivity());

        condition.pStore = new VirtualStoreCondition();
        if (1 == ext.brand.header.iBrand.longValue()) {//小歌店
            condition.pStore.piType = BigInteger.valueOf(2);
        } else {
            condition.pStore.piType = BigInteger.valueOf(1);//商城店
        }
        NetCallback netCallback = new NetCallback();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___STORE_MMBR_MIX, condition,
                new StoreMemberExtList(), getSelfActivity(), "正在查询,请稍后,,,");

        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                StoreMemberExtList responder = (StoreMemberExtList) asn1Responder;
                // Branches on how many store memberships match: none shows a toast, exactly one
                // opens the order screen, and more than one builds a dialog.
                if (responder.size() == 0) {//未加入店铺
                    // The same brand-id-1 test that chose the store type also chooses which
                    // not-joined message is shown.
                    if (1 == ext.brand.header.iBrand.longValue()) {
                        MyToast.getInstence().showInfoToast("您未加入小歌店~");
                    } else {
                        MyToast.getInstence().showInfoToast("您未加入商城店~");
                    }
                } else if (responder.size() == 1) {//符合条件
                    StoreMemberExt memberExt = (StoreMemberExt) responder.get(0);
                    Intent intent = new Intent(getSelfActivity(), ThemeOrderInfoActivity.class);
                    // The product id, the store id from the membership, the brand id and a fixed
                    // type of 1 are passed to ThemeOrderInfoActivity.
                    intent.putExtra("themeIMdse", ext.merchandise.header.iMdse.longValue());
                    intent.putExtra("themeUser", memberExt.store.header.iStore.longValue());
                    intent.putExtra("themeBrand", ext.brand.header.iBrand.longValue());
                    intent.putExtra("themeType", 1);
                    String strNickName;
                    // If the nickname bytes decode to an empty string, the name field is used
                    // instead; both are decoded with the platform default charset.
                    if (TextUtils.isEmpty(new String(ext2.user.strNickName))) {
                        strNickName = new String(ext2.user.pstrName);
                    } else {
                        strNickName = new String(ext2.user.strNickName);
                    }
                    intent.putExtra("strNickName", strNickName);
                    intent.putExtra("iKeeper", UserIdUtils.getInstance().getVendeeId(getSelfActivity()).longValue());
                    getSelfActivity().startActivity(intent);
                } else {//加入多个店铺
                    // The dialog's message includes the vendee id so the user can quote it.
                    final MyDialog myDialog = new MyDialog(getSelfActivity());
                    myDialog.setDialogTitle("查询你已加入多个优选店");
                    myDialog.setDialogMessage("用户ID:" + UserIdUtils.getInstance().getVendeeId(getSelfActivity()) + ",请联系客服帮你确认~");
                    myDialog.setOnkey(true);
                    myDialog.setOnAlonePositiveListener("好的", new MyDialog.OnAlonePositiveListener() {
                        @Override
                        public void onAlonePositiveClick(View view) {
                            myDialog.dimiss();
                        }
                    });
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum errorType, String error) {
                if (!TextUtils.isEmpty(error)) {
                    MyToast.getInstence().showInfoToast(error);
                }
            }
        });
    }


    /**
     * 查询商品ID
     */
    private void getMdseIds(String GoodsSource) {
        NetCallback netCallback = new NetCallback();
        MdseTradeSettingCondition mdseTradeSettingCondition = new MdseTradeSettingCondition();
        mdseTradeSettingCondition.piType = new MdseTradeSettingType();
        // GoodsSource becomes the setting type; for example "3" queries the settings of type 3.
        mdseTradeSettingCondition.piType.value = Integer.valueOf(GoodsSource);
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST_MDSE_TRADE_SETTING, mdseTradeSettingCondition,
                new MdseTradeSettingList(), null, null);
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                MdseTradeSettingList mdseTradeSettingList = (MdseTradeSettingList) asn1Responder;
                Map<String, Object> paramMap = new HashMap<>();
                // A null or empty setting list ends the flow with nothing loaded.
                if (mdseTradeSettingList != null && mdseTradeSettingList.size() > 0) {
                    // Only the first setting record is read; its strValue holds the product list.
                    MdseTradeSetting mdseTradeSetting = ((MdseTradeSetting) mdseTradeSettingList.get(0));
                    String JSONString = new String(mdseTradeSetting.strValue);

                    JsonParser parser = new JsonParser();
                    // The value must parse as a JSON array: malformed JSON throws
                    // JsonSyntaxException, and a non-array value throws IllegalStateException from
                    // getAsJsonArray.
                    JsonArray jsonArray = parser.parse(JSONString).getAsJsonArray();
                    Gson gson = new Gson();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        // Each array element is mapped onto MdseBean.Mdse, and its id is converted
                        // through Long.valueOf to a BigInteger for the detail query. With three
                        // elements whose replies arrive in the order 2, 0, 1, the grid shows them
                        // in that order.
                        MdseBean.Mdse mdse = gson.fromJson(jsonArray.get(i), MdseBean.Mdse.class);
                        merchandiseList.add(mdse);

                        // Each product gets its own detail query, passing its index and the whole
                        // array. The callback builds the grid on the first reply and refreshes it
                        // on the rest.
                        getMdseDetail((BigInteger.valueOf(Long.valueOf(mdse.getiMdse()))), i, jsonArray);
                    }
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum errorType, String error) {
                if (!TextUtils.isEmpty(error)) {
                    MyToast.getInstence().showInfoToast(error);
                }
            }
        });
    }

}
