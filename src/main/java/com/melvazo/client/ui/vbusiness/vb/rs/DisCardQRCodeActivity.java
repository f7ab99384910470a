/*
 * Shows a manual code-query web page inside a WebView under the title 验码. initContentViews
 * inflates the layout and then runs the init steps in a fixed order, so the WebView is found
 * before it is configured and loaded. Every exit, the title back button and the back key alike,
 * reopens the scanning screen QRCommentActivity and closes this one.
 */
package com.melvazo.client.ui.vbusiness.vb.rs;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melvazo.client.R;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;

public class DisCardQRCodeActivity extends BaseActivity {
	private WebView wv_luck_draw;
	private View view;

	@Override
	protected BaseActivity getSelfActivity() {
		return this;
	}

	protected void initContentViews() {
		super.initContentViews();
		view = LayoutInflater.from(this).inflate(
				R.layout.activity_lucky_draw_integral, null);
		setContentView(view);
		initCreate();
	}

	/** Initialization */
	private void initCreate() {
		initIntent();
		setTitleView();
		// Must run before initMethod, because setWebViewData uses wv_luck_draw found here.
		initView();
		initListener();
		initData();
		initMethod();
	}

	private void initIntent() {

	}

	/** Set the title of the interface */
	private void setTitleView() {
		IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
		IMCPTitleViewHelper.setBackLayoutClickListtener(view,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						setfinish();
					}
				});
		IMCPTitleViewHelper.setTitleText(view, "验码");
		IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
	}

	/** Initialize interface control, create control objects, etc */
	private void initView() {
		wv_luck_draw = (WebView) view.findViewById(R.id.wv_luck_draw);

	}

	/** Interface Listener */
	private void initListener() {

	}

	private void initData() {

	}

	private void initMethod() {
		setWebViewData();
	}

	/** Set up WebView display components */
	 @SuppressLint("SetJavaScriptEnabled")
	private void setWebViewData() {
		WebSettings webSettings = wv_luck_draw.getSettings(); // 启用javascript
		webSettings.setJavaScriptEnabled(true);
		// Wide viewport with overview mode lays the page out at its own width and then zooms out
		// to fit the screen.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		// Pinch zoom stays on while the on-screen zoom buttons are hidden.
		webSettings.setDisplayZoomControls(false);
		webSettings
				.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setSaveFormData(true);
		webSettings.setGeolocationEnabled(true); // 启用定位
		wv_luck_draw.setWebChromeClient(new WebChromeClient()); // 支持alert对话框
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// a browser.
		wv_luck_draw.setWebViewClient(new WebViewClient()); // 启用webviewclient
		String url = "http://member-query.example/MemberQuery/Index";
		wv_luck_draw.loadUrl(url);
	}

	/** Interface destruction */
	@Override
	protected void onDestroy() {
		if (wv_luck_draw != null) {
			wv_luck_draw.clearHistory();
			wv_luck_draw.destroy();
			// Clearing the field makes a second pass through onDestroy skip the already destroyed
			// WebView.
			wv_luck_draw = null;
		}
		super.onDestroy();
	}

	/** Monitor system back keys ; */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press is taken over; auto-repeat events from a held key go to the default
		// handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			setfinish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * The scanner finishes itself when it opens this page, so it is started anew here to go back.
	 */
	private void setfinish() {
		Intent intent = new Intent(getSelfActivity(), QRCommentActivity.class);
		getSelfActivity().startActivity(intent);
		getSelfActivity().finish();
	}
}
