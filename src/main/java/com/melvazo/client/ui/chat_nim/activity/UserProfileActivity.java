/*
 * The page is opened through start with an IM account id, and it first shows the account as the
 * name. It then asks the IM user cache for the remote profile and shows the user's name instead if
 * one comes back. Tapping the add button sends a friend request, and each outcome is reported by
 * toast.
 */
package com.melvazo.client.ui.chat_nim.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.melvazo.client.R;
import com.melvazo.client.ui.base.MyToast;

/**
 * An IM user's profile, opened from the friend search: the user's name and account, and a button
 * that sends them a friend request.
 */
public class UserProfileActivity extends AppCompatActivity {
	private static final String EXTRA_ACCOUNT = "account";
	private String account;

	/**
	 * Use this to open the page; the account travels as the "account" extra that onCreate reads.
	 */
	public static void start(Context context, String account) {
		Intent intent = new Intent(context, UserProfileActivity.class);
		intent.putExtra(EXTRA_ACCOUNT, account);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_profile);
		account = getIntent().getStringExtra(EXTRA_ACCOUNT);
		final TextView tvName = (TextView) findViewById(R.id.profile_name);
		((TextView) findViewById(R.id.profile_account)).setText("帐号：" + account);
		// The account doubles as the name until the remote profile arrives, so a failed lookup
		// leaves the account in place.
		tvName.setText(account);
		NimUserInfoCache.getInstance().getUserInfoFromRemote(account, new RequestCallback<NimUserInfo>() {
			@Override
			public void onSuccess(NimUserInfo user) {
				if (user != null) {
					tvName.setText(user.getName());
				}
			}

			// Lookup failures are not reported, and the name stays the account.
			@Override
			public void onFailed(int code) {
			}

			@Override
			public void onException(Throwable exception) {
			}
		});
		findViewById(R.id.profile_add).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addFriend();
			}
		});
	}

	private void addFriend() {
		// VERIFY_REQUEST asks the other user to approve the request rather than adding them
		// directly; the verification message sent with it is empty.
		NIMClient.getService(FriendService.class)
				.addFriend(new AddFriendData(account, VerifyType.VERIFY_REQUEST, ""))
				.setCallback(new RequestCallback<Void>() {
					@Override
					public void onSuccess(Void param) {
						MyToast.getInstence().showInfoToast("添加好友请求发送成功");
					}

					@Override
					public void onFailed(int code) {
						// The SDK's error code is shown as-is in the toast.
						MyToast.getInstence().showErrorToast("on failed:" + code);
					}

					@Override
					public void onException(Throwable exception) {
						MyToast.getInstence().showErrorToast("on exception:" + exception.getMessage());
					}
				});
	}
}
