/*
 * Boots the app's process-wide services and holds static state that other screens reach through
 * this class. onCreate stores the context and the "weijia" preferences first, then registers the
 * foreground tracker. It then initializes the third-party SDKs and the NIM client. Only in the
 * main process does it go on to set up pinyin, the UI kit, the message filter, the notification
 * strings and the locale receiver. The lifecycle callbacks count started activities and, whenever
 * the app returns to the foreground with a logged-in user, open the pattern lock or fingerprint
 * screen. Static helpers read mContext and mPreferences, so they need onCreate to have run;
 * autoLoagin ends the process after scheduling the login screen, and setP2PChat opens a chat
 * through query.
 */
package com.melvazo.client.ui.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.glidebitmappool.GlideBitmapPool;
import com.glidebitmappool.internal.AttributeStrategy;
import com.glidebitmappool.internal.BitmapPool;
import com.glidebitmappool.internal.BitmapPoolAdapter;
import com.glidebitmappool.internal.LruBitmapPool;
import com.glidebitmappool.internal.LruPoolStrategy;
import com.glidebitmappool.internal.SizeConfigStrategy;
import com.eltezo.asn.user.SoftwareVersion;
import com.eltezo.asn.user.User;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.contact.core.query.PinYin;
import com.netease.nim.uikit.custom.DefaultUserInfoProvider;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderThumbBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStrings;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.ServerAddresses;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.melvazo.client.MainTabActivity;
import com.melvazo.client.R;
import com.melvazo.client.circle_buy.login.UserCricleLoginActivity;
import com.melvazo.client.context.IMCPContext;
import com.melvazo.client.ui.chat_nim.event.DemoOnlineStateContentProvider;
import com.melvazo.client.ui.chat_nim.preference.Preferences;
import com.melvazo.client.ui.chat_nim.preference.UserPreferences;
import com.melvazo.client.ui.chat_nim.session.SessionHelper;
import com.melvazo.client.ui.chat_nim.teamavchat.DemoCache;
import com.melvazo.client.ui.chat_nim.teamavchat.PrivatizationConfig;
import com.melvazo.client.ui.chat_nim.utils_nim.SystemUtil;
import com.melvazo.client.ui.chat_nim.viewholder.ContactHelper;
import com.melvazo.client.ui.lock.PatternLockActivityNew;
import com.melvazo.client.ui.lock.finger.FingerMainActivity;
import com.melvazo.client.ui.themeorder.ThemeOrderInfoActivity;
import com.melvazo.client.ui.zizhi.AccountListUtils;
import com.melvazo.client.widget.MyDialog;
import com.melvazo.client.widget.headImage.DialogPopupNew;

import java.io.File;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MyApplication extends Application {
	/**
	 * Opened in onCreate on the "weijia" file; the lifecycle callbacks and setP2PChat read it, so
	 * it is null until onCreate runs.
	 */
	private static SharedPreferences mPreferences;
	/** 启动Application的Activity **/
	private  static MainTabActivity tabactivity;
	/**
	 * Filled lazily by getInstence from mContext.
	 */
	private static MyApplication instence;
	/**
	 * Set to this application at the start of onCreate; the static helpers here and MyToast
	 * resolve services, resources and preferences through it.
	 */
	public static Context mContext;
	/** APP版本信息 **/
	public static SoftwareVersion ext = null;
	/**
	 * Computed once when the class loads, from the external storage root; pdfPath below is built
	 * the same way.
	 */
	public static String basePath = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+"WeiJia"+File.separator+"MyGlide";
	public static String saveName = "guide.pdf";
	public static String pdfPath = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"weijia_pdf"+File.separator+"pdf";
	/**
	 * Last value returned by getUserId_2, starting at -1; it keeps its previous value when neither
	 * the logged-in user nor the stored id supplies a new one.
	 */
	private  static BigInteger userid = BigInteger.valueOf(-1) ;
	private Intent intent;
	private  boolean 	isBackground = true ;
	/**两种保护方式的判断标记。**/
	private int activityAount = 0 ;
	private boolean isForeground = false;//判断手机应用是否在前台

	/** 应用回到前台时，按设置打开手势锁或指纹保护 **/
	Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		}

		// activityAount counts activities between start and stop, so a start that finds it at zero
		// means the app has just come back to the foreground.
		@Override
		public void onActivityStarted(Activity activity) {
			// Example: with one visible activity the count is 1, and pressing Home stops it to 0,
			// so the next start finds 0 and shows protection. Opening a second activity from the
			// first only moves the count from 1 to 2. The lock or fingerprint screen's own start
			// also raises the count, so it does not trigger itself again.
			if (activityAount == 0) {
				isForeground = true;
				// Protection is shown only while a user is stored under "login.user"; the pattern
				// lock wins when both settings are on, because the fingerprint branch is an else.
				if (IMCPContext.getFor("login.user") != null) {
					if (mPreferences.getBoolean("notice.sounds", false)) {
						// NEW_TASK is required because the intent is started from the application,
						// not from an activity.
						Intent intent = new Intent(mContext, PatternLockActivityNew.class);
						intent.putExtra("type", "open");
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					} else if (mPreferences.getBoolean("finger_protect", false)) {
						Intent intent = new Intent(mContext, FingerMainActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					}
				}
			}
			activityAount++;
		}

		@Override
		public void onActivityResumed(Activity activity) {
		}

		@Override
		public void onActivityPaused(Activity activity) {
		}

		@Override
		public void onActivityStopped(Activity activity) {
			// Clearing isForeground only at zero keeps it true while one activity hands over to
			// another.
			activityAount--;
			if (activityAount == 0) {
				isForeground = false;
			}
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
		}
	};

	/**
	 * Casts mContext on first use; before onCreate sets mContext this returns null.
	 */
	public static MyApplication getInstence(){
		if(instence==null){
			instence = (MyApplication)mContext;
		}
		return instence ;
	}

	/**
	 * 程序入口
	 **/
	@Override
	public void onCreate() {
		super.onCreate();
		// mContext and mPreferences are assigned before the callbacks are registered, because
		// onActivityStarted reads both.
		mContext = this;
		mPreferences = mContext.getSharedPreferences("weijia", Context.MODE_PRIVATE);
		registerActivityLifecycleCallbacks(activityLifecycleCallbacks);

		ZXingLibrary.initDisplayOpinion(this);
		UMShareAPI.get(this);
		//友盟日志采集取消
		MobclickAgent.setCatchUncaughtExceptions(false);
		// 6 * 1024 * 1024 = 6,291,456 bytes; clearCacheMemory shuts this pool down.
		GlideBitmapPool.initialize(6 * 1024 * 1024);// 6M 缓存池

		if (Build.VERSION.SDK_INT >= 24) {
			// 解决拍照的时候出现FileUriExposedException的问题
			StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
			// A builder with no detections enabled yields a policy that checks nothing, and it
			// replaces the VM policy for the whole process.
			StrictMode.setVmPolicy(builder.build());
		}

		// 极光推送
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
		// 默认的上拉加载底部视图
		SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
			@Override
			public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {

				// Every SmartRefreshLayout without its own footer gets a classic footer with
				// drawable size 20.
				return new ClassicsFooter(context).setDrawableSize(20);
			}
		});
		//初始化
		DemoCache.setContext(this);
		// SDK初始化（启动后台服务，若已经存在用户登录信息， SDK 将完成自动登录）
		NIMClient.init(this, getLoginInfo(), getOptions());
		// NIMClient.init runs in every process; with a null login info, when nothing is saved, no
		// automatic login happens. The steps below run only in the main process.
		if (inMainProcess()) {//判断当前应用程序处在的进程，若为主进程，则进行必要的初始化
			// init pinyin
			PinYin.init(this);
			PinYin.validate();
			// init uikit
			initUIKit();
			// 注册自定义消息过滤器
			registerIMMessageFilter();
			// 设置通知提醒配置
			NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
			// Pushes the current strings to the SDK, then listens for locale changes.
			registerLocaleReceiver(true);
		}


	}

	/**
	 *清空App的内存占用
	 **/
	public static void clearCacheMemory() {
		// Clears Glide's memory cache and its bitmap pool, then shuts down the separate pool set
		// up in onCreate.
		Glide.get(mContext).clearMemory();
		Glide.get(mContext).getBitmapPool().clearMemory();
		GlideBitmapPool.shutDown();
	}

	/**
	 * Returns the package's versionName, or an empty string when it is null or empty, or when the
	 * lookup throws, since version starts as "" and is replaced only on success.
	 */
	public static String getAppVersionName() {
		String version = "";
		try {
			PackageManager pm = mContext.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
			version = pi.versionName;
			if(version == null || version.length() <= 0){
				return "";
			}
		} catch(Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
		return version;
	}



	/**
	 *防止加载图片OOM
	 **/
	public void oomPicDetails(ThemeOrderInfoActivity c){

		ActivityManager  activityManager = (ActivityManager)(c)
				.getSystemService(Context.ACTIVITY_SERVICE);
		if(activityManager==null&&mContext==null){
			BitmapPool bitmapPool = null ;
			// Builds an 8 * 1024 * 1024 = 8,388,608-byte LRU pool, choosing SizeConfigStrategy
			// from KitKat on and AttributeStrategy before it; below Honeycomb a BitmapPoolAdapter
			// is used instead.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				bitmapPool = new LruBitmapPool(8 * 1024 * 1024);
				LruPoolStrategy strategy;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					strategy = new SizeConfigStrategy();
				} else {
					strategy = new AttributeStrategy();
				}
				Set<Bitmap.Config> configs = new HashSet<>();
				configs.addAll(Arrays.asList(Bitmap.Config.values()));
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					configs.add(null);
				}
				trimToSize(bitmapPool, 8 * 1024 * 1024, strategy);
			} else {
				bitmapPool = new BitmapPoolAdapter();
			}
		}
		//每个应用评定的最大分配内存，应用超过这个值便会报OOM
		activityManager.getMemoryClass();// Return the approximate per-application memory class of the current
		activityManager.getLargeMemoryClass();// Return the approximate per-application memory class of the current
		//device when an application is running with a large heap
	}



	/**
	 * Takes bitmaps from the strategy's tail one at a time and recycles each while the pool's max
	 * size exceeds size; when the strategy returns null it logs a warning and leaves the loop.
	 */
	private synchronized void trimToSize(BitmapPool bitmapPool,int size, LruPoolStrategy strategy) {
		while (bitmapPool.getMaxSize() > size) {
			final Bitmap removed = strategy.removeLast();
			if (removed == null) {
				if (Log.isLoggable("ContentValues", Log.WARN)) {
					Log.w("ContentValues", "Size mismatch, resetting");
				}
				break;
			}
			int currentSize = bitmapPool.getMaxSize();
			int removedSize = currentSize - strategy.getSize(removed)+1;
			if (Log.isLoggable("ContentValues", Log.DEBUG)) {
				Log.d("ContentValues", "Evicting bitmap=" + strategy.logBitmap(removed));
			}
			removed.recycle();
		}
	}

	/**
	 * Logs out of the NIM service and schedules UserCricleLoginActivity with the "crash" extra one
	 * second later. It then kills the current process so the app starts fresh. The alarm has to be
	 * registered before killProcess, which ends this process, while the alarm service keeps the
	 * pending intent.
	 */
	public static void autoLoagin(){
		try {
			Thread.sleep(1L);
		} catch (Exception e) {
		}

		//云信退出登录
		NIMClient.getService(AuthService.class).logout();
		AlarmManager mgr = (AlarmManager) mContext.getSystemService(mContext.ALARM_SERVICE);
		Intent intent = new Intent(mContext, UserCricleLoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 关键的一步，设置启动模式
		intent.putExtra("crash", true);
		// FLAG_ONE_SHOT lets this pending intent be sent only once; the request code is 0.
		PendingIntent restartIntent = PendingIntent.getActivity(
				mContext, 0,
				intent, PendingIntent.FLAG_ONE_SHOT);
		// One second ahead in wall-clock time, e.g. now = 10,000 ms gives 11,000 ms. RTC does not
		// wake the device, so a sleeping device opens the screen when it next wakes.
		long regtime =  System.currentTimeMillis()+1000;
		mgr.set(AlarmManager.RTC, regtime, restartIntent); // 1秒钟后重启应用
		// Lets the analytics SDK save its data before the process is killed.
		MobclickAgent.onKillProcess(mContext);
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
		System.gc();
	}

	/**
	 * Shows an error toast and restarts at once without asking; the view argument is not read.
	 */
	public static void reLoginIn(View view){
		MyToast.getInstence().showErrorToast("重新登录中");
			autoLoagin();
	}

	/**
	 * Shows a confirmation popup at the top-left of the view's window; only the confirm button
	 * restarts, and it dismisses the popup first.
	 */
	public static void reLoginInWon(View view) {
		// 退出提示框
		final DialogPopupNew mQuitDialog = new DialogPopupNew(mContext, "确认");
		mQuitDialog.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
		mQuitDialog.setTitle("您的账号已在其他地方登陆,确认重新登录?");
		mQuitDialog
				.setAffirmBtnListener(new DialogPopupNew.setAffirmBtnListener() {
					@Override
					public void setAffirmClick(View v) {
						mQuitDialog.dismiss();
						autoLoagin();
					}
				});
	}

	/**
	 * 网易云信：已保存账号和 token 时返回登录信息，否则返回 null
	 **/
	private LoginInfo getLoginInfo() {
		String account = Preferences.getUserAccount();
		String token = Preferences.getUserToken();
		if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
			// The cache gets the account in lower case while LoginInfo keeps the saved case, e.g.
			// "Alice" is cached as "alice"; query later compares looked-up accounts with this
			// cached value.
			DemoCache.setAccount(account.toLowerCase());
			return new LoginInfo(account, token);
		} else {
			return null;
		}
	}

	/**
	 * Builds the NIM options; configServerAddress runs last, so it can replace appKey and
	 * serverConfig.
	 */
	private SDKOptions getOptions() {
		SDKOptions options = new SDKOptions();

		// 如果将新消息通知提醒托管给 SDK 完成，需要添加以下配置。否则无需设置。
		initStatusBarNotificationConfig(options);

		// Resolves to the external storage root, then the package name, then "nim".
		options.sdkStorageRootPath = Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/nim";
		// 配置数据库加密秘钥
		options.databaseEncryptKey = "NETEASE";
		// 配置是否需要预下载附件缩略图
		options.preloadAttach = true;
		// 配置附件缩略图的尺寸大小，表示向服务器请求缩略图文件的大小
		options.thumbnailSize = MsgViewHolderThumbBase.getImageMaxEdge();
		// 用户信息提供者
		options.userInfoProvider = new DefaultUserInfoProvider(this);

		// This field is initialized when the application object is constructed, so it is already
		// set when onCreate calls getOptions.
		options.messageNotifierCustomization = messageNotifierCustomization;// 消息提醒设置
		// 在线多端同步未读数
		options.sessionReadAck = true;
		configServerAddress(options);
		return options;
	}
	private MessageNotifierCustomization messageNotifierCustomization = new MessageNotifierCustomization() {

		@Override
		public String makeNotifyContent(String nick, IMMessage message) {
			return null; // 采用默认文案
		}

		@Override
		public String makeTicker(String nick, IMMessage message) {
			return null; // 采用默认文案
		}
	};

	/**
	 * Merges the app defaults with the user's saved status-bar settings and saves the result. On
	 * first run nothing is saved, so the defaults are stored as they are. Afterwards the user's
	 * own fields are kept, but the entrance activity, the folding flag and the color are taken
	 * from the current defaults.
	 */
	private void initStatusBarNotificationConfig(SDKOptions options) {
		// load 应用的状态栏配置
		StatusBarNotificationConfig config = loadStatusBarNotificationConfig();
		// load 用户的状态栏偏好配置
		StatusBarNotificationConfig userConfig = UserPreferences.getStatusConfig();
		if (userConfig == null) {
			userConfig = config;
		} else {
			// 新配置的替换旧配置
			userConfig.notificationEntrance = config.notificationEntrance;
			userConfig.notificationFolded = config.notificationFolded;
			userConfig.notificationColor = getResources().getColor(R.color.btn_red);
		}
		// 持久化用户配置
		UserPreferences.setStatusConfig(userConfig);
		// 更新配置
		options.statusBarNotificationConfig = userConfig;
	}

	// 配置自己的服务器地址
	private void configServerAddress(final SDKOptions options) {
		// A null or empty app key leaves options.appKey untouched; a null address set leaves
		// serverConfig untouched.
		String appKey = PrivatizationConfig.getAppKey();
		if (!TextUtils.isEmpty(appKey)) {
			options.appKey = appKey;
		}
		ServerAddresses serverAddresses = PrivatizationConfig.getServerAddresses();
		if (serverAddresses != null) {
			options.serverConfig = serverAddresses;
		}
	}

	/**
	 * Also stores the config in DemoCache, so the app defaults can be read there later.
	 */
	private StatusBarNotificationConfig loadStatusBarNotificationConfig() {
		StatusBarNotificationConfig notificationConfig = new StatusBarNotificationConfig();
		notificationConfig.notificationEntrance = MainTabActivity.class;
		notificationConfig.notificationSmallIconId = R.drawable.weijia_small_icon;
		notificationConfig.notificationColor = getResources().getColor(R.color.btn_red);
		notificationConfig.notificationSound = "android.resource://com.netease.nim.demo/raw/msg";
		// 呼吸灯配置
		notificationConfig.ledARGB = Color.GREEN;
		// The LED stays on 1000 ms and off 1500 ms, a 2.5-second cycle.
		notificationConfig.ledOnMs = 1000;
		notificationConfig.ledOffMs = 1500;
		// 保存起来
		DemoCache.setNotificationConfig(notificationConfig);
		return notificationConfig;
	}

	/**
	 * 判断当前应用程序处在的进程，若为主进程，则进行必要的初始化
	 */
	public  boolean inMainProcess() {
		// True only when the process name reported by SystemUtil equals the package name; any
		// other process of the app gets false and skips the main-process setup in onCreate.
		String packageName = getPackageName();
		String processName = SystemUtil.getProcessName(this);
		return packageName.equals(processName);
	}

	private void initUIKit() {
		// 初始化，使用 uikit 默认的用户信息提供者
		NimUIKit.init(this);

		// 会话窗口的定制初始化。
		SessionHelper.init();

		// 通讯录列表定制初始化
		ContactHelper.init();
			// Online-state text for contacts comes from DemoOnlineStateContentProvider.
			NimUIKit.setOnlineStateContentProvider(new DemoOnlineStateContentProvider());
	}

	/**
	 * 注册消息过滤器
	 */
	private void registerIMMessageFilter() {
		// The filter drops a message only when the user has turned on message ignoring and the
		// message is a team update whose changed fields include the icon. For example, an update
		// changing name and icon is dropped, while one changing only the name is kept.
		NIMClient.getService(MsgService.class).registerIMMessageFilter(new IMMessageFilter() {
			@Override
			public boolean shouldIgnore(IMMessage message) {
				if (UserPreferences.getMsgIgnore() && message.getAttachment() != null
						&& message.getAttachment() instanceof UpdateTeamAttachment) {
					UpdateTeamAttachment attachment = (UpdateTeamAttachment) message.getAttachment();
					for (Map.Entry<TeamFieldEnum, Object> field : attachment.getUpdatedFields().entrySet()) {
						if (field.getKey() == TeamFieldEnum.ICON) {
							return true;
						}
					}
				}

				return false;
			}
		});
	}

	/**
	 * Calls updateLocale when the system locale changes, so the status-bar texts follow the new
	 * language.
	 */
	private BroadcastReceiver localeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
				updateLocale();
			}
		}
	};

	/**
	 * onCreate passes true, which refreshes the strings before registering, so the current locale
	 * applies even before any broadcast arrives.
	 */
	private void registerLocaleReceiver(boolean register) {
		if (register) {
			updateLocale();
			IntentFilter filter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
			registerReceiver(localeReceiver, filter);
		} else {
			unregisterReceiver(localeReceiver);
		}
	}

	private void updateLocale() {
		// Each getString reads the current configuration, so calling this after a locale change
		// supplies the new translations.
		NimStrings strings = new NimStrings();
		strings.status_bar_multi_messages_incoming = this.getString(R.string.nim_status_bar_multi_messages_incoming);
		strings.status_bar_image_message = this.getString(R.string.nim_status_bar_image_message);
		strings.status_bar_audio_message = this.getString(R.string.nim_status_bar_audio_message);
		strings.status_bar_custom_message = this.getString(R.string.nim_status_bar_custom_message);
		strings.status_bar_file_message = this.getString(R.string.nim_status_bar_file_message);
		strings.status_bar_location_message = this.getString(R.string.nim_status_bar_location_message);
		strings.status_bar_notification_message = this.getString(R.string.nim_status_bar_notification_message);
		strings.status_bar_ticker_text = this.getString(R.string.nim_status_bar_ticker_text);
		strings.status_bar_unsupported_message = this.getString(R.string.nim_status_bar_unsupported_message);
		strings.status_bar_video_message = this.getString(R.string.nim_status_bar_video_message);
		strings.status_bar_hidden_message_content = this.getString(R.string.nim_status_bar_hidden_msg_content);
		NIMClient.updateStrings(strings);
	}
	public static MainTabActivity getTabactivity() {
		// Returns null when no activity was set or it is finishing, so callers don't get one that
		// is already closing.
		return tabactivity!=null&&!tabactivity.isFinishing()?tabactivity :null;
	}

	/**
	 * An instance method that writes the shared static field.
	 */
	public  void setTabactivity(MainTabActivity tabactivity) {
		MyApplication.tabactivity = tabactivity;

	}
	public static void setServerChat(final Context context,String s) {
	}
	/**
	 * Checks the input, requires a saved chat account under "uerName", asks for the UI kit login
	 * when needed, then opens the chat through query.
	 */
	public static void setP2PChat(final Context context, final String strName) {
		if (context == null || strName == null || strName.length() == 0) {
			MyToast.getInstence().showErrorToast("聊天失败,请稍后重试...");
			return;
		}
		String userAccount = mPreferences.getString("uerName","");
		// Without a saved account the method builds a one-button dialog and returns without
		// starting a chat.
		if (userAccount == null || userAccount.length() == 0) {
			final MyDialog myDialog = new MyDialog(context);
			myDialog.setDialogTitle("消息通讯暂未开启");
			myDialog.setDialogMessage("请到[我的]页，设置-个人设置-去设置您的账号和密码来开启");
			myDialog.setOnAlonePositiveListener("确认", new MyDialog.OnAlonePositiveListener() {
				@Override
				public void onAlonePositiveClick(final View view) {
					myDialog.dimiss();
				}
			});
			return;
		}
		// loginKit is called only while the main tab activity is alive and no account is cached;
		// query runs either way.
		if (MyApplication.getTabactivity() != null&& DemoCache.getAccount()==null) {
			tabactivity.loginKit();
		}
		query(context , strName);

	}
	/**
	 * Shows a progress dialog and looks strName up on the server; each callback dismisses the
	 * dialog first.
	 */
	private static void query(final Context context,final String strName) {
		DialogMaker.showProgressDialog(context, null, true);
		final String account = strName;
		NimUserInfoCache.getInstance().getUserInfoFromRemote(account, new RequestCallback<NimUserInfo>() {
			@Override
			public void onSuccess(NimUserInfo user) {
				DialogMaker.dismissProgressDialog();
				if (user == null) {
					EasyAlertDialogHelper.showOneButtonDiolag(context, R.string.user_not_exsit_for,
							R.string.user_tips_for, R.string.ok, false, null);
				} else if (TextUtils.equals(user.getAccount(), DemoCache.getAccount())){
					MyToast.getInstence().showConfusingToast("不能和自己聊天");
				}else {
					// Removes the account from AccountListUtils before opening the one-to-one
					// session.
					AccountListUtils.removeAccount(account);
					SessionHelper.startP2PSession(context, account);
				}
			}

			@Override
			public void onFailed(int code) {
				DialogMaker.dismissProgressDialog();
				// Code 408 goes to showConfusingToast, which displays nothing; any other code
				// shows an error toast that includes the number.
				if (code == 408) {
					MyToast.getInstence().showConfusingToast(R.string.network_is_not_available);
				} else {
					MyToast.getInstence().showErrorToast("on failed:" + code);
				}
			}

			@Override
			public void onException(Throwable exception) {
				DialogMaker.dismissProgressDialog();
				MyToast.getInstence().showErrorToast("on exception:" + exception.getMessage());

			}
		});
	}

	/**
	 * Returns the logged-in user's header id. Otherwise it returns the stored user_id when that is
	 * zero or more, and otherwise whatever userid held before (-1 at start). Example: after a
	 * logout with a stored -1, it returns the id cached while logged in.
	 */
	public static  BigInteger getUserId_2() {
		/** 获取用户id：已登录时取登录用户的id，否则取本地保存的id **/
			if(IMCPContext.getFor("login.user")!=null) {
				userid =    ((User) IMCPContext.getFor("login.user")).header.iId;
			}else if(IMCPContext.getFor("login.user")==null){
				Context ctx = MyApplication.mContext;
				SharedPreferences sp = ctx.getSharedPreferences("weijia", Context.MODE_PRIVATE);
				long longid = sp.getLong("user_id", -1);
				if(longid>=0){
					userid = new BigInteger(longid+"");
				}
			}
			return userid;
	}



}
