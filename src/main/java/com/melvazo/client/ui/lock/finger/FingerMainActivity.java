package com.melvazo.client.ui.lock.finger;

import android.os.Bundle;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.melvazo.client.R;
import com.melvazo.client.ui.lock.PatternLockActivityNew;

/**
 * The fingerprint lock that MyApplication opens when the app comes back to the front. Only a
 * fingerprint enrolled on the device closes it; back sends the app to the background, and the
 * other way out is to log in again with the password.
 */
public class FingerMainActivity extends AppCompatActivity {

	protected TextView tvTip;
	protected TextView tvOther;
	private CancellationSignal cancellationSignal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_finger);
		tvTip = (TextView) findViewById(R.id.finger_tip);
		tvOther = (TextView) findViewById(R.id.finger_other);
		tvOther.setText("密码登录");
		tvOther.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PatternLockActivityNew.reLogin(FingerMainActivity.this);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		FingerprintManagerCompat manager = FingerprintManagerCompat.from(this);
		if (!manager.isHardwareDetected() || !manager.hasEnrolledFingerprints()) {
			onUnavailable();
			return;
		}
		tvTip.setText("请验证指纹");
		cancellationSignal = new CancellationSignal();
		manager.authenticate(null, 0, cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
			@Override
			public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
				onSucceeded();
			}

			@Override
			public void onAuthenticationFailed() {
				tvTip.setText("指纹不匹配，请重试");
			}

			@Override
			public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
				tvTip.setText(helpString);
			}

			@Override
			public void onAuthenticationError(int errorCode, CharSequence errString) {
				tvTip.setText(errString);
			}
		}, null);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (cancellationSignal != null) {
			cancellationSignal.cancel();
			cancellationSignal = null;
		}
	}

	protected void onSucceeded() {
		finish();
	}

	/**
	 * No fingerprint can be checked on this device: the lock stays, and only a new login opens it.
	 */
	protected void onUnavailable() {
		tvTip.setText("无法验证指纹，请使用密码登录");
	}

	@Override
	public void onBackPressed() {
		moveTaskToBack(true);
	}
}
