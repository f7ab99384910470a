// Small replacement for SmartRefreshLayout's RefreshLayout type, which the registry doesn't serve: the layout as handed to load-more listeners and footer creators.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
