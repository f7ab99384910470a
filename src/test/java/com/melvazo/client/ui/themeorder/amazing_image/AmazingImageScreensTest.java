/*
 * Checks two screens in the amazing-image package and one share check on the theme-order screen.
 * The big-image screen is opened with a picture id and a lottery id. It should download that
 * picture into the app's base folder, and its button should lead to a lottery that counts only
 * this user's tickets for that lottery. Without a picture id the screen closes at once. Every test
 * runs logged in through Orders.logIn.
 */
package com.melvazo.client.ui.themeorder.amazing_image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.lottery.LotteryHdr;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.circle_buy.Circles;
import com.melvazo.client.personalclient.lottery.LotteryActivity;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.themeorder.Orders;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import com.melvazo.client.circle_buy.lottoryactivity.Lotteries;
import com.melvazo.client.ui.PointsTests;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class AmazingImageScreensTest {

    @Before
    public void setUp() {
        Orders.logIn();
    }

    // lets the replies still under way reach this test's screens, not the next test's
    @After
    public void tearDown() {
        StandIn.settle();
    }

    // the long picture of an activity with a lottery: the screen fetches the picture it was opened
    // for, and its 活动抽奖 button opens the lottery, which counts the user's unused tickets of it
    @Test
    public void bigImageShowsThePictureAndOpensItsLottery() throws Exception {
        // A first picture is uploaded so the wanted one is not the only file, and fetching the
        // wrong id would show.
        PointsTests.upload("first picture".getBytes());
        XInt64 iFile = PointsTests.upload("second picture".getBytes());
        LotteryHdr lottery = Lotteries.lottery(BRAND, "新年抽奖");
        // A second lottery with the same brand and name means the count must go by lottery id, not
        // by name.
        LotteryHdr other = Lotteries.lottery(BRAND, "新年抽奖");
        // The user gets two tickets in this lottery, which is the 2 the lottery screen must show;
        // the VENDER ticket and the one in the other lottery must be left out.
        Lotteries.ticket(lottery, Orders.VENDEE);
        Lotteries.ticket(lottery, Orders.VENDEE);
        Lotteries.ticket(lottery, Orders.VENDER);
        Lotteries.ticket(other, Orders.VENDEE);
        final File file = new File(MyApplication.basePath, "weijia" + iFile.iLValue + ".jpg");
        // Deleting any copy left behind means only this screen's download can satisfy the wait
        // below.
        file.delete();
        // The "xiflie" extra carries the id's low and high parts joined by "&#"; "iLottery" is
        // passed as a long.
        NoticeBigImageDetalsActivity activity = Robolectric.buildActivity(NoticeBigImageDetalsActivity.class, new Intent()
                .putExtra("xiflie", iFile.iLValue + "&#" + iFile.iHValue).putExtra("iBrand", BRAND)
                .putExtra("iLottery", lottery.iLottery.longValue())).setup().get();
        StandIn.await(new Callable<Boolean>() {
            public Boolean call() {
                // Comparing the length as well as existence keeps a half-written file from
                // passing.
                return file.exists() && file.length() == "second picture".length();
            }
        });
        assertEquals("second picture", new String(Files.readAllBytes(file.toPath())));
        activity.findViewById(R.id.forward_layout).performClick();
        Intent next = Circles.next(activity);
        assertEquals(LotteryActivity.class.getName(), next.getComponent().getClassName());
        // The lottery id must be passed on under the extra "lottery".
        assertEquals(lottery.iLottery.longValue(), next.getLongExtra("lottery", -1));
        StandIn.awaitText(Robolectric.buildActivity(LotteryActivity.class, next).setup().get(), "(共计2次抽奖机会)");
    }

    private static final long BRAND = 1;

    // without the picture id the screen closes at once
    @Test
    public void bigImageWithoutPictureCloses() {
        // An empty intent, with no "xiflie" extra.
        NoticeBigImageDetalsActivity activity = Robolectric.buildActivity(NoticeBigImageDetalsActivity.class,
                new Intent()).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void themeOrderForOpensWithShare() {
        // Here agencyId is given as a string and ThemeOrderType as an int.
        ThemeOrderActivityFor activity = Robolectric.buildActivity(ThemeOrderActivityFor.class, new Intent()
                .putExtra("ThemeOrderType", 1).putExtra("agencyId", "5")).setup().get();
        assertNotNull(activity.getShareApi());
    }
}
