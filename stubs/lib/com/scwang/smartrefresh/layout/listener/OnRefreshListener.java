package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout's OnRefreshListener: told when the user pulls the list down.
 */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
