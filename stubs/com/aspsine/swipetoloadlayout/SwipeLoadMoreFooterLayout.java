// Stub (stubs/): stands in for SwipeLoadMoreFooterLayout of the SwipeToLoadLayout pull-to-refresh library, which no registry serves; what it does here is in the class comment.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the SwipeToLoadLayout library's load-more footer base (no registry serves the
 * library). SwipeToLoadLayout shows a child of this type below its content and calls these hooks
 * as a load-more goes on: onPrepare when it begins, onMove while pulled (y is negative going
 * up), onRelease on letting go, onLoadMore when loading starts, onComplete when it ends and
 * onReset once the footer is hidden again. They do nothing here; subclasses draw the states.
 */
public class SwipeLoadMoreFooterLayout extends FrameLayout {

    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onPrepare() {
    }

    public void onMove(int y, boolean isComplete, boolean automatic) {
    }

    public void onRelease() {
    }

    public void onLoadMore() {
    }

    public void onComplete() {
    }

    public void onReset() {
    }
}
