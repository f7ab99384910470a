/*
 * Lists bonus notifications one page at a time. initViews binds the list and registers a
 * bottom-of-list callback that moves the offset forward and loads the next page. initData resets
 * paging and loads the first page. Each page is appended to mNotificationBeanList, which the
 * adapter shares, so later pages appear through notifyDataSetChanged without attaching a new
 * adapter. Pull-to-refresh is switched off, and coupon_mine_srl is used only to end its load-more
 * indicator.
 */
package com.melvazo.client.circle_buy.score.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.notification.Notification;
import com.eltezo.asn.notification.NotificationList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.adapter.AdapterBonusDetail;
import com.melvazo.client.ui.base.BaseFragment;
import com.melvazo.client.ui.vbusiness.mybusiness.notification.utils.BusinessNotificationUtils;
import com.melvazo.client.ui.vbusiness.mybusiness.notification.utils.NotificationStatusCode;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

public class ScoreDetailFragment extends BaseFragment {

    private View view;
    private LoadMoreListView bonusDetailLoadMoreListView;
    /**
     * The offset starts at 1 and moves forward by maxRow for each page: 1, 51, 101 and so on with
     * the default of 50.
     */
    private int offSet = 1;
    private int maxRow = 50;
    private List<Notification> mNotificationBeanList = new ArrayList<>();
    private AdapterBonusDetail adapterBonusDetail;
    private SmartRefreshLayout coupon_mine_srl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_bonus_detail, null);
        initViews();
        initData();
        return view;
    }

    private void initViews() {
        bonusDetailLoadMoreListView = (LoadMoreListView) view.findViewById(R.id.lv_bonus_detail);
        // Starting with no adapter makes the first non-empty result create the adapter and attach
        // it.
        adapterBonusDetail = null;
        bonusDetailLoadMoreListView.setMyPullUpListViewCallBack(new LoadMoreListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
                // The offset is moved forward before the request, whether or not the previous page
                // had rows; for example, 1 becomes 51 for the second page.
                offSet += maxRow;
                getBonusDetailList();
            }
        });

        coupon_mine_srl = (SmartRefreshLayout)view.findViewById(R.id.sl_score);
    }

    private void initData() {
        offSet = 1;
        maxRow = 50;

        // initData calls this on the refresh layout bound in initViews, so initViews must run
        // first.
        coupon_mine_srl.setEnableRefresh(false);

        getBonusDetailList();
    }

    private void getBonusDetailList(){
        BusinessNotificationUtils businessNotificationUtils = new BusinessNotificationUtils();
        businessNotificationUtils.listNotification(getSelfActivity(), NotificationStatusCode.NOTIFICATION_BANK_BONUS_DEFRAYED, true, null, offSet, maxRow);
        businessNotificationUtils.setOnResultListener(new BusinessNotificationUtils.OnResultListener() {
            @Override
            public void onResult(ASN1Type asn1Type) {

                // The load-more indicator is ended before the null and empty checks, so it also
                // stops on a null or empty result.
                coupon_mine_srl.finishLoadmore();

                if (asn1Type == null) return;
                NotificationList notificationList = (NotificationList) asn1Type;
                // A null or empty page leaves the list and the adapter unchanged.
                if (notificationList.size() == 0) return;
                // Rows build up across pages; the adapter is set once and then told of new rows.
                mNotificationBeanList.addAll(notificationList);

                if (adapterBonusDetail == null) {
                    adapterBonusDetail = new AdapterBonusDetail(getSelfActivity(), mNotificationBeanList);
                    bonusDetailLoadMoreListView.setAdapter(adapterBonusDetail);
                } else {
                    adapterBonusDetail.notifyDataSetChanged();
                }
            }
        });
    }
}
