package com.melvazo.client.circle_buy;

import static com.melvazo.client.circle_buy.Circles.awaitText;
import static com.melvazo.client.circle_buy.Circles.dialog;
import static com.melvazo.client.circle_buy.Circles.next;
import static com.melvazo.client.circle_buy.Circles.texts;
import static com.melvazo.client.circle_buy.Circles.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.store.StoreMember;
import com.eltezo.asn.store.VirtualStore;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.ui.base.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class CircleScreensTest {

    @Test
    public void withdrawalNeedsWechatAndItsHistoryGroupsByMonth() {
        Circles.logIn(1001);
        GetMoneyFromBonusActivity activity = Robolectric.buildActivity(GetMoneyFromBonusActivity.class, new Intent()).setup().get();
        StandIn.await(new Callable<Boolean>() {
            public Boolean call() {
                return dialog().contains("未找到提现最小金额");
            }
        });
        StandIn.settle();
        // with no bonus the input is capped at 0
        ((EditText) activity.findViewById(R.id.et_number)).setText("5");
        assertEquals("", ((EditText) activity.findViewById(R.id.et_number)).getText().toString());
        activity.findViewById(R.id.tv_comfirm).performClick();
        Circles.awaitShown("未绑定微信");

        activity.createBonusTransfer(1234);
        activity.createBonusTransfer(500);
        Circles.awaitShown("提现成功");
        activity.findViewById(R.id.tv_history).performClick();
        Intent history = next(activity);
        assertEquals(CircleGetMoneyHistoryXActivity.class.getName(), history.getComponent().getClassName());
        CircleGetMoneyHistoryXActivity list = Robolectric.buildActivity(CircleGetMoneyHistoryXActivity.class, history).setup().get();
        View lv = list.findViewById(R.id.lv_history);
        awaitText(lv, "提现 5.00 积分");
        String month = Calendar.getInstance().get(Calendar.YEAR) + "年";
        String shown = texts(lv);
        assertTrue(shown, shown.contains("提现 12.34 积分"));
        // the month header stands over the first transfer of the month only
        assertEquals(shown, shown.indexOf(month), shown.lastIndexOf(month));
    }

    @Test
    public void createdCircleOpensBrandSelectionAndIsListed() {
        Circles.logIn(1002);
        CreateMineCircleActivity create = Robolectric.buildActivity(CreateMineCircleActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.et_circle_name)).setText("快乐团购");
        create.findViewById(R.id.tv_comfirm).performClick();
        assertTrue(toast().contains("请选择团logo图"));
        create.createVirtualStore(IMCPHelper.Numeric.valueOf(0L).toXInt64());
        StandIn.settle();
        Intent select = next(create);
        assertEquals(CreateMineCircleForSelectBrandActivity.class.getName(), select.getComponent().getClassName());
        assertTrue(select.getLongExtra("istore", -1) > 0);
        assertTrue(create.isFinishing());

        Circles.send(4481, circle(1002, "开心团购"), new XResultInfo());
        Circles.send(4481, circle(1012, "别人的团"), new XResultInfo());

        MineCreateCricleListActivity mine = Robolectric.buildActivity(MineCreateCricleListActivity.class,
                new Intent().putExtra("join", 0)).setup().get();
        assertTrue(texts(mine.getWindow().getDecorView()).contains("我创建的团"));
        View lv = mine.findViewById(R.id.lv_circle_list);
        awaitText(lv, "开心团购");
        assertTrue(texts(lv).contains("快乐团购"));
        assertFalse(texts(lv).contains("别人的团"));
    }

    // a circle as CreateMineCircleActivity sends it
    private static VirtualStore circle(long iKeeper, String name) {
        VirtualStore store = new VirtualStore();
        store.header.iStore = BigInteger.ZERO;
        store.iKeeper = BigInteger.valueOf(iKeeper);
        store.strName = name.getBytes();
        store.iImage = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        store.iCTime = IMCPHelper.Numeric.valueOf(Calendar.getInstance()).toXDate();
        return store;
    }

    @Test
    public void bonusRankShowsTheUserAndFoldsItsSections() {
        Circles.logIn(1003);
        Circles.send(3001, Circles.user(1003, null, "小明"), new XResultInfo());
        final CircleBonusOrderActivity activity = Robolectric.buildActivity(CircleBonusOrderActivity.class).setup().get();
        // without a rank this month the box still shows the user's name
        StandIn.await(new Callable<Boolean>() {
            public Boolean call() {
                return texts(activity.findViewById(R.id.tv_name)).trim().length() > 0;
            }
        });
        View rule = activity.findViewById(R.id.tv_1);
        assertEquals(View.GONE, rule.getVisibility());
        activity.findViewById(R.id.rl_1).performClick();
        assertEquals(View.VISIBLE, rule.getVisibility());
        activity.findViewById(R.id.rl_1).performClick();
        assertEquals(View.GONE, rule.getVisibility());
    }

    @Test
    public void joinedCircleIsListedAndItsMembersShown() {
        Circles.logIn(1004);
        StoreMember member = new StoreMember();
        member.header.iStore = BigInteger.valueOf(404);
        member.header.iMember = BigInteger.valueOf(1004);
        member.iCTime = IMCPHelper.Numeric.valueOf(Calendar.getInstance()).toXDate();
        member.piPriority = BigInteger.ONE;
        Circles.send(4493, member, new XResultInfo());

        MineJoinCricleListActivity joined = Robolectric.buildActivity(MineJoinCricleListActivity.class,
                new Intent().putExtra("join", 0)).setup().get();
        awaitText(joined.findViewById(R.id.lv_circle_list), "置顶");
        assertTrue(texts(joined.findViewById(R.id.tv_add)).contains("+加入新团"));

        CircleMembersActivity members = Robolectric.buildActivity(CircleMembersActivity.class,
                new Intent().putExtra("istore", 404L).putExtra("mode", 1)).setup().get();
        View root = members.getWindow().getDecorView();
        awaitText(root, "会员:");
        assertTrue(texts(members.findViewById(R.id.ll_member_tab)).contains("本月积分"));
        awaitText(members.findViewById(R.id.vp_member), "¥ 0.00");
        ((android.support.v4.view.ViewPager) members.findViewById(R.id.vp_member)).setCurrentItem(1);
        assertTrue(texts(members.findViewById(R.id.tv_item_name)).contains("本月积分"));
        awaitText(members.findViewById(R.id.vp_member), "0.00积分");
    }

    @Test
    public void circleMembersWithoutStoreCloses() {
        Circles.logIn(1005);
        CircleMembersActivity members = Robolectric.buildActivity(CircleMembersActivity.class).setup().get();
        assertTrue(members.isFinishing());
        assertTrue(toast().contains("数据异常"));
    }

    @Test
    public void adverCreateNeedsAFavouriteBrand() {
        Circles.logIn(1006);
        CricleAdverActivity activity = Robolectric.buildActivity(CricleAdverActivity.class).setup().get();
        activity.findViewById(R.id.tv_2).performClick();
        Circles.awaitShown("请在加入团中购买商品后再创团");
    }

    @Test
    public void webPageLoadsItsUrlOrCloses() {
        Circles.logIn(1007);
        WebUrlActivity page = Robolectric.buildActivity(WebUrlActivity.class,
                new Intent().putExtra("webUrl", "http://127.0.0.1/rule.html")).setup().get();
        WebView web = page.findViewById(R.id.activity_webView);
        assertEquals("http://127.0.0.1/rule.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(Robolectric.buildActivity(WebUrlActivity.class).setup().get().isFinishing());
    }

    @Test
    public void shopCarShowsTheCartWithABackButton() {
        Circles.logIn(1008);
        MyBuyShopCarActivity car = Robolectric.buildActivity(MyBuyShopCarActivity.class, new Intent()).setup().get();
        assertEquals(View.VISIBLE, car.findViewById(R.id.back_layout).getVisibility());
        assertEquals(View.GONE, car.findViewById(R.id.forward_layout).getVisibility());
        awaitText(car.getWindow().getDecorView(), "购物车是空的");
        car.findViewById(R.id.back_layout).performClick();
        assertTrue(car.isFinishing());
    }

    @Test
    public void orderConfirmationWithoutDocumentsCloses() {
        Circles.logIn(1009);
        OrderPayPrepareDetailsinfoActivity activity = Robolectric.buildActivity(OrderPayPrepareDetailsinfoActivity.class,
                new Intent().putExtra("xint64", new ArrayList<String>())).setup().get();
        assertTrue(activity.isFinishing());
    }
}
