/*
 * Observable singleton that passes the list position of a confirmed receipt to its observers.
 */
package com.melvazo.client.ui.vbusiness.utils;

import java.util.Observable;

/**
 * 确认收货通知：观察者收到签收的列表位置
 */
public class ConfirmReceiptUtils extends Observable {
	private static ConfirmReceiptUtils mConfirmReceiptUtils = null;

	public static ConfirmReceiptUtils getInstance() {
		if (mConfirmReceiptUtils == null) {
			mConfirmReceiptUtils = new ConfirmReceiptUtils();
		}
		return mConfirmReceiptUtils;
	}

	/**
	 * 签收成功后通知观察者
	 */
	public void confirmReceipt(int position) {
		// Observable drops notifyObservers unless setChanged was called first.
		setChanged();
		notifyObservers(position);
	}
}
