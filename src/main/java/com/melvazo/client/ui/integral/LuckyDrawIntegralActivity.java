/*
 * Shows one web page inside a WebView below a title bar whose back button finishes the screen.
 * initContentViews inflates and sets the layout, then initCreate runs the setup steps in a fixed
 * order. A custom WebViewClient keeps link navigation inside the view and shows a progress dialog
 * while a page loads, closing it when loading finishes or fails. onDestroy releases the WebView.
 */
package com.melvazo.client.ui.integral;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melvazo.client.R;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.util.ShowProgress;

public class LuckyDrawIntegralActivity extends BaseActivity {

    private View view;
    private WebView wv_luck_draw;

    @Override
    protected BaseActivity getSelfActivity() {
        return LuckyDrawIntegralActivity.this;
    }

    @Override
    protected void initContentViews() {
        super.initContentViews();
        view = LayoutInflater.from(LuckyDrawIntegralActivity.this).inflate(R.layout.activity_lucky_draw_integral, null);
        setContentView(view);

        initCreate();
    }

    /**
     * Order matters: initView must find wv_luck_draw before initMethod loads the page into it, and
     * setTitleView relies on view being set.
     */
    private void initCreate() {
        initIntent();
        setTitleView();
        initView();
        initListener();
        initData();
        initMethod();
    }

    private void initIntent() {
    }

    private void setTitleView() {
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
        IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSelfActivity().finish();
            }
        });
        IMCPTitleViewHelper.setTitleText(view, "活动抽奖");
        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
    }

    private void initView() {
        wv_luck_draw = (WebView) view.findViewById(R.id.wv_luck_draw);
    }

    private void initListener() {
    }

    private void initData() {

    }

    private void initMethod() {
        setWebViewData();
    }

    private void setWebViewData() {
        String url = "http://www.lucky-draw.example/";
        wv_luck_draw.loadUrl(url);

        WebSettings webSettings = wv_luck_draw.getSettings();
        // Enables JavaScript. Wide viewport plus overview mode fit the page width to the screen,
        // and pinch zoom works while the on-screen zoom buttons stay hidden.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        wv_luck_draw.setWebViewClient(new WebViewClient() {
            // Loading the URL here and returning true keeps every followed link in this WebView
            // instead of handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shows the dialog for every page start, including redirects. Finishing or either
                // error callback dismisses it.
                ShowProgress.getInstance().showActivityAnimation(getSelfActivity(), "正在加载,请稍后...");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ShowProgress.getInstance().dismiss();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Both error overloads dismiss the dialog, so it does not stay up after a failed
                // load whichever callback the platform version delivers.
                super.onReceivedError(view, request, error);
                ShowProgress.getInstance().dismiss();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                ShowProgress.getInstance().dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy before initView ran. History is cleared and the view
        // destroyed before super.onDestroy, and the field is nulled so nothing reuses the dead
        // view.
        if (wv_luck_draw != null) {
            wv_luck_draw.clearHistory();
            wv_luck_draw.destroy();
            wv_luck_draw = null;
        }
        super.onDestroy();
    }
}
