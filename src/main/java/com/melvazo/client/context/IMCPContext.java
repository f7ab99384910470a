/*
 * Holds app-wide runtime values in two static Hashtables: one keyed by the string constants below,
 * and one keyed by a value's runtime class for temporary objects. set() writes a named value to
 * memory and also, through IMCPContextSave.saveContextGson, to shared preferences as JSON, while
 * setFor() keeps it in memory only. On a memory miss, get(key) falls back to the saved JSON and
 * caches what it finds again by calling set(). getFor(), get(key, clazz), remove() and clear()
 * touch memory only, so a removed or cleared key can come back through get(key).
 */
package com.melvazo.client.context;

import com.google.gson.internal.LinkedTreeMap;
import com.eltezo.asn.brand.MdseDeputize;

import java.util.Hashtable;

/**
 * 全局上下文对象, 暂时保存一些必要的运行时数据<BR>
 * 临时数据可在业务结束后将其删除 <BR>
 * 全局数据可持久保存
 */
public class IMCPContext {

	// 用户登录共享标识
	public static final String CONTEXT_USER_LOGIN = "login.user";

	// 群（外部使用）共享标识
	public static final String CONTEXT_USER_LOGIN_BANG_CHAT = "login.user.chat";

	// 预缆是否清空标识
	public static final String CONTEXT_VB_IS_RESET = "vb.isreset";

	// 预缆综合数据集标识
	public static final String CONTEXT_VB_TOTAL = "vb.TOTAL";

	// 预缆数据集标识 已录标识
	public static final String CONTEXT_VB_IDOS = "vb.iDocs";

	// 预缆数据集标识 已缆标识
	public static final String CONTEXT_MDSE_IDOC = "mdse.idoc";

	// 预缆日志 汇总 数据集标识
	public static final String CONTEXT_VB_LOG_EXT = "vb.news.MdseInventoryLogExt";

	// 预缆日志 销售 数据集标识
	public static final String CONTEXT_EDU_LOG_EXT = "vb.edu.MdseLogExt";

	// 预缆款式/数量标识
	public static final String CONTEXT_VB_STYLE_AND_NUMBER = "vb.styleandenumber";

	// 动态信息的最新发布状态参数
	public static final String NEWS_REPORT_NOTIFITY = "news.notifity";

	// 上次推荐数据集标识
	public static final String CONTEXT_BRAND_DEPUTIZE = "brand.deputize";

	// 上推荐数据集标识
	public static final String CONTEXT_MDSE_DEPUTIZE = "mdse.deputize";

	// 上次主推款列表标识
	public static final String CONTEXT_MDSE_REPORTLSIT = "DeputizeMdseInventoryReportList";

	// 保存预录前的位置标识
	public static final String CONTEXT_VB_REMOVE_POSITION = "vb.remove.position";
	public static final String CONTEXT_VB_MDSEXDOCUETEXT = "vb.place";

	// 保存进入插入图片前的位置标识
	public static final String CONTEXT_BACK_POSITION = "back_position";
	// 保存侧动菜单的标识
	public static final String CONTEXT_VB_CAN_SIDEMUNE = "vb.slidemue";

	// 判断是否是从某个页面的登陆页面中启动
	public static final String IS_FORM_LOGININ = "is.from";

	// 主页启动标识
	public static final String COME_FORM = "com.from";

	// 保存品牌的 id
	public static final String CONTEXT_TEAM_BANDER = "team.brand";
	// 保存品牌 最新的 id
	public static final String CONTEXT_TEAM_BANDER_VEENDER = "team.brand.veeder";
	// 保存competion 的 brand.fartnertype （合作模式）
	public static final String CONTEXT_TOPIC_VEENDEN = "topic.veedenid";
	// 保存 噱头类型
	public static final String CONTEXT_TOPIC_TYPE = "topic.notice";
	// 保存 自由款的 自由款 小节医
	public static final String CONTEXT_FREE_CAT_EXT = "free.ext";
	// 保存 选择商品 进到 下一页面的值 遍历条件 int.veeden
	public static final String INT_VEEDEE_QUANLITY = "int.quanlity";
	// 保存 推荐进到 下一页面的值 遍历条件 int.veeden
	public static final String INT_VEEDEE_STYLE = "int.style";
	// 主题发送地 转 crateactivity
	public static final String CONTEXT_TOPIC_ISCHANGEJIA = "topic.changejia";
	// 主题的列表的最大行数
	public static final String MAX_ROWS = "maxs.rows";
	// 加载到微信公众账号列表
	public static final String CONTEXT_WEICHAT = "weichat.bang";
	// 商品的基本信息
	public static final String CONTEXT_MERCHANDISE = "mdse.mdse";
	// 商品的 资讯点评
	public static final String CONTEXT_NEWS = "mdse.news";
	// 推广添加成功
	public static final String CONTEXT_RECOMMEND_ADDSUCCESS="recommend.addsuccess";
	//推荐添加成功 到了推荐详情页面
	public static final String CONTEXT_RECOMMEND_DETAILS_ADDSUCCESS="recommend.details";
	
	public static final String CONTEXT_TOPIC_ADDSUCCESS="topic.addsuccess";
	/**
	 * Named values. Hashtable rejects null keys and values, which is why each writer below checks
	 * both before put.
	 */
	private static Hashtable<String, Object> mNamedValueList;
	/**
	 * Temporary values keyed by exact runtime class, so at most one object per class is held and a
	 * subclass instance is not found under its superclass.
	 */
	private static Hashtable<Class<?>, Object> mTemporaryValueList;
	static {
		mNamedValueList = new Hashtable<String, Object>();
		mTemporaryValueList = new Hashtable<Class<?>, Object>();
	}

	/**
	 * Removes the old entry first, so a null value acts as a delete; a non-null value is persisted
	 * before it is cached. Example: set(CONTEXT_USER_LOGIN, null) drops the in-memory entry but
	 * leaves any earlier saved JSON in preferences.
	 */
	public static void set(String key, Object value) {
		if (key != null) {
			mNamedValueList.remove(key);
		}

		if (key != null && value != null) {
			IMCPContextSave.getInstance().saveContextGson(key, value);
			mNamedValueList.put(key, value);
		}
	}

	/**
	 * Same remove-then-put as set() but with no write to preferences, so the value exists only
	 * while the process keeps these static tables.
	 */
	public static void setFor(String key, Object value) {
		if (key != null) {
			mNamedValueList.remove(key);
		}

		if (key != null && value != null) {
			mNamedValueList.put(key, value);
		}
	}

	/**
	 * Memory-only lookup; unlike get(key), it never consults preferences.
	 */
	public static Object getFor(String key) {
		if (key == null)
			return null;

		return mNamedValueList.get(key);
	}

	/**
	 * On a cache miss the JSON saved by set() is parsed. A result Gson can only give as a
	 * LinkedTreeMap yields null; anything else, such as a string, boolean, list or a number
	 * restored to its saved class, is returned and cached again through set().
	 */
	public static Object get(String key) {
		Object saveValue = null;
		if (key != null) {
			if (mNamedValueList == null) {
				Object tmpSaveValue = IMCPContextSave.getInstance()
						.getContextDataGson(key);
				if (tmpSaveValue != null) {
					saveValue = tmpSaveValue;
				}
			} else {
				if (mNamedValueList.get(key) != null) {
					saveValue = mNamedValueList.get(key);
				} else {
					Object tmpSaveValue = IMCPContextSave.getInstance()
							.getContextDataGson(key);
					if (tmpSaveValue != null) {
						// 无法还原为原类型的 Gson 结果不予返回
						if (tmpSaveValue instanceof LinkedTreeMap) {
							return null;
						} else {
							// A number comes back as the Integer or Long that set() saved, and
							// set() persists it again with that type.
							saveValue = tmpSaveValue;
							set(key, saveValue);
						}

					} else {
						saveValue = null;
					}
				}
			}
		}
		return saveValue;
	}

	@SuppressWarnings("unchecked")
	public static <T> T get(String key, Class<T> clazz) {
		if (key == null)
			return null;

		return (T) mNamedValueList.get(key);
	}

	/**
	 * Returns the removed in-memory value; the copy persisted in preferences is kept.
	 */
	public static Object remove(String key) {
		if (key == null)
			return null;

		return mNamedValueList.remove(key);
	}

	/**
	 * Empties memory only; IMCPContextSave.clearData() is what wipes the saved preferences.
	 */
	public static void clear() {
		mNamedValueList.clear();
	}

	// 临时数据操作接口

	public static MdseDeputize set(Object value) {
		// Stores the value under value.getClass(), replacing any earlier object of the same class;
		// a null value is ignored.
		if (value != null) {
			mTemporaryValueList.put(value.getClass(), value);
		}

		return null;
	}

	@SuppressWarnings("unchecked")
	public static <T> T get(Class<T> clazz) {
		if (clazz == null)
			return null;

		// Lookup needs the exact class that was stored: get(ArrayList.class) finds a stored
		// ArrayList, but get(List.class) does not.
		return (T) mTemporaryValueList.get(clazz);
	}

	@SuppressWarnings("unchecked")
	public static <T> T remove(Class<T> clazz) {
		if (clazz == null)
			return null;

		// Removes and returns the object held for that class, or null when none is held.
		return (T) mTemporaryValueList.remove(clazz);
	}
}
