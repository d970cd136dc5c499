// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout): not served; the layout as a header factory sees it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout setPrimaryColorsId(int... colorIds);
}
