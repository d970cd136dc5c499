// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout): not served; the classic header, never shown here.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader implements RefreshHeader {
    public ClassicsHeader(Context context) {
    }
}
