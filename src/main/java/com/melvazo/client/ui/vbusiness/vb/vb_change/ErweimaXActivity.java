/*
 * Renders the string passed in the "erweima" intent extra as a QR code image on screen. initData
 * draws it using the text stored by initIntent and the ImageView found by initView, so those two
 * must run before initData.
 */
package com.melvazo.client.ui.vbusiness.vb.vb_change;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.melvazo.client.R;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.vteam.TX.DensityUtil;

public class ErweimaXActivity extends MdseActivityBase {
    private String erweima = "";
    private ImageView im_eweima;
    private View view;

    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        view = LayoutInflater.from(this).inflate(R.layout.activity_setting_erweima, null);
        setContentView(view);
        setTitleView("商品二维码", view);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitleView(String title, View views) {
        super.setTitleView(title, views);
    }

    @Override
    public void initIntent() {
        erweima = getIntent().getStringExtra("erweima");
    }

    @Override
    public void initView() {
        im_eweima = (ImageView) view.findViewById(R.id.im_eweima);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // The image is 200 dp square, converted to pixels for this device, and the trailing null
        // passes no logo bitmap.
        Bitmap mBitmap = CodeUtils.createImage(erweima, DensityUtil.dip2px(this, 200), DensityUtil.dip2px(this, 200), null);
        im_eweima.setImageBitmap(mBitmap);
    }

    @Override
    public void initMethod() {

    }
}
