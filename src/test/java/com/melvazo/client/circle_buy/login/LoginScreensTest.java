package com.melvazo.client.circle_buy.login;

import static com.melvazo.client.circle_buy.Circles.next;
import static com.melvazo.client.circle_buy.Circles.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.user.User;
import com.melvazo.client.MainTabActivity;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.circle_buy.Circles;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.ui.base.MyApplication;
import com.torvovio.kernel.android.SKTerminalCommunity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LoginScreensTest {

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void loginWithNameAndPasswordOpensTheTabs() {
        Circles.logIn(1041);
        User user = Circles.user(1041, "circle1041", "");
        user.pstrPassword = CircleUtils.getPsd("secret1").getBytes();
        Circles.send(3001, user, new XResultInfo());
        IMCPContext.clear();

        final UserCricleLoginActivity activity = Robolectric.buildActivity(UserCricleLoginActivity.class,
                new Intent().putExtra("isLast", false)).setup().get();
        // the login screen restarts the connection to the server
        StandIn.await(new Callable<Boolean>() {
            public Boolean call() {
                return SKTerminalCommunity.getInstance().isTerminalConnected();
            }
        });
        activity.findViewById(R.id.bt_login).performClick();
        assertTrue(toast().contains("用户名不能为空"));
        type(activity, R.id.et_user_name, "circle1041");
        type(activity, R.id.et_psd, "secret1");
        activity.findViewById(R.id.bt_login).performClick();
        StandIn.await(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals(MainTabActivity.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(IMCPContext.getFor("login.user") instanceof User);
    }

    @Test
    public void repairChecksLengthAndMatchingPasswords() {
        Circles.logIn(1042);
        RepairUserActivity activity = Robolectric.buildActivity(RepairUserActivity.class,
                new Intent().putExtra("iUser", 1042L)).setup().get();
        type(activity, R.id.edt_repair_name, "abc");
        activity.findViewById(R.id.btn_repair_submit).performClick();
        assertTrue(toast().contains("输入信息不能为空"));
        type(activity, R.id.edt_repair_name, "circle1042");
        type(activity, R.id.edt_repair_password, "secret1");
        type(activity, R.id.edt_repair_password_affirm, "secret2");
        activity.findViewById(R.id.btn_repair_submit).performClick();
        assertTrue(toast().contains("两次密码不一致"));
    }

    @Test
    public void wechatJoinWithoutUidGoesToTheTabs() {
        Circles.logIn(1043);
        WeiChatUserCreateActivity activity = Robolectric.buildActivity(WeiChatUserCreateActivity.class).setup().get();
        assertTrue(toast().contains("数据异常"));
        assertTrue(activity.isFinishing());
        assertEquals(MainTabActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void bindingWechatNeedsTheWechatApp() {
        Circles.logIn(1044);
        BingWechatActivity activity = Robolectric.buildActivity(BingWechatActivity.class).setup().get();
        activity.findViewById(R.id.tv_bing).performClick();
        assertTrue(toast().contains("未安装微信"));
    }
}
