package com.melvazo.client.ui.lock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.login.UserCricleLoginActivity;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.context.IMCPContextSave;
import com.melvazo.client.ui.base.MyToast;
import com.melvazo.client.ui.lock.view.PatternLockView;
import com.melvazo.client.ui.lock.view.PatternViewLintener;

/**
 * The gesture lock that MyApplication opens when the app comes back to the front ("type" =
 * "open"). Only the gesture stored in "patternPSW" closes it; back sends the app to the
 * background, and the fifth wrong gesture logs the user out to the login screen.
 */
public class PatternLockActivityNew extends AppCompatActivity {

	private TextView tvTip;
	/**
	 * The number of wrong gestures left.
	 */
	private int i = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pattern_lock);

		PatternLockView patternLockView = (PatternLockView) findViewById(R.id.patternlockview);
		tvTip = (TextView) findViewById(R.id.tv_tip);
		patternLockView.setPassword(new SPUtils(this, "patternPSW").getString("password"));
		tvTip.setText("请输入手势密码");

		patternLockView.setPatternViewListener(new PatternViewLintener() {
			@Override
			public void onSuccess() {
				finish();
			}

			@Override
			public void onSet(String s) {
			}

			@Override
			public void onError() {
				i--;
				if (i == 0) {
					MyToast.getInstence().showWarningToast("您已经失去所有机会,请重新登录");
					reLogin(PatternLockActivityNew.this);
				} else {
					tvTip.setText("手势密码错误，还可以输入" + i + "次");
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		moveTaskToBack(true);
	}

	/**
	 * Logs out as the personal page does and opens the login screen in a fresh task, so no screen
	 * of the locked session stays behind it.
	 */
	public static void reLogin(Activity activity) {
		NIMClient.getService(AuthService.class).logout();
		IMCPContext.clear();
		IMCPContextSave.getInstance().clearData();
		activity.getSharedPreferences("weijia", Context.MODE_PRIVATE).edit()
				.putBoolean("automatic_login", false).commit();
		Intent intent = new Intent(activity, UserCricleLoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		activity.startActivity(intent);
		activity.finish();
	}
}
