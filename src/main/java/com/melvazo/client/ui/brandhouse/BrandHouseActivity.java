/*
 * Loads one brand's merchandise and shows it in a two-column grid. onCreate sets up the title bar
 * and grid, checks that both the brand and store ids arrived, and sends an asynchronous list
 * request. The result comes back as a message to BrandHouseHandler, which appends it to
 * merchandiseExtList. The adapter the handler builds reads that same list. A tap passes the tapped
 * item to openOrder, which adds the store id, brand id and nickname from the intent and starts the
 * order page.
 */
package com.melvazo.client.ui.brandhouse;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;

import com.eltezo.asn.merchandise.MerchandiseCondition;
import com.eltezo.asn.merchandise.MerchandiseExt;
import com.eltezo.asn.merchandise.MerchandiseExtList;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPMerchandise;
import com.melvazo.client.ui.base.BaseFragmentActivity;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.brandhouse.adapter.BrandHouseAdatper;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.themeorder.ThemeOrderInfoActivity;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;

import java.math.BigInteger;

/**
 * 品牌馆：店铺（"istore"）里一个品牌（"iBrand"）的商品，两列；点击商品打开该店的下单页，
 * 标题为店主昵称（"strNickName"）
 */
public class BrandHouseActivity extends BaseFragmentActivity {
    /**
     * The callback code that ties the reply to this request; the handler ignores messages carrying
     * any other code.
     */
    private static final int CALLBACK_LIST_MDSE = 401;
    private View view;
    private RecyclerView brandHouseRecyclerView;
    private long iBrand;
    private long istore;
    private String strNickName;
    /**
     * The screen width in pixels, handed to the adapter for sizing the grid cells.
     */
    private int wigth;
    private final MerchandiseExtList merchandiseExtList = new MerchandiseExtList();
    /**
     * The handler is created with the activity on the main thread, so replies are handled on the
     * main thread, where views may be touched.
     */
    private final BrandHouseHandler handler = new BrandHouseHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(this).inflate(R.layout.activity_collect_fold_product_list, null);
        setContentView(view);
        // The value -1 marks a missing extra; it is checked below, after the title and grid are
        // set up.
        iBrand = getIntent().getLongExtra("iBrand", -1);
        istore = getIntent().getLongExtra("istore", -1);
        strNickName = getIntent().getStringExtra("strNickName");
        IMCPTitleViewHelper.setTitleText(view, TextUtils.isEmpty(strNickName) ? "品牌馆" : strNickName + "的品牌馆");
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
        IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
        brandHouseRecyclerView = (RecyclerView) view.findViewById(R.id.rv_brand_house);
        brandHouseRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        wigth = dm.widthPixels;
        // If either id is missing, the page ends before any request is sent.
        if (iBrand == -1 || istore == -1) {
            MyToast.getInstence().showWarningToast("未查询到有效数据");
            finish();
            return;
        }
        MerchandiseCondition condition = new MerchandiseCondition();
        // Only the brand goes into the condition; the store id is used later, for the order page.
        condition.piBrand = BigInteger.valueOf(iBrand);
        // A single request limited by makeDBRowLimit(1, 100) is sent, and no further page is
        // requested.
        condition.pLimit = IMCPHelper.makeDBRowLimit(1, 100);
        IMCPMerchandise.listExt(condition, handler, CALLBACK_LIST_MDSE);
    }

    @Override
    protected BaseFragmentActivity getSelfActivity() {
        return this;
    }

    class BrandHouseHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Only finished remote calls are handled; messages of any other kind pass through
            // unhandled.
            if (msg.what != SKMessageKey.REMOTE_PROCESS_HANDLED) {
                return;
            }
            SKMessageResponder responder = (SKMessageResponder) msg.obj;
            if (responder.m_iCallbackCode != CALLBACK_LIST_MDSE) {
                return;
            }
            // A non-zero error code or a missing response shows a network error and leaves the
            // grid without an adapter.
            if (responder.m_iErrorCode != 0 || responder.m_Response == null) {
                MyToast.getInstence().showErrorToast("网络异常,请稍后重试....");
                return;
            }
            // Items are appended, so the list holds each item once only because a single request
            // is sent.
            merchandiseExtList.addAll((MerchandiseExtList) responder.m_Response);
            // An empty result still gets an adapter, so the grid is set but shows nothing apart
            // from the toast.
            if (merchandiseExtList.size() == 0) {
                MyToast.getInstence().showInfoToast("该品牌暂无商品");
            }
            BrandHouseAdatper adapter = new BrandHouseAdatper(getSelfActivity(), merchandiseExtList, wigth);
            adapter.setOnItemClickListener(new BrandHouseAdatper.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // Guards against a position beyond the list before reading from it.
                    if (position < merchandiseExtList.size()) {
                        openOrder((MerchandiseExt) merchandiseExtList.get(position));
                    }
                }
            });
            brandHouseRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * 打开该店的商品下单页，参数与商品列表页相同
     */
    private void openOrder(MerchandiseExt ext) {
        Intent intent = new Intent(this, ThemeOrderInfoActivity.class);
        // The store id goes in as themeUser, and themeType is fixed at 1. iKeeper is the current
        // buyer's id taken from UserIdUtils.
        intent.putExtra("themeIMdse", ext.merchandise.header.iMdse.longValue());
        intent.putExtra("themeUser", istore);
        intent.putExtra("themeBrand", iBrand);
        intent.putExtra("themeType", 1);
        intent.putExtra("strNickName", strNickName);
        intent.putExtra("iKeeper", UserIdUtils.getInstance().getVendeeId(this).longValue());
        startActivity(intent);
    }
}
