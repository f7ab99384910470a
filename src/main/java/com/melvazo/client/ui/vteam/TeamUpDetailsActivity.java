/*
 * Shows the notices of another team, whose leader id arrives in the intent extra veedenId.
 * onCreate sets up the title bar, stores that id under topic.veedenid in IMCPContext, where
 * TeamUpNoticeFragment and TeamUpTopicFragment read it, and then loads the notice fragment into
 * the frame. Both tab layouts are hidden, so the notice list is the only content shown here,
 * although the click handlers that switch fragments stay attached.
 */
package com.melvazo.client.ui.vteam;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.melvazo.client.R;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.ui.base.BaseFragmentActivity;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.vteam.adapt.TeamUpNoticeFragment;
import com.melvazo.client.ui.vteam.adapt.TeamUpTopicFragment;

public class TeamUpDetailsActivity extends BaseFragmentActivity {

    private View view;

    private FragmentManager fragmentManager;
    private FrameLayout main_frame_layout;

    private LinearLayout notice_layout, topic_layout; // 公告 topic_layout
    // 传递过来的VeedEnId
    private long veendenId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(getSelfActivity()).inflate(
                R.layout.activity_vteam_upteam_details, null);
        setContentView(view);
        setTitleView();
        veendenId = getIntent().getLongExtra("veedenId", -1);
        // Stored before initViews commits the notice fragment, because that fragment reads this
        // key when it builds its query.
        IMCPContext.set("topic.veedenid", veendenId);
        fragmentManager = getSupportFragmentManager();
        initViews();
    }

    @Override
    protected BaseFragmentActivity getSelfActivity() {
        return TeamUpDetailsActivity.this;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViews() {

        main_frame_layout = (FrameLayout) view
                .findViewById(R.id.main_frame_layout);
        notice_layout = (LinearLayout) view.findViewById(R.id.notice_layout);
        topic_layout = (LinearLayout) view.findViewById(R.id.topic_layout);

        // With both tabs GONE they take no space and cannot be tapped, so the initNotice call
        // below decides what the frame shows.
        notice_layout.setVisibility(View.GONE);
        topic_layout.setVisibility(View.GONE);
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

                // The selection marks are swapped first; then the frame gets a fresh topic list
                // that begins at its first page.
                notice_layout.setSelected(false);
                topic_layout.setSelected(true);

                FragmentTransaction fragmentTransaction = fragmentManager
                        .beginTransaction();
                TeamUpTopicFragment upTopicFragment = new TeamUpTopicFragment();
                fragmentTransaction.replace(R.id.main_frame_layout,
                        upTopicFragment); // 替换内容
                fragmentTransaction.commit(); // 提交事务
            }
        });
    }

    /**
     * Marks the notice tab, clears the topic tab and replaces the frame's content with a new
     * TeamUpNoticeFragment, which drops any fragment shown before.
     */
    private void initNotice() {

        notice_layout.setSelected(true);
        topic_layout.setSelected(false);

        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        TeamUpNoticeFragment businessStockFragment = new TeamUpNoticeFragment();
        fragmentTransaction.replace(R.id.main_frame_layout,
                businessStockFragment); // 替换内容
        fragmentTransaction.commit(); // 提交事务
    }

    /**
     * Sets the fixed title 上级团队公告 and a back button that finishes the activity; the forward area
     * is made visible, but no click handler is attached to it here.
     */
    private void setTitleView() {
        IMCPTitleViewHelper.setTitleText(view, "上级团队公告");
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
        IMCPTitleViewHelper.setBackLayoutClickListtener(view,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        getSelfActivity().finish();
                    }
                });
        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.VISIBLE);

    }
}
