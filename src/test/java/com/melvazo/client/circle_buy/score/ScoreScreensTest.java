package com.melvazo.client.circle_buy.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvazo.client.PersonalOrderActivity;
import com.melvazo.client.R;
import com.melvazo.client.StandIn;
import com.melvazo.client.circle_buy.GetMoneyFromBonusActivity;
import com.melvazo.client.circle_buy.score.fragment.MonthScoreFragment;
import com.melvazo.client.circle_buy.score.fragment.ScoreDetailFragment;
import com.melvazo.client.circle_buy.score.fragment.ScoreEarningsDetailFragment;
import com.melvazo.client.circle_buy.share.ShareScreensTest;
import com.melvazo.client.ui.base.MyApplication;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ScoreScreensTest
{
	@Before
	public void setUp()
	{
		StandIn.start();
		ShareScreensTest.logIn();
	}

	private static String title(Activity activity)
	{
		return ((TextView) activity.findViewById(R.id.title_text)).getText().toString();
	}

	private static void opens(Activity activity, int id, Class<?> screen)
	{
		activity.findViewById(id).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		if (intent == null)
			intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(screen.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void scoreOpensItsDetailsAndSendsTheShopperBack()
	{
		ScoreActivity score = Robolectric.buildActivity(ScoreActivity.class, new Intent()).setup().get();
		StandIn.settle();
		opens(score, R.id.rl_top, ScoreTopActivity.class);
		opens(score, R.id.ll_score_rule_detail, ScoreDetailActivity.class);
		opens(score, R.id.ll_current_month, MyScoreDetailActivity.class);
		opens(score, R.id.bt_getmoney, GetMoneyFromBonusActivity.class);
		score.findViewById(R.id.btn_score_shopping).performClick();
		assertTrue(score.isFinishing());
		assertEquals(10000, shadowOf(score).getResultCode());
		assertEquals(0, shadowOf(score).getResultIntent().getIntExtra("index", -1));
	}

	@Test
	public void scoreTopHostsTheMonthRanking()
	{
		ScoreTopActivity top = Robolectric.buildActivity(ScoreTopActivity.class, new Intent()).setup().get();
		StandIn.settle();
		assertEquals("月积分TOP20", title(top));
		assertTrue(top.getSupportFragmentManager().getFragments().get(0) instanceof MonthScoreFragment);
		View inner = top.getSupportFragmentManager().getFragments().get(0).getView();
		assertEquals(View.GONE, inner.findViewById(R.id.title_layout).getVisibility());
	}

	@Test
	public void scoreDetailHostsTheScoreList()
	{
		ScoreDetailActivity detail = Robolectric.buildActivity(ScoreDetailActivity.class, new Intent()).setup().get();
		StandIn.settle();
		assertEquals("积分收支明细", title(detail));
		assertTrue(detail.getSupportFragmentManager().getFragments().get(0) instanceof ScoreDetailFragment);
	}

	@Test
	public void myScoreOpensTheOwnOrders()
	{
		MyScoreDetailActivity mine = Robolectric.buildActivity(MyScoreDetailActivity.class, new Intent()).setup().get();
		StandIn.settle();
		opens(mine, R.id.ll_self_current_month_earnings, PersonalOrderActivity.class);
	}

	@Test
	public void scoreRuleShowsTheGivenPage()
	{
		ScoreRuleDetailActivity rule = Robolectric.buildActivity(ScoreRuleDetailActivity.class,
				new Intent().putExtra("url", "http://127.0.0.1/rule.html")).setup().get();
		assertEquals("积分收益规则", title(rule));
		assertEquals("http://127.0.0.1/rule.html", shadowOf((WebView) rule.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void earningsShowOnePageABrand()
	{
		final String name = "Earn" + System.nanoTime();
		ShareScreensTest.brand(name);
		final ScoreEarningsDetailActivity earnings = Robolectric.buildActivity(ScoreEarningsDetailActivity.class, new Intent()).setup().get();
		final LinearLayout tabs = (LinearLayout) earnings.findViewById(R.id.sivMoretabIndicator);
		StandIn.await(new Callable<Boolean>() {
			public Boolean call()
			{
				for (int i = 0; i < tabs.getChildCount(); i++)
					if (name.equals(((TextView) tabs.getChildAt(i).findViewById(R.id.tv_tab)).getText().toString()))
						return true;
				return false;
			}
		});
		StandIn.settle();
		assertTrue(earnings.getSupportFragmentManager().getFragments().get(0) instanceof ScoreEarningsDetailFragment);
	}
}
