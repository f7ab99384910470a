package com.melvazo.client.ui.themeorder.amazing_image;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.melvazo.client.StandIn;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.themeorder.Orders;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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

    // the long picture of an activity with a lottery offers the lottery in the title bar
    @Test
    public void bigImageOffersTheLottery() {
        NoticeBigImageDetalsActivity activity = Robolectric.buildActivity(NoticeBigImageDetalsActivity.class, new Intent()
                .putExtra("xiflie", "12&#0").putExtra("iBrand", 1L).putExtra("iLottery", 3L)).setup().get();
        assertFalse(activity.isFinishing());
        Orders.awaitText(activity, "活动详情");
        Orders.awaitText(activity, "活动抽奖");
    }

    // without the picture id the screen closes at once
    @Test
    public void bigImageWithoutPictureCloses() {
        NoticeBigImageDetalsActivity activity = Robolectric.buildActivity(NoticeBigImageDetalsActivity.class,
                new Intent()).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void themeOrderForOpensWithShare() {
        ThemeOrderActivityFor activity = Robolectric.buildActivity(ThemeOrderActivityFor.class, new Intent()
                .putExtra("ThemeOrderType", 1).putExtra("agencyId", "5")).setup().get();
        assertNotNull(activity.getShareApi());
    }
}
