package com.melvazo.client.ui.zizhi;

import static org.junit.Assert.assertEquals;

import com.melvazo.client.StandIn;
import com.melvazo.client.ui.base.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class UnreadMesUtilsTest {

	@Test
	public void theCountsComeFromTheImsConversationsAfterTheListenerIsSet() {
		HashMap<String, Integer> stale = new HashMap<String, Integer>();
		stale.put("13900000001", 3);
		AccountListUtils.setAccountlist(stale);
		final String[] heard = new String[1];
		UnreadMesUtils utils = new UnreadMesUtils();
		utils.initUtils();
		utils.setOnDataChangeListening(new UnreadMesUtils.OnDataChangeListener() {
			public void change() {
				heard[0] = "change";
			}

			public void failed() {
				heard[0] = "failed";
			}
		});
		StandIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return heard[0] != null;
			}
		});
		// the IM stand-in holds no conversation, so no account keeps an unread count
		assertEquals("change", heard[0]);
		assertEquals(0, AccountListUtils.isNeedShow("13900000001"));
	}

	// an account added to the empty map, as at start or after clearing, is kept and counted
	@Test
	public void anAccountAddedToTheEmptyMapIsCounted() {
		AccountListUtils.clearAccount();
		AccountListUtils.addAccount("13900000002", 2);
		assertEquals(2, AccountListUtils.isNeedShow("13900000002"));
		assertEquals(2, AccountListUtils.getAllCount());
	}
}
