/*
 * Shows a lottery entry screen whose full-width background image is downloaded in fragments and
 * stitched together. Setup runs in a fixed order from initContentViews: intent extras, title bar,
 * views, listeners, presenter, then the image request. The image takes a chain of three requests:
 * a trade setting gives a file id, the file record gives a fragment count, and each fragment reply
 * lands in the handler. The handler fills fragmentBytes and merges the bytes once every fragment
 * has been counted. Tapping the background checks for lottery tickets; with none, a dialog leads
 * to findStore.
 */
package com.melvazo.client.personalclient.lottery;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.file.Fragment;
import com.eltezo.asn.file.FragmentHdr;
import com.eltezo.asn.file.FragmentList;
import com.eltezo.asn.file.LocalFile;
import com.eltezo.asn.file.LocalFileHdr;
import com.eltezo.asn.file.LocalFileList;
import com.eltezo.asn.lottery.LotteryTicketList;
import com.eltezo.asn.store.StoreMemberCondition;
import com.eltezo.asn.store.StoreMemberExt;
import com.eltezo.asn.store.StoreMemberExtList;
import com.eltezo.asn.store.StoreMemberMixCondition;
import com.eltezo.asn.store.VirtualStoreCondition;
import com.eltezo.asn.trade.MdseTradeSetting;
import com.eltezo.asn.trade.MdseTradeSettingCondition;
import com.eltezo.asn.trade.MdseTradeSettingList;
import com.eltezo.asn.trade.MdseTradeSettingType;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.lottoryactivity.BrandLottoryActivity;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.datasource.IMCPFileFragment;
import com.melvazo.client.personalclient.lotterypresenter.LotteryPresenter;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.brandhouse.BrandHouseActivity;
import com.melvazo.client.ui.glide.ByteMergeUtils;
import com.melvazo.client.ui.glide.GlideUtilsBaos;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.widget.MyDialog;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;

public class HuaWeiLotteryActivity extends BaseActivity {
    /**
     * Defaults to 1 when the intent has no iBrand extra; findStore asks for store type 2 for brand
     * 1 and type 1 for any other brand.
     */
    private long iBrand = 1;
    /**
     * -1 marks a missing lottery id; initIntent checks for it and closes the screen.
     */
    private long iLottery = -1;
    private LotteryPresenter mLotteryPresenter;
    private View view;
    private ImageView backgroundImageView; // 背景图片
    private TextView winningRecordTextView; // 中奖记录
    private int totalFragments = 0;// 图片分片总数
    private int receivedFragments = 0;// 已收到的分片数
    /**
     * Rebuilt with one slot per fragment on each file-record reply; slot i holds fragment number
     * i+1.
     */
    private byte[][] fragmentBytes = new byte[0][];// 按分片序号存放的数据
    /**
     * Created along with the activity and shared by every fragment request, so all fragment
     * replies pass through this one handler.
     */
    private LoadHotActivityImageViewHandler loadHotActivityImageViewHandler = new LoadHotActivityImageViewHandler();

    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    @Override
    protected void initContentViews() {
        super.initContentViews();
        // The inflated root is kept because the title helper and every findViewById call look
        // inside it.
        view = LayoutInflater.from(this).inflate(R.layout.activity_huawei_lottery,null);
        setContentView(view);
        // Must run after setContentView so the views it looks up are already attached.
        initCreate();
    }

    private void initCreate() {
        initIntent();
        setTitleView();
        initView();
        initListener();
        initData();
        initMethod();
    }

    private void initIntent() {
        iBrand = getIntent().getLongExtra("iBrand",iBrand);
        iLottery = getIntent().getLongExtra("lottery",iLottery);
        // finish() only schedules the close; initCreate still runs its remaining steps, including
        // the image request.
        if (iLottery == -1){
            MyToast.getInstence().showConfusingToast("未查询到抽奖活动");
            getSelfActivity().finish();
        }
    }

    private void setTitleView() {
        IMCPTitleViewHelper.setBackLayoutVisibility(view,View.VISIBLE);
        IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSelfActivity().finish();
            }
        });
        IMCPTitleViewHelper.setTitleText(view,"抽奖");
        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
    }

    private void initView() {
        backgroundImageView = (ImageView) view.findViewById(R.id.iv_background);

        // Fits the image to the screen width with a fixed height ratio of 1.78: a 1080 px wide
        // screen gives (int)(1080 × 1.78) = 1922 px. The cast requires the image's layout params
        // to be FrameLayout params.
        WindowManager windowManager = (WindowManager) getSelfActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) backgroundImageView.getLayoutParams();
        layoutParams.width = dm.widthPixels;
        double height = (double) dm.widthPixels*1.78;
        layoutParams.height = (int) height;
        backgroundImageView.setLayoutParams(layoutParams);

        winningRecordTextView = (TextView) view.findViewById(R.id.tv_winning_record);

    }

    private void initListener() {
        backgroundImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the fields, which initIntent has filled in before any tap can happen.
                listLotteryTicket(iBrand, iLottery);
            }
        });
        winningRecordTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record screen receives the lottery id under the key iLottery, while this
                // screen reads it, and passes it on to BrandLottoryActivity, under lottery.
                Intent intent = new Intent(getSelfActivity(), LotteryRecordActivity.class);
                intent.putExtra("iBrand",iBrand);
                intent.putExtra("iLottery",iLottery);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // Created before initMethod runs, so it exists before any tap can reach listLotteryTicket.
        mLotteryPresenter = new LotteryPresenter(getSelfActivity());
    }
    private void initMethod() {
        getFirstPagerHotActivity();
    }

    private void listLotteryTicket(final long iBrand, final long iLottery) {
        // The request goes out before the listener is attached, and each tap registers a fresh
        // listener. A null ticket list produces no reaction.
        mLotteryPresenter.listLotteryTicket(iBrand, iLottery);
        mLotteryPresenter.setOnListTicketListener(new LotteryPresenter.OnListTicketListener() {
            @Override
            public void listTicket(LotteryTicketList lotteryTicketList) {
                if (lotteryTicketList!=null){
                    // Any ticket at all opens the draw screen with the same brand and lottery id.
                    // An empty list builds a dialog whose positive button starts the store lookup.
                    if (lotteryTicketList.size()>0){
                        Intent intent = new Intent(getSelfActivity(),BrandLottoryActivity.class);
                        intent.putExtra("iBrand",iBrand);
                        intent.putExtra("lottery", iLottery);
                        startActivity(intent);
                    }else {
                        final MyDialog myDialog = new MyDialog(getSelfActivity());
                        myDialog.setDialogTitle("提示");
                        myDialog.setDialogMessage("你还没有抽奖机会，下单可获得抽奖机会");
                        myDialog.setOnNegativeListenr("取消", new MyDialog.OnNegativeListenr() {
                            @Override
                            public void onNegativeClick(View v) {
                                myDialog.dimiss();
                            }
                        });
                        myDialog.setOnPositiveListener("去下单", new MyDialog.OnPositiveListener() {
                            @Override
                            public void onPositiveClick(View v) {
                                findStore(iBrand);
                                myDialog.dimiss();
                            }
                        });
                    }
                }
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getFirstPagerHotActivity() {
        NetCallback netCallback = new NetCallback();
        MdseTradeSettingCondition mdseTradeSettingCondition = new MdseTradeSettingCondition();
        mdseTradeSettingCondition.piType = new MdseTradeSettingType();
        // Type value 1221 selects the trade setting whose strValue is used as the image file id;
        // only the first setting in the reply is read.
        mdseTradeSettingCondition.piType.value = 1221;

        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST_MDSE_TRADE_SETTING,
                mdseTradeSettingCondition, new MdseTradeSettingList(), null, null);
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                MdseTradeSettingList mdseTradeSettingList = (MdseTradeSettingList) asn1Responder;
                if (mdseTradeSettingList!=null && mdseTradeSettingList.size()>0){
                    MdseTradeSetting mdseTradeSetting = (MdseTradeSetting) mdseTradeSettingList.get(0);
                    // Becomes the id text that getHotActivityImage converts with
                    // ChangeUtils.StringToXint64 into the file header.
                    String hotFileiFile = new String(mdseTradeSetting.strValue);
                    getHotActivityImage(hotFileiFile);
                }
            }

            // Failures are ignored, so the background keeps whatever the layout defines.
            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum errorType, String message) {

            }
        });
    }

    /**
     * 获取热门活动页的图片
     */
    private void getHotActivityImage(String hotFileiFile) {
        NetCallback netCallback = new NetCallback();
        LocalFileHdr localFileHdr = new LocalFileHdr();
        localFileHdr.iFile = ChangeUtils.StringToXint64(hotFileiFile);
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LOAD___LOCAL_FILE, localFileHdr,
                new LocalFileList(), null, null);
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                LocalFileList listLoclFile = (LocalFileList) asn1Responder;
                if (listLoclFile != null && listLoclFile.size()>0 ) {
                    LocalFile localFile = (LocalFile) listLoclFile.get(0);
                    if (localFile!=null){
                        // Resetting the count, the counter and the slot array starts each load
                        // from empty instead of mixing it with an earlier image; with iFragments =
                        // 3 the array gets slots 0 to 2.
                        totalFragments = localFile.iFragments.intValue();
                        receivedFragments = 0;
                        fragmentBytes = new byte[totalFragments][];
                        // Fragment numbers run from 1 to the count. Every request carries callback
                        // code 302, which the handler uses to pick these replies out. The handler
                        // places bytes by number, not by reply order.
                        for (int i = 1; i <= localFile.iFragments
                                .intValue(); i++) {
                            FragmentHdr fragmentHdr = new FragmentHdr();
                            fragmentHdr.iFragment = BigInteger.valueOf(i);
                            fragmentHdr.iFile = localFile.header.iFile;
                            IMCPFileFragment.load(fragmentHdr,
                                    loadHotActivityImageViewHandler, 302);
                        }
                    }
                }
            }
            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum errorType, String message) {

            }
        });

    }

    // 加载热门活动界面的图片
    class LoadHotActivityImageViewHandler extends Handler {
        public void handleMessage(Message msg) {
            // Only REMOTE_PROCESS_HANDLED messages with callback code 302 reach the fragment
            // logic. Every message, handled or not, is then passed on to the base Handler.
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED:
                    SKMessageResponder responser = (SKMessageResponder) msg.obj;
                    switch (responser.m_iCallbackCode) {
                        case 302:
                            LoadActivityFragmentHdrHandlerResult(responser);
                            break;
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    }
    private void LoadActivityFragmentHdrHandlerResult(SKMessageResponder responser) {
        // Cast before the error code is checked; on success it holds the fragments returned for
        // one request.
        FragmentList fragments = (FragmentList) responser.m_Response;
        // A failed reply is not counted, so receivedFragments cannot then reach totalFragments and
        // the merge for that load does not run.
        if (responser.m_iErrorCode == 0) {
            receivedFragments++;
            // An empty reply is counted too, and reaches the completion check only when it is
            // the last reply to arrive.
            if (fragments.size() != 0 || totalFragments == receivedFragments) {
                for (int i = 0; i < fragments.size(); i++) {
                    // A reply may carry several fragments, each placed by its own header number;
                    // fragment number 3 lands in slot 2.
                    Fragment fragment = (Fragment) fragments.get(i);
                    byte[] imgbyte = fragment.strData;
                    // Bytes are kept by fragment number, so the arrival order does not matter.
                    fragmentBytes[fragment.header.iFragment.intValue() - 1] = imgbyte;
                }
                // For example, with 3 fragments the merge runs on the third successful reply.
                if (totalFragments == receivedFragments) {
                    // Slots are joined in fragment order and empty slots are skipped, so a missing
                    // fragment shortens the data instead of stopping the merge.
                    ByteArrayOutputStream merged = new ByteArrayOutputStream();
                    for (byte[] part : fragmentBytes) {
                        if (part != null) {
                            merged.write(part, 0, part.length);
                        }
                    }
                    byte[] lastImageByte = merged.toByteArray();
                    if (lastImageByte != null) {
                        // Glide shows the merged bytes with a 20% thumbnail first and no disk
                        // caching. The same bytes are then written to a file with a fixed name
                        // through GlideUtilsBaos.
                        Glide.with(MyApplication.mContext.getApplicationContext())
                                .load(lastImageByte)
                                .thumbnail(0.2f)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(backgroundImageView);
                        GlideUtilsBaos.createFileWithByte(MyApplication.mContext.getApplicationContext(), "华为抽奖过渡图",lastImageByte);
                    }
                }
            }
        } else {
            MyToast.getInstence().showErrorToast("加载失败...");
        }
    }


    private void findStore(final long iBrand) {
        // 查询是否加入了店铺
        StoreMemberMixCondition mixCondition = new StoreMemberMixCondition();
        mixCondition.pMember = new StoreMemberCondition();
        // The member condition uses the current user's vendee id. The store type follows the
        // brand: brand 1 asks for type 2, any other brand for type 1.
        mixCondition.pMember.piMember = UserIdUtils.getInstance().getVendeeId(getSelfActivity());
        mixCondition.pStore = new VirtualStoreCondition();
        if (1L == iBrand) {
            mixCondition.pStore.piType = BigInteger.valueOf(2L); // 小歌店
        }
        else {
            mixCondition.pStore.piType = BigInteger.valueOf(1L); // 商城店
        }
        NetCallback netCallback = new NetCallback();
        // Unlike the image requests, which pass null for both, this one passes the activity and a
        // wait message.
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___STORE_MMBR_MIX,
                mixCondition , new StoreMemberExtList(), getSelfActivity(),
                "正在查询,请稍后,,,");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                StoreMemberExtList storeMemberExts1 = (StoreMemberExtList) asn1Responder;
                // No membership shows a notice naming the store kind. Exactly one opens
                // BrandHouseActivity for that store. More than one shows a dialog asking the user
                // to contact support, quoting their user id.
                if (storeMemberExts1.size() == 0) {
                    if (1L == iBrand) {
                        showDialog(getSelfActivity(), "您未加入小歌店~");
                    } else {
                        showDialog(getSelfActivity(), "您未加入商城店~");
                    }
                } else if (storeMemberExts1.size() == 1) {
                    StoreMemberExt storeMemberExt1 = (StoreMemberExt) storeMemberExts1
                            .get(0);
                    Intent intent = new Intent(getSelfActivity(),
                            BrandHouseActivity.class);
                    intent.putExtra("iBrand", iBrand);
                    intent.putExtra("istore", storeMemberExt1.store.header.iStore.longValue());
                    String strNickName;
                    // Falls back to pstrName when the nickname text is empty, so the next screen
                    // always gets one of the two.
                    if (TextUtils.isEmpty(new String(storeMemberExt1.user.strNickName))) {
                        strNickName = new String(storeMemberExt1.user.pstrName);
                    } else {
                        strNickName = new String(storeMemberExt1.user.strNickName);
                    }
                    intent.putExtra("strNickName", strNickName);
                    startActivity(intent);

                } else {

                    final MyDialog myDialog = new MyDialog(
                            getSelfActivity());
                    myDialog.setDialogTitle("查询你已加入多个优选店");
                    myDialog.setDialogMessage("用户ID:"
                            + UserIdUtils.getInstance().getVendeeId(getSelfActivity()) + ",请联系客服帮你确认~");
                    myDialog.setOnkey(true);
                    myDialog.setOnAlonePositiveListener("好的",
                            new MyDialog.OnAlonePositiveListener() {

                                @Override
                                public void onAlonePositiveClick(
                                        View v) {
                                    myDialog.dimiss();

                                }
                            });

                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum errorType, String message) {
                // Errors are shown to the user in a dialog carrying the message that NetCallback
                // passes in.
                showDialog(getSelfActivity(), message);
            }
        });

    }

}
