// Small replacement for SmartRefreshLayout's DefaultRefreshFooterCreater, which the registry doesn't serve: makes the footer of each layout.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreater {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
