// Stand-in for the NetEase NIM UI kit's user info provider: no notification ever asks it for a name or avatar.
package com.netease.nim.uikit.custom;

import android.content.Context;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public class DefaultUserInfoProvider implements UserInfoProvider {
	public DefaultUserInfoProvider(Context context) {
	}
}
