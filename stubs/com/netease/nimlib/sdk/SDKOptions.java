// Stand-in for the NetEase NIM SDK, which can't be had here: the settings handed to NIMClient.init.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public class SDKOptions {
	public String appKey;
	public StatusBarNotificationConfig statusBarNotificationConfig;
	public UserInfoProvider userInfoProvider;
	public MessageNotifierCustomization messageNotifierCustomization;
	public String sdkStorageRootPath;
	public String databaseEncryptKey;
	public boolean preloadAttach;
	public int thumbnailSize;
	public boolean sessionReadAck;
	public ServerAddresses serverConfig;
}
