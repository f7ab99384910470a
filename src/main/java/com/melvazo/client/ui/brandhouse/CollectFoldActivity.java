/*
 * Shows a promotion page whose content comes from the server rather than from the layout. The
 * trade-setting type passed in the GoodsSource extra is queried and its JSON array is parsed into
 * MdseBean entries. The first entry supplies the banner image and an end date for a one-second
 * countdown. Every entry's history list is grouped into the activity list, and while time remains
 * the product ids named by mdselist are fetched and each product detail is added to the grid.
 * Tapping a product looks up the current user and checks store membership, then opens
 * ThemeOrderInfoActivity.
 */
package com.melvazo.client.ui.brandhouse;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.fragment.adapter.AdapterFirstPagerCollectFold;
import com.melvazo.client.circle_buy.model.MdseBean;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.BaseFragmentActivity;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.brandhouse.adapter.AdapterCollectFoldProduct;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.themeorder.ThemeOrderInfoActivity;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.widget.ListViewForScrollView;
import com.melvazo.client.widget.MyDialog;
import com.melvazo.client.widget.MyGridView;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The request callbacks and the two Handlers all share the view fields, the accumulated product
 * list and leftTime.
 */
public class CollectFoldActivity extends BaseFragmentActivity {
    private ListViewForScrollView activityListViewForScrollView;
    private MyGridView listViewForScrollView;
    private AdapterCollectFoldProduct adapterCollectFoldProduct;
    /**
     * Intent extra, parsed with Integer.valueOf as the trade-setting type of the first query, so
     * it must be a decimal integer string; null or other text throws NumberFormatException.
     */
    private String GoodsSource;
    /**
     * Product details collected from every getMdseDetail response, in arrival order, and never
     * cleared. The grid adapter and the click listener both index into this same list.
     */
    private MerchandiseExtList merchandiseExtList = new MerchandiseExtList();
    private LoadImageView loadImageView;
    private View view;

    /**
     * Screen width in pixels, set by initData. It sizes the banner and is passed to the product
     * grid adapter.
     */
    private int wigth = 0;
    /**
     * The "1" default is replaced in initView by getStringExtra, which yields null when the extra
     * is absent. The value is then copied into history entries that carry no store type of their
     * own.
     */
    private String VirtualStoreType = "1";
    /**
     * Receives every id entry parsed in getMdseIds across all responses and is never cleared.
     */
    private ArrayList<MdseBean.Mdse> merchandiseList = new ArrayList<>();
    private LinearLayout countdownLinearLayout;
    private TextView countdownTextView;
    private TextView countdownTitleTextView;
    /**
     * Remaining countdown value. It is 0 until the first entry's end date is later than now, and
     * each tick of update_thread subtracts 1. While it is above 0 the product grid is shown and
     * mdselist product loading is allowed.
     */
    private long leftTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root view is kept in a field because initView and IMCPTitleViewHelper look up
        // children through it rather than through the activity.
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_collect_fold, null, false);
        setContentView(view);
        initView();
        initData();
    }

    private void initView() {
        activityListViewForScrollView = (ListViewForScrollView) view.findViewById(R.id.lv_activity);
        countdownLinearLayout = (LinearLayout) view.findViewById(R.id.ll_countdown);
        countdownTextView = (TextView) view.findViewById(R.id.tv_countdown);
        countdownTitleTextView = (TextView) view.findViewById(R.id.tv_countdown_title);
        // Both extras are read before the first request is built, because that request uses
        // GoodsSource and its response uses VirtualStoreType.
        GoodsSource = getIntent().getStringExtra("GoodsSource");
        VirtualStoreType = getIntent().getStringExtra("VirtualStoreType");
        // The title is changed only for a non-empty extra; otherwise the layout's own title text
        // stays.
        if (getIntent().hasExtra("title") && !TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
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
        listViewForScrollView = (MyGridView) view.findViewById(R.id.rv_brand_house);
        // The request starts before loadImageView is looked up and before initData sets wigth. Its
        // success handler reads both fields, so both assignments have to be done before any
        // response is delivered.
        getFirstPagerCollectFoldFigure(GoodsSource);
        loadImageView = (LoadImageView) view.findViewById(R.id.iv_big_img);
    }

    /**
     * Measures the default display and stores its pixel width in wigth.
     */
    private void initData() {
        DisplayMetrics dm = new DisplayMetrics();
        getSelfActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        wigth = dm.widthPixels;
    }


    @Override
    protected BaseFragmentActivity getSelfActivity() {
        return this;
    }


    /**
     * 查询产品
     *
     * @param mdse_id
     */
    private void getMdseDetail(BigInteger mdse_id, final int j, final JsonArray jsonArray) {
        // Loads one product's details. On success the first result is appended to
        // merchandiseExtList, and the grid adapter and click listener are rebuilt over the whole
        // list.
        NetCallback netCallback = new NetCallback();
        MerchandiseCondition merchandiseCondition = new MerchandiseCondition();
        merchandiseCondition.piMdse = mdse_id;
        // Only element 0 of the response is used, whatever the row limit returns.
        merchandiseCondition.pLimit = IMCPHelper.makeDBRowLimit(1, 20);
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___MERCHANDISE_EXT,
                merchandiseCondition, new MerchandiseExtList(), getSelfActivity(), "正在查询,请稍后");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                MerchandiseExtList merchandiseExtLists = (MerchandiseExtList) asn1Responder;
                // An empty response adds nothing and leaves the grid as it was.
                if (merchandiseExtLists.size() > 0) {
                    MerchandiseExt merchandiseExt = (MerchandiseExt) merchandiseExtLists.get(0);
                    merchandiseExtList.add(merchandiseExt);
                    // The grid is rebuilt by every response, so it shows all details received so
                    // far. Responses are appended to merchandiseExtList in arrival order.
                    if (merchandiseExtList.size() > 0) {
                        adapterCollectFoldProduct = new AdapterCollectFoldProduct(getSelfActivity(), merchandiseExtList, wigth);
                        listViewForScrollView.setAdapter(adapterCollectFoldProduct);
                        listViewForScrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Bounds check so that a position beyond the collected details is
                                // ignored instead of throwing.
                                if (merchandiseExtList.size() >= position + 1) {
                                    MerchandiseExt merchandiseExtData = (MerchandiseExt) merchandiseExtList.get(position);
                                    findUserNickName(merchandiseExtData);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum errorTypeEnum, String errorMessage) {
                if (!TextUtils.isEmpty(errorMessage)) {
                    MyToast.getInstence().showInfoToast(errorMessage);
                }

            }
        });


    }

    /**
     * 查找用户名
     *
     * @param merchandiseExt
     */
    private void findUserNickName(final MerchandiseExt merchandiseExt) {
        // First step of the click chain. It queries the user record for the id held by NetCallback
        // and passes the first match, with the tapped product, to findStore.
        NetCallback netCallback = new NetCallback();
        UserCondition userCondition = new UserCondition();
        userCondition.piUser = netCallback.getUserId();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___BASIC_USER_EXT,
                userCondition, new UserExtList(), getSelfActivity(), "正在自动登录....");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                UserExtList userExtList = (UserExtList) asn1Responder;
                // When no user comes back the chain stops silently, with no toast.
                if (userExtList.size() != 0) {
                    UserExt userExt = (UserExt) userExtList.get(0);
                    findStore(merchandiseExt, userExt);
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum errorTypeEnum, String errorMessage) {
                if (!TextUtils.isEmpty(errorMessage)) {
                    MyToast.getInstence().showInfoToast(errorMessage);
                }

            }
        });
    }

    /**
     * 验证该用户是否加入该品牌的微店或商城
     *
     * @param merchandiseExt
     */
    private void findStore(final MerchandiseExt merchandiseExt, final UserExt userExt) {
        // The membership query combines the vendee id from UserIdUtils with a store type that
        // depends on the product's brand.
        final StoreMemberMixCondition condition = new StoreMemberMixCondition();
        condition.pMember = new StoreMemberCondition();
        condition.pMember.piMember = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
        condition.pStore = new VirtualStoreCondition();
        // A brand id of exactly 1 selects store type 2; any other brand selects type 1. The same
        // brand test later picks the toast text shown when no membership is found.
        if (1L == merchandiseExt.brand.header.iBrand.longValue()) {
            condition.pStore.piType = BigInteger.valueOf(2L);
        } else {
            condition.pStore.piType = BigInteger.valueOf(1L);
        }
        NetCallback netCallback = new NetCallback();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___STORE_MMBR_MIX,
                condition, new StoreMemberExtList(), getSelfActivity(), "正在查询,请稍后,,,");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                StoreMemberExtList storeMemberExtList = (StoreMemberExtList) asn1Responder;
                // The number of memberships decides the outcome: none shows a toast, exactly one
                // opens the order page, and more than one shows a dialog asking the user to
                // contact support.
                if (storeMemberExtList.size() == 0) {
                    if (1L == merchandiseExt.brand.header.iBrand.longValue()) {
                        MyToast.getInstence().showInfoToast("您未加入小歌店~");
                    } else {
                        MyToast.getInstence().showInfoToast("您未加入商城店~");
                    }
                } else if (storeMemberExtList.size() == 1) {
                    StoreMemberExt storeMemberExt = (StoreMemberExt) storeMemberExtList.get(0);
                    Intent intent = new Intent(getSelfActivity(), ThemeOrderInfoActivity.class);
                    // The product id, store id, brand id, a fixed type of 1, the display name and
                    // the vendee id are all passed to ThemeOrderInfoActivity as long or int
                    // extras.
                    intent.putExtra("themeIMdse", merchandiseExt.merchandise.header.iMdse.longValue());
                    intent.putExtra("themeUser", storeMemberExt.store.header.iStore.longValue());
                    intent.putExtra("themeBrand", merchandiseExt.brand.header.iBrand.longValue());
                    intent.putExtra("themeType", 1);
                    String strNickName;
                    // The nickname is preferred; when it decodes to an empty string the user's
                    // name field is used instead.
                    if (TextUtils.isEmpty(new String(userExt.user.strNickName))) {
                        strNickName = new String(userExt.user.pstrName);
                    } else {
                        strNickName = new String(userExt.user.strNickName);
                    }
                    intent.putExtra("strNickName", strNickName);
                    intent.putExtra("iKeeper", UserIdUtils.getInstance().getVendeeId(getSelfActivity()).longValue());
                    getSelfActivity().startActivity(intent);
                } else {
                    // With several matching stores the page is not opened, because the code cannot
                    // choose between them.
                    final MyDialog myDialog = new MyDialog(getSelfActivity());
                    myDialog.setDialogTitle("查询你已加入多个优选店");
                    myDialog.setDialogMessage("用户ID:" + UserIdUtils.getInstance().getVendeeId(getSelfActivity()) + ",请联系客服帮你确认~");
                    myDialog.setOnkey(true);
                    myDialog.setOnAlonePositiveListener("好的", new MyDialog.OnAlonePositiveListener() {
                        @Override
                        public void onAlonePositiveClick(View v) {
                            myDialog.dimiss();
                        }
                    });
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum errorTypeEnum, String errorMessage) {
                if (!TextUtils.isEmpty(errorMessage)) {
                    MyToast.getInstence().showInfoToast(errorMessage);
                }
            }
        });
    }

    /**
     * 折叠第一页
     */
    private void getFirstPagerCollectFoldFigure(String GoodsSource) {
        // Loads the page definition. No progress text or activity is passed to the responder,
        // unlike the click-chain requests.
        NetCallback netCallback = new NetCallback();
        MdseTradeSettingCondition condition = new MdseTradeSettingCondition();
        condition.piType = new MdseTradeSettingType();
        // The trade-setting type is taken directly from the GoodsSource extra.
        condition.piType.value = Integer.valueOf(GoodsSource);
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST_MDSE_TRADE_SETTING,
                condition, new MdseTradeSettingList(), null, null);
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                MdseTradeSettingList mdseTradeSettingLists = (MdseTradeSettingList) asn1Responder;
                Map<String, ArrayList<MdseBean>> map = new HashMap<>();
                // A null or empty response leaves the banner hidden and does nothing else.
                if (mdseTradeSettingLists == null || mdseTradeSettingLists.size() <= 0) {
                    return;
                }
                loadImageView.setVisibility(View.VISIBLE);
                MdseTradeSetting mdseTradeSetting = (MdseTradeSetting) mdseTradeSettingLists.get(0);
                // strValue holds a JSON array and getAsJsonArray requires one. A JSON object or
                // malformed text throws here, and none of the lists are filled.
                String JSONString = new String(mdseTradeSetting.strValue);
                JsonParser parser = new JsonParser();  //创建JSON解析器
                JsonArray jsonArray = parser.parse(JSONString).getAsJsonArray();
                Gson gson = new Gson();
                ArrayList<MdseBean> companyList = new ArrayList<>();
                Date date = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                for (int i = 0; i < jsonArray.size(); i++) {
                    MdseBean mdseBean = gson.fromJson(jsonArray.get(i), MdseBean.class);
                    // Only element 0 controls the banner and the countdown; the later entries add
                    // history rows and products only.
                    if (i == 0) {
                        if (!TextUtils.isEmpty(mdseBean.getImage())) {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) loadImageView.getLayoutParams();
                            layoutParams.width = wigth;
                            // The banner keeps a fixed aspect ratio of 0.685 of the screen width.
                            // For example, a width of 1080 gives 739.8, which the int cast
                            // truncates to 739.
                            layoutParams.height = (int) (wigth * 0.685);
                            loadImageView.setLayoutParams(layoutParams);
                            // 活动图片
                            loadImageView.setLocalFile(IMCPHelper.Numeric.valueOf(Long.valueOf(mdseBean.getImage()).longValue()).toXInt64());
                        }

                        // 结束时间
                        try {
                            //如果服务器返回的结束时间为空,不显示剩余时间的任何布局
                            if (!TextUtils.isEmpty(mdseBean.getEndDate())) {
                                //但当前服务器存在图片
                                if (!TextUtils.isEmpty(mdseBean.getImage())) {
                                    // The countdown bar is shown only when the first entry has
                                    // both an end date and an image.
                                    countdownLinearLayout.setVisibility(View.VISIBLE);
                                } else {
                                    countdownLinearLayout.setVisibility(View.GONE);
                                }
                                // The end date and the current time, formatted in the same
                                // yyyy/MM/dd HH:mm:ss pattern, are both turned into longs with
                                // TimeUtil.getToLong and compared. Only a positive difference
                                // starts the countdown.
                                if (TimeUtil.getToLong(mdseBean.getEndDate()) > TimeUtil.getToLong(sdf.format(date))) {
                                    leftTime = TimeUtil.getToLong(mdseBean.getEndDate()) - TimeUtil.getToLong(sdf.format(date));
                                    countdownTitleTextView.setVisibility(View.VISIBLE);
                                    String showTime = TimeUtil.formatLongToTimeStr(leftTime);
                                    countdownTextView.setText(showTime);
                                    // The first tick runs one second after the initial text is
                                    // set. This happens once per page response, because only
                                    // element 0 reaches this line.
                                    handler.postDelayed(update_thread, 1000);
                                } else {
                                    countdownTitleTextView.setVisibility(View.GONE);
                                    countdownTextView.setText("本特价专场活动已结束");
                                }
                            } else {
                                countdownLinearLayout.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            // An unparsable end date hides the whole countdown bar. leftTime then
                            // stays at 0, so the product grid is also hidden for every entry.
                            e.printStackTrace();
                            countdownLinearLayout.setVisibility(View.GONE);
                        }
                    }


                    // History entries from all elements are gathered, flattened and in order, into
                    // companyList.
                    if (mdseBean.getHistorylist() != null) {
                        for (int d = 0; d < mdseBean.getHistorylist().size(); d++) {
                            MdseBean data = mdseBean.getHistorylist().get(d);
                            // Entries that arrive without their own store type take the value from
                            // the intent.
                            if (TextUtils.isEmpty(data.getVirtualStoreType())) {
                                data.setVirtualStoreType(VirtualStoreType);
                            }
                            companyList.add(data);
                        }
                    }


                    // This check runs for each element but reads the leftTime set from element 0.
                    // An expired or missing end date therefore hides the grid and skips all
                    // product loading.
                    if (leftTime > 0) {
                        listViewForScrollView.setVisibility(View.VISIBLE);
                        if (i == 0) {
                            if (!TextUtils.isEmpty(mdseBean.getMdselist())) {
                                getMdseIds(mdseBean.getMdselist());
                            }
                        } else {
                            // For later entries the previous element is parsed again, and its
                            // product list is loaded only when its mdselist value is present and
                            // differs from the previous entry's.
                            MdseBean mdseBeanTwo = gson.fromJson(jsonArray.get(i - 1), MdseBean.class);
                            if (!TextUtils.isEmpty(mdseBean.getMdselist()) && !mdseBean.getMdselist().equals(mdseBeanTwo.getMdselist())) {
                                getMdseIds(mdseBean.getMdselist());
                            }
                        }
                    } else {
                        listViewForScrollView.setVisibility(View.GONE);
                    }
                }

                // The rows are grouped by the first comma-separated part of each entry's position.
                // For example, positions "2,1", "2,3" and "5" give key "2" with two entries and
                // key "5" with one. A null position throws a NullPointerException.
                if (companyList.size() > 0) {
                    for (int k = 0; k < companyList.size(); k++) {
                        activityListViewForScrollView.setVisibility(View.VISIBLE);
                        List<String> wList = Arrays.asList(companyList.get(k).getPosition().split(","));
                        if (!map.containsKey(wList.get(0))) {
                            ArrayList<MdseBean> list = new ArrayList<MdseBean>();
                            list.add(companyList.get(k));
                            map.put(wList.get(0), list);
                        } else {
                            ArrayList<MdseBean> inlist = map.get(wList.get(0));
                            inlist.add(companyList.get(k));
                            map.put(wList.get(0), inlist);
                        }

                        // The adapter is built only once, after the last entry has been grouped,
                        // so it sees the complete map.
                        if (k == companyList.size() - 1) {
                            AdapterFirstPagerCollectFold adapterFirstPagerCollectFold = new AdapterFirstPagerCollectFold(getSelfActivity(), map, "SECOND");
                            activityListViewForScrollView.setAdapter(adapterFirstPagerCollectFold);
                        }
                    }

                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum errorTypeEnum, String errorMessage) {
                // On failure the banner is hidden, but the countdown and list views keep their
                // layout state.
                loadImageView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(errorMessage)) {
                    MyToast.getInstence().showInfoToast(errorMessage);
                }
            }
        });
    }

    /**
     * 获取商品id字符串集合
     *
     * @param mdselist
     */
    private void getMdseIds(String mdselist) {
        // The mdselist value is itself a trade-setting type. Its setting holds a JSON array of
        // product id entries, and each one starts a separate detail request.
        NetCallback netCallback = new NetCallback();
        MdseTradeSettingCondition condition = new MdseTradeSettingCondition();
        condition.piType = new MdseTradeSettingType();
        // mdselist must be a decimal integer string; otherwise Integer.valueOf throws
        // NumberFormatException.
        condition.piType.value = Integer.valueOf(mdselist);
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST_MDSE_TRADE_SETTING,
                condition, new MdseTradeSettingList(), null, null);
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                MdseTradeSettingList mdseTradeSettingLists = (MdseTradeSettingList) asn1Responder;
                if (mdseTradeSettingLists == null || mdseTradeSettingLists.size() <= 0) {
                    return;
                }
                // As in the page query, only the first setting is read, and its value must be a
                // JSON array.
                MdseTradeSetting mdseTradeSetting = (MdseTradeSetting) mdseTradeSettingLists.get(0);
                String JSONString = new String(mdseTradeSetting.strValue);
                JsonParser parser = new JsonParser();  //创建JSON解析器
                JsonArray jsonArray = parser.parse(JSONString).getAsJsonArray();
                Gson gson = new Gson();
                for (int y = 0; y < jsonArray.size(); y++) {
                    MdseBean.Mdse mdse = gson.fromJson(jsonArray.get(y), MdseBean.Mdse.class);
                    merchandiseList.add(mdse);
                    // Each id starts its own detail query and passes its index y.
                    getMdseDetail(BigInteger.valueOf(Long.valueOf(mdse.getiMdse())), y, jsonArray);
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum errorTypeEnum, String errorMessage) {
                if (!TextUtils.isEmpty(errorMessage)) {
                    MyToast.getInstence().showInfoToast(errorMessage);
                }
            }
        });
    }


    /**
     * Created when the activity is constructed, so it posts to the thread that built the activity.
     * update_thread is posted here once a second.
     */
    Handler handler = new Handler();

    /**
     * Countdown tick. It subtracts 1, redraws the remaining time, and schedules itself again while
     * the value stays positive. For example, starting at 3 it shows 2 and then 1, and the third
     * tick reaches 0 and sends the stop message.
     */
    Runnable update_thread = new Runnable() {
        public void run() {
            leftTime = leftTime - 1;
            if (leftTime > 0) {
                countdownTitleTextView.setVisibility(View.VISIBLE);
                String showTime = TimeUtil.formatLongToTimeStr(leftTime);
                countdownTextView.setText(showTime);
                handler.postDelayed(this, 1000);
            } else {
                // The end of the countdown is handed to handlerStop as message code 1 instead of
                // being handled inline.
                Message msg = new Message();
                msg.what = 1;
                handlerStop.sendMessage(msg);
            }
        }
    };

    /**
     * Handles the end-of-countdown message. Any other code passes straight through to the base
     * handleMessage.
     */
    final Handler handlerStop = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Zeroing leftTime and removing pending ticks means no further decrement can
                    // run after the end has been shown.
                    leftTime = 0;
                    handler.removeCallbacks(update_thread);
                    countdownLinearLayout.setVisibility(View.VISIBLE);
                    countdownTitleTextView.setVisibility(View.GONE);
                    countdownTextView.setText("本特价专场活动已结束");
                    // With the promotion over, the product grid is hidden and the ended text is
                    // shown in the countdown bar.
                    listViewForScrollView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown when the activity is destroyed, so no pending tick touches the views
        // afterwards.
        leftTime = 0;
        handler.removeCallbacks(update_thread);
    }
}
