/*
 * Shows a ScoreDetailFragment inside container_ll, under a title bar whose back button finishes
 * the activity and whose forward area is hidden.
 */
package com.melvazo.client.circle_buy.score;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;

import com.melvazo.client.R;
import com.melvazo.client.circle_buy.score.fragment.ScoreDetailFragment;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;

/**
 * 积分规则详情
 */
public class ScoreDetailActivity extends FragmentActivity {

    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with the application context, so attributes in the layout are resolved against
        // the application's theme rather than the activity's.
        view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.activity_score_detail, null);
        setContentView(view);
        initViews();
    }

    private void initViews() {
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
        IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        IMCPTitleViewHelper.setTitleText(view, "积分收支明细");
        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);

        // The fragment is added to container_ll unless one was already restored there. commitAllowingStateLoss lets
        // the commit go through even after state has been saved.
        if (getSupportFragmentManager().findFragmentById(R.id.container_ll) != null) {
            return;
        }
        // The fragment is created without arguments, so it gets no data from this activity.
        ScoreDetailFragment fragment = new ScoreDetailFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.add(R.id.container_ll, fragment);
        // Showing the fragment right after adding it keeps it visible in case it would otherwise
        // start hidden.
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();

    }

}
