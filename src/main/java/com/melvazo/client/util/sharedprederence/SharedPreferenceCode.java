/*
 * Holds the key strings under which the app stores values in SharedPreferences, covering first
 * launch, the guide flags, login name, stored password and auto-login, user and vendor ids and
 * user type, push and sound switches, the brand token and ids, profile completion, the fingerprint
 * switch and the first-login pop-up flags. No reading or writing happens here. A key string must
 * stay unchanged once shipped, or values already stored under the old string are no longer found.
 */
package com.melvazo.client.util.sharedprederence;

/**
 * Each constant is used as the literal key, so two constants must never share a value, or their
 * settings would overwrite each other.
 */
public class SharedPreferenceCode {
	/**
	 * 是否为第一次进入应用
	 */
	public static final String USER_ISfIRST = "is.first";
	/**
	 * 是否为引导进入商家端
	 */
	public static final String GUIDE_ISFOR = "guide.is";
	/**
	 * 引导进入商家端对应哪个页面跳转的
	 */
	public static final String GUIDE_GUIDE_FOR = "guide.for";
	/**
	 * 用户密码
	 */
	public static final String USER_PASSWORD_CODE_FOR = "pass.word.md5";
	/**
	 * 用户账户名称
	 */
	public static final String USER_NAME_CODE = "uerName";
	/**
	 * 是否自动登录
	 */
	public static final String USER_AUTO_LOGIN = "automatic_login";
	/**
	 * 用户类型
	 */
	public static final String USER_USER_CODE = "isuser";
	/**
	 * 推送
	 */
	public static final String IS_NEED_PUSH = "is.need.push";
	/**
	 * 提示音
	 */
	public static final String NOTICE_SOUNDS = "notice.sounds";
	/**
	 * 首页是否已完成显示动画
	 */
	public static final String SHOW_ANNIMATION = "show.animation";
	/**
	 * 引导到商家端后是否直接进入侧边栏
	 */
	public static final String GUIDE_IS_BUSINESS = "guide.is.business";
	/**
	 * 引导到商家端后是否进入备货中心
	 */
	public static final String GUIDE_IS_BEIHUO_CENTRE = "guide.is.beihuo.center";
	/**
	 * 用户 ID
	 */
	public static final String USER_ID = "user_id";
	/**
	 * 供应商ID
	 */
	public static final String USER_VENDER = "user.vender";
	/**
	 * 商城会话Token
	 */
	public static final String BRAND_TOKEN = "brand_token";
	/**
	 * 商城品牌ID
	 */
	public static final String Brand_ID = "brand_id";
	/**
	 * 是否完善资料
	 */
	public static final String IS_COMPLETE_USER_INFO = "is_complete_user_info";
	/**
	 * 微商城用户Id
	 */
	public static final String MDSE_BRAND_USER_ID = "mdse_brand_user_id";
	/**
	 * 微商城品牌Id
	 */
	public static final String MDSE_BRAND_ID = "mdse_brand_id";
	/**
	 * 指纹解锁开关
	 */
	public static final String FINGER_PROTECT = "finger_protect";
	/**
	 * 第一次登录是否弹出监管账号
	 */
	public static final String FIRST_PAGER_POP_ACCOUNT = "pop_account";
	/**
	 * 第一次登录是否弹出一次性界面不再提示
	 */
	public static final String FIRST_PAGER_POP_NO_REMIDER = "pop_no_reminder";
}
