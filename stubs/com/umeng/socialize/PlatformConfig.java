// Stand-in for Umeng share, which can't be had here: the platforms' app keys, unused.
package com.umeng.socialize;

public class PlatformConfig {
	public static void setWeixin(String appId, String appSecret) {
	}
}
