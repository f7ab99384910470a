/*
 * Lists every friend recorded for a brand and sharer, with one numbered row each, loading pages of
 * up to 1000 rows from the server. initIntent reads the brand, sharer and title from the launching
 * intent. initData sets the title and requests the first page, and the list's pull-up callback
 * requests each later page. Every reply is appended to allFriends, the single list the adapter
 * reads, so rows build up across pages instead of being replaced. Offset is shared between the
 * scroll callback and the error handler, which steps it back when a request fails.
 */
package com.melvazo.client.circle_buy.share;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.store.FavouriteShareCondition;
import com.eltezo.asn.store.FavouriteShareExt;
import com.eltezo.asn.store.FavouriteShareExtList;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.glide.MyRoundGlideImageViewNew;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.LoadMoreListView;
import com.melvazo.client.util.ToastUtils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class ShareBonusAllFriendsActivity extends MdseActivityBase {

    /**
     * Page size, passed with Offset to IMCPHelper.makeDBRowLimit on each request.
     */
    private int MaxRows = 1000;
    /**
     * Start position of the next page. It begins at 1 and moves in steps of MaxRows, so pages
     * start at 1, 1001, 2001 and so on.
     */
    private int Offset = 1;

    /**
     * Brand and sharer ids. -1 stays when the intent lacks the extra, and that value is still sent
     * in the request.
     */
    private long iBrand = -1;
    private long iStore = -1;
    private String titleName;
    private LoadMoreListView levelListView;
    /**
     * Root of the inflated layout, kept because setTitleView needs it each time the title changes.
     */
    private View view;
    /**
     * Holds every row loaded so far. The adapter is built on this same list object, so appending
     * here and calling notifyDataSetChanged is enough to show new rows.
     */
    private List<FavouriteShareExt> allFriends = new ArrayList<FavouriteShareExt>();
    private ListViewAdapter listViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_share_brands_all_friends, null);
        setContentView(view);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initIntent() {
        iBrand = getIntent().getLongExtra("iBrand", iBrand);
        iStore = getIntent().getLongExtra("iStore", iStore);
        titleName = getIntent().getStringExtra("titleName");
    }

    @Override
    public void initView() {
        levelListView = (LoadMoreListView) findViewById(R.id.lv_all_friends);
    }

    @Override
    public void initListener() {
        levelListView.setMyPullUpListViewCallBack(new LoadMoreListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
                // Advances to the next page before asking. errorResponder undoes this step if the
                // request fails, so scrolling again retries the same page.
                Offset += MaxRows;
                // Arguments go in sharer, brand order to match findAllFriends's parameters, which
                // shadow the fields of the same names.
                findAllFriends(java.math.BigInteger.valueOf(iStore), java.math.BigInteger.valueOf(iBrand));
            }
        });

    }

    @Override
    public void initData() {
        setTitleView(titleName, view);
        findAllFriends(java.math.BigInteger.valueOf(iStore), java.math.BigInteger.valueOf(iBrand));
    }

    @Override
    public void initMethod() {

    }

    /**
     * Builds the query from the current Offset and MaxRows and sends it through NetCallback.
     * Nothing is returned; results are handled only in the listener's callbacks below.
     */
    private void findAllFriends(java.math.BigInteger iStore, java.math.BigInteger iBrand) {
        FavouriteShareCondition favouriteShareCondition = new FavouriteShareCondition();
        favouriteShareCondition.piBrand = iBrand;
        // The store id fills the sharer field of the condition.
        favouriteShareCondition.piSharer = iStore;
        favouriteShareCondition.pLimit = IMCPHelper.makeDBRowLimit(Offset, MaxRows);
        NetCallback netCallback = new NetCallback();
        netCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___FVRT_SHARE_EXT, favouriteShareCondition, (new FavouriteShareExtList()), getSelfActivity(), "正在查询数据,请稍后...");
        netCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                FavouriteShareExtList favouriteShareExtList = (FavouriteShareExtList) asn1Responder;
                // An empty page changes nothing: the title and the current adapter stay as they
                // were. The title counts all rows loaded so far, e.g. 12 rows give titleName-全部好友(12).
                if (favouriteShareExtList.size() != 0 && favouriteShareExtList.size() > 0) {
                    allFriends.addAll(favouriteShareExtList);
                    setTitleView(titleName + "-全部好友(" + allFriends.size() + ")", view);
                    // Each non-empty page is appended to the rows already shown by one adapter.
                    if (listViewAdapter == null) {
                        listViewAdapter = new ListViewAdapter(ShareBonusAllFriendsActivity.this, allFriends);
                        levelListView.setAdapter(listViewAdapter);
                    } else {
                        listViewAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum, String info) {
                // Rolls back the advance made on scroll, e.g. 1001 back to 1. At Offset 1 nothing
                // is subtracted, so a failed first load retries from 1.
                if (Offset > 1) {
                    Offset -= MaxRows;
                }
                ToastUtils.ToastShortInfo(getSelfActivity(), info);
            }

        });
    }

    /**
     * Binds FavouriteShareExt rows into item_friends_bonus views. It reads the list it is given
     * directly, so it shows whatever the activity later adds to that list.
     */
    public class ListViewAdapter extends BaseAdapter {

        private Context context;
        private List<FavouriteShareExt> favouriteShareExtList;

        public ListViewAdapter(Context context, List<FavouriteShareExt> favouriteShareExtList) {
            this.context = context;
            this.favouriteShareExtList = favouriteShareExtList;
        }

        @Override
        public int getCount() {
            return favouriteShareExtList.size();
        }

        @Override
        public Object getItem(int position) {
            return favouriteShareExtList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A row view is inflated only when no recycled one is offered. The ViewHolder in its
            // tag caches the child views so later binds skip findViewById.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_friends_bonus, null);
                viewHolder.iv_pic = (MyRoundGlideImageViewNew) convertView.findViewById(R.id.iv_teamheadpeople_pic);
                viewHolder.tv_name = (TextView) convertView.findViewById(R.id.myteamdown_name);
                viewHolder.tv_num_total = (TextView) convertView.findViewById(R.id.tv_num_total);
                viewHolder.total_score = (TextView) convertView.findViewById(R.id.total_score);
                viewHolder.rl_all = (RelativeLayout) convertView.findViewById(R.id.rl_all);
                viewHolder.tv_order = (TextView) convertView.findViewById(R.id.tv_order);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final FavouriteShareExt favouriteShareExt = favouriteShareExtList.get(position);
            // A null entry leaves a recycled view showing the row it held before.
            if (favouriteShareExt != null) {
                // Rank is the 1-based position, e.g. position 0 shows 1. Score and total are
                // hidden, so the row shows only rank, picture and nickname.
                viewHolder.tv_order.setVisibility(View.VISIBLE);
                viewHolder.tv_order.setText((position + 1) + "");
                viewHolder.total_score.setVisibility(View.GONE);
                viewHolder.iv_pic.setLocalFile(favouriteShareExt.user.iImage);
                viewHolder.tv_name.setText(new String(favouriteShareExt.user.strNickName));
                viewHolder.tv_num_total.setVisibility(View.GONE);
                // A new listener is set on every bind, so a recycled view opens the chat of the
                // row it now shows, not the one it held before.
                viewHolder.rl_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a user who passes CircleUtils.isCompleteUserInfo gets a chat opened
                        // by their pstrName. Others get an info toast instead.
                        if (CircleUtils.isCompleteUserInfo(favouriteShareExt.user)) {
                            MyApplication.setP2PChat(context, new String(favouriteShareExt.user.pstrName));
                        } else {
                            MyToast.getInstence().showInfoToast("此用户没有完善个人信息");
                        }
                    }
                });
            }

            return convertView;
        }

        class ViewHolder {
            private MyRoundGlideImageViewNew iv_pic;
            private TextView tv_name;
            private TextView tv_num_total;
            private TextView total_score;
            private RelativeLayout rl_all;
            private TextView tv_order;
        }
    }
}
