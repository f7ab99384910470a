/*
 * Loads the page named by the "webUrl" intent extra in a WebView with JavaScript turned on. Links
 * open inside the same view, and when each page finishes loading the title bar shows that page's
 * title.
 */
package com.melvazo.client.circle_buy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melvazo.client.R;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.base.MyToast;

/**
 * 主要为网页的加载
 * */
public class WebUrlActivity extends MdseActivityBase{
	private WebView activity_webView;
	private View view;
	private String strUrl="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		view=LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_web_url, null);
		setContentView(view);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initIntent() {
		strUrl=getIntent().getStringExtra("webUrl");
		// A missing or empty extra shows a warning and finishes the activity, so there is no page
		// to load.
		if (TextUtils.isEmpty(strUrl)) {
			MyToast.getInstence().showWarningToast("未找到有效网页链接!");
			getSelfActivity().finish();
		}
	}

	@Override
	public void initView() {
		activity_webView=(WebView) findViewById(R.id.activity_webView);
		setTitleView("网页", view);
	}

	@Override
	public void initListener() {
		
	}

	@Override
	public void initData() {
		activity_webView.loadUrl(strUrl); 
		// JavaScript is switched on just after loadUrl is called, before the page client is set.
		activity_webView.getSettings().setJavaScriptEnabled(true);
	    activity_webView.setWebViewClient(new WebViewClient(){ 
	        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
	              // Loading the URL here and returning true keeps link navigation inside this
	              // WebView.
	              view.loadUrl(url); 
	           return true; 
	        }
	        @Override
	        public void onPageFinished(WebView webView, String url) {
	        	super.onPageFinished(webView, url);
	        	// Here view is the activity's root field, not the WebView, so the title bar in the
	        	// layout gets the page title.
	        	setTitleView(webView.getTitle(),view);
	        }
	    });
	}

	@Override
	public void initMethod() {
		
	}

}
