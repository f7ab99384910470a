/*
 * Shows the points rule page: it loads into a WebView the URL passed in the starting Intent's
 * "url" extra, under a title bar with a back button and no forward area.
 */
package com.melvazo.client.circle_buy.score;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.melvazo.client.R;
import com.melvazo.client.ui.base.BaseFragmentActivity;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;

public class ScoreRuleDetailActivity extends BaseFragmentActivity {

    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inflated into a held root view, so the title helper calls in initViews can reach the
        // title bar through it.
        view = LayoutInflater.from(this).inflate(R.layout.activity_score_rule_detail, null);
        setContentView(view);
        initViews();
        initMethod();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BaseFragmentActivity getSelfActivity() {
        return this;
    }

    private void initViews() {
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
        IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getSelfActivity().finish();
            }
        });
        IMCPTitleViewHelper.setTitleText(view, "积分收益规则");
        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
        WebView mWebView = (WebView) findViewById(R.id.webview);
        // The caller must put the address in the "url" extra; this screen has no other source for
        // it.
        String url = getIntent().getStringExtra("url");
        mWebView.loadUrl(url);

    }

    private void initMethod() {

    }
}
