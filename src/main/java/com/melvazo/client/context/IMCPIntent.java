/*
 * Puts ASN.1 values into Android Intents and reads them back in typed form. Each value is stored
 * as two extras: key + ".class" holds the concrete class name, and key + ".value" holds the bytes
 * from SKBERHelper.encode. get instantiates that class by reflection and passes it, with the
 * bytes, to SKBERHelper.decode. Most methods have an overload without an Intent that uses the
 * intent of the activity ActivityManager reports as current. copy moves both extras from one key
 * to another without decoding.
 */
package com.melvazo.client.context;

import android.content.Intent;

import com.ibm.asn1.ASN1Type;
import com.torvovio.kernel.helper.SKBERHelper;
import com.melvazo.client.ui.base.ActivityManager;

/**
 * 专为Android的Intent设计的强类型,Intent辅助类
 */
public class IMCPIntent {

	public static final String INTENT_KEY = "intent.key";
	public static final String INTENT_EXT = "intent.ext";

	private static final String POSTFIX_VALUE = ".value";
	private static final String POSTFIX_CLASS = ".class";

	/**
	 * Compares the stored class name with the exact name of clazz, so a subclass value does not
	 * match its superclass. A null intent, missing extra or null clazz throws inside the try and
	 * is reported as false.
	 */
	public static boolean isValueOf(Intent intent, String key, Class<?> clazz) {
		boolean isValueOf = false;

		try {
			isValueOf = intent.getStringExtra(key + POSTFIX_CLASS).equals(clazz
					.getName());
		} catch (Exception e) {
		}

		return isValueOf;
	}

	public static boolean isValueOf(String key,
			Class<?> clazz) {
		return isValueOf(ActivityManager.getInstance().getCurrentActivity().getIntent(),
				key, clazz);
	}

	/**
	 * Both extras must be present; a null intent gives false.
	 */
	public static boolean contains(Intent intent, String key) {
		return (intent != null
				&& intent.getStringExtra(key + POSTFIX_CLASS) != null && intent
				.getByteArrayExtra(key + POSTFIX_VALUE) != null);
	}

	public static boolean contains(String key) {
		return contains(ActivityManager.getInstance().getCurrentActivity().getIntent(), key);
	}

	public static Object get(Intent intent, String key) {
		ASN1Type value = null;

		try {
			// The stored class needs a public no-argument constructor and must be an ASN1Type. Any
			// failure, such as missing extras, an unknown class or a decode error, is swallowed
			// and gives null.
			value = SKBERHelper.decode((ASN1Type) Class.forName(
					intent.getStringExtra(key + POSTFIX_CLASS)).newInstance(),
					intent.getByteArrayExtra(key + POSTFIX_VALUE));
		} catch (Exception e) {
		}

		return value;
	}

	public static Object get(String key) {
		return get(ActivityManager.getInstance().getCurrentActivity().getIntent(), key);
	}

	@SuppressWarnings("unchecked")
	public static <T extends ASN1Type> T get(Intent intent, String key,
			Class<T> clazz) {
		// The class name is checked first, so asking for the wrong type returns null instead of
		// throwing a ClassCastException.
		return (isValueOf(intent, key, clazz) ? (T) IMCPIntent.get(
				intent, key) : null);
	}

	public static <T extends ASN1Type> T get(String key,
			Class<T> clazz) {
		return get(ActivityManager.getInstance().getCurrentActivity().getIntent(), key,
				clazz);
	}

	public static <T extends ASN1Type> void set(Intent intent,
			String key, T value) {
		// Does nothing if any argument is null; otherwise it replaces any earlier value under the
		// same key.
		if (intent != null && key != null && value != null) {
			intent.putExtra(key + POSTFIX_CLASS, value.getClass().getName());
			intent.putExtra(key + POSTFIX_VALUE, SKBERHelper.encode(value));
		}
	}

	public static <T extends ASN1Type> void set(String key, T value) {
		set(ActivityManager.getInstance().getCurrentActivity().getIntent(), key,
				value);
	}

	/**
	 * Removes both extras together so that contains() and get() see the key as absent.
	 */
	public static void remove(Intent intent, String key) {
		intent.removeExtra(key + POSTFIX_CLASS);
		intent.removeExtra(key + POSTFIX_VALUE);
	}

	public static void remove(String key) {
		remove(ActivityManager.getInstance().getCurrentActivity().getIntent(), key);
	}

	public static void copy(Intent toIntent, String toKey, Intent fromIntent,
			String fromKey) {
		// Copies the raw class name and bytes. If the source key is absent, both target extras are
		// set to null, overwriting what toKey held, and contains(toIntent, toKey) then gives
		// false.
		toIntent.putExtra(toKey + POSTFIX_CLASS, fromIntent.getStringExtra(fromKey
				+ POSTFIX_CLASS));
		toIntent.putExtra(toKey + POSTFIX_VALUE, fromIntent.getByteArrayExtra(fromKey
				+ POSTFIX_VALUE));
	}

	public static void copy(Intent toIntent, String toKey, Intent fromIntent) {
		copy(toIntent, toKey, fromIntent, toKey);
	}

	public static void copy(Intent toIntent, String toKey, String fromKey) {
		// The source is the current activity's intent; toKey and fromKey may differ.
		copy(toIntent, toKey, ActivityManager.getInstance().getCurrentActivity()
				.getIntent(), fromKey);
	}

	public static void copy(Intent toIntent, String toKey) {
		copy(toIntent, toKey, ActivityManager.getInstance().getCurrentActivity()
				.getIntent(), toKey);
	}
}
