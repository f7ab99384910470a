// Stand-in for the NetEase NIM SDK, which can't be had here: where notifications would get names and avatars.
package com.netease.nimlib.sdk.uinfo;

public interface UserInfoProvider {
}
