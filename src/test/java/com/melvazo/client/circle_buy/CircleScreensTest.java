/*
 * Tests the circle-buy screens under Robolectric with MyApplication, against the IMCP server
 * reached through Circles.send and the other helpers. Each test signs a user in with Circles.logIn
 * and seeds circles, members, orders, shares and bonus on the server. It then builds the screen
 * and waits on its text, toasts or dialogs, because replies arrive through the main looper. Data
 * for other users is seeded as well, so the lists can be checked to show only the signed-in user's
 * rows. Where a screen changes server state, the test reads it back with Circles.send or
 * Circles.joined.
 */
package com.melvazo.client.circle_buy;

import static com.melvazo.client.StandIn.awaitText;
import static com.melvazo.client.circle_buy.Circles.next;
import static com.melvazo.client.StandIn.texts;
import static com.melvazo.client.StandIn.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
import com.eltezo.asn.store.FavouriteShareCondition;
import com.eltezo.asn.store.FavouriteShareExt;
import com.eltezo.asn.store.FavouriteShareExtList;
import com.eltezo.asn.store.StoreMemberCondition;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.themeorder.Orders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.Callable;
import com.melvazo.client.circle_buy.lottoryactivity.Lotteries;
import com.melvazo.client.ui.PointsTests;
import me.iwf.photopicker.PhotoPicker;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class CircleScreensTest {

    @Test
    public void bonusIsWithdrawnOnceBoundToWechat() {
        // User 1001 is created without a union id, so the first confirm is refused for lack of
        // binding. Its 30000 + 20000 hundredths show as 500.00, and 1091's recharge is not
        // counted. With the setting "10000", the screen's minimum reads 100 points.
        Circles.logIn(1001);
        Circles.send(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, Circles.user(1001, "withdraw1", "提现人"), new XResultInfo());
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

        // Circles.wechatUser gives 1002 a union id, so this screen gets past the binding check and
        // reaches the amount checks: an empty amount, then 50, which is under the 100 minimum.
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
        // typing over the whole amount replaces it (EditInputFilter)
        amount.getText().replace(0, amount.length(), "120");
        assertEquals("120", amount.getText().toString());
        // Confirming 150 leaves 500.00 − 150 = 350.00 on the screen.
        amount.setText("150");
        activity.findViewById(R.id.tv_comfirm).performClick();
        Circles.awaitShown("确定提现?");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        Circles.awaitShown("提现成功");
        awaitText(money, "350.00");
        // 128.2 goes out as 12820 hundredths (128.2*100 is 12819.99... in double)
        amount.setText("128.2");
        activity.findViewById(R.id.tv_comfirm).performClick();
        Circles.awaitShown("确定提现?");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        // 350.00 − 128.20 gives the 221.80 that the screen must show.
        awaitText(money, "221.80");
    }

    @Test
    public void withdrawalHistoryListsTheUsersWithdrawalsUnderTheirMonth() {
        Circles.logIn(1013);
        Circles.recharge(1013, 50000);
        Circles.recharge(1023, 50000);
        Circles.setting(0, 10, "10000");
        // 15000 and 12000 hundredths show as 150.00 and 120.00. 1023's 13300, or 133.00, must not
        // appear. All three withdrawals are dated now, so the "<year>年" heading must appear
        // exactly once, which is why indexOf must equal lastIndexOf.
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
        // The transfer carries id 0, the IWECHAT2 tunnel, the user, the amount in hundredths and
        // the current time. Lotteries.create puts it on the server before the history screen
        // loads.
        BonusTransfer transfer = new BonusTransfer();
        transfer.header.iTransfer = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        transfer.piTunnel = new TradePaymentTunnel();
        transfer.piTunnel.value = TradePaymentTunnel.IWECHAT2;
        transfer.iUser = BigInteger.valueOf(iUser);
        transfer.iBonus = IMCPHelper.Numeric.valueOf(iFen).toXInt64();
        transfer.iCTime = IMCPHelper.Numeric.valueOf(Calendar.getInstance()).toXDate();
        Lotteries.create(IMCPCommandCode.REQUEST_CREATE_BONUS_RDMP, transfer);
    }

    @Test
    public void createdCircleOpensBrandSelectionAndIsListed() throws Exception {
        Circles.logIn(1002);
        final CreateMineCircleActivity create = Robolectric.buildActivity(CreateMineCircleActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.et_circle_name)).setText("快乐团购");
        // The name is set but no logo has been picked yet, so this confirm gets the logo toast.
        create.findViewById(R.id.tv_comfirm).performClick();
        assertTrue(toast().contains("请选择团logo图"));
        // the logo: picked from the gallery, then cropped into the screen's temp file
        create.findViewById(R.id.iv_logo).performClick();
        // The gallery result leads to a crop request. Its "output" extra names the screen's temp
        // file, and PointsTests.png writes a 40×20 image there before the crop result is handed
        // back.
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Intent crop = shadowOf(create).getNextStartedActivityForResult().intent;
        PointsTests.png(new File(((Uri) crop.getParcelableExtra("output")).getPath()), 40, 20);
        shadowOf(create).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // With a name and a logo, the confirm finishes the screen and starts brand selection with
        // the new circle's id in "istore".
        create.findViewById(R.id.tv_comfirm).performClick();
        StandIn.awaitFinish(create);
        Intent select = next(create);
        assertEquals(CreateMineCircleForSelectBrandActivity.class.getName(), select.getComponent().getClassName());
        assertTrue(select.getLongExtra("istore", -1) > 0);

        // 1002 now owns 快乐团购, made through the screen, and 开心团购, while 1012 owns 别人的团. The list
        // opened with "join" 0 must show only 1002's circles.
        Circles.circle(1002, "开心团购");
        Circles.circle(1012, "别人的团");

        MineCreateCricleListActivity mine = Robolectric.buildActivity(MineCreateCricleListActivity.class,
                new Intent().putExtra("join", 0)).setup().get();
        assertTrue(texts(mine.getWindow().getDecorView()).contains("我创建的团"));
        View lv = mine.findViewById(R.id.lv_circle_list);
        awaitText(lv, "开心团购");
        assertTrue(texts(lv).contains("快乐团购"));
        assertFalse(texts(lv).contains("别人的团"));
    }

    // the photo picker coming back with no list or an empty one leaves the screen open, asking for a logo
    @Test
    public void createWithNoPhotoPickedAsksForALogo() {
        Circles.logIn(1003);
        CreateMineCircleActivity create = Robolectric.buildActivity(CreateMineCircleActivity.class).setup().get();
        // A null data intent and an empty SELECTED_PHOTOS list both leave the screen without a
        // logo, so the confirm below still gets the logo toast and the screen stays open.
        create.onActivityResult(PhotoPicker.REQUEST_CODE, Activity.RESULT_OK, null);
        create.onActivityResult(PhotoPicker.REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<String>()));
        ((EditText) create.findViewById(R.id.et_circle_name)).setText("快乐团购");
        create.findViewById(R.id.tv_comfirm).performClick();
        assertTrue(toast().contains("请选择团logo图"));
        assertFalse(create.isFinishing());
    }

    @Test
    public void brandsPickedForANewCircleAreSharedWithIt() {
        Circles.logIn(1015);
        long first = Orders.brand("品牌一");
        long second = Orders.brand("品牌二");
        // 品牌一 and 品牌二 are shared by 1015 and 品牌三 by 1045, so the selection screen for 1015's
        // circle lists only the first two.
        Circles.share(1015, first, 1055, 1025);
        Circles.share(1015, second, 1055, 1035);
        Circles.share(1045, Orders.brand("品牌三"), 1055, 1025);
        long circle = Circles.circle(1015, "选品团");
        CreateMineCircleForSelectBrandActivity activity = Robolectric.buildActivity(CreateMineCircleForSelectBrandActivity.class,
                new Intent().putExtra("istore", circle)).setup().get();
        View lv = activity.findViewById(R.id.lv_brand);
        awaitText(lv, "品牌二");
        assertTrue(texts(lv).contains("品牌一"));
        assertFalse(texts(lv).contains("品牌三"));
        activity.findViewById(R.id.tv_upload).performClick();
        // Uploading with nothing picked gets the toast; clicking a row's big image then picks that
        // brand.
        assertTrue(toast().contains("至少选择一个品牌"));
        Circles.inRow(lv, "品牌一", R.id.iv_big_img).performClick();
        Circles.inRow(lv, "品牌二", R.id.iv_big_img).performClick();
        activity.findViewById(R.id.tv_upload).performClick();
        Circles.awaitShown("加入品牌成功");
        assertTrue(activity.isFinishing());

        // Reads the circle's shares back with its id as piUser. There must be one share per picked
        // brand with sharer 1015 and vender 1025 or 1035, the last arguments of the two shares
        // seeded above, for example first:1015:1025.
        FavouriteShareCondition condition = new FavouriteShareCondition();
        condition.piUser = BigInteger.valueOf(circle);
        StringBuilder shared = new StringBuilder();
        for (Object o : (FavouriteShareExtList) Circles.send(IMCPCommandCode.REQUEST_LIST___FVRT_SHARE_EXT, condition, new FavouriteShareExtList())) {
            FavouriteShare share = ((FavouriteShareExt) o).basic;
            shared.append(share.header.iBrand + ":" + share.iSharer + ":" + share.iVender + " ");
        }
        assertEquals(first + ":1015:1025 " + second + ":1015:1035 ", shared.toString());

        // a circle that already shares the brand whose request goes last stays open on its failure
        circle = Circles.circle(1015, "选品团二");
        activity = Robolectric.buildActivity(CreateMineCircleForSelectBrandActivity.class,
                new Intent().putExtra("istore", circle)).setup().get();
        lv = activity.findViewById(R.id.lv_brand);
        awaitText(lv, "品牌二");
        Circles.inRow(lv, "品牌一", R.id.iv_big_img).performClick();
        Circles.inRow(lv, "品牌二", R.id.iv_big_img).performClick();
        // The loop leaves last at the map's final key in iteration order. Sharing that brand with
        // the new circle beforehand makes the screen's last request get the "already shared"
        // reply.
        BigInteger last = null;
        for (BigInteger brand : activity.getiSchecekMap().keySet())
            last = brand;
        Circles.share(circle, last.longValue(), 1015, 1025);
        activity.findViewById(R.id.tv_upload).performClick();
        Circles.awaitShown("该品牌已分享");
        assertFalse(activity.isFinishing());
    }

    @Test
    public void bonusRankingListsThisMonthsCircleBuyersByTheirBonus() {
        Circles.logIn(1003);
        Circles.send(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, Circles.user(1003, null, "小明"), new XResultInfo());
        Circles.send(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, Circles.user(1073, null, "王老五"), new XResultInfo());
        Circles.send(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, Circles.user(1083, null, "张三丰"), new XResultInfo());
        Circles.send(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, Circles.user(1093, null, "李四海"), new XResultInfo());
        // The goods cost 10000 per unit. 1083, 1003 and 1093 buy 3, 1 and 2 units through 1073's
        // circle, and the list shows 30.00, 10.00 and 20.00 points, which is 10.00 per unit. Owner
        // 1073 shows 60.00, the sum of all six units. Names show as their first character followed
        // by ***. The order is descending, so the signed-in 1003 comes last, which is why it is
        // Top4 with 10.00.
        Circles.bonusLevel(1, 0, 100);
        long circle = Circles.circle(1073, "积分团");
        long goods = Orders.createMerchandise("茶叶", 10000);
        Circles.paidOrder(1083, circle, goods, 3);
        Circles.paidOrder(1003, circle, goods, 1);
        Circles.paidOrder(1093, circle, goods, 2);
        final CircleBonusOrderActivity activity = Robolectric.buildActivity(CircleBonusOrderActivity.class).setup().get();
        View list = activity.findViewById(R.id.lv_order);
        awaitText(list, "小***");
        String shown = texts(list);
        int keeper = shown.indexOf("王***\n60.00 积分");
        int first = shown.indexOf("张***\n30.00 积分");
        int second = shown.indexOf("李***\n20.00 积分");
        int mine = shown.indexOf("小***\n10.00 积分");
        assertTrue(shown, keeper >= 0 && keeper < first && first < second && second < mine);
        awaitText(activity.findViewById(R.id.tv_mine_order), "Top4");
        assertEquals("积分 :  10.00", texts(activity.findViewById(R.id.tv_dimon)).trim());

        // The rule text starts hidden and shows only after rl_1 is clicked.
        View rule = activity.findViewById(R.id.tv_1);
        assertEquals(View.GONE, rule.getVisibility());
        activity.findViewById(R.id.rl_1).performClick();
        assertEquals(View.VISIBLE, rule.getVisibility());
    }

    @Test
    public void joinedCirclesAreListedAndOneGoesOnTop() {
        Circles.logIn(1004);
        long first = Circles.circle(1014, "一号团");
        long second = Circles.circle(1014, "二号团");
        // 1004 joins the first circle and then the second, and they are listed in that order; the
        // circle 1024 joined must not appear.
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
        // Setting a circle on top reloads the list, so the poll waits until 二号团 comes before 一号团.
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
        // An empty code gets the toast. "zzzzzz" matches no circle, so the server still has only
        // 老团 for 1010. The real code is typed in uppercase and is still accepted.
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
        Circles.send(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, Circles.user(1031, null, "甲花花"), new XResultInfo());
        Circles.send(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, Circles.user(1041, null, "乙草草"), new XResultInfo());
        long circle = Circles.circle(1021, "花草团");
        Circles.join(circle, 1041);
        Circles.join(circle, 1031);
        Circles.join(circle, 1011);
        Circles.join(Circles.circle(1021, "另一团"), 1051);
        Circles.bonusLevel(1, 0, 100);
        // The towel costs 1000, shown as ¥10.00 per unit: 甲花花's 2 units give ¥20.00 and 乙草草's 1
        // unit gives ¥10.00. The 5-unit order is placed with 1021 where the circle goes, and it
        // does not appear in these figures. The second page shows bonus at 1.00 per unit.
        long towel = Orders.createMerchandise("毛巾", 1000);
        Circles.paidOrder(1041, circle, towel, 1);
        Circles.paidOrder(1031, circle, towel, 2);
        Circles.paidOrder(1041, 1021, towel, 5);

        CircleMembersActivity members = Robolectric.buildActivity(CircleMembersActivity.class,
                new Intent().putExtra("istore", circle).putExtra("mode", 1)).setup().get();
        // Three users joined this circle, so the count is 3; 1051 joined a different circle.
        awaitText(members.getWindow().getDecorView(), "会员:3人");
        ViewPager pages = members.findViewById(R.id.vp_member);
        awaitText(pages, "¥ 10.00");
        assertTrue(texts(pages), texts(pages).contains("甲花花\n¥ 20.00\n乙草草\n¥ 10.00\n"));
        pages.setCurrentItem(1);
        awaitText(pages, "1.00积分");
        assertTrue(texts(pages), texts(pages).contains("甲花花\n2.00积分\n乙草草\n1.00积分\n"));
        // An empty search gets the toast; searching a name lists only that member.
        members.findViewById(R.id.search_txt).performClick();
        assertTrue(toast().contains("不能为空"));
        ((EditText) members.findViewById(R.id.search_edt)).setText("乙草草");
        members.findViewById(R.id.search_txt).performClick();
        View found = members.findViewById(R.id.lv_search);
        awaitText(found, "乙草草");
        assertFalse(texts(found).contains("甲花花"));

        // Confirming tv_delete makes the signed-in 1011 leave. The screen finishes, 1011 is in no
        // circle, and the server's member count drops from 3 to 2.
        members.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        StandIn.awaitFinish(members);
        assertEquals("", Circles.joined(1011));
        StoreMemberCondition condition = new StoreMemberCondition();
        condition.piStore = BigInteger.valueOf(circle);
        assertEquals(2, ((XInt32Value) Circles.send(IMCPCommandCode.REQUEST_COUNT__STORE_MMBR, condition, new XInt32Value())).iValue.intValue());
    }

    @Test
    public void circleMembersWithoutStoreCloses() {
        Circles.logIn(1005);
        // Without an "istore" extra the screen shows the 数据异常 toast and finishes.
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
        // tv_1 joins a circle by its code typed in uppercase, and the server then lists 乙团 for
        // 1006.
        activity.findViewById(R.id.tv_1).performClick();
        Circles.answerDialog(code.toUpperCase());
        Circles.awaitShown("加入成功");
        assertEquals("乙团\n", Circles.joined(1006));

        // tv_2 is refused while 1006 has no share, and no screen is started. After a share seeded
        // with 1006 as its first argument, the same click opens CreateMineCircleActivity;
        // peekNextStartedActivity checks for it without removing the intent.
        activity.findViewById(R.id.tv_2).performClick();
        Circles.awaitShown("请在加入团中购买商品后再创团");
        assertEquals(null, next(activity));
        Circles.share(1006, 61, 1016, 1016);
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
        // The "webUrl" extra is loaded into the WebView; a screen built without that extra
        // finishes.
        WebUrlActivity page = Robolectric.buildActivity(WebUrlActivity.class,
                new Intent().putExtra("webUrl", "http://127.0.0.1/rule.html")).setup().get();
        WebView web = page.findViewById(R.id.activity_webView);
        assertEquals("http://127.0.0.1/rule.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(Robolectric.buildActivity(WebUrlActivity.class).setup().get().isFinishing());
    }

}
