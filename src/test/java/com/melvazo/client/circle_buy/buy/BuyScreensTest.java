package com.melvazo.client.circle_buy.buy;

import static com.melvazo.client.circle_buy.Circles.awaitText;
import static com.melvazo.client.circle_buy.Circles.texts;
import static com.melvazo.client.circle_buy.Circles.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.melvazo.client.R;
import com.melvazo.client.circle_buy.Circles;
import com.melvazo.client.ui.base.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class BuyScreensTest {

    @Test
    public void monthRetailSearchesAndOpensTheMerchandiseCount() {
        Circles.logIn(1021);
        CircleVeedeeBuyMembersActivity activity = Robolectric.buildActivity(CircleVeedeeBuyMembersActivity.class).setup().get();
        awaitText(activity.findViewById(R.id.lv_mumbers), "暂无数据");
        activity.findViewById(R.id.search_txt).performClick();
        assertTrue(toast().contains("不能为空"));
        activity.findViewById(R.id.tv_mdse).performClick();
        Intent count = Circles.next(activity);
        assertEquals(CircleCountMdseMembersActivity.class.getName(), count.getComponent().getClassName());
        assertEquals(-1, count.getIntExtra("month", 0));
    }

    @Test
    public void merchandiseCountShowsThePickedMonth() {
        Circles.logIn(1022);
        CircleCountMdseMembersActivity activity = Robolectric.buildActivity(CircleCountMdseMembersActivity.class,
                new Intent().putExtra("month", 4).putExtra("year", 2024)).setup().get();
        assertTrue(texts(activity.findViewById(R.id.title_text)).contains("2024年5月"));
        awaitText(activity.findViewById(R.id.lv_mumbers), "暂无数据");
    }
}
