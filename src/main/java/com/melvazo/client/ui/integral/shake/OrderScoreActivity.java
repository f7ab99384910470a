/*
 * Reuses ShakeActivity's title-bar-only screen and changes only the title text.
 */
package com.melvazo.client.ui.integral.shake;

/**
 * 订单积分统计：我的积分页面的入口，只有标题栏，返回键关闭
 */
public class OrderScoreActivity extends ShakeActivity {

	@Override
	protected String getTitleText() {
		return "订单积分";
	}
}
