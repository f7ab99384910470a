package com.melvazo.client.circle_buy.setting;

import static com.melvazo.client.circle_buy.Circles.texts;
import static org.junit.Assert.assertTrue;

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
public class SettingPersonalXActivityTest {

    @Test
    public void showsItsTitleAndBackCloses() {
        Circles.logIn(1071);
        SettingPersonalXActivity activity = Robolectric.buildActivity(SettingPersonalXActivity.class).setup().get();
        assertTrue(texts(activity.findViewById(R.id.title_text)).contains("品牌管理"));
        activity.findViewById(R.id.back_layout).performClick();
        assertTrue(activity.isFinishing());
    }
}
