// Small replacement for SmartRefreshLayout's OnLoadmoreListener, which the registry doesn't serve: told when the user asks for more at the end of the list.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
