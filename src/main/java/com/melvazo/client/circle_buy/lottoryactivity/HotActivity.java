/*
 * Shows a screen with two rows that open other activities and one promotional image that is
 * fetched over the network in three stages. initMethod requests a trade-setting list, and the
 * first setting's string value names a file. That file's header gives a fragment count, and one
 * load request goes out per fragment, tagged with callback code 202. Replies come back through
 * LoadImageViewHandler to LoadFragmentHdrHandlerResult. That method shares totalFragments,
 * loadedFragments and byteMergeUtils with getImage, appends each reply's bytes, and once the reply
 * count reaches the total it merges the bytes, displays them with Glide and saves them.
 */
package com.melvazo.client.circle_buy.lottoryactivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ibm.asn1.ASN1Type;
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
import com.melvazo.client.datasource.IMCPCommandCode;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.datasource.IMCPFileFragment;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.glide.ByteMergeUtils;
import com.melvazo.client.ui.glide.GlideUtilsBaos;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;

import java.math.BigInteger;

public class HotActivity extends MdseActivityBase {
    private ImageView itemImageView;
    /**
     * Created with the no-argument Handler constructor during construction, so fragment replies
     * are handled on the looper of the thread that builds the activity.
     */
    private LoadImageViewHandler handler = new LoadImageViewHandler();
    /**
     * Collects fragment bytes from every reply until mergeByteStream joins them into one image
     * buffer.
     */
    private ByteMergeUtils byteMergeUtils = new ByteMergeUtils();
    private int totalFragments = 0; // 需要装载的片断数目
    private int loadedFragments = 0; // 已经装载的片断数目

    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_all, null);
        setContentView(view);
        //设置title
        setTitleView("热门活动",view);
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
        itemImageView = (ImageView) findViewById(R.id.iv_image);
    }

    @Override
    public void initListener() {
        findViewById(R.id.rl_line_up_money).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForIntent(LineUpMoneyActivity.class, new Intent());
            }
        });
        findViewById(R.id.rl_big_lottery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForIntent(LotteryListActivity.class, new Intent());
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initMethod() {
        // Starts the setting, file and fragment request chain. Nothing here waits for it; the
        // image appears later, from the handler.
        getSourse();
    }

    //获取活动数据源
    private void getSourse() {
        NetCallback netCallback = new NetCallback();
        MdseTradeSettingCondition condition = new MdseTradeSettingCondition();
        condition.piType = new MdseTradeSettingType();
        condition.piType.value = 0x45a;   //热门活动数据源

        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST_MDSE_TRADE_SETTING, condition, new MdseTradeSettingList(), null, null);
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                // Only the first setting is used. A null or empty list leaves the image unloaded.
                // strValue is turned into text with the platform default charset before being used
                // as a file id.
                MdseTradeSettingList mdseTradeSettingList = (MdseTradeSettingList) asn1Responder;
                if (mdseTradeSettingList != null && mdseTradeSettingList.size() > 0) {
                    MdseTradeSetting mdseTradeSetting = (MdseTradeSetting) mdseTradeSettingList.get(0);
                    String imageId = new String(mdseTradeSetting.strValue);
                    getImage(imageId);
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {

            }
        });
    }

    //获取活动图片
    private void getImage(String iFile) {
        NetCallback netCallback = new NetCallback();
        LocalFileHdr hdr = new LocalFileHdr();
        // The setting's text id is converted by ChangeUtils into the file number that the file
        // request expects.
        hdr.iFile = ChangeUtils.StringToXint64(iFile);
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LOAD___LOCAL_FILE, hdr, new LocalFileList(), null, null);
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                LocalFileList localFileList = (LocalFileList) asn1Responder;
                if (localFileList != null && localFileList.size() > 0) {
                    LocalFile localFile = (LocalFile) localFileList.get(0);
                    if (localFile != null) {
                        // The count is reset before any request goes out, so replies from this
                        // load start counting at zero. If iFragments is 0, the loop sends nothing
                        // and no image is ever shown.
                        totalFragments = localFile.iFragments.intValue();
                        loadedFragments = 0;
                        // Fragment numbers are 1-based and inclusive. For example, iFragments 3
                        // requests fragments 1, 2 and 3.
                        for (int fragmentIndex = 1; fragmentIndex <= localFile.iFragments.intValue(); fragmentIndex++) {
                            FragmentHdr fragment = new FragmentHdr();
                            fragment.iFragment = BigInteger.valueOf(fragmentIndex);
                            fragment.iFile = localFile.header.iFile;
                            // Callback code 202 comes back in m_iCallbackCode and is the only code
                            // the handler routes to LoadFragmentHdrHandlerResult.
                            IMCPFileFragment.load(fragment, handler, 202);
                        }
                    }
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {

            }
        });
    }

    class LoadImageViewHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message that is not REMOTE_PROCESS_HANDLED, or that carries another callback
            // code, is dropped.
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED:
                    SKMessageResponder m_responder = (SKMessageResponder) msg.obj;
                    switch (m_responder.m_iCallbackCode) {

                        case 202: {
                            LoadFragmentHdrHandlerResult(m_responder);
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void LoadFragmentHdrHandlerResult(SKMessageResponder responder) {
        // The response is cast before the error code is checked, but it is only used on the
        // success branch.
        FragmentList fragmentList = (FragmentList) responder.m_Response;
        if (responder.m_iErrorCode == 0) {
            // An empty reply still counts as loaded. It returns before the completeness check
            // unless it is the last reply.
            loadedFragments++;
            if (fragmentList.size() == 0 && totalFragments != loadedFragments)
                return;


            for (int i = 0; i < fragmentList.size(); i++) {
                Fragment fragment = (Fragment) fragmentList.get(i);
                byte[] strData = fragment.strData;
                // Bytes go into this screen's buffer in arrival order, not by fragment index,
                // so the image relies on responses arriving in request order.
                byteMergeUtils.addByteStream(strData);
            }
            // Only successful replies are counted. For example, with a total of 3, replies of
            // data, empty and data bring the count to 1, 2 and 3, and the third triggers the
            // merge. If any reply fails, the count stays below the total and the image is never
            // drawn.
            if (totalFragments == loadedFragments) {
                byte[] arrs = byteMergeUtils.mergeByteStream();
                if (arrs != null) {

                    // Glide loads from the application context with disk caching off, and first
                    // shows a thumbnail at 0.2 of the full size.
                    Glide.with(MyApplication.mContext.getApplicationContext()).
                            load(arrs).thumbnail(0.2f).diskCacheStrategy(DiskCacheStrategy.NONE).into(itemImageView);
                    // The merged bytes are also written out through GlideUtilsBaos under the same
                    // label as the screen title.
                    GlideUtilsBaos.createFileWithByte(MyApplication.mContext.getApplicationContext(), "热门活动", arrs);
                }
            }

        } else {
            // A toast is shown once for each failed fragment reply, so several failures give
            // several toasts.
            MyToast.getInstence().showErrorToast("加载失败...");
        }
    }
}
