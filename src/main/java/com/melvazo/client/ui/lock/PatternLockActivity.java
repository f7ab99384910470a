package com.melvazo.client.ui.lock;

import android.os.Bundle;
import android.widget.TextView;

import com.melvazo.client.R;

/**
 * Sets the new gesture after PatternLockActivityFor has checked the old one ("type" = "setting"):
 * the same two-entry setting as that screen, under a tip that asks for the new gesture.
 */
public class PatternLockActivity extends PatternLockActivityFor {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.tv_tip)).setText("请输入新手势");
	}
}
