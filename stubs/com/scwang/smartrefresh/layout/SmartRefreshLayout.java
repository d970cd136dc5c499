// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout): not served; no layout uses the view, so the default header is not kept.
package com.scwang.smartrefresh.layout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;

public class SmartRefreshLayout {
    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
    }
}
