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
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.eltezo.asn.bonus.BonusTransfer;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.payment.TradePaymentTunnel;
import com.eltezo.asn.common.XInt32Value;
import com.eltezo.asn.store.FavouriteShare;
import com.eltezo.asn.store.StoreMemberCondition;
import com.eltezo.asn.store.VirtualStore;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.themeorder.Orders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class CircleScreensTest {

    @Test
    public void bonusIsWithdrawnOnceBoundToWechat() {
        Circles.logIn(1001);
        Circles.send(3001, Circles.user(1001, "withdraw1", "提现人"), new XResultInfo());
        Circles.recharge(1001, 30000);
        Circles.recharge(1001, 20000);
        Circles.recharge(1091, 99900);
        Circles.setting(0, 10, "10000");
        GetMoneyFromBonusActivity activity = Robolectric.buildActivity(GetMoneyFromBonusActivity.class, new Intent()).setup().get();
        TextView money = activity.findViewById(R.id.tv_money);
        awaitText(money, "500.00");
        awaitText(activity.findViewById(R.id.tv_minMoney), "最低提现数量100积分");
        activity.findViewById(R.id.tv_comfirm).performClick();
        Circles.awaitShown("未绑定微信");

        Circles.wechatUser(1002, "withdraw2", "另一人", "union-1002");
        Circles.logIn(1002);
        Circles.recharge(1002, 30000);
        Circles.recharge(1002, 20000);
        activity = Robolectric.buildActivity(GetMoneyFromBonusActivity.class, new Intent()).setup().get();
        money = activity.findViewById(R.id.tv_money);
        awaitText(money, "500.00");
        EditText amount = activity.findViewById(R.id.et_number);
        activity.findViewById(R.id.tv_comfirm).performClick();
        Circles.awaitShown("金额不能为空");
        amount.setText("50");
        activity.findViewById(R.id.tv_comfirm).performClick();
        Circles.awaitShown("低于100积分不可提现");
        amount.setText("150");
        activity.findViewById(R.id.tv_comfirm).performClick();
        Circles.awaitShown("确定提现?");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        Circles.awaitShown("提现成功");
        awaitText(money, "350.00");
    }

    @Test
    public void withdrawalHistoryListsTheUsersWithdrawalsUnderTheirMonth() {
        Circles.logIn(1013);
        Circles.recharge(1013, 50000);
        Circles.recharge(1023, 50000);
        Circles.setting(0, 10, "10000");
        withdraw(1013, 15000);
        withdraw(1013, 12000);
        withdraw(1023, 13300);
        CircleGetMoneyHistoryXActivity list = Robolectric.buildActivity(CircleGetMoneyHistoryXActivity.class, new Intent()).setup().get();
        View lv = list.findViewById(R.id.lv_history);
        awaitText(lv, "提现 150.00 积分");
        String shown = texts(lv);
        assertTrue(shown, shown.contains("提现 120.00 积分"));
        assertFalse(shown, shown.contains("提现 133.00 积分"));
        String month = Calendar.getInstance().get(Calendar.YEAR) + "年";
        assertEquals(shown, shown.indexOf(month), shown.lastIndexOf(month));
    }

    // a withdrawal as GetMoneyFromBonusActivity sends it
    private static void withdraw(long iUser, long iFen) {
        BonusTransfer transfer = new BonusTransfer();
        transfer.header.iTransfer = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        transfer.piTunnel = new TradePaymentTunnel();
        transfer.piTunnel.value = 6;
        transfer.iUser = BigInteger.valueOf(iUser);
        transfer.iBonus = IMCPHelper.Numeric.valueOf(iFen).toXInt64();
        transfer.iCTime = IMCPHelper.Numeric.valueOf(Calendar.getInstance()).toXDate();
        assertEquals(0, ((XResultInfo) Circles.send(4591, transfer, new XResultInfo())).iCode.intValue());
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
    public void joinedCirclesAreListedAndOneGoesOnTop() {
        Circles.logIn(1004);
        long first = Circles.circle(1014, "一号团");
        long second = Circles.circle(1014, "二号团");
        Circles.join(first, 1004);
        Circles.join(second, 1004);
        Circles.join(Circles.circle(1014, "别人加入的团"), 1024);

        MineJoinCricleListActivity joined = Robolectric.buildActivity(MineJoinCricleListActivity.class,
                new Intent().putExtra("join", 0)).setup().get();
        final View lv = joined.findViewById(R.id.lv_circle_list);
        awaitText(lv, "二号团");
        String shown = texts(lv);
        assertTrue(shown, shown.indexOf("一号团") < shown.indexOf("二号团"));
        assertFalse(shown.contains("别人加入的团"));

        Circles.inRow(lv, "二号团", R.id.tv_set_first).performClick();
        Circles.awaitShown("置顶成功");
        StandIn.await(new Callable<Boolean>() {
            public Boolean call() {
                String now = texts(lv);
                return now.indexOf("二号团") >= 0 && now.indexOf("二号团") < now.indexOf("一号团");
            }
        });
    }

    @Test
    public void joiningByInviteCodeAddsTheCircleToTheList() {
        Circles.logIn(1010);
        long first = Circles.circle(1020, "老团");
        String code = Circles.code(Circles.circle(1020, "新团"));
        Circles.join(first, 1010);

        MineJoinCricleListActivity joined = Robolectric.buildActivity(MineJoinCricleListActivity.class,
                new Intent().putExtra("join", 0)).setup().get();
        View lv = joined.findViewById(R.id.lv_circle_list);
        awaitText(lv, "老团");
        joined.findViewById(R.id.tv_add).performClick();
        Circles.answerDialog("");
        assertTrue(toast().contains("邀请码不能为空"));
        joined.findViewById(R.id.tv_add).performClick();
        Circles.answerDialog("zzzzzz");
        StandIn.settle();
        assertEquals("老团\n", Circles.joined(1010));

        joined.findViewById(R.id.tv_add).performClick();
        Circles.answerDialog(code.toUpperCase());
        Circles.awaitShown("加入成功");
        awaitText(lv, "新团");
        assertTrue(texts(lv).contains("老团"));
    }

    @Test
    public void membersAreCountedRankedFoundAndTheUserLeaves() {
        Circles.logIn(1011);
        Circles.send(3001, Circles.user(1031, null, "甲花花"), new XResultInfo());
        Circles.send(3001, Circles.user(1041, null, "乙草草"), new XResultInfo());
        long circle = Circles.circle(1021, "花草团");
        Circles.join(circle, 1031);
        Circles.join(circle, 1041);
        Circles.join(circle, 1011);
        Circles.join(Circles.circle(1021, "另一团"), 1051);
        Circles.bonusLevel(1, 0, 100);
        long towel = Orders.createMerchandise("毛巾", 1000);
        Circles.paidOrder(1041, circle, towel, 1);
        Circles.paidOrder(1031, circle, towel, 2);
        Circles.paidOrder(1041, 1021, towel, 5);

        CircleMembersActivity members = Robolectric.buildActivity(CircleMembersActivity.class,
                new Intent().putExtra("istore", circle).putExtra("mode", 1)).setup().get();
        awaitText(members.getWindow().getDecorView(), "会员:3人");
        ViewPager pages = members.findViewById(R.id.vp_member);
        awaitText(pages, "¥ 10.00");
        assertTrue(texts(pages), texts(pages).contains("甲花花\n¥ 20.00\n乙草草\n¥ 10.00\n"));
        pages.setCurrentItem(1);
        awaitText(pages, "1.00积分");
        assertTrue(texts(pages), texts(pages).contains("甲花花\n2.00积分\n乙草草\n1.00积分\n"));
        members.findViewById(R.id.search_txt).performClick();
        assertTrue(toast().contains("不能为空"));
        ((EditText) members.findViewById(R.id.search_edt)).setText("乙草草");
        members.findViewById(R.id.search_txt).performClick();
        View found = members.findViewById(R.id.lv_search);
        awaitText(found, "乙草草");
        assertFalse(texts(found).contains("甲花花"));

        members.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        StandIn.await(new Callable<Boolean>() {
            public Boolean call() {
                return members.isFinishing();
            }
        });
        assertEquals("", Circles.joined(1011));
        StoreMemberCondition condition = new StoreMemberCondition();
        condition.piStore = BigInteger.valueOf(circle);
        assertEquals(2, ((XInt32Value) Circles.send(4494, condition, new XInt32Value())).iValue.intValue());
    }

    @Test
    public void circleMembersWithoutStoreCloses() {
        Circles.logIn(1005);
        CircleMembersActivity members = Robolectric.buildActivity(CircleMembersActivity.class).setup().get();
        assertTrue(members.isFinishing());
        assertTrue(toast().contains("数据异常"));
    }

    @Test
    public void adverJoinsByCodeOrCreatesWithAShare() {
        Circles.logIn(1006);
        Circles.circle(1016, "甲团");
        String code = Circles.code(Circles.circle(1016, "乙团"));
        CricleAdverActivity activity = Robolectric.buildActivity(CricleAdverActivity.class).setup().get();
        activity.findViewById(R.id.tv_1).performClick();
        Circles.answerDialog(code.toUpperCase());
        Circles.awaitShown("加入成功");
        assertEquals("乙团\n", Circles.joined(1006));

        activity.findViewById(R.id.tv_2).performClick();
        Circles.awaitShown("请在加入团中购买商品后再创团");
        assertEquals(null, next(activity));
        FavouriteShare share = new FavouriteShare();
        share.header.iUser = BigInteger.valueOf(1006);
        share.header.iBrand = BigInteger.valueOf(61);
        share.iSharer = BigInteger.valueOf(1016);
        share.iVender = BigInteger.valueOf(1016);
        share.iCTime = IMCPHelper.Numeric.valueOf(Calendar.getInstance()).toXDate();
        Circles.send(4461, share, new XResultInfo());
        activity.findViewById(R.id.tv_2).performClick();
        StandIn.await(new Callable<Boolean>() {
            public Boolean call() {
                Intent intent = shadowOf(activity).peekNextStartedActivity();
                return intent != null && intent.getComponent().getClassName().equals(CreateMineCircleActivity.class.getName());
            }
        });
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
