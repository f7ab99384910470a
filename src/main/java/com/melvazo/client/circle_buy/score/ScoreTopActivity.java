/*
 * Sets up the monthly score ranking screen: onCreate inflates activity_score_detail, installs it
 * and then calls initViews, which wires the title bar and puts one MonthScoreFragment into
 * container_ll. The title helpers all act on the inflated view, so initViews has to run after the
 * view field is set.
 */
package com.melvazo.client.circle_buy.score;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;

import com.melvazo.client.R;
import com.melvazo.client.circle_buy.score.fragment.MonthScoreFragment;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;

public class ScoreTopActivity extends FragmentActivity{
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated root is kept in the view field because every IMCPTitleViewHelper call in
        // initViews is given this view.
        view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.activity_score_detail, null, false);
        setContentView(view);
        initViews();

    }

    private void initViews() {
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
        IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back area only finishes this activity, which returns to whatever screen
                // started it.
                finish();
            }
        });
        IMCPTitleViewHelper.setTitleText(view, "月积分TOP20");
        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
        // A fragment restored into container_ll is kept instead of stacking a new one on it.
        if (getSupportFragmentManager().findFragmentById(R.id.container_ll) != null) {
            return;
        }
        MonthScoreFragment monthScoreFragment = new MonthScoreFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container_ll, monthScoreFragment);
        transaction.show(monthScoreFragment);
        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved, at the cost that this transaction may be dropped if that saved state is later
        // restored.
        transaction.commitAllowingStateLoss();
    }
}
