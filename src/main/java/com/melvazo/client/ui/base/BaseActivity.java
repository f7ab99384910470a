/*
 * A base activity that gives subclasses a layout hook run right after super.onCreate. It also
 * offers helpers that start activities by class, and a one-button notice dialog.
 */
package com.melvazo.client.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melvazo.client.widget.MyDialog;

/**
 * 页面基类：onCreate之后调用initContentViews，子类在其中设置布局。
 */
public abstract class BaseActivity extends Activity {

	protected abstract BaseActivity getSelfActivity();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentViews();
	}

	protected void initContentViews() {
	}

	public void startActivityForIntent(Class<?> cls, Intent intent) {
		// setClass overwrites any target already in the intent, so the caller's extras are kept
		// but the target is always cls.
		intent.setClass(this, cls);
		startActivity(intent);
	}

	public void startActivityForResult(Class<?> cls, Intent intent, int requestCode) {
		intent.setClass(this, cls);
		startActivityForResult(intent, requestCode);
	}

	/**
	 * 关闭ActivityManager中最后登记的页面
	 */
	public void finishCurrentActivity() {
		// The activity finished is the top of ActivityManager's stack, which is this activity only
		// if it registered last.
		ActivityManager.getInstance().finishCurrentActivity();
	}

	/**
	 * 单按钮提示框，点击"好的"关闭
	 */
	protected void showDialog(Activity activity, String message) {
		final MyDialog myDialog = new MyDialog(activity);
		myDialog.setDialogTitle("提示");
		myDialog.setDialogMessage(message);
		myDialog.setOnAlonePositiveListener("好的", new MyDialog.OnAlonePositiveListener() {
			@Override
			public void onAlonePositiveClick(View v) {
				// myDialog is final so that this listener can close the same dialog instance.
				myDialog.dimiss();
			}
		});
	}
}
