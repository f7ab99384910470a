package com.melvazo.client.ui.lock.finger;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melvazo.client.ui.base.MyToast;

/**
 * Checks a fingerprint before the settings screen switches the fingerprint lock. It is opened for
 * a result with "isOpen", the stored state; a checked fingerprint answers 7609 with "ischeck" set
 * to that state, which the settings screen stores negated. Anything else answers nothing.
 */
public class FingerMainActivitySetting extends FingerMainActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tvOther.setText("取消");
		tvOther.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onSucceeded() {
		Intent data = new Intent();
		data.putExtra("ischeck", getIntent().getBooleanExtra("isOpen", false));
		setResult(7609, data);
		finish();
	}

	@Override
	protected void onUnavailable() {
		MyToast.getInstence().showWarningToast("此设备无法验证指纹");
		finish();
	}

	@Override
	public void onBackPressed() {
		finish();
	}
}
