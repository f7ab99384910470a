/*
 * Lists forum topics for the user id stored under topic.veedenid, filtered by the current user's
 * brand, five rows per page, and fetches each topic's text and image ids with a follow-up request.
 * getData queries through handler; TeamNoticeListRequest appends each returned topic and calls
 * listHyperTextCatalogue for it, whose replies come back on handle and are turned into NOticeBean
 * entries by TeamNoticeListCatelaugeRequest. Reaching the bottom of the list moves Offset forward
 * and loads more. deleteItem requests removal of a topic; a confirmed delete removes the matching
 * rows locally and requeries.
 */
package com.melvazo.client.ui.vteam.adapt;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.file.HyperTextCatalogue;
import com.eltezo.asn.file.HyperTextCatalogueCondition;
import com.eltezo.asn.file.HyperTextCatalogueList;
import com.eltezo.asn.forum.ForumTopicCondition;
import com.eltezo.asn.forum.ForumTopicExt;
import com.eltezo.asn.forum.ForumTopicExtList;
import com.eltezo.asn.forum.ForumTopicHdr;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.melvazo.client.R;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPForumTopic;
import com.melvazo.client.datasource.IMCPHyperTextCatalogue;
import com.melvazo.client.ui.base.BaseFragment;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.themeorder.utils.UserIdUtils;
import com.melvazo.client.ui.widget.MyListView;

import java.math.BigInteger;
import java.util.ArrayList;

public class TeamUpTopicFragment extends BaseFragment implements TeamNoticeAdapter.OnDeleteListener {

    private View view;
    private MyListView fragment_notice_lv; // 团队话题列表
    public TextView data_selsect; // 查询条件
    private TimePickerView pvTime;
    /**
     * Handles list and delete replies; created with the no-argument Handler constructor, it runs
     * its callbacks on the Looper of the thread that builds the fragment.
     */
    private TeamUPNoticefragmentHandle handler = new TeamUPNoticefragmentHandle();  // 团队话题数据处理核心
    /**
     * Handles only the catalogue replies that listHyperTextCatalogue requests.
     */
    private TeamNoticeAdaptHandle handle = new TeamNoticeAdaptHandle();  // 适配器处理核心，局部刷新

    /**
     * Callback codes that each handler switches on; a code must not repeat among the requests
     * routed through the same handler.
     */
    private static final int TEAM_NOTICE_LIST_CODE = 278;
    private static final int TEAM_NOTICE_DELETE_CODE = 2179; // 删除

    private static final int TEAM_NOTICE_ADAPT_CODE = 2178; // 列表多媒体展示;

    /**
     * Rows per page, and the start value passed to makeDBRowLimit: Offset goes 1, 6, 11 as pages
     * load.
     */
    private int MaxRows = 5;
    private int Offset = 1;
    private XIntervalDate xIntervalDate = null;  // 查询条件



    /**
     * Filled in arrival order; noticeItextList receives one bean per topic whose catalogue reply
     * has entries, and the adapter is built from both lists.
     */
    ForumTopicExtList topicList = new ForumTopicExtList(); // 上级团队的话题, 一行一个
    private TeamNoticeAdapter adapter;
    ArrayList<NOticeBean> noticeItextList = new ArrayList<NOticeBean>(); // 团队话题集合
    @Override
    protected Activity getSelfActivity() {
        return getActivity();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,  @Nullable Bundle savedInstanceState) {

        // Reuses the notice fragment's layout, so the list view id fragment_notice_lv is the same
        // in both fragments.
        view = inflater.inflate(R.layout.team_up_notice_fragment, null);
        initView();
        // Loads the first page right away; rows appear only once handler receives the reply.
        getData();
        return view;
    }

    private void initView() {
        fragment_notice_lv = (MyListView) view.findViewById(R.id.fragment_notice_lv);
        adapter = new TeamNoticeAdapter(getSelfActivity(), topicList, noticeItextList, this);
        fragment_notice_lv.setAdapter(adapter);
        // 滑动到底部执行的方法
        fragment_notice_lv.setMyPullUpListViewCallBack(new MyListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
                // Moved before the request, so the second page starts at 6; a failed request
                // undoes this in TeamNoticeListRequest.
                Offset = Offset + MaxRows;
                getData();
            }
        });
    }

    //得到数据
    private void getData() {
        ForumTopicCondition condition = new ForumTopicCondition();
        // the team's leader, whom TeamUpDetailsActivity or TeamMyDetailsActivity keeps here
        condition.piUser = BigInteger.valueOf((Long) IMCPContext.get("topic.veedenid"));
        // Brand comes from the current user, unlike the notice fragment, which sends 0.
        condition.piBrand = UserIdUtils.getInstance().getBrandId(getActivity());
        condition.piCTime = xIntervalDate;
        condition.pLimit = IMCPHelper.makeDBRowLimit(Offset, MaxRows);
        IMCPForumTopic.listForumExt(condition, handler, TEAM_NOTICE_LIST_CODE);
    }

    /**
     * Only the topic id is sent; rows stay on screen until deleteItemResp sees a success code.
     */
    public void deleteItem(BigInteger inotice, int position) {
        ForumTopicHdr topic = new ForumTopicHdr();
        topic.iTopic = inotice;
        IMCPForumTopic.removeForum(topic, handler, TEAM_NOTICE_DELETE_CODE);
    }

    //删除团队资料 返回响应结果
    private void deleteItemResp(SKMessageResponder responder) {
        // Cast up front, but iCode is read only after the transport error code is confirmed to be
        // 0.
        XResultInfo xresult = (XResultInfo) responder.m_Response; // 具体的结果类型。obj

        if (responder.m_iErrorCode == 0) {
            if (xresult.iCode.longValue() == 0L) {
                // 删除成功，重新获取数据
                BigInteger itopic = ((ForumTopicHdr) responder.m_Request).iTopic;
                // After a remove, i-- makes the loop test the row that slid into index i, so
                // neighbouring matches are removed as well.
                for (int i = 0; i < topicList.size(); i++)
                    if (((ForumTopicExt) topicList.get(i)).topic.header.iTopic.equals(itopic))
                        topicList.remove(i--);
                adapter.notifyDataSetChanged();
                MyToast.getInstence().showSuccessToast("删除成功");
                // Offset advances by MaxRows - 1 before the reload: 1 becomes 5, and 6 becomes 10.
                Offset = Offset + MaxRows - 1;
                getData();
            } else {// 删除失败
                MyToast.getInstence().showErrorToast("删除失败,请稍后重试....:" + new String(xresult.pValue)); // 后台的错误信息
            }
        } else {
            MyToast.getInstence().showErrorToast("删除失败,请稍后重试....");
        }
    }

    //Team 列表返回结果
    @SuppressWarnings("unchecked")
    private void TeamNoticeListRequest(SKMessageResponder responder) {
        ForumTopicExtList lstTopic = (ForumTopicExtList) responder.m_Response;
        if (responder.m_iErrorCode == 0) {
            // each topic's text and photos follow on handle, TEAM_NOTICE_ADAPT_CODE
            for (ForumTopicExt entry : (Iterable<ForumTopicExt>) lstTopic) {
                // Each page is appended after the rows already loaded; nothing is cleared first.
                topicList.add(entry);
                listHyperTextCatalogue(entry.topic.iContent);
            }
            // A single refresh after the page; each catalogue reply triggers its own refresh
            // later.
            adapter.notifyDataSetChanged();
        } else {
            // On failure Offset drops back one page (6 to 1), so the next scroll retries the same
            // rows; at 1 it stays unchanged.
            if (Offset > 1) {
                Offset = Offset - MaxRows;
            }
            MyToast.getInstence().showConfusingToast("网络错误,请稍后再试..");
        }
    }


    //HyperTextCatalogue, iText
    public void listHyperTextCatalogue(XInt64 itext) {
        // One request per topic, keyed by its content id; the callback code lets handle route the
        // reply.
        HyperTextCatalogueCondition condition = new HyperTextCatalogueCondition();
        condition.piText = itext;
        IMCPHyperTextCatalogue.list(condition, handle, TEAM_NOTICE_ADAPT_CODE);  // 异步获取数据是否 有多媒体
    }
    /*
     *
     * HyperTextCatalogue 中存放的数据
	 * 
	 *
	 */
    @SuppressWarnings("unchecked")
    private void TeamNoticeListCatelaugeRequest(SKMessageResponder responder) {

        // A new bean per reply, stored only when the catalogue list is non-empty.
        NOticeBean nOticeBean = new NOticeBean();
        HyperTextCatalogueList  lstHyperTextCatalogue = (HyperTextCatalogueList) responder.m_Response;
        if (responder.m_iErrorCode == 0) {
            if (lstHyperTextCatalogue.size() == 0) {
                // 暂无具体数据
            } else {
                ArrayList<XInt64> images = new ArrayList<XInt64>();
                // Contact text is always taken from this first entry, checked on each pass; blank
                // text leaves contact unset.
                HyperTextCatalogue entrytezt = (HyperTextCatalogue) lstHyperTextCatalogue.get(0);
                for (HyperTextCatalogue entry : (Iterable<HyperTextCatalogue>) lstHyperTextCatalogue) {
                    if (!new String(entrytezt.strDesc).trim().isEmpty()) {
                        nOticeBean.setContact(new String(entrytezt.strDesc)); // 详情contact
                    }
                    // Every entry, including the first, contributes its file id if that id is
                    // non-null with a non-zero iLValue; setImageLise runs only when such a file is
                    // found.
                    if (entry.iFile != null&& entry.iFile.iLValue.longValue() != 0L) { // 如果图片存在
                        images.add(entry.iFile);
                        nOticeBean.setImageLise(images);
                    }
                }
                nOticeBean.setItext(entrytezt.header.iText);
                noticeItextList.add(nOticeBean);
                adapter.notifyDataSetChanged();
            }
        }
    }
    /*
     * 处理团队话题多媒体数据的Handler
     */
    class TeamNoticeAdaptHandle extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Acts only on REMOTE_PROCESS_HANDLED; any other what value or callback code is
                // ignored.
                case SKMessageKey.REMOTE_PROCESS_HANDLED: {

                    SKMessageResponder responder = (SKMessageResponder) msg.obj;

                    switch (responder.m_iCallbackCode) {
                        case TEAM_NOTICE_ADAPT_CODE: // 列表多媒体展示
                            TeamNoticeListCatelaugeRequest(responder);
                            break;
                    }
                }
                    break;

            }
        }

    }

    /*
    *
    * TeamUPNoticefragmentHandle 团队话题第一个数据处理中心，；得到数据
     */
    class TeamUPNoticefragmentHandle extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED: {
                    SKMessageResponder responder = (SKMessageResponder) msg.obj;

                    // Both list replies and delete replies reach this handler and are separated by
                    // callback code.
                    switch (responder.m_iCallbackCode) {
                        case TEAM_NOTICE_LIST_CODE: // 团队信息获取
                            TeamNoticeListRequest(responder);
                            break;
                        case TEAM_NOTICE_DELETE_CODE: // 删除团队 信息
                            deleteItemResp(responder);
                            break;
                    }
                }
                    break;

            }
        }

    }
}
