// Stub (stubs/): stands in for SwipeToLoadLayout of the SwipeToLoadLayout pull-to-refresh library, which no registry serves; what it does here is in the class comment.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Stand-in for the SwipeToLoadLayout library (no registry serves it): a pull-to-refresh and
 * pull-up-to-load-more container. Its content child is the one with the id swipe_target (else the
 * only or the middle child); a child before it is the header, shown above the content, and a
 * SwipeLoadMoreFooterLayout child is the footer, shown below it. A vertical drag down from the
 * top of the content, or up from its bottom, past 60 dp starts a refresh or a load-more; so do
 * setRefreshing(true) and setLoadingMore(true). Each start calls its listener once: a start while
 * one is already running (for example setRefreshing(true) inside onRefresh) does nothing.
 * setRefreshing(false) and setLoadingMore(false) end them and hide the header or footer.
 */
public class SwipeToLoadLayout extends ViewGroup {

    /**
     * Delay before the footer hides after a load-more ends, so its completed state shows.
     */
    private static final int RESET_DELAY = 300;

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;

    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;

    private View header;
    private View target;
    private SwipeLoadMoreFooterLayout footer;

    /**
     * Content offset in px: positive while pulled down or refreshing, negative while pulled up or
     * loading more.
     */
    private int offset;
    private final int triggerDistance;
    private final int touchSlop;

    private float downY;
    /**
     * Direction of the running drag: 1 down, -1 up, 0 none.
     */
    private int dragDirection;

    private final Runnable resetFooter = new Runnable() {
        @Override
        public void run() {
            if (!loadingMore) {
                setOffset(0);
                if (footer != null) {
                    footer.onReset();
                }
            }
        }
    };

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density + 0.5f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enable) {
        this.refreshEnabled = enable;
    }

    public void setLoadMoreEnabled(boolean enable) {
        this.loadMoreEnabled = enable;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * true starts a refresh (calling the listener) unless one is running or refresh is disabled;
     * false ends a running refresh.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (refreshEnabled) {
                startRefresh();
            }
        } else if (this.refreshing) {
            this.refreshing = false;
            setOffset(0);
        }
    }

    /**
     * true starts a load-more (calling the listener) unless one is running or load-more is
     * disabled; false ends a running load-more.
     */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (loadMoreEnabled && !this.loadingMore) {
                findChildren();
                if (footer != null) {
                    footer.onPrepare();
                }
                startLoadMore();
            }
        } else if (this.loadingMore) {
            this.loadingMore = false;
            if (footer != null) {
                footer.onComplete();
            }
            postDelayed(resetFooter, RESET_DELAY);
        }
    }

    private void startRefresh() {
        if (refreshing) {
            return;
        }
        findChildren();
        refreshing = true;
        setOffset(header != null && header.getMeasuredHeight() > 0 ? header.getMeasuredHeight() : triggerDistance);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (loadingMore) {
            return;
        }
        removeCallbacks(resetFooter);
        loadingMore = true;
        setOffset(-(footer != null && footer.getMeasuredHeight() > 0 ? footer.getMeasuredHeight() : triggerDistance));
        if (footer != null) {
            footer.onLoadMore();
        }
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }

    private void setOffset(int offset) {
        if (this.offset != offset) {
            this.offset = offset;
            requestLayout();
        }
    }

    /**
     * Picks the content by its id swipe_target, else the only child or the middle of three, else
     * the first child that is not the footer.
     */
    private void findChildren() {
        int targetId = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
        int count = getChildCount();
        header = null;
        target = null;
        footer = null;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof SwipeLoadMoreFooterLayout) {
                footer = (SwipeLoadMoreFooterLayout) child;
            } else if (targetId != 0 && child.getId() == targetId) {
                target = child;
            }
        }
        if (target == null) {
            if (count == 1) {
                target = getChildAt(0);
            } else if (count == 3) {
                target = getChildAt(1);
            } else {
                for (int i = 0; i < count && target == null; i++) {
                    if (getChildAt(i) != footer) {
                        target = getChildAt(i);
                    }
                }
            }
        }
        for (int i = 0; i < count && getChildAt(i) != target; i++) {
            if (getChildAt(i) != footer) {
                header = getChildAt(i);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        findChildren();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        if (target != null) {
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                measureChild(target, widthMeasureSpec, heightMeasureSpec);
                height = target.getMeasuredHeight() + paddingV;
            }
            target.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - paddingH), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - paddingV), MeasureSpec.EXACTLY));
        }
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (header != null) {
            measureChild(header, widthMeasureSpec, unspecified);
        }
        if (footer != null) {
            measureChild(footer, widthMeasureSpec, unspecified);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        if (target != null) {
            target.layout(left, top, left + target.getMeasuredWidth(), top + target.getMeasuredHeight());
        }
        if (header != null) {
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
        if (footer != null) {
            int footerTop = getMeasuredHeight() - getPaddingBottom() + offset;
            footer.layout(left, footerTop, left + footer.getMeasuredWidth(), footerTop + footer.getMeasuredHeight());
        }
    }

    /**
     * Starts a drag once the finger passed the touch slop in a direction that is enabled and the
     * content cannot scroll any further that way.
     */
    private boolean startDrag(float dy) {
        if (dragDirection != 0 || refreshing || loadingMore || target == null) {
            return dragDirection != 0;
        }
        if (dy > touchSlop && refreshEnabled && !target.canScrollVertically(-1)) {
            dragDirection = 1;
        } else if (dy < -touchSlop && loadMoreEnabled && !target.canScrollVertically(1)) {
            dragDirection = -1;
            removeCallbacks(resetFooter);
            if (footer != null) {
                footer.onPrepare();
            }
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                return startDrag(ev.getY() - downY);
            default:
                break;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (startDrag(dy)) {
                    // Half the finger's travel, and never past the start in the other direction.
                    int y = (int) (dy / 2);
                    y = dragDirection > 0 ? Math.max(0, y) : Math.min(0, y);
                    setOffset(y);
                    if (dragDirection < 0 && footer != null) {
                        footer.onMove(y, false, false);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        int direction = dragDirection;
        dragDirection = 0;
        if (direction > 0) {
            if (offset >= triggerDistance) {
                startRefresh();
            } else {
                setOffset(0);
            }
        } else if (direction < 0) {
            if (footer != null) {
                footer.onRelease();
            }
            if (-offset >= triggerDistance) {
                startLoadMore();
            } else {
                setOffset(0);
                if (footer != null) {
                    footer.onReset();
                }
            }
        }
    }
}
