// Stand-in for Umeng share, which can't be had here: the platforms shared to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN
}
