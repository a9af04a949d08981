// Stand-in for SmartRefreshLayout 1.0.x (not served by Maven Central): only the members this app calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when a pull-down refresh starts. */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
