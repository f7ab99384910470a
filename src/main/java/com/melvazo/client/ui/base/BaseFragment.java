/*
 * A base fragment with a class-based activity-start helper and a one-button notice dialog,
 * matching the activity base class.
 */
package com.melvazo.client.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.melvazo.client.widget.MyDialog;

/**
 * Fragment基类
 */
public class BaseFragment extends Fragment {

	/**
	 * Returns the host activity, which is null while the fragment is not attached.
	 * startActivityForIntent should therefore be called only while the fragment is attached.
	 */
	protected Activity getSelfActivity() {
		return getActivity();
	}

	public void startActivityForIntent(Class<?> cls, Intent intent) {
		intent.setClass(getSelfActivity(), cls);
		startActivity(intent);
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
				myDialog.dimiss();
			}
		});
	}
}
