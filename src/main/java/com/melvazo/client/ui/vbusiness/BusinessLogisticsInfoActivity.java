/*
 * Shows tracking progress for one parcel number in a WebView. The company and number come from the
 * intent extras. A missing or short number opens a dialog whose button closes the screen;
 * otherwise the views are set up and a tracking query page is loaded.
 */
package com.melvazo.client.ui.vbusiness;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melvazo.client.R;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.widget.MyDialog;

//物流信息详情
public class BusinessLogisticsInfoActivity extends BaseActivity {
    private WebView activity_logistics_webView;
    private View view;
    /**
     * Both values are replaced by the intent extras, and either may then be null.
     */
    private String strCompany = "";
    private String strIDoc = "";

    @Override
    protected void initContentViews() {
        super.initContentViews();
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_business_logistics_info, null);
        setContentView(view);
        Intent intent = getIntent();
        strCompany = intent.getStringExtra("company");
        strIDoc = intent.getStringExtra("iDoc");
        if (TextUtils.isEmpty(strIDoc)) {
            showInfoDialog(getSelfActivity(), "未找到快递单信息");
        } else {
            // A number under 5 characters, for example "1234", counts as not found. In that case
            // initView is not called, so the WebView field stays null.
            if (strIDoc.length() < 5) {
                showInfoDialog(getSelfActivity(), "未找到快递单信息");
            } else {
                initView();
                setTitleView();
                setWebData();
            }

        }
    }

    private void setWebData() {
        // the company extra is absent when the express company is unknown
        if (strCompany == null) {
            strCompany = "";
        }
        // A company name containing this substring is replaced by the code the query expects. Any
        // other name is sent as it stands.
        if (strCompany.indexOf("中通") != -1) {
            strCompany = "zhongtong";
        }
        // Only the parcel number is percent-encoded, so characters such as & or spaces in it
        // cannot split the query.
        String httpUrl = "https://m.kuaidi100.com/index_all.html?type=" + strCompany + "&postid=" + Uri.encode(strIDoc);
        activity_logistics_webView.loadUrl(httpUrl);
        activity_logistics_webView.getSettings().setJavaScriptEnabled(true);
        activity_logistics_webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });


    }


    private void initView() {
        activity_logistics_webView = (WebView) view.findViewById(R.id.activity_logistics_webView);

    }


    private void setTitleView() {
        IMCPTitleViewHelper.setTitleText(view, "物流详情");
        IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getSelfActivity().finish();
            }
        });

        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
    }

    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    /**
     * The dialog's single button both dismisses it and finishes the activity, so the screen closes
     * once the message is acknowledged.
     */
    public void showInfoDialog(Context context, String message) {
        final MyDialog myDialog = new MyDialog(context);
        myDialog.setDialogTitle("信息提示");
        myDialog.setDialogMessage(message);
        myDialog.setOnkey(true);
        myDialog.setOnAlonePositiveListener("确定", new MyDialog.OnAlonePositiveListener() {

            @Override
            public void onAlonePositiveClick(View view) {
                myDialog.dimiss();
                getSelfActivity().finish();
            }
        });
    }


}
