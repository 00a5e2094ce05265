/* Stand-in for the SwipeToLoadLayout library's refresh listener (not served by a reachable registry). */
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
