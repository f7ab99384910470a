/*
 * A product-spec popup built on the dimming popup above. The constructor inflates
 * R.layout.mdse_spec_popup and then runs a fixed chain: initMenu() sets the window properties and
 * outside-tap dismiss, initView() looks up the child views, initData() binds an empty spec list to
 * the ListView, and initViewListener() wires the close button. Only the close button gets a
 * listener, and setViewData() is empty. Closing goes through the overridden dismiss(), which
 * brightens the activity back.
 */
package com.melvazo.client.widget.mdse_spec;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.melvazo.client.R;
import com.melvazo.client.ui.widget.LoadImageView;
import com.melvazo.client.widget.mdse_spec.adapter.MdseSpecAdapter;
import com.melvazo.client.widget.mdse_spec.bean.MyMdseSpecBean;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class MdseSpecPopupWidow extends BaseBrightPopupWidow {

    private Activity mActivity;
    private Context context;
    private View view;

    private List<MyMdseSpecBean> specBeanList = new ArrayList<>();
    private int mdseSpecPopupType;
    private BigInteger iMdse;

    private MdseSpecAdapter adapter;
    private Button btn_dismiss;
    private Button btn_addCart;
    private Button btn_creatOrder;
    private LoadImageView popup_mdseImage;
    private TextView popup_txt1;
    private TextView popup_txt2;
    private TextView popup_txt3;
    private TextView popup_txt4;
    private ListView specListView;


    /**
     * The order matters: view must be inflated before initMenu() and initView() search it for ids,
     * and initData() needs specListView, which initView() assigns.
     */
    public MdseSpecPopupWidow(Context context,int type) {
        super(context);
        this.context = context;
        mdseSpecPopupType = type;
        mActivity = (Activity) context;

        // super(context) has already started the background dimming by the time this inflate runs.
        view = LayoutInflater.from(context).inflate(R.layout.mdse_spec_popup,null);
        //初始化菜单->其实就是初始化PopupWindow的属性
        initMenu(view);

        initView();
        initData();
        initViewListener();

    }

    private void initView() {
        btn_dismiss = (Button) view.findViewById(R.id.btn_dismiss);
        btn_addCart = (Button) view.findViewById(R.id.btn_addCart);
        btn_creatOrder = (Button) view.findViewById(R.id.btn_creatOrder);
        popup_mdseImage = (LoadImageView) view.findViewById(R.id.popup_mdseImage);
        popup_txt1 = (TextView) view.findViewById(R.id.popup_txt1);
        popup_txt2 = (TextView) view.findViewById(R.id.popup_txt2);
        popup_txt3 = (TextView) view.findViewById(R.id.popup_txt3);
        popup_txt4 = (TextView) view.findViewById(R.id.popup_txt4);
        specListView = (ListView) view.findViewById(R.id.specListView);

    }

    private void initData() {

        // The adapter receives this same list object, so it shows whatever the list holds; after
        // clear() it holds nothing, and the ListView starts with no rows.
        specBeanList.clear();

        // The adapter gets the fixed value 1 as its type argument, not the mdseSpecPopupType
        // passed to the constructor.
        adapter = new MdseSpecAdapter(context, specBeanList,1);
        specListView.setAdapter(adapter);

    }

    public void setViewData() {

    }

    private void initViewListener() {

        // Calls the overridden dismiss(), so closing also runs the fade back to full brightness.
        btn_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭PopupWindow
                dismiss();
            }
        });


    }
}
