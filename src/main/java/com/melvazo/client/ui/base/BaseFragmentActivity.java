/*
 * A base FragmentActivity that starts an activity by class, setting cls as the target of the given
 * intent while keeping its extras.
 */
package com.melvazo.client.ui.base;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

/**
 * 带Fragment页面的基类
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

	protected abstract BaseFragmentActivity getSelfActivity();

	public void startActivityForIntent(Class<?> cls, Intent intent) {
		intent.setClass(this, cls);
		startActivity(intent);
	}
}
