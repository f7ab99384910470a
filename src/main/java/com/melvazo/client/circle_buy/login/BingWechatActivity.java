/*
 * Links the signed-in account to WeChat. Tapping the bind button starts a chain: WeChat OAuth
 * through UMShareAPI, then a WeChat profile fetch, then a server lookup of the current user, an
 * unbind request, and a rebind request carrying the WeChat openid, unionid and nickname. Each step
 * starts only from the previous step's success callback. When the rebind succeeds, setFinish sends
 * the user to RepairUserActivity or MainTabActivity depending on the account name. Each failure
 * shows a toast, and the OAuth and profile steps also dismiss the shared progress overlay.
 */
package com.melvazo.client.circle_buy.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.payment.TradePaymentTunnel;
import com.eltezo.asn.user.UserCondition;
import com.eltezo.asn.user.UserExt;
import com.eltezo.asn.user.UserExtList;
import com.eltezo.asn.user.UserIdentifier;
import com.eltezo.asn.user.WechatUserRepairation;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.melvazo.client.MainTabActivity;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.ui.base.BaseActivity;
import com.melvazo.client.ui.base.MdseActivityBase;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetCallback;
import com.melvazo.client.ui.vbusiness.vb.vb_change.net.NetUtils;
import com.melvazo.client.util.ShowProgress;

import java.util.Map;

public class BingWechatActivity extends MdseActivityBase {
    @Override
    protected BaseActivity getSelfActivity() {
        return this ;
    }

    private View view;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The inflated root is kept in a field because initView looks up tv_bing through it.
        view = LayoutInflater.from(this).inflate(R.layout.activity_bing_wechat,null) ;
        setContentView(view);
        setTitleView("绑定微信",view );
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitleView(String titleName, View view) {
        super.setTitleView(titleName, view);
    }

    @Override
    public void initIntent() {

    }
    private TextView tv_bing;
    @Override
    public void initView() {
        tv_bing=view.findViewById(R.id.tv_bing);
    }

    @Override
    public void initListener() {
        // A click runs the whole bind chain.
        tv_bing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginWeiChat();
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
     * Handles the OAuth result. On success it asks for the WeChat profile and hands the result to
     * umAuthListener1.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            MyToast.getInstence().showSuccessToast("授权成功");
            UMShareAPI mShareAPI = UMShareAPI.get(BingWechatActivity.this.getSelfActivity());
            mShareAPI.getPlatformInfo(BingWechatActivity.this.getSelfActivity(), SHARE_MEDIA.WEIXIN, umAuthListener1);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            MyToast.getInstence().showErrorToast("授权失败");
            ShowProgress.getInstance().dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            MyToast.getInstence().showInfoToast("授权取消");
            ShowProgress.getInstance().dismiss();
        }
    };
    /**
     * Receives the WeChat profile map from getPlatformInfo and passes its fields on to the server
     * steps.
     */
    private UMAuthListener umAuthListener1 = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            String keyOpenUserName = "nickname";
            String keyOpenUserId = "openid";
            String keyOpenUserUnionid = "unionid";
            // Copies profile entries into a JSON-shaped string, renaming screen_name to nickname,
            // gender to sex and profile_image_url to headimgur.
            String key = "{" +
                    "\"" + keyOpenUserId + "\"" + ":\"" + data.get("openid") + "\"," +
                    "\"" + keyOpenUserName + "\"" + ":\"" + data.get("screen_name") + "\"," + //nickname
                    "\"sex" + "\":\"" + data.get("gender") + "\",";
            key += "\"province\"" + ":\"" + data.get("province") + "\",";
            key += "\"city\"" + ":\"" + data.get("city") + "\",";
            key += "\"country\"" + ":\"" + data.get("country") + "\",";
            key += "\"headimgur\"" + ":\"" + data.get("profile_image_url") + "\",";//headimgur
            key += "\"privilege\"" + ":" + "[],";
            key += "\"" + keyOpenUserUnionid + "\"" + ":\"" + data.get("unionid") + "\"}";
            // repairWechatUser calls getBytes on all three values, so screen_name, openid and
            // unionid must be present in the map.
            listUserExt(data.get("screen_name"),data.get("openid"),data.get("unionid"));
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            MyToast.getInstence().showErrorToast("获取用户信息失败");
            ShowProgress.getInstance().dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            MyToast.getInstence().showInfoToast("取消获取用户信息");
            ShowProgress.getInstance().dismiss();
        }
    };
    /**
     * 获取当前用户信息，随后解绑并重新绑定微信
     */
    public void listUserExt(String nikename,String openid,String uid) {
        NetCallback dc = new NetCallback();
        UserCondition userCondition = new UserCondition();

        // The lookup is limited to the user id that NetCallback reports for the current session.
        userCondition.piUser = dc.getUserId();
        dc.getNetResponder(IMCPCommandCode.REQUEST_LIST___BASIC_USER_EXT, userCondition,
                new UserExtList(), getSelfActivity(), "正在自动登录....");
        dc.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                UserExtList userExtList = (UserExtList) asn1Responder;
                // Only the first returned user is used. An empty list shows a network-error toast
                // and ends the chain.
                if (userExtList.size() > 0) {
                    UserExt iuser = (UserExt) userExtList.get(0);
                    removeWechatUser(iuser,nikename,openid,uid);
                } else {
                    MyToast.getInstence().showInfoToast("网络异常");
                }
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum type, String errorMsg) {
                MyToast.getInstence().showErrorToast(errorMsg);
            }
        });
    }
    /**
     * Unbinds the account using the name and password taken from the fetched user record.
     */
    public void removeWechatUser(UserExt iuser,String nikename, String openid, String uid) {
        NetCallback dc =  new NetCallback();
        UserIdentifier userIdentifier=new UserIdentifier();
        userIdentifier.strName=iuser.user.pstrName;
        userIdentifier.strPassword=iuser.user.pstrPassword;
        dc.setDes("解绑");
        dc.getNetResponder(IMCPCommandCode.REQUEST_REMOVE_WECHAT_USER, userIdentifier,
                new XResultInfo(), getSelfActivity(),
                "正在解绑...");
        dc.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                // The rebind starts only after the unbind succeeds. If the unbind fails, the chain
                // stops at the error toast.
                repairWechatUser(iuser,nikename,openid,uid);
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum type, String errorMsg) {
                MyToast.getInstence().showErrorToast(errorMsg);
            }
        });
    }
    /**
     * Binds the account to the WeChat identity through the WECHAT2 payment tunnel.
     */
    public void repairWechatUser(UserExt iuser,String nikename, String openid, String uid) {
        NetCallback dc =  new NetCallback();
        dc.setDes("绑定");
        WechatUserRepairation w = new WechatUserRepairation();
        w.strName=iuser.user.pstrName;
        w.strPassword=iuser.user.pstrPassword;
        // The strings are encoded with the platform default charset.
        w.strUnionId=uid.getBytes();
        w.strOpenId=openid.getBytes();
        w.strNickName=nikename.getBytes();
        // The avatar image id is sent as zero.
        w.iImage= IMCPHelper.Numeric.valueOf(0L).toXInt64();
        w.iTunnel=new TradePaymentTunnel(TradePaymentTunnel.IWECHAT2);
        dc.getNetResponder(IMCPCommandCode.REQUEST_REPAIR_WECHAT_USER, w,
                new XResultInfo(), getSelfActivity(),
                "正在绑定...");
        dc.setOnDataCallbackListening(new NetCallback.OnNetDataCallBack() {
            @Override
            public void successResponder(ASN1Type asn1Responder) {
                // Navigation happens only after the server confirms the bind.
                setFinish(iuser);
            }

            @Override
            public void errorResponder(NetUtils.ErrorTypeEnum type, String errorMsg) {
                MyToast.getInstence().showErrorToast(errorMsg);
            }
        });
    }
    private void loginWeiChat(){
        UMShareAPI mShareAPI = UMShareAPI.get(this);
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        // The progress overlay is shown only when WeChat is installed, because the OAuth callbacks
        // are what dismiss it.
        boolean b = mShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN);
        if (b) {
            ShowProgress.getInstance().showActivityAnimation(getSelfActivity(),"请稍后...");
            mShareAPI.doOauthVerify(BingWechatActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
        } else {
            MyToast.getInstence().showInfoToast("未安装微信或是微信版本过低");
            ShowProgress.getInstance().dismiss();
        }
    }
    /**
     * Chooses the next screen from the account name of the user fetched earlier.
     */
    public void setFinish(UserExt iuser) {

        // An empty name opens RepairUserActivity, with the user id passed as a long in the "iUser"
        // extra.
        if (CircleUtils.isByteEmpty(iuser.user.pstrName)) {
            Intent intent = new Intent();
            intent.putExtra("iUser",iuser.user.header.iId.longValue());
            startActivityForIntent(RepairUserActivity.class, intent);
        } else {
            String ownPhone = new String(iuser.user.pstrName);
            // A 14-character name that contains "wu" also goes to RepairUserActivity, while a
            // 13-character name with "wu" does not.
            if(ownPhone.length() == 14 && ownPhone.indexOf("wu") >= 0){
                Intent intent = new Intent();
                intent.putExtra("iUser",iuser.user.header.iId.longValue());
                startActivityForIntent(RepairUserActivity.class, intent);
            }else{
                // Any other name opens the main tabs and finishes this screen, so pressing back
                // does not return to it.
                Intent mainTabIntent = new Intent(getSelfActivity(), MainTabActivity.class);
                startActivity(mainTabIntent);
                getSelfActivity().finish();
            }
        }
    }
}
