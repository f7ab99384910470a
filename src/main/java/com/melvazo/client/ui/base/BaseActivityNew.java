/*
 * A base activity whose subclasses must supply a layout hook, which runs immediately after
 * super.onCreate, as well as their own finish handling.
 */
package com.melvazo.client.ui.base;

import android.app.Activity;
import android.os.Bundle;

/**
 * 注册、找回密码等页面的基类：onCreate之后调用initContentViews。
 */
public abstract class BaseActivityNew extends Activity {

	protected abstract BaseActivityNew getSelfActivity();

	protected abstract void initContentViews();

	public abstract void finishCurrentActivity();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentViews();
	}
}
