// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout): not served; header marker type.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
