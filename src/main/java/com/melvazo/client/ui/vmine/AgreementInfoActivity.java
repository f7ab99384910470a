/*
 * Shows one of two bundled PDF assets, chosen by the "type" int extra: 0 gives the service
 * agreement file and title, and any other value gives the privacy file and title. type is read in
 * initIntent and pdfView is bound in initView, so both must be set before initMethod renders the
 * asset.
 */
package com.melvazo.client.ui.vmine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;
import com.melvazo.client.R;
import com.melvazo.client.ui.base.MdseActivityBase;

public class AgreementInfoActivity extends MdseActivityBase {
    private View view;
    private int type = 0; // 0 =协议 ;1=政策
    public static final String AGREEMENT_SERVE_FILE = "agreement_serve.pdf";
    public static final String AGREEMENT_PRIVACY_FILE = "agreement_privacy.pdf";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // view is assigned before super.onCreate because initView and initData both read it.
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_agreement_info, null);
        setContentView(view);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initIntent() {
        // When the extra is missing, the current value 0 is kept, so the service agreement is
        // shown.
        type = getIntent().getIntExtra("type", type);
    }

    private PDFView pdfView;

    @Override
    public void initView() {
        pdfView = view.findViewById(R.id.pdfView);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        if (type == 0)
            setTitleView("用户服务协议", view);
        else setTitleView("用户隐私协议", view);
    }

    @Override
    public void initMethod() {
        if (type == 0)
            displayFromAsset(AGREEMENT_SERVE_FILE);
        else displayFromAsset(AGREEMENT_PRIVACY_FILE);
    }

    private void displayFromAsset(String assetFileName) {

        // The document opens on its first page, scrolls vertically and renders annotations.
        pdfView.fromAsset(assetFileName)
                .defaultPage(0)
                .enableAnnotationRendering(true)
                .swipeVertical(true)
                .load();
    }
}
