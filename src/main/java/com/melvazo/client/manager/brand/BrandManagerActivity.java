/*
 * A menu screen for managing service accounts. It inflates its own layout and hands it to the base
 * class title setup. Three rows each open a separate screen: create, delete, or modify an
 * employee. The content view is set and the view field is assigned before super.onCreate. The base
 * hooks initView and initListener read that field, and initListener needs initView's lookups to
 * have run first.
 */
package com.melvazo.client.manager.brand;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.melvazo.client.R;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MdseActivityBase;

/**
 * Implements the base class's init hooks. Only initView and initListener do any work here.
 */
public class BrandManagerActivity extends MdseActivityBase {

    private View view;
    private RelativeLayout rl_create_user;
    private RelativeLayout rl_delete_user;
    private RelativeLayout rl_modify_user;

    @Override
    protected BaseActivity getSelfActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inflating without a parent and keeping the root in a field lets the later hooks look up
        // rows from it.
        view = LayoutInflater.from(this).inflate(R.layout.activity_brand_manager, null);
        setContentView(view);
        setTitleView("客服账号管理",view);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initIntent() {

    }

    @Override
    public void initView() {
        // The rows are looked up in the inflated view and not through the activity. They must
        // exist before initListener adds their click handlers.
        rl_create_user = (RelativeLayout) view.findViewById(R.id.rl_create_user);
        rl_delete_user = (RelativeLayout) view.findViewById(R.id.rl_delete_user);
        rl_modify_user = (RelativeLayout) view.findViewById(R.id.rl_modify_user);
    }

    @Override
    public void initListener() {

        rl_create_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSelfActivity returns this activity, so it serves as the Intent context and
                // starts the screen.
                Intent intent = new Intent(getSelfActivity(), BrandManagerEmpleeCreateActivity.class);
                getSelfActivity().startActivity(intent);
            }
        });
        rl_delete_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getSelfActivity(), BrandManagerDeleteUserActivity.class);
                getSelfActivity().startActivity(intent);
            }
        });
        rl_modify_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getSelfActivity(), BrandManagerEmpleeModifyActivity.class);
                // The empty StrName tells the modify screen that no employee is chosen. The delete
                // screen's long-press passes a real name under the same key.
                intent.putExtra("StrName","");
                getSelfActivity().startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initMethod() {

    }

    /**
     * Only passes the call on to the base class, and keeps it reachable from onCreate.
     */
    @Override
    protected void setTitleView(String title, View views) {
        super.setTitleView(title, views);
    }
}
