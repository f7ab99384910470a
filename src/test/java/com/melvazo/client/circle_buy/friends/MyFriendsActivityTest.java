/*
 * Checks that the friends screen lists the users who took a brand share from the signed-in user's
 * store, across every brand that user is an agent of. The test builds two stores, makes 1031 an
 * agent of two brands and records shares for four users. It then opens MyFriendsActivity and reads
 * the texts of its whole window.
 */
package com.melvazo.client.circle_buy.friends;

import static com.melvazo.client.StandIn.awaitText;
import static com.melvazo.client.StandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.eltezo.asn.common.XResultInfo;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.Circles;
import com.melvazo.client.datasource.IMCPCommandCode;
import com.melvazo.client.ui.base.MyApplication;
import com.melvazo.client.ui.themeorder.Orders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import com.melvazo.client.ui.vteam.Teams;


@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MyFriendsActivityTest {

    @Test
    public void friendsAreTheUsersTheStoreSharedTheBrandWith() {
        Circles.logIn(1031);
        long store = Circles.circle(1031, "我的商城店", 1);
        long other = Circles.circle(1071, "别人的店", 1);
        Orders.users();
        long brand = Orders.brand("好友品牌");
        Teams.deputize(Orders.VENDER, 1031);
        Circles.send(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, Circles.user(1041, null, "好友一"), new XResultInfo());
        Circles.send(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, Circles.user(1051, null, "好友二"), new XResultInfo());
        Circles.send(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, Circles.user(1061, null, "陌生人"), new XResultInfo());
        // 1041 takes the brand from 1031's own store, so it must be listed.
        Circles.share(1041, brand, store, Orders.VENDER);
        // 1051's share goes through 1041 rather than through a store, yet 好友二 is still expected on
        // the list.
        Circles.share(1051, brand, 1041, Orders.VENDER);
        // This share comes from another user's store, so 陌生人 must stay off the list.
        Circles.share(1061, brand, other, Orders.VENDER);
        // the user is an agent of a second brand too, where the store shared with another friend
        long second = Orders.brand(9020, "第二品牌");
        Teams.deputize(9020, 1031);
        Circles.send(IMCPCommandCode.REQUEST_CREATE_BASIC_USER, Circles.user(1081, null, "好友三"), new XResultInfo());
        Circles.share(1081, second, store, 9020);

        MyFriendsActivity activity = Robolectric.buildActivity(MyFriendsActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Waiting for 好友二 and 好友三 covers both brands before the other texts are read.
        awaitText(root, "好友二");
        awaitText(root, "好友三");
        assertTrue(texts(root).contains("好友一"));
        assertFalse(texts(root).contains("陌生人"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_header).getVisibility());
    }
}
