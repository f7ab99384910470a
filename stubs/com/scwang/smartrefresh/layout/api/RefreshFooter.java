// Small replacement for SmartRefreshLayout's RefreshFooter, which the registry doesn't serve: the view the layout shows at its bottom while more is loading.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();
}
