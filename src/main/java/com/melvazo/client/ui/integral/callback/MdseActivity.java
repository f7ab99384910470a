/*
 * Screen that inflates the activity_photo_detals layout, makes it the content view and then runs a
 * fixed setup sequence. It reads the "account" extra, sets up the title bar with a back button
 * that closes the screen and the forward area hidden, and looks up the SmoothImageView. If the
 * extra is missing it shows a toast and finishes, but finish() does not return, so the remaining
 * setup steps still run in that call. The lifecycle overrides only delegate to the base class.
 */
package com.melvazo.client.ui.integral.callback;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.melvazo.client.R;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.helper.IMCPTitleViewHelper;
import com.melvazo.client.ui.vteam.frump.photopreview.SmoothImageView;

/**
 * 图片预览
 */
public class MdseActivity extends BaseActivity {
    /**
     * Root of the inflated layout; the title helpers and view lookups all search inside it.
     */
    private View mView;
    private SmoothImageView iv_smopth_view;
    private RelativeLayout rl_imageView;

    /**
     * Replaced by the intent extra in initIntent, which can leave it null.
     */
    private String account = "";

    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    @Override
    protected void initContentViews() {
        super.initContentViews();
        // Inflated with no parent, so the root's own layout parameters are not applied when it is
        // set as content.
        mView = LayoutInflater.from(this).inflate(R.layout.activity_photo_detals, null);
        setContentView(mView);
        initCreate();
    }

    /**
     * initIntent runs first so the account is known before the other steps.
     */
    private void initCreate() {
        initIntent();
        setTitleView();
        initView();
        initListener();
        initData();
        initMethod();
    }


    /**
     * 初始化页面参数传递
     */
    private void initIntent() {
        // getStringExtra returns null when the extra is absent, which the next check handles.
        account = getIntent().getStringExtra("account");

        if (null == account) {
            MyToast.getInstence().showInfoToast("用户信息过期请重新登录");
            this.finish();
        }
    }


    /**
     * 初始化标题栏
     */
    private void setTitleView() {
        /**
         * 返回键
         */
        IMCPTitleViewHelper.setBackLayoutVisibility(mView, View.VISIBLE);
        // The back area only finishes this activity and passes no result.
        IMCPTitleViewHelper.setBackLayoutClickListtener(mView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSelfActivity().finish();
            }
        });
        /**
         * 状态栏标题
         */
        IMCPTitleViewHelper.setTitleText(mView, "范例");
        // Hides the forward area so only the back button and the title show.
        IMCPTitleViewHelper.setForwardLayoutVisibility(mView, View.GONE);
    }


    /**
     * 初始化组件
     */
    private void initView() {


        // mView is searched, not the activity, because it is the view passed to setContentView.
        iv_smopth_view = (SmoothImageView) mView.findViewById(R.id.iv_smopth_view);
    }


    /**
     * 初始化组件监听事件
     */
    private void initListener() {


    }


    /**
     * 初始化数据
     */
    private void initData() {


    }


    /**
     * 引导系列的操作
     */
    private void initMethod() {
        metherd1();
        metherd2();
    }


    private void metherd1() {

    }


    private void metherd1Result() {

    }


    private void metherd2() {


    }


    private void metherd2Result() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    protected void onStart() {
        super.onStart();

    }


    @Override
    protected void onStop() {
        super.onStop();
    }


    class MdseHandler extends Handler {
    }


}
