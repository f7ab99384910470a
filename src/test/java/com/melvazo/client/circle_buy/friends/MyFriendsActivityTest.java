package com.melvazo.client.circle_buy.friends;

import static com.melvazo.client.circle_buy.Circles.awaitText;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.circle_buy.Circles;
import com.melvazo.client.ui.base.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MyFriendsActivityTest {

    @Test
    public void withoutBrandsShowsNoFriends() {
        Circles.logIn(1031);
        final MyFriendsActivity activity = Robolectric.buildActivity(MyFriendsActivity.class).setup().get();
        awaitText(activity.findViewById(R.id.recycle_empty), "暂无好友");
        StandIn.await(new Callable<Boolean>() {
            public Boolean call() {
                return activity.findViewById(R.id.ll_header).getVisibility() == View.GONE;
            }
        });
        assertEquals(View.VISIBLE, activity.findViewById(R.id.back_layout).getVisibility());
    }
}
