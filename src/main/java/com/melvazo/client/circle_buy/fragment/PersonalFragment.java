/*
 * Shows the signed-in user's personal page: avatar and name, current-month points, a notification
 * icon, a logout dialog on the avatar and a RecyclerView of menu rows. The menu is built at the
 * end of a chain of asynchronous requests: the coupon query sets isUsedCoupon and then calls
 * listLottery. listLottery either builds the adapter itself or leaves that to listLotteryTicketExt
 * after a ticket count, and then calls getSourse. getSourse either downloads an image in numbered
 * pieces, which LoadImageViewHandler feeds to LoadFragmentHdrHandlerResult for merging, or falls
 * back to listTrdActivity. The boolean flags are shared state copied into an adapter when it is
 * constructed, so each adapter sees only the values set before it was built.
 */
package com.melvazo.client.circle_buy.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.activity.ActivityTicketCondition;
import com.eltezo.asn.activity.TradeActivityCondition;
import com.eltezo.asn.activity.TradeActivityExtList;
import com.eltezo.asn.bonus.MonthBonusCondition;
import com.eltezo.asn.bonus.MonthBonusExt;
import com.eltezo.asn.bonus.MonthBonusExtList;
import com.eltezo.asn.common.XDBOrder;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBOrderType;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XInt32Value;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.coupon.CouponReportCondition;
import com.eltezo.asn.coupon.CouponReportExtList;
import com.eltezo.asn.coupon.CouponReportMixCondition;
import com.eltezo.asn.coupon.CouponRuleCondition;
import com.eltezo.asn.file.Fragment;
import com.eltezo.asn.file.FragmentHdr;
import com.eltezo.asn.file.FragmentList;
import com.eltezo.asn.file.LocalFile;
import com.eltezo.asn.file.LocalFileHdr;
import com.eltezo.asn.file.LocalFileList;
import com.eltezo.asn.trade.MdseTradeSetting;
import com.eltezo.asn.trade.MdseTradeSettingCondition;
import com.eltezo.asn.trade.MdseTradeSettingList;
import com.eltezo.asn.trade.MdseTradeSettingType;
import com.eltezo.asn.user.User;
import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExt;
import com.eltezo.asn.user.UserExtList;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.MainTabActivity;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.friends.MyFriendsActivity;
import com.melvazo.client.circle_buy.login.UserCricleLoginActivity;
import com.melvazo.client.circle_buy.lotteryshare.LotteryShareActivity;
import com.melvazo.client.circle_buy.lottoryactivity.LineUpMoneyActivity;
import com.melvazo.client.circle_buy.score.ScoreActivity;
import com.melvazo.client.circle_buy.share.ShareBonusActivity;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.context.IMCPContextSave;
import com.melvazo.client.datasource.IMCPFileFragment;
import com.melvazo.client.gracing.base.GracingBaseFragment;
import com.melvazo.client.gracing.bean.MineItemListBean;
import com.melvazo.client.gracing.gracing.coupon.CouponMineActivity;
import com.melvazo.client.gracing.gracing.gracingmine.GracingMineInfoActivity;
import com.melvazo.client.gracing.gracing.gracingmine.adapter.GracingMineFragmentAdapter;
import com.melvazo.client.gracing.gracing.manager.FragmentListManger;
import com.melvazo.client.ui.base.ActivityManager;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.glide.ByteMergeUtils;
import com.melvazo.client.ui.glide.GlideUtilsBaos;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.integral.callback.MdseCallback;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.notification.ui.BusineNewsActivity;
import com.melvazo.client.ui.vbusiness.news.GetNewsDataUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.ui.vmine.MineSettingActivity;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.util.StrTransformUtils;
import com.melvazo.client.widget.MyDefineToast;
import com.melvazo.client.widget.MyDialog;

import java.math.BigInteger;
import java.util.ArrayList;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Lifecycle hooks inherited from GracingBaseFragment (initView, initData, initListener, initMethod
 * and others) fill in the page; they all read child views from the root that onCreateView inflates
 * into the view field.
 */
public class PersonalFragment extends GracingBaseFragment {

    private RecyclerView gracing_fragment_rv;
    private LoadImageView gracing_fragment_user_liv;
    private TextView gracing_fragment_userName;
    private ImageView mySettingImageView, gracing_mineNotification_iv;
    private TextView currentMonthBonusTextView;//当月积分
    /**
     * Root view, inflated once and reused on later onCreateView calls. initView and the click
     * handlers read children from it, and listLotteryTicketExt passes it to
     * MdseCallback.getUserId.
     */
    private View view;
    /**
     * Menu rows. Each adapter build first clears the old list object and then replaces it with a
     * new list from FragmentListManger.fragmentMineList.
     */
    private ArrayList<MineItemListBean> mListBeanArrayList = new ArrayList<>();
    /**
     * Recreated on every build rather than updated, so the three flags it holds are fixed at
     * construction.
     */
    private GracingMineFragmentAdapter adapter;
    /**
     * Opened only on the first inflate in onCreateView. The logout handler writes automatic_login
     * through it, so it relies on onCreateView having run first.
     */
    private SharedPreferences mPreferences;
    //文件分片加载Handler
    private LoadImageViewHandler handler = new LoadImageViewHandler();
    /**
     * Collects the byte arrays of image pieces as their responses arrive; mergeByteStream joins
     * them once every piece has been counted.
     */
    private ByteMergeUtils byteMergeUtils = new ByteMergeUtils();
    private boolean isUsedCoupon = false;//判断优惠券是否下发
    private boolean hasLotteryAccount = false;//是否有注册摇奖会员
    private boolean hasHotActivity = false; // 是否有热门活动显示
    private int fileFragmentTotal = 0;//文件分片总数
    /**
     * Number of successful piece responses since getImage last reset it;
     * LoadFragmentHdrHandlerResult compares it against fileFragmentTotal to decide when to merge.
     */
    private int fileFragmentsReceived = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation happens only once; later calls return the same tree with its views and any
        // state already set on them.
        if (view == null) {
            view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.gracing_fragment_mine, null);
            mPreferences = getSelfActivity().getSharedPreferences("weijia", Context.MODE_PRIVATE);
        }
        // A reused view may still be attached to the container from an earlier call. Detaching it
        // first avoids the IllegalStateException Android throws when a child that already has a
        // parent is added again.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initView() {
        currentMonthBonusTextView = view.findViewById(R.id.tv_current_month_bonus);
        gracing_fragment_rv = view.findViewById(R.id.gracing_fragment_rv);
        gracing_fragment_user_liv = view.findViewById(R.id.gracing_fragment_user_liv);
        gracing_fragment_userName = view.findViewById(R.id.gracing_fragment_userName);
        mySettingImageView = view.findViewById(R.id.gracing_mineSetting_iv);//个人中心设置
        gracing_mineNotification_iv = view.findViewById(R.id.gracing_mineNotification_iv);//消息通知
    }

    @Override
    public void setTitleView() {
        // INVISIBLE hides the back area but keeps its space in the layout, unlike GONE.
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.INVISIBLE);
    }

    @Override
    public void initData() {
        // The two calls run independently. Only listItemDataBean starts the chain that ends in
        // building the menu adapter.
        quryMonthBonus();
        listItemDataBean();
    }

    @Override
    public void initListener() {
        mySettingImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForIntent(MineSettingActivity.class, new Intent());
            }
        });
        //通知消息
        gracing_mineNotification_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForIntent(BusineNewsActivity.class, new Intent());
            }
        });
        //注销账户
        gracing_fragment_user_liv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message names the user by nickname when it is non-null and non-empty,
                // otherwise by pstrName when non-empty, otherwise by nothing after the prompt. For
                // example, an empty nickname with pstrName "abc" shows "abc".
                final MyDialog myDialog = new MyDialog(getSelfActivity());
                myDialog.setDialogTitle("注销登录");
                // When no login.user is stored, the dialog shows only the generic prompt.
                if (IMCPContext.get("login.user") != null) {
                    User user = (User) IMCPContext.get("login.user");
                    String strMessage = "";
                    if (user.strNickName != null) {
                        if (!TextUtils.isEmpty(new String(user.strNickName))) {
                            strMessage = new String(user.strNickName);
                        } else if (user.pstrName != null && !TextUtils.isEmpty(new String(user.pstrName))) {
                            strMessage = new String(user.pstrName);
                        }
                    } else if (user.pstrName != null && !TextUtils.isEmpty(new String(user.pstrName))) {
                        strMessage = new String(user.pstrName);
                    }
                    myDialog.setDialogMessage("注销登录此账户？\n" + strMessage);
                } else {
                    myDialog.setDialogMessage("注销登录此账户？\n");
                }
                myDialog.setOnPositiveListener("注销", new MyDialog.OnPositiveListener() {
                    @Override
                    public void onPositiveClick(View view) {
                        // Teardown runs in this order: instant-messaging logout, app icon badge
                        // reset to 0, in-memory context cleared, and auto-login turned off. commit
                        // writes the auto-login flag synchronously, before the login screen starts
                        // and the activities finish.
                        myDialog.dimiss();
                        NIMClient.getService(AuthService.class).logout();
                        ShortcutBadger.applyCount(MyApplication.mContext, 0);
                        IMCPContext.clear();
                        mPreferences.edit().putBoolean("automatic_login", false).commit();
                        Intent intent = new Intent(getSelfActivity(), UserCricleLoginActivity.class);
                        intent.putExtra("isLast", false);
                        startActivity(intent);
                        IMCPContextSave.getInstance().clearData();
                        getSelfActivity().finish();
                        // Closes the remaining tracked activities after the login screen has
                        // already been started.
                        ActivityManager.getInstance().finishAllActivity();
                    }
                });
                myDialog.setOnNegativeListenr("取消", new MyDialog.OnNegativeListenr() {
                    @Override
                    public void onNegativeClick(View view) {
                        myDialog.dimiss();
                    }
                });
            }
        });
    }

    @Override
    public void initMethod() {
        // The profile callback fills the avatar and name views; the notification query switches
        // the bell icon.
        listUserExt();
        notificationData();//消息通知
    }

    /**
     * 加载Item列表数据
     */
    private void listItemDataBean() {
        //查询是否下发消费券
        reportCouponTicket();
    }


    /**
     * Item对应条目跳转
     */
    public void itemClickIntent(MineItemListBean mineItemListBean, int position) {
        // Dispatches on the row's intent type. Values other than 1 to 6, 8 and 9 do nothing.
        switch (mineItemListBean.getMinelistIntentType()) {
            case 1:
                startActivityForIntent(GracingMineInfoActivity.class, new Intent());
                break;
            case 2:
                // Opens the score screen for a result with request code 10000, which
                // onActivityResult matches to switch the main tab. The screen slides in with the
                // left_in and left_out animations.
                Intent intent = new Intent(getSelfActivity(), ScoreActivity.class);
                startActivityForResult(intent, 10000);
                getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
                break;
            case 3:
                startActivityForIntent(ShareBonusActivity.class, new Intent());
                break;
            case 4:
                startActivityForIntent(LotteryShareActivity.class, new Intent());
                break;
            case 5:   // 排队摇号
                startActivityForIntent(LineUpMoneyActivity.class, new Intent());
                break;

            case 6:   // 我的优惠券
                startActivityForIntent(CouponMineActivity.class, new Intent());
                break;

            case 8:    // 联系客服
                // Does not navigate directly: it fetches a setting value first and opens a chat
                // with it.
                getCustomerServiceNumber();
                break;

            case 9:  // 我的好友
                startActivityForIntent(MyFriendsActivity.class, new Intent());
                break;
        }
    }

    /**
     * 查询用户信息
     */
    private void listUserExt() {
        NetCallback netCallback = new NetCallback();
        UserCondition userCondition = new UserCondition();
        userCondition.piUser = netCallback.getUserId();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___BASIC_USER_EXT, userCondition, new UserExtList(), getSelfActivity(), "正在自动登录....");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                UserExtList list = (UserExtList) asn1Responder;
                // Only the first row is used. An empty list leaves the avatar and name as they
                // were.
                if (list.size() != 0) {
                    UserExt userExt = (UserExt) list.get(0);
                    gracing_fragment_user_liv.setLocalRoundFile(userExt.user.iImage);
                    // Falls back to the mobile number when the nickname bytes decode to an empty
                    // string.
                    if (!TextUtils.isEmpty(new String(userExt.user.strNickName))) {
                        gracing_fragment_userName.setText(new String(userExt.user.strNickName));
                    } else {
                        gracing_fragment_userName.setText(userExt.user.pstrMobile);
                    }
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                if (!TextUtils.isEmpty(info)) {
                    MyDefineToast.defineToast(getSelfActivity(), info);
                }
            }
        });
    }

    /**
     * 消息通知查询
     */
    private void notificationData() {
        GetNewsDataUtils getNewsDataUtils = new GetNewsDataUtils();
        getNewsDataUtils.getMdseList(getSelfActivity());
        getNewsDataUtils.setOnNewsRefreshListener(new GetNewsDataUtils.OnNewsRefreshListener() {
            @Override
            public void onNewsRefresh(int position) {
                // Any positive value switches to the red icon; zero or a negative value restores
                // the plain one.
                if (position > 0) {
                    gracing_mineNotification_iv.setImageResource(R.drawable.fragment_mine_notification_red);
                } else {
                    gracing_mineNotification_iv.setImageResource(R.drawable.fragment_mine_notification);
                }
            }
        });
    }

    /**
     * Looks up the trade setting of type 1114. If a row exists, its strValue is treated as a file
     * id string and the image is downloaded. Otherwise, on an empty result or an error,
     * listTrdActivity sets hasHotActivity.
     */
    private void getSourse() {
        NetCallback netCallback = new NetCallback();
        MdseTradeSettingCondition condition = new MdseTradeSettingCondition();
        condition.piType = new MdseTradeSettingType();
        condition.piType.value = 1114;
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST_MDSE_TRADE_SETTING, condition, new MdseTradeSettingList(), null, null);
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                MdseTradeSettingList list = (MdseTradeSettingList) asn1Responder;
                if (list != null && list.size() > 0) {
                    MdseTradeSetting setting = (MdseTradeSetting) list.get(0);
                    String imageId = new String(setting.strValue);
                    getImage(imageId);
                    // A configured image clears hasHotActivity, and listTrdActivity is not called
                    // on this path.
                    hasHotActivity = false;
                } else {
                    listTrdActivity();
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                if (!TextUtils.isEmpty(info)) {
                    MyDefineToast.defineToast(getSelfActivity(), info);
                }
                // Errors also fall back to the activity list, so hasHotActivity still gets set on
                // this path.
                listTrdActivity();
            }
        });
    }


    private void getImage(String iFile) {
        NetCallback netCallback = new NetCallback();
        LocalFileHdr localFileHdr = new LocalFileHdr();
        // ChangeUtils converts the id string to XInt64 before the request is sent.
        localFileHdr.iFile = ChangeUtils.StringToXint64(iFile);
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LOAD___LOCAL_FILE, localFileHdr, new LocalFileList(), null, null);
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                // Only the first LocalFile is used. A null or empty list, or a null entry, starts
                // no loads and leaves both counters unchanged.
                LocalFileList localFileList = (LocalFileList) asn1Responder;
                if (localFileList != null && localFileList.size() > 0) {
                    LocalFile localFile = (LocalFile) localFileList.get(0);
                    if (localFile != null) {
                        // Resetting both counters starts a new merge round. For example,
                        // iFragments = 3 sets the total to 3, and the merge runs when the third
                        // successful response brings the received count to 3.
                        fileFragmentTotal = localFile.iFragments.intValue();
                        fileFragmentsReceived = 0;
                        // Pieces are numbered from 1 to iFragments inclusive. With zero pieces no
                        // request is made and nothing is merged.
                        for (int fragmentNumber = 1; fragmentNumber <= localFile.iFragments.intValue(); fragmentNumber++) {
                            FragmentHdr fragmentHdr = new FragmentHdr();
                            fragmentHdr.iFragment = BigInteger.valueOf(fragmentNumber);
                            fragmentHdr.iFile = localFile.header.iFile;
                            // Each load reports back through handler with callback code 202, which
                            // LoadImageViewHandler routes to LoadFragmentHdrHandlerResult. All
                            // requests are issued in this loop without waiting for earlier ones.
                            IMCPFileFragment.load(fragmentHdr, handler, 202);
                        }
                    }
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                if (!TextUtils.isEmpty(info)) {
                    MyDefineToast.defineToast(getSelfActivity(), info);
                }
            }
        });
    }

    /**
     * 图片加载完成显示在适配器上
     */
    private void LoadFragmentHdrHandlerResult(SKMessageResponder SKMessageResponder) {
        // getChildAt counts only the rows currently laid out, not adapter positions, so the merged
        // image goes into whichever row is sixth on screen. If fewer than six rows are attached,
        // view is null here.
        View view = gracing_fragment_rv.getChildAt(5);
        // The target view is looked up before the response is processed. When it is null, the
        // bytes are still merged and saved but not displayed.
        final ImageView imageView = view != null ? (ImageView) view.findViewById(R.id.iv_item_image) : null;
        FragmentList fragmentList = (FragmentList) SKMessageResponder.m_Response;
        // Only a successful response increments the count. If any piece fails, the received count
        // stays below the total, no merge happens in this round, and an error toast is shown.
        if (SKMessageResponder.m_iErrorCode == 0) {
            // A response with an empty list still counts toward the total.
            this.fileFragmentsReceived += 1;
            // An empty list adds no bytes to the buffer.
            if (fragmentList.size() != 0) {
                for (int i = 0; i < fragmentList.size(); i++) {
                    Fragment fragment = (Fragment) fragmentList.get(i);
                    byte[] streamByte = fragment.strData;
                    // Bytes go into this fragment's ByteMergeUtils buffer in the order the handler
                    // receives responses, not by fragment number.
                    byteMergeUtils.addByteStream(streamByte);
                }
            }
            // The merge is gated on equality, so it runs once, on the response that brings the
            // count up to the total.
            if (this.fileFragmentTotal == this.fileFragmentsReceived) {
                byte[] mergeByte = byteMergeUtils.mergeByteStream();
                if (mergeByte != null) {
                    if (imageView != null) {
                        // Glide shows a thumbnail at 0.2 of full size first and skips the disk
                        // cache. It uses the application context, so the request is tied to the
                        // application's lifecycle, not this fragment's.
                        Glide.with(MyApplication.mContext.getApplicationContext()).load(mergeByte).thumbnail(0.2f)
                                .diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
                    }
                    // The merged bytes are also written through GlideUtilsBaos under the name
                    // 热门活动, whether or not a row was available to show them.
                    GlideUtilsBaos.createFileWithByte(MyApplication.mContext.getApplicationContext(), "热门活动", mergeByte);
                }
            }
        } else {
            MyToast.getInstence().showErrorToast("加载失败...");
        }
    }


    /**
     * 月积分查询
     */
    private void quryMonthBonus() {
        // Queries points for the interval from CircleUtils.getXIntervalDate and the current buyer
        // id. It sorts by column 7 with order type 2, then by column 1 with order type 1, with a
        // row limit from makeDBRowLimit(1, 20); only the first returned row is shown.
        NetCallback netCallback = new NetCallback();
        MonthBonusCondition condition = new MonthBonusCondition();
        condition.piMonth = CircleUtils.getXIntervalDate();
        condition.piUser = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
        condition.plstOrder = new XDBOrderList();
        XDBOrder xdOrder = new XDBOrder();
        xdOrder.iColumn = BigInteger.valueOf(7);
        xdOrder.piType = new XDBOrderType();
        xdOrder.piType.value = 2;
        condition.plstOrder.add(xdOrder);
        XDBOrder xdOrder1 = new XDBOrder();
        xdOrder1.iColumn = BigInteger.valueOf(1);
        xdOrder1.piType = new XDBOrderType();
        xdOrder1.piType.value = 1;
        condition.plstOrder.add(xdOrder1);
        condition.pLimit = IMCPHelper.makeDBRowLimit(1, 20);
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___VENDEE_VRTL_BONUS_EXT, condition, new MonthBonusExtList(), getSelfActivity(), "正在查询,请稍后...");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                MonthBonusExtList list = (MonthBonusExtList) asn1Responder;
                if (list != null && list.size() > 0) {
                    MonthBonusExt monthBonusExt = (MonthBonusExt) list.get(0);
                    // iBonusNet is turned into a string by IMCPHelper.Numeric, then formatted by
                    // StrTransformUtils, and the points suffix is appended.
                    currentMonthBonusTextView.setText(StrTransformUtils.strImoneyTransForm(IMCPHelper.Numeric.valueOf(monthBonusExt.bonus.iBonusNet).toString()) + " 积分");
                } else {
                    // A null or empty result shows zero points rather than leaving the previous
                    // text.
                    currentMonthBonusTextView.setText("0.00 积分");
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                if (!TextUtils.isEmpty(info)) {
                    MyDefineToast.defineToast(getSelfActivity(), info);
                }
            }
        });
    }

    /**
     * 客服电话号码: 1100
     */

    private void getCustomerServiceNumber() {
        // Loads a setting row and passes its strValue, decoded with the default charset, to
        // MyApplication.setP2PChat. An empty result or a null first row does nothing.
        NetCallback netCallback = new NetCallback();
        MdseTradeSettingCondition condition = new MdseTradeSettingCondition();
        condition.piType = new MdseTradeSettingType();
        condition.piType.value = 1100;
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST_MDSE_TRADE_SETTING, condition, new MdseTradeSettingList(), null, null);
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                MdseTradeSettingList list = (MdseTradeSettingList) asn1Responder;
                if (list != null && list.size() > 0) {
                    MdseTradeSetting setting = (MdseTradeSetting) list.get(0);
                    if (setting != null) {
                        MyApplication.setP2PChat(getSelfActivity(), new String(setting.strValue));
                    }
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                if (!TextUtils.isEmpty(info)) {
                    MyDefineToast.defineToast(getSelfActivity(), info);
                }
            }
        });
    }

    /*获取可用优惠券列表*/
    private void reportCouponTicket() {
        // Builds a mixed coupon condition: a report filter for the current buyer with status list
        // [2], an empty rule filter, and a row limit from makeDBRowLimit(-1, 5). Results are
        // sorted ascending on columns 13, 14 and 2, in that priority.
        CouponReportMixCondition couponReportMixCondition = new CouponReportMixCondition();
        couponReportMixCondition.pReport = new CouponReportCondition();
        couponReportMixCondition.pReport.piUser = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
        couponReportMixCondition.pRule = new CouponRuleCondition();
        XInt32List xInt32List = new XInt32List();
        IMCPHelper.append(xInt32List, 2);
        couponReportMixCondition.pReport.plstStatus = xInt32List;
        couponReportMixCondition.pLimit = IMCPHelper.makeDBRowLimit(-1, 5);
        couponReportMixCondition.plstOrder = new XDBOrderList();
        XDBOrder xdbOrderEndTime = new XDBOrder();
        xdbOrderEndTime.piType = new XDBOrderType(XDBOrderType.IASC);
        xdbOrderEndTime.iColumn = BigInteger.valueOf(13);
        couponReportMixCondition.plstOrder.add(xdbOrderEndTime);
        XDBOrder xdbOrderRemainTime = new XDBOrder();
        xdbOrderRemainTime.piType = new XDBOrderType(XDBOrderType.IASC);
        xdbOrderRemainTime.iColumn = BigInteger.valueOf(14);
        couponReportMixCondition.plstOrder.add(xdbOrderRemainTime);
        XDBOrder xdbOrderPriority = new XDBOrder();
        xdbOrderPriority.piType = new XDBOrderType(XDBOrderType.IASC);
        xdbOrderPriority.iColumn = BigInteger.valueOf(2);
        couponReportMixCondition.plstOrder.add(xdbOrderPriority);
        NetCallback netCallback = new NetCallback();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___COUPON_REPORT_MIX, couponReportMixCondition, new CouponReportExtList(), getSelfActivity(), "正在查询月积分");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                CouponReportExtList infoList = (CouponReportExtList) asn1Responder;
                // Any returned row marks coupons as issued; the flag is later passed into the menu
                // adapter.
                if (infoList != null && infoList.size() > 0) {
                    isUsedCoupon = true;//已下发
                } else {
                    isUsedCoupon = false;
                }
                // listLottery always follows a successful coupon query, so isUsedCoupon is set
                // before any adapter is built.
                listLottery();
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                // On error the chain stops here: listLottery is not called, no adapter is built,
                // and isUsedCoupon keeps its previous value.
                if (!TextUtils.isEmpty(info)) {
                    MyDefineToast.defineToast(getSelfActivity(), info);
                }
            }
        });
    }

    /**
     * 查询摇奖配置表
     */
    private void listLottery() {
        // Reads the store-member lottery setting with brand 0. A non-empty strValue is treated as
        // an activity id string.
        NetCallback netCallback = new NetCallback();
        MdseTradeSettingCondition mdseTradeSettingCondition = new MdseTradeSettingCondition();
        mdseTradeSettingCondition.piBrand = BigInteger.valueOf(0);
        mdseTradeSettingCondition.piType = new MdseTradeSettingType();
        mdseTradeSettingCondition.piType.value = MdseTradeSettingType.ILTYDNTSTOREMEMBER;
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST_MDSE_TRADE_SETTING, mdseTradeSettingCondition, new MdseTradeSettingList(), null, null);
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                MdseTradeSettingList list = (MdseTradeSettingList) asn1Responder;
                if (list.size() != 0) {
                    MdseTradeSetting mdseTradeSetting = (MdseTradeSetting) list.get(0);
                    if (!CircleUtils.isByteEmpty(mdseTradeSetting.strValue)) {
                        // Setting the flag true here skips the adapter build below.
                        // listLotteryTicketExt builds the list after counting tickets and may
                        // reset the flag to false.
                        hasLotteryAccount = true;//有注册
                        listLotteryTicketExt(ChangeUtils.StringToXint64(new String(mdseTradeSetting.strValue)));
                    } else {
                        hasLotteryAccount = false;//未注册
                    }
                } else {
                    hasLotteryAccount = false;//未注册
                }
                // The menu is built here only when no activity id is configured, using
                // hasLotteryAccount false and the current coupon and hot-activity flags.
                if (!hasLotteryAccount) {//未注册
                    mListBeanArrayList.clear();
                    mListBeanArrayList = FragmentListManger.
                            fragmentMineList(getSelfActivity());
                    adapter = new GracingMineFragmentAdapter(getSelfActivity(), mListBeanArrayList, isUsedCoupon, hasLotteryAccount, hasHotActivity);
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getSelfActivity());
                    gracing_fragment_rv.setLayoutManager(layoutManager);
                    gracing_fragment_rv.setNestedScrollingEnabled(false);
                    gracing_fragment_rv.setAdapter(adapter);
                    if (adapter != null) {
                        adapter.setOnItemClickListener(new GracingMineFragmentAdapter.OnItemClickListener() {
                            @Override
                            public void onItemCilck(View view, MineItemListBean mineItemListBean, int position) {
                                itemClickIntent(mineItemListBean, position);
                            }
                        });
                    }
                }
                // getSourse runs on both paths after any build in this method. An adapter built
                // here therefore carries hasHotActivity from before getSourse, and later changes
                // do not reach it.
                getSourse();
            }

            // Errors are ignored: no adapter is built and getSourse is not called.
            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {

            }
        });
    }

    /**
     * 是否注册查询
     */
    private void listLotteryTicketExt(XInt64 piActivity) {
        ActivityTicketCondition ticketCondition = new ActivityTicketCondition();
        MdseCallback mdseCallback = new MdseCallback();
        // The user id is taken from the root view through MdseCallback.
        ticketCondition.piUser = mdseCallback.getUserId(view);
        ticketCondition.piTime = IMCPHelper.makeIntervalDateEx(null, null, true);
        ticketCondition.piActivity = piActivity;
        mdseCallback.initNetMdse(IMCPCommandCode.REQUEST_COUNT__ACT_TICKET, ticketCondition, new XInt32Value());
        mdseCallback.setOnDataCallbackListeningNet(new MdseCallback.OnDataChangeCallBackNet() {
            @Override
            public void getDataResponderNet(ASN1Type asn1Responder) {
                XInt32Value xInt32Value = (XInt32Value) asn1Responder;
                // Any positive ticket count counts as registered; zero means not registered.
                if (xInt32Value.iValue.intValue() > 0) {
                    hasLotteryAccount = true;//有注册
                } else {
                    hasLotteryAccount = false;//未注册
                }
                // This callback and those started by getSourse are both pending, so whether
                // hasHotActivity here reflects getSourse's results depends on which response
                // arrives first.
                mListBeanArrayList.clear();
                mListBeanArrayList = FragmentListManger.
                        fragmentMineList(getSelfActivity());
                // A fresh adapter replaces any earlier one. The click listener is attached again
                // so taps still reach itemClickIntent.
                adapter = new GracingMineFragmentAdapter(getSelfActivity(), mListBeanArrayList, isUsedCoupon, hasLotteryAccount, hasHotActivity);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getSelfActivity());
                gracing_fragment_rv.setLayoutManager(layoutManager);
                gracing_fragment_rv.setNestedScrollingEnabled(false);
                gracing_fragment_rv.setAdapter(adapter);
                if (adapter != null) {
                    adapter.setOnItemClickListener(new GracingMineFragmentAdapter.OnItemClickListener() {
                        @Override
                        public void onItemCilck(View view, MineItemListBean mineItemListBean, int position) {
                            itemClickIntent(mineItemListBean, position);
                        }
                    });
                }
            }
        });
    }

    /**
     * 查询活动列表
     */
    private void listTrdActivity() {
        // Lists trade activities with an empty condition, and any returned row sets hasHotActivity
        // true. Only adapters built after this callback see the new value.
        NetCallback netCallback = new NetCallback();
        TradeActivityCondition condition = new TradeActivityCondition();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___TRD_ACTIVITY_EXT, condition, new TradeActivityExtList(), getSelfActivity(), "正在查询....");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                TradeActivityExtList activityExtList = (TradeActivityExtList) asn1Responder;
                if (activityExtList == null || activityExtList.size() == 0) {
                    hasHotActivity = false;
                } else {
                    hasHotActivity = true;
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                // Errors show an info toast and leave hasHotActivity unchanged.
                if (!TextUtils.isEmpty(info)) {
                    MyToast.getInstence().showInfoToast(info);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the result code equals the request code 10000, so the score screen must
        // return resultCode 10000 with an index extra. The host activity must be a MainTabActivity
        // for the cast, and a missing index selects tab 0.
        if (requestCode == resultCode && requestCode == 10000) {
            MainTabActivity mainTabActivity = (MainTabActivity) getActivity();
            mainTabActivity.setTabFragment(data.getIntExtra("index", 0));
        }
    }

    /**
     * 图片加载 内部类
     */
    class LoadImageViewHandler extends Handler {
        /**
         * Created when the field is initialised. The no-argument Handler constructor binds it to
         * the Looper of the thread that creates the fragment, and handleMessage runs there,
         * including the view updates in LoadFragmentHdrHandlerResult.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED:
                    //文件加载
                    SKMessageResponder SKMessageResponder = (SKMessageResponder) msg.obj;
                    // Only callback code 202, the code getImage passes to IMCPFileFragment.load,
                    // is handled. Other codes and other message types are ignored.
                    switch (SKMessageResponder.m_iCallbackCode) {
                        case 202:
                            LoadFragmentHdrHandlerResult(SKMessageResponder);
                            break;
                    }
                    break;
            }
        }
    }

}
