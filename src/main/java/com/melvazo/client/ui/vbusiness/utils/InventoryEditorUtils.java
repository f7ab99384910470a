/*
 * Broadcasts list-item refresh requests through one lazily created shared Observable. Each
 * observer receives the position as an Integer argument.
 */
package com.melvazo.client.ui.vbusiness.utils;

import java.util.Observable;

/**
 * 库存编辑通知：修改成功后通知观察者刷新该位置
 */
public class InventoryEditorUtils extends Observable {
	private static InventoryEditorUtils mInventoryEditorUtils = null;

	public static InventoryEditorUtils getIntance() {
		if (mInventoryEditorUtils == null) {
			mInventoryEditorUtils = new InventoryEditorUtils();
		}
		return mInventoryEditorUtils;
	}

	/**
	 * 请求刷新列表中的一项
	 * @param position
	 */
	public void requestRefresh(int position) {
		// Observable notifies nobody unless the changed flag is set first.
		setChanged();
		notifyObservers(position);
	}
}
