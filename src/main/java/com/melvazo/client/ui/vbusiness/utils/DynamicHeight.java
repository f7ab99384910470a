/*
 * Sets a ListView's height to its full content height so it can sit inside another scrolling
 * container without scrolling on its own.
 */
package com.melvazo.client.ui.vbusiness.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 列表高度按内容计算（嵌套在其他列表或ScrollView中的ListView）
 */
public class DynamicHeight {

	/**
	 * 量出每一行的高度，把ListView的高度设为各行与分割线之和
	 * @param listView
	 */
	public static void setDynamicHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			// Builds a new view for every row, without recycling, just to measure it.
			View item = adapter.getView(i, null, listView);
			// UNSPECIFIED in both directions lets each row report its natural size, with no limit
			// from the list's width.
			item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
		}
		// Adds one divider between each pair of rows: 3 rows of 40 px with 2 px dividers give 120
		// + 4 = 124; with no rows the height is 0.
		params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}
}
