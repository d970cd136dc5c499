// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout): not served; the default header factory.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
