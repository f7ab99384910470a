/*
 * Drives the sign-in, account repair, WeChat binding and WeChat sign-up screens of the circle app,
 * then asks the server directly whether their changes took hold. account() creates users whose
 * password is in the form the app sends. signedIn() and boundTo() look up a user by name and
 * password or by union id. Each test first signs in under its own user; the screens reply
 * asynchronously, so the checks wait through StandIn or Circles.awaitShown. A flow counts as
 * finished when its screen closes and starts MainTabActivity.
 */
package com.melvazo.client.circle_buy.login;

import static com.melvazo.client.circle_buy.Circles.next;
import static com.melvazo.client.StandIn.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.user.User;
import com.eltezo.asn.user.UserExt;
import com.eltezo.asn.user.UserExtList;
import com.eltezo.asn.user.UserIdentifier;
import com.eltezo.asn.user.WechatUserIdentifier;
import com.melvazo.client.MainTabActivity;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.circle_buy.Circles;
import com.melvazo.client.circle_buy.utils.CircleUtils;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.datasource.IMCPCommandCode;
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

    /**
     * Sets a field's text as if typed; the view must be an EditText.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    // a user with a name and the password as the app keeps it (md5)
    private static void account(long iUser, String name, String password) {
        User user = Circles.user(iUser, name, "");
        // signedIn hashes with the same getPsd, so a password created here matches the same
        // password given there.
        user.pstrPassword = CircleUtils.getPsd(password).getBytes();
        Circles.send(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, user, new XResultInfo());
    }

    // the user the server knows by that name and password (3108), or -1
    private static long signedIn(String name, String password) {
        UserIdentifier identifier = new UserIdentifier();
        identifier.strName = name.getBytes();
        identifier.strPassword = CircleUtils.getPsd(password).getBytes();
        UserExtList list = (UserExtList) Circles.send(IMCPCommandCode.REQUEST_LOGIN_BASIC_USER, identifier, new UserExtList());
        // Exactly one match gives that user's id; no match or several give -1.
        return list.size() == 1 ? ((UserExt) list.get(0)).user.header.iId.longValue() : -1;
    }

    // the user bound to the WeChat union id (3109), or -1
    private static long boundTo(String unionId) {
        WechatUserIdentifier identifier = new WechatUserIdentifier();
        identifier.strUnionId = unionId.getBytes();
        UserExtList list = (UserExtList) Circles.send(IMCPCommandCode.REQUEST_LOGIN_WECHAT_USER, identifier, new UserExtList());
        // Same rule as signedIn: a single match gives its id, anything else -1.
        return list.size() == 1 ? ((UserExt) list.get(0)).user.header.iId.longValue() : -1;
    }

    @Test
    public void signInOpensTheTabsAsTheUserWhoseNameWasTyped() {
        Circles.logIn(1041);
        account(1041, "circle1041", "secret1");
        account(1042, "circle1042", "secret2");
        // Clears the context, so the login.user checked at the end can only come from this
        // screen's sign-in.
        IMCPContext.clear();

        final UserCricleLoginActivity activity = Robolectric.buildActivity(UserCricleLoginActivity.class,
                new Intent().putExtra("isLast", false)).setup().get();
        // the login screen restarts the connection to the server
        StandIn.await(new Callable<Boolean>() {
            public Boolean call() {
                return SKTerminalCommunity.getInstance().isTerminalConnected();
            }
        });
        // An empty name is refused with a toast.
        activity.findViewById(R.id.bt_login).performClick();
        assertTrue(toast().contains("用户名不能为空"));
        type(activity, R.id.et_user_name, "circle1042");
        // secret1 is 1041's password, so the pair is wrong for circle1042.
        type(activity, R.id.et_psd, "secret1");
        activity.findViewById(R.id.bt_login).performClick();
        Circles.awaitShown("账户或密码输入错误!");
        type(activity, R.id.et_psd, "secret2");
        activity.findViewById(R.id.bt_login).performClick();
        // A good pair closes the login screen and starts the tabs as 1042.
        StandIn.awaitFinish(activity);
        assertEquals(MainTabActivity.class.getName(), next(activity).getComponent().getClassName());
        assertEquals(1042, ((User) IMCPContext.getFor("login.user")).header.iId.longValue());
    }

    @Test
    public void aWechatMadeAccountGetsAFreeNameAndAPassword() {
        Circles.logIn(1043);
        account(1043, "wu123456789012", "wechat");
        account(1053, "taken123", "secret3");
        RepairUserActivity activity = Robolectric.buildActivity(RepairUserActivity.class,
                new Intent().putExtra("iUser", 1043L)).setup().get();
        EditText name = activity.findViewById(R.id.edt_repair_name);
        name.requestFocus();
        name.setText("taken123");
        // Moving focus away from the name field sets off the check of the typed name; a taken name
        // is reported and the field is emptied.
        activity.findViewById(R.id.edt_repair_password).requestFocus();
        Circles.awaitShown("该账号已存在，请输入新账号");
        assertEquals("", name.getText().toString());
        type(activity, R.id.edt_repair_name, "newname12");
        type(activity, R.id.edt_repair_password, "secret4");
        // A different confirmation must be refused with a toast.
        type(activity, R.id.edt_repair_password_affirm, "secret5");
        activity.findViewById(R.id.btn_repair_submit).performClick();
        assertTrue(toast().contains("两次密码不一致"));
        type(activity, R.id.edt_repair_password_affirm, "secret4");
        activity.findViewById(R.id.btn_repair_submit).performClick();
        // peek instead of get leaves the intent in place while the condition is polled.
        StandIn.await(new Callable<Boolean>() {
            public Boolean call() {
                Intent intent = shadowOf(activity).peekNextStartedActivity();
                return intent != null && intent.getComponent().getClassName().equals(MainTabActivity.class.getName());
            }
        });
        // 1043 now signs in with the new name and password, while 1053 keeps its own.
        assertEquals(1043, signedIn("newname12", "secret4"));
        assertEquals(1053, signedIn("taken123", "secret3"));
    }

    @Test
    public void bindingWechatGoesAsFarAsTheWechatApp() {
        Circles.logIn(1044);
        // 1044 starts out bound to union-old, and 1054 to union-a.
        Circles.wechatUser(1044, "circle1044", "小白", "union-old");
        Circles.wechatUser(1054, "circle1054", "小黑", "union-a");
        final BingWechatActivity activity = Robolectric.buildActivity(BingWechatActivity.class).setup().get();
        // Without the WeChat app installed, the bind button only shows a toast.
        activity.findViewById(R.id.tv_bing).performClick();
        assertTrue(toast().contains("未安装微信或是微信版本过低"));
        // what the WeChat app's sign-in hands back
        activity.listUserExt("小白", "openid-b", "union-b");
        StandIn.awaitFinish(activity);
        assertEquals(MainTabActivity.class.getName(), next(activity).getComponent().getClassName());
        // The binding replaces 1044's union id: the new id finds 1044, the old one finds nobody,
        // and 1054's binding stays as it was.
        assertEquals(1044, boundTo("union-b"));
        assertEquals(-1, boundTo("union-old"));
        assertEquals(1054, boundTo("union-a"));
    }

    @Test
    public void wechatSignUpJoinsTheCircleOfTheCode() {
        Circles.logIn(1045);
        Circles.circle(1055, "第一团");
        // The code of the second circle; the first circle exists so that joining the wrong one
        // would show up.
        String code = Circles.code(Circles.circle(1055, "第二团"));
        WeiChatUserCreateActivity activity = Robolectric.buildActivity(WeiChatUserCreateActivity.class,
                new Intent().putExtra("uid", "union-x")).setup().get();
        activity.findViewById(R.id.tv_complete).performClick();
        assertTrue(toast().contains("邀请码不能为空"));
        // The code is typed in upper case, and the screen is still expected to resolve it to the
        // circle's name.
        type(activity, R.id.et_code, code.toUpperCase());
        StandIn.awaitText(activity.findViewById(R.id.tv_circle_name), "第二团");
        activity.findViewById(R.id.tv_complete).performClick();
        Circles.awaitShown("加入成功");
        assertTrue(activity.isFinishing());
        assertEquals(MainTabActivity.class.getName(), next(activity).getComponent().getClassName());
        // 1045 ends up in the second circle only.
        assertEquals("第二团\n", Circles.joined(1045));

        // Opened without a uid, the screen reports a data error and closes itself.
        WeiChatUserCreateActivity without = Robolectric.buildActivity(WeiChatUserCreateActivity.class).setup().get();
        assertTrue(toast().contains("数据异常"));
        assertTrue(without.isFinishing());
    }
}
