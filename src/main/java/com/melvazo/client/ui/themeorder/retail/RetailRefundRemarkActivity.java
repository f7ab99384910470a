/*
 * Shows the refund remark screen for a retail order. It reads a document id, quantity, amount and
 * remark id from the launching intent. It then asks two remote data sources for the document's
 * goods, five rows per page, and for the remark's text and images. Both requests answer through
 * one Handler, which routes each response by callback code into a result method that appends to
 * lists shared with the list and grid adapters. A swipe near the list's end moves the page offset
 * forward and asks again until an empty page arrives, and tapping a grid image opens a preview of
 * the collected image paths.
 */
package com.melvazo.client.ui.themeorder.retail;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.file.HyperTextCatalogue;
import com.eltezo.asn.file.HyperTextCatalogueCondition;
import com.eltezo.asn.file.HyperTextCatalogueList;
import com.eltezo.asn.trade.MdseCatalogueCondition;
import com.eltezo.asn.trade.MdseCatalogueExtList;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPHyperTextCatalogue;
import com.melvazo.client.datasource.IMCPMdseCatalogue;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.themeorder.adapter.RefundRemarkImageAdapter;
import com.melvazo.client.ui.themeorder.adapter.RetailApplyRemarkCatItemAdapter;
import com.melvazo.client.ui.themeorder.adapter.RetailRemarkRecyclerItemClickListener;
import com.melvazo.client.ui.vbusiness.utils.DynamicHeight;
import com.melvazo.client.ui.widget.MyListView;
import com.melvazo.client.util.StrTransformUtils;
import com.melvazo.client.widget.SpringScrollView;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPreview;

public class RetailRefundRemarkActivity extends BaseActivity {

    /**
     * These request codes go out as callback codes and are matched in RetailRefundRemarkHandler to
     * tell the two responses apart, so they must stay distinct.
     */
    private static final int REQUEST_LIST___MDSE_DOC_CAT_EXT = 674;
    private static final int REQUEST_LIST___HYPER_TEXT_CAT = 682;

    /**
     * The activity is constructed on the main thread, so this no-argument Handler binds to that
     * Looper and the result methods run where touching views is allowed.
     */
    private RetailRefundRemarkHandler handler = new RetailRefundRemarkHandler();
    private View view;
    private MdseCatalogueExtList mdseCatalogueExtList = new MdseCatalogueExtList();
    /**
     * Kept in step with imageList: each image id taken from the remark adds one local path here,
     * and this list feeds the photo preview.
     */
    private ArrayList<String> imageUrlList = new ArrayList<>();
    private ArrayList<XInt64> imageList = new ArrayList<>();

    private int iDoc = 0;
    private int iQuantity = 0;
    private long iMoney = 0;
    private int iRemark = 0;
    /**
     * Offset starts at 1 and grows by MaxRow for each page requested, giving 1, 6, 11 and so on.
     */
    private int Offset = 1;
    private int MaxRow = 5;
    /**
     * Cleared once the end-of-data toast has shown; while it is false, swipes no longer request
     * further pages.
     */
    private boolean isToast = true;
    /**
     * Holds the Y position of the last ACTION_DOWN on the scroll view, which ACTION_UP compares
     * against to tell a swipe from a tap.
     */
    private float downY = 0;

    /**
     * Order matters: views are looked up before initData writes to them, and initData creates the
     * adapters that the two requests' result methods notify.
     */
    @Override
    protected void initContentViews() {
        super.initContentViews();
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_retail_refund_remark, null);

        setContentView(view);

        getIntentData();

        initView();

        setTitleView();

        initData();

        setBtnListener();

        getDocCatList();

        getHyperTextCatList();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // Each missing extra falls back to the field's current value, which is 0 on first launch.
        iDoc = intent.getIntExtra("iDoc", iDoc);
        iMoney = intent.getLongExtra("iMoney",iMoney);
        iQuantity = intent.getIntExtra("iQuantity",iQuantity);
        iRemark = intent.getIntExtra("iRemark",iRemark);
    }

    private void initView() {
        refund_remark_springScrollView = (SpringScrollView)view.findViewById(R.id.refund_remark_springScrollView);
        refund_remark_txt = (TextView)view.findViewById(R.id.refund_remark_txt);
        refund_remark_myListView = (MyListView)view.findViewById(R.id.refund_remark_myListView);
        refund_remark_iQuanitity = (TextView)view.findViewById(R.id.refund_remark_iQuanitity);
        refund_remark_iMoney = (TextView)view.findViewById(R.id.refund_remark_iMoney);
        recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);

    }

    private void setTitleView() {
        IMCPTitleViewHelper.setTitleText(view, "退款说明");
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
        IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSelfActivity().finish();
            }
        });
    }

    private void initData() {
        refund_remark_iQuanitity.setText("共计:"+iQuantity+"件");
        // The amount is handed to StrTransformUtils as its decimal string for display formatting.
        refund_remark_iMoney.setText("合计:￥"+StrTransformUtils.strImoneyTransForm(iMoney + ""));

        downY = 0.0f;
        Offset = 1;
        MaxRow = 5;
        // Resets paging and empties both lists. The adapters are built on these same list
        // instances, so a later addAll plus notifyDataSetChanged is enough to refresh them.
        mdseCatalogueExtList.clear();
        adapter = new RetailApplyRemarkCatItemAdapter(getSelfActivity(),mdseCatalogueExtList);
        refund_remark_myListView.setAdapter(adapter);
        imageUrlList.clear();
        imageList.clear();
        remarkImageAdapter = new RefundRemarkImageAdapter(this,imageList,false);
        // Images are shown in a three-column vertical staggered grid.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(remarkImageAdapter);

    }

    private RetailApplyRemarkCatItemAdapter adapter;
    private RefundRemarkImageAdapter remarkImageAdapter;




    private void setBtnListener() {
        refund_remark_myListView.setMyPullUpListViewCallBack(new MyListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {

            }
        });
        refund_remark_springScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // A finger travel of more than 20 pixels counts as a swipe. The next page
                        // is requested only when the list has items, its last visible position is
                        // at or past the item count, and no end-of-data toast has shown. For
                        // example, 5 items with last visible position 5 move Offset from 1 to 6.
                        if (Math.abs(event.getY()-downY)>20) {
                            if (mdseCatalogueExtList.size()!=0){
                                int lastVisiblePosition = refund_remark_myListView.getLastVisiblePosition();
                                if (mdseCatalogueExtList.size()<=lastVisiblePosition&&isToast){
                                    Offset +=MaxRow;
                                    getDocCatList();
                                }
                            }
                        }
                        break;
                }
                // Returning false lets the SpringScrollView still handle the touch itself.
                return false;
            }
        });


        recyclerView.addOnItemTouchListener(new RetailRemarkRecyclerItemClickListener(this, new RetailRemarkRecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View rootView, int position) {
                //条目类型为1时不预览
                if (remarkImageAdapter.getItemViewType(position) != 1){
                    // The preview opens at the tapped grid position within imageUrlList, with no
                    // delete button.
                    PhotoPreview.builder()
                            .setPhotos(imageUrlList)
                            .setCurrentItem(position)
                            .setShowDeleteButton(false)
                            .start(getSelfActivity());
                }
            }
        }));

    }




    @Override protected BaseActivity getSelfActivity() {
        return RetailRefundRemarkActivity.this;
    }


    /**
     * When the adapter already exists, resuming keeps the pages and images already loaded instead
     * of requesting them again.
     */
    @Override protected void onResume() {
        super.onResume();
        //adapter 未初始化时才加载数据
        if (adapter==null){
            initData();
            getDocCatList();
            getHyperTextCatList();
        }
    }

    public  void getHyperTextCatList() {
        HyperTextCatalogueCondition condition = new HyperTextCatalogueCondition();
        // The remark id from the intent selects which hypertext catalogue entries come back.
        condition.piText = IMCPHelper.Numeric.valueOf(iRemark).toXInt64();

        IMCPHyperTextCatalogue.list(condition,handler,REQUEST_LIST___HYPER_TEXT_CAT);
    }

    public  void getDocCatList(){
        MdseCatalogueCondition conditionc = new MdseCatalogueCondition();
        conditionc.piDoc=IMCPHelper.Numeric.valueOf(iDoc).toXInt64();
        // Only the current window of rows is requested, and its result is appended rather than
        // replacing earlier pages.
        conditionc.pLimit= IMCPHelper.makeDBRowLimit(Offset,MaxRow);

        IMCPMdseCatalogue.queryMdse(conditionc,handler,REQUEST_LIST___MDSE_DOC_CAT_EXT);
    }
    private SpringScrollView refund_remark_springScrollView;
    private TextView refund_remark_txt;
    private MyListView refund_remark_myListView;

    private TextView refund_remark_iQuanitity;
    private TextView refund_remark_iMoney;

    private RecyclerView recyclerView;

    class RetailRefundRemarkHandler extends Handler{
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only REMOTE_PROCESS_HANDLED messages are acted on, and callback codes other than the
            // two request codes fall through, so all other messages are ignored.
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED: {
                    SKMessageResponder responder = (SKMessageResponder) msg.obj;
                    switch (responder.m_iCallbackCode) {
                        case REQUEST_LIST___HYPER_TEXT_CAT: {
                            hyperTextCatHandlerResult(responder);
                            break;
                        }
                        case REQUEST_LIST___MDSE_DOC_CAT_EXT: {
                            docCatListHandlerResult(responder);
                            break;
                        }
                    }
                    break;
                }
            }
        }
    }

    private void hyperTextCatHandlerResult(SKMessageResponder responder) {
        HyperTextCatalogueList list = (HyperTextCatalogueList) responder.m_Response;
        // A null list or a nonzero error code shows a network error toast and leaves the images
        // and text unchanged.
        if (list == null || responder.m_iErrorCode != 0) {
            MyToast.getInstence().showConfusingToast("网络异常");
            return;
        }
        if (list.size()==0){
            return;
        }
        // Entries whose file id low value is zero carry no image and are skipped. Each kept entry
        // adds its id and a matching local jpg path built from MyApplication.basePath, so both
        // lists stay the same length.
        for (int i = 0; i < list.size(); i++) {
            HyperTextCatalogue ext = (HyperTextCatalogue) list.get(i);
            if (ext.iFile.iLValue.intValue()!=0){
                imageList.add(ext.iFile);
                String imageName= MyApplication.basePath+"/weijia"+ext.iFile.iLValue.toString()+".jpg";
                imageUrlList.add(imageName);
            }
        }
        // The description comes from the first entry only, and a null description leaves the text
        // view as it was.
        HyperTextCatalogue hyperTextCatalogueExt = (HyperTextCatalogue)list.get(0);
        if (hyperTextCatalogueExt.strDesc!=null){
            refund_remark_txt.setText(new String(hyperTextCatalogueExt.strDesc));
        }
        remarkImageAdapter.notifyDataSetChanged();
    }

    private void docCatListHandlerResult(SKMessageResponder responder) {
        MdseCatalogueExtList mdseCatalogueExtLists = (MdseCatalogueExtList) responder.m_Response;
        if (mdseCatalogueExtLists==null|| responder.m_iErrorCode!=0){
            MyToast.getInstence().showConfusingToast("网络异常");
            // Rolls back the offset moved forward by the swipe, so the next swipe asks for the
            // same page again, for example 6 back to 1. The first page's offset of 1 is left
            // alone.
            if (Offset > 1) {
                Offset -= MaxRow;
            }
            return;
        }

        if (mdseCatalogueExtLists.size()!=0){
            mdseCatalogueExtList.addAll(mdseCatalogueExtLists);
            adapter.notifyDataSetChanged();
            // After each append, the list view is passed to DynamicHeight because its item count
            // has changed.
            DynamicHeight.setDynamicHeight(refund_remark_myListView);
        }else {
            // An empty page with nothing loaded yet stays silent. Otherwise, if the list end is
            // visible, the end-of-data toast shows once and isToast then stops further paging.
            if (mdseCatalogueExtList.size()==0){
                return;
            }
            int lastVisiblePosition = refund_remark_myListView.getLastVisiblePosition();
            if (mdseCatalogueExtList.size()<=lastVisiblePosition&&isToast){
                MyToast.getInstence().showWarningToast("没有更多数据");
                isToast = false;
            }

        }
    }
}
