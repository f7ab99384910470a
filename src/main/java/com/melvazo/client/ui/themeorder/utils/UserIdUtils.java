/*
 * Resolves four ids for the current session: the buyer, the vendor agent behind the brand, the
 * brand, and the brand's owner. Each getter first reads an object held in IMCPContext. When that
 * object is absent, the getter falls back to a long stored in the private "weijia"
 * SharedPreferences file. A stored value below zero, including the -1 that getLong returns for a
 * missing key, sends the getter to autoLoagin with a message, and the getter returns its default.
 * The shared instance keeps one MyDialog, so a new prompt replaces one that is still showing.
 */
package com.melvazo.client.ui.themeorder.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.eltezo.asn.brand.MdseBrand;
import com.eltezo.asn.brand.MdseDeputize;
import com.eltezo.asn.user.User;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.widget.MyDialog;

import java.math.BigInteger;

public class UserIdUtils {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static UserIdUtils sUserIdUtils;

    /**
     * Last dialog built by autoLoagin, kept so the next call can dismiss it if it is still
     * showing.
     */
    private MyDialog mMyDialog;

    public static UserIdUtils getInstance() {
        if(sUserIdUtils == null) {
            sUserIdUtils = new UserIdUtils();
        }
        return sUserIdUtils;
    }


    public UserIdUtils(){

    }


    /**
     * 获取登陆用户的用户id
     *
     * @return 登陆用户的用户id
     */
    public BigInteger getVendeeId(Context context) {
        // Stays 0 when neither memory nor preferences yield an id. For example, a preference file
        // without "user_id" makes getLong return -1, which leads to the dialog path.
        BigInteger vendeeId = BigInteger.valueOf(0);
        if (IMCPContext.getFor("login.user") != null) {
            User loginUser = (User) IMCPContext.getFor("login.user");
            vendeeId = loginUser.header.iId;//获取用户的id
        }else if (IMCPContext.getFor("login.user") == null) {
            //内存中没有时，从本地保存的数据中读取
            SharedPreferences preference = context.getSharedPreferences("weijia", Context.MODE_PRIVATE);
            long userId = preference.getLong("user_id", -1);
            if (userId >= 0) {
                // The long becomes a BigInteger through its decimal text, so a stored 1024 is
                // returned as 1024.
                vendeeId = new BigInteger(userId + "");
            } else {
                autoLoagin(context,"未找到用户信息");

            }
        }
        return vendeeId;
    }

    /**
     * 获取品牌所属供应商的代理商id
     *
     * @return 品牌所属供应商的代理商id
     */
    public BigInteger getVenderId(Context context) {
        BigInteger venderId = BigInteger.valueOf(0);
        if (IMCPContext.get("brand.deputize") != null) {
            MdseDeputize mdseDeputize = (MdseDeputize) IMCPContext.get("brand.deputize");
            venderId = mdseDeputize.header.iVender;
        } else if (IMCPContext.get("brand.deputize") == null) {
            //内存中没有时，从本地保存的数据中读取
            SharedPreferences preference = context.getSharedPreferences("weijia", Context.MODE_PRIVATE);
            long vendorId = preference.getLong("user.vender", -1);
            if (vendorId >= 0) {
                venderId = new BigInteger(vendorId + "");
            } else {
                autoLoagin(context,"未找到上级代理信息");

            }
        }
        return venderId;
    }

    /**
     * 获取品牌id
     *
     * @return 品牌id
     */
    public BigInteger getBrandId(Context context) {
        // Unlike the 0 used by the other three getters, the default here is 1, so a caller with no
        // brand data receives brand id 1.
        BigInteger brandId = BigInteger.valueOf(1);
        if (IMCPContext.get("team.brand") != null) {
            MdseBrand mdseBrand = (MdseBrand) IMCPContext.get("team.brand");
            brandId = mdseBrand.header.iBrand;
        } else if (IMCPContext.get("team.brand") == null) {
            //内存中没有时，从本地保存的数据中读取
            SharedPreferences preference = context.getSharedPreferences("weijia", Context.MODE_PRIVATE);
            long xbrandId = preference.getLong("mdse_brand_id", -1);
            if (xbrandId >= 0) {
                brandId = new BigInteger(xbrandId + "");
            } else {
                autoLoagin(context,"未找到品牌信息");
            }
        }
        return brandId;
    }

    /**
     * 获取品牌的拥有者的id
     *
     * @return 品牌的拥有者的id
     */
    public BigInteger getBrandUserId(Context context) {
        BigInteger brandUserId = BigInteger.valueOf(0);
        if (IMCPContext.get("team.brand") != null) {
            MdseBrand mdseBrand = (MdseBrand) IMCPContext.get("team.brand");
            // The owner id is read from the brand's own iUser field, not from its header.
            brandUserId = mdseBrand.iUser;
        } else if (IMCPContext.get("team.brand") == null) {
            //内存中没有时，从本地保存的数据中读取
            SharedPreferences preference = context.getSharedPreferences("weijia", Context.MODE_PRIVATE);
            long userId = preference.getLong("mdse_brand_user_id", -1);
            if (userId >= 0) {
                brandUserId = new BigInteger(userId + "");
            } else {
                autoLoagin(context, "未找到品牌拥有者信息");

            }
        }
        return brandUserId;
    }

    /**
     * Dismisses any dialog from an earlier call that is still showing, then builds a new MyDialog
     * with a fixed title, the given message, and a single confirm button.
     */
    public void autoLoagin(Context context, String messageStr) {
        if(mMyDialog != null && mMyDialog.isShowing()) {
            mMyDialog.dimiss();
        }
        mMyDialog = new MyDialog(context);
        mMyDialog.setDialogTitle("信息提示");
        mMyDialog.setDialogMessage(messageStr);
        mMyDialog.setOnAlonePositiveListener("确认", new MyDialog.OnAlonePositiveListener() {
            @Override
            public void onAlonePositiveClick(View v) {
                // Reads the field at click time, so it dismisses whichever dialog the field holds
                // at that moment.
                mMyDialog.dimiss();
            }

        });
    }
}
