// Stub (stubs/): stands in for OnRefreshListener of the SwipeToLoadLayout pull-to-refresh library, which no registry serves; what it does here is in the class comment.
package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for the SwipeToLoadLayout library's refresh callback (no registry serves the library):
 * SwipeToLoadLayout calls onRefresh once each time a refresh starts, by a pull or by
 * setRefreshing(true).
 */
public interface OnRefreshListener {
    void onRefresh();
}
