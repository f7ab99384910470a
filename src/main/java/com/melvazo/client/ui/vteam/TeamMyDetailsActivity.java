/*
 * Shows the user's own team in two tabs, notices and topics, that share one frame. onCreate
 * inflates the layout, sets up the title bar and stores the user's id under topic.veedenid in
 * IMCPContext before it builds the tabs, because the notice and topic fragments read that key to
 * build their queries. Each tab click marks its own layout as selected, clears the other and
 * replaces the frame's content with a new fragment, so switching tabs always reloads from the
 * first page. The title bar's forward button opens TeamAddNoticeActivity.
 */
package com.melvazo.client.ui.vteam;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvazo.client.R;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.ui.base.BaseFragmentActivity;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.vteam.adapt.TeamUpNoticeFragment;
import com.melvazo.client.ui.vteam.adapt.TeamUpTopicFragment;
import com.melvazo.client.ui.vteam.frump.TeamAddNoticeActivity;

/**
 *  团队展示详情
 */
public class TeamMyDetailsActivity extends BaseFragmentActivity{

    /**
     * Root view inflated in onCreate; initViews and setTitleView find their children through it,
     * so both must run after it is assigned.
     */
    private View view;
    private TextView forward_button;
    private FragmentManager fragmentManager;
    private FrameLayout main_frame_layout;

    private LinearLayout notice_layout,topic_layout; // 公告 topic_layout


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent and then installed with setContentView, so the activity's
        // content is exactly this view.
        view = LayoutInflater.from(getSelfActivity()).inflate(
                R.layout.activity_vteam_myteam_details, null);
        setContentView(view);
        String title = getIntent().getStringExtra("title");
        setTitleView(title);
        // The team is the user's own: the notice and topic fragments read its leader here.
        IMCPContext.set("topic.veedenid", MyApplication.getUserId_2().longValue());
        fragmentManager = getSupportFragmentManager();
        initViews();
    }

    @Override
    protected BaseFragmentActivity getSelfActivity() {
        return TeamMyDetailsActivity.this;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Binds the tab layouts and shows the notice tab straight away, so the frame is filled as soon
     * as the activity is created.
     */
    private void initViews() {

        main_frame_layout = (FrameLayout) view
                .findViewById(R.id.main_frame_layout);
        notice_layout=(LinearLayout) view.findViewById(R.id.notice_layout);
        topic_layout=(LinearLayout) view.findViewById(R.id.topic_layout);
        initNotice();
          // 公告
                notice_layout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        initNotice();
                    }
                });
                // 话题
                topic_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Setting selected on one layout and clearing it on the other leaves
                        // exactly one tab marked.
                        notice_layout.setSelected(false);
                        topic_layout.setSelected(true);
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        // replace removes the notice fragment along with the rows it has loaded;
                        // the new topic fragment starts again at its first page.
                        fragmentTransaction.replace(R.id.main_frame_layout, new TeamUpTopicFragment());
                        fragmentTransaction.commit();
                    }
                });
    }

    /**
     * Used both at creation and by the notice tab's click: it marks the notice tab, clears the
     * topic tab and puts a fresh TeamUpNoticeFragment into the frame.
     */
    private void initNotice() {
        notice_layout.setSelected(true);
        topic_layout.setSelected(false);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.main_frame_layout, new TeamUpNoticeFragment());
        fragmentTransaction.commit();
    }


    /**
     * The bar text is fixed to 我的团队 whatever title is passed in; the back button finishes this
     * activity.
     */
    private void setTitleView(String title) {
        IMCPTitleViewHelper.setTitleText(view, "我的团队");
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
        IMCPTitleViewHelper.setBackLayoutClickListtener(view,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        getSelfActivity().finish();
                    }
                });
        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.VISIBLE);
        forward_button = (TextView) view.findViewById(R.id.forward_button);
        // The forward button opens TeamAddNoticeActivity through the base class helper, with an
        // empty Intent.
        forward_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                 // 创建通知
                startActivityForIntent(TeamAddNoticeActivity.class,
                       new Intent());
            }
        });

    }
}
