/*
 * A process-wide stack of registered activities, so that a group of pages can be finished
 * together. Entries leave the stack only through the two finish methods, which pop an entry before
 * finishing it.
 */
package com.melvazo.client.ui.base;

import android.app.Activity;

import java.util.Stack;

/**
 * 页面栈：登录、注册等页面把自己登记在这里，进入主页或注销时一起关闭。
 */
public class ActivityManager {
	private static ActivityManager instance;
	private Stack<Activity> activityStack = new Stack<Activity>();

	private ActivityManager() {
	}

	/**
	 * The instance is created lazily on the first call and kept from then on.
	 */
	public static ActivityManager getInstance() {
		if (instance == null)
			instance = new ActivityManager();
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.push(activity);
	}

	/**
	 * 最后登记的页面，没有登记过时为null
	 */
	public Activity getCurrentActivity() {
		return activityStack.isEmpty() ? null : activityStack.peek();
	}

	/**
	 * 关闭最后登记的页面并把它移出栈
	 */
	public void finishCurrentActivity() {
		if (!activityStack.isEmpty())
			activityStack.pop().finish();
	}

	public void finishAllActivity() {
		// Pops from the top, so activities finish newest first; afterwards the stack is empty.
		while (!activityStack.isEmpty())
			activityStack.pop().finish();
	}
}
