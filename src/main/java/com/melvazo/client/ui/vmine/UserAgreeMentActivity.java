/*
 * Shows the user agreement menu with two rows: the service row opens AgreementInfoActivity with
 * extra "type" 0, and the privacy row opens it with 1. The layout is set as content before
 * super.onCreate runs. initView looks up the rows through the activity, and initListener
 * dereferences them, so initView has to run first.
 */
package com.melvazo.client.ui.vmine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.melvazo.client.R;
import com.melvazo.client.ui.base.MdseActivityBase;

public class UserAgreeMentActivity extends MdseActivityBase {

    private View view;
    private RelativeLayout agreement_privacy;
    private RelativeLayout agreement_serve;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        view = LayoutInflater.from(getSelfActivity()).inflate(R.layout.activity_user_agree_ment, null);
        setContentView(view);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initView() {
        // Lookup goes through the activity rather than view, which works because view is already
        // the content view.
        agreement_privacy = (RelativeLayout)getSelfActivity().findViewById(R.id.agreement_privacy);
        agreement_serve = (RelativeLayout)getSelfActivity().findViewById(R.id.agreement_serve);
    }

    @Override
    public void initListener() {
        agreement_serve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lookAgreementInfo(0);
            }
        });
        agreement_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lookAgreementInfo(1);
            }
        });
    }

    @Override
    public void initData() {
        setTitleView("团乐多用户协议", view);
    }

    @Override
    public void initMethod() {

    }

    /**
     *
     * @param type 0 服务协议 1 隐私政策
     */
    public void lookAgreementInfo(int type) {
        Intent intent = new Intent();
        // The type value travels as an int extra named "type", together with the target class,
        // through startActivityForIntent.
        intent.putExtra("type", type);
        getSelfActivity().startActivityForIntent(AgreementInfoActivity.class, intent);

    }
}
