// Stub (stubs/): stands in for OnLoadMoreListener of the SwipeToLoadLayout pull-to-refresh library, which no registry serves; what it does here is in the class comment.
package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for the SwipeToLoadLayout library's load-more callback (no registry serves the
 * library): SwipeToLoadLayout calls onLoadMore once each time a load-more starts, by a pull up or
 * by setLoadingMore(true).
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
