/*
 * Compound view that inflates an icon and a nickname into itself and fills them from a network
 * lookup. All three constructors chain to the three-argument one, which inflates the layout and
 * binds both child views, so they exist before setInfo is called. setInfo builds a user condition,
 * sends a list request through a new callback object and registers a result listener. On success
 * the first user returned supplies the image and nickname, and errors are ignored.
 */
package com.melvazo.client.ui.vbusiness.vb.rs.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExt;
import com.eltezo.asn.user.UserExtList;
import com.melvazo.client.R;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.ui.vbusiness.vb.vb_change.utils.ChangeUtils;
import com.melvazo.client.ui.widget.LoadImageView;

import java.math.BigInteger;

/**
 * 用户头像和昵称
 */
public class HeadViewAndNikeNameView extends RelativeLayout {
    /** 用户头像*/
    private LoadImageView iv_user_icon;
    /** 用户昵称*/
    private TextView tv_name;
    /** 上下文*/
    private Context context;

    public HeadViewAndNikeNameView(Context context) {
        // Chains with null attributes, and then with a zero default style, so inflation happens in
        // one place.
        this(context,null);
    }

    public HeadViewAndNikeNameView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HeadViewAndNikeNameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initListView();
    }

    private void initListView() {
        // Passing this as the root attaches the layout's children directly into this
        // RelativeLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.head_and_nikename_view,this);
        iv_user_icon = (LoadImageView) view.findViewById(R.id.iv_user_icon);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
    }

    /**
     * Sends one query for the given user and fills the icon and nickname only when the response
     * succeeds with at least one user.
     */
    public void setInfo(BigInteger usrId){
        NetCallback mNetCallback = new NetCallback();
        //查询参数设置
        UserCondition condition = new UserCondition();
        condition.piUser = usrId;
        // A new UserExtList is passed with the request, and the success callback casts its
        // responder to that same type.
        mNetCallback.getNetResponder(IMCPCommandCode.REQUEST_LIST___BASIC_USER_EXT,condition,new UserExtList(),null,null);
        mNetCallback.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type responder) {
                UserExtList userExtList = (UserExtList) responder;
                // Only the first result is read. An empty list (an unknown or deleted user) leaves
                // the icon and name as they were.
                if (userExtList.size() > 0) {
                    UserExt userExt = (UserExt) userExtList.get(0);
                    iv_user_icon.setLocalFile(userExt.user.iImage);
                    // The nickname text comes from ChangeUtils, not straight from a user field.
                    tv_name.setText(ChangeUtils.getNikeName(userExt.user));
                }
            }

            // Errors change nothing, so the view keeps whatever icon and name it showed before.
            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum typeEnum,String errorMsg) {

            }
        });
    }
}
