package com.melvazo.client.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 消息列表：左滑露出删除按钮的分页列表
 */
public class NewsListView extends ShopCartListView {

    public NewsListView(Context context) {
        super(context);
    }

    public NewsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
