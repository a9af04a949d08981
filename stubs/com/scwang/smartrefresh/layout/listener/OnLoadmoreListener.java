// Stand-in for SmartRefreshLayout 1.0.x (not served by Maven Central): only the members this app calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when a pull-up load-more starts. */
public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
