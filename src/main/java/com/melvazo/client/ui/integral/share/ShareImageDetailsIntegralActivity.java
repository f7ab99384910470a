/*
 * Shows one local image file, named by the "pathName" Intent extra, in an ImageView under a title
 * bar with a back button. initCreate runs the setup steps in a fixed order; initIntent must come
 * before initView because the path is read there.
 */
package com.melvazo.client.ui.integral.share;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.melvazo.client.R;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;

/**
 * 图片查看详情
 */
public class ShareImageDetailsIntegralActivity extends BaseActivity {
    private View view;
    /**
     * Replaced by the Intent extra in initIntent; it is null if the extra is absent.
     */
    private String pathName = "";

    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    @Override
    protected void initContentViews() {
        super.initContentViews();
        view = LayoutInflater.from(this).inflate(R.layout.activity_photo_detals, null);
        setContentView(view);

        initCreate();
    }

    private void initCreate() {
        initIntent();

        setTitleView();

        initView();

        initListener();

        initData();

        initMethod();
    }

    private void initIntent() {
        pathName = getIntent().getStringExtra("pathName");
    }

    private void setTitleView() {
        IMCPTitleViewHelper.setBackLayoutVisibility(view, View.VISIBLE);
        IMCPTitleViewHelper.setBackLayoutClickListtener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSelfActivity().finish();
            }
        });
        IMCPTitleViewHelper.setTitleText(view, "图片查看");
        IMCPTitleViewHelper.setForwardLayoutVisibility(view, View.GONE);
    }

    /**
     * decodeFile loads the whole file at full resolution. When the path cannot be decoded it gives
     * null, and the ImageView shows nothing.
     */
    private void initView() {
        ((ImageView) view.findViewById(R.id.iv_smopth_view)).setImageBitmap(BitmapFactory.decodeFile(pathName));
    }

    private void initListener() {

    }

    private void initData() {

    }

    private void initMethod() {

    }


}
